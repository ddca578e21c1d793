// Stand-in for the shrunk Room runtime's RoomOpenHelper (called members only).
package android.arch.persistence.room;

import a.a.c.a.b_2;
import a.a.c.b.f.a_2;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.migration.Migration;
import java.util.ArrayList;
import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final List<Migration> migrations;
    private final a_2 delegate;

    public RoomOpenHelper(DatabaseConfiguration config, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.migrations = config.migrations;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.a((b_2) db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        b_2 d = (b_2) db;
        List<Migration> path = path(oldVersion, newVersion);
        if (path == null) {
            delegate.b(d);
            delegate.a(d);
        } else {
            for (Migration m : path) {
                m.a(d);
            }
        }
        delegate.c(d);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        delegate.d((b_2) db);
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
