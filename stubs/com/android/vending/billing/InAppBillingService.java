/*
 * Stand-in for Google Play's in-app billing service (the Play Store's IInAppBillingService), not
 * the real store: it answers unpaid. Billing is supported, the user owns nothing, and every
 * purchase request ends as not bought (user cancelled). Only a test's own call to
 * recordPurchaseForTest makes a SKU owned.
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
     * Nothing is bought here: every request is answered as cancelled by the user.
     */
    public static int buy(String sku) {
        return BILLING_RESPONSE_RESULT_USER_CANCELED;
    }

    /**
     * For tests only: the user owns sku from now on, as if it had been bought earlier.
     */
    public static void recordPurchaseForTest(String sku) {
        ownedSkus.add(sku);
    }

    /**
     * For tests only: forgets every purchase a test recorded, as the recorded SKUs outlive a test.
     */
    public static void clearPurchasesForTest() {
        ownedSkus.clear();
    }
}
