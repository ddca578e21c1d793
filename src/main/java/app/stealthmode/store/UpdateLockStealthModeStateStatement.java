/*
 * Supplies SQL that sets lockStealthModeState in shared_pref_table for every row, since no WHERE
 * clause limits it.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateLockStealthModeStateStatement extends h {
    public UpdateLockStealthModeStateStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE shared_pref_table SET lockStealthModeState=?";
    }
}
