/*
 * Drives the stealth-mode settings screen under Robolectric. Each test opens the activity, clicks
 * rows of its lock layout, and fills and presses the AlertDialogs those rows open. It then checks
 * the toast text, whether the dialog still shows, the switch states and the stored preferences.
 * Row 0 locks or unlocks with a PIN, row 1 toggles vibration and row 2 sets or changes the PIN.
 * press always acts on the latest dialog, so it must follow the click that opened that dialog.
 */
package com.pridanex.scout.stealthmode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.pridanex.scout.stealthmode.view.SettingsActivity;

public class SettingsScreenTest extends PhoneTest {

    @Before
    public void phone() {
        Phone.installCompanionApps();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main looper, such as showing a dialog or a
        // toast, before the caller asserts anything.
        shadowOf(getMainLooper()).idle();
    }

    private static View row(SettingsActivity activity, int index) {
        // Rows are found by position (0 lock, 1 vibrate, 2 PIN), so reordering that layout breaks
        // every test.
        return ((ViewGroup) activity.findViewById(R.id.lock_stealth_mode_parent_layout)).getChildAt(index);
    }

    private static AlertDialog dialog() {
        // Gives the most recently shown dialog even after it is dismissed, which is why tests can
        // assert that it is no longer showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the given texts into the given fields of the latest dialog and presses one of its buttons. */
    private static void press(int button, Object... fieldsAndTexts) {
        AlertDialog dialog = dialog();
        // Arguments come in pairs of field id and text, so an odd count throws at i + 1. Fields
        // not named keep their text from the previous press on the same dialog: press(ok, old,
        // "7306") in the change-PIN test still has "61842" in both new fields.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        click(dialog.getButton(button));
    }

    private static void assertToastKeepsOpen(int message) {
        // A rejected entry shows its message as a toast and leaves the dialog open for another
        // try.
        assertEquals(Phone.app().getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
    }

    private static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    @Test
    public void vibrateRowStoresTheSettingAndResumeShowsIt() {
        SettingsActivity activity = open();
        assertTrue(activity.vibrateSwitch.isChecked());
        click(row(activity, 1));
        assertFalse(activity.vibrateSwitch.isChecked());
        // The default true lets this pass only if false was actually written.
        assertFalse(Phone.prefs().getBoolean("vibrate_for_stealth_mode", true));
        // A second activity reads the value afresh, so it was stored and not only kept in the
        // first one's view.
        assertFalse(open().vibrateSwitch.isChecked());
        click(row(activity, 1));
        assertTrue(Phone.prefs().getBoolean("vibrate_for_stealth_mode", false));
    }

    @Test
    public void lockSwitchWithoutPinSetsANewPin() {
        int pin = R.id.new_user_pin, confirm = R.id.confirm_user_pin, ok = AlertDialog.BUTTON_POSITIVE;
        SettingsActivity activity = open();
        click(row(activity, 0));
        assertEquals(Phone.app().getString(R.string.set_pin_prompt_title), title());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(activity.lockSwitch.isChecked());
        // Cancelling writes no lock state at all, not even false.
        assertFalse(Phone.prefs().contains("lock_stealthmode_state"));

        click(row(activity, 0));
        press(ok, pin, "4826");
        assertToastKeepsOpen(R.string.please_enter_fields);
        // Three characters are rejected by length, while four pass below.
        press(ok, pin, "482", confirm, "482");
        assertToastKeepsOpen(R.string.pin_error_prompt);
        press(ok, pin, "4826", confirm, "4827");
        assertToastKeepsOpen(R.string.passwords_mismatch_error);
        assertFalse(Phone.prefs().contains("stealth_mode_pin"));
        press(ok, pin, "4826", confirm, "4826");
        assertEquals(Phone.app().getString(R.string.password_set_success_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals("4826", Phone.prefs().getString("stealth_mode_pin", null));
        assertTrue(Phone.prefs().getBoolean("lock_stealthmode_state", false));
        assertTrue(activity.lockSwitch.isChecked());
    }

    @Test
    public void lockSwitchWithPinAsksForItBothWays() {
        // commit writes synchronously, so the activity opened next already sees a PIN and the lock
        // on.
        Phone.prefs().edit().putString("stealth_mode_pin", "5913").putBoolean("lock_stealthmode_state", true).commit();
        int pin = R.id.user_pin, submit = AlertDialog.BUTTON_POSITIVE;
        SettingsActivity activity = open();
        assertTrue(activity.lockSwitch.isChecked());
        click(row(activity, 0));
        assertEquals(Phone.app().getString(R.string.password_prompt_unlock_title), title());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertTrue(activity.lockSwitch.isChecked());

        click(row(activity, 0));
        // An empty field gets its own message, not the one the two-field dialogs use.
        press(submit);
        assertToastKeepsOpen(R.string.enter_pin);
        press(submit, pin, "591");
        assertToastKeepsOpen(R.string.pin_error_prompt);
        press(submit, pin, "5914");
        assertToastKeepsOpen(R.string.password_error_prompt);
        assertTrue(Phone.prefs().getBoolean("lock_stealthmode_state", false));
        press(submit, pin, "5913");
        assertFalse(dialog().isShowing());
        assertFalse(Phone.prefs().getBoolean("lock_stealthmode_state", true));
        assertFalse(activity.lockSwitch.isChecked());

        // With a PIN stored and the lock off, the same row asks for the PIN before locking again.
        click(row(activity, 0));
        assertEquals(Phone.app().getString(R.string.password_prompt_lock_title), title());
        press(submit, pin, "5913");
        assertFalse(dialog().isShowing());
        assertTrue(Phone.prefs().getBoolean("lock_stealthmode_state", false));
        assertTrue(open().lockSwitch.isChecked());
    }

    @Test
    public void changePinChecksInOrderAndStoresTheNewPin() {
        int old = R.id.old_user_pin, pin = R.id.new_user_pin, confirm = R.id.confirm_user_pin, ok = AlertDialog.BUTTON_POSITIVE;
        SettingsActivity activity = open();
        click(row(activity, 2));
        assertEquals(Phone.app().getString(R.string.set_pin_prompt_title), title());
        // With no PIN yet, row 2 opens the set-PIN dialog. Unlike the lock row, it stores the PIN
        // without writing any lock state.
        press(ok, pin, "7305", confirm, "7305");
        assertEquals("7305", Phone.prefs().getString("stealth_mode_pin", null));
        assertFalse(Phone.prefs().contains("lock_stealthmode_state"));
        assertFalse(activity.lockSwitch.isChecked());

        click(row(activity, 2));
        assertEquals(Phone.app().getString(R.string.change_password_prompt_title), title());
        // Checks run in a fixed order, and here confirm is empty, so the missing-field message
        // comes first.
        press(ok, old, "7305", pin, "61842");
        assertToastKeepsOpen(R.string.please_enter_fields);
        // All three fields now hold text (old "730", new and confirm "61842"), so the old PIN's
        // length fails next.
        press(ok, old, "730", confirm, "61842");
        assertToastKeepsOpen(R.string.pin_error_prompt);
        // Only the old PIN changes and both new fields keep "61842", so the wrong old PIN is the
        // only error left.
        press(ok, old, "7306");
        assertToastKeepsOpen(R.string.old_pin_password_mismatch_error);
        press(ok, old, "7305", confirm, "61843");
        assertToastKeepsOpen(R.string.passwords_mismatch_error);
        press(ok, pin, "7305", confirm, "7305");
        assertToastKeepsOpen(R.string.old_pin_new_pin_same_error);
        assertEquals("7305", Phone.prefs().getString("stealth_mode_pin", null));
        press(ok, pin, "61842", confirm, "61842");
        assertEquals(Phone.app().getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals("61842", Phone.prefs().getString("stealth_mode_pin", null));
    }

    @Test
    public void pinFieldsCutInputToEightCharacters() {
        SettingsActivity activity = open();
        click(row(activity, 2));
        cutsToEight(R.id.new_user_pin, R.id.confirm_user_pin);
        // Storing a PIN directly makes row 0 open the one-field lock prompt and row 2 the
        // three-field change dialog. Earlier dialogs are never dismissed, but dialog() reads only
        // the latest.
        Phone.prefs().edit().putString("stealth_mode_pin", "5913").commit();
        click(row(activity, 0));
        cutsToEight(R.id.user_pin);
        click(row(activity, 2));
        cutsToEight(R.id.old_user_pin, R.id.new_user_pin, R.id.confirm_user_pin);
    }

    private static void cutsToEight(int... fields) {
        for (int id : fields) {
            EditText field = dialog().findViewById(id);
            ShadowToast.reset();
            field.setText("123456789012");
            // Twelve characters are cut to the first eight, the cursor sits after the eighth and
            // the length error appears as a toast.
            assertEquals("12345678", field.getText().toString());
            assertEquals(8, field.getSelectionEnd());
            assertEquals(Phone.app().getString(R.string.pin_error_prompt), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void upAndBackLeaveTheScreen() {
        SettingsActivity up = open();
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
        SettingsActivity back = open();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
