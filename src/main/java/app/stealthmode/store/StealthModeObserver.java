/*
 * Ties a StealthModeLiveData to the table names given to the base class. Any call to a(Set) calls
 * the live data's b(), whatever tables the set holds.
 */
package app.stealthmode.store;

import a.a.c.b.d.b_2;
import java.util.Set;

public class StealthModeObserver extends b_2 {
    public final StealthModeLiveData liveData;

    public StealthModeObserver(StealthModeLiveData sourceLiveData, String tableName, String... otherTableNames) {
        super(tableName, otherTableNames);
        this.liveData = sourceLiveData;
    }

    @Override
    public void a(Set<String> tables) {
        this.liveData.b();
    }
}
