/*
 * Supplies SQL that sets enableLED on the stealthmode_table rows matching an id, taking the value
 * and then the id.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateLedStatement extends h {
    public UpdateLedStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableLED=? WHERE id = ?";
    }
}
