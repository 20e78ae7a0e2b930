/*
 * Shows one finished image and lets the user copy it into a public pictures folder and share that
 * copy. It also fills a two-column grid with related effects fetched from the server and may
 * prompt for an app rating. The image path and effect id arrive as the intent extras "data" and
 * "effectId", which onBeforeInit reads. Save and share both depend on savedPath: it stays null
 * until the first successful copy, and from then on both reuse that one copy. Whether the rating
 * prompt appears depends on counters in PrefUtils, which the yes, no, sure and later choices set
 * or reset.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.fragment.ImageDetailBlurDialogFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.ephoto.valentine.frame.R;

public class ImageSaveActivityType2 extends BaseActivity {
    @Bind(R.id.backgroundTransparent)
    View mBackgroundTransparent;
    @Bind(R.id.imageView)
    ImageView mImageView;

    @Bind(R.id.rateView)
    View mRateView;

    /**
     * Path of the source image; Glide displays it, copyAndSave copies it and zoom shows it, so all
     * of these use the original file rather than the copy.
     */
    private String imagePath;
    /**
     * Absolute path of the copy made by copyAndSave; assigned only after the copy succeeds, so
     * null means nothing has been saved during this screen's life.
     */
    private String savedPath;
    @Bind(R.id.save)
    View mSave;
    @Bind(R.id.share)
    View mShare;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private final String logTag = ImageSaveActivityType2.class.getSimpleName();
    /**
     * Sent as the second argument of relationEffect to pick which related effects load.
     */
    private String effectId;

    Animation slideAnimation;
    private GridLayoutManager gridLayoutManager;

    public static void start(Activity context, String imagePath, String effectId) {
        start(context, -1, imagePath, effectId);
    }

    /**
     * Starts the screen for a result under requestCode, which is RESULT_OK once a save happened. A
     * negative requestCode asks for no result.
     */
    public static void start(Activity context, int requestCode, String imagePath, String effectId) {
        Intent i = new Intent(context, ImageSaveActivityType2.class);
        // If the task already holds this screen, the activities above it are finished and that
        // instance receives the new intent instead of a fresh one being created.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("data", imagePath);
        i.putExtra("effectId", effectId);
        context.startActivityForResult(i, requestCode);
        context.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Override protected void onBeforeInit() {
        super.onBeforeInit();
        final Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("data");
            effectId = intent.getStringExtra("effectId");
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.image_save_activity_type_2;
    }

    /**
     * No fragment container: unlike the other activities here, this screen pushes nothing onto
     * fragmentStack.
     */
    @Override protected int getFragmentContainerId() {
        return 0;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide decodes the file off the main thread and sets the bitmap on mImageView when ready;
        // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
        Glide.with(this)
                .load(imagePath)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });
        setStatusBarColor(R.color.md_blue_grey_800);
        // Two columns: ordinary items take one cell each, and the span lookup set in showEffects
        // decides which items take both.
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(this));
        // The related-effects response for effectId fills the grid.
        loadRelatedEffects();

        // Loaded once here and reused by showRateView each time the prompt slides in.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);
        maybeShowRateView();
    }

    /**
     * Asks the media scanner to index the copy so gallery apps list it; the mime type is left null
     * for the scanner to work out, and the callback only logs.
     */
    private void scanSavedImage() {
        MediaScannerConnection.scanFile(this, new String[]{savedPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.verbose("ExternalStorage", "Scanned " + path + ":");
                        LogUtils.verbose("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * The first null check makes a copy silently, without the path toast; the second catches a
     * copy that failed, in which case copyAndSave has already shown its own error.
     */
    @OnClick(R.id.share) public void onClickShare(View view) {

        //save image first
        if (savedPath == null) {
            saveImage(false);
        }
        if (savedPath == null) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The copy may have been deleted outside the app since it was saved; sharing then
            // stops with an error instead of sending a dead path.
            File f = new File(savedPath);
            if (!f.exists()) {
                Toast.makeText(this,
                        getString(R.string.something_wrong) + getString(R.string.file_did_not_exist),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        FacebookAnalyticsUtils.logClickEvent(this, "share");
        LogUtils.info(logTag, "imagePath: " + savedPath);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        try {
            // The stream is a file Uri of the copy; any exception while building the intent or
            // launching the chooser ends in the generic error toast.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
            share.setType("image/jpeg");
            startActivity(Intent.createChooser(share, getResources().getText(R.string.share_to)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.save) public void onSave(View v) {
        saveImage(true);
    }

    /**
     * Once a copy exists, a repeated save or share only rescans it and sets the result again; no
     * second file is made. The flag is true from the save button and false from share.
     */
    private void saveImage(boolean isShowToast) {
        if (savedPath != null) {
            onImageSaved(isShowToast);
        } else {
            LogUtils.debug(logTag, "mStringPath: " + imagePath);
            copyAndSave(imagePath, isShowToast);
        }
    }

    private void copyAndSave(String path, boolean isShowToast) {

        // The copy goes under Pictures/<app name> in shared external storage, and the folder and
        // any missing parents are created first.
        File fileDirectory = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!fileDirectory.exists()) fileDirectory.mkdirs();
        // The name is "valentine" plus the current time in milliseconds, as in
        // valentine<millis>.jpg, so each new copy gets its own file.
        File file = new File(fileDirectory, "valentine" + System.currentTimeMillis() + ".jpg");
        try {
            File inputFile = new File(path);
            copyFile(inputFile, file);
            // Assigned only after copyFile returns; when it throws, savedPath stays null and the
            // next save or share tries again under a fresh name.
            savedPath = file.getAbsolutePath();
            LogUtils.debug(logTag, "mStringPathImageDirectoryBeingSaved: " + savedPath);
            onImageSaved(isShowToast);
        } catch (Exception e) {
            // Any failure is reported to Crashlytics and shown with the exception message.
            Crashlytics.logException(e);
            Toast.makeText(this,
                    getString(R.string.something_wrong) + ", ex: " + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            LogUtils.debug(logTag, "ex: " + e.getMessage());
        }
    }

    private void onImageSaved(boolean isShowToast) {
        scanSavedImage();
        if (isShowToast) {
            Toast.makeText(this,
                    getString(R.string.saved_in_your_gallery) + ". Path: " + savedPath,
                    Toast.LENGTH_LONG).show();
        }
        // The caller sees RESULT_OK when this screen finishes; PhotoEditorChooserActivity uses it
        // under request 128 to reload its gallery, while leaving without a copy keeps the default
        // cancelled result.
        setResult(Activity.RESULT_OK);
    }

    public void loadRelatedEffects() {
        // Retrofit runs the request in the background and delivers onResponse or onFailure on the
        // main thread.
        AppClient.getClient(this)
                .create(GetListEffect.class)
                .relationEffect("1", effectId)
                .enqueue(new Callback<EffectData>() {
                    @Override
                    public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                        // The inherited paused flag drops responses that arrive while the screen
                        // is paused, so the grid is not touched then.
                        if (paused) return;

                        // An exception while building the grid is logged to Crashlytics and the
                        // grid stays empty.
                        try {
                            showEffects(response.body());
                        } catch (Exception e) {
                            Crashlytics.logException(e);

                        }
                    }

                    @Override public void onFailure(Call<EffectData> call, Throwable t) {
                        // A failed request shows nothing and leaves the grid empty.
                        if (paused) return;

                    }
                });
    }

    private void showEffects(final EffectData body) {
        // A response without a body is ignored, and a missing effect list counts as empty.
        if (body == null) return;

        EffectItem[] effects = body.getEffect_list();
        if (effects == null) effects = new EffectItem[0];
        // A raw list, since it holds both EffectItem entries and an EffectAdItem.
        final ArrayList recyclerViewData = new ArrayList<>(Arrays.asList(effects));
        // The ad goes in after the tenth effect only when ads are on and there are at least ten
        // effects: 12 effects give 13 items with the ad at position 10, and exactly 10 effects put
        // it last, since index 10 then equals the size.
        if (!MainApplication.isAdFree() && recyclerViewData.size() >= 10) {
            recyclerViewData.add(10, EffectAdItem.instanceAdMediumFB());
        }

        final ListEffectAdapter adapter = new ListEffectAdapter(recyclerViewData);
        // The lookup asks this new adapter for each position's view type, so the spans always
        // follow the list just built; every type other than 0 takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) return 1;

                int viewType = adapter.getItemViewType(position);

                // View type 0 spans the whole row
                switch (viewType) {
                    case 0:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Decides whether to show the rating prompt. When AppRate returns true, the target is set to -1
     * and the finish count is left alone.
     */
    private void maybeShowRateView() {

        boolean isUserAgreed = AppRate.with(this).shouldShowRateDialog();
        LogUtils.debug(logTag, "isUserAgreed " + isUserAgreed);
        if (isUserAgreed) {
            PrefUtils.getInstance(this).setNumberTimeNeedToShowRate(-1);
        } else {
            // shouldShowRateView is read before the increment, so this visit is not counted in the
            // decision.
            boolean isFinishCreateImage = AndroidUtils.shouldShowRateView(this);
            PrefUtils.getInstance(this).incrementNumberTimeFinishCreateImage();
            if (isFinishCreateImage) {
                // The prompt appears two seconds after the screen opens, posted through a handler
                // on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        showRateView();
                    }
                }, 2000);
            }
        }
    }

    /**
     * The panel slides in first and the transparent background follows 300 ms later; its click
     * handler is empty, so taps on it are absorbed while the prompt is up.
     */
    private void showRateView() {
        mRateView.setAnimation(slideAnimation);
        mRateView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mBackgroundTransparent.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Hides the panel and background, clearing the animation so it does not replay, then hands
     * over to the rating dialog.
     */
    @OnClick(R.id.yes) public void onYesRate() {
        FacebookAnalyticsUtils.logClickEvent(this, "yes_button");
        mBackgroundTransparent.setVisibility(View.GONE);

        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);

        showRateDialog();
    }

    /**
     * Declining stores a target of 15 and resets the finish counter, against 10 for later in the
     * dialog and -1 once the user goes to the store.
     */
    @OnClick(R.id.no) public void onNoRate() {
        FacebookAnalyticsUtils.logClickEvent(this, "no_button");
        mBackgroundTransparent.setVisibility(View.GONE);
        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);
        PrefUtils.getInstance(this).setNumberTimeNeedToShowRate(15);
        PrefUtils.getInstance(this).resetNumberTimeFinishCreateImage();
    }

    @OnClick(R.id.backgroundTransparent) public void onBackgroundClicked() {

    }

    /**
     * Bound to both the image and the zoom button; the detail dialog gets the original imagePath,
     * not the saved copy.
     */
    @OnClick({R.id.imageView, R.id.zoom}) public void zoom() {
        ImageDetailBlurDialogFragment.newInstance(imagePath)
                .show(getSupportFragmentManager(), "Image Detail Blur Fragment");
    }

    private void showRateDialog() {
        // Tapping outside closes the dialog without either callback, so the counters stay as they
        // were.
        new MaterialDialog.Builder(this)
                .content(R.string.can_you_support_me_for_5_star)
                .positiveText(R.string.sure)
                .negativeText(R.string.later)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        FacebookAnalyticsUtils.logClickEvent(ImageSaveActivityType2.this, "go_to_store");
                        PrefUtils.getInstance(ImageSaveActivityType2.this)
                                .setNumberTimeNeedToShowRate(-1);
                        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: link opens the store app; when no app handles it, the
                            // same listing opens as a web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + appPackageName)));
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        FacebookAnalyticsUtils.logClickEvent(ImageSaveActivityType2.this, "later_button");
                        // Later starts the count over with a target of 10.
                        PrefUtils.getInstance(ImageSaveActivityType2.this)
                                .setNumberTimeNeedToShowRate(10);
                        PrefUtils.getInstance(ImageSaveActivityType2.this)
                                .resetNumberTimeFinishCreateImage();
                    }
                })
                .show();
    }

    /**
     * The destination is opened first, so destFile is created even when the source cannot be
     * opened. Errors while opening or transferring are thrown on after both channels are closed,
     * so copyAndSave leaves savedPath null and shows the error.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        // transferTo copies the whole source from position 0 into the destination channel, and the
        // finally block closes both channels whether or not the copy succeeds.
        FileChannel source = null;
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(destFile).getChannel();
            source = new FileInputStream(sourceFile).getChannel();
            long size = source.size();
            source.transferTo(0, size, destination);
            source.close();
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

}
