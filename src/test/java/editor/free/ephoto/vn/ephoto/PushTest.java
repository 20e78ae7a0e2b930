package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import editor.free.ephoto.vn.ephoto.commons.gcm.MyGcmListenerService;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;

/** A push message handed to the app's listener service (issues 5 and 12). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void messagePostsNotificationThatOpensTimeline() throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("from", "/topics/global");
        message.putExtra("message", "New Valentine effects");
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New Valentine effects", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TimelineActivity.class.getName(), open.getComponent().getClassName());

        // A message with an id posts nothing but a toast, also when GCM delivers on its worker thread.
        manager.cancelAll();
        Bundle data = new Bundle();
        data.putString("id", "welcome-1");
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        ExecutorService gcmThread = Executors.newSingleThreadExecutor();
        gcmThread.submit(() -> service.onMessageReceived("/topics/global", data)).get();
        gcmThread.shutdown();
        TestSupport.waitFor(() -> "GCM has id".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shadowOf(manager).size());
    }
}
