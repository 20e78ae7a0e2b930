/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: a font, by name and by its
 * path in the app's assets. Holds what it is given.
 */
package ly.img.android.sdk.models.config;

public class FontConfig implements AbstractConfig.FontConfigInterface {

    private final String mName;
    private final String mFontPath;

    public FontConfig(String name, String fontPath) {
        mName = name;
        mFontPath = fontPath;
    }
}
