/*
 * Shows a two-column grid of effects related to one EffectDetail, fetched page by page from the
 * network and appended to an EffectDetailAdapter. newInstance puts the detail in the arguments and
 * readArguments restores it on attach. onActivityCreated then sets up the grid and asks for page
 * 1; once page 1 is shown, an endless scroll listener asks for later pages. The row at adapter
 * position 0 holds an ImageHorizontalListWidget that receives crop results and is refreshed on
 * GenerateImageEvent.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.yalantis.ucrop.UCrop;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.EffectDetailAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.event.GenerateImageEvent;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class EffectDetailFragment extends BaseRecyclerFragment {

    private final String logTag = EffectDetailFragment.class.getSimpleName();
    /**
     * Set once in readArguments; its id selects the related effects and its category is stamped
     * onto the loaded items.
     */
    private EffectDetail effectDetail;
    private GridLayoutManager gridLayoutManager;
    private EffectDetailAdapter adapter;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    private boolean loading = false;
    /**
     * The page whose answer came while paused, asked again on resume; null when none.
     */
    private String droppedPage;

    public static EffectDetailFragment newInstance(EffectDetail item) {
        Bundle args = new Bundle();
        args.putParcelable("data", item);
        EffectDetailFragment frag = new EffectDetailFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_layout;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        try {
            // Missing arguments throw here; the exception is swallowed and effectDetail stays
            // null.
            effectDetail = args.getParcelable("data");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // super.onActivityCreated has already run initViews, so mRecyclerView is bound before it
        // is used below.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Every page after the first is requested from here.
        endlessScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadEffects(String.valueOf(page));
            }
        };

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field on each call, so it answers 1 until the
                // adapter exists and then defers to it.
                return adapter == null ? 1 : adapter.getSpanSize(position, gridLayoutManager);
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));

        adapter = new EffectDetailAdapter(getContext(), effectDetail);
        mRecyclerView.setAdapter(adapter);

        // Called before any data arrives, so the spinner and failure layout are hidden and the
        // list is shown while page 1 is still loading.
        updateVisibility(true);
        loadEffects("1");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the holder at position 0 takes the crop result, and
        // findViewHolderForAdapterPosition returns null when that row is not laid out, in which
        // case the result goes nowhere.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            EffectDetailAdapter.CategoryHolder holder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                ImageHorizontalListWidget widget = (ImageHorizontalListWidget) holder.getView();
                widget.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop.getError can give null, whose getMessage throws; any such exception is
            // swallowed and no toast appears.
            try {
                final Throwable cropError = UCrop.getError(data);
                Toast.makeText(getContext(), getString(R.string.something_wrong) + ", ex: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    /**
     * Page "1" is the first request and the only one that attaches the endless listener.
     */
    public void loadEffects(final String page) {
        // Retrofit on Android delivers both callbacks on the main thread, so paused and the views
        // are read there without locking.
        final Call<EffectData> call = AppClient.getClient(getContext())
                .create(GetListEffect.class).relationEffect(page, effectDetail.getId());
        call.enqueue(new Callback<EffectData>() {
            @Override
            public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                // Responses that arrive after onPause are discarded and their page asked again on
                // resume. Failures are never shown to the user.
                if (paused) {
                    // Only one page is remembered: if pages 2 and 3 both answer during the same
                    // pause, only 3 is asked again.
                    droppedPage = page;
                    return;
                }
                try {
                    showEffects(response.body());
                    if (page.equals("1")) {
                        // Attaching only after page 1 is displayed keeps the endless listener from
                        // asking for more before the grid has content.
                        mRecyclerView.addOnScrollListener(endlessScrollListener);
                    }
                } catch (Exception e) {
                    // Exceptions from showing the page or adding the listener are only reported to
                    // Crashlytics; the grid keeps what it had.
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(Call<EffectData> call, Throwable t) {
                if (paused) return;
            }
        });
    }

    private void showEffects(final EffectData data) {
        // A null body, as Retrofit returns for a non-2xx response, appends nothing.
        if (data != null) {
            EffectItem[] effect_list = data.getEffect_list();
            if (effect_list == null) {
                effect_list = new EffectItem[0];
            }
            ArrayList<EffectItem> list = new ArrayList<>(Arrays.asList(effect_list));
            // The category is copied only when both the effect info and its category exist.
            if (effectDetail.getEffect_info() != null && effectDetail.getEffect_info().getCategoryItem() != null) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    list.get(i).setCategoryItem(effectDetail.getEffect_info().getCategoryItem());
                }
            }
            if (!MainApplication.isAdFree() && list.size() >= 2) {
                // The ad goes at index 2 of every page. For example, 10 effects become 11 items
                // with the ad in third place. A page with fewer than 2 items gets no ad.
                list.add(2, EffectAdItem.instanceAdMediumFB());
            }
            adapter.appendItems(list);
        }
    }

    public void refreshPreview() {
        // Does nothing when row 0 is not currently laid out.
        EffectDetailAdapter.CategoryHolder holder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            ImageHorizontalListWidget widget = (ImageHorizontalListWidget) holder.getView();
            widget.refresh();
        }
    }

    @Subscribe
    public void onEvent(GenerateImageEvent event) {
        refreshPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while resumed, so a GenerateImageEvent posted during a pause
        // never reaches onEvent.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // super.onResume has already cleared paused, so the repeated request's answer is shown
        // rather than dropped again. Clearing droppedPage afterwards cannot race with it, as the
        // callback runs only after this method returns.
        if (droppedPage != null) {
            loadEffects(droppedPage);
            droppedPage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
