/*
 * Checks schema upgrades by writing an older database file directly with SQLite, stamping its
 * version, and then letting the app open it through its repository. Files at versions 2 and 3 must
 * reach version 6 with both stored rows intact. A version 5 file whose tables do not match must
 * fail the app's schema check and keep its old version. Each install clears the app's statics
 * first, so the repository opens the newly written file and not a cached one.
 */
package com.pridanex.scout.stealthmode;

import static com.pridanex.scout.stealthmode.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import app.stealthmode.store.StealthModeDaoImpl;
import com.pridanex.scout.stealthmode.repository.LocalRepository;
import stealthmode.model.StealthmodeConfigEntity;

public class DatabaseUpgradeTest extends PhoneTest {
    /**
     * The version 3 profile table: REAL volumes and brightness and INTEGER flags, each with a
     * default of 0, which the upgrade must carry into the newer schema.
     */
    private static final String V3_TABLE = "CREATE TABLE stealthmode_table (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, "
            + "enableDisplay INTEGER NOT NULL DEFAULT 0, displayBrightnesslevel REAL NOT NULL DEFAULT 0, "
            + "ringVolume REAL NOT NULL DEFAULT 0, mediaVolume REAL NOT NULL DEFAULT 0, alarmVolume REAL NOT NULL DEFAULT 0, "
            + "notificationVolume REAL NOT NULL DEFAULT 0, enableVibration INTEGER NOT NULL DEFAULT 0, "
            + "enableLED INTEGER NOT NULL DEFAULT 0, enableKeypadSounds INTEGER NOT NULL DEFAULT 0, "
            + "enableDialpadSounds INTEGER NOT NULL DEFAULT 0, enableScreenLockingSounds INTEGER NOT NULL DEFAULT 0, "
            + "enableTouchSounds INTEGER NOT NULL DEFAULT 0, enableVibrateOnTap INTEGER NOT NULL DEFAULT 0, "
            + "lockStealthMode INTEGER NOT NULL DEFAULT 0, vibrateOnStealthModeToggle INTEGER NOT NULL DEFAULT 0)";

    /** Version 2: the first migration added notificationVolume, as INTEGER, after enableKeypadSounds. */
    private static final String V2_TABLE = V3_TABLE.replace("notificationVolume REAL NOT NULL DEFAULT 0, ", "")
            .replace("enableKeypadSounds INTEGER NOT NULL DEFAULT 0, ", "enableKeypadSounds INTEGER NOT NULL DEFAULT 0, notificationVolume INTEGER NOT NULL DEFAULT 0, ");

    /** Replaces the app's database with an installed phone's older file holding rows 0 and 1. */
    private static void installOldDatabase(int version, String... schema) {
        // Clearing the statics drops any open repository, so the next profile read opens this file
        // and upgrades it.
        Phone.reset();
        app().deleteDatabase("stealthmodeapp");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("stealthmodeapp"), null)) {
            for (String sql : schema) {
                db.execSQL(sql);
            }
            // Rows differ by id. Id 0 gets display off, brightness 35.5, ring 10, vibration on and
            // lock off. Id 1 gets display on, 36.5, 11, vibration off and lock on. Both get
            // notification volume 60.25 and touch sounds on.
            for (int id = 0; id < 2; id++) {
                db.execSQL("INSERT INTO stealthmode_table (id, enableDisplay, displayBrightnesslevel, ringVolume, "
                        + "notificationVolume, enableVibration, enableTouchSounds, lockStealthMode) VALUES (?,?,?,?,?,?,?,?)",
                        new Object[] {id, id, 35.5 + id, 10 + id, 60.25, 1 - id, 1, id});
            }
            // Stamped after the rows are written, so the app reads this old version and upgrades
            // from it.
            db.setVersion(version);
        }
    }

    private static int version() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("stealthmodeapp").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.getVersion();
        }
    }

    @Test
    public void versionTwoAndThreeDatabasesOpenAtSixWithTheirRowsKept() {
        // Each pass reinstalls from scratch, so the two versions never share a file or statics.
        for (int version = 2; version <= 3; version++) {
            installOldDatabase(version, version == 2 ? V2_TABLE : V3_TABLE);
            assertRowsKept();
        }
    }

    /**
     * Reading profile 0 first opens and upgrades the database, so version() sees the result. The
     * older files have no shared preference table, so the upgraded one must be empty, unlike the
     * single row written on a first start.
     */
    private static void assertRowsKept() {
        StealthmodeConfigEntity stealth = Phone.profile(0);
        StealthmodeConfigEntity saved = Phone.profile(1);
        assertEquals(6, version());
        try (Cursor prefs = ((StealthModeDaoImpl) LocalRepository.getInstance(app()).getDao()).querySharedPref()) {
            assertEquals(0, prefs.getCount());
        }
        for (StealthmodeConfigEntity row : new StealthmodeConfigEntity[] {stealth, saved}) {
            // Columns added after version 3 must come up false for the old rows.
            assertFalse(row.lockScreenShowNotification || row.lockScreenPrivateNotification || row.batteryChargeLedLight);
            // In the version 2 table the column is INTEGER, but SQLite's INTEGER affinity keeps
            // 60.25 as a real because it has no exact integer form, so both versions must yield
            // 60.25.
            assertEquals(60.25, row.notificationVolume, 0);
            assertTrue(row.enableTouchSounds);
        }
        // The two rows hold opposite flag values, so these checks show that each row was read back
        // under its own id.
        assertFalse(stealth.enableDisplay || stealth.enableLockStealthMode);
        assertTrue(stealth.enableVibration);
        assertEquals(35.5, stealth.displayBrightnessLevel, 0);
        assertEquals(10.0, stealth.ringVolume, 0);
        assertTrue(saved.enableDisplay && saved.enableLockStealthMode);
        assertFalse(saved.enableVibration);
        assertEquals(36.5, saved.displayBrightnessLevel, 0);
        assertEquals(11.0, saved.ringVolume, 0);
    }

    @Test
    public void versionFiveTableLackingAColumnFailsValidation() {
        // The version 5 file has the shared preference table but only one of the newer profile
        // columns, so its profile table does not match what the app expects at 6.
        installOldDatabase(5, V3_TABLE,
                "CREATE TABLE shared_pref_table (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, displayState INTEGER NOT NULL DEFAULT 0, "
                        + "lockPin TEXT, lockStealthModeState INTEGER NOT NULL DEFAULT 0, vibrateForStealthMode INTEGER NOT NULL DEFAULT 0)",
                "ALTER TABLE stealthmode_table ADD COLUMN lockScreenShowNotification INTEGER NOT NULL DEFAULT 0");

        // The failure surfaces as an IllegalStateException on the first profile read, and the
        // schema check's message names the table.
        IllegalStateException failure = assertThrows(IllegalStateException.class, () -> Phone.profile(0));
        assertTrue(failure.getMessage(), failure.getMessage().startsWith("Migration didn't properly handle stealthmode_table"));
        // The failed open must not leave the file marked as upgraded.
        assertEquals(5, version());
    }
}
