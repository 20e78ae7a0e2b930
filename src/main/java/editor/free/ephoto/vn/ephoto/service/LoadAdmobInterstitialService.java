package editor.free.ephoto.vn.ephoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.ads.InterstitialAd;

public class LoadAdmobInterstitialService extends Service {

    private final String logTag = LoadAdmobInterstitialService.class.getSimpleName();

    private InterstitialAd interstitialAd;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a nonzero "data" extra does anything. A missing extra reads as 0 and is ignored, and
        // so does the null intent of a sticky restart.
        if (intent != null && intent.getIntExtra("data", 0) != 0) {
            showInterstitialOrFinish();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        } else {
            // Otherwise the finish broadcast is sent straight away.
            sendFinishBroadcast();
        }
    }

    private void sendFinishBroadcast() {
        Intent intent = new Intent("editor.free.ephoto.vn.finish_interstitial");
        sendBroadcast(intent);
    }
}
