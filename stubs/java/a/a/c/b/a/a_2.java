// Stand-in for the shrunk Room runtime's Migration (called members only).
package a.a.c.b.a;

import android.arch.persistence.room.migration.Migration;

/** Migration from start to end; subclasses implement a(database). */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
