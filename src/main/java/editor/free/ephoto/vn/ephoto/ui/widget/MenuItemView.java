/*
 * Shows one category as a drawer row: its name, its small icon loaded by Glide, and the actions
 * that CategoryItemView attaches to the row's root view. setupView inflates and binds the children
 * in every constructor. After that, bindItem can be called with the category to display.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;

import vn.ephoto.valentine.frame.R;

public class MenuItemView extends FrameLayout {
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.rootView)
    View mRootView;
    @Bind(R.id.textView)
    TextView mTextView;
    private final String tag = MenuItemView.class.getSimpleName();

    public MenuItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    public void setupView() {
        inflate(getContext(), R.layout.menu_item, this);
        ButterKnife.bind(this);

    }

    public void bindItem(CategoryItem item) {

        // A null item leaves the row exactly as it was, keeping any text, image and actions it
        // showed before.
        if (item != null) {
            mTextView.setText(item.getName());
            Glide.with(getContext()).load(item.getSmall_icon()).into(mImageView);
            // Click handling goes on mRootView rather than on this frame.
            CategoryItemView.setupItemActions(getContext(), mRootView, item, null, true);
        }
    }
}
