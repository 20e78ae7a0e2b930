/*
 * Extends the base screen with a left navigation drawer. ButterKnife binds the menu list and
 * drawer layout. Each time BaseActivity rebinds the back button on resume, this class also gives
 * the menu a vertical layout manager and points the drawer button at toggleDrawer. toggleDrawer
 * logs an analytics event before opening or closing the drawer.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import vn.ephoto.valentine.frame.R;

public abstract class BaseDrawerActivity extends BaseActivity {
    private final String logTag = BaseDrawerActivity.class.getSimpleName();


    @Bind(R.id.recyclerView)
    RecyclerView mMenuLayout;
    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    View drawerButton;

    /**
     * Runs on every onResume through BaseActivity, so the layout manager is recreated and set
     * again each time the screen returns to the foreground. The layout must contain the
     * recyclerView id.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        View buttonDrawer = findViewById(R.id.buttonDrawer);
        if (buttonDrawer != null) buttonDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        mMenuLayout.setLayoutManager(layoutManager);
        // A second lookup of the same button keeps it in drawerButton. This listener replaces the
        // one set just above with identical behaviour.
        drawerButton = findViewById(R.id.buttonDrawer);
        if (drawerButton != null) drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
    }

    /**
     * Logs "close" or "open" according to the current state before acting, and does nothing if the
     * drawer layout was never bound.
     */
    public void toggleDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                FacebookAnalyticsUtils.logDrawerEvent(this, "close");
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                FacebookAnalyticsUtils.logDrawerEvent(this, "open");
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    /**
     * Requires mDrawerLayout to be bound, unlike toggleDrawer, which checks for null first.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }
}
