/*
 * Hosts the photo gallery and links the editing flow to the save screen. onCreate places
 * GalleryPhotoFragment in content_frame once. onActivityResult takes the edited image from request
 * 129 into ImageSaveActivityType2. When that screen returns RESULT_OK under 128, the gallery is
 * told to reload so the new copy shows.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import editor.free.ephoto.vn.ephoto.ui.fragment.GalleryPhotoFragment;

import vn.ephoto.valentine.frame.R;

public class PhotoEditorChooserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.photo_editor_chooser_view;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoEditorChooserActivity.class);
        // If the task already holds this screen, the activities above it are finished and that
        // instance gets the intent; no transition animation is set here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new GalleryPhotoFragment());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 129 returns the edited path in "RESULT_IMAGE_PATH". It opens ImageSaveActivityType2 for
        // request 128 with effect id "0".
        if (requestCode == 129) {
            if (resultCode == Activity.RESULT_OK) {
                final String imagePath = data.getStringExtra("RESULT_IMAGE_PATH");
                data.getStringExtra("SOURCE_IMAGE_PATH");
                ImageSaveActivityType2.start(this,
                        128,
                        imagePath,
                        "0");
            }
        } else if (requestCode == 128) {
            // ImageSaveActivityType2 returns RESULT_OK only after a copy was made or reused, so
            // leaving it without saving or sharing skips the reload.
            if (resultCode == Activity.RESULT_OK) {
                final Fragment currentFragment =
                        getSupportFragmentManager().findFragmentById(getFragmentContainerId());

                if (currentFragment != null && currentFragment instanceof GalleryPhotoFragment) {
                    ((GalleryPhotoFragment) currentFragment).reloadImages();
                }
            }
        }
    }
}
