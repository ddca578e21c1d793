/*
 * Supplies SQL that sets enableVibration on the stealthmode_table rows whose id matches, taking
 * the new value and then the id.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateVibrationStatement extends h {
    public UpdateVibrationStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableVibration=? WHERE id = ?";
    }
}
