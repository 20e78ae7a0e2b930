/*
 * Hosts the timeline screen in the content_frame container and runs app-start work when created.
 * It cancels pending reminder alarms, starts GetThemeService, sets up Crashlytics, pushes a
 * TimelineFragment when none is on top, and asks the server for update info. The update check
 * leads to a forced dialog, an optional dialog or, when the app is current, a one-time
 * announcement. Back presses close the drawer first and otherwise need a second press within four
 * seconds. When the activity is destroyed the reminders are armed again, so cancelReminders and
 * scheduleReminders must build identical PendingIntents.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import editor.free.ephoto.vn.ephoto.service.GetThemeService;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisher;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisherSecond;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisherThird;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListMenuIAdapter;
import editor.free.ephoto.vn.ephoto.ui.fragment.TimelineFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UpdateInfoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.CheckVersionClient;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class TimelineActivity extends BaseDrawerActivity {
    private final String tag = TimelineActivity.class.getSimpleName();

    /**
     * true if a back press should only show the close hint; false if it should close the screen
     */
    private boolean exitConfirmable = false;

    /**
     * Starts activity in a new, cleared task.
     *
     * @param context activity to start from
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TimelineActivity.class);
        // Because the task is cleared, back from the timeline does not return to the splash or any
        // earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The slide-in transition can only be overridden when the caller is an Activity; other
        // contexts get the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline_view;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Alarms set by scheduleReminders in an earlier onDestroy are dropped while the user is in
        // the app.
        cancelReminders();
        startService(new Intent(this, GetThemeService.class));
        Fabric.with(this, new Crashlytics());

        // Pushes the timeline only when peek returns null, so an existing top entry is not
        // duplicated.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new TimelineFragment());
        }

        ensureDefaultPhotos();
        checkForUpdate();
    }

    /**
     * Runs once per onCreate. A failed call, or any exception while reading the response, shows
     * nothing, and the announcement check is skipped as well, since it is reached only from here.
     */
    private void checkForUpdate() {
        AppClient.getClient(this)
                .create(CheckVersionClient.class)
                .getUpdateInfo()
                .enqueue(new Callback<UpdateInfoEntity>() {
                    @Override
                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                        try {
                            UpdateInfoEntity updateInfoEntity = response.body();
                            // The installed build number, compared with the server's two version
                            // values below.
                            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            int min_version = updateInfoEntity.getMin_version();
                            int current_version = updateInfoEntity.getCurrent_version();
                            // Example: installed 5 with min_version 6 gives the forced dialog. Min
                            // 4 with current 7 gives the optional dialog. Min 4 with current 5
                            // goes on to the announcement.
                            if (min_version > versionCode) {
                                // show dialog and ask user to update this version, default cancel is OFF
                                showForcedUpdateDialog(updateInfoEntity);
                            }
                            else if (current_version > versionCode) {
                                // show dialog try to update with option cancel
                                showUpdateDialog(updateInfoEntity);
                            }
                            else {
                                // perform checking announcement here
                                checkAnnouncement();
                            }

                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                    }
                });

    }

    private void checkAnnouncement() {
        AppClient.getClient(this)
                .create(CheckVersionClient.class)
                .getMessageInfo()
                .enqueue(new Callback<MessageEntity>() {
                    @Override
                    public void onResponse(Call<MessageEntity> call, Response<MessageEntity> response) {
                        try {
                            MessageEntity messageEntity = response.body();
                            // Messages the server marks as unsuccessful are ignored.
                            if (messageEntity.isSuccess()) {
                                boolean isRead = PrefUtils.getInstance(TimelineActivity.this).isMessageRead(messageEntity);
                                if (!isRead) {
                                    // Marked read before showing, so each message appears at most
                                    // once, even if it is dismissed at once or the activity goes
                                    // away first.
                                    PrefUtils.getInstance(TimelineActivity.this).markMessageRead(messageEntity);
                                    showAnnouncement(messageEntity);
                                }

                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<MessageEntity> call, Throwable t) {

                    }
                });
    }

    /**
     * A non-empty link adds an access button that opens the link with ACTION_VIEW; without a link
     * the dialog only has OK. Both dialogs close on a touch outside.
     */
    private void showAnnouncement(MessageEntity messageEntity) {
        String link = messageEntity.getLink();
        if (null != link && !link.equals("")) {
            new MaterialDialog.Builder(this)
                    .title(R.string.announce)
                    .content(messageEntity.getMessage())
                    .positiveText(R.string.access)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                // Failure to open the link, for example when no app handles it, is
                                // swallowed so the click cannot crash the screen.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            }
                            catch (Exception e) {

                            }
                        }
                    })
                    .canceledOnTouchOutside(true)
                    .show();
        }
        else {
            new MaterialDialog.Builder(this)
                    .title(R.string.announce)
                    .content(messageEntity.getMessage())
                    .positiveText(R.string.ok)
                    .canceledOnTouchOutside(true)
                    .show();
        }
    }

    /**
     * cancelable(false) keeps back and outside touches from closing the dialog, so its button,
     * which opens the update link, is the only action.
     */
    private void showForcedUpdateDialog(UpdateInfoEntity updateInfoEntity) {
        new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(updateInfoEntity.getRequired_update_message())
                .positiveText(R.string.agree)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfoEntity.getLink_update())));
                    }
                })
                .show();


    }

    /**
     * This dialog can be cancelled and has a cancel button that only closes it. The announcement
     * is not checked afterwards in either case.
     */
    private void showUpdateDialog(UpdateInfoEntity updateInfoEntity) {
        new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(updateInfoEntity.getNew_version_message())
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfoEntity.getLink_update())));
                    }
                })
                .show();
    }

    /**
     * Wraps the given categories in a new ListMenuIAdapter on each call and installs it on
     * mMenuLayout, replacing the previous adapter.
     */
    public void populateMenu(ArrayList<CategoryItem> items) {
        ListMenuIAdapter adapter = new ListMenuIAdapter(this, items);
        mMenuLayout.setAdapter(adapter);
    }


    /**
     * Wired to the actionSearch view by the view binder; logs the click before opening
     * SearchActivity.
     */
    @OnClick(R.id.actionSearch)
    public void onSearch () {
        FacebookAnalyticsUtils.logClickEvent(this, "search");
        SearchActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Armed on every return to the screen, so the first back press after resuming shows the
        // hint unless the drawer is open.
        exitConfirmable = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy. If the activity is recreated, onCreate cancels these alarms again
        // right away, so they only stay armed once the timeline is gone.
        scheduleReminders();
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, the press only closes it.
        if (isDrawerOpen()) {
            toggleDrawer();
        }
        // trigger two-press-to-close
        else if (exitConfirmable) {
            // Example: a press at 0 s shows the hint and clears the flag. A press at 2 s reaches
            // super.onBackPressed and closes the screen. A press at 5 s finds the flag re-armed at
            // 4 s and shows the hint again.
            exitConfirmable = false;
            Toast.makeText(this, getString(R.string.one_more_back_to_close_app), Toast.LENGTH_SHORT).show();
            // four second tolerance between first and second presses
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitConfirmable = true;
                }
            }, 4000L);
        }
        // pass the event to base class
        else {
            super.onBackPressed();
        }
    }

    /**
     * Cancels by rebuilding the same PendingIntents as scheduleReminders, with the same publisher
     * classes and request codes. AlarmManager matches alarms on these, so any change must be made
     * in both methods. Cancelling is harmless when no alarm is set.
     */
    private void cancelReminders () {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        PendingIntent   broadcast = PendingIntent.getBroadcast(this, 112, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(broadcast);

        Intent notificationIntent2 = new Intent(this, NotificationPublisherSecond.class);
        PendingIntent   broadcast2 = PendingIntent.getBroadcast(this, 113, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcast2);

        Intent notificationIntent3 = new Intent(this, NotificationPublisherThird.class);
        PendingIntent   broadcast3 = PendingIntent.getBroadcast(this, 114, notificationIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcast3);
    }

    /**
     * Arms the three reminders when the user leaves the timeline, one, three and seven days on.
     * cancelReminders drops them again on the next visit.
     */
    private void scheduleReminders () {
        // Each set call replaces an earlier alarm for the same PendingIntent rather than adding a
        // second one.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        PendingIntent   broadcast = PendingIntent.getBroadcast(this, 112, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP counts wall-clock time and wakes the device. INTERVAL_DAY is 86,400,000 ms,
        // so the third alarm lands 604,800,000 ms after now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, broadcast);

        Intent notificationIntent2 = new Intent(this, NotificationPublisherSecond.class);
        PendingIntent   broadcast2 = PendingIntent.getBroadcast(this, 113, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // set is inexact on newer Android versions, so each reminder may arrive somewhat later
        // than the time given.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, broadcast2);

        Intent notificationIntent3 = new Intent(this, NotificationPublisherThird.class);
        PendingIntent   broadcast3 = PendingIntent.getBroadcast(this, 114, notificationIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 7 * AlarmManager.INTERVAL_DAY, broadcast3);
    }
}
