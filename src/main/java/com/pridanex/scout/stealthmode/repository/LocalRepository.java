/*
 * Provides the single Room database for the stealth mode data, built once per process with
 * migrations that take an existing schema from version 1 up to 6, and two methods that seed
 * default rows. getInstance builds the database on first use and caches it in the static instance
 * field. applyDefaultSharedPref and applyDefaultSettings read that field directly rather than
 * this, so getInstance must have run before either is called. Both seeding methods cast the DAO to
 * StealthModeDaoImpl to reach its insert members.
 */
package com.pridanex.scout.stealthmode.repository;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import stealthmode.database.MigrationAddBatteryChargeLed;
import stealthmode.database.MigrationAddLockScreenNotifications;
import stealthmode.database.MigrationAddSoundColumns;
import stealthmode.database.MigrationCreateSharedPrefTable;
import stealthmode.database.MigrationRecreateStealthmodeTable;
import stealthmode.model.SharedPrefModelEntity;
import stealthmode.model.StealthmodeConfigEntity;
import app.stealthmode.store.StealthModeDao;
import app.stealthmode.store.StealthModeDaoImpl;

public abstract class LocalRepository extends RoomDatabase {

    private static final String DB_NAME = "stealthmodeapp";
    /**
     * Holds the one database for the process; set only inside getInstance, under the class lock.
     */
    public static LocalRepository instance;

    public abstract StealthModeDao getDao();

    /**
     * Synchronized so that two threads making the first call at once build only one database. The
     * application context is stored rather than the caller's, so the cached database never keeps
     * an Activity or Service alive.
     */
    public static synchronized LocalRepository getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Each migration moves the schema one version; Room chains them, so a version 3 database
     * reaches 6 through 3 to 4, 4 to 5 and 5 to 6.
     */
    public static Migration MIGRATION_1_2 = new MigrationAddSoundColumns(1, 2);
    public static Migration MIGRATION_2_3 = new MigrationRecreateStealthmodeTable(2, 3);
    public static Migration MIGRATION_3_4 = new MigrationCreateSharedPrefTable(3, 4);
    public static Migration MIGRATION_4_5 = new MigrationAddLockScreenNotifications(4, 5);
    public static Migration MIGRATION_5_6 = new MigrationAddBatteryChargeLed(5, 6);

    private static LocalRepository buildDatabase(final Context appContext) {
        // Reject an empty database name before building
        if (DB_NAME.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }

        // The database file is named by DB_NAME and opened from the application context passed in
        // by getInstance.
        RoomDatabase.Builder<LocalRepository> builder = new RoomDatabase.Builder<>(appContext, LocalRepository.class, DB_NAME);
        builder.f = true;
        // All five steps are registered, so any installed version from 1 to 5 has a path to 6.
        builder.addMigrations(MIGRATION_1_2);
        builder.addMigrations(MIGRATION_2_3);
        builder.addMigrations(MIGRATION_3_4);
        builder.addMigrations(MIGRATION_4_5);
        builder.addMigrations(MIGRATION_5_6);
        return builder.a();
    }

    /**
     * Seeds the shared preference row with the display on, an empty lock PIN, locking off and
     * vibration on toggle enabled.
     */
    public void applyDefaultSharedPref(){
        SharedPrefModelEntity sharedPrefModelEntity = new SharedPrefModelEntity();
        sharedPrefModelEntity.displayState = true;
        sharedPrefModelEntity.lockPin = "";
        sharedPrefModelEntity.lockStealthModeState = false;
        sharedPrefModelEntity.vibrateForStealthMode = true;
        // Goes through the static instance, so it throws NullPointerException if getInstance has
        // not yet been called.
        StealthModeDaoImpl dao = (StealthModeDaoImpl) instance.getDao();
        // Insert inside a database transaction
        dao.database.b();
        try {
            dao.insertSharedPrefStatement.a(sharedPrefModelEntity);
            dao.database.j();
        } finally {
            dao.database.d();
        }
    }

    /**
     * Seeds a configuration row with id 2: vibration, LED and every sound option off, display on
     * at brightness 50, and ring, media, alarm and notification volumes all at 25.
     */
    public void applyDefaultSettings(){
        StealthmodeConfigEntity entity = new StealthmodeConfigEntity();
        
        entity.setVibrationEnabled(false);
        entity.setLed(false);
        entity.setKeypadSounds(false);
        entity.setDialpadSounds(false);
        entity.setScreenLockingSounds(false);
        entity.setTouchSounds(false);
        entity.setVibrateOnTap(false);
        entity.setEnableDisplay(true);

        entity.displayBrightnessLevel = 50.0;
        entity.ringVolume = 25.0;
        entity.mediaVolume = 25.0;
        entity.alarmVolume = 25.0;
        entity.notificationVolume = 25.0;

        entity.configId = 2;

        // The lock screen and battery LED fields belong to the columns added by the later
        // migrations, so they are set here too.
        entity.lockScreenShowNotification = false;
        entity.lockScreenPrivateNotification = false;
        entity.batteryChargeLedLight = false;

        ((StealthModeDaoImpl) instance.getDao()).insertStealthMode(entity);
    }
}
