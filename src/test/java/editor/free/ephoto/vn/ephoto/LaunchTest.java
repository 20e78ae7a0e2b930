/*
 * Checks the splash that opens the app. The first test checks that the manifest's launch intent
 * resolves to SplashScreenActivity and that the splash inflates its layout. The second checks that
 * stopping the splash during its timed wait holds back the move to TimelineActivity until it comes
 * back. Both tests start the test server first and stop it at the end.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The start: the launcher activity named by the manifest opens and shows its layout, and moves on to the timeline. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherActivityShowsSplash() throws Exception {
        // The splash calls the server as it opens: the stand-in answers, not the hosts the code names.
        AppServer server = TestSupport.startServer();
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The package manager resolves this from the merged manifest; assertNotNull fails if no
        // activity is declared as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // Built with the launch intent itself, so the activity gets the same action and categories
        // it gets from the home screen.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView));
        TestSupport.stopServer(server);
    }

    /** Stepping away during the 3 s wait: nothing opens while paused, the timeline opens once back. */
    @Test
    public void splashPausedDuringItsWaitOpensTimelineOnResume() throws Exception {
        AppServer server = TestSupport.startServer();
        TestSupport.grantPermissions();
        // Taken before setup, so the 3000 ms bound below is measured from no later than the
        // splash's start.
        long opened = SystemClock.uptimeMillis();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.pause().stop();
        // The advert call has finished (its answer stored) and the 3 s are past, all while paused.
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // TAG_ADVER in the default shared preferences is where the advert answer lands. Both
        // conditions must hold, so neither the call nor the delay is still pending when the check
        // runs.
        TestSupport.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(context).contains("TAG_ADVER")
                && SystemClock.uptimeMillis() > opened + 3000);
        // Null means the splash started nothing while it was stopped.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // restart() then resume() replays onRestart, onStart and onResume, and it is on this
        // return that the timeline gets started.
        splash.restart().resume();
        assertEquals(TimelineActivity.class.getName(),
                TestSupport.nextStarted(splash.get()).getComponent().getClassName());
        TestSupport.stopServer(server);
    }
}
