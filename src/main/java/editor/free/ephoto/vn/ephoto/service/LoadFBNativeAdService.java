/*
 * Preloads a batch of Facebook Audience Network native ads in the background. Once they load, it
 * hands the NativeAdsManager to MainApplication's static setter. The service stops after the load
 * finishes or an error is reported.
 */
package editor.free.ephoto.vn.ephoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

public class LoadFBNativeAdService extends Service {

    private final String logTag = LoadFBNativeAdService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log(logTag, "onStartCommand");
        loadNativeAds();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadNativeAds() {
        AdvertiseItem fbAdvertise = PrefUtils.getInstance(this).getFanTimelineAdvertise();
        String placementId;
        // Without a stored FAN timeline advertise setting, the fixed literal placement id is used
        // instead.
        if (fbAdvertise != null) {
            placementId = fbAdvertise.getCode();
        } else {
            placementId = "YOUR_FB_PLACEMENT_ID";
        }
        // The third argument asks the manager for up to 10 ads for this placement in one load.
        final NativeAdsManager adsManager = new NativeAdsManager(this, placementId, 10);
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                LogUtils.log(logTag, "adLoaded : " + adsManager.a());

                // The manager is stored only when the running application is MainApplication;
                // otherwise nothing keeps the loaded ads.
                if (getApplication() instanceof MainApplication) {
                    MainApplication.setNativeAdsManager(adsManager);
                }

                stopSelf();
            }

            @Override
            public void onAdError(AdError adError) {
                LogUtils.log(logTag, "adError : " + adError.b());
                // An error leaves any manager previously set on MainApplication in place.
                stopSelf();
            }
        });
        adsManager.loadAds(NativeAd.MediaCacheFlag.f);
    }
}
