/*
 * Talks to InAppBillingService through three calls that each answer at once. startSetup and
 * launchSubscriptionPurchaseFlow hand their outcome to the listener before returning, and
 * queryInventory builds an Inventory from the owned SKUs. Every purchase it makes or reports is
 * typed as a subscription.
 */
package editor.free.ephoto.vn.ephoto.commons.billing.util;

import com.android.vending.billing.InAppBillingService;

/**
 * 인앱결제 서비스(Play 스토어)와의 통신을 맡는다: 설정, 보유한 구매의 조회, 구매 요청.
 * 결제상품은 정기결제(subs)이다.
 */
public class IabHelper {
    /**
     * IabResult.isSuccess compares the store's response code with this value, so any other code
     * counts as a failure.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final String ITEM_TYPE_SUBS = "subs";

    // 설정이 끝났을때 호출
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    // 구매요청에 스토어가 응답했을때 호출. 구매하지 않았다면 info는 null
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * 스토어가 결제를 지원하는지 묻고 그 결과를 listener에 돌려준다.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        int response = InAppBillingService.isBillingSupported();
        listener.onIabSetupFinished(new IabResult(response, "Billing setup, response " + response));
    }

    /**
     * 사용자가 보유한 구매들을 담은 인벤토리를 돌려준다.
     */
    public Inventory queryInventory() {
        Inventory inventory = new Inventory();
        for (String sku : InAppBillingService.getPurchases()) {
            // Every owned SKU is recorded with the subscription type, whatever kind of product it
            // is.
            inventory.addPurchase(new Purchase(ITEM_TYPE_SUBS, sku));
        }
        return inventory;
    }

    /**
     * sku의 정기결제를 요청한다. 구매되었다면 그 구매를, 아니라면 null을 listener에 돌려준다.
     */
    public void launchSubscriptionPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        int response = InAppBillingService.buy(sku);
        IabResult result = new IabResult(response, "Purchase of " + sku + ", response " + response);
        // The Purchase is built from the requested sku alone, not from anything the store
        // returned.
        listener.onIabPurchaseFinished(result, result.isSuccess() ? new Purchase(ITEM_TYPE_SUBS, sku) : null);
    }
}
