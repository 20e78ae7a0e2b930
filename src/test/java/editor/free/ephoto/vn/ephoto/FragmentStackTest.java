/*
 * Exercises FragmentStack on a bare FragmentActivity, with the activity's content view as its
 * container. The main looper is idled after each call because fragment transactions are committed
 * asynchronously and only take effect once it runs.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import editor.free.ephoto.vn.ephoto.utils.FragmentStack;

/** FragmentStack over an activity's container: push stacks, showFragment replaces. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {
    private FragmentActivity activity;
    private FragmentStack stack;
    private final Fragment first = new Fragment();
    private final Fragment second = new Fragment();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        stack = new FragmentStack(activity, activity.getSupportFragmentManager(), android.R.id.content);
    }

    @Test
    public void pushStacksOverTheFirstFragmentAndBackReturnsToIt() {
        stack.push(first);
        idle();
        assertSame(first, stack.peek());
        // The first push adds no back-stack entry, so only later pushes can be popped.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        stack.push(second);
        idle();
        assertSame(second, stack.peek());
        // Back pops the entry the second push added and brings the first fragment back.
        activity.onBackPressed();
        idle();
        assertSame(first, stack.getCurrentFragment());
    }

    @Test
    public void showFragmentReplacesWithoutStacking() {
        stack.push(first);
        idle();
        stack.showFragment(second);
        idle();
        assertSame(second, stack.peek());
        // Replacing adds no back-stack entry, unlike a second push.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
