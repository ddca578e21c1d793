package com.pridanex.scout.stealthmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import app.stealthmode.store.StealthModeDaoImpl;
import com.pridanex.scout.stealthmode.repository.LocalRepository;
import stealthmode.model.StealthmodeConfigEntity;

public class AppStartTest extends PhoneTest {

    @Test
    public void firstStartCreatesDefaultProfilesAndEnablesTheService() {
        // This is the test's first database access, so the profile rows read here are the ones
        // created on that first open.
        StealthmodeConfigEntity defaults = Phone.profile(2);
        assertEquals(50.0, defaults.displayBrightnessLevel, 0);
        assertEquals(25.0, defaults.ringVolume, 0);
        assertEquals(25.0, defaults.mediaVolume, 0);
        assertEquals(25.0, defaults.alarmVolume, 0);
        assertEquals(25.0, defaults.notificationVolume, 0);
        assertTrue(defaults.enableDisplay);
        assertFalse(defaults.enableVibration || defaults.enableLed || defaults.enableKeypadSounds
                || defaults.enableDialpadSounds || defaults.enableScreenLockingSounds
                || defaults.enableTouchSounds || defaults.enableVibrateOnTap);
        // Comparing toString output with the id text swapped checks that profile 0 matches profile
        // 2 in every field that toString prints.
        assertEquals(defaults.toString().replace("id=2", "id=0"), Phone.profile(0).toString());

        // Exactly one row is expected, and its lock PIN must be an empty string rather than null;
        // try-with-resources closes the cursor.
        try (Cursor prefs = ((StealthModeDaoImpl) LocalRepository.getInstance(Phone.app()).getDao()).querySharedPref()) {
            assertEquals(1, prefs.getCount());
            prefs.moveToFirst();
            assertEquals(1, prefs.getInt(prefs.getColumnIndexOrThrow("displayState")));
            assertEquals(1, prefs.getInt(prefs.getColumnIndexOrThrow("vibrateForStealthMode")));
            assertEquals("", prefs.getString(prefs.getColumnIndexOrThrow("lockPin")));
        }
        // Opened read-only straight from the file, so the version is read without going through
        // the app's own open path.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.app().getDatabasePath("stealthmodeapp").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(6, db.getVersion());
        }

        assertTrue(Phone.spcc().scoutEnabled);
        assertTrue(Phone.spcc().sentrifyPackages.contains("com.pridanex.scout.stealthmode"));
    }
}
