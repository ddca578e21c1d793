/*
 * Adds two lock-screen notification columns to stealthmode_table for the version step given to the
 * constructor, each NOT NULL, with existing rows set to 0.
 */
package stealthmode.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public final class MigrationAddLockScreenNotifications extends Migration {
    public MigrationAddLockScreenNotifications(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN lockScreenShowNotification INTEGER NOT NULL DEFAULT 0");

        // A second statement is needed because SQLite's ADD COLUMN adds one column per statement.
        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN lockScreenPrivateNotification INTEGER NOT NULL DEFAULT 0");
    }
}
