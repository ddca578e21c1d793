/*
 * Supplies SQL that sets enableKeypadSounds in stealthmode_table, with the value first and the row
 * id second.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateKeypadSoundsStatement extends h {
    public UpdateKeypadSoundsStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableKeypadSounds=? WHERE id = ?";
    }
}
