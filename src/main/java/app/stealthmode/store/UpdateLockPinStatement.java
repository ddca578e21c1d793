/*
 * Supplies SQL that sets lockPin in shared_pref_table. Lacking a WHERE clause, it rewrites every
 * row.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateLockPinStatement extends h {
    public UpdateLockPinStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE shared_pref_table SET lockPin=?";
    }
}
