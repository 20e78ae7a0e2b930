/*
 * Follows TimelineActivity's reminder alarms. Destroying the timeline schedules three alarms in
 * the future, and setting up a new timeline clears them. Each captured alarm's PendingIntent is
 * then fired by hand. It becomes a notification whose title matches the reminder's place in order,
 * and tapping it opens SplashScreenActivity with the reminder's number. The alarms are copied out
 * before they are cleared, so they can still be fired afterwards.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import stubserver.AppServer;

import vn.ephoto.valentine.frame.R;

/** The reminders: set when the user leaves the timeline, dropped when he comes back, each one a notification into the splash. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void leavingTheTimelineSetsThreeRemindersThatOpenTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The full lifecycle down to destroy is what schedules the alarms.
        Robolectric.buildActivity(TimelineActivity.class).setup().pause().stop().destroy();
        // Copied because the shadow's list empties when the next timeline cancels the alarms;
        // sorted so index 0 is the earliest and the titles line up by order.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(alarms.getScheduledAlarms());
        scheduled.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        assertEquals(3, scheduled.size());
        // Only the earliest is checked against now, since the others trigger later.
        assertTrue(scheduled.get(0).getTriggerAtMs() > System.currentTimeMillis());

        // Back on the timeline, none is left to fire.
        Robolectric.buildActivity(TimelineActivity.class).setup();
        // The new timeline's setup alone empties the scheduled list.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int[] titles = {R.string.notify_first_title, R.string.notify_second_title, R.string.notify_third_title};
        for (int i = 0; i < 3; i++) {
            // send() delivers the alarm's intent by hand, and idling the main looper runs the code
            // that posts the notification.
            scheduled.get(i).operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            // Each reminder is read at id 0, so getNotification(0) holds the one just posted.
            Notification notification = shadowOf(notifications).getNotification(0);
            assertEquals(app.getString(titles[i]), shadowOf(notification).getContentTitle());

            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
            // Tag_For_Reminder carries 1, 2 or 3 by order; 0 is the default the getter gives when
            // the extra is missing.
            assertEquals(i + 1, opened.getIntExtra("Tag_For_Reminder", 0));
        }
    }
}
