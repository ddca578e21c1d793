/*
 * Writes one SharedPrefModelEntity into shared_pref_table. c() gives the INSERT OR REPLACE text
 * with five placeholders, and a() passes the entity's fields to them by position.
 */
package app.stealthmode.store;

import a.a.c.a.f;
import a.a.c.b.b_2;
import a.a.c.b.e;
import stealthmode.model.SharedPrefModelEntity;

public class InsertSharedPrefStatement extends b_2 {
    public InsertSharedPrefStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `shared_pref_table`(`id`,`displayState`,`lockStealthModeState`,`vibrateForStealthMode`,`lockPin`) VALUES (?,?,?,?,?)";
    }

    /**
     * Booleans go in as 1L or 0L. A null lock pin takes the one-argument call for position 5
     * instead of a value.
     */
    @Override
    public void a(f statement, Object item) {
        SharedPrefModelEntity entity = (SharedPrefModelEntity)item;
        statement.a(1, entity.entityId);
        statement.a(2, entity.displayState ? 1L : 0L);
        statement.a(3, entity.lockStealthModeState ? 1L : 0L);
        statement.a(4, entity.vibrateForStealthMode ? 1L : 0L);
        if (entity.getLockPin() == null) {
            statement.a(5);
        } else {
            statement.a(5, entity.getLockPin());
        }

    }
}
