// Stand-in for the shrunk SupportSQLite library's framework database wrapper (called members only).
package a.a.c.a.a;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class b_2 implements SupportSQLiteDatabase {
    public final SQLiteDatabase b;

    public b_2(SQLiteDatabase db) {
        this.b = db;
    }

    @Override
    public void beginTransaction() {
        b.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        b.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        b.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return b.inTransaction();
    }

    @Override
    public g compileStatement(String sql) {
        return new g(b.compileStatement(sql));
    }

    @Override
    public Cursor query(String sql, Object[] bindArgs) {
        return b.rawQueryWithFactory((db, driver, table, query) -> {
            if (bindArgs != null) {
                for (int i = 0; i < bindArgs.length; i++) {
                    // Unlike the library, which throws IllegalArgumentException for an argument
                    // type it cannot bind, this stub binds any such object as its toString text.
                    DatabaseUtils.bindObjectToProgram(query, i + 1, bindArgs[i]);
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }
}
