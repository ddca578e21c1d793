/*
 * Turns stealth mode off when the device boots or shuts down, provided the app may write system
 * settings. When the ringer is silent it saves the current ringer mode under "dnd" with a
 * "dnd_change" flag, unless stealth mode was on, then disables the app's service and sets ringer
 * mode 1. resetStealthMode then loads configuration 1, clears the "stealth_mode_app" flag, reverts
 * the stealth settings and brightness if that flag was set, rewrites the two lock screen
 * notification secure settings from the stored row and tells both widgets that stealth mode was
 * disabled.
 */
package com.pridanex.scout.stealthmode.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.alrivex.service.ServiceManager;
import app.scout.gen.GeneralManager;
import app.alrivex.service.lock.LockManager;
import stealthmode.model.StealthmodeConfigEntity;
import app.settings.StealthModeController;
import app.stealthmode.store.StealthModeDaoImpl;

import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.repository.LocalRepository;
import com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget;
import com.pridanex.scout.stealthmode.widget.StealthModeWidget;

public class BootCompleteReceiver extends BroadcastReceiver {
    /**
     * Both fields are overwritten on every qualifying broadcast; nothing carries over between
     * calls.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions are matched ignoring case, and the same reset runs for each.
        if (action != null && (action.equalsIgnoreCase(Intent.ACTION_SHUTDOWN) || action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))) {
            // Without permission to write system settings nothing at all is done, not even the
            // widget updates.
            if (Settings.System.canWrite(context)) {
                ((LockManager) ServiceManager.getInstance(context.getApplicationContext()).createFeature(7)).setNotificationFlagEnabled(false);
                boolean isSilent = StealthModeController.isSilentRingerMode(context);
                prefs = StealthModeController.getPrefs(context);
                prefsEditor = prefs.edit();
                if (isSilent) {
                    int ring = StealthModeController.getRingerMode(context);
                    // The ringer mode is saved only when stealth mode is not flagged on, so a
                    // silent mode set by stealth mode itself is never recorded.
                    if (!prefs.getBoolean("stealth_mode_app", false)) {
                        prefsEditor.putInt("dnd", ring);
                        prefsEditor.putBoolean("dnd_change", true);
                        prefsEditor.apply();
                        prefsEditor.commit();
                    }
                    StealthModeApplication.instance.setServiceEnabled(context, false);
                    StealthModeController.setRingerMode(context, 1);
                }
               // Runs whether or not the ringer was silent.
               resetStealthMode(context);
            }
        }
    }

    public static void resetStealthMode(Context context) {
        // Reads configuration 1; if that row does not exist the method does nothing, including the
        // widget broadcasts.
        StealthmodeConfigEntity config = ((StealthModeDaoImpl) LocalRepository.getInstance(context).getDao()).findStealthMode(1);
        if (config != null) {
            // The flag is cleared before the settings are reverted, and the revert and brightness
            // restore happen only when the flag was set.
            if (StealthModeController.getPrefs(context).getBoolean("stealth_mode_app", false)) {
                StealthModeController.getPrefs(context).edit().putBoolean("stealth_mode_app", false).apply();
                StealthModeController.enableStealth(context, config, false);
                StealthModeController.restoreAutoBrightness(context);
            }


            GeneralManager generalManager = (GeneralManager) ServiceManager.getInstance(context.getApplicationContext()).createFeature(12);
            // Written on every reset whatever the flag: a true field becomes 1 and a false one 0.
            generalManager.writeSecureSettingValue("lock_screen_show_notifications", config.lockScreenShowNotification ? 1 : 0);
            generalManager.writeSecureSettingValue("lock_screen_allow_private_notifications", config.lockScreenPrivateNotification ? 1 : 0);

            Intent profileWidgetIntent = new Intent(context, StealthModeProfileWidget.class);
            // Both widgets get the same action through explicit intents naming their classes.
            profileWidgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
            context.sendBroadcast(profileWidgetIntent);

            Intent widgetIntent = new Intent(context, StealthModeWidget.class);
            widgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
            context.sendBroadcast(widgetIntent);
        }
    }
}
