package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The start: the launcher activity named by the manifest opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherActivityShowsSplash() throws Exception {
        // The splash calls the server as it opens: the stand-in answers, not the hosts the code names.
        AppServer server = TestSupport.startServer();
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView));
        TestSupport.stopServer(server);
    }
}
