/*
 * Shows the second reminder notification when its broadcast arrives. onReceive passes straight to
 * showNotification, which builds an auto-cancelling notification from the notify_second string
 * resources. Tapping it opens SplashScreenActivity with Tag_For_Reminder set to 2. It is posted
 * under the shared id 0, and then a "2_fire" event is logged.
 */
package editor.free.ephoto.vn.ephoto.service.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import vn.ephoto.valentine.frame.R;

public class NotificationPublisherSecond extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationPublisherSecond.showNotification(0, context);
    }


    public static void showNotification(int progress, Context context) {
        String contentTitle = context.getResources().getString(R.string.notify_second_title);
        String contentText = context.getResources().getString(R.string.notify_second_des);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        Intent resultIntent = new Intent(context, SplashScreenActivity.class);
        resultIntent.putExtra("Tag_For_Reminder", 2);
        // The request code 10000 and target are shared with the first and third receivers, so this
        // reuses the same PendingIntent. FLAG_UPDATE_CURRENT overwrites its extra with 2, and a
        // reminder that is still showing from another receiver will then also launch with 2.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10000,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        // Id 0 is shared with the other reminder receivers, so only the most recent reminder stays
        // in the shade.
        mNotifyManager.notify(0, mBuilder.build());

        FacebookAnalyticsUtils.logReminderEvent(context, "2_fire");

    }


}
