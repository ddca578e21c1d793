/*
 * Turns an uncaught exception into a restart of HomeActivity. The handler builds a one-shot
 * PendingIntent from the application instance's base context and sets an RTC alarm 100 ms ahead to
 * fire it. Only then does it finish the stored activity and exit with status 2.
 */
package app.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.view.HomeActivity;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler
{

  public Activity activity;

  public CrashRestartHandler(Activity activity)
  {
    this.activity = activity;
  }

  // Schedules the home screen to start again shortly, then ends the process
  @Override
  public void uncaughtException(Thread t, Throwable e)
  {

    Intent intent = new Intent(activity, HomeActivity.class);
    // CLEAR_TASK takes effect only together with NEW_TASK; with CLEAR_TOP, they make the home
    // screen start alone in a fresh task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      PendingIntent pendingIntent = PendingIntent.getActivity(StealthModeApplication.instance.getBaseContext(), 0, intent,
                                                                  PendingIntent.FLAG_ONE_SHOT);
    AlarmManager mgr =  (AlarmManager) StealthModeApplication.instance.getBaseContext().getSystemService(Context.ALARM_SERVICE);
      mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
    activity.finish();
    System.exit(2);
  }
}
