package stealthmode.database;

/**
 * Adds shared_pref_table. lockPin is the only column left nullable, as the check in
 * StealthmodeOpenHelper expects.
 */
public final class MigrationCreateSharedPrefTable extends a.a.c.b.a.a_2 {
    public MigrationCreateSharedPrefTable(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(a.a.c.a.b_2 database) {
        a.a.c.a.a.b_2 helper = (a.a.c.a.a.b_2) database;

        String prefTableSqlBuilder = "CREATE TABLE shared_pref_table (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, " +
                "displayState INTEGER NOT NULL DEFAULT 0, " +
                " lockPin TEXT, " +
                "lockStealthModeState INTEGER NOT NULL DEFAULT 0, " +
                "vibrateForStealthMode INTEGER NOT NULL DEFAULT 0)";

        helper.b.execSQL(prefTableSqlBuilder);

    }
}
