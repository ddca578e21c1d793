/*
 * Adds a battery-charge LED column to stealthmode_table when the database moves between the two
 * versions given to the constructor; existing rows get 0 through the NOT NULL default.
 */
package stealthmode.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public final class MigrationAddBatteryChargeLed extends Migration {
    public MigrationAddBatteryChargeLed(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        helper.b.execSQL("ALTER TABLE stealthmode_table "
                + " ADD COLUMN batteryChargeLEDLight INTEGER NOT NULL DEFAULT 0");
    }
}
