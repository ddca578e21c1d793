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

/**
 * Gives the UI access to the settings DAO. Each update method binds a new value at index 1 and the
 * row id at index 2, runs the statement, and releases it on both the success path and the failure
 * path.
 */
public class SettingsViewmodel extends AndroidViewModel {

    public StealthmodeConfigLoader database;

    public SettingsViewmodel(Application application) {
        super(application);

        // The application must be a StealthModeApplication; any other Application subclass fails
        // this cast with ClassCastException.
        database = ((StealthModeApplication) application).getDataManager();
    }

    public LiveData<StealthmodeConfigEntity> getSettings() {
        // Every accessor casts stealthModeDao() to StealthModeDaoImpl, so the repository has to
        // return that concrete class or the call throws ClassCastException.
        return ((StealthModeDaoImpl) database.repository.stealthModeDao()).getStealthModeLiveData();
    }

    public StealthmodeConfigEntity getSettingById(int id) {
        return ((StealthModeDaoImpl) database.repository.stealthModeDao()).findStealthMode(id);
    }

    public void saveSetting(StealthmodeConfigEntity entity) {
        ((StealthModeDaoImpl) database.repository.stealthModeDao()).insertStealthMode(entity);
    }


    /**
     * Binding order must stay value first, then settingsId; the indexes are fixed at 1 and 2.
     */
    public void updateDoubleSettingE(double displayBrightness, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.displayBrightnessStatement.a();
        // dao.db.b() runs before the try. dao.db.j() runs only after the statement executes
        // without throwing. dao.db.d() runs exactly once on either path.
        dao.db.b();
        try {
            statement.a(1, displayBrightness);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            // On failure the statement is passed back to displayBrightnessStatement.a, and then
            // the original Throwable is rethrown unchanged.
            dao.db.d();
            dao.displayBrightnessStatement.a(statement);
            throw t;
        }
        // On success the flag is cleared only when the statement is the same instance held in c;
        // any other instance is left as it is.
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.displayBrightnessStatement.c) {
            dao.displayBrightnessStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateDoubleSettingE, using alarmVolumeStatement.
     */
    public void updateDoubleSettingG(double alarmVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.alarmVolumeStatement.a();
        dao.db.b();
        try {
            statement.a(1, alarmVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.alarmVolumeStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.alarmVolumeStatement.c) {
            dao.alarmVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateDoubleSettingE, using mediaVolumeStatement.
     */
    public void updateDoubleSettingF(double mediaVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.mediaVolumeStatement.a();
        dao.db.b();
        try {
            statement.a(1, mediaVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.mediaVolumeStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.mediaVolumeStatement.c) {
            dao.mediaVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateDoubleSettingE, using notificationVolumeStatement.
     */
    public void updateDoubleSettingI(double notificationVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.notificationVolumeStatement.a();
        dao.db.b();
        try {
            statement.a(1, notificationVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.notificationVolumeStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.notificationVolumeStatement.c) {
            dao.notificationVolumeStatement.a.set(false);
        }
    }

    /**
     * Same sequence as updateDoubleSettingE, using ringVolumeStatement.
     */
    public void updateDoubleSettingH(double ringVolume, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.ringVolumeStatement.a();
        dao.db.b();
        try {
            statement.a(1, ringVolume);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.ringVolumeStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.ringVolumeStatement.c) {
            dao.ringVolumeStatement.a.set(false);
        }
    }

    public void updateBooleanSetting(boolean enableDisplay, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.enableDisplayStatement.a();
        dao.db.b();
        // The boolean is bound as a long: true binds 1 and false binds 0.
        long value = enableDisplay ? 1 : 0;
        try {
            statement.a(1, value);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.enableDisplayStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.enableDisplayStatement.c) {
            dao.enableDisplayStatement.a.set(false);
        }
    }

    /**
     * The int is widened to long before binding, so every int value, negatives included, is kept
     * exactly. The rest follows updateDoubleSettingE.
     */
    public void updateIntSettingJ(int vibration, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.vibrationStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) vibration);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.vibrationStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.vibrationStatement.c) {
            dao.vibrationStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using vibrateOnTouchStatement.
     */
    public void updateIntSettingP(int vibrateOnTouch, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.vibrateOnTouchStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) vibrateOnTouch);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.vibrateOnTouchStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.vibrateOnTouchStatement.c) {
            dao.vibrateOnTouchStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using screenLockSoundsStatement.
     */
    public void updateIntSettingN(int screenLockingSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.screenLockSoundsStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) screenLockingSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.screenLockSoundsStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.screenLockSoundsStatement.c) {
            dao.screenLockSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using touchSoundsStatement.
     */
    public void updateIntSettingO(int touchSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.touchSoundsStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) touchSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.touchSoundsStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.touchSoundsStatement.c) {
            dao.touchSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using keypadSoundsStatement.
     */
    public void updateIntSettingL(int keypadSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.keypadSoundsStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) keypadSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.keypadSoundsStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.keypadSoundsStatement.c) {
            dao.keypadSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using dialpadSoundsStatement.
     */
    public void updateIntSettingM(int dialPadSounds, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.dialpadSoundsStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) dialPadSounds);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.dialpadSoundsStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.dialpadSoundsStatement.c) {
            dao.dialpadSoundsStatement.a.set(false);
        }
    }

    /**
     * Same pattern as updateIntSettingJ, using vibrateOnTapStatement.
     */
    public void updateIntSettingK(int vibrateOnTap, int settingsId) {
        StealthModeDaoImpl dao = (StealthModeDaoImpl) database.repository.stealthModeDao();
        f statement = dao.vibrateOnTapStatement.a();
        dao.db.b();
        try {
            statement.a(1, (long) vibrateOnTap);
            statement.a(2, settingsId);
            ((g) statement).a();
            dao.db.j();
        } catch (Throwable t) {
            dao.db.d();
            dao.vibrateOnTapStatement.a(statement);
            throw t;
        }
        dao.db.d();
        // Marks the shared statement as free for reuse
        if (statement == dao.vibrateOnTapStatement.c) {
            dao.vibrateOnTapStatement.a.set(false);
        }
    }
}
