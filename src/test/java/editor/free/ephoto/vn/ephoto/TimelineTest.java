/*
 * Builds a TimelineActivity against a fresh AppServer before each test and stops the server after,
 * then drives its tabs, dialogs, drawer and preferences through TestSupport's looper waits. Tabs 0
 * and 1 are the newest and the popular effects, tab 2 the categories and tab 3 the favourites, and
 * the counts waited for (20 a page, 8 rows for categories, 9 events) follow from the server's
 * data. Some checks reach into RecyclerView internals by reflection or into Robolectric shadows,
 * and two rely on the app logging its requests under the tag Tracker.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListEventEffectFragment;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/**
 * The timeline against the stand-in server: its tabs, paging, favourites, the Event page, the drawer and back,
 * the version check and announcement, and the sample photos.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private AppServer server;
    private ActivityController<TimelineActivity> controller;
    private TimelineActivity timeline;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The controller is kept so that tests can pause and resume this same timeline.
        controller = Robolectric.buildActivity(TimelineActivity.class).setup();
        timeline = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void tabsFill() {
        // Tab 0's first page has to hold exactly 20 rows before its first name is read.
        assertEquals("Greeting Card Winter", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 0), 20, 0)));
        assertEquals("Love Heart Lock", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 1), 20, 0)));
        // Seven categories and the big ad card at index 4.
        assertEquals("Valentine Frames", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 2), 8, 0)));
        // The empty-state view sits next to the list in the page's layout; favourites start empty
        // because the preferences are fresh.
        View noData = ((View) TestSupport.tab(timeline, 3).getParent()).findViewById(R.id.noData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    /** The newest and the popular tabs each load their second page on scroll. */
    @Test
    public void secondPageLoadsOnScroll() {
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = TestSupport.tab(timeline, tab);
            // Waiting for position 19 scrolls to the last row of the first page, which makes the
            // endless scroll listener ask for page two.
            TestSupport.item(list, 20, 19);
            ListEffectAdapter adapter = (ListEffectAdapter) list.getAdapter();
            TestSupport.waitFor(() -> adapter.getItemCount() > 20);
            // Taking away the ads placed before the last row counts effects alone, as long as the
            // last row is an effect: for example 42 rows with 2 ads before the last give 40, two
            // pages of 20.
            assertEquals(40, adapter.getItemCount() - adapter.countAdsBefore(adapter.getItemCount() - 1));
        }
    }

    @Test
    public void likedEffectShowsUnderFavourites() {
        // The click only records a start; the detail screen is built by hand from the intent the
        // timeline asked for.
        TestSupport.item(TestSupport.tab(timeline, 0), 20, 0).findViewById(R.id.rootView).performClick();
        EffectDetailActivity detail = Robolectric.buildActivity(EffectDetailActivity.class,
                TestSupport.nextStarted(timeline)).setup().get();
        detail.findViewById(R.id.actionLike).performClick();
        // The detail screen stays alive while the favourites tab is opened, so the like is saved
        // before the timeline reads it.
        assertEquals("Greeting Card Winter", TestSupport.name(TestSupport.item(TestSupport.tab(timeline, 3), 1, 0)));
        // A second tap takes the like back.
        detail.findViewById(R.id.actionLike).performClick();
        // Going to tab 0 and back selects the favourites page anew before its empty view is
        // checked.
        TestSupport.tab(timeline, 0);
        View noData = ((View) TestSupport.tab(timeline, 3).getParent()).findViewById(R.id.noData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    /**
     * The Event tab is in extended mode only (the Ephoto package), so its page is shown by hand. A
     * refresh (the pull and the retry button both end in it) leaves one pager on the list.
     */
    @Test
    public void eventListFills() throws Exception {
        ListEventEffectFragment events = new ListEventEffectFragment();
        // commitNow creates the fragment's view at once, so it can be read on the next line.
        timeline.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, events).commitNow();
        RecyclerView list = (RecyclerView) events.getView().findViewById(R.id.recyclerView);
        assertEquals("Love Card Paris", TestSupport.name(TestSupport.item(list, 9, 0)));
        events.getView().findViewById(R.id.retryButton).performClick();
        TestSupport.item(list, 9, 0);
        // mScrollListeners is a private RecyclerView field; if it is renamed this lookup throws
        // NoSuchFieldException.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Exactly one endless listener after the refresh shows that it replaced the listener
        // rather than adding a second.
        assertEquals(1, ((List<?>) listeners.get(list)).stream().filter(EndlessRecyclerViewScrollListener.class::isInstance).count());
    }

    /**
     * A page answered while the timeline is paused is asked again on resume: the refresh of the new,
     * popular and categories tabs (the retry button ends in it, as the pull does) and the Event page's
     * first page. Neither the click nor commitNow runs the main looper, so the answer finds the
     * timeline paused.
     */
    @Test
    public void pageAnsweredWhilePausedIsAskedAgainOnResume() {
        String[] firstItems = {"Greeting Card Winter", "Love Heart Lock", "Valentine Frames"};
        // Eight category rows are the seven categories plus the big ad card.
        int[] counts = {20, 20, 8};
        for (int tab = 0; tab < firstItems.length; tab++) {
            RecyclerView page = TestSupport.tab(timeline, tab);
            TestSupport.item(page, counts[tab], 0);
            ((View) page.getParent().getParent()).findViewById(R.id.retryButton).performClick();
            // Paused straight after the click, before any looper turn could deliver the answer.
            controller.pause();
            TestSupport.waitForAnswers();
            controller.resume();
            // The same list object is read after resume, and it has to fill again to the tab's
            // full count.
            assertEquals(firstItems[tab], TestSupport.name(TestSupport.item(page, counts[tab], 0)));
        }

        ListEventEffectFragment events = new ListEventEffectFragment();
        // Paused right after commitNow, with the first page's answer still on its way.
        timeline.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, events).commitNow();
        controller.pause();
        TestSupport.waitForAnswers();
        controller.resume();
        RecyclerView list = (RecyclerView) events.getView().findViewById(R.id.recyclerView);
        assertEquals("Love Card Paris", TestSupport.name(TestSupport.item(list, 9, 0)));
    }

    @Test
    public void backClosesDrawerThenTwoBacksLeave() {
        DrawerLayout drawer = (DrawerLayout) timeline.findViewById(R.id.drawerLayout);
        // The click starts the drawer's slide, but nothing moves it until computeScroll is called.
        timeline.findViewById(R.id.buttonDrawer).performClick();
        // The host draws no frames, so the drawer's slide is stepped here as each frame would.
        TestSupport.waitFor(() -> {
            // Each call moves the drawer one step along its slide; one call per looper turn stands
            // in for one frame.
            drawer.computeScroll();
            return timeline.isDrawerOpen();
        });
        // While the drawer is open, back closes it and neither leaves nor shows a toast.
        timeline.onBackPressed();
        TestSupport.waitFor(() -> {
            drawer.computeScroll();
            return !timeline.isDrawerOpen();
        });
        assertNull(ShadowToast.getLatestToast());
        timeline.onBackPressed();
        // The first back with the drawer closed only warns; the activity stays.
        assertEquals(timeline.getString(R.string.one_more_back_to_close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(timeline.isFinishing());
        // A second back right after the warning finishes the activity.
        timeline.onBackPressed();
        assertTrue(timeline.isFinishing());
    }

    /**
     * data.json asks for version 0 at least and offers 0, so the installed version (0) goes on to the
     * announcement, shown once for its id; a version below 0 gets the forced update, which back does
     * not cancel and whose Agree opens the update page.
     */
    @Test
    public void announcementShowsOnceAndForcedUpdateHolds() {
        // The first timeline's announcement is dismissed, and the number of dialogs shown so far
        // is kept for comparison.
        shownDialog("New Valentine's Day effects are here!").dismiss();
        int shown = ShadowDialog.getShownDialogs().size();
        // A second timeline gets the same announcement id, which has already been shown once.
        Robolectric.buildActivity(TimelineActivity.class).setup();
        // The analytics stand-in logs each answer as it comes in; OkHttp names a thread after its call
        // until the answer is posted to the main looper, so with none left and the looper idle the
        // second timeline has handled its message.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("get-message")).count() == 2
                && Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http"))
                && shadowOf(Looper.getMainLooper()).isIdle());
        // No new dialog means the second timeline recognised the id it had already shown.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Setting the installed versionCode to -1 puts it below the minimum of 0 in data.json.
        shadowOf(timeline.getPackageManager()).getInternalMutablePackageInfo(timeline.getPackageName()).versionCode = -1;
        TimelineActivity outdated = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        MaterialDialog update = shownDialog("This version is no longer supported. Please update the app.");
        // Back on the update dialog leaves it showing, so the update cannot be skipped this way.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // Agree starts an intent whose data is the server's update page, built from baseUrl.
        assertEquals(server.baseUrl() + "app-update.html", TestSupport.nextStarted(outdated).getDataString());
    }

    /**
     * The first timeline writes the five samples under files/SampleImage and lists each once among the
     * recent photos; a second timeline writes and lists none again. File names are drawn at random, so
     * the samples are compared as the set of files they name.
     */
    @Test
    public void samplePhotosWrittenAndListedOnce() {
        PrefUtils prefs = PrefUtils.getInstance(timeline);
        // The five sample paths are gathered into a set because their file names are random and
        // their order does not matter.
        Set<String> samples = new HashSet<>(Arrays.asList(prefs.getMenFacePath(), prefs.getWomenFacePath(),
                prefs.getWomenFace2Path(), prefs.getMenBackPath(), prefs.getBabyFacePath()));
        File folder = new File(timeline.getFilesDir(), "SampleImage");
        // Uri.fromFile gives file: URIs, the form in which the preferences hold these paths.
        assertEquals(samples, Arrays.stream(folder.listFiles()).map(file -> Uri.fromFile(file).toString()).collect(Collectors.toSet()));
        List<String> recent = prefs.getRecentPhotoEntities().stream().map(photo -> photo.getImageUrl()).collect(Collectors.toList());
        assertEquals(samples, new HashSet<>(recent));
        // Set equality alone would accept duplicates, so the sizes must also match, showing each
        // sample is listed once.
        assertEquals(samples.size(), recent.size());

        Robolectric.buildActivity(TimelineActivity.class).setup();
        // The second timeline leaves still five files in the folder, so it wrote no new ones.
        assertEquals(samples.size(), folder.list().length);
        // The recent list is compared in order, so the second timeline neither added nor reordered
        // entries.
        assertEquals(recent, prefs.getRecentPhotoEntities().stream().map(photo -> photo.getImageUrl()).collect(Collectors.toList()));
    }

    private static MaterialDialog shownDialog(String content) {
        // Only the latest dialog counts, and its content has to match exactly; an earlier dialog
        // with the same text is not found.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().equals(content));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
