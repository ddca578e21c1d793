// Stand-in for the shrunk SupportSQLite library's SupportSQLiteStatement (called members only).
package android.arch.persistence.db;

public interface SupportSQLiteStatement {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    int executeUpdateDelete();

    long executeInsert();
}
