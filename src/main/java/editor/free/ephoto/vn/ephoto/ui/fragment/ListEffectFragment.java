/*
 * Shows the effects of one category, passed in as a parcelable argument, in a two-column grid that
 * loads more pages as the user scrolls. loadPage picks one of two server calls, and for page "1"
 * first swaps in a placeholder adapter. Answers arrive through RxJava on the main thread.
 * showEffects builds the real adapter for the first page and appends later pages to it, and the
 * adapter field being null or not decides which case applies. A refresh nulls that field and
 * resets the scroll listener, and droppedPage carries a page skipped while paused over to
 * onResume.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vn.ephoto.valentine.frame.R;

public class ListEffectFragment extends BaseRecyclerFragment {
    private final String logTag = ListEffectFragment.class.getSimpleName();

    /**
     * Read from the arguments and attached to every loaded item; stays null if the argument is
     * missing.
     */
    private CategoryItem categoryItem;
    /**
     * Sent with each request to select the category.
     */
    private String categoryId;
    private ListEffectAdapter placeholderAdapter;
    /**
     * Null until the first real page arrives, and again after a refresh.
     */
    private ListEffectAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created once in onActivityCreated and reused across refreshes; it is attached to the
     * recycler only by showEffects.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The page whose answer came while paused, asked again on resume; null when none.
     */
    private String droppedPage;

    /**
     * The item is stored under the key "data", which readArguments reads back.
     */
    public static final ListEffectFragment newInstance(CategoryItem item) {
        ListEffectFragment newFragment = new ListEffectFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", item);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {
        // Any exception, such as missing arguments or a null item, is swallowed, and categoryItem
        // and categoryId keep their previous values, null on a new fragment.
        try {
            categoryItem = getArguments().getParcelable("data");
            categoryId = categoryItem.getId();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // scrollListener is created in onActivityCreated, so this relies on that having run.
        // Dropping the adapter makes the page-1 answer build a fresh list instead of being
        // appended to the old one.
        scrollListener.resetState();
        adapter = null;
        loadPage("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept for the fragment's life: the scroll listener watches it, and showEffects sets its
        // span lookup.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The listener's page number is passed on as the string the request expects. The listener
        // is not attached here; showEffects attaches it once a real adapter is in place.
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(String.valueOf(page));
            }
        };

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadPage("1");
    }

    private void loadEffects(final String page) {
        // Concatenating the id with "" makes it a string, and a null id becomes the text "null".
        // retry(2) resubscribes after an error up to two times, so the request is tried at most
        // three times before the error handler runs.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .getListEffects(categoryId + "", page)
                .subscribeOn(Schedulers.newThread())
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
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
                            // A failure while paused is neither shown nor stored in droppedPage,
                            // so onResume asks for nothing in its place.
                            if (!paused) {
                                swipeRefreshLayout.setRefreshing(false);
                                // The error is rewrapped so the logged report carries the
                                // fragment's tag in its message while keeping the original stack
                                // trace.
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

    private void loadOtherAppsEffects(final String page) {
        // Handled exactly like loadEffects, but against the other-apps call. A dropped page is
        // stored the same way, and onResume sends it back through loadPage, which picks the call
        // afresh.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .getListEffectOtherApps(categoryId + "", page)
                .subscribeOn(Schedulers.newThread())
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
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
                            if (!paused) {
                                swipeRefreshLayout.setRefreshing(false);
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
            // Page "1" brings the placeholder back before the request is sent again.
            loadPage(droppedPage);
            droppedPage = null;
        }
    }

    private void loadPage(String page) {
        // apply the place holder only for the first page
        if (page.equals("1")) {
            showPlaceholder();
        }

        // The call is chosen on every page. With no context, which a Fragment has when it is not
        // attached, the other-apps call is used.
        if (getContext() != null && MainApplication.hasOwnEffects(getContext())) {
            loadEffects(page);
        } else {
            loadOtherAppsEffects(page);
        }
    }

    /**
     * Five null entries are shown while the first page loads. updateVisibility(true) is called
     * once the placeholder adapter is set.
     */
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
            // A missing list is treated as an empty page, so the data still reaches the adapter
            // step and visibility is updated.
            if (resultPage == null) {
                resultPage = new EffectItem[0];
            }
            final ArrayList<EffectItem> effectItems =
                    new ArrayList<>(Arrays.asList(resultPage));
            // Each item gets the fragment's category before it is shown; an empty page skips the
            // loop.
            for (int i = 0, effectItemsSize = effectItems.size(); i < effectItemsSize; i++)
                effectItems.get(i).setCategoryItem(categoryItem);

            // Ad rules, traced: when adsReady, a page of 10 or more items gets one medium ad at
            // page index 10, so a 12-item page becomes 13 entries with the ad eleventh. When ads
            // are not ready, only a later page gets the ad, once the adapter already holds 20 or
            // more entries and only if that page has more than 10 items. The index counts within
            // the page, so on appended pages the ad lands 10 entries after that page's start.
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

            // Later pages are appended to the existing adapter. The first page, or the first page
            // after a refresh, creates a new one.
            if (adapter != null) {
                adapter.appendItems(effectItems);
            } else {
                adapter = new ListEffectAdapter(effectItems);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The lookup reads the field on each call, and a refresh sets the field to
                        // null while the placeholder shows. Returning 1 then keeps layout passes
                        // from calling into a null adapter.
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
                // The scroll listener is attached only together with a new adapter, after the
                // first real page; a refresh's new adapter does not attach it a second time.
                mRecyclerView.removeOnScrollListener(scrollListener);
                mRecyclerView.addOnScrollListener(scrollListener);
            }

            // update layout visibility
            updateVisibility(true);
        }
    }
}
