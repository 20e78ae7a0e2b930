/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: which image the editor
 * opens. Holds what it is given.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings {

    private String mImageSourcePath;
    /**
     * The flag given along with the source path. The stand-in editor never deletes or changes
     * the source, whatever it says.
     */
    private boolean mDeleteProtected;

    /**
     * Sets the path of the image to open.
     */
    public EditorLoadSettings a(String imageSourcePath) {
        mImageSourcePath = imageSourcePath;
        return this;
    }

    /**
     * Sets the path of the image to open, with the flag that protects it from deletion.
     */
    public EditorLoadSettings a(String imageSourcePath, boolean deleteProtected) {
        mImageSourcePath = imageSourcePath;
        mDeleteProtected = deleteProtected;
        return this;
    }

    public String getImageSourcePath() {
        return mImageSourcePath;
    }
}
