/*
 * Supplies SQL that sets mediaVolume in stealthmode_table. The placeholders are the new value,
 * then the row id.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateMediaVolumeStatement extends h {
    public UpdateMediaVolumeStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET mediaVolume=? WHERE id = ?";
    }
}
