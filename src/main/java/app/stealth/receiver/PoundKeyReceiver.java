/*
 * Handles the pound-key broadcast: key down starts the 3000 ms timer and acquires a wake lock, and
 * key up cancels any pending toggle and releases the shared wake lock if one exists.
 */
package app.stealth.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;

import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.StealthModeApplication;

/**
 * Receiver for "#" (KEYCODE_POUND).
 */
public class PoundKeyReceiver extends BaseStealthReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // app and prefs are set on every broadcast before anything else, since startPressTimer and
        // the delayed toggle read them.
        app = (StealthModeApplication) context.getApplicationContext();
        prefs = StealthModeController.getPrefs(app);

        if (null != intent && intent.getAction().equals("com.pridanex.intent.action.KEYCODE_POUND")) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                startPressTimer(context); // Start 3-second timer
                StealthModeController.acquireWakeLock(context.getApplicationContext());
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                cancelPendingToggle();
                PowerManager.WakeLock wakeLock = StealthModeController.wakeLock;
                if (null != wakeLock) {
                    wakeLock.release();
                }
            }
        }
    }
}
