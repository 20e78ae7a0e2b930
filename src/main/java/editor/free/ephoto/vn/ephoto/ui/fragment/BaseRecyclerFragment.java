/*
 * Adds a RecyclerView, an optional pull-to-refresh layout and an optional retry button to
 * BaseFragment, routing both swipe and retry into one overridable onRefresh. updateVisibility also
 * shows or hides the list and attaches a scroll listener that allows the swipe gesture only when
 * the list sits at its top.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public abstract class BaseRecyclerFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private final String logTag = BaseRecyclerFragment.class.getSimpleName();
    protected LinearLayoutManager layoutManager;
    /**
     * Enables swipe only when the first completely visible item is position 0, or when no item is
     * fully visible (-1). With item 5 fully visible at the top, firstPos is 5 and swipe is
     * disabled. Checked on scroll state changes only, and skipped while layoutManager is null,
     * which this class never assigns.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (layoutManager != null) {
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                    LogUtils.info(logTag, "firstPos > 0");
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                    LogUtils.info(logTag, "firstPos == 0");
                }
            }
        }
    };

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseRecyclerFragment.this.onRefresh();
                }
            });
        }

        View retryButton = view.findViewById(R.id.retryButton);
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseRecyclerFragment.this.onRefresh();
                }
            });
        }
    }

    /**
     * The base body does nothing, so swipe and retry have no effect unless a subclass overrides
     * it.
     */
    protected void onRefresh() {

    }

    @Override
    protected void updateVisibility(boolean status) {
        super.updateVisibility(status);
        // mRecyclerView must already be bound, so this runs only after initViews.
        if (status) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh spinner so it is not still turning when the fragment comes back.
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            LogUtils.info(logTag, "exception mEventBus unregister");
        }
    }

}
