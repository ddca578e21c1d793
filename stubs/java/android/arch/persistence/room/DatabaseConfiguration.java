// Stand-in for the shrunk Room runtime's DatabaseConfiguration (called members only).
package android.arch.persistence.room;

import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import java.util.List;

public class DatabaseConfiguration {
    public final FrameworkSQLiteOpenHelperFactory a;
    public final Context b;
    public final String c;
    /**
     * This is a plain list here, where the library keeps a MigrationContainer indexed by start and
     * end version.
     */
    public final List<Migration> migrations;
    public final boolean allowMainThreadQueries;

    public DatabaseConfiguration(FrameworkSQLiteOpenHelperFactory factory, Context context, String name,
            List<Migration> migrations, boolean allowMainThreadQueries) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}
