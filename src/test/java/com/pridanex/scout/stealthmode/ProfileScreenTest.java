/*
 * Drives the profile screen through Robolectric against profile 0 as stored before each test. Each
 * test opens the activity, moves seek bars, taps rows and answers dialogs, then checks both the
 * views and what Phone.profile(0) and the shared preferences hold afterwards. Every user action is
 * followed by idling the main looper so that posted saves and view changes have run before the
 * assertions. Some tests set Build.MODEL to XP3 or XP5 and reopen the screen to check layouts and
 * storage that depend on the model.
 */
package com.pridanex.scout.stealthmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityProfileBindingBase;
import app.settings.StealthModeController;
import com.pridanex.scout.stealthmode.view.ProfileActivity;
import stealthmode.model.StealthmodeConfigEntity;

public class ProfileScreenTest extends PhoneTest {

    @Before
    public void storeProfile() {
        // Profile 0 gets mixed values so each assertion can tell a stored value from a default:
        // two volumes are 0 to get the muted icons and the others are non-zero. Three flags are
        // set on, while led, keypad, dial pad and touch stay as Phone.profile(0) returned them.
        StealthmodeConfigEntity p = Phone.profile(0);
        p.displayBrightnessLevel = 40;
        p.mediaVolume = 60;
        p.alarmVolume = 0;
        p.ringVolume = 50;
        p.notificationVolume = 0;
        p.enableVibration = true;
        p.enableScreenLockingSounds = true;
        p.enableVibrateOnTap = true;
        Phone.saveProfile(p);
        Phone.installCompanionApps();
    }

    private static ActivityProfileBindingBase open() {
        // setup() takes the activity through create, start and resume, and the binding is returned
        // so tests can reach views by field.
        return Robolectric.buildActivity(ProfileActivity.class).setup().get().binding;
    }

    private static void release(SeekBar bar, int progress) {
        // Setting the progress alone does not store it, as the next test checks. The listener's
        // onStopTrackingTouch call stands for the finger lifting, and the idle lets the save and
        // the icon change run.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was loaded from, so icons compare as R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String dialogText(int id) {
        // Fails with a null or cast error if no alert dialog is showing or it has no TextView with
        // that id.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsProfileZero() {
        ActivityProfileBindingBase b = open();

        // Percentages are scaled to bar steps with the fraction dropped. Media at 60 percent of
        // max 15 is 9, ring at 50 percent of max 7 is 3.5, shown as 3, and brightness at 40 shows
        // as 8, which fits a 20-step bar.
        assertEquals(8, b.brightnessSeekBar.getProgress());
        assertEquals(9, b.mediaSeekBar.getProgress());
        assertEquals(0, b.alarmSeekBar.getProgress());
        assertEquals(3, b.ringSeekBar.getProgress());
        assertEquals(0, b.notificationSeekBar.getProgress());
        assertEquals(15, b.mediaSeekBar.getMax());
        assertEquals(7, b.ringSeekBar.getMax());

        // The display switch is checked although the @Before method never sets enableDisplay; the
        // other switches follow the stored booleans.
        assertTrue(b.displaySwitch.isChecked() && b.vibrateSwitch.isChecked() && b.screenLockSwitch.isChecked() && b.vibrateOnTapSwitch.isChecked());
        assertFalse(b.ledSwitch.isChecked() || b.keypadSwitch.isChecked() || b.dialPadSwitch.isChecked() || b.touchSwitch.isChecked());

        // Volumes at 0 show the "off" icons and non-zero volumes show the normal ones.
        assertEquals(R.drawable.ic_brightness, icon(b.brightnessDimImage));
        assertEquals(R.drawable.ic_music_note_black, icon(b.mediaMuteImage));
        assertEquals(R.drawable.ic_alarm_off_black_24dp, icon(b.alarmMuteImage));
        assertEquals(R.drawable.ic_ring_volume_black_24dp, icon(b.ringMuteImage));
        assertEquals(R.drawable.ic_notifications_off_black_24dp, icon(b.notificationMuteImage));
        // With ring volume above zero, the rows that depend on the ringer stay enabled; the
        // ring-zero test shows the opposite.
        assertTrue(b.keypadLayout.isEnabled() && b.notificationSeekBar.isEnabled());
        // The touch row shows on the default model, and the row tapping test shows it hidden on
        // XP3.
        assertEquals(View.VISIBLE, b.touchLayout.getVisibility());
    }

    @Test
    public void releasingSeekBarsStoresProfileZeroAndIconsFollow() {
        ActivityProfileBindingBase b = open();
        // Progress set without a finished touch leaves the stored ring volume at 50.
        b.ringSeekBar.setProgress(5);
        assertEquals(50.0, Phone.profile(0).ringVolume, 0);
        release(b.ringSeekBar, 5);
        release(b.brightnessSeekBar, 0);
        release(b.mediaSeekBar, 0);
        release(b.alarmSeekBar, 3);
        release(b.notificationSeekBar, 6);

        StealthmodeConfigEntity p = Phone.profile(0);
        // A released bar stores progress times 100 over max without rounding, so ring at 5 of 7
        // becomes 500/7, about 71.43.
        assertEquals(500 / 7.0, p.ringVolume, 0);
        assertEquals(0.0, p.displayBrightnessLevel, 0);
        assertEquals(0.0, p.mediaVolume, 0);
        assertEquals(300 / 7.0, p.alarmVolume, 0);
        assertEquals(600 / 7.0, p.notificationVolume, 0);
        // Brightness and media at 0 switch to the low and mute icons, while alarm and
        // notification, now above 0, lose their "off" icons.
        assertEquals(R.drawable.ic_brightness_low_black_24dp, icon(b.brightnessDimImage));
        assertEquals(R.drawable.media_mute_icon, icon(b.mediaMuteImage));
        assertEquals(R.drawable.ic_alarm_black_24dp, icon(b.alarmMuteImage));
        assertEquals(R.drawable.ic_notifications_black_24dp, icon(b.notificationMuteImage));

        // Reopening under model XP5 reads the stored percentages back: 500/7 percent of 7 steps
        // gives exactly 5 again.
        ShadowBuild.setModel("XP5");
        b = open();
        assertEquals(List.of(5, 3, 6), List.of(b.ringSeekBar.getProgress(), b.alarmSeekBar.getProgress(), b.notificationSeekBar.getProgress()));
        b.brightnessSeekBar.setProgress(13);
        // Media is stored only on release, so it stays 0 here.
        b.mediaSeekBar.setProgress(12);
        assertEquals(0.0, Phone.profile(0).mediaVolume, 0);
        // For brightness, a user-driven progress change alone stores the value. 13 steps of 20 is
        // 65 percent, and the icon goes back to the normal brightness one.
        shadowOf(b.brightnessSeekBar).getOnSeekBarChangeListener().onProgressChanged(b.brightnessSeekBar, 13, true);
        idle();
        assertEquals(65.0, Phone.profile(0).displayBrightnessLevel, 0);
        assertEquals(R.drawable.ic_brightness, icon(b.brightnessDimImage));
        // Media at 7 of 15 reads back as 7 on a fresh screen, so the stored percentage maps back
        // to the same step.
        release(b.mediaSeekBar, 7);
        assertEquals(7, open().mediaSeekBar.getProgress());
    }

    @Test
    public void tappingRowsFlipsSwitchesAndStoresFlags() {
        ActivityProfileBindingBase b = open();
        // Each click flips its row's switch once, and the idle after every click lets that save
        // run before the next click.
        for (View row : new View[]{b.vibrateLayout, b.ledLayout, b.keypadLayout, b.dialPadLayout, b.screenLockLayout, b.touchLayout, b.vibrateOnTapLayout}) {
            row.performClick();
            idle();
        }
        StealthmodeConfigEntity p = Phone.profile(0);
        // Flags that started on end off, and those that started off end on.
        assertFalse(p.enableVibration || p.enableScreenLockingSounds || p.enableVibrateOnTap);
        assertTrue(p.enableLed && p.enableKeypadSounds && p.enableDialpadSounds && p.enableTouchSounds);
        assertFalse(b.vibrateSwitch.isChecked() || b.screenLockSwitch.isChecked() || b.vibrateOnTapSwitch.isChecked());
        assertTrue(b.ledSwitch.isChecked() && b.keypadSwitch.isChecked() && b.dialPadSwitch.isChecked() && b.touchSwitch.isChecked());

        // On XP3 the touch and dial pad rows are hidden and the keypad row is relabelled. One
        // click on the keypad row clears both the keypad and the dial pad flags.
        ShadowBuild.setModel("XP3");
        b = open();
        assertEquals(View.GONE, b.touchLayout.getVisibility());
        assertEquals(View.GONE, b.dialPadLayout.getVisibility());
        assertEquals(Phone.app().getString(R.string.key_press_sounds), b.keypadText.getText().toString());
        b.keypadLayout.performClick();
        idle();
        p = Phone.profile(0);
        assertFalse(b.keypadSwitch.isChecked() || p.enableKeypadSounds || p.enableDialpadSounds);
    }

    @Test
    public void displaySwitchWarnsWhenTurnedOffAndStoresTheChoice() {
        ActivityProfileBindingBase b = open();
        // Clicking the row while the display switch is on raises the warning dialog, and the
        // dependent rows are disabled while the dialog is open.
        b.switchLayout.performClick();
        idle();
        assertEquals(Phone.app().getString(R.string.smart_phone_dialog_prompt), dialogText(R.id.warning_text));
        assertFalse(b.vibrateLayout.isEnabled() || b.ringSeekBar.isEnabled());
        // The positive button keeps the display on: it writes true to both the profile and
        // config_display_state, and it enables the rows again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Each default is the opposite of the expected value, so a missing preference key makes
        // the assertion fail.
        assertTrue(Phone.profile(0).enableDisplay && Phone.prefs().getBoolean("config_display_state", false));
        assertTrue(b.displaySwitch.isChecked() && b.vibrateLayout.isEnabled());

        b.switchLayout.performClick();
        idle();
        // The negative button is what turns the display off: it saves false in both places and
        // leaves the dependent rows disabled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(Phone.profile(0).enableDisplay || Phone.prefs().getBoolean("config_display_state", true));
        assertFalse(b.displaySwitch.isChecked() || b.vibrateLayout.isEnabled());

        // Turning the display back on raises no dialog, so the number of shown dialogs must stay
        // the same, and it stores true directly.
        int dialogs = ShadowDialog.getShownDialogs().size();
        b.switchLayout.performClick();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(Phone.profile(0).enableDisplay && Phone.prefs().getBoolean("config_display_state", false));
        assertTrue(b.vibrateLayout.isEnabled() && b.ringSeekBar.isEnabled());

        b.switchLayout.performClick();
        idle();
        // Dismissing the dialog with back counts as neither choice, so the display stays on and
        // checked.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertTrue(Phone.profile(0).enableDisplay && b.displaySwitch.isChecked());
    }

    @Test
    public void ringVolumeZeroShowsMuteDialogAndDisablesRingerRows() {
        ActivityProfileBindingBase b = open();
        // Releasing the ring bar at 0 stores 0, shows the ring mute icon and opens the mute dialog
        // with the smart phone message.
        release(b.ringSeekBar, 0);
        assertEquals(0.0, Phone.profile(0).ringVolume, 0);
        assertEquals(R.drawable.ring_mute_icon, icon(b.ringMuteImage));
        assertEquals(Phone.app().getString(R.string.ring_volume_mute_dialog_message_smart_phone), dialogText(R.id.dialog_display_text));
        // The sound rows tied to the ringer are disabled, while vibration and the ring bar itself
        // stay usable so the volume can be raised again.
        for (View v : new View[]{b.keypadLayout, b.dialPadLayout, b.screenLockLayout, b.touchLayout, b.notificationVolumeLayout, b.keypadSwitch, b.notificationSeekBar}) {
            assertFalse(v.isEnabled());
        }
        assertTrue(b.vibrateLayout.isEnabled() && b.ringSeekBar.isEnabled());
        // Confirming without ticking the check box writes no dont_show_dialog key at all.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(Phone.prefs().contains("dont_show_dialog"));

        // Any non-zero ring volume enables the rows again.
        release(b.ringSeekBar, 2);
        assertTrue(b.keypadLayout.isEnabled() && b.notificationSeekBar.isEnabled());
        release(b.ringSeekBar, 0);
        // This time the check box is ticked before confirming, which stores dont_show_dialog as
        // true.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.dont_show_dialog_check_box)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Phone.prefs().getBoolean("dont_show_dialog", false));

        // With that choice stored, moving the ring bar from 4 to 0 opens no dialog but still
        // disables the ringer rows.
        release(b.ringSeekBar, 4);
        int dialogs = ShadowDialog.getShownDialogs().size();
        release(b.ringSeekBar, 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(b.keypadLayout.isEnabled());
    }

    @Test
    public void stealthLockDisablesDisplayAndSoundRowsUntilTurnedOff() {
        // The lock preference is written before the activity is built so that the screen comes up
        // locked.
        Phone.prefs().edit().putBoolean("lock_stealthmode_state", true).commit();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ActivityProfileBindingBase b = screen.get().binding;
        // A non-zero ring volume enables the ringer rows on an unlocked screen, so here their
        // staying disabled shows that the lock takes precedence.
        release(b.ringSeekBar, 6);
        View[] rows = {b.displaySwitch, b.switchLayout, b.brightnessSeekBar, b.mediaSeekBar, b.alarmSeekBar, b.ringSeekBar, b.notificationSeekBar,
                b.vibrateLayout, b.ledLayout, b.keypadLayout, b.dialPadLayout, b.screenLockLayout, b.touchLayout, b.vibrateOnTapLayout, b.vibrateSwitch, b.touchSwitch};
        for (View v : rows) {
            assertFalse(v.isEnabled());
        }

        StealthModeController.setLockStealthEnabled(Phone.app(), false);
        // Pausing and resuming makes the screen read the lock again, after which every row is
        // enabled.
        screen.pause().resume();
        for (View v : rows) {
            assertTrue(v.isEnabled());
        }
    }
}
