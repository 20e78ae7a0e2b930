/*
 * Value object built only inside this package, since the constructor is package-private; callers
 * just read its type and SKU.
 */
package editor.free.ephoto.vn.ephoto.commons.billing.util;

/**
 * 인앱결제 구매 한 건. 상품종류(ITEM_TYPE_SUBS 등)와 SKU.
 */
public class Purchase {
    String mItemType;
    String mSku;

    Purchase(String itemType, String sku) {
        mItemType = itemType;
        mSku = sku;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }
}
