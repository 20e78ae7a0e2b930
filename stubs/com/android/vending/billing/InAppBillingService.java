/*
 * Stand-in for Google Play's in-app billing service (the Play Store's IInAppBillingService), not
 * the real store: it answers unpaid. Billing is supported, the user owns nothing, and every
 * purchase request ends as not bought (user cancelled). Only a test's own call to
 * recordPurchaseForTest makes a SKU owned, and only a test's own call to putOnSaleForTest makes
 * the next purchase request of a SKU end as bought.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InAppBillingService {
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> ownedSkus = new LinkedHashSet<>();
    private static final Set<String> onSaleSkus = new LinkedHashSet<>();

    private InAppBillingService() {
    }

    public static int isBillingSupported() {
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * The SKUs the user owns: only those a test recorded.
     */
    public static List<String> getPurchases() {
        return new ArrayList<>(ownedSkus);
    }

    /**
     * Nothing is bought here: every request is answered as cancelled by the user, except the first
     * request of a SKU a test put on sale, which is bought and owned from then on.
     */
    public static int buy(String sku) {
        if (onSaleSkus.remove(sku)) {
            ownedSkus.add(sku);
            return BILLING_RESPONSE_RESULT_OK;
        }
        return BILLING_RESPONSE_RESULT_USER_CANCELED;
    }

    /**
     * For tests only: the next purchase request of sku ends as bought.
     */
    public static void putOnSaleForTest(String sku) {
        onSaleSkus.add(sku);
    }

    /**
     * For tests only: the user owns sku from now on, as if it had been bought earlier.
     */
    public static void recordPurchaseForTest(String sku) {
        ownedSkus.add(sku);
    }

    /**
     * For tests only: forgets every purchase and sale a test recorded, as they outlive a test.
     */
    public static void clearPurchasesForTest() {
        ownedSkus.clear();
        onSaleSkus.clear();
    }
}
