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
    /**
     * Set when the answer to the text last sent came while paused; the text is sent again on resume.
     */
    private boolean answerDropped = false;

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
        if (answerDropped || !lastQuery.equals(pendingQuery)) {
            answerDropped = false;
            afterTextChanged(mEditText.getText());
        }

    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }



    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recorded even while the gate is closed, so text typed meanwhile can be sent when the gate
        // reopens or a request finishes.
        pendingQuery = editable.toString();
        // search at most once per debounce interval; the latest text is picked up when the gate reopens
        if (canSearch){
            canSearch = false;
            search(editable.toString());
            // Text typed while the gate was closed is searched when it reopens, or on resume.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            canSearch = true;
                            if (!paused && !lastQuery.equals(pendingQuery)) {
                                afterTextChanged(mEditText.getText());
                            }
                        }
                    },
                    debounceDelay);
        }

    }

    /**
     * Always page "1", and each result set replaces the previous one. Only the answer to the text
     * last sent is applied.
     */
    private void search(final String query){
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
                        if (!paused && query.equals(lastQuery)) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                            if (canSearch){
                                if (!lastQuery.equals(pendingQuery)){
                                    search(pendingQuery);
                                }
                            }
                        } else if (query.equals(lastQuery)) {
                            answerDropped = true;
                        }
                    }

                    @Override
                    public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                        if (!paused && query.equals(lastQuery)) {
                            // Results are shown before the follow-up search, so the stale list is
                            // visible until the newer one arrives.
                            showResults(response.body());
                            if (canSearch){
                                if (!lastQuery.equals(pendingQuery)){
                                    search(pendingQuery);
                                }
                            }
                        } else if (query.equals(lastQuery)) {
                            answerDropped = true;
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
     * A null body or list throws inside the try and is swallowed, leaving the previous results as
     * they were; the progress bar is hidden either way.
     */
    private void showResults(EffectData effectData) {
        try {
            ArrayList<EffectItem> data = new ArrayList();
            data.addAll(Arrays.asList(effectData.getEffect_list()));
            ListEffectAdapter adapter = new ListEffectAdapter(data);
            mRecyclerView.setAdapter(adapter);
            mProgressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }



}
