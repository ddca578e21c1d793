/*
 * Supplies SQL that sets ringVolume in stealthmode_table, picking rows by the id in the second
 * placeholder.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateRingVolumeStatement extends h {
    public UpdateRingVolumeStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET ringVolume=? WHERE id = ?";
    }
}
