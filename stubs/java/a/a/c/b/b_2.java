// Stand-in for the shrunk Room runtime's EntityInsertionAdapter (called members only).
package a.a.c.b;

import a.a.c.a.f;

public abstract class b_2 extends h {
    public b_2(e database) {
        super(database);
    }

    /** Binds item's fields to the insert statement. */
    public abstract void a(f statement, Object item);

    /** Inserts item and returns its row id. */
    public final long a(Object item) {
        f statement = a();
        try {
            a(statement, item);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
