/*
 * Shows the user's favorite effects, read from preferences, in a two-column grid with ads turned
 * off. Nothing loads on creation. Each refresh() call hides the grid and shows the progress bar,
 * then shows either the empty-state view or a placeholder of the same size. One second later the
 * placeholder is swapped for the real adapter.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForFavorite;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;

import vn.ephoto.valentine.frame.R;

public class ListFavoriteFragment extends BaseRecyclerFragment {
    private final String logTag = ListFavoriteFragment.class.getSimpleName();
    @Bind(R.id.noData) View mNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.list_favorite_effect_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the layout and margins are set here; the grid stays empty until refresh() is
        // called.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecorationForFavorite(getContext()));
    }

    public void refresh() {
        loadFavorites();
    }

    private void loadFavorites() {
        progressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        final ArrayList<EffectItem> favorites = PrefUtils.getInstance(getContext()).getFavoriteEffectItems();

        // With no favorites, only the noData view is left visible.
        if (favorites.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

        } else {
            // The real adapter is built now but installed only after the delay; ads are disabled
            // on it and on the placeholder.
            final ListEffectAdapter adapter = new ListEffectAdapter(favorites);
            // to ignore the ads for this screen
            adapter.disableAds();
            // set the place holder the first
            showPlaceholder(favorites.size());

            // load the effect items after 1 second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the fragment is paused when the delay ends, the swap is skipped and the
                    // placeholder stays until the next refresh().
                    if (!paused) {
                        showAdapter(adapter);
                    }
                }
            }, 1000L);
        }
    }

    private void showPlaceholder(int placeHolderNum) {
        // Set place holder for the adapter
        ArrayList<EffectItem> placeHolderItems = new ArrayList<>();
        // One null entry per favorite, so the grid keeps its size when the real items replace it.
        for (int i = 0; i < placeHolderNum; i++)
            placeHolderItems.add(null);
        ListEffectAdapter placeholderAdapter = new ListEffectAdapter(placeHolderItems);
        placeholderAdapter.disableAds();

        mRecyclerView.setAdapter(placeholderAdapter);
        updateVisibility(true);
    }

    private void showAdapter(ListEffectAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
