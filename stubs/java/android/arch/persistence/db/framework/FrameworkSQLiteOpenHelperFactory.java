// Stand-in for the shrunk SupportSQLite library's FrameworkSQLiteOpenHelperFactory (called members only).
package android.arch.persistence.db.framework;

import a.a.c.a.a.b_2;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory {
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        final SupportSQLiteOpenHelper.Callback cb = config.callback;
        // No corruption handler is passed, so the framework default runs, unlike the library,
        // which routes corruption to Callback.onCorruption.
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(config.context, config.name, null, cb.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                cb.onConfigure(new b_2(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                cb.onCreate(new b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                cb.onUpgrade(new b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                cb.onOpen(new b_2(db));
            }
        };
        return () -> new b_2(helper.getWritableDatabase());
    }
}
