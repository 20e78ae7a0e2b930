/*
 * Offers a purchase and drives a BillingUseCase that uses this activity as both context and
 * callback. onCreate creates the use case, hands it the saved state and logs a "shown" event. Try
 * logs and starts a purchase, while not-try logs and closes the screen. The purchase result comes
 * back through onActivityResult to the use case, whose callbacks set the premium flag, show or
 * hide progress, show toasts and, on success, open the splash screen. onDestroy releases the use
 * case.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.commons.billing.BillingUseCase;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import vn.ephoto.valentine.frame.R;

public class EphotoProSubscribeActivity extends BaseActivity
    implements BillingUseCase.BillingCallback {

  // Controller
  private BillingUseCase billingUseCase;

  public static void start(final Context context) {
    final Intent intent = new Intent(context, EphotoProSubscribeActivity.class);
    context.startActivity(intent);
    // Callers must pass an Activity, because this cast for the transition animation throws
    // ClassCastException for any other context.
    Activity activity = (Activity) context;
    activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
  }

  @Override protected int getLayoutId() {
    return R.layout.promote_layout;
  }

  @Override protected int getFragmentContainerId() {
    return 0;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    billingUseCase = new BillingUseCase(this, this);
    // Forwards the saved state so the use case can restore its own state after a recreation.
    billingUseCase.onCreate(savedInstanceState);

    FacebookAnalyticsUtils.logPromoteEvent(this, "shown");
  }

  @OnClick(R.id.btn_try) public void tryInNextVersion() {
    FacebookAnalyticsUtils.logPromoteEvent(this, "try");
    billingUseCase.purchase();
  }

  @OnClick(R.id.btn_not_try) public void notTryInNextVersion() {
    FacebookAnalyticsUtils.logPromoteEvent(this, "not_try");
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Guards against onCreate never having reached the line that creates the use case.
    if (billingUseCase != null) {
      billingUseCase.onDestroy();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The purchase flow returns its result through this activity, so it must be handed on for the
    // purchase to complete.
    billingUseCase.handleActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBillingChecked(boolean status) {
    // Stores the checked status app-wide, so other screens can read whether the user is premium.
    MainApplication.setPremium(status);
  }

  /**
   * The callback named applyStatusBarColor is used here to show progress, and
   * startRegistrationService to hide it.
   */
  @Override public void applyStatusBarColor() {
    showProgress();
  }

  @Override public void startRegistrationService() {
    hideProgress();
  }

  @Override public void onBillingPurchaseFailed() {
    Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_failed),
        Toast.LENGTH_SHORT).show();
  }

  @Override public void onBillingPurchaseSucceeded() {
    Toast.makeText(getApplicationContext(),
        getResources().getString(R.string.finish_purchase_monthly), Toast.LENGTH_SHORT).show();

    // This screen is not finished after opening the splash screen.
    SplashScreenActivity.start(this);
  }
}
