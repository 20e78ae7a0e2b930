/*
 * Collects a feedback message and an optional email, then posts them to a feedback endpoint
 * through a Retrofit client. The request also carries the version code, "Android", the OS release
 * and the device name. feedBack rejects an empty message, and sendFeedback shows progress and
 * queues the call. Either callback hides progress, which the override also uses to clear the
 * message. The server's reply is then shown as a toast and the timeline opens, or an error toast
 * is shown instead.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import editor.free.ephoto.vn.ephoto.ui.model.entity.FeedbackEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.FeedbackClient;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class FeedbackActivity extends BaseActivity {
  @Bind(R.id.messsage) EditText mMessage;
  @Bind(R.id.email) EditText mEmail;

  public static void start(Context context) {
    Intent intent = new Intent(context, FeedbackActivity.class);
    context.startActivity(intent);
    // overridePendingTransition exists only on Activity, so any other context starts the screen
    // without the custom animation.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.feedback_ephoto;
  }

  @Override protected int getFragmentContainerId() {
    return 0;
  }

  @OnClick(R.id.feedback) public void feedBack() {
    String message = mMessage.getText().toString();
    // Only an exact empty string is rejected; a message of "  " passes and is sent.
    if (message == null || message.equals("")) {
      Toast.makeText(this, getString(R.string.please_check_your_input), Toast.LENGTH_SHORT).show();
    } else {
      sendFeedback(message);
    }
  }

  private void sendFeedback(String message) {
    showProgress();

    // enqueue sends the request in the background, and Retrofit on Android runs the callbacks on
    // the main thread, so they can touch views directly.
    AppClient.getClient(this).create(FeedbackClient.class).feedback(message,
        "" + AndroidUtils.getVersionCode(this), "Android", Build.VERSION.RELEASE,
        AndroidUtils.getDeviceName(), "",
        mEmail.getText().toString()).enqueue(new Callback<FeedbackEntity>() {
      @Override public void onResponse(Call<FeedbackEntity> call, Response<FeedbackEntity> response) {
        hideProgress();

        // A response that is not 2xx has a null body, so getInfo throws NullPointerException. The
        // catch turns that into the something_wrong toast, for example after a 500 from the
        // server.
        FeedbackEntity entity = response.body();
        try {
          Toast.makeText(FeedbackActivity.this, entity.getInfo(), Toast.LENGTH_SHORT).show();
          // The timeline opens only on a successful reply, and this activity is not finished.
          TimelineActivity.start(FeedbackActivity.this);
        } catch (Exception e) {
          Toast.makeText(FeedbackActivity.this,
              getString(R.string.something_wrong) + ", ex: " + e.getMessage(), Toast.LENGTH_SHORT)
              .show();
        }
      }

      // Called for network errors or a body that cannot be converted; the entered text has already
      // been cleared by hideProgress.
      @Override public void onFailure(Call<FeedbackEntity> call, Throwable t) {
        hideProgress();

        Toast.makeText(FeedbackActivity.this,
            getString(R.string.something_wrong) + " ex: " + t.getMessage(), Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  @Override public void hideProgress() {
    super.hideProgress();
    // Clears the message on every hide, whether the send succeeded or failed, so a failed send
    // also loses the typed text.
    mMessage.setText("");
  }
}
