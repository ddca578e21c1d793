/*
 * Computes the stealthmode_table row with id 0 as a StealthmodeConfigEntity for the LiveData that
 * StealthModeDaoImpl.getStealthModeLiveData returns. On its first a() call it creates a
 * StealthModeObserver for that table, and the observer's a(Set) calls back into this object's b().
 * Each a() call then runs the stored query again and maps the row the same way findStealthMode
 * does. The query object lives as long as this wrapper and is released in finalize.
 */
package app.stealthmode.store;

import a.a.b.e;
import a.a.c.b.d.b_2;
import a.a.c.b.g;
import android.database.Cursor;
import stealthmode.model.StealthmodeConfigEntity;

public class StealthModeLiveData extends e {
    /**
     * The DAO supplies the database handle through getDatabase, and this class keeps no handle of
     * its own.
     */
    public final StealthModeDaoImpl dao;

    /**
     * Kept for the wrapper's whole life so each a() call can run it again. It is released only in
     * finalize.
     */
    public final g query;

    /**
     * Null until the first a() call. The null check there makes sure the observer is created and
     * passed to the database only once.
     */
    public b_2 observer;

    public StealthModeLiveData(StealthModeDaoImpl dao, g query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object a() {
        // This is done on the first call rather than in the constructor, so nothing is passed to
        // the database until a value is first computed.
        if (this.observer == null) {
            this.observer = new StealthModeObserver(this, "stealthmode_table");
            StealthModeDaoImpl.getDatabase(this.dao).f().b(this.observer);
        }

        // A fresh cursor is opened on each call, so every result reflects what the table holds at
        // that moment.
        Cursor cursor = StealthModeDaoImpl.getDatabase(this.dao).a(this.query);

        StealthmodeConfigEntity result;
        try {
            int configId = cursor.getColumnIndexOrThrow("id");
            int enableDisplay = cursor.getColumnIndexOrThrow("enableDisplay");
            int displayBrightnesslevel = cursor.getColumnIndexOrThrow("displayBrightnesslevel");
            int ringVolume = cursor.getColumnIndexOrThrow("ringVolume");
            int mediaVolume = cursor.getColumnIndexOrThrow("mediaVolume");
            int alarmVolume = cursor.getColumnIndexOrThrow("alarmVolume");
            int notificationVolume = cursor.getColumnIndexOrThrow("notificationVolume");
            int enableVibration = cursor.getColumnIndexOrThrow("enableVibration");
            int enableLED = cursor.getColumnIndexOrThrow("enableLED");
            int enableKeypadSounds = cursor.getColumnIndexOrThrow("enableKeypadSounds");
            int enableDialpadSounds = cursor.getColumnIndexOrThrow("enableDialpadSounds");
            int enableScreenLockingSounds = cursor.getColumnIndexOrThrow("enableScreenLockingSounds");
            int enableTouchSounds = cursor.getColumnIndexOrThrow("enableTouchSounds");
            int enableVibrateOnTap = cursor.getColumnIndexOrThrow("enableVibrateOnTap");
            int lockStealthMode = cursor.getColumnIndexOrThrow("lockStealthMode");
            int vibrateOnStealthModeToggle = cursor.getColumnIndexOrThrow("vibrateOnStealthModeToggle");
            int lockScreenShowNotification = cursor.getColumnIndexOrThrow("lockScreenShowNotification");
            int lockScreenPrivateNotification = cursor.getColumnIndexOrThrow("lockScreenPrivateNotification");
            int batteryChargeLEDLight = cursor.getColumnIndexOrThrow("batteryChargeLEDLight");
            // An empty table with no row 0 yields null. Booleans follow the nonzero-is-true rule,
            // and brightness and volumes are read as doubles.
            if (cursor.moveToFirst()) {
                StealthmodeConfigEntity entity = new StealthmodeConfigEntity();
                entity.configId = cursor.getInt(configId);
                entity.setEnableDisplay((cursor.getInt(enableDisplay) != 0));
                entity.displayBrightnessLevel = cursor.getDouble(displayBrightnesslevel);
                entity.ringVolume = cursor.getDouble(ringVolume);
                entity.mediaVolume = cursor.getDouble(mediaVolume);
                entity.alarmVolume = cursor.getDouble(alarmVolume);
                entity.notificationVolume = cursor.getDouble(notificationVolume);
                entity.setVibrationEnabled((cursor.getInt(enableVibration) != 0));
                entity.setLed((cursor.getInt(enableLED) != 0));
                entity.setKeypadSounds((cursor.getInt(enableKeypadSounds) != 0));
                entity.setDialpadSounds((cursor.getInt(enableDialpadSounds) != 0));
                entity.setScreenLockingSounds((cursor.getInt(enableScreenLockingSounds) != 0));
                entity.setTouchSounds((cursor.getInt(enableTouchSounds) != 0));
                entity.setVibrateOnTap((cursor.getInt(enableVibrateOnTap) != 0));
                entity.enableLockStealthMode = cursor.getInt(lockStealthMode) != 0;
                entity.enableVibrateOnStealthModeToggle = cursor.getInt(vibrateOnStealthModeToggle) != 0;
                entity.lockScreenShowNotification = cursor.getInt(lockScreenShowNotification) != 0;
                entity.lockScreenPrivateNotification = cursor.getInt(lockScreenPrivateNotification) != 0;
                entity.batteryChargeLedLight = cursor.getInt(batteryChargeLEDLight) != 0;
                result = entity;
            } else {
                result = null;
            }
        } finally {
            // Only the cursor is closed here. query.b() is left for finalize because the same
            // query runs again on the next call.
            cursor.close();
        }

        return result;
    }

    /**
     * Makes the same query.b() call that findStealthMode makes after each lookup, put off here
     * until the wrapper is collected.
     */
    @Override
    public void finalize() {
        this.query.b();
    }

}
