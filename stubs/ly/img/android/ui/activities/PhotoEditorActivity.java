/*
 * Stand-in for the PhotoEditor SDK's editor screen (ly.img.android), not the real SDK: it shows no
 * tools. It saves the image as it was loaded, decoded and written again as a JPEG into the folder
 * and with the file name prefix of the save settings, and finishes with RESULT_OK and the written
 * file in "RESULT_IMAGE_PATH" and the source in "SOURCE_IMAGE_PATH". A source that can't be read
 * or an output that can't be written finishes with RESULT_CANCELED.
 */
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;

public class PhotoEditorActivity extends Activity {

    static final String EXTRA_LOAD_SETTINGS = "EditorLoadSettings";
    static final String EXTRA_SAVE_SETTINGS = "EditorSaveSettings";
    private static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";
    private static final String SOURCE_IMAGE_PATH = "SOURCE_IMAGE_PATH";

    /**
     * The Exif tags that describe the photo rather than the layout of its file, so they stay true
     * for the written copy. Sizes, offsets and thumbnails belong to the new file.
     */
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD
    };

    private final String logTag = PhotoEditorActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything happens in onCreate and the activity finishes before showing anything, while
        // the SDK's editor stays open until the user saves or cancels.
        EditorLoadSettings loadSettings = (EditorLoadSettings) getIntent().getSerializableExtra(EXTRA_LOAD_SETTINGS);
        EditorSaveSettings saveSettings = (EditorSaveSettings) getIntent().getSerializableExtra(EXTRA_SAVE_SETTINGS);
        String sourcePath = loadSettings.getImageSourcePath();

        // decodeFile answers null for a missing path or a file that is no image.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The source stays untouched and every save makes a new file.
        File output = new File(saveSettings.getOutputFolder(),
                saveSettings.getOutputFilePrefix() + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, saveSettings.getJpegQuality(), stream);
        } catch (IOException e) {
            Log.e(logTag, "can't write " + output, e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bitmap.recycle();

        // Any non-null mode copies just the tags in EXIF_TAGS, while ExifModeCopyAll in the SDK
        // carries over all of the source's Exif data.
        if (saveSettings.getExifMode() != null) {
            copyExif(sourcePath, output.getAbsolutePath());
        }

        Intent data = new Intent();
        data.putExtra(RESULT_IMAGE_PATH, output.getAbsolutePath());
        data.putExtra(SOURCE_IMAGE_PATH, sourcePath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Copies the descriptive Exif tags of the source into the written file. The image is saved
     * already, so a failure here only loses the tags.
     */
    private void copyExif(String sourcePath, String outputPath) {
        try {
            ExifInterface source = new ExifInterface(sourcePath);
            ExifInterface output = new ExifInterface(outputPath);
            for (String tag : EXIF_TAGS) {
                String value = source.getAttribute(tag);
                if (value != null) {
                    output.setAttribute(tag, value);
                }
            }
            output.saveAttributes();
        } catch (IOException e) {
            Log.e(logTag, "can't copy Exif to " + outputPath, e);
        }
    }
}
