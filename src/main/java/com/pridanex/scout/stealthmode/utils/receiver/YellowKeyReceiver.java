/*
 * Handles press and release of a hardware key announced by the YELLOW_KEY_DOWN and YELLOW_KEY_UP
 * broadcasts. A press starts the timer kept by BaseStealthReceiver and takes a wake lock through
 * StealthModeController; a release cancels the pending toggle, releases that wake lock and briefly
 * wakes the screen. The inherited app and prefs fields are refreshed on every broadcast before the
 * intent is checked.
 */
package com.pridanex.scout.stealthmode.utils.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.stealth.receiver.BaseStealthReceiver;
import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.StealthModeApplication;

import java.util.Objects;

public class YellowKeyReceiver extends BaseStealthReceiver {

    private static final String TAG = YellowKeyReceiver.class.getName();


    @Override
    public void onReceive(Context context, Intent intent) {

        // Set before the null check, so even an ignored broadcast refreshes the inherited fields.
        app = (StealthModeApplication) context.getApplicationContext();
        prefs = StealthModeController.getPrefs(app);

        if (intent == null) {
            return;
        }
        // Any action other than the two key actions is ignored.
        if (Objects.requireNonNull(intent.getAction()).equals("com.pridanex.intent.action.YELLOW_KEY_DOWN")) {

            // The timer is started before the wake lock is taken.
            startPressTimer(context);
            StealthModeController.acquireWakeLock(context.getApplicationContext());

        } else if (intent.getAction().equals("com.pridanex.intent.action.YELLOW_KEY_UP")) {

            // Key released: cancel the pending toggle, drop the held wake lock and wake the screen
            cancelPendingToggle();

            // The wake lock is read from StealthModeController's static field, which is null if no
            // press has acquired it, hence the check below.
            PowerManager.WakeLock wakeLock = StealthModeController.wakeLock;


            if (wakeLock != null) {
                wakeLock.release();
            }

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //noinspection deprecation
            PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyApp::ScreenWakelock");
            // Held for a second, long enough to wake the screen; the screen then follows its own timeout.
            screenWakeLock.acquire(1000);
        }
    }

}
