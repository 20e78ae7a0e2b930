/*
 * Opens EffectDetailActivity for one effect built from JSON, on a phone-sized screen, with the
 * test server running around each test. The first test picks a photo with the first list row's
 * button and answers the picker with a PNG file. It then follows that photo to the recent-photo
 * strip in the second row, to the PrefUtils recent list, and to EventBus unregistration when the
 * screen is destroyed. The second test checks that recreating the activity keeps the fragment it
 * restored.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.widget.RecentUsedPhotoItemView;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/**
 * The effect screen. Its recent-photo strip: a photo picked from the phone reaches it through EventBus
 * (NotificationRecentImageAdded) and is shown first, loaded by Glide. The phone-sized screen shows
 * the strip row below the input panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RecentUsedPhotoItemViewTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void pickedPhotoShowsFirstInTheStrip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The image URL points at the test server so the effect picture loads from it;
        // picture_input gives one 600×600 photo input.
        EffectItem effect = new Gson().fromJson("{\"id\":\"e01\",\"name\":\"Love Frame Roses\",\"image\":\""
                + server.baseUrl() + "img/effect-e01.png\",\"picture_input\":[{\"width\":600,\"height\":600}]}", EffectItem.class);
        ActivityController<EffectDetailActivity> screen = Robolectric.buildActivity(EffectDetailActivity.class,
                new Intent(context, EffectDetailActivity.class).putExtra("data", effect)).setup();
        Activity activity = screen.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Row 1 is the strip; it is awaited because the list lays out after setup.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        ViewGroup strip = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootView);
        // No thumbnail before a photo is picked.
        assertEquals(0, strip.getChildCount());

        // Row 0 holds the pick button, which starts an activity for a result.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pickPhotoButton).performClick();
        File photo = new File(context.getCacheDir(), "picked.png");
        // ImageIO is used because only a readable PNG file is needed, not an Android bitmap.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result answers the very intent the click started, carrying the file Uri as the
        // picked photo.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // One ImageView is added when the photo arrives; Glide sets its drawable later, hence the
        // second wait.
        TestSupport.waitFor(() -> strip.getChildCount() == 1);
        ImageView thumbnail = (ImageView) strip.getChildAt(0);
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null);
        // The strip shows the copy kept among the recent photos.
        List<RecentPhotoEntity> recent = PrefUtils.getInstance(context).getRecentPhotoEntities();
        assertEquals(1, recent.size());
        // The stored URL is a Uri whose path must exist on disk.
        assertTrue(new File(Uri.parse(recent.get(0).getImageUrl()).getPath()).exists());

        // Gone with its screen, the strip takes no more photos from the bus.
        RecentUsedPhotoItemView stripView = TestSupport.findViews(list, RecentUsedPhotoItemView.class).get(0);
        // The strip view was looked up while the list still held it, and is checked against
        // EventBus once the screen is destroyed.
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(stripView));
    }

    /** Recreated by the system, the screen keeps the fragment it restored. */
    @Test
    public void detailScreenKeepsRestoredFragment() {
        Context context = RuntimeEnvironment.getApplication();
        // No image here: this test needs only the fragment and its arguments.
        EffectItem effect = new Gson().fromJson("{\"id\":\"e01\",\"name\":\"Love Frame Roses\",\"picture_input\":[{\"width\":600,\"height\":600}]}", EffectItem.class);
        ActivityController<EffectDetailActivity> screen = Robolectric.buildActivity(EffectDetailActivity.class,
                new Intent(context, EffectDetailActivity.class).putExtra("data", effect)).setup();
        // The fragment in content_frame after the first setup, taken before recreate.
        Fragment restored = screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        screen.recreate();
        // assertSame needs the identical argument object, not just an equal one, after recreate.
        assertSame(restored.getArguments().getParcelable("data"),
                screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame).getArguments().getParcelable("data"));
    }
}
