/*
 * Supplies SQL that sets enableDialpadSounds on the stealthmode_table rows whose id matches the
 * second placeholder.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateDialpadSoundsStatement extends h {
    public UpdateDialpadSoundsStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableDialpadSounds=? WHERE id = ?";
    }
}
