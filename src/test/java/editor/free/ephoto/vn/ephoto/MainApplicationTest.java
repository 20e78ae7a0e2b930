package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

/** The premium state: one state, read under each name the screens use. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @After
    public void tearDown() {
        MainApplication.setPremium(false);
    }

    @Test
    public void premiumStateReadsTheSameUnderEveryName() {
        Context context = RuntimeEnvironment.getApplication();
        MainApplication.setPremium(true);
        assertTrue(MainApplication.isProVersion());
        assertTrue(MainApplication.isProUser());
        assertTrue(MainApplication.isAdFree());
        assertTrue(AndroidUtils.isAdDisabled(context));
        MainApplication.setPremium(false);
        assertFalse(MainApplication.isProVersion());
        assertFalse(MainApplication.isProUser());
        assertFalse(MainApplication.isAdFree());
        assertFalse(AndroidUtils.isAdDisabled(context));
    }
}
