// Stand-in for the shrunk Room runtime's InvalidationTracker (called members only).
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteDatabase;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    private final String[] tables;
    private final List<b_2> observers = new CopyOnWriteArrayList<>();
    volatile SupportSQLiteDatabase database;

    public d(String... tables) {
        this.tables = tables;
    }

    /** Adds an observer. */
    public void b(b_2 observer) {
        // Unknown table names are accepted here and simply never match, while Room's addObserver
        // throws for them.
        observers.add(observer);
    }

    void init(SupportSQLiteDatabase db) {
        database = db;
    }

    /** Tells each observer that its tracked tables were written. */
    void notifyObservers() {
        // Observers are called synchronously on the writing thread here; Room notifies them from a
        // background executor.
        for (b_2 observer : observers) {
            Set<String> hit = new HashSet<>();
            for (String wanted : observer.tables) {
                for (String table : tables) {
                    if (table.equalsIgnoreCase(wanted)) {
                        hit.add(table);
                    }
                }
            }
            if (!hit.isEmpty()) {
                observer.a(hit);
            }
        }
    }

    /** Observer of one or more tables. */
    public abstract static class b_2 {
        final String[] tables;

        public b_2(String table, String... others) {
            tables = new String[others.length + 1];
            tables[0] = table;
            System.arraycopy(others, 0, tables, 1, others.length);
        }

        public abstract void a(Set<String> tables);
    }
}
