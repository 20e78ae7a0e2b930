/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: opens the stand-in editor
 * (PhotoEditorActivity) with the load and save settings of the given SettingsList.
 */
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

public class PhotoEditorBuilder {

    private final Activity mActivity;
    private SettingsList mSettingsList;

    public PhotoEditorBuilder(Activity activity) {
        mActivity = activity;
    }

    public PhotoEditorBuilder a(SettingsList settingsList) {
        mSettingsList = settingsList;
        return this;
    }

    /**
     * Starts the editor for a result. The activity gets RESULT_OK with "RESULT_IMAGE_PATH" and
     * "SOURCE_IMAGE_PATH" in onActivityResult under requestCode, or RESULT_CANCELED.
     */
    public void a(Activity activity, int requestCode) {
        Intent intent = new Intent(mActivity, PhotoEditorActivity.class);
        intent.putExtra(PhotoEditorActivity.EXTRA_LOAD_SETTINGS, mSettingsList.a(EditorLoadSettings.class));
        // Only the load and save settings travel; the list's tools, stickers and fonts never reach
        // this editor, unlike the SDK's.
        intent.putExtra(PhotoEditorActivity.EXTRA_SAVE_SETTINGS, mSettingsList.a(EditorSaveSettings.class));
        activity.startActivityForResult(intent, requestCode);
    }
}
