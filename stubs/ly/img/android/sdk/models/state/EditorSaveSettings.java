/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: where and how the editor
 * writes its result. Holds what it is given.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings {

    /**
     * What happens to the source and the output on save.
     */
    public enum SavePolicy {
        /**
         * The source stays as it is and a new output file is written on every save.
         */
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT
    }

    private String mOutputFolder;
    private String mOutputFilePrefix = "";
    private int mJpegQuality = 80;
    private SavePolicy mSavePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;
    private ExifModeCopyAll mExifMode;

    /**
     * Sets the JPEG quality of the output, 0 to 100.
     */
    public EditorSaveSettings b(int jpegQuality) {
        mJpegQuality = jpegQuality;
        return this;
    }

    /**
     * Sets the folder the output is written into.
     */
    public EditorSaveSettings a(String outputFolder) {
        mOutputFolder = outputFolder;
        return this;
    }

    /**
     * Sets the start of the output file name.
     */
    public EditorSaveSettings b(String outputFilePrefix) {
        mOutputFilePrefix = outputFilePrefix;
        return this;
    }

    /**
     * Stored but never read: the editor here always keeps the source and writes a new file, while
     * the SDK acts on the policy set.
     */
    public EditorSaveSettings a(SavePolicy savePolicy) {
        mSavePolicy = savePolicy;
        return this;
    }

    /**
     * Sets how the Exif data of the source is carried into the output.
     */
    public EditorSaveSettings a(ExifModeCopyAll exifMode) {
        mExifMode = exifMode;
        return this;
    }

    public String getOutputFolder() {
        return mOutputFolder;
    }

    public String getOutputFilePrefix() {
        return mOutputFilePrefix;
    }

    public int getJpegQuality() {
        return mJpegQuality;
    }

    public ExifModeCopyAll getExifMode() {
        return mExifMode;
    }
}
