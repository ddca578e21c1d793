// Stand-in for the shrunk Room runtime's RoomDatabase and its Builder (called members only).
package android.arch.persistence.room;

import a.a.c.b.e;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RoomDatabase extends e {

    public static class Builder<T extends RoomDatabase> {
        /** Allow queries on the main thread. */
        public boolean f;
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Build: instantiates the generated {@code <Class>_Impl} next to the database class. */
        public T a() {
            // Unlike the library's build, which rejects a null context with
            // IllegalArgumentException, this stub goes straight to loading the generated class.
            String n = klass.getName();
            int dot = n.lastIndexOf('.');
            String implName = n.substring(0, dot + 1) + n.substring(dot + 1).replace('$', '_') + "_Impl";
            T db;
            try {
                db = klass.cast(Class.forName(implName, true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create the implementation " + implName, ex);
            }
            db.init(new DatabaseConfiguration(new FrameworkSQLiteOpenHelperFactory(), context, name,
                    new ArrayList<>(migrations), f));
            return db;
        }
    }
}
