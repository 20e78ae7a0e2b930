package editor.free.ephoto.vn.ephoto.utils.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import editor.free.ephoto.vn.ephoto.utils.LogUtils;

/**
 * Asks for the next page once the last visible position comes within visibleThreshold of the item
 * count. It then waits for the count to grow before it can ask again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final String logTag = EndlessRecyclerViewScrollListener.class.getSimpleName();
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 3;
    // The current offset index of data you have loaded
    private int currentPage = 1;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 1;
    RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Scales the base threshold of 3 by layoutManager.getSpanCount(). If that returns 2, loading starts 6
        // positions before the end.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * An empty array gives 0. The first entry seeds the maximum, so {4, 7, 5} gives 7.
     */
    public int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        LogUtils.log(logTag, "previous: " + previousTotalItemCount + ", total: " + totalItemCount + ",loading: " + loading);
        // Loading is re-armed only once the count has grown past the last seen count and exceeds
        // 5, so lists of 5 or fewer items never load more.
        if (loading && (totalItemCount > previousTotalItemCount) && (totalItemCount > 5)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With a threshold of 3 and 20 items, position 17 does not fire (20 > 20 is false) but
        // position 18 does.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            LogUtils.log(logTag, "loadMore: " + currentPage);
            onLoadMore(currentPage, totalItemCount, view);
            // Stops repeat calls for the same page until the count grows.
            loading = true;
        }
    }


    /**
     * Puts the page back to 1; the next count above 5 re-arms loading.
     */
    public void resetState() {
        LogUtils.log(logTag, "resetState");
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
