/*
 * Robolectric tests of ad handling for a user without premium, run against the local app server
 * that TestSupport starts. The first test goes through the splash and runs the native-ad preload
 * service the splash started. It then opens the timeline and checks that the banner and the effect
 * lists hold no ad while the no-ads action stays visible. The second test starts the AdMob
 * services directly and reads their requests back from the log.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import editor.free.ephoto.vn.ephoto.service.LoadAdmobInterstitialService;
import editor.free.ephoto.vn.ephoto.service.LoadAdmobNativeAdService;
import editor.free.ephoto.vn.ephoto.service.LoadFBNativeAdService;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectItemView;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** Unpaid, the timeline asks for its ads; with no ad to fill them, it shows none. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void timelineShowsNoAdWhenNoneFills() throws Exception {
        AppServer server = TestSupport.startServer();
        Intent next = TestSupport.throughSplash();
        // The splash starts the native-ad preload once the ad settings are stored.
        Intent preload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoadFBNativeAdService.class.getName(), preload.getComponent().getClassName());
        // Robolectric only records a started service and does not run it, so the preload is built
        // and its onStartCommand called here on the test thread.
        Robolectric.buildService(LoadFBNativeAdService.class, preload).create().startCommand(0, 1);

        Activity timeline = Robolectric.buildActivity(TimelineActivity.class, next).setup().get();
        View root = timeline.getWindow().getDecorView();
        // An effect card on screen means the effect list has loaded from the server, so the ad
        // checks below see the settled screen and not one still loading.
        TestSupport.waitFor(() -> !TestSupport.findViews(root, EffectItemView.class).isEmpty());
        ViewGroup banner = timeline.findViewById(R.id.bannerView);
        List<AdView> bannerAds = TestSupport.findViews(banner, AdView.class);
        // The banner still holds exactly one AdView, but with no ad loaded that view has no
        // children and the banner takes no height.
        assertEquals(1, bannerAds.size());
        assertEquals(0, bannerAds.get(0).getChildCount());
        assertEquals(0, banner.getHeight());
        // Every list backed by a ListEffectAdapter must report no ad row; other RecyclerViews on
        // the screen are skipped.
        for (RecyclerView list : TestSupport.findViews(root, RecyclerView.class)) {
            if (list.getAdapter() instanceof ListEffectAdapter) {
                assertFalse(((ListEffectAdapter) list.getAdapter()).hasAdItem());
            }
        }
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.actionNoAds).getVisibility());
        TestSupport.stopServer(server);
    }

    /**
     * The AdMob native preload asks for the app id and unit that the ad settings store; the interstitial
     * service takes the null intent of a sticky restart.
     */
    @Test
    public void admobServicesUseStoredAdSettings() throws Exception {
        AppServer server = TestSupport.startServer();
        TestSupport.throughSplash();
        Robolectric.buildService(LoadAdmobNativeAdService.class).create().startCommand(0, 1);
        // The first MobileAds and AdLoader log lines carry the app id and the native unit read
        // from the stored settings, so only the end and the start of each message are checked.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").get(0).msg.endsWith("stand-in-app"));
        assertTrue(ShadowLog.getLogsForTag("AdLoader").get(0).msg.startsWith("loadAd stand-in-native-large "));

        // onStartCommand is called with a null intent, as happens on a sticky restart, and the
        // test passes as long as nothing throws.
        Robolectric.buildService(LoadAdmobInterstitialService.class).create().get().onStartCommand(null, 0, 1);
        TestSupport.stopServer(server);
    }
}
