/*
 * Wraps IabHelper for one screen. onCreate sets billing up; when that works, it registers for the
 * store's purchase broadcasts and queries the inventory. purchase starts the subscription flow,
 * and onDestroy drops the broadcast receiver. Every outcome goes to the screen's BillingCallback,
 * and onBillingChecked carries the premium answer from either a check or a successful purchase.
 * mHelper exists only after onCreate, so purchase and checkPremium need onCreate to have run
 * first.
 */
package editor.free.ephoto.vn.ephoto.commons.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.commons.billing.util.IabBroadcastReceiver;
import editor.free.ephoto.vn.ephoto.commons.billing.util.IabHelper;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

/**
 * Checks and buys the monthly premium subscription for one screen. The screen calls onCreate from
 * its own onCreate and onDestroy from its own onDestroy; everything in between is reported through
 * BillingCallback. Premium is true only while the store's inventory holds SKU_PREMIUM.
 */
public class BillingUseCase implements IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Store product id that the inventory check looks for and that purchase buys.
     */
    public static final String SKU_PREMIUM = "premium_monthly";
    /**
     * Sent by the store when purchases change outside the app; the subscription is checked again.
     */
    static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private final String tag = BillingUseCase.class.getSimpleName();
    private final Activity mActivity;
    private final BillingCallback mCallback;
    private IabHelper mHelper;
    /**
     * Non-null only between a successful setup and onDestroy; the null check in onDestroy relies
     * on this.
     */
    private IabBroadcastReceiver mBroadcastReceiver;

    /**
     * A screen overrides the calls it waits for; the ones with a default body are optional.
     */
    public interface BillingCallback {
        /**
         * The subscription was checked (also false when billing could not be set up), or bought.
         */
        void onBillingChecked(boolean isPremium);

        void onBillingPurchaseFailed();

        void onBillingPurchaseSucceeded();

        default void onBillingSetupFinished() {
        }

        /**
         * The check found the subscription already owned.
         */
        default void onBillingRestored() {
        }

        /**
         * A purchase request is going to the store; the screen shows its progress.
         */
        default void applyStatusBarColor() {
        }

        /**
         * The store has answered the purchase request; the screen hides its progress.
         */
        default void startRegistrationService() {
        }
    }

    public BillingUseCase(Activity activity, BillingCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * onBillingChecked always follows, so a screen waiting for it is never left waiting.
     */
    public void onCreate(Bundle savedInstanceState) {
        mHelper = new IabHelper();
        // IabHelper calls the listener from inside startSetup, so this lambda has finished before
        // onCreate returns.
        mHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                LogUtils.log(tag, "billing setup failed: " + result.getMessage());
                // A failed setup reports non-premium and stops there: no receiver is registered
                // and no inventory is queried.
                mCallback.onBillingChecked(false);
                return;
            }
            mCallback.onBillingSetupFinished();
            // The receiver is made only after setup worked, so onBroadcastReceived never reaches
            // checkPremium without mHelper.
            mBroadcastReceiver = new IabBroadcastReceiver(this);
            mActivity.registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_PURCHASES_UPDATED));
            checkPremium();
        });
    }

    public void onDestroy() {
        // Null after a failed setup or a previous onDestroy, so a second onDestroy, or one after a
        // failed setup, unregisters nothing.
        if (mBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    private void checkPremium() {
        // Premium means the inventory returns a purchase for SKU_PREMIUM; a null answer means not
        // premium.
        boolean isPremium = mHelper.queryInventory().getPurchase(SKU_PREMIUM) != null;
        mCallback.onBillingChecked(isPremium);
        // onBillingChecked always comes first, and onBillingRestored follows only when the answer
        // was true.
        if (isPremium) {
            mCallback.onBillingRestored();
        }
    }

    @Override
    public void onBroadcastReceived() {
        // Any purchases-changed broadcast runs the whole check again, so a subscription bought or
        // ended elsewhere reaches the screen through onBillingChecked.
        checkPremium();
    }

    /**
     * A failed or cancelled purchase leaves the premium state as it was.
     */
    public void purchase() {
        // applyStatusBarColor goes out before the request. startRegistrationService runs first in
        // the single answer, whatever the outcome, so each is matched by exactly one of the other.
        mCallback.applyStatusBarColor();
        mHelper.launchSubscriptionPurchaseFlow(SKU_PREMIUM, (result, info) -> {
            mCallback.startRegistrationService();
            if (result.isSuccess()) {
                // Reports premium straight from the purchase answer, without a fresh inventory
                // query.
                mCallback.onBillingChecked(true);
                mCallback.onBillingPurchaseSucceeded();
            } else {
                LogUtils.log(tag, "purchase failed: " + result.getMessage());
                mCallback.onBillingPurchaseFailed();
            }
        });
    }

    /**
     * Nothing to handle: the store answers a purchase request directly and opens no screen of its
     * own, so no result belongs to a request started here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
