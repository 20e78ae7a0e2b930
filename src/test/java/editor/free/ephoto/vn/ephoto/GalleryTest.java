/*
 * Tests the photo-editor chooser's gallery grid over pictures written into public storage folders,
 * with modified times set so the grid's order is known. The first test follows a picture from the
 * grid through the editor and the save screen, then checks that the saved copy becomes the newest
 * cell. The second test blocks AsyncTask's serial executor to show the folder scan runs there. It
 * also shows that an empty rescan clears the grid and hides the spinner. Storage permissions are
 * granted before the chooser opens.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivityType2;
import editor.free.ephoto.vn.ephoto.ui.activity.PhotoEditorChooserActivity;
import editor.free.ephoto.vn.ephoto.ui.fragment.GalleryPhotoFragment;
import editor.free.ephoto.vn.ephoto.ui.widget.MediaItemView;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.ui.activities.PhotoEditorActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The drawer's photo editor: gallery grid, editor, save screen and back to the grid. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void pickedPictureIsEditedSavedAndShownFirst() throws Exception {
        AppServer server = TestSupport.startServer();
        TestSupport.grantPermissions();
        long now = System.currentTimeMillis();
        // Two minutes old and one minute old: the DCIM picture is newer and should become the
        // first cell.
        File older = picture(Environment.DIRECTORY_PICTURES, "older.png", now - 120000);
        File newer = picture(Environment.DIRECTORY_DCIM, "Camera/newer.jpg", now - 60000);

        Activity chooser = Robolectric.buildActivity(PhotoEditorChooserActivity.class).setup().get();
        View root = chooser.getWindow().getDecorView();
        // The grid fills only after the scan, so the test waits until both cells are there.
        TestSupport.waitFor(() -> TestSupport.findViews(root, MediaItemView.class).size() == 2);
        ShadowActivity.IntentForResult edit = tapFirst(chooser);
        assertEquals(129, edit.requestCode);
        // The editor gets the newer file's path from the first cell, showing that the grid is
        // sorted newest first.
        assertEquals(newer.getAbsolutePath(), ((EditorLoadSettings) edit.intent
                .getSerializableExtra("EditorLoadSettings")).getImageSourcePath());

        // The editor is built from the chooser's own intent, and its result is handed back as the
        // system would do on return.
        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, edit.intent).setup().get();
        shadowOf(chooser).receiveResult(edit.intent, shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        // The editor's result makes the chooser open the save screen for a result.
        ShadowActivity.IntentForResult save = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(128, save.requestCode);
        assertEquals(ImageSaveActivityType2.class.getName(), save.intent.getComponent().getClassName());

        Activity saveScreen = Robolectric.buildActivity(ImageSaveActivityType2.class, save.intent).setup().get();
        saveScreen.findViewById(R.id.save).performClick();
        saveScreen.finish();
        // Save followed by finish leaves RESULT_OK, and passing that back makes the chooser scan
        // again.
        assertEquals(Activity.RESULT_OK, shadowOf(saveScreen).getResultCode());
        shadowOf(chooser).receiveResult(save.intent, Activity.RESULT_OK, null);

        // The third cell is the saved copy.
        TestSupport.waitFor(() -> TestSupport.findViews(root, MediaItemView.class).size() == 3);
        File saved = new File(((EditorLoadSettings) tapFirst(chooser).intent
                .getSerializableExtra("EditorLoadSettings")).getImageSourcePath());
        // The saved copy sits in a folder named after the app under the public Pictures folder; as
        // the newest file, it is the first cell.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                chooser.getString(R.string.app_name)), saved.getParentFile());
        TestSupport.stopServer(server);
    }

    /**
     * The folders are scanned off the main thread: the grid opens while the scan waits its turn and
     * fills once it has run. A scan that finds nothing, the photo deleted, empties the grid and
     * hides the spinner.
     */
    @Test
    public void scanRunsOffTheMainThreadAndAnEmptyScanEmptiesTheGrid() throws Exception {
        AppServer server = TestSupport.startServer();
        TestSupport.grantPermissions();
        File photo = picture(Environment.DIRECTORY_PICTURES, "photo.png", System.currentTimeMillis());
        // This task holds the serial executor until the latch opens, so a scan queued behind it
        // cannot run yet.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                // The 60-second cap keeps a failed test from holding the executor forever.
                busy.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        PhotoEditorChooserActivity chooser = Robolectric.buildActivity(PhotoEditorChooserActivity.class).setup().get();
        GalleryPhotoFragment gallery = (GalleryPhotoFragment) chooser.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = (RecyclerView) gallery.getView().findViewById(R.id.recyclerView);
        View spinner = gallery.getView().findViewById(R.id.progressBar);
        // With the scan still queued, the grid opens empty, which shows the scan is not run on the
        // main thread.
        assertEquals(0, grid.getAdapter().getItemCount());
        // Releasing the latch lets the queued scan run and fill the single cell.
        busy.countDown();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1 && spinner.getVisibility() == View.GONE);

        // Deleting the only picture makes the rescan find nothing.
        photo.delete();
        gallery.reloadImages();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 0 && spinner.getVisibility() == View.GONE);
        TestSupport.stopServer(server);
    }

    /** Writes a small picture under a public folder, last modified at the given time. */
    private static File picture(String folder, String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        // mkdirs also creates nested folders such as Camera under DCIM.
        file.getParentFile().mkdirs();
        // An 8 by 8 red bitmap is enough to decode; the name's extension picks PNG, or else JPEG,
        // at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The modified time set here is what orders the grid.
        file.setLastModified(modified);
        return file;
    }

    /** Taps the first cell of the grid and returns the editor request it starts. */
    private static ShadowActivity.IntentForResult tapFirst(Activity chooser) {
        List<MediaItemView> cells = TestSupport.findViews(chooser.getWindow().getDecorView(), MediaItemView.class);
        // The click goes to the thumbnail inside the cell, and the request it starts is read back
        // from the shadow.
        cells.get(0).findViewById(R.id.mMediaThumb).performClick();
        return shadowOf(chooser).getNextStartedActivityForResult();
    }
}
