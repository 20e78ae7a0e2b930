/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: the editor configuration a
 * SettingsList hands out, holding the tool bar entries, the stickers and the fonts it is given.
 */
package ly.img.android.sdk.models.config;

import java.util.ArrayList;
import java.util.Arrays;

public class EditorConfig {

    private ArrayList<AbstractConfig.ToolConfigInterface> mTools = new ArrayList<>();
    private ArrayList<ImageStickerConfig> mStickers = new ArrayList<>();
    private ArrayList<AbstractConfig.FontConfigInterface> mFonts = new ArrayList<>();

    /**
     * Sets the tool bar entries, in the order given.
     */
    public EditorConfig a(AbstractConfig.ToolConfigInterface... tools) {
        // Stored only: the editor here shows no tool bar, while the SDK's editor builds its tool
        // bar from these entries.
        mTools = new ArrayList<>(Arrays.asList(tools));
        return this;
    }

    /**
     * Sets the fonts of the text tool.
     */
    public EditorConfig a(ArrayList<AbstractConfig.FontConfigInterface> fonts) {
        mFonts = fonts;
        return this;
    }

    /**
     * The sticker list itself, so callers can add to it.
     */
    public ArrayList<ImageStickerConfig> f() {
        return mStickers;
    }
}
