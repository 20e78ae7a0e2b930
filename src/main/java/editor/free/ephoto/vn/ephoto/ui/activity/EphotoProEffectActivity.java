/*
 * Shows an upsell screen for a pro effect. start passes the effect image URL as the "data" extra,
 * and onBeforeInit copies it into imageUrl. onCreate then loads that URL into the thumbnail,
 * builds a blurred background and sets the title, so the load depends on onBeforeInit having
 * filled imageUrl by then. Go pro opens the subscribe screen and closes this one, while skip only
 * closes it.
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

import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import jp.wasabeef.blurry.Blurry;

import vn.ephoto.valentine.frame.R;

public class EphotoProEffectActivity extends BaseActivity {
  private final String TAG = EphotoProEffectActivity.class.getSimpleName();

  @Bind(R.id.iv_thumbnail) ImageView iv_thumbnail;
  @Bind(R.id.ivBackground) ImageView iv_background;
  @Bind(R.id.layoutBackground) RelativeLayout layout_background;
  @Bind(R.id.title) TextView tv_title;

  private String imageUrl;

  public static void start(Activity activity, String url) {
    Intent intent = new Intent(activity, EphotoProEffectActivity.class);
    // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities above it
    // removed and is reused through onNewIntent instead of being recreated.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("data", url);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
  }

  @Override protected void onBeforeInit() {
    super.onBeforeInit();

    Intent intent = getIntent();
    // If there is no intent, or no "data" extra, imageUrl stays null.
    if (null != intent) {
      imageUrl = intent.getStringExtra("data");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.ephoto_pro_effect_layout;
  }

  @Override protected int getFragmentContainerId() {
    return 0;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LogUtils.log(TAG, "image: " + imageUrl);

    // Glide loads asynchronously, so the thumbnail fills in after onCreate has returned.
    Glide.with(this).load(imageUrl).into(iv_thumbnail);
    this.setupBackground();

    // Example: with an app name of "X", the title reads "Go X Pro to get it".
    tv_title.setText("Go " + this.getString(R.string.app_name) + " Pro to get it");
  }

  // Shows a blurred copy of the saved theme image, or of the default background
  private void setupBackground() {
    // A saved theme supplies the image to blur; if there is none, the bundled background drawable
    // is used. Both branches decode to an ARGB_8888 bitmap. They override onResourceReady without
    // calling super, so the unblurred bitmap is never shown.
    ThemeEntity theme = PrefUtils.getInstance(this).getTheme();
    if (null != theme) {
      Glide.with(this).load(theme.getImage())
          .asBitmap()
          .format(
              DecodeFormat.PREFER_ARGB_8888)
          .into(new BitmapImageViewTarget(iv_background) {
            @Override
            public void onResourceReady(Bitmap bitmap,
                GlideAnimation<? super Bitmap> glideAnimation) {
              // Blurs the decoded bitmap with radius 10 and writes the result into the same
              // ImageView that the target wraps.
              Blurry.with(EphotoProEffectActivity.this).radius(10).from(bitmap).into(iv_background);
            }
          });
    } else {
      Glide.with(this).load(R.drawable.background_ephoto)
          .asBitmap()
          .format(
              DecodeFormat.PREFER_ARGB_8888)
          .into(new BitmapImageViewTarget(iv_background) {
            @Override
            public void onResourceReady(Bitmap bitmap,
                GlideAnimation<? super Bitmap> glideAnimation) {
              Blurry.with(EphotoProEffectActivity.this).radius(10).from(bitmap).into(iv_background);
            }
          });
    }
  }

  /**
   * Finishing after launching the subscribe screen means pressing back there does not return to
   * this upsell.
   */
  @OnClick(R.id.btnGoPro) public void goPro() {
    EphotoProSubscribeActivity.start(this);
    finish();
  }

  @OnClick(R.id.btnSkip) public void skip() {
    finish();
  }
}
