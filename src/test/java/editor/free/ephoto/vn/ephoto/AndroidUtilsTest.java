/*
 * Checks the rule AndroidUtils.shouldShowRateView applies to two PrefUtils counters: images
 * finished and the target needed before the rating prompt shows. The prefs are wiped before and
 * after each test, so the counters start at a new install's values and do not leak into other
 * tests.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

/** The rating prompt's rule over the two PrefUtils counters. */
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshPrefs();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.freshPrefs();
    }

    @Test
    public void rateViewShowsOnceFinishedImagesReachTheTarget() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefs = PrefUtils.getInstance(context);
        // A new install's target is 1: not before the first finished image, then on.
        assertFalse(AndroidUtils.shouldShowRateView(context));
        prefs.incrementNumberTimeFinishCreateImage();
        assertTrue(AndroidUtils.shouldShowRateView(context));
        // "No": 15 more from a fresh count.
        prefs.setNumberTimeNeedToShowRate(15);
        prefs.resetNumberTimeFinishCreateImage();
        // Fourteen increments leave the count one short of the target of 15, so the prompt stays
        // hidden until the fifteenth.
        for (int i = 0; i < 14; i++) {
            prefs.incrementNumberTimeFinishCreateImage();
        }
        assertFalse(AndroidUtils.shouldShowRateView(context));
        prefs.incrementNumberTimeFinishCreateImage();
        assertTrue(AndroidUtils.shouldShowRateView(context));
        // Rated: never again.
        prefs.setNumberTimeNeedToShowRate(-1);
        assertFalse(AndroidUtils.shouldShowRateView(context));
    }
}
