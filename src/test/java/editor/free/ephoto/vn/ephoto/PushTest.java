/*
 * Checks what reaches the app from outside. MyGcmListenerService turns a GCM message into a
 * notification or a toast. RegisterIntentService registers the token and topics once the timeline
 * asks for it. PackageInstalledBroadcast logs installs by one author. Services and the receiver
 * are built and driven by hand rather than reached through system delivery, and results are read
 * from the shadows of NotificationManager, Toast, shared preferences and the log.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import editor.free.ephoto.vn.ephoto.commons.broadcast.PackageInstalledBroadcast;
import editor.free.ephoto.vn.ephoto.commons.gcm.MyGcmListenerService;
import editor.free.ephoto.vn.ephoto.commons.gcm.RegisterIntentService;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/**
 * What reaches the app from outside: push registration and messages, and the
 * system's word that a package was installed.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void messagePostsNotificationThatOpensTimeline() throws Exception {
        // The RECEIVE action with from and message extras is what the listener reads; startCommand
        // hands the intent to its message handling.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("from", "/topics/global");
        message.putExtra("message", "New Valentine effects");
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is the id the service posts under, and the content text comes from the message
        // extra.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New Valentine effects", shadowOf(notification).getContentText());
        // The saved intent of the content PendingIntent shows where a tap leads.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TimelineActivity.class.getName(), open.getComponent().getClassName());

        // A message with an id posts nothing but a toast, also when GCM delivers on its worker thread.
        manager.cancelAll();
        // Cleared first, so the later count of zero reflects only what the message with an id
        // posts.
        Bundle data = new Bundle();
        data.putString("id", "welcome-1");
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        ExecutorService gcmThread = Executors.newSingleThreadExecutor();
        // onMessageReceived runs on a one-thread executor and get() waits for it to return, so the
        // toast must still come out on the main thread when called from another thread.
        gcmThread.submit(() -> service.onMessageReceived("/topics/global", data)).get();
        // shutdown lets the executor's thread end once its single task is done.
        gcmThread.shutdown();
        TestSupport.waitFor(() -> "GCM has id".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shadowOf(manager).size());
    }

    /** The timeline starts the registration, which gets a token and subscribes the global and language topics. */
    @Test
    public void timelineRegistersTokenAndTopics() throws Exception {
        AppServer server = TestSupport.startServer();
        // Setting up the timeline starts the registration service; Robolectric records the start
        // instead of running it, so the service is fetched and started by hand.
        Robolectric.buildActivity(TimelineActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(RegisterIntentService.class.getName(), register.getComponent().getClassName());
        Robolectric.buildService(RegisterIntentService.class, register).create().startCommand(0, 1);
        // SENT_TOKEN_TO_SERVER turns true once the service has sent its token, which is the point
        // after which the stored token and topics are read.
        TestSupport.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SENT_TOKEN_TO_SERVER", false));
        // The Instance ID stand-in keeps the token it made, and the GCM one the topics subscribed.
        assertNotNull(app.getSharedPreferences("com.google.android.gms.iid", 0)
                .getString(app.getString(R.string.gcm_defaultSenderId) + "|GCM", null));
        // Exactly two topics: /topics/globals and the one for the default en locale.
        assertEquals(new HashSet<>(Arrays.asList("/topics/globals", "/topics/en")),
                app.getSharedPreferences("com.google.android.gms.gcm.GcmPubSub", 0).getStringSet("topics", null));
        TestSupport.stopServer(server);
    }

    /** An installed package whose author meta-data is ephoto360 is logged as a product installed; another author's is not. */
    @Test
    public void installedEphotoPackageIsLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // Both packages are built the same way, so only the author meta-data differs between them.
        for (String author : new String[]{"ephoto360", "otherauthor"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + author;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putString("author", author);
            info.applicationInfo.metaData.putString("product", "Cards by " + author);
            // Installed before the broadcast so the receiver can look up the package's meta-data
            // by its name.
            shadowOf(app.getPackageManager()).installPackage(info);
            // Robolectric registers the manifest's receivers by action alone, so a broadcast with
            // package data would match none: the receiver gets the system's intent directly.
            new PackageInstalledBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
        }
        // Exactly one entry under FacebookAnalytics, carrying the product meta-data of the
        // ephoto360 package; the other author's install logs nothing.
        assertEquals(Collections.singletonList("product_installed: Cards by ephoto360"),
                ShadowLog.getLogsForTag("FacebookAnalytics").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
