/*
 * Rebuilds stealthmode_table with a fixed sixteen-column schema while keeping its rows. It copies
 * the rows aside, drops and recreates the table, copies the listed columns back, then drops the
 * copy. The steps must run in this order: the drop would lose the data without the earlier copy,
 * and the insert reads from that copy.
 */
package stealthmode.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public final class MigrationRecreateStealthmodeTable extends Migration {
    public MigrationRecreateStealthmodeTable(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        // CREATE TABLE AS copies the data and column names but not the key or the NOT NULL
        // constraints, so the rows are moved into a freshly declared table afterwards.
        helper.b.execSQL("CREATE TABLE stealthmode_table_old AS SELECT * FROM stealthmode_table");

        helper.b.execSQL("DROP TABLE stealthmode_table");

        helper.b.execSQL("CREATE TABLE stealthmode_table (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, " +
                "enableDisplay INTEGER NOT NULL DEFAULT 0, " +
                "displayBrightnesslevel REAL NOT NULL DEFAULT 0, " +
                "ringVolume REAL NOT NULL DEFAULT 0, " +
                "mediaVolume REAL NOT NULL DEFAULT 0, " +
                "alarmVolume REAL NOT NULL DEFAULT 0, " +
                "notificationVolume REAL NOT NULL DEFAULT 0, " +
                "enableVibration INTEGER NOT NULL DEFAULT 0, " +
                "enableLED INTEGER NOT NULL DEFAULT 0, " +
                "enableKeypadSounds INTEGER NOT NULL DEFAULT 0, " +
                "enableDialpadSounds INTEGER NOT NULL DEFAULT 0," +
                "enableScreenLockingSounds INTEGER NOT NULL DEFAULT 0, " +
                "enableTouchSounds INTEGER NOT NULL DEFAULT 0," +
                "enableVibrateOnTap INTEGER NOT NULL DEFAULT 0, " +
                "lockStealthMode INTEGER NOT NULL DEFAULT 0, " +
                "vibrateOnStealthModeToggle INTEGER NOT NULL DEFAULT 0)");

        // Copied by name: the earlier migration added notificationVolume after enableKeypadSounds.
        String columns = "id, enableDisplay, displayBrightnesslevel, ringVolume, mediaVolume, alarmVolume, "
                + "notificationVolume, enableVibration, enableLED, enableKeypadSounds, enableDialpadSounds, "
                + "enableScreenLockingSounds, enableTouchSounds, enableVibrateOnTap, lockStealthMode, vibrateOnStealthModeToggle";
        // Any old column outside this list is not carried over. A listed column that is absent
        // from the old table makes the statement fail, for example when the sound columns were
        // never added.
        helper.b.execSQL("INSERT INTO stealthmode_table (" + columns + ") SELECT " + columns + " FROM stealthmode_table_old");

        helper.b.execSQL("DROP TABLE stealthmode_table_old");
    }
}
