/*
 * Drives ImageSaveActivityType2, the screen for a finished image, under Robolectric with native
 * graphics so real bitmaps are encoded and decoded. Every test starts from the 40×30 red JPEG that
 * setUp writes to the cache folder. Each test opens the screen through open(), which goes through
 * the activity's own start helper. The tests check the share chooser and the copy written to the
 * public Pictures folder, the rating panel's counters kept in PrefUtils across several opened
 * screens, and the zoom dialog fragment found by its tag. The server is started and permissions
 * granted before each test, and the server is stopped after it.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivityType2;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The save screen of a created image: its share, its rating panel and its zoomed image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveTest {
    /**
     * Tag under which the screen adds its zoom DialogFragment; the zoom test looks the fragment up
     * by this string, so it must match the tag the activity uses.
     */
    private static final String ZOOM_TAG = "Image Detail Blur Fragment";
    private AppServer server;
    private Application app;
    private File image;

    @Before
    public void setUp() throws Exception {
        // Server and permissions come first, so they are in place before any screen is opened by a
        // test.
        server = TestSupport.startServer();
        TestSupport.grantPermissions();
        app = RuntimeEnvironment.getApplication();
        // A created image as the editor leaves it: a JPEG in the app's files.
        image = new File(app.getCacheDir(), "created.jpg");
        // The 40×30 size is what the zoom test reads back from the zoomed drawable, so changing it
        // here means changing those two asserts too.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 90 is lossy, so the share test compares this file's bytes with the shared
            // copy rather than pixels with the bitmap; only a byte-for-byte copy passes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void shareSavesCopyAndOffersItAsJpeg() throws Exception {
        Activity save = open();
        save.findViewById(R.id.share).performClick();

        // The click starts a chooser that wraps the real ACTION_SEND intent, which is read out of
        // EXTRA_INTENT.
        Intent chooser = TestSupport.nextStarted(save);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream Uri is a file Uri, so its path names the copy on disk. Its folder must be
        // Pictures/<app_name>, and its bytes must equal the cache image, so the copy is not
        // re-encoded.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name)), shared.getParentFile());
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(shared.toPath()));
    }

    /**
     * The panel waits for one finished image before it, so the first screen shows none; the next
     * two show it. No on one sets the target to 15; yes on the other opens the dialog, whose later
     * sets it to 10. Both restart the count of finished images.
     */
    @Test
    public void ratePanelNoWaitsFifteenYesOpensDialogLaterWaitsTen() {
        // The three screens are kept open at once so the later clicks can act on the second and
        // third.
        Activity first = open();
        Activity no = open();
        Activity yes = open();
        // Waiting until the third screen's backgroundTransparent view turns visible lets the
        // panel's posted show run before any visibility is read.
        TestSupport.waitFor(() -> yes.findViewById(R.id.backgroundTransparent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.findViewById(R.id.rateView).getVisibility());
        assertEquals(View.VISIBLE, no.findViewById(R.id.rateView).getVisibility());
        // This is the same store the screens write their counters to, so its values are read again
        // after each click.
        PrefUtils prefs = PrefUtils.getInstance(app);

        no.findViewById(R.id.no).performClick();
        assertEquals(View.GONE, no.findViewById(R.id.rateView).getVisibility());
        assertEquals(15, prefs.getNumberTimeNeedToShowRate());
        assertEquals(0, prefs.getNumberTimeFinishCreateImage());

        // One more screen raises the count from 0 to 1, which shows that counting goes on after
        // the reset.
        open();
        assertEquals(1, prefs.getNumberTimeFinishCreateImage());
        yes.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, yes.findViewById(R.id.rateView).getVisibility());
        // The yes click shows a MaterialDialog, which Robolectric records as the latest dialog; it
        // is told apart by its content text.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.can_you_support_me_for_5_star), dialog.getContentView().getText().toString());
        // The negative action is the later choice, and its effects on the two counters are read
        // only once the dialog has closed.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Also lets the click guard (ButterKnife's, one click a loop pass) open again.
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(10, prefs.getNumberTimeNeedToShowRate());
        assertEquals(0, prefs.getNumberTimeFinishCreateImage());
    }

    @Test
    public void tapOnImageZoomsItAndTapBesideClosesIt() {
        ImageSaveActivityType2 save = open();
        // The zoom fragment is added asynchronously, so it is awaited by its tag before its view
        // is used.
        save.findViewById(R.id.imageView).performClick();
        FragmentManager fragments = save.getSupportFragmentManager();
        TestSupport.waitFor(() -> fragments.findFragmentByTag(ZOOM_TAG) != null);
        View zoom = ((DialogFragment) fragments.findFragmentByTag(ZOOM_TAG)).getView();
        ImageView photo = zoom.findViewById(R.id.imageView);
        // The image is loaded into the zoomed view after the view exists, hence this second wait;
        // the bitmap then keeps the file's 40×30, so it is not scaled on load.
        TestSupport.waitFor(() -> photo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        // The tap lands on the background around the image, which dismisses the fragment; the wait
        // ends once the tag no longer resolves.
        zoom.findViewById(R.id.background).performClick();
        TestSupport.waitFor(() -> fragments.findFragmentByTag(ZOOM_TAG) == null);
    }

    /** Starts the save screen for the created image as the app does after an image is made. */
    private ImageSaveActivityType2 open() {
        // A bare Activity is the caller, so start() runs as written. Robolectric records the
        // intent it launches instead of starting it, and that recorded intent is used to build the
        // real screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSaveActivityType2.start(caller, image.getPath(), "e01");
        return Robolectric.buildActivity(ImageSaveActivityType2.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }
}
