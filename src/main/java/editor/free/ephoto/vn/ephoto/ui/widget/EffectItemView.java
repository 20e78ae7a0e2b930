/*
 * A grid card that shows an EffectItem's image and name plus a badge chosen by the item's classify
 * code, and opens the item's detail screen when tapped. The constructors inflate the layout and
 * bind fields, so setItem can run right after construction. A null item takes a separate branch
 * that returns before any bound field is touched.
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
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;

import vn.ephoto.valentine.frame.R;

public class EffectItemView extends FrameLayout {
    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.rootView)
    View mRootView;
    @Bind(R.id.proText)
    View proText;
    @Bind(R.id.upcomingText)
    View upcomingText;

    public EffectItemView(Context context) {
        super(context);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.effect_item_widget, this);
        ButterKnife.bind(this);
    }

    public void setItem(final EffectItem item) {
        // A null item runs the a() chain on this view and returns. Image, text, listener and
        // badges from any earlier item stay as they were. A non-null item calls b() first.
        if (item == null) {
            FiftyShadesOf.a(getContext())
                    .a(this)
                    .a();
            return;
        } else {
            FiftyShadesOf.a(getContext()).a(this).b();
        }
        Glide.with(getContext())
                .load(item.getImage()).thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mHeaderView);
        mTextView.setText(item.getName());
        // The listener captures this call's item, so a tap always opens the item most recently
        // passed in, 200 ms later.
        mRootView.setOnClickListener(view -> {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EffectDetailActivity.launch(getContext(), item);
                }
            }, 200);
        });
        // Code 1 shows proText, 3 shows upcomingText, and 2 hides both. Any other value leaves
        // both badges as the layout or a previous item left them.
        switch (item.getEffect_classify()) {
            case 1: {
                proText.setVisibility(VISIBLE);
                upcomingText.setVisibility(GONE);
                break;
            }
            case 2: {
                proText.setVisibility(GONE);
                upcomingText.setVisibility(GONE);
                break;
            }
            case 3: {
                proText.setVisibility(GONE);
                upcomingText.setVisibility(VISIBLE);
                break;
            }
        }
    }
}
