/*
 * Acts as a drawer entry that leads to the subscription screen. A click toggles the drawer of a
 * BaseDrawerActivity host and, 300 ms later, starts EphotoProSubscribeActivity. Every constructor
 * calls setupView, which inflates menu_pro, binds mRootView and mIconRemove, and puts the click
 * listener on the whole frame rather than on either child.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EphotoProSubscribeActivity;

import vn.ephoto.valentine.frame.R;

public class MenuProVersionItemView extends FrameLayout {


    @Bind(R.id.rootView)
    View mRootView;
    @Bind(R.id.iconRemove)
    ImageView mIconRemove;
    private final String tag = MenuProVersionItemView.class.getSimpleName();

    public MenuProVersionItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuProVersionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuProVersionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.menu_pro, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer starts closing at once, while the activity start waits 300 ms, as in
                // the other drawer entries.
                if (getContext() instanceof BaseDrawerActivity) {
                    ((BaseDrawerActivity) getContext()).toggleDrawer();
                }
                // This runs whatever the host type is, so the subscription screen opens from any
                // context; only the drawer toggle depends on the host being a BaseDrawerActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EphotoProSubscribeActivity.start(getContext());
                    }
                }, 300);


            }
        });
    }


}
