package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListEventEffectFragment;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The timeline against the stand-in server: its tabs, paging, favourites, the Event page, the drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private AppServer server;
    private TimelineActivity timeline;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void tabsFill() {
        assertEquals("Greeting Card Winter", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 0), 20, 0)));
        assertEquals("Love Heart Lock", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 1), 20, 0)));
        // Seven categories and the big ad card at index 4.
        assertEquals("Valentine Frames", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 2), 8, 0)));
        View noData = ((View) TestSupport.tab(timeline, 3).getParent()).findViewById(R.id.noData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void secondPageLoadsOnScroll() {
        RecyclerView newest = TestSupport.tab(timeline, 0);
        TestSupport.item(newest, 20, 19);
        ListEffectAdapter adapter = (ListEffectAdapter) newest.getAdapter();
        TestSupport.waitFor(() -> adapter.getItemCount() > 20);
        assertEquals(40, adapter.getItemCount() - adapter.countAdsBefore(adapter.getItemCount() - 1));
    }

    @Test
    public void likedEffectShowsUnderFavourites() {
        TestSupport.item(TestSupport.tab(timeline, 0), 20, 0).findViewById(R.id.rootView).performClick();
        EffectDetailActivity detail = Robolectric.buildActivity(EffectDetailActivity.class,
                TestSupport.nextStarted(timeline)).setup().get();
        detail.findViewById(R.id.actionLike).performClick();
        assertEquals("Greeting Card Winter", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 3), 1, 0)));
        // A second tap takes the like back.
        detail.findViewById(R.id.actionLike).performClick();
        TestSupport.tab(timeline, 0);
        View noData = ((View) TestSupport.tab(timeline, 3).getParent()).findViewById(R.id.noData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    /** The Event tab is in extended mode only (the Ephoto package), so its page is shown by hand. */
    @Test
    public void eventListFills() {
        ListEventEffectFragment events = new ListEventEffectFragment();
        timeline.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, events).commitNow();
        RecyclerView list = (RecyclerView) events.getView().findViewById(R.id.recyclerView);
        assertEquals("Love Card Paris", TestSupport.name(TestSupport.item(list, 9, 0)));
    }

    @Test
    public void backClosesDrawerThenTwoBacksLeave() {
        DrawerLayout drawer = (DrawerLayout) timeline.findViewById(R.id.drawerLayout);
        timeline.findViewById(R.id.buttonDrawer).performClick();
        // The host draws no frames, so the drawer's slide is stepped here as each frame would.
        TestSupport.waitFor(() -> {
            drawer.computeScroll();
            return timeline.isDrawerOpen();
        });
        timeline.onBackPressed();
        TestSupport.waitFor(() -> {
            drawer.computeScroll();
            return !timeline.isDrawerOpen();
        });
        assertNull(ShadowToast.getLatestToast());
        timeline.onBackPressed();
        assertEquals(timeline.getString(R.string.one_more_back_to_close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(timeline.isFinishing());
        timeline.onBackPressed();
        assertTrue(timeline.isFinishing());
    }
}
