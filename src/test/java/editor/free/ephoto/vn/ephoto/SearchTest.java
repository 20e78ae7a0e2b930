package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    private AppServer server;
    private EditText box;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        box = (EditText) search.findViewById(R.id.buttonEditText);
        list = (RecyclerView) search.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wordShowsOnlyMatchingEffects() {
        box.setText("neon");
        assertEquals("Love Heart Neon", TestSupport.name(TestSupport.item(list, 2, 0)));
        assertEquals("Love Text Neon Sign", TestSupport.name(TestSupport.item(list, 2, 1)));
    }

    /**
     * Nothing is asked before a word is typed. Once the 400 ms gate has reopened, clearing the
     * word searches again, and the empty word shows nothing.
     */
    @Test
    public void emptyWordShowsNothing() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each request the app makes is timed in the analytics stand-in, which logs the hit.
        assertEquals(0, ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("search-effect")).count());
        assertNull(list.getAdapter());
        box.setText("neon");
        TestSupport.item(list, 2, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        box.setText("");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
