// Stand-in for the shrunk SupportSQLite library's SupportSQLiteOpenHelper (called members only).
package android.arch.persistence.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {
    /** Opens the database on first call (create/upgrade/open callbacks run then). */
    SupportSQLiteDatabase getWritableDatabase();

    class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /**
     * Unlike the library's Callback, this stub has no onDowngrade, which there throws by default
     * when the stored version exceeds the requested one.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(SupportSQLiteDatabase db) {
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
