/*
 * Holds process-wide state in static fields, so any screen, widget or service can read it without
 * a reference to the Application object. onCreate sets up AndroidUtils and the analytics tracker.
 * The billing flow writes the premium flag, and three equivalent getters read it.
 * setNativeAdsManager is the one place where the three ad flags turn true, all together, once
 * Facebook ads exist. Comparing the install's package with the code's own package tells the full
 * app from a satellite build.
 */
package editor.free.ephoto.vn.ephoto;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

/**
 * The application class. It holds the state that screens, widgets and services share for the
 * life of the process: the premium flag, the ad flags, the preloaded native ads and the
 * analytics tracker.
 */
public class MainApplication extends Application {

    /**
     * The code's own package. Installed under this id, the app is the full Ephoto app; a build
     * under another application id (such as this themed frame app) is a satellite of it.
     */
    private static final String EPHOTO_PACKAGE = MainApplication.class.getPackage().getName();

    /**
     * Property id passed to newTracker in onCreate; the tracker reports under it.
     */
    private static final String TRACKING_ID = "YOUR_GA_TRACKING_ID";

    /**
     * Set from the billing check (splash) and from the subscribe screen; false until then.
     */
    private static boolean premium = false;

    /**
     * Set once LoadFBNativeAdService has preloaded native ads: effect and category lists may then
     * place an ad from their first page on.
     */
    public static boolean adsReady = false;

    /**
     * The popular list's name for adsReady; set together with it.
     */
    public static boolean showFirstPageAd = false;

    /**
     * The native ad widgets show Facebook native ads when true, AdMob express ads otherwise. It
     * turns true when Facebook ads have been preloaded, so the Facebook widgets have an ad to show.
     */
    public static boolean useFacebookAds = false;

    /**
     * Null until setNativeAdsManager runs, and replaced rather than merged on every later call.
     */
    private static AdPreloader adPreloader;

    private static NativeAppInstallAd nativeAppInstallAd;

    private static NativeContentAd nativeContentAd;

    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, service or receiver of the process is
        // created, so AndroidUtils is ready before they use it.
        AndroidUtils.init(this);
        // Built from the GoogleAnalytics singleton for this context; every caller of getTracker
        // shares this one tracker.
        tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
    }

    /**
     * Only the stored flag changes and no listener is told, so readers see the new value on their
     * next call.
     */
    public static void setPremium(boolean isPremium) {
        premium = isPremium;
    }

    /**
     * The premium state: the user has paid, so no ads are shown.
     */
    public static boolean isAdFree() {
        return premium;
    }

    /**
     * The premium state, as isAdFree.
     */
    public static boolean isProUser() {
        return premium;
    }

    /**
     * The premium state, as isAdFree.
     */
    public static boolean isProVersion() {
        return premium;
    }

    /**
     * True for the full Ephoto app (installed under the code's own package): five tabs with the
     * event tab, search and reminder. A satellite build keeps the four plain tabs.
     */
    public static boolean isExtendedMode(Context context) {
        // Compares the installed application id with the Java package: an install with the id
        // editor.free.ephoto.vn.ephoto gets true, and any other id gets false, whatever its code
        // package.
        return EPHOTO_PACKAGE.equals(context.getPackageName());
    }

    /**
     * Only the full Ephoto app has effects of its own; a satellite build lists the effects of
     * the other apps' categories.
     */
    public static boolean hasOwnEffects(Context context) {
        // Uses the same comparison as isExtendedMode, so the two always agree for one install.
        return EPHOTO_PACKAGE.equals(context.getPackageName());
    }

    /**
     * Null until onCreate has run.
     */
    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Keeps the Facebook ads LoadFBNativeAdService preloaded and switches the lists and ad
     * widgets over to them.
     */
    public static void setNativeAdsManager(NativeAdsManager nativeAdsManager) {
        // Wraps the manager in a new preloader on every call; nothing in this class sets the three
        // flags back to false.
        adPreloader = new AdPreloader(nativeAdsManager);
        adsReady = true;
        showFirstPageAd = true;
        useFacebookAds = true;
    }

    /**
     * The preloaded Facebook ads, or null while none have been loaded.
     */
    public static AdPreloader getAdPreloader() {
        return adPreloader;
    }

    public static void setNativeAppInstallAd(NativeAppInstallAd ad) {
        nativeAppInstallAd = ad;
    }

    public static void setNativeContentAd(NativeContentAd ad) {
        nativeContentAd = ad;
    }

    /**
     * Hands out the preloaded Facebook native ads, the next one on every call.
     */
    public static class AdPreloader {
        /**
         * The manager decides which ad comes next; this class keeps no index of its own.
         */
        private final NativeAdsManager nativeAdsManager;

        /**
         * Package-private, so only setNativeAdsManager builds one and a preloader always wraps a
         * manager given there.
         */
        AdPreloader(NativeAdsManager nativeAdsManager) {
            this.nativeAdsManager = nativeAdsManager;
        }

        public NativeAd getNativeAd() {
            // Each call advances the manager, so widgets that call in turn get successive ads
            // rather than one shared ad.
            return nativeAdsManager.nextNativeAd();
        }
    }
}
