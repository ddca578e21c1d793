// Stand-in for the shrunk SupportSQLite library's framework statement (called members only).
package a.a.c.a.a;

import a.a.c.a.f;
import android.database.sqlite.SQLiteStatement;

public class g implements f {
    private final SQLiteStatement s;
    /** Run after each insert/update/delete; set by the database that compiled this statement. */
    public Runnable onWrite;

    public g(SQLiteStatement statement) {
        this.s = statement;
    }

    @Override
    public void a(int index, long value) {
        s.bindLong(index, value);
    }

    @Override
    public void a(int index, double value) {
        s.bindDouble(index, value);
    }

    @Override
    public void a(int index, String value) {
        s.bindString(index, value);
    }

    @Override
    public void a(int index) {
        s.bindNull(index);
    }

    /** executeUpdateDelete: number of rows changed. */
    public int a() {
        int n = s.executeUpdateDelete();
        // The library's statement runs no such callback; Room detects writes through triggers that
        // it checks once transactions end.
        written();
        return n;
    }

    @Override
    public long executeInsert() {
        long id = s.executeInsert();
        written();
        return id;
    }

    @Override
    public int executeUpdateDelete() {
        return a();
    }

    @Override
    public void bindNull(int index) {
        a(index);
    }

    @Override
    public void bindLong(int index, long value) {
        a(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        a(index, value);
    }

    private void written() {
        if (onWrite != null) {
            onWrite.run();
        }
    }
}
