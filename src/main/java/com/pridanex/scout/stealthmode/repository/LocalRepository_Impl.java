/*
 * Concrete Room database for LocalRepository: it builds the SQLite open helper that creates or
 * upgrades the schema at version 6 through StealthmodeOpenHelper, lists the two tables whose
 * changes are tracked, and creates the DAO once on first request. The static methods let
 * StealthmodeOpenHelper store the opened database, reach the callback list and start the
 * invalidation tracker from outside this package.
 */
package com.pridanex.scout.stealthmode.repository;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.content.Context;

import stealthmode.database.StealthmodeOpenHelper;
import app.stealthmode.store.StealthModeDao;
import app.stealthmode.store.StealthModeDaoImpl;

import java.util.List;

public class LocalRepository_Impl extends LocalRepository {
  public volatile StealthModeDao _stealthModeDao;

  @Override
  public SupportSQLiteOpenHelper a(DatabaseConfiguration configuration) {
    // Version 6 must equal the target of the last migration, MIGRATION_5_6, or Room cannot match
    // the stored schema to this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new StealthmodeOpenHelper(this, 6), "836e2ae7524ba18e01ffa55c8d533f40", "ceb5c7a892dafca99ea42f734de86cac");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked before the helper is built, so a bad configuration fails here rather
    // than when the database is first opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback);
    // The cast requires the configured factory to be FrameworkSQLiteOpenHelperFactory; any other
    // factory type throws ClassCastException.
    final SupportSQLiteOpenHelper _helper = ((FrameworkSQLiteOpenHelperFactory) configuration.a).create(_sqliteConfig);
    return _helper;
  }

  // Static accessors used by the open helper delegate, which lives in another package
  public static SupportSQLiteDatabase setDatabase(LocalRepository_Impl impl, SupportSQLiteDatabase database) {
    impl.a_5 = database;
    return database;
  }

  /**
   * This and the getters below all return the same list, so callers may use any of them and see
   * the same entries.
   */
  public static List getCallbacks(LocalRepository_Impl impl) {
    return impl.f;
  }

  public static List getCallbackList(LocalRepository_Impl impl) {
    return impl.f;
  }

  public static void initInvalidationTracker(LocalRepository_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List callbacksOf(LocalRepository_Impl impl) {
    return impl.f;
  }

  public static List callbackListOf(LocalRepository_Impl impl) {
    return impl.f;
  }

  public static List registeredCallbacks(LocalRepository_Impl impl) {
    return impl.f;
  }

  public static List databaseCallbacks(LocalRepository_Impl impl) {
    return impl.f;
  }

  @Override
  public InvalidationTracker c() {
    // Only writes to these two tables are reported to observers; a table not listed here never
    // triggers invalidation.
    return new InvalidationTracker(this, "stealthmode_table","shared_pref_table");
  }

  @Override
  public StealthModeDao getDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the re-check inside the lock ensures two racing threads create only one
    // StealthModeDaoImpl.
    if (_stealthModeDao != null) {
      return _stealthModeDao;
    } else {
      synchronized(this) {
        if(_stealthModeDao == null) {
          _stealthModeDao = new StealthModeDaoImpl(this);
        }
        return _stealthModeDao;
      }
    }
  }
}
