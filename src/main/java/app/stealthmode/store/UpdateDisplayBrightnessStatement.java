/*
 * Supplies SQL that sets displayBrightnesslevel in stealthmode_table. The first placeholder takes
 * the value and the second the id.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateDisplayBrightnessStatement extends h {
    public UpdateDisplayBrightnessStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET displayBrightnesslevel=? WHERE id = ?";
    }
}
