/*
 * Gathers the SQL work on stealthmode_table and shared_pref_table behind one object that owns the
 * database handle. The constructor builds each statement class against that handle, and
 * insertStealthMode runs the insert statement. findStealthMode and StealthModeLiveData map a
 * stealthmode_table row onto a StealthmodeConfigEntity with the same column-by-column code, and
 * the two query methods hand back raw cursors. StealthModeLiveData reaches the shared handle
 * through the static getDatabase accessor.
 */
package app.stealthmode.store;

import a.a.c.b.b_2;
import a.a.c.b.e;
import a.a.c.b.g;
import a.a.c.b.h;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;
import stealthmode.model.StealthmodeConfigEntity;

public class StealthModeDaoImpl implements StealthModeDao {
    /**
     * Every statement and query in this class runs against this handle. StealthModeLiveData reads
     * it through getDatabase.
     */
    public final e database;

    /**
     * Both insert statements use INSERT OR REPLACE, so writing an entity that clashes with an
     * existing row replaces that row instead of failing on the constraint.
     */
    public final b_2 insertStealthModeStatement;

    public final b_2 insertSharedPrefStatement;

    /**
     * The statements from here through updateVibrateOnTapStatement target stealthmode_table and
     * take the new value first and the row id second.
     */
    public final h updateEnableDisplayStatement;

    public final h updateDisplayBrightnessStatement;

    public final h updateMediaVolumeStatement;

    public final h updateAlarmVolumeStatement;

    public final h updateRingVolumeStatement;

    public final h updateNotificationVolumeStatement;

    public final h updateVibrationStatement;

    public final h updateLedStatement;

    public final h updateKeypadSoundsStatement;

    public final h updateDialpadSoundsStatement;

    public final h updateScreenLockSoundsStatement;

    public final h updateTouchSoundsStatement;

    public final h updateVibrateOnTapStatement;

    /**
     * The four shared_pref_table statements from here on have no WHERE clause, so each one changes
     * its column in every row of that table.
     */
    public final h updateDisplayStateStatement;

    public final h updateLockStealthModeStateStatement;

    public final h updateVibrateForStealthModeStatement;

    public final h updateLockPinStatement;

    /**
     * Each statement object is created here, once per DAO, against the handle passed in, so all of
     * them share one database.
     */
    public StealthModeDaoImpl(e database) {
        this.database = database;
        this.insertStealthModeStatement = new InsertStealthModeStatement(this, database);
        this.insertSharedPrefStatement = new InsertSharedPrefStatement(this, database);
        new DeleteStealthModeStatement(this, database);
        this.updateEnableDisplayStatement = new UpdateEnableDisplayStatement(this, database);
        this.updateDisplayBrightnessStatement = new UpdateDisplayBrightnessStatement(this, database);
        this.updateMediaVolumeStatement = new UpdateMediaVolumeStatement(this, database);
        this.updateAlarmVolumeStatement = new UpdateAlarmVolumeStatement(this, database);
        this.updateRingVolumeStatement = new UpdateRingVolumeStatement(this, database);
        this.updateNotificationVolumeStatement = new UpdateNotificationVolumeStatement(this, database);
        this.updateVibrationStatement = new UpdateVibrationStatement(this, database);
        this.updateLedStatement = new UpdateLedStatement(this, database);
        this.updateKeypadSoundsStatement = new UpdateKeypadSoundsStatement(this, database);
        this.updateDialpadSoundsStatement = new UpdateDialpadSoundsStatement(this, database);
        this.updateScreenLockSoundsStatement = new UpdateScreenLockSoundsStatement(this, database);
        this.updateTouchSoundsStatement = new UpdateTouchSoundsStatement(this, database);
        this.updateVibrateOnTapStatement = new UpdateVibrateOnTapStatement(this, database);
        this.updateDisplayStateStatement = new UpdateDisplayStateStatement(this, database);
        this.updateLockStealthModeStateStatement = new UpdateLockStealthModeStateStatement(this, database);
        this.updateVibrateForStealthModeStatement = new UpdateVibrateForStealthModeStatement(this, database);
        this.updateLockPinStatement = new UpdateLockPinStatement(this, database);
    }

    /**
     * StealthModeLiveData holds only the DAO, so it reaches the handle through this accessor, both
     * for its queries and for passing its observer.
     */
    public static e getDatabase(StealthModeDaoImpl dao) {
        return dao.database;
    }

    /**
     * The insert runs between database.b() and database.j(). d() sits in finally, so it runs even
     * when the insert throws, and j() is skipped in that case. Returns the long that the insert
     * statement's a(config) gives back.
     */
    public long insertStealthMode(StealthmodeConfigEntity config) {
        this.database.b();

        long rowId;
        try {
            rowId = this.insertStealthModeStatement.a(config);

            this.database.j();
        } finally {
            this.database.d();
        }
        return rowId;
    }

    /**
     * Returns the stealthmode_table row with the given id as a new entity, or null when no row
     * matches. The cursor and the query object are both released in finally, even if a column
     * lookup throws.
     */
    public StealthmodeConfigEntity findStealthMode(int id) {
        g query = g.a("SELECT * FROM stealthmode_table WHERE id = ?", 1);
        // argument 1: binding type 2 with the id as its long value
        query.g[1] = 2;
        query.c[1] = id;
        Cursor dbCursor = this.database.a(query);

        StealthmodeConfigEntity model;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. A
            // table lacking any of these nineteen names therefore fails here, before any row is
            // read.
            int configId = dbCursor.getColumnIndexOrThrow("id");
            int enableDisplay = dbCursor.getColumnIndexOrThrow("enableDisplay");
            int displayBrightnesslevel = dbCursor.getColumnIndexOrThrow("displayBrightnesslevel");
            int ringVolume = dbCursor.getColumnIndexOrThrow("ringVolume");
            int mediaVolume = dbCursor.getColumnIndexOrThrow("mediaVolume");
            int alarmVolume = dbCursor.getColumnIndexOrThrow("alarmVolume");
            int notificationVolume = dbCursor.getColumnIndexOrThrow("notificationVolume");
            int enableVibration = dbCursor.getColumnIndexOrThrow("enableVibration");
            int enableLED = dbCursor.getColumnIndexOrThrow("enableLED");
            int enableKeypadSounds = dbCursor.getColumnIndexOrThrow("enableKeypadSounds");
            int enableDialpadSounds = dbCursor.getColumnIndexOrThrow("enableDialpadSounds");
            int enableScreenLockingSounds = dbCursor.getColumnIndexOrThrow("enableScreenLockingSounds");
            int enableTouchSounds = dbCursor.getColumnIndexOrThrow("enableTouchSounds");
            int enableVibrateOnTap = dbCursor.getColumnIndexOrThrow("enableVibrateOnTap");
            int lockStealthMode = dbCursor.getColumnIndexOrThrow("lockStealthMode");
            int vibrateOnStealthModeToggle = dbCursor.getColumnIndexOrThrow("vibrateOnStealthModeToggle");
            int lockScreenShowNotification = dbCursor.getColumnIndexOrThrow("lockScreenShowNotification");
            int lockScreenPrivateNotification = dbCursor.getColumnIndexOrThrow("lockScreenPrivateNotification");
            int batteryChargeLEDLight = dbCursor.getColumnIndexOrThrow("batteryChargeLEDLight");
            // moveToFirst is false on an empty result, which is how a missing id becomes null.
            // Only the first row is read.
            if (dbCursor.moveToFirst()) {
                StealthmodeConfigEntity entity = new StealthmodeConfigEntity();
                entity.configId = dbCursor.getInt(configId);
                // Booleans are stored as integers, and any nonzero value reads as true. A stored 1
                // gives true and 0 gives false, matching the 1L and 0L the insert writes.
                entity.setEnableDisplay((dbCursor.getInt(enableDisplay) != 0));
                // Brightness and the four volumes are read as doubles, the same fields the insert
                // passes through unchanged.
                entity.displayBrightnessLevel = dbCursor.getDouble(displayBrightnesslevel);
                entity.ringVolume = dbCursor.getDouble(ringVolume);
                entity.mediaVolume = dbCursor.getDouble(mediaVolume);
                entity.alarmVolume = dbCursor.getDouble(alarmVolume);
                entity.notificationVolume = dbCursor.getDouble(notificationVolume);
                entity.setVibrationEnabled((dbCursor.getInt(enableVibration) != 0));
                entity.setLed((dbCursor.getInt(enableLED) != 0));
                entity.setKeypadSounds((dbCursor.getInt(enableKeypadSounds) != 0));
                entity.setDialpadSounds((dbCursor.getInt(enableDialpadSounds) != 0));
                entity.setScreenLockingSounds((dbCursor.getInt(enableScreenLockingSounds) != 0));
                entity.setTouchSounds((dbCursor.getInt(enableTouchSounds) != 0));
                entity.setVibrateOnTap((dbCursor.getInt(enableVibrateOnTap) != 0));
                entity.enableLockStealthMode = dbCursor.getInt(lockStealthMode) != 0;
                entity.enableVibrateOnStealthModeToggle = dbCursor.getInt(vibrateOnStealthModeToggle) != 0;
                entity.lockScreenShowNotification = dbCursor.getInt(lockScreenShowNotification) != 0;
                entity.lockScreenPrivateNotification = dbCursor.getInt(lockScreenPrivateNotification) != 0;
                entity.batteryChargeLedLight = dbCursor.getInt(batteryChargeLEDLight) != 0;

                model = entity;
            } else {
                model = null;
            }
        } finally {
            dbCursor.close();
            query.b();
        }

        return model;
    }

    /**
     * The query is fixed to row id 0 and has no arguments. The StealthModeLiveData wrapper keeps
     * the query so it can run it again, so it is not released here.
     */
    public LiveData<StealthmodeConfigEntity> getStealthModeLiveData() {
        g query = g.a("SELECT * FROM stealthmode_table WHERE id = 0", 0);
        return new StealthModeLiveData(this, query).b;
    }

    /**
     * Returns the open cursor for row id 0 without reading or closing it, so the caller must close
     * it.
     */
    public Cursor queryStealthMode() {
        g query = g.a("SELECT * FROM stealthmode_table WHERE id = 0", 0);
        return this.database.a(query);
    }

    /**
     * Returns every row of shared_pref_table as an open cursor, which the caller must close.
     */
    public Cursor querySharedPref() {
        g query = g.a("SELECT * FROM shared_pref_table", 0);
        return this.database.a(query);
    }
}
