/*
 * Detail screen for one effect, whose EffectItem arrives as a parcel extra. bindEffectItem draws
 * the image, title, like icon and classify-dependent badges, then hands a copy of the item's
 * fields to EffectDetailFragment. The same binding runs from onCreate and, for a reused instance,
 * from onNewIntent; the restored flag tells showEffectDetailFragment which case it is in. Like
 * taps toggle the favorite state in PrefUtils and redraw the icon, and activity results are passed
 * on to the hosted fragment.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import editor.free.ephoto.vn.ephoto.ui.fragment.EffectDetailFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.CustomCountDownTextView;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.ephoto.valentine.frame.R;

public class EffectDetailActivity extends BaseActivity {
    private EffectItem effectItem;
    /**
     * True while onCreate renders a screen that the system restored, whose restored fragment is
     * kept.
     */
    private boolean restored;
    private final String tag = EffectDetailActivity.class.getSimpleName();

    @Bind(R.id.imageView)
    ImageView mImageView;

    @Bind(R.id.effectTitle)
    TextView mEffectTitle;

    @Bind(R.id.actionLike)
    ImageView mActionLike;

    @Bind(R.id.proText)
    View proText;

    @Bind(R.id.upcomingText)
    View upcomingText;

    @Bind(R.id.count_down)
    CustomCountDownTextView countDownView;

    @Bind(R.id.upcomingTextLayout)
    View upComingTextLayout;

    /**
     * The detail event is logged on every call, including one that ends up reusing an existing
     * instance through CLEAR_TOP and SINGLE_TOP.
     */
    public static void launch(Context context, EffectItem effectItem) {
        Intent intent = new Intent(context, EffectDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", effectItem);
        FacebookAnalyticsUtils.logEffectDetailEvent(context, "shown");
        context.startActivity(intent);
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        Intent intent = getIntent();
        if (intent != null) {
            // effectItem stays null when there is no intent or no "data" extra.
            effectItem = intent.getParcelableExtra("data");
        }
    }

    /**
     * With SINGLE_TOP a reused instance ends up here. The item is replaced, and the whole screen,
     * including the fragment, is rebuilt from it. The intent is kept, so a recreated screen reads
     * this item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        effectItem  = intent.getParcelableExtra("data");
        bindEffectItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_view;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restored is true only during this call and only when the system passed saved state;
        // clearing it right after keeps a later onNewIntent from being treated as a restore.
        restored = savedInstanceState != null;
        bindEffectItem();
        restored = false;
    }

    /**
     * Every step dereferences effectItem, so the item must be set before this runs.
     */
    private void bindEffectItem() {
        // The application context ties the load to the app rather than to this screen, and SOURCE
        // caching keeps the original download on disk.
        Glide
                .with(getApplicationContext())
                .load(effectItem.getImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mImageView);
        mEffectTitle.setText(effectItem.getName());
        // Runs before updateLikeIcon, which reads isFavorite from the same item.
        PrefUtils.getInstance(this).updateFavoriteState(effectItem);
        updateLikeIcon();
        // Value 1 shows proText, value 3 shows the upcoming layout and starts the countdown, and
        // any other value hides both.
        switch (effectItem.getEffect_classify()) {
            case 1:
                proText.setVisibility(View.VISIBLE);
                upComingTextLayout.setVisibility(View.GONE);
                break;
            case 3:
                proText.setVisibility(View.GONE);
                upComingTextLayout.setVisibility(View.VISIBLE);
                startUpcomingCountdown();
                break;
            default:
                proText.setVisibility(View.GONE);
                upComingTextLayout.setVisibility(View.GONE);
                break;
        }
        showEffectDetailFragment();
    }

    private void startUpcomingCountdown() {
        String comming_time = effectItem.getComming_time();
        // The pattern reads day/month/year, and the parsed date is midnight of that day in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = format.parse(comming_time);
            long endTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            // duration is the number of milliseconds from now to that midnight; a date already
            // past gives a negative value, which is passed on as is.
            long duration = endTime - currentTime;
            countDownView.setStartDuration(duration);
            countDownView.setVisibility(View.VISIBLE);
            countDownView.start();
        } catch (Exception e) {
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the item's fields into a new EffectDetail and EffectInfo, then shows
     * EffectDetailFragment. A new intent shows a fresh fragment; on recreation the fragment that
     * the system restored stays.
     */
    private void showEffectDetailFragment() {
        EffectDetail effectDetail = new EffectDetail();
        effectDetail.setId(effectItem.getId());
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.setImage(effectItem.getImage());
        effectInfo.setName(effectItem.getName());
        effectInfo.setPicture_input(effectItem.getPicture_input());
        effectInfo.setText_input(effectItem.getText_input());
        effectInfo.setCategoryItem(effectItem.getCategoryItem());
        effectInfo.setEffect_classify(effectItem.getEffect_classify());
        effectDetail.setEffect_info(effectInfo);
        if (!restored || fragmentStack.getCurrentFragment() == null) {
            fragmentStack.showFragment(EffectDetailFragment.newInstance(effectDetail));
        }
    }


    @OnClick(R.id.actionLike)
    public void actionLike(View view) {
        // The flag on the item flips first, then the stored favorites and the icon are updated, so
        // both follow the new state.
        if (effectItem.isFavorite()) {
            FacebookAnalyticsUtils.logEffectDetailEvent(this, "unfavorite");
            effectItem.setFavorite(false);
            PrefUtils.getInstance(this).removeFavoriteEffect(effectItem);
        } else {
            FacebookAnalyticsUtils.logEffectDetailEvent(this, "favorite");
            effectItem.setFavorite(true);
            PrefUtils.getInstance(this).addFavoriteEffect(effectItem);
        }
        updateLikeIcon();
    }

    private void updateLikeIcon() {
        // With no item, the icon is left unchanged.
        if (effectItem != null) {
            if (effectItem.isFavorite()) {
                mActionLike.setImageResource(R.drawable.ic_action_liked);
            } else {
                mActionLike.setImageResource(R.drawable.ic_action_like);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, the result goes to the fragment currently in content_frame;
        // with an empty container it is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
