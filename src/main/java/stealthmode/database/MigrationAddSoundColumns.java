/*
 * Adds eight columns to stealthmode_table in one version step, covering sounds, vibration and
 * stealth-mode locking. It issues one ALTER TABLE per column in a fixed order, and every new
 * column is NOT NULL, with existing rows reading 0.
 */
package stealthmode.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public final class MigrationAddSoundColumns extends Migration {
    public MigrationAddSoundColumns(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        // SQLite refuses to add a NOT NULL column without a non-null default, so each DEFAULT 0 is
        // what lets these statements run on a table that already holds rows.
        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN enableKeypadSounds INTEGER NOT NULL DEFAULT 0");

        // Declared INTEGER here, while MigrationRecreateStealthmodeTable rebuilds the table with
        // notificationVolume as REAL.
        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN notificationVolume INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN enableDialpadSounds INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN enableScreenLockingSounds INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN enableTouchSounds INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN enableVibrateOnTap INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN lockStealthMode INTEGER NOT NULL DEFAULT 0");

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN vibrateOnStealthModeToggle INTEGER NOT NULL DEFAULT 0");
    }
}
