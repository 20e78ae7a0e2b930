/*
 * Runs the effect flow end to end under Robolectric with native graphics. An effect is reached
 * from the timeline or the search screen, its photo is picked and cropped and its texts typed, and
 * generate starts ImageUploadingProcessingActivity, whose outcome picks the next screen. Each
 * screen is built by hand from the intent the previous one recorded, handed along with
 * TestSupport.nextStarted. Some tests set the ephoto.server system property to a socket they hold
 * or to a closed port, to shape delays and failures, and then set it back to the test server.
 * setUp also gives the cache folder 100000 free blocks so the download's space check passes.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import editor.free.ephoto.vn.ephoto.ui.activity.CategoryAdsSuggestAppActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EphotoProEffectActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivityType2;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.SearchActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import ly.img.android.ui.activities.PhotoEditorActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/**
 * The central job: an effect's photo and texts filled in on its screen, rendered by the stand-in
 * server, passed through the editor and saved to the gallery; and its branches (missing input,
 * failed upload and retry, pro effect for a free user, an effect of another app's category).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RenderTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.grantPermissions();
        app = RuntimeEnvironment.getApplication();
        // The download checks the free space of the cache folder.
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void effectRendersToSavedImageInGallery() throws Exception {
        Activity detail = openNewestEffect();
        pickPhoto(detail);
        typeTexts(detail, "Be mine");
        // Building the render screen runs the upload to the test server.
        Activity render = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, generate(detail)).setup().get();

        // The render screen starts the photo editor with the created image.
        Intent editor = TestSupport.nextStarted(render);
        // Only created: its result code and intent are then passed back to the render screen as
        // the editor's answer.
        Activity editorActivity = Robolectric.buildActivity(PhotoEditorActivity.class, editor).create().get();
        shadowOf(render).receiveResult(editor, shadowOf(editorActivity).getResultCode(), shadowOf(editorActivity).getResultIntent());
        // Handling that result makes the render screen start the save screen, built here from the
        // recorded intent.
        Activity save = Robolectric.buildActivity(ImageSaveActivityType2.class, TestSupport.nextStarted(render)).setup().get();
        save.findViewById(R.id.save).performClick();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        // Also lets the save button's click guard (ButterKnife's, one click a loop pass) open again.
        TestSupport.waitFor(() -> folder.listFiles() != null);
        File[] saved = folder.listFiles();
        // Exactly one file: a single save click writes one image.
        assertEquals(1, saved.length);
        // The stand-in numbers its files: the upload is the first, the created image the second.
        Bitmap created;
        // The created image is fetched again from the server so it can be compared pixel by pixel
        // with what was saved.
        try (InputStream in = new URL(server.baseUrl() + "files/result-2.png").openStream()) {
            created = BitmapFactory.decodeStream(in);
        }
        Bitmap savedImage = BitmapFactory.decodeFile(saved[0].getPath());
        int width = created.getWidth();
        int height = created.getHeight();
        assertEquals(width, savedImage.getWidth());
        assertEquals(height, savedImage.getHeight());
        int[] expected = new int[width * height];
        int[] actual = new int[width * height];
        created.getPixels(expected, 0, width, 0, 0, width, height);
        savedImage.getPixels(actual, 0, width, 0, 0, width, height);
        // Sum of absolute per-channel differences over all pixels, kept in a long so a large image
        // does not overflow an int.
        long difference = 0;
        for (int i = 0; i < expected.length; i++) {
            difference += Math.abs(Color.red(expected[i]) - Color.red(actual[i])) + Math.abs(Color.green(expected[i]) - Color.green(actual[i]))
                    + Math.abs(Color.blue(expected[i]) - Color.blue(actual[i]));
        }
        // The editor writes a JPEG, so only a small mean difference per channel is allowed.
        assertTrue(difference / (3.0 * expected.length) < 2);
    }

    @Test
    public void missingTextShowsPleaseCheckAndStartsNothing() throws Exception {
        // Its text fields are left empty, so generate is refused.
        Activity detail = openEffect("Love Text Neon Sign");
        detail.findViewById(R.id.generateButton).performClick();
        assertEquals(app.getString(R.string.please_check_your_input), ShadowToast.getTextOfLatestToast());
        // Null: no render screen was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void failedUploadShowsRetryAndRetryResumes() throws Exception {
        Activity detail = openEffect("Love Card Classic");
        pickPhoto(detail);
        typeTexts(detail, "Be mine");
        Intent renderIntent = generate(detail);
        int closedPort;
        // The port comes from a socket that closes at once, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set after generate but before the render screen is built, so the upload goes to the
        // refused port.
        System.setProperty("ephoto.server", "http://127.0.0.1:" + closedPort + "/");
        Activity render = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, renderIntent).setup().get();
        View retry = render.findViewById(R.id.retryButton);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);

        // Pointed back at the test server before the retry, so the retried upload succeeds and the
        // editor opens.
        System.setProperty("ephoto.server", server.baseUrl());
        retry.performClick();
        assertEquals(PhotoEditorActivity.class.getName(), TestSupport.nextStarted(render).getComponent().getClassName());
    }

    /**
     * Leaving the render screen cancels its upload: the connection is closed, not left waiting for
     * the answer. An upload that fails while the screen is paused shows the retry button on resume.
     */
    @Test
    public void leavingCancelsTheUploadAndAFailureWhilePausedShowsRetryOnResume() throws Exception {
        Activity detail = openEffect("Love Card Classic");
        pickPhoto(detail);
        typeTexts(detail, "Be mine");
        Intent renderIntent = generate(detail);
        // A listening socket that accepts but never answers, so the upload waits until the app
        // ends it.
        ServerSocket held = new ServerSocket(0);
        System.setProperty("ephoto.server", "http://127.0.0.1:" + held.getLocalPort() + "/");
        ActivityController<ImageUploadingProcessingActivity> left = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, renderIntent).setup();
        // accept returns once the upload has connected; the screen is then taken down while its
        // request waits.
        try (Socket upload = held.accept()) {
            left.pause().stop().destroy();
            // The 10 s timeout turns a connection left open into a failure instead of a hang,
            // since read reaches -1 only when the app closes its side.
            upload.setSoTimeout(10000);
            InputStream in = upload.getInputStream();
            while (in.read() != -1) {
                // the request, up to the end the app's cancel puts to it
            }
        }

        // A second screen connects to the same held socket.
        ActivityController<ImageUploadingProcessingActivity> paused = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, renderIntent).setup();
        try (Socket upload = held.accept()) {
            paused.pause();
            // The listener is closed and, on leaving the block, the accepted socket too, so this
            // upload fails while paused and later attempts meet a closed port.
            held.close();
        }
        // The upload's retries find the port closed, and the failure is logged as it comes in.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        // On resume the screen must show the retry button for the failure that came while it was
        // paused.
        paused.resume();
        assertEquals(View.VISIBLE, paused.get().findViewById(R.id.retryButton).getVisibility());
    }

    @Test
    public void proEffectForFreeUserOpensProEffectScreen() throws Exception {
        Activity detail = openEffect("Love Text Sand Writing");
        // Two names and no photo picked: typeTexts asserts that this effect has exactly two text
        // fields.
        typeTexts(detail, "Anna", "Ben");
        Activity render = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, generate(detail)).setup().get();

        Intent next = TestSupport.nextStarted(render);
        // A free user asking for a pro effect is sent to EphotoProEffectActivity.
        assertEquals(EphotoProEffectActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(EphotoProEffectActivity.class, next).setup().get().findViewById(R.id.btnGoPro));
        assertTrue(render.isFinishing());
    }

    /**
     * An effect of a category that lives in another app (Cake Studio, not installed) leads from the
     * render to the screen suggesting that app: its button opens the app's store page, skip closes it.
     */
    @Test
    public void appCategoryEffectSuggestsItsAppInStore() throws Exception {
        Activity detail = openEffect("Love Cake Strawberry");
        pickPhoto(detail);
        typeTexts(detail, "Be mine");
        Activity render = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, generate(detail)).setup().get();

        Activity suggest = Robolectric.buildActivity(CategoryAdsSuggestAppActivity.class, TestSupport.nextStarted(render)).setup().get();
        assertTrue(render.isFinishing());
        suggest.findViewById(R.id.btnGoPro).performClick();
        Intent store = shadowOf(suggest).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market URL with the package id of the suggested app.
        assertEquals("market://details?id=com.example.cakestudio", store.getDataString());
        // ButterKnife takes one click a loop pass (a static guard), so the loop runs after each click.
        TestSupport.waitFor(() -> true);
        suggest.findViewById(R.id.btnSkip).performClick();
        TestSupport.waitFor(suggest::isFinishing);
    }

    /**
     * The related effects answered while the effect's screen is paused (the answer held until then)
     * are asked again on resume, and the grid fills. Its second page, with no effect, is taken
     * without an error (an ad goes into a page of two effects or more).
     */
    @Test
    public void relatedEffectsAnsweredWhilePausedAreAskedAgainOnResume() throws Exception {
        // tapFound returns the search screen, and the intent it started opens the effect's screen
        // here.
        Intent intent = TestSupport.nextStarted(tapFound("Love Card Classic"));
        ActivityController<EffectDetailActivity> controller;
        // The held socket takes the related-effects request while the screen is being set up.
        try (ServerSocket held = new ServerSocket(0)) {
            System.setProperty("ephoto.server", "http://127.0.0.1:" + held.getLocalPort() + "/");
            controller = Robolectric.buildActivity(EffectDetailActivity.class, intent).setup();
            try (Socket request = held.accept()) {
                // Paused before the answer arrives; the property is pointed back so the request
                // made again on resume goes to the test server.
                controller.pause();
                System.setProperty("ephoto.server", server.baseUrl());
                // A minimal 200 with the two-byte body {}, written while the screen is paused.
                request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes(StandardCharsets.US_ASCII));
                // Lets the app finish reading the answer before the socket closes.
                TestSupport.waitForAnswers();
            }
        }
        controller.resume();
        RecyclerView related = controller.get().findViewById(R.id.recyclerView);
        // Three rows of inputs and headers, the 8 other Love Cards and an ad.
        TestSupport.waitFor(() -> related.getAdapter().getItemCount() == 12);
        // Scrolling to the last item makes the grid ask for page 2, which shows up in the Tracker
        // log.
        related.scrollToPosition(11);
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains("get-related-effect-list/v8?line_per_page=20&page=2")));
        TestSupport.waitForAnswers();
        // The empty page must not log an IndexOutOfBoundsException under Crashlytics.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().noneMatch(log -> log.throwable instanceof IndexOutOfBoundsException));
    }

    /** Finds the effect on the search screen and taps its card, which opens the effect's screen. */
    private static Activity openEffect(String name) {
        return openDetail(tapFound(name));
    }

    /** Finds the effect on the search screen, taps its card and returns the search screen. */
    private static Activity tapFound(String name) {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.buttonEditText)).setText(name);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The full name leaves one card; the wait covers the search's asynchronous answer.
        TestSupport.waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).findViewById(R.id.rootView).performClick();
        return search;
    }

    /** Taps the newest effect ("Greeting Card Winter": a photo and a text) on the timeline. */
    private static Activity openNewestEffect() {
        Activity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // TestSupport.item picks the card from the timeline's first tab, and its click starts the
        // effect's screen that openDetail builds.
        TestSupport.item(TestSupport.tab(timeline, 0), 20, 0).findViewById(R.id.rootView).performClick();
        return openDetail(timeline);
    }

    private static Activity openDetail(Activity from) {
        Activity detail = Robolectric.buildActivity(EffectDetailActivity.class, TestSupport.nextStarted(from)).setup().get();
        // The generate button appears once the effect's inputs are laid out, so the screen is used
        // only after this wait.
        TestSupport.waitFor(() -> detail.findViewById(R.id.generateButton) != null);
        return detail;
    }

    /**
     * Picks a photo from the phone's pictures and answers the crop the app asks for, as uCrop's
     * activity does: the cropped photo written to the output it was given, which comes back.
     */
    private void pickPhoto(Activity detail) throws IOException {
        detail.findViewById(R.id.pickPhotoButton).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // The pick must go through ACTION_GET_CONTENT, which the result below answers.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The 80×60 picked photo differs from the 60×60 crop written below.
        File photo = writePhoto(new File(app.getCacheDir(), "photo.png"), 80, 60);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(detail).getNextStartedActivity();
        // The output Uri is chosen by the app; the test writes the cropped photo there itself.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writePhoto(new File(output.getPath()), 60, 60);
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Runs the redraw of the inputs that the widget posts.
        TestSupport.waitFor(() -> true);
    }

    /** A small photo of two colours, red on the left and blue on the right. */
    private static File writePhoto(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // Clipping to the right half, from x = width/2, makes the second fill turn only that half
        // blue; for 80 wide, columns 40 to 79.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours stay exact.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void typeTexts(Activity detail, String... texts) {
        LinearLayout fields = detail.findViewById(R.id.textList);
        // The number of fields must equal the number of texts given, so each effect's count of
        // text inputs is checked too.
        assertEquals(texts.length, fields.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(texts[i]);
        }
    }

    /** Presses generate and returns the render screen's intent it starts. */
    private static Intent generate(Activity detail) {
        detail.findViewById(R.id.generateButton).performClick();
        // The started intent must target the render screen, so a refused generate fails at once
        // here.
        Intent render = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageUploadingProcessingActivity.class.getName(), render.getComponent().getClassName());
        return render;
    }
}
