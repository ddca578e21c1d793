/*
 * Supplies SQL that sets enableVibrateOnTap in stealthmode_table, with the value in the first
 * placeholder and the id in the second.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateVibrateOnTapStatement extends h {
    public UpdateVibrateOnTapStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableVibrateOnTap=? WHERE id = ?";
    }
}
