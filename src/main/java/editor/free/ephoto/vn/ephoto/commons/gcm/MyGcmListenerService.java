/*
 * Turns each incoming GCM message into user feedback. A payload without an "id" key has its
 * "message" text shown as a notification that opens TimelineActivity. A payload with an "id" key
 * only shows a short toast.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;

import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public class MyGcmListenerService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        LogUtils.log("MyGcmListenerService", "data: " + data.toString());
        if (!data.containsKey("id")) {
            String message = data.getString("message");

            showNotification(message);
        } else {
            // The toast is posted to the main looper because it must be shown from the UI thread,
            // not the thread that delivers the message.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "GCM has id", Toast.LENGTH_SHORT).show());
        }
    }

    private void showNotification(String message) {
        // A missing or empty "message" produces no notification.
        if (message != null && !message.equals("")) {
            Intent intent = new Intent(MyGcmListenerService.this, TimelineActivity.class);
            // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
            // makes TimelineActivity the only activity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
