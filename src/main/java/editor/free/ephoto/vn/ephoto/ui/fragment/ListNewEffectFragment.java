/*
 * Shows the newest effects as a two-column grid that loads more pages as the user scrolls.
 * loadNewEffects requests a page, showing a placeholder first for page "1", and a successful
 * answer goes to showEffects, which builds the adapter on the first page and appends to it
 * afterwards. The scroll listener is created once and attached when the first real adapter
 * appears. A refresh resets the listener and nulls the adapter so page 1 starts a fresh list. A
 * page answered while paused waits in droppedPage for onResume.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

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

public class ListNewEffectFragment extends BaseRecyclerFragment {
    private final String logTag = ListNewEffectFragment.class.getSimpleName();
    private ListEffectAdapter placeholderAdapter;
    /**
     * Null before the first page and after a refresh; showEffects creates a new adapter when it is
     * null and appends otherwise.
     */
    private ListEffectAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private GridLayoutManager gridLayoutManager;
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
        // scrollListener is created in onActivityCreated, so this relies on that having run.
        // Nulling the adapter makes page 1 build a fresh list instead of being appended.
        scrollListener.resetState();
        adapter = null;
        loadNewEffects("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The listener's page number is passed on as a string. The listener is attached only in
        // showEffects, once real items are shown.
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNewEffects(String.valueOf(page));
            }
        };

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadNewEffects("1");
    }

    private void loadNewEffects(final String page) {
        // apply place holder for the first page
        if (page.equals("1")) {
            showPlaceholder();
        }

        LogUtils.debug(logTag, "page: " + page);

        // The first argument is always the empty string. No retry is applied, so a single failed
        // request goes straight to the error handler.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .listNewEffect("", page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // A result arriving while paused is dropped, its page asked again on
                            // resume, and the spinner is left as it was.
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
                            // An error while paused is neither shown nor stored, so onResume asks
                            // for nothing in its place.
                            if (!paused) {
                                swipeRefreshLayout.setRefreshing(false);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(),
                                                "Something went wrong !!",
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
            // Page "1" brings the placeholder back before the request is sent again.
            loadNewEffects(droppedPage);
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
            // A missing list counts as an empty page, so visibility is still updated.
            if (resultPage == null) {
                resultPage = new EffectItem[0];
            }

            ArrayList<EffectItem> effectItems = new ArrayList<>(Arrays.asList(resultPage));

            // Ad rules, traced: when adsReady, a page of 10 or more items gets one medium ad at
            // page index 10, so a 20-item page becomes 21 entries with the ad eleventh. When ads
            // are not ready, the ad goes only into a later page, once the adapter holds 20 or more
            // entries and that page has more than 10 items.
            if (!MainApplication.isAdFree()) {
                if (MainApplication.adsReady) {
                    if (effectItems.size() >= 10) {
                        effectItems.add(10, EffectAdItem.instanceAdMediumFB());
                    }
                } else if ((adapter != null && adapter.getItemCount() >= 20)) {
                    if (effectItems.size() > 10) {
                        effectItems.add(10, EffectAdItem.instanceAdMediumFB());
                    }
                }
            }

            // Later pages are appended. The first page, or the first page after a refresh, creates
            // a new adapter.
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
                // A refresh's new adapter does not attach the listener a second time.
                mRecyclerView.removeOnScrollListener(scrollListener);
                mRecyclerView.addOnScrollListener(scrollListener);
            }

            // update layout visibility
            updateVisibility(true);
        }
    }
}
