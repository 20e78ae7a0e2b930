/*
 * Drives SearchActivity against a local AppServer by typing into its EditText and reading its
 * RecyclerView through TestSupport.item, which runs the main looper until the expected rows
 * appear. Each test starts the server before building the activity and stops it at the end, which
 * also drops PrefUtils' statics for the next test. The tests rest on three behaviours: a 400 ms
 * gate between searches, the held word being searched once the gate reopens, and an answer that
 * reaches a paused screen being asked for again on resume.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import editor.free.ephoto.vn.ephoto.ui.activity.SearchActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/**
 * Search against the stand-in server. SearchActivity is opened directly: its button on the
 * timeline is shown only in extended mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A word shows only its effects, and it is the one search asked: nothing is asked before a
     * word is typed. Once the 400 ms gate has reopened, clearing the word searches again, and the
     * empty word shows nothing.
     */
    @Test
    public void wordShowsOnlyMatchingEffectsAndEmptyWordShowsNothing() throws Exception {
        AppServer server = TestSupport.startServer();
        // setup() runs create, start and resume, so the box and the list exist and listen before
        // any text is set.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.buttonEditText);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        box.setText("neon");
        // item waits for exactly 2 rows, so an answer with a third match times out in the wait
        // rather than failing on the name.
        assertEquals("Love Heart Neon", TestSupport.name(TestSupport.item(list, 2, 0)));
        assertEquals("Love Text Neon Sign", TestSupport.name(TestSupport.item(list, 2, 1)));
        // Each request the app makes is timed in the analytics stand-in, which logs the hit once
        // the answer is in, before the list shows it.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("search-effect")).count());
        // Moves the main looper's clock by the full 400 ms the gate needs, so the cleared word
        // below is searched at once and not held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        box.setText("");
        // The empty word ends with an adapter of zero rows, not a null adapter, so getItemCount
        // can be called here.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        TestSupport.stopServer(server);
    }

    /**
     * A word finished while the gate is closed is searched when the gate reopens, even though the
     * answer to its first letter came in before that.
     */
    @Test
    public void wordTypedWhileGateIsClosedIsSearchedWhenItReopens() throws Exception {
        AppServer server = TestSupport.startServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.buttonEditText);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        box.setText("n");
        box.setText("neon");
        // The looper runs without moving its clock, so the gate stays closed while "n" is answered.
        long end = System.currentTimeMillis() + 60000;
        // Unlike waitFor, idle() runs only what is already due and never moves the looper clock,
        // so the gate opened by "n" stays closed and the loop stops at the first adapter, the one
        // built from the answer to "n".
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // More than two rows shows that the list holds the answer to "n" and not yet the two neon
        // effects.
        assertTrue(list.getAdapter().getItemCount() > 2);
        // item's waits move the clock 100 ms a turn, so after four turns the gate reopens, the
        // held "neon" is searched and the count falls to the 2 this line waits for.
        assertEquals("Love Heart Neon", TestSupport.name(TestSupport.item(list, 2, 0)));
        TestSupport.stopServer(server);
    }

    /** The answer to a word, come while the screen is paused, is asked again on resume. */
    @Test
    public void answerComeWhilePausedIsAskedAgainOnResume() throws Exception {
        AppServer server = TestSupport.startServer();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.buttonEditText)).setText("neon");
        // Nothing runs the main looper before the pause, so the answer finds the screen paused.
        controller.pause();
        // Returns only when no request thread is left and the looper is idle, so the answer has
        // already been handed to the paused screen.
        TestSupport.waitForAnswers();
        // The list is looked up only after resume; item then waits for the rows of the answer
        // asked for again.
        controller.resume();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        assertEquals("Love Heart Neon", TestSupport.name(TestSupport.item(list, 2, 0)));
        TestSupport.stopServer(server);
    }
}
