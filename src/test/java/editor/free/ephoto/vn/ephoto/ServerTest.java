package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.CreateImage;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.ui.model.network.UploadImageToServer;
import stubserver.AppServer;

/** The stand-in server as the app's Retrofit interfaces reach it through AppClient and the setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest {
    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    /** The popular list, 20 a page: two full pages, the rest, then an empty page; no effect twice. */
    @Test
    public void listsComeInPagesOfTwenty() throws Exception {
        int[] sizes = new int[4];
        Set<String> ids = new HashSet<>();
        for (int page = 1; page <= 4; page++) {
            EffectItem[] effects = popular(page);
            sizes[page - 1] = effects.length;
            for (EffectItem effect : effects) {
                assertTrue(effect.getId(), ids.add(effect.getId()));
            }
        }
        assertEquals("[20, 20, 8, 0]", Arrays.toString(sizes));
    }

    /** Two pictures uploaded as the app sends them; the created image holds each in its half. */
    @Test
    public void createdImageIsDrawnFromTheUploads() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            UploadImageEntity upload = AppClient.getClient(context).create(UploadImageToServer.class)
                    .uploadImageV2(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT))
                    .toBlocking().first();
            assertTrue(upload.getInfo(), upload.isSuccess());
            urls.add(upload.getImage());
        }

        // e35, Love Couple Billboard: two picture inputs side by side, no text.
        UploadImageEntity result = AppClient.getClient(context).create(CreateImage.class)
                .uploadImageV2("e35", new ArrayList<>(), urls, "480").toBlocking().first();
        assertTrue(result.getInfo(), result.isSuccess());
        Bitmap image;
        try (InputStream in = new URL(result.getImage()).openStream()) {
            image = BitmapFactory.decodeStream(in);
        }
        assertEquals(480, image.getWidth());
        int left = image.getPixel(120, image.getHeight() / 2);
        int right = image.getPixel(360, image.getHeight() / 2);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Integer.toHexString(right), Color.blue(right) > 200 && Color.red(right) < 60);
    }

    private EffectItem[] popular(int page) throws Exception {
        return AppClient.getClient(context).create(GetListEffect.class)
                .getListPopularEffect("" + page).execute().body().getEffect_list();
    }
}
