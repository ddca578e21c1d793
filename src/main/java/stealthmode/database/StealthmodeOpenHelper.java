/*
 * Supplies the create, drop, open and schema-check steps for a database that holds
 * stealthmode_table and shared_pref_table. Method a builds both tables plus room_master_table and
 * stores an identity hash there, and b drops the two data tables. Method d passes the opened
 * database to the LocalRepository_Impl held in the field. Method c builds the expected column
 * layout of each table in code and compares it with the layout read from db, throwing at the first
 * table that differs. Every method casts db to a.a.c.a.a.b_2, so a database of another class fails
 * with ClassCastException. The CREATE text in a and the column maps in c describe the same schema
 * and are kept in step by hand.
 */
package stealthmode.database;

import a.a.c.b.b.a_2;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.pridanex.scout.stealthmode.repository.LocalRepository_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class StealthmodeOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * The repository that d hands the opened database to; it is fixed at construction.
     */
    public final LocalRepository_Impl database;

    public StealthmodeOpenHelper(LocalRepository_Impl database, int currentVersion) {
        super(currentVersion);
        this.database = database;
    }

    /**
     * IF NOT EXISTS leaves tables that are already on the file untouched. INSERT OR REPLACE
     * overwrites row 42 of room_master_table instead of failing when that row already exists.
     */
    @Override
    public void a(SupportSQLiteDatabase db) {
        ((a.a.c.a.a.b_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS `stealthmode_table` (`id` INTEGER NOT NULL, `enableDisplay` INTEGER NOT NULL, `displayBrightnesslevel` REAL NOT NULL, `ringVolume` REAL NOT NULL, `mediaVolume` REAL NOT NULL, `alarmVolume` REAL NOT NULL, `notificationVolume` REAL NOT NULL, `enableVibration` INTEGER NOT NULL, `enableLED` INTEGER NOT NULL, `enableKeypadSounds` INTEGER NOT NULL, `enableDialpadSounds` INTEGER NOT NULL, `enableScreenLockingSounds` INTEGER NOT NULL, `enableTouchSounds` INTEGER NOT NULL, `enableVibrateOnTap` INTEGER NOT NULL, `lockStealthMode` INTEGER NOT NULL, `vibrateOnStealthModeToggle` INTEGER NOT NULL, `lockScreenShowNotification` INTEGER NOT NULL, `lockScreenPrivateNotification` INTEGER NOT NULL, `batteryChargeLEDLight` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        ((a.a.c.a.a.b_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS `shared_pref_table` (`id` INTEGER NOT NULL, `displayState` INTEGER NOT NULL, `lockStealthModeState` INTEGER NOT NULL, `vibrateForStealthMode` INTEGER NOT NULL, `lockPin` TEXT, PRIMARY KEY(`id`))");
        ((a.a.c.a.a.b_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a.a.c.a.a.b_2)db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"836e2ae7524ba18e01ffa55c8d533f40\")");
    }

    /**
     * Drops only the two data tables; room_master_table and its hash row stay in place.
     */
    @Override
    public void b(SupportSQLiteDatabase db) {
        ((a.a.c.a.a.b_2)db).b.execSQL("DROP TABLE IF EXISTS `stealthmode_table`");
        ((a.a.c.a.a.b_2)db).b.execSQL("DROP TABLE IF EXISTS `shared_pref_table`");
    }

    /**
     * Open step: hands the opened database to the repository and starts its invalidation tracker,
     * so observers of the tables hear about later writes.
     */
    @Override
    public void d(SupportSQLiteDatabase db) {
        LocalRepository_Impl.setDatabase(database, db);
        LocalRepository_Impl.initInvalidationTracker(database, db);
    }

    // Checks that the tables on disk match the expected schema
    @Override
    public void c(SupportSQLiteDatabase db) {
        // The capacity of 19 matches the nineteen puts below. Across both maps, the boolean is
        // false only for lockPin, the one nullable column, and the trailing number is 1 only for
        // id, the primary key, mirroring the CREATE statements in a.
        final HashMap<String, a_2.a_3> stealthmodeColumns = new HashMap<>(19);
        stealthmodeColumns.put("id", new a_2.a_3("id", "INTEGER", true, 1));
        stealthmodeColumns.put("enableDisplay", new a_2.a_3("enableDisplay", "INTEGER", true, 0));
        stealthmodeColumns.put("displayBrightnesslevel", new a_2.a_3("displayBrightnesslevel", "REAL", true, 0));
        stealthmodeColumns.put("ringVolume", new a_2.a_3("ringVolume", "REAL", true, 0));
        stealthmodeColumns.put("mediaVolume", new a_2.a_3("mediaVolume", "REAL", true, 0));
        stealthmodeColumns.put("alarmVolume", new a_2.a_3("alarmVolume", "REAL", true, 0));
        stealthmodeColumns.put("notificationVolume", new a_2.a_3("notificationVolume", "REAL", true, 0));
        stealthmodeColumns.put("enableVibration", new a_2.a_3("enableVibration", "INTEGER", true, 0));
        stealthmodeColumns.put("enableLED", new a_2.a_3("enableLED", "INTEGER", true, 0));
        stealthmodeColumns.put("enableKeypadSounds", new a_2.a_3("enableKeypadSounds", "INTEGER", true, 0));
        stealthmodeColumns.put("enableDialpadSounds", new a_2.a_3("enableDialpadSounds", "INTEGER", true, 0));
        stealthmodeColumns.put("enableScreenLockingSounds", new a_2.a_3("enableScreenLockingSounds", "INTEGER", true, 0));
        stealthmodeColumns.put("enableTouchSounds", new a_2.a_3("enableTouchSounds", "INTEGER", true, 0));
        stealthmodeColumns.put("enableVibrateOnTap", new a_2.a_3("enableVibrateOnTap", "INTEGER", true, 0));
        stealthmodeColumns.put("lockStealthMode", new a_2.a_3("lockStealthMode", "INTEGER", true, 0));
        stealthmodeColumns.put("vibrateOnStealthModeToggle", new a_2.a_3("vibrateOnStealthModeToggle", "INTEGER", true, 0));
        stealthmodeColumns.put("lockScreenShowNotification", new a_2.a_3("lockScreenShowNotification", "INTEGER", true, 0));
        stealthmodeColumns.put("lockScreenPrivateNotification", new a_2.a_3("lockScreenPrivateNotification", "INTEGER", true, 0));
        stealthmodeColumns.put("batteryChargeLEDLight", new a_2.a_3("batteryChargeLEDLight", "INTEGER", true, 0));
        // Neither table is expected to have foreign keys or indices, so these sets stay empty.
        final HashSet<a_2.b_2> stealthmodeForeignKeys = new HashSet<>(0);
        final HashSet<a_2.d> stealthmodeIndices = new HashSet<>(0);
        final a_2 stealthmodeExpectedTable = new a_2("stealthmode_table", stealthmodeColumns, stealthmodeForeignKeys, stealthmodeIndices);
        final a_2 stealthmodeActualTable = a_2.a(db, "stealthmode_table");
        // A mismatch throws IllegalStateException carrying both the expected and the found
        // layouts, so shared_pref_table is checked only after stealthmode_table passes.
        if (!stealthmodeExpectedTable.equals(stealthmodeActualTable)) {
            throw new IllegalStateException("Migration didn't properly handle stealthmode_table(com.pridanex.scout.stealthmode.model.StealthmodeConfigEntity).\n"
                    + " Expected:\n" + stealthmodeExpectedTable + "\n"
                    + " Found:\n" + stealthmodeActualTable);
        }
        // Five columns are expected here, matching the shared_pref_table CREATE statement in a.
        final HashMap<String, a_2.a_3> sharedPrefColumns = new HashMap<>(5);
        sharedPrefColumns.put("id", new a_2.a_3("id", "INTEGER", true, 1));
        sharedPrefColumns.put("displayState", new a_2.a_3("displayState", "INTEGER", true, 0));
        sharedPrefColumns.put("lockStealthModeState", new a_2.a_3("lockStealthModeState", "INTEGER", true, 0));
        sharedPrefColumns.put("vibrateForStealthMode", new a_2.a_3("vibrateForStealthMode", "INTEGER", true, 0));
        sharedPrefColumns.put("lockPin", new a_2.a_3("lockPin", "TEXT", false, 0));
        final HashSet<a_2.b_2> sharedPrefForeignKeys = new HashSet<>(0);
        final HashSet<a_2.d> sharedPrefIndices = new HashSet<>(0);
        final a_2 sharedPrefExpectedTable = new a_2("shared_pref_table", sharedPrefColumns, sharedPrefForeignKeys, sharedPrefIndices);
        final a_2 sharedPrefActualTable = a_2.a(db, "shared_pref_table");
        if (!sharedPrefExpectedTable.equals(sharedPrefActualTable)) {
            throw new IllegalStateException("Migration didn't properly handle shared_pref_table(com.pridanex.scout.stealthmode.model.SharedPrefModelEntity).\n"
                    + " Expected:\n" + sharedPrefExpectedTable + "\n"
                    + " Found:\n" + sharedPrefActualTable);
        }
    }
}
