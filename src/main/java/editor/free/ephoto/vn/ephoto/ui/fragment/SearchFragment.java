package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

/**
 * Search screen: sends a query as the user types, at most once per debounce interval, and shows
 * page 1 of the results.
 */
public class SearchFragment extends BaseRecyclerFragment implements TextWatcher{
    @Bind(R.id.buttonEditText)
    EditText mEditText;

    @Bind(R.id.progressBarEditText)
    ProgressBar mProgressBar;

    private final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Reopened on resume so that the first edit after returning always starts a search.
     */
    private boolean canSearch = true;
    /**
     * Milliseconds, as used by postDelayed.
     */
    private final int debounceDelay = 400;
    /**
     * lastQuery is the text last sent; pendingQuery is the newest text typed. A difference means
     * the results are stale.
     */
    private String lastQuery = "", pendingQuery = "";

    @Override
    protected void readArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        canSearch = true;

    }



    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                  int paramInt3) {
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                              int paramInt3) {
    }



    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recorded even while the gate is closed, so text typed during a request can be sent when
        // that request finishes.
        pendingQuery = editable.toString();
        // search at most once per debounce interval; the latest text is picked up when a request finishes
        if (canSearch){
            canSearch = false;
            search(editable.toString());
            // A follow-up search runs only if the gate has reopened when the response arrives.
            // Otherwise the trailing text waits for the next edit.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            canSearch = true;
                        }
                    },
                    debounceDelay);
        }

    }

    /**
     * Always page "1", and each result set replaces the previous one.
     */
    private void search(String query){
        LogUtils.debug(TAG, "text: " + query);
        lastQuery = query;
        mProgressBar.setVisibility(View.VISIBLE);
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .searchEffect("1", query)
                .enqueue(new Callback<EffectData>() {
                    @Override
                    public void onFailure(Call<EffectData> call, Throwable t) {
                        // A failed request still chains to the newest text if it differs.
                        if (!paused) {
                            if (canSearch){
                                if (!lastQuery.equals(pendingQuery)){
                                    search(pendingQuery);
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                        if (!paused) {
                            // Results are shown before the follow-up search, so the stale list is
                            // visible until the newer one arrives.
                            showResults(response.body());
                            if (canSearch){
                                if (!lastQuery.equals(pendingQuery)){
                                    search(pendingQuery);
                                }
                            }
                        }
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                        LogUtils.debug(TAG, "finalize");
                    }
                });
    }

    /**
     * A null body or list throws inside the try and is swallowed, leaving the previous results and
     * the progress bar as they were.
     */
    private void showResults(EffectData effectData) {
        try {
            ArrayList<EffectItem> data = new ArrayList();
            data.addAll(Arrays.asList(effectData.getEffect_list()));
            ListEffectAdapter adapter = new ListEffectAdapter(data);
            mRecyclerView.setAdapter(adapter);
            mProgressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) { }
    }



}
