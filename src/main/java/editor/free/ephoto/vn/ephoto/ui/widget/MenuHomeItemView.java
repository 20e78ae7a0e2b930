/*
 * Holds the home drawer entry, which only inflates the menu_home layout and binds its root view
 * and icon. It sets no click listener itself, leaving mRootView and mIconHome for callers to wire
 * up.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class MenuHomeItemView extends FrameLayout {

    @Bind(R.id.rootView)
    View mRootView;
    @Bind(R.id.iconHome)
    ImageView mIconHome;
    private final String tag = MenuHomeItemView.class.getSimpleName();

    public MenuHomeItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuHomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuHomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    /**
     * Every constructor calls this, so the entry gets the same child views however it is created.
     */
    private void setupView() {
        inflate(getContext(), R.layout.menu_home, this);
        ButterKnife.bind(this);
    }

}
