/*
 * Supplies SQL that sets enableDisplay on the stealthmode_table rows whose id fills the second
 * placeholder.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateEnableDisplayStatement extends h {
    public UpdateEnableDisplayStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableDisplay=? WHERE id = ?";
    }
}
