/*
 * Holds the steps the tests share: starting and stopping the server together with the system
 * property the app reads, resetting PrefUtils' static fields by reflection, and waiting by turning
 * Robolectric's main looper until a condition holds. Almost every wait goes through waitFor, so
 * each one also moves the looper's clock; item, tab, nextStarted and waitForAnswers are all built
 * on it. startServer has to run before an activity is built, so that the activity sees the
 * property and fresh preferences.
 */
package editor.free.ephoto.vn.ephoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.fragment.BaseViewPagerFragment;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** Helpers the tests share: the stand-in server, the main looper and the splash's way in. */
public final class TestSupport {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private TestSupport() {
    }

    /**
     * Starts the stand-in server on a free port and points the app's server setting at it. PrefUtils'
     * statics are dropped first, so the app reads this test's own preferences.
     */
    public static AppServer startServer() throws Exception {
        // The statics are dropped before anything can call PrefUtils.getInstance for this test.
        freshPrefs();
        // Port 0 lets the system choose a free port, and baseUrl carries the port it chose;
        // ThemeTest appends paths straight to it, so it ends in a slash.
        AppServer server = AppServer.start(0);
        System.setProperty("ephoto.server", server.baseUrl());
        return server;
    }

    /** Stops the server, clears the setting and drops PrefUtils' statics, so no later test meets them. */
    public static void stopServer(AppServer server) throws Exception {
        server.stop();
        System.clearProperty("ephoto.server");
        // Dropped again after the property is cleared, so the next test starts without preferences
        // left over from this one.
        freshPrefs();
    }

    /**
     * Runs the main looper, its clock going on 100 ms a turn, until the condition holds (60 s of real
     * time at most, for slow machines).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // idleFor both moves the clock and runs every message that falls due, so delayed posts
            // such as the search gate advance each turn; the condition is checked only after the
            // first turn, so even a condition that already holds costs one turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // The limit is measured in real time because the looper's time is simulated: with the
            // 10 ms sleep, 60 s allows at most about 6000 turns, that is up to about 600 s of
            // looper time.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives OkHttp and RxJava threads real time to run between turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure; the interrupt flag is not set again.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every request in flight has its answer handled: OkHttp names a thread after its
     * call and RxJava's new threads run until the answer is handed to the main looper, which then
     * runs idle.
     */
    public static void waitForAnswers() {
        // The condition is checked after a looper turn, so an answer already posted to the main
        // thread has run by the time no request thread is left and the looper reports idle.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http")
                || thread.getName().startsWith("RxNewThreadScheduler")) && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static void grantPermissions() {
        // Granted on the application's shadow, so the app's permission checks for these four pass
        // and no request dialog is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * PrefUtils keeps the preferences of the first application it saw, the parsed ads and the sample
     * photos' paths in static fields, which outlive a test; dropping them makes the next getInstance
     * read this test's own.
     */
    public static void freshPrefs() throws ReflectiveOperationException {
        // Each name has to match a static field PrefUtils declares; if one is renamed,
        // getDeclaredField throws NoSuchFieldException and every test that starts the server
        // fails.
        for (String name : new String[]{"instance", "advertiseModel", "menFacePath", "womenFacePath", "womenFace2Path",
                "menBackPath", "babyFacePath"}) {
            Field field = PrefUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null target is how reflection sets a static field.
            field.set(null, null);
        }
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda hand back the intent it found, which a local
        // variable could not.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the following start or null.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The views of the given type in the tree under root, in tree order. */
    public static <T extends View> List<T> findViews(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, giving depth-first pre-order, the order the
        // views appear in the layout.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findViews(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Clicks the timeline's tab and returns the list of its page once the page has its view. */
    public static RecyclerView tab(Activity timeline, int index) {
        ((SmartTabLayout) timeline.findViewById(R.id.slidingTabMenu)).getTabAt(index).performClick();
        // The cast is needed to reach getFragment, which the base adapter type does not offer.
        BaseViewPagerFragment.MyPagerAdapter pages =
                (BaseViewPagerFragment.MyPagerAdapter) ((ViewPager) timeline.findViewById(R.id.viewPager)).getAdapter();
        // The page's fragment and its view can appear some turns after the click, so both are
        // waited for before the list is looked up.
        waitFor(() -> pages.getFragment(index) != null && pages.getFragment(index).getView() != null);
        return (RecyclerView) pages.getFragment(index).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Waits until the list holds count items, scrolls to the one at position and returns its view
     * once it shows a name (a placeholder shows none).
     */
    public static View item(RecyclerView list, int count, int position) {
        // The count has to match exactly; a list that grows past it never satisfies the wait and
        // times out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A row off screen has no view holder, so the list is scrolled first to get the row bound.
        list.scrollToPosition(position);
        // A bound holder is not enough: the wait also needs a non-empty name, since placeholder
        // rows show none.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && name(list.findViewHolderForAdapterPosition(position).itemView).length() > 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name an effect, category or menu row shows. */
    public static String name(View item) {
        // Every row passed in has to hold a TextView with the id textView; any other row throws on
        // the cast or returns null.
        return ((TextView) item.findViewById(R.id.textView)).getText().toString();
    }

    /** Opens the splash with the permissions granted and returns the intent it leaves with. */
    public static Intent throughSplash() {
        grantPermissions();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Returns the intent the splash starts, which callers build by hand because Robolectric
        // does not launch it.
        return nextStarted(splash);
    }
}
