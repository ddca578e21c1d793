// Stand-in for the shrunk Room runtime's Migration (called members only).
package android.arch.persistence.room.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Moves the schema from startVersion to endVersion. */
    public abstract void a(SupportSQLiteDatabase database);
}
