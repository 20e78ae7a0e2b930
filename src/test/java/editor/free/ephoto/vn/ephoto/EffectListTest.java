/*
 * Drives the timeline's category list against the local app server and checks where each tap
 * leads: an effect list, a web link, an installed app, or a drawer row that closes the drawer
 * first. setUp builds a fresh timeline for each test. The middle argument to TestSupport.item is
 * the number of rows expected. For the categories that is 8, seven categories plus the ad card at
 * index 4.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.widget.CustomCardView;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** A category tapped on the timeline opens what it names; its effect list comes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EffectListTest {
    private AppServer server;
    private TimelineActivity timeline;
    private RecyclerView categories;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // Tab 2 of the timeline holds the category list.
        categories = TestSupport.tab(timeline, 2);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    /**
     * A refresh answered while the list is paused is asked again on resume (the retry button ends in
     * a refresh, as the pull does, and runs no main looper, so the answer finds the list paused).
     */
    @Test
    public void categoryTapOpensItsEffectList() {
        TestSupport.item(categories, 8, 0).findViewById(R.id.rootView).performClick();
        // Building the list from the intent the tap started reproduces the screen the tap opens,
        // with its category extra.
        ActivityController<EffectListActivity> controller = Robolectric.buildActivity(EffectListActivity.class, TestSupport.nextStarted(timeline)).setup();
        EffectListActivity list = controller.get();
        assertEquals("Valentine Frames", ((TextView) list.findViewById(R.id.titleBar)).getText().toString());
        RecyclerView effects = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertEquals("Love Frame Roses", TestSupport.name(TestSupport.item(effects, 8, 0)));
        // Index 7 is the last of the 8 effect rows.
        assertEquals("Love Frame Sunset", TestSupport.name(TestSupport.item(effects, 8, 7)));

        list.findViewById(R.id.retryButton).performClick();
        controller.pause();
        TestSupport.waitForAnswers();
        controller.resume();
        // Row 0 is read again after resume to show the list holds its effects once more.
        assertEquals("Love Frame Roses", TestSupport.name(TestSupport.item(effects, 8, 0)));
    }

    /**
     * A download link opens as a link. An app's category launches the app when it is installed;
     * when it is not, its splash screen sends the tap to the app's effect list.
     */
    @Test
    public void categoryTapFollowsLinkOrApp() {
        // Index 4 is the ad card, so Greeting Cards Plus is at 7 and Cake Studio at 6.
        TestSupport.item(categories, 8, 7).findViewById(R.id.rootView).performClick();
        Intent link = TestSupport.nextStarted(timeline);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is built on the running server's base URL, so the expected value is taken from
        // the server itself.
        assertEquals(server.baseUrl() + "app-download.html?app=greeting-cards-plus", link.getDataString());

        TestSupport.item(categories, 8, 6).findViewById(R.id.rootView).performClick();
        Intent list = TestSupport.nextStarted(timeline);
        assertEquals(EffectListActivity.class.getName(), list.getComponent().getClassName());
        // With the app not installed, the tap opens the effect list for category c6.
        assertEquals("c6", ((CategoryItem) list.getParcelableExtra("data")).getId());

        // Registering the package and a launcher activity for it lets the package manager resolve
        // a launch intent, so the same tap now starts that activity.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.cakestudio";
        shadowOf(timeline.getPackageManager()).installPackage(app);
        ComponentName main = new ComponentName(app.packageName, app.packageName + ".Main");
        shadowOf(timeline.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(timeline.getPackageManager()).addIntentFilterForActivity(main, launcher);
        TestSupport.item(categories, 8, 6).findViewById(R.id.rootView).performClick();
        assertEquals(main, TestSupport.nextStarted(timeline).getComponent());
    }

    /** A card held past 300 ms zooms in, though the finger jitters on it as fingers do. */
    @Test
    public void cardHeldWithJitterZoomsIn() {
        CustomCardView card = TestSupport.findViews(TestSupport.item(categories, 8, 0), CustomCardView.class).get(0);
        long time = SystemClock.uptimeMillis();
        // A touch down, then a one-pixel move 50 ms later: the jitter must not cancel the hold.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 21, 21, 0));
        // Advancing the main looper by 300 ms runs the delayed hold, and a set animation shows the
        // zoom started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(card.getAnimation());
    }

    @Test
    public void drawerCategoryRowClosesDrawerAndOpensList() {
        DrawerLayout drawer = (DrawerLayout) timeline.findViewById(R.id.drawerLayout);
        // false opens the drawer without animating, so its rows are on screen at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Header, home, photo editor, about, pro, the categories title, then one row per category.
        TestSupport.item((RecyclerView) drawer.getChildAt(1), 6 + 7, 6).findViewById(R.id.rootView).performClick();
        // The host draws no frames, so the drawer's slide is stepped here as each frame would.
        TestSupport.waitFor(() -> {
            drawer.computeScroll();
            return !timeline.isDrawerOpen();
        });
        // Drawer row 6 is the first category, c1.
        assertEquals("c1", ((CategoryItem) TestSupport.nextStarted(timeline).getParcelableExtra("data")).getId());
    }
}
