/*
 * Holds one product's SKU, read through getSku.
 */
package editor.free.ephoto.vn.ephoto.commons.billing.util;

/**
 * 인앱결제 상품정보. Inventory는 SKU별로 보관한다.
 */
public class SkuDetails {
    String mSku;

    public String getSku() {
        return mSku;
    }
}
