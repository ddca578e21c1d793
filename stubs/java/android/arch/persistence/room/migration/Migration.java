// Stand-in for the shrunk Room runtime's Migration (called members only).
package android.arch.persistence.room.migration;

import a.a.c.a.b_2;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Moves the schema from startVersion to endVersion. */
    public abstract void a(b_2 database);
}
