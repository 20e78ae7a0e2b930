/*
 * Shows the list of categories in a two-column grid, fetched in one request with no paging.
 * loadData runs on creation, on pull-to-refresh and on resume after a dropped answer. Each run
 * first installs a placeholder adapter, then the Retrofit callback either builds the real adapter
 * through showCategories or shows a toast. The paused flag read here decides whether an answer is
 * used, and answerDropped carries a skipped success over to onResume. Unless the app is ad-free,
 * ad entries are spliced into the list handed to the adapter.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListCategoryAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListCategory;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForCategory;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class ListCategoryFragment extends BaseRecyclerFragment {

    private final String logTag = ListCategoryFragment.class.getSimpleName();
    /**
     * Set when the answer came while paused; the list is asked again on resume.
     */
    private boolean answerDropped = false;

    public static final ListCategoryFragment newInstance() {
        return new ListCategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The decoration is added once here rather than in loadData, because each load only swaps
        // the adapter and layout manager; adding it on every load would add one more decoration
        // each time.
        mRecyclerView.addItemDecoration(new MarginDecorationForCategory(getContext()));

        loadData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a success that arrived while paused sets the flag, and any later success that is
        // not paused clears it. A failure never touches it, so nothing is asked again for a
        // failure. Clearing the flag before loadData lets a new drop set it again.
        if (answerDropped) {
            answerDropped = false;
            loadData();
        }
    }

    private void loadData() {
        LogUtils.debug(logTag, "loadData");

        // show place holder
        showPlaceholder();

        // One asynchronous request with no retry, so a single failure goes straight to onFailure.
        AppClient.getClient(getContext())
                .create(GetListCategory.class)
                .getCategoryList()
                .enqueue(new Callback<CategoryData>() {
                    @Override
                    public void onResponse(Call<CategoryData> call, final Response<CategoryData> response) {
                        // A result arriving while paused is dropped, asked again on resume, and the
                        // refresh spinner is left as it was.
                        answerDropped = paused;
                        if (!paused) {
                            swipeRefreshLayout.setRefreshing(false);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For a non-success HTTP status, Retrofit gives a null body;
                                    // showCategories then does nothing and the placeholder stays
                                    // on screen.
                                    showCategories(response.body());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryData> call, Throwable t) {
                        // A failure while paused gets no toast and no spinner change, and is not
                        // asked again on resume.
                        if (!paused) {
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.debug(logTag, "ex: " + t.getMessage());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateVisibility(false);
                                    Toast.makeText(getContext(),
                                            "Something went wrong !!",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Five null entries fill the grid while the request is in flight. The layout manager and
     * adapter are replaced whole, so any earlier list disappears at once.
     */
    private void showPlaceholder() {
        LogUtils.debug(logTag, "applyDataPlaceHolder");

        ArrayList<CategoryItem> holderItems = new ArrayList<>();

        holderItems.add(null);
        holderItems.add(null);
        holderItems.add(null);
        holderItems.add(null);
        holderItems.add(null);

        ListCategoryAdapter adapter = new ListCategoryAdapter(holderItems);
        // The placeholder grid has no span lookup, so each null entry takes one of the two
        // columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        updateVisibility(true);
    }

    /**
     * Null data leaves the screen as it is.
     */
    private void showCategories(CategoryData data) {
        if (data != null) {
            CategoryItem[] categoryArray = data.getCategory_list();
            ArrayList<CategoryItem> categories = new ArrayList<>(Arrays.asList(categoryArray));
            // categories keeps the server's count. Ads go only into adapterItems, so the odd-count
            // test below is not skewed by the big ad.
            ArrayList<CategoryItem> adapterItems = new ArrayList<>();
            for (CategoryItem item : categories) {
                adapterItems.add(item);
            }
            // Ad placement, traced: with 15 categories the big ad goes in at index 4, giving 16
            // entries. Because 15 is odd and above 14, the small ad goes in at index 14 when
            // adsReady, giving 17. With 16 categories only the big ad is added, and with 6 or
            // fewer neither is.
            if (!MainApplication.isAdFree()) {
                CategoryAdItem itemBigAd = CategoryAdItem.instanceAdCategoryBigFB();
                CategoryAdItem itemAd = CategoryAdItem.instanceAdCategoryItemFB();
                // The size is taken before any ad is added, so 7 categories are the fewest that
                // get the big ad.
                if (adapterItems.size() > 6) {
                    adapterItems.add(4, itemBigAd);
                }

                if (categories.size() % 2 == 1 && categories.size() > 14) {
                    if (MainApplication.adsReady)
                        adapterItems.add(14, itemAd);
                }
            }
            // prepare the adapter
            final ListCategoryAdapter adapter = new ListCategoryAdapter(adapterItems);
            final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

            // View type 2 spans both columns and every other type takes one. The lookup reads the
            // final local adapter, so it always matches the adapter set just below.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (adapter.getItemViewType(position)) {
                        case 2:
                            return manager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);

            // update visibility
            updateVisibility(true);
        }
    }
}
