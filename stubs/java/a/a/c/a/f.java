// Stand-in for the shrunk SupportSQLite library's SupportSQLiteStatement (called members only).
package a.a.c.a;

import android.arch.persistence.db.SupportSQLiteStatement;

public interface f extends SupportSQLiteStatement {
    void a(int index, long value);

    void a(int index, double value);

    void a(int index, String value);

    /** Binds null. */
    void a(int index);
}
