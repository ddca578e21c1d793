// Stand-in for the shrunk SupportSQLite library's SupportSQLiteDatabase (members the stand-ins use).
package android.arch.persistence.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    SupportSQLiteStatement compileStatement(String sql);

    /** Runs sql with bindArgs (Long, Double, String, byte[] or null) bound by position. */
    Cursor query(String sql, Object[] bindArgs);
}
