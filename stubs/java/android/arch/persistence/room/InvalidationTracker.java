// Stand-in for the shrunk Room runtime's InvalidationTracker (called members only).
package android.arch.persistence.room;

import a.a.c.b.d;

public class InvalidationTracker extends d {
    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        // The database argument is ignored; Room's InvalidationTracker keeps it.
        super(tableNames);
    }
}
