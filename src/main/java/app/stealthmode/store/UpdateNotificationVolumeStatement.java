/*
 * Supplies SQL that sets notificationVolume on the stealthmode_table rows whose id matches, with
 * the value first and the id second.
 */
package app.stealthmode.store;

import a.a.c.b.e;
import a.a.c.b.h;

public class UpdateNotificationVolumeStatement extends h {
    public UpdateNotificationVolumeStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE stealthmode_table SET notificationVolume=? WHERE id = ?";
    }
}
