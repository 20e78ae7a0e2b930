/*
 * Checks the theme path from service to screen: GetThemeService is run once, the theme it stores
 * is read back from PrefUtils, and the picture SplashScreenActivity shows is compared by colour
 * with the one the server serves. Native graphics make decodeStream and the shown bitmap hold real
 * pixels. The server is started and permissions granted before the test and the server stopped
 * after it, which also drops PrefUtils' statics, so the null check at the start holds on every
 * run.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

import editor.free.ephoto.vn.ephoto.service.GetThemeService;
import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** A new theme from the server: GetThemeService stores it once its picture loads, and the splash shows that picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void newThemeIsStoredAndShownBySplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fresh preferences have no theme, so this also shows that the theme found below was
        // stored by the service.
        assertNull(PrefUtils.getInstance(app).getTheme());
        // create followed by startCommand, with flags 0 and start id 1, drives onStartCommand once
        // as a system start would.
        Robolectric.buildService(GetThemeService.class).create().startCommand(0, 1);
        // The store happens only after the picture loads, so a stored theme also means the picture
        // could be fetched.
        TestSupport.waitFor(() -> PrefUtils.getInstance(app).getTheme() != null);
        String image = PrefUtils.getInstance(app).getTheme().getImage();
        assertEquals(server.baseUrl() + "img/theme-valentine.png", image);

        int themeColor;
        // The picture is fetched straight from the server to learn the colour it holds.
        try (InputStream in = new URL(image).openStream()) {
            themeColor = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        ImageView shown = Robolectric.buildActivity(SplashScreenActivity.class).setup().get().findViewById(R.id.imageView);
        // The ImageView gets a BitmapDrawable only once loading has finished; before that it holds
        // none or another kind of drawable.
        TestSupport.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The source's corner pixel is compared with the centre of the shown bitmap, so the two
        // need not match in size or scaling; hex strings make a failure show both ARGB values.
        assertEquals(Integer.toHexString(themeColor),
                Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
    }
}
