// Stand-in for the shrunk Room runtime's RoomOpenHelper (called members only).
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.migration.Migration;
import java.util.ArrayList;
import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    /** What the generated code supplies: creating, dropping and checking the schema. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        /** Creates all tables. */
        public abstract void a(SupportSQLiteDatabase db);

        /** Drops all tables. */
        public abstract void b(SupportSQLiteDatabase db);

        /** Validates the schema after a migration; throws IllegalStateException on mismatch. */
        public abstract void c(SupportSQLiteDatabase db);

        /** Open step: called once the database is open. */
        public void d(SupportSQLiteDatabase db) {
        }
    }

    private final List<Migration> migrations;
    private final Delegate delegate;

    /**
     * The hashes go unused; Room records the identity hash and throws on open if it differs.
     */
    public RoomOpenHelper(DatabaseConfiguration config, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.migrations = config.migrations;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.a(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = path(oldVersion, newVersion);
        if (path == null) {
            // No path means drop and rebuild; Room instead throws IllegalStateException unless
            // destructive fallback is allowed.
            delegate.b(db);
            delegate.a(db);
        } else {
            for (Migration m : path) {
                m.a(db);
            }
        }
        // Runs after a rebuild too; Room validates only migrated schemas.
        delegate.c(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        delegate.d(db);
    }

    /** Registered migrations leading from one version to the other (longest step first), or null. */
    private List<Migration> path(int from, int to) {
        List<Migration> path = new ArrayList<>();
        while (from < to) {
            Migration best = null;
            for (Migration m : migrations) {
                if (m.startVersion == from && m.endVersion <= to && (best == null || m.endVersion > best.endVersion)) {
                    best = m;
                }
            }
            if (best == null) {
                return null;
            }
            path.add(best);
            from = best.endVersion;
        }
        return path;
    }
}
