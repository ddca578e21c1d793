/*
 * Applies a stealth mode configuration delivered as JSON in the "json" extra of a
 * STEALTH_MODE_CONFIG broadcast. Gson parses it into StealthmodeSettings; its values are copied
 * onto the stored configuration row 0, a few are also written to shared preferences, and the row
 * is saved through insertStealthMode. Every number is parsed before preferences are edited, so a
 * malformed number leaves both preferences and the database untouched. Gson and number format
 * errors are caught and logged, ending the update with nothing stored.
 */
package com.pridanex.scout.stealthmode.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonParseException;

import com.google.gson.Gson;

import stealthmode.model.StealthmodeConfigEntity;
import stealthmode.model.StealthmodeSettings;
import app.settings.StealthModeController;
import app.stealthmode.store.StealthModeDao;
import app.stealthmode.store.StealthModeDaoImpl;

import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.repository.LocalRepository;

import java.util.Objects;

public class CloudSyncReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Objects.requireNonNull(intent.getAction()).equals("com.pridanex.scout.stealthmode.STEALTH_MODE_CONFIG")) {
            // A missing extra gives null here, which Gson turns into null settings and the check
            // below handles.
            String data = intent.getStringExtra("json");
            try {

                StealthModeController.LOGI(CloudSyncReceiver.class.getSimpleName(), "Cloud Config received");

                StealthmodeSettings settings = new Gson()
                        .fromJson(data, StealthmodeSettings.class);

                // Gson returns null for null or empty input, so an update with no payload stops
                // here without changing anything.
                if (settings == null) {
                    StealthModeController.LOGV("CloudSyncReceiver", "Received Null Data");
                    return;
                }

                StealthModeDao stealthModeDao = ((StealthModeApplication) context.getApplicationContext()).getLocalRepository().getDao();
                StealthmodeConfigEntity stealthmodeConfigEntity = ((StealthModeDaoImpl) stealthModeDao).findStealthMode(0);

                /**
                 * Assign & Parsing Cloud Parameters into Entity
                 */
                if (settings.alarmVolume != null) {
                    // A mute flag of 1 wins over the level: alarmVolume "40" with alarmMute 0
                    // stores 40, with alarmMute 1 stores 0 and the string is never parsed. A null
                    // level leaves the stored value as it was, while a non-numeric one such as
                    // "abc" throws NumberFormatException, caught below.
                    stealthmodeConfigEntity.alarmVolume = settings.alarmMute == 1 ? 0 : Integer.parseInt(settings.alarmVolume);
                }

                if (settings.mediaVolume != null) {
                    stealthmodeConfigEntity.mediaVolume = settings.mediaMute == 1 ? 0 : Integer.parseInt(settings.mediaVolume);
                }

                if (settings.ringVolume != null) {
                    stealthmodeConfigEntity.ringVolume = settings.ringMute == 1 ? 0 : Integer.parseInt(settings.ringVolume);
                }

                if (settings.notificationVolume != null) {
                    stealthmodeConfigEntity.notificationVolume = settings.notificationMute == 1 ? 0 : Integer.parseInt(settings.notificationVolume);
                }

                if (settings.displayBrightness != null) {
                    // Parsed as a double, so "62.5" stores 62.5; a null value keeps the stored
                    // brightness.
                    stealthmodeConfigEntity.displayBrightnessLevel = Double.parseDouble(settings.displayBrightness);
                }

                // Unlike the volumes, these flags always overwrite the row: any value other than 1
                // becomes false.
                stealthmodeConfigEntity.setEnableDisplay(settings.displayState == 1);
                // Start Stealth App Settings Entity
                stealthmodeConfigEntity.setVibrationEnabled(settings.vibration == 1);
                stealthmodeConfigEntity.setLed(settings.led == 1);
                stealthmodeConfigEntity.setKeypadSounds(settings.keypadSounds == 1);
                stealthmodeConfigEntity.setDialpadSounds(settings.dialpadSounds == 1);
                stealthmodeConfigEntity.setScreenLockingSounds(settings.screenLockingSounds == 1);
                stealthmodeConfigEntity.setTouchSounds(settings.touchSounds == 1);
                stealthmodeConfigEntity.setVibrateOnTap(settings.vibrateOnTap == 1);


                stealthmodeConfigEntity.enableLockStealthMode = settings.lockStealthMode == 1;
                stealthmodeConfigEntity.enableVibrateOnStealthModeToggle = settings.vibrateForStealthMode == 1;

                // End Stealth App Settings Entity

                SharedPreferences.Editor editor = StealthModeController.getPrefs(context).edit();
                // The display, vibration and lock settings are kept in preferences as well as in
                // the row, under the keys read elsewhere by StealthModeController.
                editor.putBoolean("config_display_state", settings.displayState == 1);
                editor.putBoolean("vibrate_for_stealth_mode", settings.vibrateForStealthMode == 1);
                editor.putString("stealth_mode_pin", settings.stealthModePin);
                editor.putBoolean("lock_stealthmode_state",settings.lockStealthMode == 1);
                editor.apply();
                editor.commit();

                // The row is fetched again through the static repository before saving, so the
                // insert goes to the LocalRepository singleton.
                stealthModeDao = LocalRepository.getInstance(context).getDao();
                ((StealthModeDaoImpl) stealthModeDao).insertStealthMode(stealthmodeConfigEntity);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                StealthModeController.LOGV("CloudSyncReceiver", "Received Null Data");
            } catch (JsonParseException ex) {
                // Reached only for a JsonParseException other than JsonSyntaxException, since that
                // subclass is caught first.
                ex.printStackTrace();
                StealthModeController.LOGV("CloudSyncReceiver", "Some Parameters were missed from cloud");
            } catch (NumberFormatException ex1) {
                ex1.printStackTrace();
                StealthModeController.LOGV("CloudSyncReceiver", "Some Parameters were null and we try to parse the null");
            }
        }
    }


}
