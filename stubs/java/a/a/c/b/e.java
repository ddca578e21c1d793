// Stand-in for the shrunk Room runtime's RoomDatabase (called members only).
package a.a.c.b;

import a.a.c.a.f;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.database.Cursor;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public abstract class e {
    /** The opened database, as handed over by the open step. */
    public volatile SupportSQLiteDatabase a_5;
    /** Database callbacks. */
    public final List<Object> f = new ArrayList<>();

    private SupportSQLiteOpenHelper openHelper;
    private d tracker;
    private boolean allowMainThreadQueries;
    private final ThreadLocal<Boolean> successful = new ThreadLocal<>();

    /** Creates the open helper for this database. */
    public abstract SupportSQLiteOpenHelper a(DatabaseConfiguration config);

    /** Creates the invalidation tracker. */
    public abstract d c();

    /** Called by the builder. The database itself opens on first use. */
    public void init(DatabaseConfiguration config) {
        allowMainThreadQueries = config.allowMainThreadQueries;
        openHelper = a(config);
        tracker = c();
    }

    public d f() {
        return tracker;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        tracker.init(db);
    }

    /** Runs the query with its bound arguments. */
    public Cursor a(g query) {
        checkThread();
        return db().query(query.sql, query.args());
    }

    public f compileStatement(String sql) {
        // No main-thread check here, unlike Room's compileStatement.
        a.a.c.a.a.g statement = (a.a.c.a.a.g) db().compileStatement(sql);
        statement.onWrite = this::afterWrite;
        return statement;
    }

    /** beginTransaction */
    public void b() {
        checkThread();
        db().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void j() {
        db().setTransactionSuccessful();
        successful.set(Boolean.TRUE);
    }

    /** endTransaction; observers are told once the outermost successful transaction ends. */
    public void d() {
        SupportSQLiteDatabase db = db();
        db.endTransaction();
        // Room refreshes asynchronously whenever the outermost transaction ends. Here observers
        // run at once, and only if setTransactionSuccessful was called during it.
        if (!db.inTransaction()) {
            boolean ok = successful.get() != null;
            successful.remove();
            if (ok) {
                tracker.notifyObservers();
            }
        }
    }

    public void beginTransaction() {
        b();
    }

    public void setTransactionSuccessful() {
        j();
    }

    public void endTransaction() {
        d();
    }

    private void afterWrite() {
        if (!db().inTransaction()) {
            tracker.notifyObservers();
        }
    }

    private SupportSQLiteDatabase db() {
        return openHelper.getWritableDatabase();
    }

    private void checkThread() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Database access on the main thread is not allowed");
        }
    }
}
