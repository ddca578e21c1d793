/*
 * Exposes the stealth mode configuration to other processes through a content provider backed by
 * the app's database and SharedPreferences. For one matched URI pattern, query answers with a
 * one-row permission cursor. Otherwise it returns database rows, first seeding config row 0 if it
 * is missing. For the SHARED_PREF_DATA selection, it also copies four preference values into the
 * database before reading them back. update applies ContentValues keys to config row 0, mirrors a
 * few of them into preferences and then stores the row. Both paths get the loader by casting the
 * application context to StealthModeApplication.
 */
package com.pridanex.scout.stealthmode.provider;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.util.Log;

import app.stealthmode.store.StealthModeDaoImpl;
import stealthmode.database.StealthmodeConfigLoader;
import stealthmode.model.StealthmodeConfigEntity;
import stealthmode.model.StealthmodeProviderContract;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.repository.LocalRepository;

public class StealthModeProvider extends ContentProvider {
    /**
     * Fetched again from the application on every query and update call, not in onCreate.
     */
    public StealthmodeConfigLoader dataManager;
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only URIs of the form authority/stealthmode_table/<segment> get code 3. Every other URI,
        // including the table path with no segment, falls through to the database branch of query.
        uriMatcher.addURI(StealthmodeProviderContract.authority, "stealthmode_table" + "/*", 3);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        if (uriMatcher.match(uri) == 3) {
            String[] colNames = new String[2];
            colNames[0] = BaseColumns._ID;
            colNames[1] = "isPermissionsGranted";
            // Reports whether this app may currently modify system settings, as the
            // isPermissionsGranted column of a single row whose _ID is 1; projection, selection
            // and sort order are ignored.
            boolean isCanWrite = Settings.System.canWrite(getContext());
            MatrixCursor matrixCursor = new MatrixCursor(colNames);
            matrixCursor.addRow(new Object[]{1, isCanWrite});
            // Lets the cursor be notified through the resolver when this URI changes.
            matrixCursor.setNotificationUri(getContext().getContentResolver(), uri);
            return matrixCursor;
        } else {
            dataManager = ((StealthModeApplication) getContext().getApplicationContext()).getDataManager();
            // Same seeding as StealthModeApplication.onCreate, except that default shared
            // preferences are not applied here.
            if (dataManager.loadConfig(0) == null) {
                LocalRepository.getInstance(getContext().getApplicationContext()).applyDefaultSettings();
                StealthmodeConfigEntity config = dataManager.loadConfig(2);
                config.configId = 0;
                ((StealthModeDaoImpl) LocalRepository.getInstance(getContext().getApplicationContext()).getDao()).insertStealthMode(config);
            }
            // contentEquals requires the whole selection to equal SHARED_PREF_DATA; any other
            // selection, including null, skips the preference copy.
            if (selection != null && selection.contentEquals("SHARED_PREF_DATA")) {
                Context context = getContext().getApplicationContext();
                String lock_pin;
                boolean display;
                boolean lock;
                boolean vibrate_mode;
                if (context != null) {

                    // All four values come from the preferences file named by the app_name string,
                    // the same file update edits. The defaults are true for display and vibration,
                    // false for lock and an empty PIN.
                    display = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("config_display_state", true);
                    lock = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("lock_stealthmode_state", false);
                    vibrate_mode = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("vibrate_for_stealth_mode", true);
                    lock_pin = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE).getString("stealth_mode_pin",
                            "");
                } else {
                    // Same defaults as the preference lookups above.
                    lock_pin = "";
                    display = true;
                    lock = false;
                    vibrate_mode = true;
                }
                // Each preference value is written to the database in its own transaction
                StealthModeDaoImpl displayDao = (StealthModeDaoImpl) LocalRepository.getInstance(getContext().getApplicationContext()).getDao();
                // The statement comes from the DAO's shared pool and is released in finally, so it
                // can be reused even if the update throws.
                SupportSQLiteStatement displayStatement = displayDao.updateDisplayStateStatement.acquire();
                displayDao.database.beginTransaction();
                try {
                    // Booleans are stored as 1 or 0 in the bound column.
                    displayStatement.bindLong(1, display ? 1 : 0);
                    displayStatement.executeUpdateDelete();
                    // Without this mark, the endTransaction in finally rolls the update back.
                    displayDao.database.setTransactionSuccessful();
                } finally {
                    displayDao.database.endTransaction();
                    displayDao.updateDisplayStateStatement.release(displayStatement);
                }

                StealthModeDaoImpl lockDao = (StealthModeDaoImpl) LocalRepository.getInstance(getContext().getApplicationContext()).getDao();
                SupportSQLiteStatement lockStatement = lockDao.updateLockStealthModeStateStatement.acquire();
                lockDao.database.beginTransaction();
                try {
                    lockStatement.bindLong(1, lock ? 1 : 0);
                    lockStatement.executeUpdateDelete();
                    lockDao.database.setTransactionSuccessful();
                } finally {
                    lockDao.database.endTransaction();
                    lockDao.updateLockStealthModeStateStatement.release(lockStatement);
                }

                StealthModeDaoImpl vibrateDao = (StealthModeDaoImpl) LocalRepository.getInstance(getContext().getApplicationContext()).getDao();
                SupportSQLiteStatement vibrateStatement = vibrateDao.updateVibrateForStealthModeStatement.acquire();
                vibrateDao.database.beginTransaction();
                try {
                    vibrateStatement.bindLong(1, vibrate_mode ? 1 : 0);
                    vibrateStatement.executeUpdateDelete();
                    vibrateDao.database.setTransactionSuccessful();
                } finally {
                    vibrateDao.database.endTransaction();
                    vibrateDao.updateVibrateForStealthModeStatement.release(vibrateStatement);
                }

                StealthModeDaoImpl pinDao = (StealthModeDaoImpl) LocalRepository.getInstance(getContext().getApplicationContext()).getDao();
                SupportSQLiteStatement pinStatement = pinDao.updateLockPinStatement.acquire();
                pinDao.database.beginTransaction();
                try {
                    // lock_pin comes from getString with an empty default, so a missing PIN binds
                    // an empty string, not SQL NULL.
                    if (lock_pin == null) {
                        pinStatement.bindNull(1);
                    } else {
                        pinStatement.bindString(1, lock_pin);
                    }
                    pinStatement.executeUpdateDelete();
                    pinDao.database.setTransactionSuccessful();
                } finally {
                    pinDao.database.endTransaction();
                    pinDao.updateLockPinStatement.release(pinStatement);
                }

                // Reads back through the loader's repository DAO, after all four transactions
                // above have ended.
                return ((StealthModeDaoImpl) dataManager.repository.getDao()).querySharedPref();
            }else{
                // Result for URIs that are not matched and for other selections; the preference
                // copy does not run on this path.
                return ((StealthModeDaoImpl) dataManager.repository.getDao()).queryStealthMode();
            }

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        dataManager = ((StealthModeApplication) getContext().getApplicationContext()).getDataManager();

        // A null value set returns -1 and changes nothing, though the loader has already been
        // fetched.
        if (values == null) {
            return -1;
        }

        // Row 0 is expected to exist here; unlike query, update does not seed it before changing
        // fields.
        StealthmodeConfigEntity config = dataManager.loadConfig(0);
        // Edits are collected across the loop and written to the preferences once, after it.
        SharedPreferences.Editor appearancePrefs = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE).edit();

        for (String key : values.keySet()) {
            switch (key) {
                case "enableDisplay":
                    // Flags arrive as integer strings: 1 means true and any other integer means
                    // false, so "0" and "2" both clear the flag. A non-numeric string throws
                    // NumberFormatException from parseInt, and a null value leaves the field as it
                    // was.
                    if (values.getAsString(key) != null) {
                        config.setEnableDisplay(Integer.parseInt(values.getAsString(key)) == 1);
                        // Display state is kept both in the config row and in the preference that
                        // query later copies into the database.
                        appearancePrefs.putBoolean("config_display_state", Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "displayBrightnesslevel":
                    if (values.getAsString(key) != null) {
                        // Brightness is read as a double, e.g. "0.5" gives 0.5.
                        config.displayBrightnessLevel = values.getAsDouble(key);
                    }
                    break;

                case "ringVolume":
                    if (values.getAsString(key) != null) {
                        // Volumes are parsed as integers with 1 replaced by zero: "5" stores 5,
                        // "1" stores 0 and "0" stores 0. The media, alarm and notification cases
                        // below use the same mapping.
                        config.ringVolume = Integer.parseInt(values.getAsString(key)) != 1 ? Integer.parseInt(values.getAsString(key)) : 0.0;
                    }
                    break;

                case "mediaVolume":
                    if (values.getAsString(key) != null) {
                        config.mediaVolume = Integer.parseInt(values.getAsString(key)) != 1 ? Integer.parseInt(values.getAsString(key)) : 0.0;
                    }
                    break;

                case "alarmVolume":
                    if (values.getAsString(key) != null) {
                        config.alarmVolume = Integer.parseInt(values.getAsString(key)) != 1 ? Integer.parseInt(values.getAsString(key)) : 0.0;
                    }
                    break;

                case "notificationVolume":
                    if (values.getAsString(key) != null) {
                        config.notificationVolume = Integer.parseInt(values.getAsString(key)) != 1 ? Integer.parseInt(values.getAsString(key)) : 0.0;
                    }
                    break;

                case "enableVibration":
                    if (values.getAsString(key) != null) {
                        config.setVibrationEnabled(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableLED":
                    if (values.getAsString(key) != null) {
                        config.setLed(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableKeypadSounds":
                    if (values.getAsString(key) != null) {
                        config.setKeypadSounds(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableDialpadSounds":
                    if (values.getAsString(key) != null) {
                        config.setDialpadSounds(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableScreenLockingSounds":
                    if (values.getAsString(key) != null) {
                        config.setScreenLockingSounds(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableTouchSounds":
                    if (values.getAsString(key) != null) {
                        config.setTouchSounds(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "enableVibrateOnTap":
                    if (values.getAsString(key) != null) {
                        config.setVibrateOnTap(Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;
                case "lockStealthMode":
                    if (values.getAsString(key) != null) {
                        config.enableLockStealthMode = Integer.parseInt(values.getAsString(key)) == 1;
                    }
                    break;

                case "vibrateOnStealthModeToggle":
                    if (values.getAsString(key) != null) {
                        config.enableVibrateOnStealthModeToggle = Integer.parseInt(values.getAsString(key)) == 1;
                        // Mirrored into the vibrate_for_stealth_mode preference that query reads.
                        appearancePrefs.putBoolean("vibrate_for_stealth_mode", Integer.parseInt(values.getAsString(key)) == 1);
                    }
                    break;

                case "lockPin":
                    // The PIN goes only to preferences, never to the config row; a null value
                    // stores an empty string rather than removing the key.
                    appearancePrefs.putString("stealth_mode_pin", values.getAsString(key) != null ? values.getAsString(key) : "");
                    break;

                case "lockScreenShowNotification":
                    if (values.getAsString(key) != null) {
                        config.lockScreenShowNotification = Integer.parseInt(values.getAsString(key)) == 1;
                    }
                    break;

                case "lockScreenPrivateNotification":
                    if (values.getAsString(key) != null) {
                        config.lockScreenPrivateNotification = Integer.parseInt(values.getAsString(key)) == 1;
                    }
                    break;

                case "batteryChargeLEDLight":
                    if (values.getAsString(key) != null) {
                        config.batteryChargeLedLight = Integer.parseInt(values.getAsString(key)) == 1;
                    }
                    break;

                default:
                    // Unknown keys are logged and skipped, so they don't stop the remaining keys
                    // from being applied.
                    Log.d("StealthModeProvider", "update: Switch case defalut");
                    break;
            }
        }
        // apply writes asynchronously and commit writes synchronously, both on the same editor.
        // After that, the edited row is passed to insertStealthMode.
        appearancePrefs.apply();
        appearancePrefs.commit();
        ((StealthModeDaoImpl) dataManager.repository.getDao()).insertStealthMode(config);
        // Returns 1 for any non-null value set, however many keys matched.
        return 1;
    }
}
