/*
 * Wraps one FragmentManager and one container id. It decides for each push whether the transaction
 * joins the back stack, based on whether the container already shows a fragment. peek and
 * getCurrentFragment read the container directly, so they always reflect the last executed
 * transaction, not one still pending.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * The fragments of one activity, shown in its fragment container (the activity's
 * getFragmentContainerId()). Fragments are put into that container, so the current one is also
 * found with findFragmentById(containerId).
 *
 * push stacks: a fragment pushed over another goes on the back stack, so Back returns to the one
 * below. showFragment replaces whatever the container shows without stacking.
 */
public class FragmentStack {

    private final FragmentManager fragmentManager;
    /**
     * Every transaction and lookup goes through this one container.
     */
    private final int containerId;

    /**
     * containerId 0 means the activity has no fragment container; nothing should be pushed then.
     */
    public FragmentStack(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Shows the fragment on top. The first fragment is not put on the back stack, so Back on it
     * leaves the activity instead of showing an empty container.
     */
    public void push(Fragment fragment) {
        // Decided from what the container shows before this push.
        boolean hasCurrent = peek() != null;
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment);
        if (hasCurrent) {
            // No name is given, so entries can only be popped in order, not by name.
            transaction.addToBackStack(null);
        }
        // commit only schedules the transaction, so peek right after push still returns the
        // previous fragment until it runs.
        transaction.commit();
    }

    /**
     * The fragment on top, or null when the container holds none.
     */
    public Fragment peek() {
        return fragmentManager.findFragmentById(containerId);
    }

    /**
     * Replaces what the container shows with this fragment; nothing goes on the back stack.
     */
    public void showFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    /**
     * The fragment the container shows, or null; the same as peek.
     */
    public Fragment getCurrentFragment() {
        return peek();
    }
}
