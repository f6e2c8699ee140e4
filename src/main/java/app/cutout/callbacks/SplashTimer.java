/*
 * Waits five seconds on the splash screen, then, only if SplashGate allows ad requests, either
 * shows an ad through the activity's ad manager or opens MainActivity.
 */
package app.cutout.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.bramerel.cut.erase.background.activity.MainActivity;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;

import base.SplashGate;

public final class SplashTimer extends CountDownTimer {

  public final SplashScreenActivity splashActivity;

  public SplashTimer(SplashScreenActivity activity) {
    // The timer runs 5000 ms with 1000 ms ticks; onTick is empty, so only onFinish acts.
    super(5000,1000);
    splashActivity=activity;
  }

  @Override
  public final void onTick(long millisUntilFinished) {}

  @Override
  public final void onFinish() {

    SplashScreenActivity activity = splashActivity;
    // When ads may not be requested, the timer ends without leaving the splash screen.
    if (SplashGate.getInstance(activity).canRequestAds()) {
      if (activity.adManager!=null) {
        activity.adManager.show(activity);
        return;
      }
      activity.startActivity(new Intent(activity, MainActivity.class));
      activity.finish();
    }
  }

}
