/*
 * Acts as a drawer entry that opens the photo editor chooser and highlights itself until the
 * editor has been opened a few times. setupView inflates menu_tool_editor and starts the pulsing
 * highlight when the stored open count is at most 2. It also sets a click listener on the frame. A
 * click toggles a BaseDrawerActivity host's drawer. After 300 ms it raises the stored count, logs
 * an open_editor event and starts PhotoEditorChooserActivity.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.PhotoEditorChooserActivity;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import vn.ephoto.valentine.frame.R;

public class MenuToolEditorItemView extends FrameLayout {
    private final String tag = MenuToolEditorItemView.class.getSimpleName();
    @Bind(R.id.pulsator)
    PulsatorLayout mHightlightView;
    public MenuToolEditorItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuToolEditorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuToolEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    private void setupView() {
        inflate(getContext(), R.layout.menu_tool_editor, this);
        ButterKnife.bind(this);
        // highlight the entry while the editor has been opened only a few times
        if (PrefUtils.getInstance(getContext()).getNumberOpenEditor() <= 2) {
            // The count is checked once, when the view is created, so a count that rises while
            // this view exists does not stop a pulse that has already started.
            mHightlightView.start();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof BaseDrawerActivity) {
                    ((BaseDrawerActivity) getContext()).toggleDrawer();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The count rises only when the editor is actually opened, and any entry
                        // built afterwards reads the new value.
                        PrefUtils.getInstance(getContext()).incrementNumberOpenEditor();

                        FacebookAnalyticsUtils.logEvent(getContext(), "open_editor");
                        PhotoEditorChooserActivity.start(getContext());
                    }
                }, 300);

            }
        });

    }




}
