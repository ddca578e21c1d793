/*
 * Supplies SQL that sets enableScreenLockingSounds in stealthmode_table. The first placeholder is
 * the value and the second the id.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateScreenLockSoundsStatement extends h {
    public UpdateScreenLockSoundsStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableScreenLockingSounds=? WHERE id = ?";
    }
}
