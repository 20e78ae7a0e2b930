/*
 * Shows the first reminder notification when its broadcast arrives. onReceive passes straight to
 * showNotification, which reads the title and text from string resources and builds an
 * auto-cancelling notification. Tapping it opens SplashScreenActivity with extra Tag_For_Reminder
 * set to 1. It is posted under id 0, and then a "1_fire" reminder event is logged.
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

public class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationPublisher.showNotification(0, context);
    }


    public static void showNotification(int progress, Context context) {
        String contentTitle = context.getResources().getString(R.string.notify_first_title);
        String contentText = context.getResources().getString(R.string.notify_first_des);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        Intent resultIntent = new Intent(context, SplashScreenActivity.class);
        resultIntent.putExtra("Tag_For_Reminder", 1);
        // The request code 10000 and the target activity match the other two reminder receivers,
        // so they all resolve to the same PendingIntent. FLAG_UPDATE_CURRENT then replaces its
        // extras with this Tag_For_Reminder value of 1.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10000,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        // All three reminder receivers post under id 0, so this notification replaces any earlier
        // reminder still showing rather than adding a second one.
        mNotifyManager.notify(0, mBuilder.build());

        FacebookAnalyticsUtils.logReminderEvent(context, "1_fire");

    }


}
