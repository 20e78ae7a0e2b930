/*
 * Runs the app from its manifest's launcher activity under Robolectric, with native graphics and a
 * fixed 360x640 dp xhdpi screen, so that views draw real pixels into bitmaps. start opens the
 * launcher, waits for the activity it starts, and opens that one too. Each screen goes through
 * open, which lets the main looper run for about three seconds of real time and then saves the
 * window as a PNG.
 */
package editor.free.ephoto.vn.ephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.AppServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): the host's part only. It starts the
 * stand-in server, launches the launcher activity of the manifest and follows the activities the
 * app itself starts, writing a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = TestSupport.startServer();
        TestSupport.grantPermissions();
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the first screen is whatever the manifest
        // marks as the launcher, not a class named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(intent, "1-splash.png");
        open(TestSupport.nextStarted(splash), "2-timeline.png");
        server.stop();
    }

    /** Opens the activity an intent names, lets its work settle and writes its screen. */
    private static Activity open(Intent intent, String name) throws Exception {
        // The class is loaded from the intent's component name; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // The condition depends only on the wall clock, so the looper keeps turning, its clock
        // moving 100 ms each turn, until three real seconds have passed.
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        writePng(activity, name);
        return activity;
    }

    private static void writePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has its laid-out size only after setup; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value of mkdirs is ignored, so a folder that already exists is reused and
        // earlier screens of the same name are overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name).getAbsolutePath());
    }
}
