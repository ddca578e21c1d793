// Stand-in for the shrunk SupportSQLite library's SupportSQLiteDatabase (called members only).
package a.a.c.a;

import android.arch.persistence.db.SupportSQLiteDatabase;

public interface b_2 extends SupportSQLiteDatabase {
}
