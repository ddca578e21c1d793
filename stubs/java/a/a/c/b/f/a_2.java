// Stand-in for the shrunk Room runtime's RoomOpenHelper.Delegate (called members only).
package a.a.c.b.f;

import a.a.c.a.b_2;

public abstract class a_2 {
    public final int version;

    public a_2(int version) {
        this.version = version;
    }

    /** Creates all tables. */
    public abstract void a(b_2 db);

    /** Drops all tables. */
    public abstract void b(b_2 db);

    /** Validates the schema after a migration; throws IllegalStateException on mismatch. */
    public abstract void c(b_2 db);

    /** Open step: called once the database is open. */
    public void d(b_2 db) {
    }
}
