/*
 * Tests the feedback screen reached from the menu's feedback row. The local app server records
 * each feedback it receives as a map of fields. setUp checks that the row opens FeedbackActivity
 * and builds the screen from that intent. The tests then press send, once with empty fields and
 * once with a message and email.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import editor.free.ephoto.vn.ephoto.ui.activity.Ephoto360Activity;
import editor.free.ephoto.vn.ephoto.ui.activity.FeedbackActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** Feedback, from the menu's feedback row to the server and on to the timeline. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private AppServer server;
    private Activity feedback;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Activity menu = Robolectric.buildActivity(Ephoto360Activity.class).setup().get();
        menu.findViewById(R.id.feedback).performClick();
        // Reusing the started intent gives the screen whatever extras the menu put on it.
        Intent intent = TestSupport.nextStarted(menu);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void emptyMessageIsNotSent() {
        feedback.findViewById(R.id.feedback).performClick();
        // The toast may only appear after a looper pass, so the test waits for it.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(feedback.getString(R.string.please_check_your_input), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks().isEmpty());
        // An empty message sends nothing and opens no screen.
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void messageIsSentAndTheTimelineOpens() throws Exception {
        ((EditText) feedback.findViewById(R.id.messsage)).setText("More heart frames, please");
        ((EditText) feedback.findViewById(R.id.email)).setText("me@example.com");
        feedback.findViewById(R.id.feedback).performClick();

        // nextStarted waits until the send has been answered and the timeline has been started.
        Intent next = TestSupport.nextStarted(feedback);
        assertEquals(TimelineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks().size());
        Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("More heart frames, please", sent.get("content"));
        // The app version goes out as the version code in string form.
        assertEquals("" + feedback.getPackageManager().getPackageInfo(feedback.getPackageName(), 0).versionCode,
                sent.get("app_version"));
        // The OS name is a fixed string, while the version comes from the Build that Robolectric
        // reports.
        assertEquals("Android", sent.get("device_os"));
        assertEquals(Build.VERSION.RELEASE, sent.get("device_os_version"));
        assertEquals("me@example.com", sent.get("email"));
    }
}
