/*
 * Shows a full-screen splash image and then hands over to TimelineActivity once storage and camera
 * permissions are granted. onCreate starts several flows side by side: a country-code lookup that
 * only writes to prefs, a billing check whose onBillingChecked callback starts the ad-config
 * request, and the permission check that starts a 3-second timer. The flags adFinished,
 * delayElapsed and paused are the shared state. markAdFinished and navigateToTimeline each set
 * their own flag, and each opens the timeline only when the other flag is set and the activity is
 * in front. A denied permission shows a toast and closes the splash without navigating.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.commons.billing.BillingUseCase;
import editor.free.ephoto.vn.ephoto.service.LoadFBNativeAdService;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetAdverClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetLocationClient;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vn.ephoto.valentine.frame.R;

/**
 * Opens TimelineActivity only after both the 3-second delay and the ad request have finished.
 * Whichever finishes second does the navigation, or onResume when that was while the splash was
 * paused. The ad request starts only from onBillingChecked.
 */
public class SplashScreenActivity extends Activity implements BillingUseCase.BillingCallback {
    private final String tag = SplashScreenActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreate, so loadBackground must run after that call.
     */
    @Bind(R.id.imageView)
    ImageView mImageView;
    private BillingUseCase billingUseCase;
    /**
     * Set by markAdFinished once the ad request has answered, whether it succeeded or failed. It
     * stays false until onBillingChecked has started that request.
     */
    private boolean adFinished = false;
    /**
     * Set by navigateToTimeline when the delay ends, also while the activity is paused.
     */
    private boolean delayElapsed = false;
    /**
     * True between onPause and onResume, and also cleared on a permission result. While it is
     * true, neither markAdFinished nor navigateToTimeline opens the timeline.
     */
    private boolean paused = false;

    /**
     * NEW_TASK with CLEAR_TOP clears any activities above an existing splash in the task instead
     * of stacking another one, and the calling activity is finished.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is set, so it must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A launch from a reminder carries Tag_For_Reminder 1, 2 or 3 and logs the matching open
        // event. Any other value, including the default 0, logs nothing.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("Tag_For_Reminder")) {
            int reminderTag = intent.getIntExtra("Tag_For_Reminder", 0);
            switch (reminderTag) {
                case 1: {
                    FacebookAnalyticsUtils.logReminderEvent(this, "1_open");
                    break;
                }
                case 2: {
                    FacebookAnalyticsUtils.logReminderEvent(this, "2_open");
                    break;
                }
                case 3: {
                    FacebookAnalyticsUtils.logReminderEvent(this, "3_open");
                    break;
                }
            }
        }
        setContentView(R.layout.splash_screen);

        //butter knife
        ButterKnife.bind(this);

        // Billing is set up here, but the ad request waits for its onBillingChecked callback,
        // which is what eventually lets markAdFinished run.
        fetchCountryCode();
        billingUseCase = new BillingUseCase(this, this);
        billingUseCase.onCreate(savedInstanceState);
        // Needs mImageView, so it runs after ButterKnife.bind.
        loadBackground();
        // When everything is already granted the timer starts right away; otherwise it starts only
        // after a granted permission result.
        checkPermissions();
    }

    /**
     * When prefs hold a theme, its image is decoded at ARGB_8888 quality and the downloaded source
     * is kept in the disk cache. Without a theme, the bundled background_ephoto drawable is shown.
     */
    private void loadBackground() {
        ThemeEntity theme = PrefUtils.getInstance(this).getTheme();
        if (theme != null) {
            Glide
                .with(getApplicationContext())
                    .load(theme.getImage())
                        .asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(mImageView);
        }
        else {
            Glide.with(getApplicationContext())
                    .fromResource()
                        .load(R.drawable.background_ephoto)
                            .into(mImageView);
        }
    }

    /**
     * Returns true when the timer could start. On Android 6.0 and up that needs storage read,
     * storage write and camera all granted; below 6.0 it always holds, since install-time grants
     * apply. When something is missing, it asks for those three plus READ_PHONE_STATE and returns
     * false, and the answer comes back in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.log(tag, "Permission is granted");
                startDelayedNavigation();
                return true;
            } else {
                LogUtils.log(tag, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 10191);
                result = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            LogUtils.log(tag, "Permission is granted");
            startDelayedNavigation();
        }
        return result;
    }

    /**
     * The Handler is created on the calling thread, the main thread here, so navigateToTimeline
     * runs there after 3000 ms. Each granted checkPermissions call starts one such timer.
     */
    private void startDelayedNavigation() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                navigateToTimeline();
            }

        }, 3000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared because the permission dialog may have paused the activity, and the result can
        // arrive before onResume.
        paused = false;
        // an interrupted request delivers empty results
        if (grantResults.length >= 3 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            // Only the first three results are checked; READ_PHONE_STATE is the fourth. On
            // success, checkPermissions runs again, finds all three granted and starts the timer.
            LogUtils.log(tag, "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            checkPermissions();

        } else {
            // Any denial of the three, or a short result array, ends the splash here. No timer
            // runs, so TimelineActivity is not opened from this path.
            Toast.makeText(getApplicationContext(), getString(R.string.need_to_permission), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Requests the location from the service at the base URL below on a new thread and stores the
     * country code in prefs on the main thread. It takes no part in the navigation flags, and
     * failures are only reported to Crashlytics.
     */
    private void fetchCountryCode() {
        //fetchCountryCode
        AppClient.getClient(this, "http://ip-api.com/")
                .create(GetLocationClient.class)
                .getLocation()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationItem -> {
                    // Any exception while reading or saving the code is swallowed, so the splash
                    // goes on unaffected.
                    try {
                        String countryCode = locationItem.getCountryCode();
                        LogUtils.log(tag, "country code: " + countryCode);
                        PrefUtils.getInstance(this).setCountryCode(countryCode);
                    } catch (Exception e) {
                        //no op
                    }
                }, throwable -> {
                    try {
                        Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        //ignored
                    }
                });
    }

    /**
     * Fetches the ad configuration with Retrofit. The callbacks arrive on the main thread, which
     * is where the navigation flags are read and written.
     */
    private void loadAdvertise() {
        AppClient.getClient(this)
                .create(GetAdverClient.class)
                .getAdvertise()
                .enqueue(new Callback<AdvertiseModel>() {
                    @Override
                    public void onResponse(Call<AdvertiseModel> call, Response<AdvertiseModel> response) {
                        // Anything thrown while saving the config or starting
                        // LoadFBNativeAdService is swallowed. markAdFinished still runs after the
                        // try, so a bad response never holds up navigation.
                        try {
                            AdvertiseModel advertiseModel = response.body();
                            PrefUtils.getInstance(SplashScreenActivity.this).saveAdvertise(advertiseModel);
                            LogUtils.log("LoadAdmobNativeAdService", "start Load ad");
                            startService(new Intent(SplashScreenActivity.this, LoadFBNativeAdService.class));
                        } catch (Exception e) {
                            //no-op
                        }
                        markAdFinished();
                    }

                    @Override
                    public void onFailure(Call<AdvertiseModel> call, Throwable t) {
                        // A network failure counts as finished too, so the splash still moves on
                        // without ad config.
                        markAdFinished();
                    }
                });
    }

    /**
     * Navigates only if the delay has already elapsed and the activity is in front. Otherwise
     * navigateToTimeline does it when the timer fires or the activity resumes.
     */
    private void markAdFinished() {
        adFinished = true;
        // Example: the timer fires at 3 s with the ad still pending, so only delayElapsed is set.
        // The ad answers at 5 s, and this check opens the timeline.
        if (delayElapsed && !paused) {
            startActivity(new Intent(this, TimelineActivity.class));
            finish();
        }
    }

    /**
     * If paused when the timer fires, nothing opens; onResume calls this again once the
     * activity is in front.
     */
    private void navigateToTimeline() {
        // Stays true once set, so onResume can call this method again to re-check adFinished.
        delayElapsed = true;
        if (!paused && adFinished) {
            startActivity(new Intent(this, TimelineActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Example: the ad answered at 2 s, the user left at 2.5 s, and the timer fired at 3 s
        // while paused. On return here delayElapsed is true, so navigateToTimeline opens the
        // timeline.
        if (delayElapsed) {
            navigateToTimeline();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // billingUseCase is only assigned partway through onCreate, hence the check.
        if (billingUseCase != null) {
            billingUseCase.onDestroy();
        }
    }


    @Override
    public void onBillingChecked(boolean isPremium) {
        // The premium flag is stored app-wide before the ad request. This is the only place
        // loadAdvertise is started, so navigation waits for this callback.
        MainApplication.setPremium(isPremium);
        loadAdvertise();
    }

    /**
     * The purchase, setup and restore callbacks are left empty; the splash only reacts to the
     * premium check.
     */
    @Override
    public void onBillingPurchaseFailed() {

    }

    @Override
    public void onBillingPurchaseSucceeded() {

    }

    @Override
    public void onBillingSetupFinished() {

    }

    @Override
    public void onBillingRestored() {

    }
}
