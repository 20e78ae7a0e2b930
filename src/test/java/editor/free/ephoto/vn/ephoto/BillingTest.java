/*
 * Tests the premium subscription flow through InAppBillingService. By default the service owns and
 * sells nothing, and its ForTest methods let a test put a product on sale or record one as bought.
 * Each test runs with the local app server. The splash, the Pro screen's Try button and the
 * timeline are checked for the premium flag, toasts, the next activity and the absence of ads.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import editor.free.ephoto.vn.ephoto.commons.billing.BillingUseCase;
import editor.free.ephoto.vn.ephoto.ui.activity.EphotoProSubscribeActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuProVersionItemView;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The premium subscription against the unpaid store stand-in, and with a purchase or sale a test recorded. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
        // Recorded purchases and the premium flag are static state, so both are reset here;
        // otherwise they would carry into the next test.
        InAppBillingService.clearPurchasesForTest();
        MainApplication.setPremium(false);
    }

    /** The splash waits for the store's answer; unpaid turns premium off and goes on to the timeline. */
    @Test
    public void splashOnUnpaidStoreClearsPremiumAndOpensTimeline() {
        // Premium starts on so the test can see the splash turn it off.
        MainApplication.setPremium(true);
        Intent next = TestSupport.throughSplash();
        assertEquals(TimelineActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MainApplication.isProUser());
    }

    /** Try on the Pro screen shows the progress while the store answers, then purchase_failed. */
    @Test
    public void tryOnUnpaidStoreShowsPurchaseFailed() {
        Activity pro = Robolectric.buildActivity(EphotoProSubscribeActivity.class).setup().get();
        pro.findViewById(R.id.btn_try).performClick();
        // Running the looper also lets ButterKnife take clicks again (its debounce flag is static).
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The latest dialog is the purchase progress, which must already be dismissed once the
        // store has answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertEquals(pro.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(MainApplication.isProUser());
    }

    /** A sale a test asked for: Try buys it, says so, turns premium on and starts the app again from the splash. */
    @Test
    public void tryOnSaleBuysAndRestartsFromSplash() {
        // Putting the premium product on sale is what lets Try finish a purchase in the next
        // steps.
        InAppBillingService.putOnSaleForTest(BillingUseCase.SKU_PREMIUM);
        Activity pro = Robolectric.buildActivity(EphotoProSubscribeActivity.class).setup().get();
        pro.findViewById(R.id.btn_try).performClick();
        // nextStarted waits for the activity the purchase opens, which is the splash again.
        Intent next = TestSupport.nextStarted(pro);
        assertEquals(pro.getString(R.string.finish_purchase_monthly), ShadowToast.getTextOfLatestToast());
        assertTrue(MainApplication.isProUser());
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An owned subscription: premium on, no ad requested or offered, no Pro row in the drawer. */
    @Test
    public void recordedPurchaseMakesPremiumWithoutAds() {
        // The purchase is recorded before the splash runs, so the store reports it owned when the
        // splash asks.
        InAppBillingService.recordPurchaseForTest(BillingUseCase.SKU_PREMIUM);
        Intent next = TestSupport.throughSplash();
        assertTrue(MainApplication.isProUser());
        Activity timeline = Robolectric.buildActivity(TimelineActivity.class, next).setup().get();
        View root = timeline.getWindow().getDecorView();
        // Menu rows on screen show the timeline has finished building, so the checks for missing
        // ads are not made too early.
        TestSupport.waitFor(() -> !TestSupport.findViews(root, MenuItemView.class).isEmpty());
        // With premium the banner container holds no AdView at all, unlike the unpaid case, where
        // it holds one empty AdView.
        assertEquals(0, ((ViewGroup) timeline.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(View.GONE, timeline.findViewById(R.id.actionNoAds).getVisibility());
        assertTrue(TestSupport.findViews(root, MenuProVersionItemView.class).isEmpty());
    }
}
