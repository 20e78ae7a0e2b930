/*
 * Acts as a drawer entry that, when clicked, toggles the host drawer and then opens a publisher
 * search in the app store. setupView runs from each constructor; it inflates menu_more_app and
 * sets the click listener on the whole frame. The store is opened with an ACTION_VIEW intent,
 * first using the market scheme. If no activity handles that, it uses the matching web search
 * address instead.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;

import vn.ephoto.valentine.frame.R;

public class MenuMoreAppItemView extends FrameLayout {
    private final String tag = MenuMoreAppItemView.class.getSimpleName();

    public MenuMoreAppItemView(Context context) {
        super(context);
        setupView();
    }

    public MenuMoreAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public MenuMoreAppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    private void setupView() {
        inflate(getContext(), R.layout.menu_more_app, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed only when the host is a BaseDrawerActivity.
                if (getContext() instanceof BaseDrawerActivity) {
                    ((BaseDrawerActivity) getContext()).toggleDrawer();
                }
                // The 300 ms delay matches the other drawer entries, so the drawer toggle starts
                // before another app takes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getContext().startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://search?q=pub:Demo+Publisher")));
                        } catch (ActivityNotFoundException anfe) {
                            // Reached when no installed app handles the market scheme. The web
                            // address then opens in whatever handles http links, such as a
                            // browser.
                            getContext().startActivity(
                                    new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/search?q=pub:Demo+Publisher")));
                        }
                    }
                }, 300);

            }
        });
    }
}
