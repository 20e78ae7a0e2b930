/*
 * Acts as a drawer menu entry that, when clicked, toggles the drawer of a BaseDrawerActivity host
 * and then opens Ephoto360Activity. setupView runs from every constructor, so entries built in
 * code and from XML behave alike. It inflates the menu_about layout into this frame and puts the
 * click listener on the whole entry, not on a child view.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.Ephoto360Activity;

import vn.ephoto.valentine.frame.R;

public class MenuAboutEditorItemView extends FrameLayout {
    private final String tag = MenuAboutEditorItemView.class.getSimpleName();

    public MenuAboutEditorItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuAboutEditorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuAboutEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    private void setupView() {
        inflate(getContext(), R.layout.menu_about, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed only when the host is a BaseDrawerActivity; any other
                // context skips this step.
                if (getContext() instanceof BaseDrawerActivity) {
                    ((BaseDrawerActivity) getContext()).toggleDrawer();
                }
                // The launch is posted 300 ms later on a Handler tied to the current thread's
                // looper. The drawer toggle therefore starts first instead of competing with the
                // new screen in the same frame.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Ephoto360Activity.launch(getContext());
                    }
                }, 300);

            }
        });
    }
}
