/*
 * Preloads one AdMob native ad in the background, using the app id and ad unit code from the
 * stored native large advertise setting. Either an app install ad or a content ad may come back.
 * Whichever arrives is handed to MainApplication's static setter, and the service then stops. It
 * also stops on a load failure, or when the setting or its ids are empty.
 */
package editor.free.ephoto.vn.ephoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

public class LoadAdmobNativeAdService extends Service {
    private final String logTag = LoadAdmobNativeAdService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log(logTag, "onStartCommand");
        loadNativeAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadNativeAd() {
        LogUtils.log(logTag, "process");
        AdvertiseItem advertiseItem = PrefUtils.getInstance(LoadAdmobNativeAdService.this).getNativeLargeAdvertise();
        // Without a native large advertise setting there is nothing to load, so the service stops
        // at once.
        if (advertiseItem == null) {
            LogUtils.log(logTag, "advertiseItem == null");
            stopSelf();
        } else {
            final String appId = advertiseItem.getApp_id();
            final String code = advertiseItem.getCode();
            LogUtils.log(logTag, "appId: " + appId);
            LogUtils.log(logTag, "appCode: " + code);
            // Both values must be non-empty; an empty app id or code stops the service before the
            // SDK is touched.
            if (code.equals("") || appId.equals("")) { // ko co thong tin de show ads
                stopSelf();
                return;
            }

            // The SDK is initialized with the stored app id before the loader is built.
            MobileAds.initialize(this, appId);

            // The stored code serves as the ad unit id that the loader requests from.
            AdLoader.Builder builder = new AdLoader.Builder(this, code);

            // Registering both listeners lets the request accept either native format, and each
            // listener stores its ad in a separate MainApplication slot.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    LogUtils.log(logTag, "finish load ad install");
                    MainApplication.setNativeAppInstallAd(ad);
                    stopSelf();
                }
            });

            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    LogUtils.log(logTag, "finish load ad content");
                    MainApplication.setNativeContentAd(ad);
                    stopSelf();
                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            // The options go on the builder before build(), since the built AdLoader carries the
            // settings it was built with.
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    LogUtils.log(logTag, "Failed to load native ad: "
                            + errorCode);
                    stopSelf();
                }
            }).build();

            // A default AdRequest with no extra targeting starts the load, and the result arrives
            // later in one of the callbacks above.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
