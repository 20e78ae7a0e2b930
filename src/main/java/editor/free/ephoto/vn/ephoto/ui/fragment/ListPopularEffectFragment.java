/*
 * Shows a two-column grid of popular effects fetched page by page over the network. Page "1" is
 * requested when the activity is created and on each refresh: showPlaceholders first fills the
 * grid with five null entries, then showEffects builds the real adapter and attaches the
 * endless-scroll listener, whose onLoadMore asks for later pages that are appended to that same
 * adapter. An answer that arrives while the fragment is paused is not shown; its page is kept in
 * droppedPage and asked for again by onResume. For users who are not pro, an ad item may be put at
 * index 10 of a page.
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
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class ListPopularEffectFragment extends BaseRecyclerFragment {
    /**
     * Holds the real data; null means the next answer builds a fresh adapter instead of appending
     * to this one.
     */
    private ListEffectAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Replaced on every page-1 load and displaced from the RecyclerView once showEffects sets the
     * real adapter.
     */
    private ListEffectAdapter placeholderAdapter;
    private final String TAG = ListPopularEffectFragment.class.getSimpleName();
    /**
     * The page whose answer came while paused, asked again on resume; null when none.
     */
    private String droppedPage;

    @Override
    protected void readArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Page counting restarts before page 1 is asked for, so the next onLoadMore asks for page
        // 2 again.
        scrollListener.resetState();
        // Without this, the refreshed page 1 would be appended after the old items instead of
        // replacing them.
        adapter = null;
        loadEffects("1");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns; the span lookup set in showEffects lets some items span both.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page number is sent as a string, like the "1" used for the first
                // page.
                loadEffects(String.valueOf(page));
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadEffects("1");
    }

    private void loadEffects(final String page) {
        // Only page 1 swaps in placeholders, so loading later pages leaves the items already shown
        // in place.
        if (page.equals("1")) {
            showPlaceholders();
        }
        AppClient
            .getClient(getContext())
            .create(GetListEffect.class)
            .getListPopularEffect(page)
            .enqueue(new Callback<EffectData>() {
                @Override
                public void onFailure(Call<EffectData> call, Throwable throwable) {
                    // A failure while paused is dropped entirely and, unlike a response, is not
                    // remembered for onResume.
                    if (!paused) {
                        swipeRefreshLayout.setRefreshing(false);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call<EffectData> call, final Response<EffectData> response) {
                    if (!paused) {
                        swipeRefreshLayout.setRefreshing(false);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                showEffects(response.body());
                            }
                        });
                    } else {
                        // Only one page is kept: if pages 2 and then 3 are answered while paused,
                        // only "3" is asked for on resume.
                        droppedPage = page;
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field stops a later resume from sending the same request again.
        if (droppedPage != null) {
            loadEffects(droppedPage);
            droppedPage = null;
        }
    }

    private void showPlaceholders() {
        ArrayList<EffectItem> placeholders = new ArrayList();
        // Five null entries fill the grid until page 1 arrives.
        for (int i = 0; i < 5; i++){
            placeholders.add(null);
        }
        this.placeholderAdapter = new ListEffectAdapter(placeholders);
        mRecyclerView.setAdapter(this.placeholderAdapter);
        updateVisibility(true);
    }

    private void showEffects(EffectData effectData) {
        // A null body leaves the grid unchanged, so after a page-1 request the placeholders stay.
        if (effectData != null) {

            EffectItem[] effectItems = effectData.getEffect_list();
            // A missing list counts as an empty page.
            if (effectItems == null) {
                effectItems = new EffectItem[0];
            }
            ArrayList<EffectItem> data = new ArrayList(Arrays.asList(effectItems));

            if (!MainApplication.isProUser()) {
                // This branch runs for every page, appended ones too: with 10 items the ad goes at
                // index 10, the end, while with 9 no ad is added.
                if (MainApplication.showFirstPageAd) {
                    if (data.size() >= 10) {
                        data.add(10, EffectAdItem.instanceAdMediumFB());
                    }
                } else if (adapter != null) {
                    int totalSize = adapter.getItemCount();

                    if (totalSize >= 20) {
                        if (data.size() > 10) {
                            data.add(10, EffectAdItem.instanceAdMediumFB());
                        }
                    }
                }

            }


            if (adapter != null){
                adapter.appendItems(data);
            } else {
                adapter = new ListEffectAdapter(data);

                // Items of view type 0 take the span that gridLayoutManager.getSpanCount() returns;
                // all others take one of the two columns. The adapter field is read on every call, so a
                // refreshed adapter is used.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int itemViewType;
                        // Before any adapter exists, every position takes one column.
                        if (adapter != null) {
                            itemViewType = adapter.getItemViewType(position);
                            switch (itemViewType) {
                                case 0:
                                    return gridLayoutManager.getSpanCount();
                            }
                        }
                        return 1;
                    }
                });
                mRecyclerView.setAdapter(adapter);

                // The scroll listener is attached only once real data is shown, so placeholders
                // never trigger a page load; a refresh's new adapter does not attach it twice.
                mRecyclerView.removeOnScrollListener(scrollListener);
                mRecyclerView.addOnScrollListener(scrollListener);
            }
            // Runs for new and appended data alike.
            updateVisibility(true);
        }

    }

}
