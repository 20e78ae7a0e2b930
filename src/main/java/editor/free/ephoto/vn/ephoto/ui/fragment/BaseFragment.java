/*
 * Base for the app's fragments: it holds the Context from attach to detach, inflates the layout a
 * subclass names and binds its annotated views, then finds an optional spinner and failure layout
 * that updateVisibility switches. Calls run in lifecycle order: onAttach stores the context and
 * calls readArguments, onCreateView inflates and binds, and onActivityCreated calls initViews on
 * that view. The paused flag is false until the first onPause and is cleared again by onResume.
 * While it is set, both view methods do nothing, and subclasses read it to drop work that finishes
 * while the fragment is not resumed.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, cleared in onDetach and returned by the getContext override, so getContext
     * yields null before attach and after detach.
     */
    protected Context context;
    protected View failedLayout;
    protected ProgressBar progressBar;
    private final String tag = BaseFragment.class.getSimpleName();
    protected boolean paused;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Runs before onCreate and before any view exists, so subclasses can only copy arguments
        // into fields here.
        readArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    protected abstract void readArguments();

    protected abstract
    @LayoutRes
    int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    /**
     * Shows the spinner and hides the failure layout; both ids are optional. When the view is
     * rebuilt after a pause, paused is still true because onActivityCreated precedes onResume, so
     * this body is skipped.
     */
    protected void initViews(View view) {
        if (paused) {
            return;
        }
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        failedLayout = view.findViewById(vn.ephoto.valentine.frame.R.id.layoutFailed);
        if (failedLayout != null) {
            failedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true means loaded and hides both indicators; false means failed, which hides the spinner and
     * shows the failure layout.
     */
    protected void updateVisibility(boolean status) {
        if (paused) {
            return;
        }
        if (status) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (failedLayout != null) {
                failedLayout.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (failedLayout != null) {
                failedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LogUtils.debug(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(tag, "onPause");
        paused = true;
    }
}
