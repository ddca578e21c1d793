/*
 * Turns a held key into a stealth-mode toggle. A subclass sets app and prefs, calls
 * startPressTimer on key down and cancelPendingToggle on key up. If the key is still held 3000 ms
 * later, DelayedToggleTask assigns editor and calls toggleStealthMode, which flips the
 * stealth_mode_app preference. Enabling snapshots the current settings into the store and applies
 * stored entry 0 or 2; disabling applies entry 1 and restores auto brightness. Both paths update
 * the notification and service state and end by sending the same action to both widgets and as an
 * implicit broadcast.
 */
package app.stealth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;

import app.settings.StealthModeController;
import app.stealthmode.store.StealthModeDao;
import app.stealthmode.store.StealthModeDaoImpl;
import stealthmode.model.StealthmodeConfigEntity;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.view.HomeActivity;
import com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget;
import com.pridanex.scout.stealthmode.widget.StealthModeWidget;

/**
 * Base class for key-event receivers.
 * Holds common fields, shared logic, and delegates onReceive to subclasses.
 */
public abstract class BaseStealthReceiver extends BroadcastReceiver {

    public StealthModeApplication app;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Static, so cancelPendingToggle on any receiver instance stops a toggle posted by another
     * one: the task checks this flag before acting.
     */
    public static boolean pressed = false;

    public Handler handler;
    public Runnable toggleTask = new DelayedToggleTask(this);

    /**
     * Start a timer; if held for 3 seconds call toggleStealthMode().
     */
    public void startPressTimer(Context context) {
        boolean hasWriteAccess = Settings.System.canWrite(context);
        // Incompatible companion versions open HomeActivity instead of starting the timer;
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
        if(!StealthModeController.isCompatibleVersions(context)) {
            StealthModeController.LOGI("KeyEventReceiver", "Oh No..! Required apps are not upgraded");
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Without permission to write system settings, the user is sent to grant it and no
            // timer starts, so the key must be held again afterwards.
            if (!hasWriteAccess) {
                StealthModeController.showToast(context, context.getResources().getString(R.string.write_permissions_message));
                StealthModeController.requestWriteSettings(app);
            } else {
                pressed = true;
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(toggleTask, 3000);
            }
        }
    }

    /**
     * Clears the pressed flag and removes the pending toggle.
     */
    public void cancelPendingToggle() {
        pressed = false;
        if (handler != null) {
            handler.removeCallbacks(toggleTask);
        }
    }

    /**
     * Toggle stealth-mode feature.
     */
    public void toggleStealthMode(Context context) {
        // editor must already be assigned here; DelayedToggleTask creates it from prefs just
        // before calling this method.
        final boolean state = prefs.getBoolean("stealth_mode_app", false);
        Intent widgetIntent = new Intent(context, StealthModeWidget.class);
        Intent profileWidgetIntent = new Intent(context, StealthModeProfileWidget.class);
        Intent broadcastIntent = new Intent();

        boolean isDisplayModeProfileEnable = prefs.getBoolean("config_display_state", true);

        String ACTION_ENABLE = "com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION";
        String ACTION_DISABLE = "com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION";
        if (!state) { // means we want to enable stealth-mode feature forcefully.....
            StealthModeController.showToast(context, (context.getResources().getString(R.string.enable_stealthmode_toast)));
            StealthmodeConfigEntity configProfile = ((StealthModeDaoImpl) app.getLocalRepository().getDao()).findStealthMode(0);
            StealthModeDao stealthModeDao = app.getLocalRepository().getDao();
            // The current settings are read and stored before enableStealth runs, so the snapshot
            // comes from the state before stealth is applied.
            StealthmodeConfigEntity stealthModeConfigEntity = StealthModeController.readStealthConfig(app);
            ((StealthModeDaoImpl) stealthModeDao).insertStealthMode(stealthModeConfigEntity);

            // config_display_state defaults to true, which selects entry 0. Only an explicit false
            // selects entry 2, and it also calls setStealthState(true) after the service is
            // enabled.
            if (!isDisplayModeProfileEnable) {
                StealthmodeConfigEntity displayProfile = ((StealthModeDaoImpl) app.getLocalRepository().getDao()).findStealthMode(2);
                StealthModeController.enableStealth(app, displayProfile, true);
            } else {
                StealthModeController.enableStealth(app, configProfile, true);
            }

            editor.putBoolean("stealth_mode_app", true);
            editor.apply();
            editor.commit();

            if (StealthModeController.isStealthNotificationMissing(app)) {
                StealthModeController.showStealthNotification(app);
            }
            profileWidgetIntent.setAction(ACTION_ENABLE);
            widgetIntent.setAction(ACTION_ENABLE);
            broadcastIntent.setAction(ACTION_ENABLE);
            StealthModeApplication.instance.setServiceEnabled(context, true);
            if (!isDisplayModeProfileEnable) {
                StealthModeController.setStealthState(context, true);
            }
        } else { // means we want to disable stealth-mode feature forcefully.....
            // On the way out, setStealthState(false) runs first, mirroring the enable path, where
            // it runs last.
            if (!isDisplayModeProfileEnable) {
                StealthModeController.setStealthState(context, false);
            }
            StealthModeController.showToast(app, app.getResources().getString(R.string.disable_stealthmode_toast));
            StealthmodeConfigEntity configProfile = ((StealthModeDaoImpl) app.getLocalRepository().getDao()).findStealthMode(1);
            StealthModeController.enableStealth(app, configProfile, false);
            editor.putBoolean("stealth_mode_app", false);
            editor.apply();
            editor.commit();

            StealthModeController.cancelStealthNotification(app);
            profileWidgetIntent.setAction(ACTION_DISABLE);
            widgetIntent.setAction(ACTION_DISABLE);
            broadcastIntent.setAction(ACTION_DISABLE);
            StealthModeApplication.instance.setServiceEnabled(context, false);
            StealthModeController.restoreAutoBrightness(app);
        }
        // Sent through the application context in both branches; the two widget intents are
        // explicit, while the third carries only the action.
        app.sendBroadcast(profileWidgetIntent);
        app.sendBroadcast(widgetIntent);
        app.sendBroadcast(broadcastIntent);
    }
}
