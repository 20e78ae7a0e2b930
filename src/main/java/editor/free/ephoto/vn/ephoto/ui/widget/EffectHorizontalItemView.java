/*
 * A card view that inflates a layout with an image, a label and a clickable root, then shows one
 * EffectItem through setItem. Every constructor inflates and binds, so the fields are ready before
 * setItem runs. A tap opens the detail screen for that item.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;

import vn.ephoto.valentine.frame.R;

public class EffectHorizontalItemView extends FrameLayout {
    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.rootView)
    View mRootView;

    public EffectHorizontalItemView(Context context) {
        super(context);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.effect_horizontal_style, this);
        ButterKnife.bind(this);
    }

    /**
     * item must not be null, because its image and name are read directly. Calling this again
     * replaces the click listener, so the latest item wins.
     */
    public void setItem(final EffectItem item) {
        // Glide first shows a thumbnail at 0.2 of the target size, then the full image. It caches
        // both the source and the resized copies on disk.
        Glide.with(getContext())
                .load(item.getImage()).thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mHeaderView);
        mTextView.setText(item.getName());
        mRootView.setOnClickListener(view -> {
            // The activity opens 200 ms after the tap. new Handler() ties itself to the calling
            // thread's looper, and a click arrives on the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EffectDetailActivity.launch(getContext(), item);
                }
            }, 200);
        });
    }
}
