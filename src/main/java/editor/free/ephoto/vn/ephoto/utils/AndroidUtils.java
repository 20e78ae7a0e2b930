/*
 * Static helpers whose only state is the cached version code and one shared Random. Country,
 * location and rating checks read stored preferences through PrefUtils. The package helpers go
 * through PackageManager and startActivity. createRequestKey builds a per-request hash from the
 * package name and a timestamp. getVersionCode calls init itself, so it works even before any
 * screen has run init.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Device, locale, package and unit helpers shared by screens, widgets and the request headers.
 */
public final class AndroidUtils {

    /**
     * One generator shared by every randomInt call.
     */
    private static final Random random = new Random();

    /**
     * The app's version code as sent with every request; read once by init.
     */
    private static String versionCode;

    private AndroidUtils() {
    }

    /**
     * Reads once what stays fixed for the life of the process (the version code). Called by the
     * application and again by every screen; only the first call reads.
     */
    public static void init(Context context) {
        if (versionCode == null) {
            try {
                // The integer version code is kept as a string, since it is sent as a header
                // value.
                versionCode = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // A lookup failure still leaves a value, so the request headers always get one.
                versionCode = "0";
            }
        }
    }

    /**
     * The country code that the splash screen stored from the location lookup ("unknow" until
     * one was stored).
     */
    public static String getCountryCode(Context context) {
        return PrefUtils.getInstance(context).getCountryCode();
    }

    /**
     * The location sent to the web pages: the stored country code, as getCountryCode.
     */
    public static String getLocation(Context context) {
        return getCountryCode(context);
    }

    /**
     * The language of the app's current configuration, e.g. "en" or "vi".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The same language code as getLanguage.
     */
    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    public static String getVersionCode(Context context) {
        init(context);
        return versionCode;
    }

    /**
     * Maker and model, e.g. "Samsung SM-G930F"; the model alone when it already starts with the
     * maker's name.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison ignores case, e.g. maker "HTC" and model "HTC One" give "HTC One", not
        // "HTC HTC One".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * The IBRA-KEY header: the MD5 of the app's package name followed by the request's
     * IBRA-TIMESTAMP value, as 32 lowercase hex digits. It changes with every timestamp, and the
     * server can recompute it from the two.
     */
    public static String createRequestKey(Context context, String timestamp) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
        // The package name and timestamp are joined with no separator and encoded as UTF-8, so the
        // bytes, and so the key, do not depend on the device's default charset.
        byte[] hash = digest.digest((context.getPackageName() + timestamp).getBytes(Charset.forName("UTF-8")));
        StringBuilder key = new StringBuilder();
        for (byte b : hash) {
            // Masking maps the signed byte to 0..255, so every byte gives exactly two digits, e.g.
            // -1 gives "ff" and 10 gives "0a".
            key.append(String.format("%02x", b & 0xff));
        }
        return key.toString();
    }

    public static void openLink(Context context, String url) {
        // There is no fallback here: when no app handles the URL, startActivity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the package's store listing; falls back to the web listing when no app handles
     * market: links.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app opens market: links.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Starts the installed package's launcher activity. Returns false, starting nothing, when the
     * package is not installed or has no launcher activity.
     */
    public static boolean launchApp(Context context, String packageName) {
        // PackageManager returns null both for a missing package and for one without a launcher
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * True once the count of finished images has reached the target count. The target starts at
     * 1, "no" sets it to 15 and "later" to 10 (both restart the count), and -1 (the user went to
     * the store, or agreed to rate) means never.
     */
    public static boolean shouldShowRateView(Context context) {
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        // A negative target turns the prompt off for good. Otherwise, e.g. with target 10, 9
        // finished images give false and 10 give true.
        int needed = prefUtils.getNumberTimeNeedToShowRate();
        if (needed < 0) {
            return false;
        }
        return prefUtils.getNumberTimeFinishCreateImage() >= needed;
    }

    /**
     * Rounded to the nearest pixel, e.g. 2 dp at density 3 gives 6 px.
     */
    public static int dpToPx(Context context, double dp) {
        // Math.round rounds halves up, e.g. 0.5 dp at density 3 is 1.5 and gives 2 px, where a
        // cast would give 1.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(int px, Activity activity) {
        // Float division with no rounding, e.g. 5 px at density 2 gives 2.5 dp.
        return px / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * {width, height} of the activity's display in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max must not be below min, or nextInt gets a bound of 0 or less and throws. For example,
        // randomInt(3, 5) draws nextInt(3), i.e. 0..2, and returns 3..5.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The id of the app's drawable with this name, or 0 when there is none.
     */
    public static int getDrawableWithName(Context context, String name) {
        // Looked up by name at run time, so a misspelt name yields 0 rather than a build error.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Ads are off for a user who paid to remove them (MainApplication's premium state).
     */
    public static boolean isAdDisabled(Context context) {
        return MainApplication.isAdFree();
    }
}
