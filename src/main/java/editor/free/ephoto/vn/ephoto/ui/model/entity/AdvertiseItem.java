/*
 * Holds one advertisement placement record and a table of placement ID constants grouped by ad
 * network and screen. Gson fills the instance fields from JSON by matching field names. Some
 * groups have a constant without a suffix, such as TYPE_ADMOB_NATIVE_SMALL, that is an alias of
 * one of the suffixed variants, so code reading the alias gets that variant's value.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import com.google.gson.annotations.SerializedName;

public class AdvertiseItem {
    /**
     * Each ID string is an opaque value to be used as a whole; the CAKE and TEXT suffixes give two
     * separate IDs for the same kind of placement.
     */
    public static final String TYPE_ADMOB_NATIVE_SMALL_SERVER2_CAKE = "58a440f02ea7b9ed2b8bbd96";
    public static final String TYPE_ADMOB_NATIVE_SMALL_SERVER2_TEXT = "58881bffffcc8349328b4829";
    /**
     * Alias of the TEXT variant; repointing it at the CAKE constant would change the value for
     * every reference to TYPE_ADMOB_NATIVE_SMALL at once.
     */
    public static final String TYPE_ADMOB_NATIVE_SMALL = TYPE_ADMOB_NATIVE_SMALL_SERVER2_TEXT;

    public static final String TYPE_ADMOB_NATIVE_MEDIUM_SERVER2_CAKE = "58a440f92ea7b9c5108bb4b7";
    public static final String TYPE_ADMOB_NATIVE_MEDIUM_SERVER2_TEXT = "58881c05ffcc8367288b4abb";
    public static final String TYPE_ADMOB_NATIVE_MEDIUM = TYPE_ADMOB_NATIVE_MEDIUM_SERVER2_TEXT;

    public static final String TYPE_ADMOB_NATIVE_LARGE_SERVER2_CAKE = "58a441092ea7b9e62b8bbd2d";
    public static final String TYPE_ADMOB_NATIVE_LARGE_SERVER2_TEXT = "58a15eac2ea7b947028b7dd1";
    public static final String TYPE_ADMOB_NATIVE_LARGE = TYPE_ADMOB_NATIVE_LARGE_SERVER2_TEXT;

    public static final String TYPE_ADMOB_BANNER_SMALL_SERVER_2_CAKE = "58a440d42ea7b9f02b8bbd62";
    public static final String TYPE_ADMOB_BANNER_SMALL_SERVER_2_TEXT = "5820303ac6649669068b456b";
    public static final String TYPE_ADMOB_BANNER_SMALL = TYPE_ADMOB_BANNER_SMALL_SERVER_2_TEXT;

    public static final String TYPE_FAN_TIMELINE_SERVER2_CAKE = "5a2df4292ea7b92a728b895c";
    public static final String TYPE_FAN_TIMELINE_SERVER2_TEXT = "5a2f583c2ea7b9a3718bac22";
    public static final String TYPE_FAN_TIMELINE_EPHOTO = "5a61ccca2ea7b9036c8bf1b7";
    /**
     * Unlike the AdMob groups, the FAN timeline constant holds its own value rather than aliasing
     * one of the suffixed variants above it.
     */
    public static final String TYPE_FAN_TIMELINE = "5a1cda8e2ea7b94c448c9fb3";

    // Detail effect
    public static final String TYPE_FAN_EFFECT_DETAIL_SERVER2_CAKE = "5a2df45c2ea7b9b7718b88d6";
    public static final String TYPE_FAN_EFFECT_DETAIL_SERVER2_TEXT = "5a2f58292ea7b94a728bac2a";
    public static final String TYPE_FAN_EFFECT_DETAIL_EPHOTO = "5a61cce52ea7b973088c7b69";
    public static final String TYPE_FAN_EFFECT_DETAIL = "5a1cda852ea7b966028d6d0c";

    // Loading
    public static final String TYPE_FAN_LOADING_SERVER2_CAKE = "";
    public static final String TYPE_FAN_LOADING_SERVER2_TEXT = "";
    public static final String TYPE_FAN_LOADING = "5a374a362ea7b978028c958a";

    public static final String TYPE_ADX_FULLSCREEN_SERVER2_TEXT = "58f1ab252ea7b90e2f8b4850";
    public static final String TYPE_ADX_FULLSCREEN = "58f1ab3c2ea7b9392e8b4861";

    // Fullscreen
    public static final String TYPE_ADMOB_FULLSCREEN_SERVER2_CAKE = "5a2df5ad2ea7b990718b892c";
    public static final String TYPE_ADMOB_FULLSCREEN_SERVER2_TEXT = "5820301cc6649667068b456a";
    /**
     * Same alias pattern as the native and banner groups: the constant without a suffix resolves
     * to the TEXT variant.
     */
    public static final String TYPE_ADMOB_FULLSCREEN = TYPE_ADMOB_FULLSCREEN_SERVER2_TEXT;

    // Banner small ADX
    public static final String TYPE_ADX_BANNER_SMALL_SERVER_2_TEXT = "58f1ab3c2ea7b9392e8b4861";
    public static final String TYPE_ADX_BANNER_SMALL = TYPE_ADX_BANNER_SMALL_SERVER_2_TEXT;

    /**
     * Short lowercase labels for the two ad networks that these constants are grouped under.
     */
    public static final String AD_ADMOB = "admob";
    public static final String AD_ADX = "adx";
    /**
     * The annotation names the same JSON key as the field, so Gson maps "name" here exactly as it
     * would without the annotation.
     */
    @SerializedName("name")
    private String name;
    /**
     * These fields rely on Gson's default naming, so their snake_case names must match the JSON
     * keys exactly. The fields are declared private, and type has no getter or setter. code starts
     * as an empty string, so getCode returns non-null until something sets it to null.
     */
    private String type_id, app_id, ad_brand, code = "", type;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAd_brand() {
        return ad_brand;
    }

    public void setAd_brand(String ad_brand) {
        this.ad_brand = ad_brand;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
