/*
 * Every public method forwards to record with a fixed event label, so each kind of event has one
 * named entry point. Nothing is sent anywhere; the event only reaches the debug log through
 * LogUtils.log.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;

/**
 * Usage events of the app. Each method names one kind of event and records it with the value
 * the caller passes (a button, a screen, a category name ...) through LogUtils under the tag
 * "FacebookAnalytics", as "&lt;event&gt;: &lt;value&gt;".
 */
public final class FacebookAnalyticsUtils {

    /**
     * Shared tag, so every event can be filtered from the log together.
     */
    private static final String TAG = "FacebookAnalytics";

    private FacebookAnalyticsUtils() {
    }

    public static void logClickEvent(Context context, String value) {
        record("click", value);
    }

    public static void logDrawerEvent(Context context, String value) {
        record("drawer", value);
    }

    public static void logEffectDetailEvent(Context context, String value) {
        record("effect_detail", value);
    }

    /**
     * A free-form event: the value itself is the event name.
     */
    public static void logEvent(Context context, String value) {
        record("event", value);
    }

    public static void logScreenEvent(Context context, String value) {
        record("screen", value);
    }

    public static void logReminderEvent(Context context, String value) {
        record("reminder", value);
    }

    public static void logPromoteEvent(Context context, String value) {
        record("promote", value);
    }

    public static void logCategoryClick(Context context, String categoryName) {
        record("category_click", categoryName);
    }

    public static void logSuggestAppClick(Context context, String categoryName) {
        record("suggest_app_click", categoryName);
    }

    /**
     * The product may be null when the installed package named none.
     */
    public static void logProductInstalled(Context context, String product) {
        record("product_installed", product);
    }

    private static void record(String event, String value) {
        // String concatenation writes a null value as "null", e.g. logProductInstalled(context,
        // null) logs "product_installed: null".
        LogUtils.log(TAG, event + ": " + value);
    }
}
