// Stand-in for the shrunk Room runtime's TableInfo (called members only).
package a.a.c.b.b;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class a_2 {
    public final String name;
    public final Map<String, a_3> columns;
    public final Set<b_2> foreignKeys;
    public final Set<d> indices;

    public a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table's columns as they are on disk (foreign keys and indices are not read). */
    public static a_2 a(SupportSQLiteDatabase db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)", null)) {
            int name = c.getColumnIndexOrThrow("name");
            int type = c.getColumnIndexOrThrow("type");
            int notNull = c.getColumnIndexOrThrow("notnull");
            int pk = c.getColumnIndexOrThrow("pk");
            while (c.moveToNext()) {
                String column = c.getString(name);
                columns.put(column, new a_3(column, c.getString(type), c.getInt(notNull) != 0, c.getInt(pk)));
            }
        }
        return new a_2(table, columns, new HashSet<>(), new HashSet<>());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 t = (a_2) o;
        // Foreign keys and indices compare by identity here because their classes have no fields
        // or equals. Room's ForeignKey and Index compare by value.
        return name.equals(t.name) && columns.equals(t.columns)
                && foreignKeys.equals(t.foreignKeys) && indices.equals(t.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + new TreeMap<>(columns).values()
                + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** Column; equal when name, NOT NULL, primary-key membership and type affinity match. */
    public static class a_3 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String affinity;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.affinity = affinity(type);
        }

        /** SQLite's column affinity rules. */
        private static String affinity(String type) {
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) {
                return "INTEGER";
            }
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
                return "TEXT";
            }
            if (t.isEmpty() || t.contains("BLOB")) {
                return "BLOB";
            }
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 c = (a_3) o;
            return name.equals(c.name) && notNull == c.notNull
                    && (primaryKeyPosition > 0) == (c.primaryKeyPosition > 0) && affinity.equals(c.affinity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition > 0, affinity);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                    + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /** Foreign key (none are read or expected). */
    public static class b_2 {
    }

    /** Index (none are read or expected). */
    public static class d {
    }
}
