/*
 * Creates shared_pref_table for one version step, with an integer id key, three integer flags and
 * a text PIN; the table starts with no rows.
 */
package stealthmode.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public final class MigrationCreateSharedPrefTable extends Migration {
    public MigrationCreateSharedPrefTable(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        // lockPin is the only column without NOT NULL, so it alone may hold NULL;
        // StealthmodeOpenHelper's schema check expects the same.
        helper.b.execSQL("CREATE TABLE shared_pref_table (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, " +
                "displayState INTEGER NOT NULL DEFAULT 0, " +
                " lockPin TEXT, " +
                "lockStealthModeState INTEGER NOT NULL DEFAULT 0, " +
                "vibrateForStealthMode INTEGER NOT NULL DEFAULT 0)");
    }
}
