/*
 * Shows the event effects as a paged two-column grid; it takes no arguments. loadEvents requests
 * one page, showing a placeholder first for page "1", and hands a successful answer to
 * showEffects, which creates the adapter for the first page and appends later pages. A new scroll
 * listener is made each time a new adapter is installed, so a refresh restarts paging by replacing
 * the listener rather than resetting it. A page answered while paused is kept in droppedPage and
 * reloaded on resume.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vn.ephoto.valentine.frame.R;

public class ListEventEffectFragment extends BaseRecyclerFragment {
    private final String logTag = ListEventEffectFragment.class.getSimpleName();
    private ListEffectAdapter placeholderAdapter;
    /**
     * Null before the first page and after a refresh; showEffects creates a new adapter when it is
     * null and appends otherwise.
     */
    private ListEffectAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Null until the first real page is shown; showEffects replaces it each time it builds an
     * adapter.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The page whose answer came while paused, asked again on resume; null when none.
     */
    private String droppedPage;

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Clearing the adapter makes the page-1 answer build a new adapter and, with it, a new
        // scroll listener, so no reset of the old listener is done here.
        adapter = null;
        loadEvents("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No scroll listener is attached here, so paging waits until showEffects installs real
        // items.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadEvents("1");
    }

    private void loadEvents(final String page) {
        // apply the place holder only for the first
        if (page.equals("1")) {
            showPlaceholder();
        }
        // Only the page number is sent. retry(2) tries the request up to three times before the
        // error handler runs.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .getListEventEffect(page)
                .subscribeOn(Schedulers.newThread())
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (!paused) {
                                swipeRefreshLayout.setRefreshing(false);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showEffects(data);
                                    }
                                });
                            } else {
                                droppedPage = page;
                            }
                        },
                        throwable -> {
                            // An error while paused is not stored in droppedPage, so onResume asks
                            // for nothing in its place.
                            if (!paused) {
                                swipeRefreshLayout.setRefreshing(false);
                                // The rewrapped error keeps the original stack trace but adds the
                                // fragment's tag to the message.
                                Throwable exception = new Throwable(logTag + " " + throwable.getMessage());
                                exception.setStackTrace(throwable.getStackTrace());
                                Crashlytics.logException(exception);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(),
                                                "Something went wrong !! " + throwable.getMessage(),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            }
                        }
                );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (droppedPage != null) {
            // Page "1" puts the placeholder back before the request is sent again.
            loadEvents(droppedPage);
            droppedPage = null;
        }
    }

    private void showPlaceholder() {
        // Set place holder for the adapter
        ArrayList<EffectItem> placeHolderItems = new ArrayList<>();

        placeHolderItems.add(null);
        placeHolderItems.add(null);
        placeHolderItems.add(null);
        placeHolderItems.add(null);
        placeHolderItems.add(null);

        placeholderAdapter = new ListEffectAdapter(placeHolderItems);
        mRecyclerView.setAdapter(placeholderAdapter);
        updateVisibility(true);
    }

    private void showEffects(EffectData data) {
        // Prepare the adapter
        if (data != null) {
            EffectItem[] resultPage = data.getEffect_list();
            // A missing list counts as an empty page.
            if (resultPage == null) {
                resultPage = new EffectItem[0];
            }
            final ArrayList<EffectItem> effectItems = new ArrayList<>(Arrays.asList(resultPage));

            // Here the ad needs only a non-ad-free app and a page of at least 10 items; adsReady
            // is not checked. A 10-item page becomes 11 entries, with the ad last at index 10.
            if (!MainApplication.isAdFree() && effectItems.size() >= 10) {
                effectItems.add(10, EffectAdItem.instanceAdMediumFB());
            }

            // Later pages are appended to the existing adapter. The first page, or the first after
            // a refresh, builds a new one.
            if (adapter != null) {
                adapter.appendItems(effectItems);
            } else {
                adapter = new ListEffectAdapter(effectItems);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The lookup reads the field on each call, and a refresh nulls the field
                        // while the placeholder shows. Returning 1 avoids calling into a null
                        // adapter.
                        if (adapter == null) {
                            return 1;
                        }
                        // View type 0 spans both columns; every other type takes one.
                        switch (adapter.getItemViewType(position)) {
                            case 0:
                                return gridLayoutManager.getSpanCount();
                            default:
                                return 1;
                        }
                    }
                });

                mRecyclerView.setAdapter(adapter);
                // Paging begins only once real items are shown. The listener's page number is
                // passed on as a string. A refresh's new listener, counting from page 1, replaces
                // the one before.
                mRecyclerView.removeOnScrollListener(scrollListener);
                mRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        LogUtils.debug(logTag, "loadMore: " + page);
                        loadEvents(page + "");
                    }
                });
            }

            // update layout visibility
            updateVisibility(true);
        }
    }
}
