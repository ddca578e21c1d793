/*
 * Holds the SQL that deletes every row of stealthmode_table, handing it to the base class through
 * c().
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class DeleteStealthModeStatement extends h {
    public DeleteStealthModeStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM stealthmode_table";
    }
}
