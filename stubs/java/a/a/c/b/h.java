// Stand-in for the shrunk Room runtime's SharedSQLiteStatement (called members only).
package a.a.c.b;

import a.a.c.a.f;
import android.arch.persistence.db.SupportSQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class h {
    /** Set while the cached statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The cached statement. */
    public volatile f c;
    private final e database;

    public h(e database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String c();

    /** Acquire: the cached statement if free, otherwise a fresh one. */
    public f a() {
        // No main-thread check here, unlike Room, whose acquire throws on the main thread unless
        // allowed.
        if (!a.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (c == null) {
            c = database.compileStatement(c());
        }
        return c;
    }

    /** Release. */
    public void a(f statement) {
        release(statement);
    }

    public f acquire() {
        return a();
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
