/*
 * A menu header that inflates its layout, binds the image view and fills it with a fixed drawable,
 * all during construction. Every constructor goes through initView, so the header shows the same
 * picture however it is created.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import vn.ephoto.valentine.frame.R;

public class EphotoMenuHeader extends FrameLayout {
    @Bind(R.id.imageView)
    ImageView mImageView;

    public EphotoMenuHeader(Context context) {
        super(context);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.menu_material_design, this);
        // This must come before the Glide call below, because mImageView stays null until the bind
        // fills it.
        ButterKnife.bind(this);
        // This runs once per instance from the constructor, and nothing reloads the image later.
        Glide.with(getContext()).fromResource()
                .load(R.drawable.rsz_material_design)
                .into(mImageView);
    }
}
