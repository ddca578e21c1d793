/*
 * Checks profile 0 and the stealth mode preferences from outside the screen, through two routes.
 * One is the content provider's query and update calls on the stealthmode_table URI, the other is
 * the STEALTH_MODE_CONFIG broadcast carrying JSON. Results are read back through Phone.profile(0)
 * and the shared preferences. The profile's toString is compared against one template, so every
 * field is checked in a single assertion.
 */
package com.pridanex.scout.stealthmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;

import stealthmode.model.StealthmodeConfigEntity;

public class ProviderAndCloudTest extends PhoneTest {
    private static final Uri TABLE = Uri.parse("content://com.pridanex.scout.stealthmode.provider.StealthModeProvider/stealthmode_table");
    /**
     * Expected text for profile 0. The placeholders are brightness, the ring, media, alarm and
     * notification volumes, the dial pad flag and the last three fields; display is false and the
     * other sound flags are true in both tests that use it.
     */
    private static final String PROFILE = "StealthmodeConfigEntity{id=0, enableDisplay=false, displayBrightnesslevel=%s, ringVolume=%s, "
            + "mediaVolume=%s, alarmVolume=%s, notificationVolume=%s, enableVibration=true, enableKeypadSounds=true, "
            + "enableDialpadSounds=%s, enableScreenLockingSounds=true, enableTouchSounds=true, enableVibrateOnTap=true, %s}";

    private ContentResolver resolver;

    @Before
    public void setUp() {
        Phone.installCompanionApps();
        resolver = Phone.app().getContentResolver();
    }

    private static String firstRow(Cursor cursor, String... columns) {
        // Requires exactly one row and returns the named columns as "name=value" pairs joined by
        // spaces. The try closes the cursor even when an assertion fails, and
        // getColumnIndexOrThrow makes a missing column fail the test.
        try (cursor) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            StringBuilder row = new StringBuilder();
            for (String column : columns) {
                row.append(column).append('=').append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append(' ');
            }
            return row.toString().trim();
        }
    }

    private static void assertPrefs(boolean display, boolean vibrate, String pin) {
        SharedPreferences prefs = Phone.prefs();
        // Each default is the opposite of the expected value, so an absent key fails instead of
        // passing by default.
        assertEquals(display, prefs.getBoolean("config_display_state", !display));
        assertEquals(vibrate, prefs.getBoolean("vibrate_for_stealth_mode", !vibrate));
        assertEquals(pin, prefs.getString("stealth_mode_pin", null));
    }

    private static void sendCloudConfig(String json) {
        Intent intent = new Intent("com.pridanex.scout.stealthmode.STEALTH_MODE_CONFIG");
        // A null json sends the action with no extra, which covers the missing-payload case.
        if (json != null) {
            intent.putExtra("json", json);
        }
        Phone.app().sendBroadcast(intent);
        // The receiver runs on the main looper, so idling delivers the broadcast before the caller
        // checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queryTellsGrantProfileAndPreferences() {
        Uri grant = Uri.withAppendedPath(TABLE, "grant");
        // The grant row reports _id 1 and whether the write settings permission is held.
        assertEquals("_id=1 isPermissionsGranted=true", firstRow(resolver.query(grant, null, null, null, null), "_id", "isPermissionsGranted"));
        Phone.denyWriteSettings();
        assertEquals("isPermissionsGranted=false", firstRow(resolver.query(grant, null, null, null, null), "isPermissionsGranted"));

        // Deleting profile 0 straight from the database makes the next query rebuild it: the row
        // comes back with display on and equals profile 2 apart from its id.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.app().getDatabasePath("stealthmodeapp").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.delete("stealthmode_table", "id = ?", new String[]{"0"});
        }
        assertEquals("id=0 enableDisplay=1", firstRow(resolver.query(TABLE, null, null, null, null), "id", "enableDisplay"));
        assertEquals(Phone.profile(2).toString().replace("id=2", "id=0"), Phone.profile(0).toString());

        Phone.prefs().edit().putBoolean("config_display_state", false).putBoolean("lock_stealthmode_state", true)
                .putBoolean("vibrate_for_stealth_mode", false).putString("stealth_mode_pin", "4821").commit();
        // The SHARED_PREF_DATA selection switches the query to the preferences, giving booleans as
        // 0 and 1 and the pin as text.
        assertEquals("displayState=0 lockStealthModeState=1 vibrateForStealthMode=0 lockPin=4821",
                firstRow(resolver.query(TABLE, null, "SHARED_PREF_DATA", null, null), "displayState", "lockStealthModeState", "vibrateForStealthMode", "lockPin"));
    }

    @Test
    public void updateSetsProfileZeroAndPreferences() {
        ContentValues values = new ContentValues();
        // Integers 1 and 0 stand for true and false; enableLED fills the enableLed field and
        // lockStealthMode fills enableLockStealthMode.
        String[] ones = {"enableVibration", "enableLED", "enableKeypadSounds", "enableScreenLockingSounds", "enableTouchSounds",
                "enableVibrateOnTap", "lockStealthMode", "lockScreenShowNotification", "lockScreenPrivateNotification", "batteryChargeLEDLight"};
        for (String key : ones) {
            values.put(key, 1);
        }
        values.put("enableDisplay", 0);
        values.put("enableDialpadSounds", 0);
        values.put("vibrateOnStealthModeToggle", 0);
        values.put("displayBrightnesslevel", 72.5);
        values.put("ringVolume", 40);
        values.put("mediaVolume", 35);
        values.put("alarmVolume", 60);
        values.put("notificationVolume", 15);
        values.put("lockPin", "8642");
        // The unknown key is ignored instead of failing the update, which still reports one row.
        values.put("unknownKey", "x");
        assertEquals(1, resolver.update(TABLE, values, null, null));

        StealthmodeConfigEntity profile = Phone.profile(0);
        // Display, dial pad and vibrateOnStealthModeToggle given as 0 store false, brightness 72.5
        // keeps its fraction, and the integer volumes become doubles.
        assertEquals(String.format(PROFILE, 72.5, 40.0, 35.0, 60.0, 15.0, false,
                "lockScreenShowNotification=true, lockScreenPrivateNotification=true, batteryChargeLEDLight=true"), profile.toString());
        assertTrue(profile.enableLed && profile.enableLockStealthMode);
        assertFalse(profile.enableVibrateOnStealthModeToggle);
        // enableDisplay, vibrateOnStealthModeToggle and lockPin are also copied into the
        // preferences.
        assertPrefs(false, false, "8642");

        // Null values make update return -1.
        assertEquals(-1, resolver.update(TABLE, null, null, null));
    }

    @Test
    public void cloudConfigSetsProfileZeroAndPreferences() {
        // The numbers arrive as JSON strings and are parsed. The mute flags set to 1 force those
        // volumes to 0, which is why the expected values are 0.0 for media 30 and notification 12.
        sendCloudConfig("{\"display\":0,\"brightness\":\"64.5\",\"mediaVolume\":\"30\",\"muteMediaVolume\":1,\"alarmVolume\":\"45\","
                + "\"ringVolume\":\"55\",\"notificationVolume\":\"12\",\"muteNotificationVolume\":1,\"vibrateForCall\":1,\"led\":1,"
                + "\"keypadSounds\":1,\"dialpadSounds\":1,\"screenLockingSounds\":1,\"touchSounds\":1,\"vibrateOnTap\":1,"
                + "\"lockStealthmode\":1,\"vibrateonStealthModetoggle\":0,\"lockPin\":\"2468\"}");

        StealthmodeConfigEntity profile = Phone.profile(0);
        // The three lock screen fields are absent from the JSON and read false.
        assertEquals(String.format(PROFILE, 64.5, 55.0, 0.0, 45.0, 0.0, true,
                "lockScreenShowNotification=false, lockScreenPrivateNotification=false, batteryChargeLEDLight=false"), profile.toString());
        assertTrue(profile.enableLed && profile.enableLockStealthMode);
        assertFalse(profile.enableVibrateOnStealthModeToggle);
        assertPrefs(false, false, "2468");
        // lockStealthmode also writes lock_stealthmode_state into the preferences.
        assertTrue(Phone.prefs().getBoolean("lock_stealthmode_state", false));
    }

    @Test
    public void cloudConfigErrorsLeaveProfileZero() {
        String before = Phone.profile(0).toString();
        // A missing extra, truncated JSON and a non-numeric volume must each leave profile 0
        // exactly as it was.
        sendCloudConfig(null);
        sendCloudConfig("{\"display\":0,\"brightness\":");
        sendCloudConfig("{\"display\":0,\"ringVolume\":\"loud\",\"lockPin\":\"1357\"}");
        assertEquals(before, Phone.profile(0).toString());
        // The pin in the last message is not stored either, so one bad field keeps that message
        // from being applied.
        assertFalse(Phone.prefs().contains("stealth_mode_pin"));
    }
}
