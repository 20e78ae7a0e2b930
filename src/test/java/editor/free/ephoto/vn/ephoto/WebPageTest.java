/*
 * Drives Ephoto360Activity under Robolectric: the about row's click yields a started intent, that
 * same intent builds AboutActivity, and the URL its WebView last loaded is compared with one built
 * from the test server's baseUrl. Two history entries are then pushed, so two back presses can
 * show the WebView stepping back a page before the activity finishes.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import editor.free.ephoto.vn.ephoto.ui.activity.AboutActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.Ephoto360Activity;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The menu's about row opens its page from the server setting, with location and language in the query. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class WebPageTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started before each test and stopped in tearDown, which JUnit runs even when
        // the test fails, so no server outlives its test.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void aboutPageLoadsWithTheQueryAndBackWalksItsHistory() throws Exception {
        Activity menu = Robolectric.buildActivity(Ephoto360Activity.class).setup().get();
        // This is set after setup but before the click, so the stored value is in place before the
        // about page's URL is built; VN is what the location parameter must then show.
        PrefUtils.getInstance(menu).setCountryCode("VN");
        menu.findViewById(R.id.about).performClick();
        Intent intent = TestSupport.nextStarted(menu);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent starts the activity, not a fresh one, so whatever the menu put into
        // it reaches AboutActivity.
        Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        WebView webView = about.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // language=fr follows from the @Config qualifier; the cat value is compared as a plain
        // literal.
        assertEquals(server.baseUrl() + "app-about.html?location=VN&language=fr&cat=583fa3d2c6649689798b4569", url);

        // The page's history after following a link; back goes first to the about page, then out.
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(server.baseUrl() + "app-news.html");
        // The first press goes from the app-news entry back to the about URL, and the activity
        // stays open.
        pressBack(about);
        assertEquals(url, webView.getUrl());
        assertFalse(about.isFinishing());
        // With no earlier entry left, this press leaves the page and finishes the activity.
        pressBack(about);
        assertTrue(about.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Both the down and the up event are sent, so back handling that acts on either one is
        // reached.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
