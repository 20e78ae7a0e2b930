/*
 * Drives the wait screen that turns an effect's inputs into a finished image. The pictures in the
 * EffectDetail argument are uploaded one at a time, and their returned URLs and the input texts go
 * into a generation request. An AsyncTask then downloads the resulting image to a local file while
 * a timer of processDuration milliseconds runs, and the editor opens only when both are done,
 * whichever comes last. The flags allImagesUploaded, imageGenerated and imageDownloaded record
 * which step succeeded, so a retry restarts at the first one not done. Screen work that comes
 * while paused waits for onResume, and the editor's result leads to the result screen, after an
 * interstitial when one has loaded.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.activity.CategoryAdsSuggestAppActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EphotoProEffectActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivityType2;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.TextInputItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.CreateImage;
import editor.free.ephoto.vn.ephoto.ui.model.network.UploadImageToServer;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import flepsik.github.com.progress_ring.ProcessRingUpdateListener;
import flepsik.github.com.progress_ring.ProgressRingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.FontConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.CropEditorTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

import okhttp3.OkHttpClient;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vn.ephoto.valentine.frame.R;

public class ImageUploadingProcessing extends BaseFragment {

    /**
     * Filled by the ViewBinder and set to null by its unbind, so these views can only be used
     * between those two calls.
     */
    @Bind(R.id.retryButton)
    View mRetryButton;
    @Bind(R.id.textDes)
    TextView mTextDes;

    @Bind(R.id.layoutAdmobNativeWidget)
    View mLayoutAdmobNative;

    @Bind(R.id.circleProcess)
    ProgressRingView mProgressRing;

    @Bind(R.id.processText)
    TextView mProcessText;

    @Bind(R.id.layoutProcess)
    View mLayoutProcess;

    /**
     * Read from the "data" argument in readArguments and dereferenced by every step, so the
     * fragment expects to be created through newInstance.
     */
    private EffectDetail effectDetail;
    private final String logTag = ImageUploadingProcessing.class.getSimpleName();
    private Handler handler;
    /**
     * Progress flags for the three network steps; onActivityCreated resets them, and the retry
     * button's handler restarts at the first one still false.
     */
    private boolean allImagesUploaded = false;
    /**
     * Set by the timer posted in onActivityCreated; the editor opens only once this and
     * imageDownloaded are both true.
     */
    private boolean timeLimitReached = false;
    private boolean imageGenerated = false;
    private boolean imageDownloaded = false;
    /**
     * URL returned by the generation request. It is kept so a retry can repeat only the download,
     * and it is passed to the category-ads and pro-effect screens.
     */
    private String generatedImageUrl = "";
    /**
     * Path of the downloaded image, which is handed to the editor; it stays empty until a download
     * succeeds.
     */
    private String localImagePath = "";
    /**
     * Queue of pictures still to upload, drained by uploadNextPicture. pictures keeps all of them
     * in input order so each can receive its uploaded URL.
     */
    private LinkedList<PictureItem> pendingPictures;
    private ArrayList<PictureItem> pictures;
    /**
     * Counts every picture input, including those without an image URI that are never uploaded; it
     * only sizes the progress steps.
     */
    private int pictureCount = 0;
    private long startTime = 0;
    private InterstitialAd interstitialAd;
    private PublisherInterstitialAd publisherInterstitialAd;
    /**
     * The upload or generation request last started; cancelled when the view goes.
     */
    private Subscription subscription;
    /**
     * Set when a failure comes while paused; the retry button then shows on resume.
     */
    private boolean retryPending = false;

    /**
     * Length in milliseconds of both the ring animation and the timer that gates the editor.
     * Because the field is static, once startProgressAnimation sets 5000 for the pro version,
     * later instances in the same process keep that value.
     */
    public static int processDuration = 20000;

    private void logProgress() {
        LogUtils.debug(logTag, "process: " + progress);
    }

    private void startProgressAnimation() {
        // The ring animates to a random point short of full; for example, a draw of 85 gives 0.85
        // over processDuration. The ring only reaches 1 in completeProgressRing.
        float prebuildProgress = 1.0f * AndroidUtils.randomInt(78, 98) / 100;
        if (MainApplication.isProVersion()) {
            processDuration = 5000;
        }
        mProgressRing.setAnimationDuration(processDuration);
        mProgressRing.setProgress(prebuildProgress);
    }

    private float progress;

    /**
     * Adds an equal share of 32 points per uploaded picture, for example 16 each for two inputs.
     * pictureCount is at least one here because this only runs after an upload succeeds. The value
     * only goes to the debug log; the ring follows its own animation.
     */
    private void advanceProgress() {
        progress += 1.0f / pictureCount * 32f;
        logProgress();
    }

    /**
     * Fixed milestones after generation and, below, after the download; the choice depends only on
     * whether the effect had picture inputs.
     */
    private void setProgressAfterUpload() {
        if (pictureCount != 0) {
            progress = 57;
        } else {
            progress = 45;
        }
        logProgress();
    }

    private void setProgressFinalizing() {
        if (pictureCount != 0) {
            progress = 88;
        } else {
            progress = 87;
        }
        logProgress();
    }

    /**
     * A zero duration makes the ring jump to full at once instead of animating over the rest of
     * processDuration.
     */
    private void completeProgressRing() {
        mProgressRing.setAnimationDuration(0);
        mProgressRing.setProgress(1);
    }

    private void showProcessLayout() {
        mLayoutProcess.setVisibility(View.VISIBLE);
    }

    private void hideProcessLayout() {
        mLayoutProcess.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the effect under the "data" key, which readArguments reads back.
     */
    public static ImageUploadingProcessing newInstance(EffectDetail effectDetail) {
        ImageUploadingProcessing imageUploadingProcessing = new ImageUploadingProcessing();
        Bundle args = new Bundle();
        args.putParcelable("data", effectDetail);
        imageUploadingProcessing.setArguments(args);
        return imageUploadingProcessing;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_uploading_processing_v2;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            effectDetail = args.getParcelable("data");
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The retry button stays hidden until a step fails.
        mRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Because the flags are reset here, a recreated view starts the whole sequence again from
        // the first upload.
        allImagesUploaded = false;
        imageDownloaded = false;
        imageGenerated = false;
        timeLimitReached = false;
        adLoaded = false;

        // Shows the ring's fraction as a whole percentage; the cast truncates, so 0.856 shows as
        // 85 %.
        mProgressRing.setListener(new ProcessRingUpdateListener() {
            @Override
            public void a(float v) {
                mProcessText.setText((int) (v * 100) + " %");
            }
        });

        loadPictures();
        loadAd();

        updateAdVisibility();
        handler = new Handler();
        // Timer for the minimum wait. It reads processDuration after loadPictures, so it uses the
        // shorter value when startProgressAnimation has lowered it for the pro version.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageUploadingProcessing.this.onTimeLimitReached();
            }
        }, processDuration);

        startTime = System.currentTimeMillis();
    }

    private void updateAdVisibility() {
        // The native ad area shows only in the free version, and only when a native large advertise
        // is stored in preferences.
        if (MainApplication.isProVersion()) {
            mLayoutAdmobNative.setVisibility(View.GONE);
        } else {
            AdvertiseItem adv = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise();
            if (adv == null) {
                mLayoutAdmobNative.setVisibility(View.GONE);
            } else {
                mLayoutAdmobNative.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the ring to zero and swaps the process layout for the retry button. The click handler
     * checks the flags in step order, so a failed download repeats only the download with the
     * saved URL. When all three flags are already set, a click does nothing.
     */
    private void showRetry() {
        // While paused, a failure leaves the screen unchanged until resume.
        if (paused) {
            retryPending = true;
            return;
        }
        mTextDes.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.VISIBLE);
        mProgressRing.setProgress(0.0f);
        mProgressRing.setAnimationDuration(0);
        hideProcessLayout();
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume from the step that failed
                if (!allImagesUploaded) {
                    loadPictures();
                } else if (!imageGenerated) {
                    requestImageGeneration();
                } else if (!imageDownloaded) {
                    loadResultImage(generatedImageUrl);
                }
            }
        });
    }

    /**
     * Rebuilds both lists from the effect's inputs on each call, so a retry uploads every picture
     * again, and inputs with a null image URI are skipped. If reading the inputs throws, a toast
     * appears and the chain goes on with whatever was collected; with nothing collected it goes
     * straight to generation.
     */
    private void loadPictures() {

        showProcessLayout();
        mRetryButton.setVisibility(View.INVISIBLE);
        pendingPictures = new LinkedList<>();
        pictures = new ArrayList<>();
        try {
            PictureItem[] pictureInputs = effectDetail.getEffect_info().getPicture_input();
            pictureCount = pictureInputs.length;

            for (PictureItem item : pictureInputs) {
                if (item.getImageUri() != null) {
                    pendingPictures.add(item);
                    pictures.add(item);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }

        startProgressAnimation();

        uploadNextPicture();
    }

    /**
     * Uploads one picture per call and calls itself again from the success callback, so uploads
     * run strictly one after another. An empty queue ends the chain and starts generation.
     */
    private void uploadNextPicture() {
        mTextDes.setVisibility(View.VISIBLE);
        mTextDes.setText(getString(R.string.image_uploading));
        if (pendingPictures.isEmpty()) {
            allImagesUploaded = true;
            requestImageGeneration();
            // This is set after requestImageGeneration starts, so it replaces the uploading text
            // set above.
            mTextDes.setText(getString(R.string.image_generation));
        } else {
            final PictureItem item = pendingPictures.poll();
            // Position of the polled item in pictures, used to store its uploaded URL at that
            // input's place.
            int index = pictures.indexOf(item);

            Bitmap bm = BitmapFactory.decodeFile(item.getImageUri().getPath());
            int originWidth = bm.getWidth();
            // Scaled to the width the effect expects for this input, then encoded as JPEG at
            // quality 90 and as Base64 for the request.
            bm = resizeBitmap(bm, item.getWidth());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            byte[] byte_arr = stream.toByteArray();
            String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            // On error, retry(5L) resubscribes the upload up to five more times before the error
            // callback runs. Both callbacks run on the main thread.
            subscription = AppClient.getClient(getContext()).create(UploadImageToServer.class)
                    .uploadImageV2(image_str)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(5L)
                    .subscribe(result -> {
                        try {
                            if (result.isSuccess()) {
                                pictures.get(index).setImageEphotoUrl(result.getImage());
                                advanceProgress();
                                uploadNextPicture();
                            } else {
                                // The toast is suppressed while paused. showRetry is still called
                                // and keeps the retry button for resume.
                                if (!paused) {
                                    Toast.makeText(getContext(), result.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                                showRetry();
                            }
                        } catch (Exception e) {

                            Crashlytics.logException(e);
                            if (!paused) {
                                Toast.makeText(getContext(), getResources().getString(R.string.something_wrong) + ", ex: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            showRetry();
                        }
                    }, error -> {

                        Crashlytics.logException(error);
                        if (!paused) {
                            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong) + ", ex: "+ error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        showRetry();
                    });
        }
    }

    // Scales the bitmap to the expected width, keeping its aspect ratio
    private static Bitmap resizeBitmap(Bitmap bitmap, int expectedWidth) {
        // Height follows the width ratio: 2000x1500 scaled to 1000 wide gives a ratio of 0.5 and a
        // height of 750.
        String logTag = "getResizeBitmap";
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        float ratio = (float) expectedWidth / originalWidth;
        int expectedHeight = Math.round(originalHeight * ratio);

        Bitmap newBm = Bitmap.createScaledBitmap(bitmap, expectedWidth, expectedHeight, false);
        // createScaledBitmap can return the source itself when no scaling is needed, so the
        // original is recycled only when it is a different object.
        if (bitmap != newBm) {
            LogUtils.debug(logTag, "bm recycle");
            bitmap.recycle();
        }

        return newBm;
    }

    /**
     * Sends the effect id, the input texts, the uploaded URLs in picture order and the screen
     * width as a string. A failure while reading the text inputs is ignored, and the request
     * carries whatever texts were gathered. imageGenerated is set only after loadResultImage has
     * started, so an exception before that keeps the retry at this step.
     */
    public void requestImageGeneration() {

        showProcessLayout();
        mRetryButton.setVisibility(View.INVISIBLE);
        ArrayList<String> imageEphotoUrl = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            PictureItem item = pictures.get(i);
            imageEphotoUrl.add(item.getImageEphotoUrl());
        }

        ArrayList<String> texts = new ArrayList<>();
        try {
            TextInputItem[] textInputs = effectDetail.getEffect_info().getText_input();
            for (TextInputItem item : textInputs) {
                texts.add(item.getValue());
                LogUtils.debug(logTag, "text: " + item.getValue());
            }

        } catch (Exception e) {
        }
        subscription = AppClient.getClient(getContext()).create(CreateImage.class)
                .uploadImageV2(effectDetail.getId(), texts, imageEphotoUrl, "" + AndroidUtils.getScreenSize(getActivity())[0])
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(5L)
                .subscribe(result -> {
                    try {
                        generatedImageUrl = result.getImage();
                        setProgressAfterUpload();
                        loadResultImage(generatedImageUrl);
                        imageGenerated = true;
                    } catch (Exception error) {
                        if (!paused) {
                            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                        imageGenerated = false;
                        showRetry();
                        LogUtils.debug(logTag, "exception: " + error.toString());
                        Crashlytics.logException(error);
                    }
                }, error -> {
                    LogUtils.debug(logTag, "ex: " + error.getMessage());
                    Crashlytics.logException(error);
                    imageGenerated = false;
                    showRetry();
                });
    }

    /**
     * Starts a new download task on each call, including each retry.
     */
    private void loadResultImage(String url) {
        LogUtils.debug(logTag, "loadImageResultV2");
        new DownloadImageTask(url).execute();
    }

    /**
     * Only the bounds are decoded, so the file is checked without loading its pixels.
     * BitmapFactory reports -1 for width and height when it cannot decode the file; that case
     * counts as not an image and is logged with the URL.
     */
    private static boolean isValidImage(File imageFile, String url) {

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bmOptions);
        int imageWidth = bmOptions.outWidth;
        int imageHeight = bmOptions.outHeight;

        if (imageWidth == -1 || imageHeight == -1) {
            Crashlytics.logException(new Throwable(url + ", is not image"));
            return false;
        }

        return true;
    }

    // Return true if it opened another activity
    private boolean tryOpenCategoryAds() {
        EffectInfo effectInfo = effectDetail.getEffect_info();
        if (effectInfo != null) {
            CategoryItem categoryItem = effectInfo.getCategoryItem();
            if (categoryItem != null) {
                String splashScreen = categoryItem.getSplash_screen();
                // A non-empty splash screen on the category sends the user to the suggest-app
                // screen with the generated URL instead of the editor, and the host activity is
                // closed.
                if (splashScreen != null && !splashScreen.equals("")) {
                    CategoryAdsSuggestAppActivity.launch((Activity) getContext(), generatedImageUrl, categoryItem);
                    getActivity().finish();
                    return true;
                }
            }
        }
        return false;
    }

    // Return true if it opened another activity
    private boolean tryOpenProEffect() {
        if (!MainApplication.isProVersion()) {
            EffectInfo effectInfo = effectDetail.getEffect_info();
            // In the free version, effects classed as 1 go to the pro-effect screen with the
            // generated URL instead of the editor.
            if (effectInfo != null && effectInfo.getEffect_classify() == 1) {
                EphotoProEffectActivity.start((Activity) getContext(), generatedImageUrl);
                getActivity().finish();
                return true;
            }
        }
        return false;
    }


    /**
     * Picks the next screen in a fixed order: category ads first, then the pro-effect screen, then
     * the photo editor. The editor is started with request code 11112, which onActivityResult
     * matches.
     */
    private void openImageEditor() {
        if (tryOpenCategoryAds()) {
            return;
        }

        if (tryOpenProEffect()) {
            return;
        }

        completeProgressRing();

        SettingsList settingsList = new SettingsList();
        settingsList.a()
                .a(
                        new CropEditorTool(R.string.crop, R.drawable.imgly_icon_tool_crop),
                        new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                        new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                        new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                        new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                        new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush)
                );

        // Output folder for the editor's saved images, under the app cache; it is created if it
        // does not exist.
        String directory = getContext().getCacheDir().getAbsolutePath();
        File folder = new File(directory + "/Valentine/SampleImage");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Only the path of the download was kept, so the file is checked again here. If it no
        // longer exists, the activity ends with an error toast.
        if (!new File(localImagePath).exists()) {
            Toast.makeText(getContext(), R.string.generate_ephoto_error, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            // Export settings
            settingsList.a(EditorLoadSettings.class)
                    .a(localImagePath)
                    .a(EditorSaveSettings.class)
                    // Set export value
                    .b(100)
                    .a(folder.getAbsolutePath())
                    .b("ephoto_")
                    // set save policy
                    .a(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

            // Set Exif copy behavior
            settingsList.a(EditorSaveSettings.class)
                    .a(new ExifModeCopyAll());

            // The 58 sticker configs are inserted at index 0 of the list returned there, so they
            // come before its existing entries.
            ArrayList<ImageStickerConfig> stickerConfigs = createStickerConfigs(getContext());
            settingsList.a().f().addAll(0, stickerConfigs);
            settingsList.a().a(
                    createFontConfigs()
            );

            mTextDes.setText("");
            FacebookAnalyticsUtils.logEvent(getContext(), "generate_finished_open_editor");
            new PhotoEditorBuilder(getActivity())
                    .a(settingsList)
                    .a(getActivity(), 11112);
        }
    }

    /**
     * Builds one config for each pair of drawables named sticker_preview_N and sticker_N, with N
     * from 1 to 58. The names are resolved at run time, so each pair has to exist in the app's
     * resources.
     */
    public static ArrayList<ImageStickerConfig> createStickerConfigs(Context context) {
        ArrayList<ImageStickerConfig> stickerConfigs = new ArrayList<ImageStickerConfig>();
        for (int i = 1; i <= 58; i++) {
            stickerConfigs.add(new ImageStickerConfig(
                            R.string.text,
                            AndroidUtils.getDrawableWithName(context, "sticker_preview_" + i),
                            AndroidUtils.getDrawableWithName(context, "sticker_" + i)
                    )

            );
        }

        return stickerConfigs;
    }

    /**
     * Each font is read from fonts/<name>.ttf in the assets, and the list order is the order
     * handed to the editor.
     */
    public static ArrayList<AbstractConfig.FontConfigInterface> createFontConfigs() {
        ArrayList<AbstractConfig.FontConfigInterface> fontConfigs = new ArrayList<AbstractConfig.FontConfigInterface>();
        addFontConfig(fontConfigs, "VNF_Cinnamon_Cake_ttf_12bfe");
        fontConfigs.add(new FontConfig("RixLoveFool", "fonts/" + "RixLoveFool" + ".ttf"));
        addFontConfig(fontConfigs, "UTMAlbaMatter");
        addFontConfig(fontConfigs, "UVNBanhMi");
        addFontConfig(fontConfigs, "UVNKeChuyen2");
        addFontConfig(fontConfigs, "UVNKieu_R");
        addFontConfig(fontConfigs, "VNF-Cariar_Dreams_Regular");
        addFontConfig(fontConfigs, "VNF-FilosofiaOT_Regular_0_ttf_ef9a3");
        addFontConfig(fontConfigs, "VNF_Corinthia_ttf_36453");
        addFontConfig(fontConfigs, "VNF_LEVIBRUSH_ttf_6e982");
        addFontConfig(fontConfigs, "VNF_OMM_ttf_c5e5c");
        addFontConfig(fontConfigs, "VNF_ProximaNova-Regular_ttf_9bc60");
        addFontConfig(fontConfigs, "VNF_Sacramento-Regular");
        return fontConfigs;
    }

    public static void addFontConfig(ArrayList<AbstractConfig.FontConfigInterface> fontConfigs, String fontName) {
        fontConfigs.add(new FontConfig(fontName, "fonts/" + fontName + ".ttf"));
    }

    // Downloads the generated image and returns its local path, or "" on failure
    public class DownloadImageTask extends AsyncTask<Void, Void, String> {
        private String url;
        private long startedAt;

        public DownloadImageTask(String url) {
            this.url = url;
            startedAt = System.currentTimeMillis();
        }

        /**
         * Runs on the task's worker thread. The empty string is the single failure result that
         * onPostExecute checks.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Measures the space left for the app on the cache directory's file system. For
                // example, 5000 free blocks of 4096 bytes give 19 MB, which stops the download.
                StatFs stat = new StatFs(getContext().getCacheDir().getAbsolutePath());
                long blockSize = stat.getBlockSize();
                long availableMegs = stat.getAvailableBlocks() * blockSize / (1024 * 1024);
                System.out.println("Megs :" + availableMegs);

                if (availableMegs < 20) {
                    // This runs on the task's worker thread, so the toast is shown on the main one.
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(), getString(R.string.donot_have_any_space), Toast.LENGTH_LONG).show());
                    return "";
                }
            } catch (Exception e) {

            }

            // This is reached even when the free-space check threw, so a failed check does not
            // stop the download.
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(AppClient.getInterceptForHeader(getContext()))
                        .readTimeout(120l, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(120l, TimeUnit.SECONDS)
                        .writeTimeout(120l, TimeUnit.SECONDS)
                        .build();

                // Before each download, registers an OkHttp loader in the shared Glide instance,
                // with the app's header interceptor and 120-second timeouts, so Glide fetches URLs
                // through this client.
                Glide.get(getContext())
                        .register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

                // get blocks this worker thread for up to 120 seconds while the file downloads at
                // its original size; a timeout throws and ends in the failure path below.
                File imageFile = Glide.with(getContext())
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get(120l, TimeUnit.SECONDS);

                if (isValidImage(imageFile, url)) {
                    String imageLocation = imageFile.getAbsolutePath();
                    LogUtils.debug(logTag, "imageLocation: " + imageLocation);
                    return imageLocation;
                }
            } catch (Exception e) {
                LogUtils.debug(logTag, "ex: " + e.getMessage());
                // An exception without a message is logged as a new Throwable that names the URL,
                // so the report still shows which image failed.
                if (e.getMessage() != null && !e.getMessage().equals("")) {
                    Crashlytics.logException(e);
                } else {
                    Crashlytics.logException(new Throwable("Image Uploading Process failed, image:  " + url));
                }
            }
            return "";
        }

        /**
         * Runs on the main thread. An empty result shows the retry while imageGenerated stays
         * true, so the retry repeats only the download. Otherwise, the time since the task was
         * created is sent as a timing hit, the path is saved, and onImageDownloaded decides
         * whether to open the editor.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("")) {
                if (!paused) {
                    Toast.makeText(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                imageDownloaded = false;
                showRetry();
            } else {
                long endTime = System.currentTimeMillis();
                MainApplication.getTracker().send(new HitBuilders.TimingBuilder().b("image").a("image").setValue(endTime - startedAt).build());
                imageDownloaded = true;
                localImagePath = result;
                setProgressFinalizing();
                ImageUploadingProcessing.this.onImageDownloaded();
            }
        }
    }

    /**
     * True once an interstitial has loaded or the ad was skipped; showResultAfterAd shows an ad
     * only when this is true. It stays false when no fullscreen ad is stored or the chosen ad
     * fails to load.
     */
    private boolean adLoaded = false;

    /**
     * The ad is skipped when the random draw exceeds 50, when ads are disabled or in the pro
     * version. Otherwise the brand of the stored fullscreen ad picks the publisher or AdMob
     * interstitial, and any other brand counts as skipped.
     */
    private void loadAd() {
        if (AndroidUtils.randomInt(0, 100) > 50
                || AndroidUtils.isAdDisabled(getContext())
                || MainApplication.isProVersion()) {
            markAdLoaded();
        } else {
            AdvertiseItem advertise = PrefUtils.getInstance(getContext()).getFullscreenAdvertise();
            if (advertise != null) {
                if (advertise.getAd_brand().equals(AdvertiseItem.AD_ADX)) {
                    loadPublisherAd(advertise.getCode());
                } else if (advertise.getAd_brand().equals(AdvertiseItem.AD_ADMOB)) {
                    loadInterstitialAd(advertise.getCode());
                } else {
                    markAdLoaded();
                }
            }
        }
    }

    /**
     * Closing the ad opens the result screen with resultPath, which showResultAfterAd sets before
     * calling show. A failed load leaves adLoaded false, so the result opens without an ad.
     */
    private void loadInterstitialAd(String code) {
        LogUtils.debug(logTag + "ad", "loadFbNativeAd");
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(code);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openResultActivity(resultPath);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.debug(logTag + "ad", "loadFbNativeAd Successed");
                markAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.debug(logTag + "ad", "kato onAdFailedToLoad " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });

        requestInterstitialAd();
    }

    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Same flow as loadInterstitialAd, but for the publisher interstitial.
     */
    private void loadPublisherAd(String code) {
        publisherInterstitialAd = new PublisherInterstitialAd(getContext());
        publisherInterstitialAd.setAdUnitId(code);
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openResultActivity(resultPath);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                markAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        requestPublisherAd();
    }

    private void requestPublisherAd() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(adRequest);
    }


    /**
     * One of the two events that gate the editor; together with onTimeLimitReached it opens the
     * editor on whichever comes second. For example, a download that finishes at 8 s waits for a
     * 20 s timer, while one that finishes at 25 s opens the editor at once. While paused it
     * returns early, and onResume runs the check again.
     */
    private void onImageDownloaded() {

        imageDownloaded = true;

        if (paused) {
            return;
        }

        LogUtils.debug(logTag, "finishLoadImage");
        if (timeLimitReached) {
            openImageEditor();
        }
    }

    /**
     * Path of the edited image; it stays empty until the editor returns, which onResume uses to
     * tell that the editor has not yet produced a result.
     */
    private String resultPath = "";

    /**
     * When adLoaded is true, shows whichever interstitial was created, and closing it opens the
     * result. With no ad object, or before an ad has loaded, the result opens directly.
     */
    private void showResultAfterAd(String path) {
        resultPath = path;
        if (adLoaded) {
            if (interstitialAd != null) {
                interstitialAd.show();
            } else if (publisherInterstitialAd != null) {
                publisherInterstitialAd.show();
            } else {
                openResultActivity(path);
            }
        } else {
            openResultActivity(path);
        }
    }

    private void openResultActivity(String path) {
        ImageSaveActivityType2.start((Activity) getContext(), path, effectDetail.getId());
        getActivity().finish();
    }

    private void markAdLoaded() {
        LogUtils.debug(logTag, "finishLoadAd");
        adLoaded = true;
    }

    /**
     * Called by the timer and again from onResume. It opens the editor through onImageDownloaded
     * only if the download has already finished.
     */
    private void onTimeLimitReached() {

        LogUtils.debug(logTag, "reachLimitTime");

        timeLimitReached = true;

        if (paused) {
            return;
        }

        if (imageDownloaded) {
            onImageDownloaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the timer event that was ignored while paused, unless the editor has already
        // returned a result.
        if (timeLimitReached && (resultPath == null || resultPath.equals(""))) {
            onTimeLimitReached();
        }
        // Shows a failure that arrived while paused.
        if (retryPending) {
            retryPending = false;
            showRetry();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still in flight would call back into a detached fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Only request code 11112, the editor started in openImageEditor, is handled. A cancelled or
     * failed edit closes the activity. On success, the edited image's path goes through the
     * optional ad to the result screen, and the source path is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the photo editor
        if (requestCode == 11112) {
            if (resultCode == Activity.RESULT_OK) {
                String source = data.getStringExtra("SOURCE_IMAGE_PATH");
                String result = data.getStringExtra("RESULT_IMAGE_PATH");
                LogUtils.debug("onActivityResult", "source: " + source + ", result: " + result);
                showResultAfterAd(result);
            } else {
                getActivity().finish();
            }
        }
    }

}
