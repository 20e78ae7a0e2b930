/*
 * Screen that suggests another app for a category. launch packs an image URL and a CategoryItem
 * into the intent, and onBeforeInit reads them back. onCreate then loads the image, blurs the
 * category's splash image into the background and fills the title. The buttons either go to the
 * category's link or store page, or close the screen.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import jp.wasabeef.blurry.Blurry;

import vn.ephoto.valentine.frame.R;

public class CategoryAdsSuggestAppActivity extends BaseActivity {
    private CategoryItem categoryItem;
    private final String tag = CategoryAdsSuggestAppActivity.class.getSimpleName();
    private String imageUrl;

    @Bind(R.id.iv_thumbnail)
    ImageView iv_thumbnail;

    @Bind(R.id.ivBackground)
    ImageView iv_background;

    @Bind(R.id.layoutBackground)
    RelativeLayout layout_background;

    @Bind(R.id.title)
    TextView tv_title;

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance in the task forward and closes the
     * activities above it, instead of stacking a new one; the transition override only changes the
     * animation of this start.
     */
    public static void launch(Activity activity, String imageUrl, CategoryItem categoryItem) {
        Intent intent = new Intent(activity, CategoryAdsSuggestAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", imageUrl);
        intent.putExtra("category", categoryItem);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        Intent intent = getIntent();
        // With no intent, both fields stay null.
        if (intent != null) {
            imageUrl = intent.getStringExtra("data");
            categoryItem = intent.getParcelableExtra("category");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.go_pro_layout;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUrl and categoryItem are set in onBeforeInit, and the bound views are used below,
        // so both steps must have happened inside super.onCreate.
        LogUtils.log(tag, "image: " + imageUrl);
        Glide.with(this).load(imageUrl).into(iv_thumbnail);
        Glide.with(this)
                .load(categoryItem.getSplash_screen())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(new BitmapImageViewTarget(iv_background) {
                    // Overriding onResourceReady without calling super keeps the target from
                    // setting the sharp bitmap; only Blurry's radius 10 copy reaches
                    // iv_background.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Show a blurred copy of the splash image as the background
                        Blurry.with(CategoryAdsSuggestAppActivity.this).radius(10).from(resource)
                                .into(iv_background);
                    }
                });
        // For a category named X, the title reads "Go X to get it".
        tv_title.setText("Go " + categoryItem.getName() + " to get it");
    }

    @OnClick(R.id.btnGoPro)
    public void goPro() {
        String link = categoryItem.getDownload_link();
        String playPackageName = categoryItem.getPlay_package_name();
        // A non-empty download link wins. The package name is used only when the link is null or
        // empty. The store opens and the click is logged only if that package is not installed;
        // otherwise the tap does nothing.
        if (link != null && !link.equals("")) {
            AndroidUtils.openLink(this, link);
        } else if (playPackageName != null && !playPackageName.equals("")){
            if (!AndroidUtils.isAppInstalled(this, playPackageName)) {
                FacebookAnalyticsUtils.logSuggestAppClick(this, categoryItem.getName());
                AndroidUtils.openPlayStore(this, playPackageName);
            }
        }
    }

    @OnClick(R.id.btnSkip)
    public void skip() {
        finish();
    }
}
