/*
 * Gives the settings screen access to the stealth-mode config store: a LiveData read, a lookup by
 * id, an insert, and a set of methods that each update one column. Every update method fetches the
 * DAO and takes a statement from that column's field via a(). It then puts the new value at
 * position 1 and the row id at position 2, and runs the statement between dao.database.b() and
 * d(). j() runs only on success, while a failure hands the statement back to the field and
 * rethrows. Boolean and int values go in as long, and double values go in unchanged.
 */
package com.pridanex.scout.stealthmode.viewmodel;

import a.a.c.a.a.g;
import a.a.c.a.f;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import stealthmode.database.StealthmodeConfigLoader;
import stealthmode.model.StealthmodeConfigEntity;
import app.stealthmode.store.StealthModeDaoImpl;

import com.pridanex.scout.stealthmode.StealthModeApplication;

public class SettingsViewmodel extends AndroidViewModel {

    /**
     * Taken from the application once, in the constructor; every method reaches the DAO through
     * its repository field.
     */
    public StealthmodeConfigLoader database;

    public SettingsViewmodel(Application application) {
        super(application);

        // Requires the app's Application object to be a StealthModeApplication; any other type
        // throws ClassCastException here.
        database = ((StealthModeApplication) application).getDataManager();
    }

    public LiveData<StealthmodeConfigEntity> getSettings() {
        // The DAO is fetched and cast on each call rather than cached, and the cast throws if
        // getDao() returns some other implementation.
        return ((StealthModeDaoImpl) database.repository.getDao()).getStealthModeLiveData();
    }

    public StealthmodeConfigEntity getSettingById(int id) {
        // The id goes to the DAO unchanged, and whatever the lookup returns is passed back.
        return ((StealthModeDaoImpl) database.repository.getDao()).findStealthMode(id);
    }

    /**
     * Hands the entity to the DAO's insert unchanged.
     */
    public void saveSetting(StealthmodeConfigEntity entity) {
        ((StealthModeDaoImpl) database.repository.getDao()).insertStealthMode(entity);
    }


    public void updateBrightness(double displayBrightness, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        // Each column has its own statement field on the DAO, and a() on that field yields the
        // statement used for this call.
        f statement = dao.updateDisplayBrightnessStatement.a();
        // dao.database.b() runs before the try. dao.database.j() runs only after the statement executes
        // without throwing. dao.database.d() runs exactly once on either path.
        dao.database.b();
        try {
            // Position 1 takes the new value and position 2 the row id; the double goes in without
            // conversion.
            statement.a(1, displayBrightness);
            statement.a(2, settingsId);
            ((g) statement).a();
            // Reached only when both values are set and the run succeeds; an exception in any of
            // them skips this and goes to the catch.
            dao.database.j();
        } catch (Throwable t) {
            // On failure the statement is passed back to updateDisplayBrightnessStatement.a, and then
            // the original Throwable is rethrown unchanged.
            dao.database.d();
            dao.updateDisplayBrightnessStatement.a(statement);
            throw t;
        }
        // Only the success path gets here, since the catch always rethrows; d() is therefore
        // called once per call, here or in the catch.
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateDisplayBrightnessStatement.c) {
            dao.updateDisplayBrightnessStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateBrightness, using updateAlarmVolumeStatement.
     */
    public void updateAlarmVolume(double alarmVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateAlarmVolumeStatement.a();
        dao.database.b();
        try {
            // No range check is made, so any double, negative or above the usual volume scale, is
            // written as given.
            statement.a(1, alarmVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateAlarmVolumeStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateAlarmVolumeStatement.c) {
            dao.updateAlarmVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateBrightness, using updateMediaVolumeStatement.
     */
    public void updateMediaVolume(double mediaVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateMediaVolumeStatement.a();
        dao.database.b();
        try {
            statement.a(1, mediaVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            // Handing the statement back happens before the rethrow, so a failed call never
            // reaches the flag reset after the try.
            dao.updateMediaVolumeStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateMediaVolumeStatement.c) {
            dao.updateMediaVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateBrightness, using updateNotificationVolumeStatement.
     */
    public void updateNotificationVolume(double notificationVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateNotificationVolumeStatement.a();
        dao.database.b();
        try {
            statement.a(1, notificationVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            // The cast to g sits inside the try, so a ClassCastException there also takes the
            // catch path and is rethrown.
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateNotificationVolumeStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateNotificationVolumeStatement.c) {
            dao.updateNotificationVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateBrightness, using updateRingVolumeStatement.
     */
    public void updateRingVolume(double ringVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateRingVolumeStatement.a();
        dao.database.b();
        try {
            statement.a(1, ringVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateRingVolumeStatement.a(statement);
            // throw t rethrows the same object, so the caller sees the original type and stack
            // trace.
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateRingVolumeStatement.c) {
            dao.updateRingVolumeStatement.a.set(false);
        }
    }

    /**
     * Same layout as updateBrightness, except that the boolean is first turned into a long.
     */
    public void updateDisplaySetting(boolean enableDisplay, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateEnableDisplayStatement.a();
        dao.database.b();
        // Stored as 0 or 1: true is written as 1 and false as 0.
        long value = enableDisplay ? 1 : 0;
        try {
            statement.a(1, value);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateEnableDisplayStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateEnableDisplayStatement.c) {
            dao.updateEnableDisplayStatement.a.set(false);
        }
    }

    /**
     * The int is widened to long before binding, so every int value, negatives included, is kept
     * exactly. The rest follows updateBrightness.
     */
    public void updateVibrationSetting(int vibration, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateVibrationStatement.a();
        dao.database.b();
        try {
            statement.a(1, (long) vibration);
            // settingsId is passed as an int with no cast, unlike the value at position 1 in this
            // method.
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateVibrationStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateVibrationStatement.c) {
            dao.updateVibrationStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateLedStatement.
     */
    public void updateLedSetting(int led, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateLedStatement.a();
        dao.database.b();
        try {
            // led is not checked against any allowed set; any int is written.
            statement.a(1, (long) led);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateLedStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateLedStatement.c) {
            dao.updateLedStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateScreenLockSoundsStatement.
     */
    public void updateScreenLockSoundSetting(int screenLockingSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateScreenLockSoundsStatement.a();
        dao.database.b();
        try {
            // As with the other int setters, the meaning of each value is left to the caller.
            statement.a(1, (long) screenLockingSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateScreenLockSoundsStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateScreenLockSoundsStatement.c) {
            dao.updateScreenLockSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateTouchSoundsStatement.
     */
    public void updateTouchSoundSetting(int touchSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateTouchSoundsStatement.a();
        dao.database.b();
        try {
            // A negative touchSounds is written as the same negative long.
            statement.a(1, (long) touchSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateTouchSoundsStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateTouchSoundsStatement.c) {
            dao.updateTouchSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateKeypadSoundsStatement.
     */
    public void updateKeypadSoundSetting(int keypadSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateKeypadSoundsStatement.a();
        dao.database.b();
        try {
            // Same order as the other setters: value, id, run, then j() only on success.
            statement.a(1, (long) keypadSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateKeypadSoundsStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateKeypadSoundsStatement.c) {
            dao.updateKeypadSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateDialpadSoundsStatement.
     */
    public void updateDialpadSoundSetting(int dialPadSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateDialpadSoundsStatement.a();
        dao.database.b();
        try {
            // No validation is done on dialPadSounds before it is written.
            statement.a(1, (long) dialPadSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateDialpadSoundsStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateDialpadSoundsStatement.c) {
            dao.updateDialpadSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateVibrationSetting, using updateVibrateOnTapStatement.
     */
    public void updateVibrateOnTapSetting(int vibrateOnTap, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.getDao();
        f statement = dao.updateVibrateOnTapStatement.a();
        dao.database.b();
        try {
            statement.a(1, (long) vibrateOnTap);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.database.j();
        } catch (Throwable t) {
            dao.database.d();
            dao.updateVibrateOnTapStatement.a(statement);
            throw t;
        }
        dao.database.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.updateVibrateOnTapStatement.c) {
            // As in every update method here, the flag is reset only when the statement matched
            // field c.
            dao.updateVibrateOnTapStatement.a.set(false);
        }
    }
}
