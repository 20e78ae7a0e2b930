package editor.free.ephoto.vn.ephoto.commons.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 인앱결제 정보를 넣기 위한 클라스, SkuDetails와 Purchase형식
 */
public class Inventory {

    /**
     * Both maps are keyed by SKU, so each SKU holds at most one details entry and one purchase.
     */
    Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    Map<String, Purchase> purchaseMap = new HashMap<>();

    /**
     * Package-private, so instances are created and filled only from within this package.
     */
    Inventory() {}

    /**
     * 지정한 SKU의 구매를 리턴한다. 구매정보가 없다면 null을 돌려준다.
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }



    /**
     * getItemType()이 주어진 값과 같은 구매들의 SKU 목록을 반환한다. 없다면 빈 목록을 돌려준다.
     */
    List<String> getPurchaseIdsForSku(String sku) {
        List<String> purchasesMap = new ArrayList<>();

        for (Purchase purchase : purchaseMap.values()) {
            if (purchase.getItemType().equals(sku)) {
                purchasesMap.add(purchase.getSku());
            }
        }

        return purchasesMap;
    }

    /**
     * SkuDetails를 SKU별로 추가한다. 같은 SKU가 이미 있다면 교체한다.
     */
    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getSku(), d);
    }

    /**
     * 주어진 구매를 인벤토리에 추가한다.
     * 같은 SKU의 구매가 이미 있다면 교체한다.
     */
    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
