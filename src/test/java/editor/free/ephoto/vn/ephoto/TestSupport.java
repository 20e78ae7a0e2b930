package editor.free.ephoto.vn.ephoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import stubserver.AppServer;

/** Helpers the tests share: the stand-in server, the main looper and the splash's way in. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server on a free port and points the app's server setting at it. */
    public static AppServer startServer() throws IOException {
        AppServer server = AppServer.start(0);
        System.setProperty("ephoto.server", server.baseUrl());
        return server;
    }

    /** Runs the main looper, its clock going on 100 ms a turn, until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the splash with the permissions granted and returns the intent it leaves with. */
    public static Intent throughSplash() {
        grantPermissions();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return nextStarted(splash);
    }
}
