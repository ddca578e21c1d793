/*
 * Supplies SQL that sets enableTouchSounds on the stealthmode_table rows matching an id, with the
 * value first and the id second.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateTouchSoundsStatement extends h {
    public UpdateTouchSoundsStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET enableTouchSounds=? WHERE id = ?";
    }
}
