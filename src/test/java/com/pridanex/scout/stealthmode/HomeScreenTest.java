package com.pridanex.scout.stealthmode;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import com.pridanex.scout.stealthmode.view.AboutActivity;
import com.pridanex.scout.stealthmode.view.HomeActivity;
import com.pridanex.scout.stealthmode.view.ProfileActivity;
import com.pridanex.scout.stealthmode.view.SettingsActivity;
import spcc.standin.SpccServiceStandIn;
import stealthmode.model.StealthmodeConfigEntity;

public class HomeScreenTest extends PhoneTest {
    /**
     * Each switch change sends these actions to both widgets, and receiving one from outside moves
     * the switch.
     */
    private static final String ENABLE = "com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION";
    private static final String DISABLE = "com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION";

    private final AudioManager audio = (AudioManager) Phone.app().getSystemService(Context.AUDIO_SERVICE);
    private final ContentResolver resolver = Phone.app().getContentResolver();
    private final NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);

    /** A phone in a loud, silent-ringer state, and a stealth profile of its own at the given id. */
    private HomeActivity phoneWithProfile(int id, double ringVolume) {
        // Levels are in stream steps: with maximums of 7 for ring, alarm and notification and 15
        // for music, these are about 71, 73, 43 and 29 percent.
        Phone.installCompanionApps();
        audio.setStreamVolume(STREAM_RING, 5, 0);
        audio.setStreamVolume(STREAM_MUSIC, 11, 0);
        audio.setStreamVolume(STREAM_ALARM, 3, 0);
        audio.setStreamVolume(STREAM_NOTIFICATION, 2, 0);
        // Brightness 204 of 255 is 80 percent, and mode 1 is automatic brightness, which switching
        // on sets to manual.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 204);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        for (String name : new String[]{Settings.System.VIBRATE_WHEN_RINGING, Settings.System.SOUND_EFFECTS_ENABLED, Settings.System.HAPTIC_FEEDBACK_ENABLED}) {
            Settings.System.putInt(resolver, name, 1);
        }
        // Dial-pad tones start off while the stealth profile below turns enableDialpadSounds on,
        // so this setting moves the opposite way to the rest.
        Settings.System.putInt(resolver, "dtmf_tone", 0);
        SpccServiceStandIn spcc = Phone.spcc();
        spcc.dndStatus = 3;
        spcc.notificationLed = 1;
        spcc.batteryLed = 1;
        for (String name : new String[]{"keypad_sound", "lockscreen_sounds_enabled", "battery_light_pulse"}) {
            spcc.secureSettings.put(name, 1);
        }
        spcc.namedSettings.put("lock_screen_show_notifications", 1);
        spcc.namedSettings.put("lock_screen_allow_private_notifications", 0);

        // The stored row is read, edited and saved back, so only these fields differ from the
        // defaults.
        StealthmodeConfigEntity stealth = Phone.profile(id);
        stealth.displayBrightnessLevel = 20;
        stealth.ringVolume = ringVolume;
        stealth.mediaVolume = 40;
        stealth.alarmVolume = 30;
        stealth.notificationVolume = 15;
        stealth.enableDialpadSounds = true;
        Phone.saveProfile(stealth);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The default of -1 matches no expected value, so a setting that was never written fails the
     * check.
     */
    private int system(String name) {
        return Settings.System.getInt(resolver, name, -1);
    }

    private void assertVolumes(int ring, int music, int alarm, int notification) {
        // Both sides are packed into arrays, so a mismatch reports all four streams at once.
        assertArrayEquals(new int[]{ring, music, alarm, notification}, new int[]{audio.getStreamVolume(STREAM_RING),
                audio.getStreamVolume(STREAM_MUSIC), audio.getStreamVolume(STREAM_ALARM), audio.getStreamVolume(STREAM_NOTIFICATION)});
    }

    private void assertBroadcasts(String action) {
        // Reads the last two recorded broadcasts; the profile widget must get its copy before the
        // stealth widget.
        List<Intent> sent = shadowOf(Phone.app()).getBroadcastIntents();
        assertEquals(action, sent.get(sent.size() - 2).getAction());
        assertEquals(action, sent.get(sent.size() - 1).getAction());
        assertEquals("com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget", sent.get(sent.size() - 2).getComponent().getClassName());
        assertEquals("com.pridanex.scout.stealthmode.widget.StealthModeWidget", sent.get(sent.size() - 1).getComponent().getClassName());
    }

    @Test
    public void switchOnSavesThePhoneAndAppliesTheStealthProfile() {
        HomeActivity home = phoneWithProfile(0, 10);
        // A single idle runs the work queued by the click but not the delayed volume change.
        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idle();

        StealthmodeConfigEntity saved = Phone.profile(1);
        // Saved volumes are percentages of the stream maximum: ring 5 of 7 gives 500/7, about
        // 71.43, and music 11 of 15 gives 1100/15.
        assertEquals(500 / 7.0, saved.ringVolume, 1e-9);
        assertEquals(1100 / 15.0, saved.mediaVolume, 1e-9);
        assertEquals(300 / 7.0, saved.alarmVolume, 1e-9);
        assertEquals(200 / 7.0, saved.notificationVolume, 1e-9);
        assertEquals(80.0, saved.displayBrightnessLevel, 1e-9);
        // The saved switches copy the seeded phone, where everything was on except dial-pad tones
        // and private lock-screen notifications.
        assertTrue(saved.enableVibration && saved.enableLed && saved.enableKeypadSounds && saved.enableScreenLockingSounds && saved.enableTouchSounds && saved.enableVibrateOnTap
                && saved.lockScreenShowNotification && saved.batteryChargeLedLight);
        assertFalse(saved.enableDialpadSounds || saved.lockScreenPrivateNotification);

        // Stealth brightness of 20 percent of 255 gives 51, written at once with manual mode so
        // that level holds.
        assertEquals(51, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(1, Phone.spcc().dndStatus);
        assertEquals(3, Phone.prefs().getInt("dnd", 0));
        // Right after the click the volumes are still the seeded ones; they change only after the
        // delay.
        assertVolumes(5, 11, 3, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        // The expected steps match rounding each percentage to the nearest step: 10% of 7 is 0.7,
        // giving 1; 40% of 15 is 6; 30% of 7 is 2.1, giving 2; 15% of 7 is 1.05, giving 1.
        assertVolumes(1, 6, 2, 1);
        assertEquals(0, system(Settings.System.VIBRATE_WHEN_RINGING));
        // Dial-pad tones go to 1 because the stealth profile turned them on, and every switch it
        // leaves false goes to 0.
        assertEquals(1, system("dtmf_tone"));
        assertEquals(0, system(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, system(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        SpccServiceStandIn spcc = Phone.spcc();
        assertEquals(0, spcc.notificationLed);
        assertEquals(0, spcc.batteryLed);
        assertEquals(0, (int) spcc.secureSettings.get("keypad_sound"));
        assertEquals(0, (int) spcc.secureSettings.get("lockscreen_sounds_enabled"));
        assertEquals(0, (int) spcc.secureSettings.get("battery_light_pulse"));
        assertTrue(spcc.flagEnabled);

        assertTrue(Phone.prefs().getBoolean("stealth_mode_app", false));
        // Notification 100 must carry FLAG_ONGOING_EVENT while stealth is on.
        assertTrue((shadowOf(notifications).getNotification(100).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Stealth mode enabled", ShadowToast.getTextOfLatestToast());
        assertFalse(home.binding.profileLayout.isEnabled());
        assertBroadcasts(ENABLE);
    }

    @Test
    public void switchOffAppliesTheSavedPhoneStateBack() {
        HomeActivity home = phoneWithProfile(0, 10);
        home.binding.stealthSwitch.performClick();
        // Idling past the delay lets switching on finish completely before switching off, so the
        // two changes never overlap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        // Clicking the row around the switch toggles it as well.
        home.binding.switchLayout.performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(home.binding.stealthSwitch.isChecked());
        // Brightness and its mode come back at once; the volumes again wait for the delay.
        assertEquals(204, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertVolumes(5, 11, 3, 2);
        for (String name : new String[]{Settings.System.VIBRATE_WHEN_RINGING, Settings.System.SOUND_EFFECTS_ENABLED, Settings.System.HAPTIC_FEEDBACK_ENABLED}) {
            assertEquals(name, 1, system(name));
        }
        assertEquals(0, system("dtmf_tone"));
        SpccServiceStandIn spcc = Phone.spcc();
        assertEquals(1, spcc.notificationLed);
        assertEquals(1, spcc.batteryLed);
        for (String name : new String[]{"keypad_sound", "lockscreen_sounds_enabled", "battery_light_pulse"}) {
            assertEquals(name, 1, (int) spcc.secureSettings.get(name));
        }
        assertEquals(3, spcc.dndStatus);
        assertFalse(Phone.prefs().getBoolean("dnd_change", true));
        assertFalse(spcc.flagEnabled);

        assertFalse(Phone.prefs().getBoolean("stealth_mode_app", true));
        // Switching off cancels the ongoing notification.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("Stealth mode disabled", ShadowToast.getTextOfLatestToast());
        assertTrue(home.binding.profileLayout.isEnabled());
        assertBroadcasts(DISABLE);
    }

    @Test
    public void withoutWriteSettingsNothingIsAppliedAndTheGrantIsAsked() {
        Phone.installCompanionApps();
        // The grant is taken away before launch, so the screen asks for it on start and again on
        // the click.
        Phone.denyWriteSettings();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 204);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertWriteSettingsAsked();

        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));

        assertWriteSettingsAsked();
        // Without the grant the click leaves the switch off and writes nothing: no preference key,
        // no row 1, no brightness change, no broadcasts.
        assertFalse(home.binding.stealthSwitch.isChecked());
        assertFalse(Phone.prefs().contains("stealth_mode_app"));
        assertEquals(204, system(Settings.System.SCREEN_BRIGHTNESS));
        assertNull(Phone.profile(1));
        assertFalse(Phone.spcc().flagEnabled);
        assertTrue(shadowOf(Phone.app()).getBroadcastIntents().isEmpty());
    }

    private void assertWriteSettingsAsked() {
        // getNextStartedActivity removes the intent it returns, so each call checks a new request,
        // whose data must name this app's package.
        Intent asked = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:com.pridanex.scout.stealthmode", asked.getDataString());
    }

    @Test
    public void rowsOpenTheScreensAndOutsideBroadcastsMoveTheSwitchOnly() {
        Phone.installCompanionApps();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 204);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each row and its screen share an index, and the next started intent is taken right after
        // each click.
        View[] rows = {home.binding.profileLayout, home.binding.settingsLayout, home.binding.aboutLayout};
        Class<?>[] screens = {ProfileActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName());
        }

        // An outside enable only moves the switch and disables the profile row; the checks that
        // follow show nothing was saved or applied.
        Phone.app().sendBroadcast(new Intent(ENABLE));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(home.binding.stealthSwitch.isChecked());
        assertFalse(home.binding.profileLayout.isEnabled());
        assertFalse(Phone.prefs().contains("stealth_mode_app"));
        assertNull(Phone.profile(1));
        assertEquals(204, system(Settings.System.SCREEN_BRIGHTNESS));

        Phone.app().sendBroadcast(new Intent(DISABLE));
        shadowOf(getMainLooper()).idle();
        assertFalse(home.binding.stealthSwitch.isChecked());
        assertTrue(home.binding.profileLayout.isEnabled());
        // Changes that come from outside show no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingCompanionAppsBlockTheScreen() {
        // With no companion apps installed, launching shows a blocking dialog in which both found
        // versions read NA and every version is marked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertVersion(dialog, R.id.scout_req_version, "2.0.15", true);
        assertVersion(dialog, R.id.scout_found_version, "NA", true);
        assertVersion(dialog, R.id.spcc_req_version, "3.3.0", true);
        assertVersion(dialog, R.id.spcc_found_version, "NA", true);
        closeWithOk(dialog, home);

        // On a feature-phone model the dialog shows a single message in place of the version
        // table.
        ShadowBuild.setModel("XP5");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.app_updater_message_for_feature_phones), shadowOf(dialog).getMessage());
        closeWithOk(dialog, home);
    }

    @Test
    public void shortVersionsAreMarkedAndLinkToTheirStorePages() throws Exception {
        // Code 215 gives 2.0.15, exactly the required version, while 329 gives 3.2.9, below 3.3.0,
        // so only the second pair is marked.
        Phone.installCompanionApps(215, 329);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertVersion(dialog, R.id.scout_req_version, "2.0.15", false);
        assertVersion(dialog, R.id.scout_found_version, "2.0.15", false);
        assertVersion(dialog, R.id.spcc_req_version, "3.3.0", true);
        assertVersion(dialog, R.id.spcc_found_version, "3.2.9", true);
        assertStorePageOf(dialog, R.id.scout_req_version, 215);
        assertStorePageOf(dialog, R.id.spcc_req_version, 329);
        closeWithOk(dialog, home);
    }

    private void assertVersion(AlertDialog dialog, int id, String text, boolean shortVersion) {
        // A version counts as marked when its text is holo red dark; required versions, which open
        // store pages, must also be underlined exactly when marked.
        TextView view = dialog.findViewById(id);
        assertEquals(text, view.getText().toString());
        assertEquals(shortVersion, view.getCurrentTextColor() == Phone.app().getColor(android.R.color.holo_red_dark));
        if (id == R.id.scout_req_version || id == R.id.spcc_req_version) {
            assertEquals(shortVersion, (view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        }
    }

    private void assertStorePageOf(AlertDialog dialog, int id, int versionCode) throws PackageManager.NameNotFoundException {
        // The started intent's id query parameter must name an installed package with the expected
        // version code, which ties each link to its own app.
        dialog.findViewById(id).performClick();
        Intent store = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertEquals(versionCode, Phone.app().getPackageManager().getPackageInfo(store.getData().getQueryParameter("id"), 0).versionCode);
    }

    private static void closeWithOk(AlertDialog dialog, HomeActivity home) {
        // The dialog keeps the activity running until OK is pressed, and OK must finish it.
        assertFalse(home.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutTheDisplayProfileLockScreenNotificationsAreHiddenAndRestored() {
        // With config_display_state off, the stealth values stored at id 2 are the ones applied,
        // as the expected 51 and the volume steps show.
        Phone.prefs().edit().putBoolean("config_display_state", false).putBoolean("vibrate_for_stealth_mode", false).commit();
        HomeActivity home = phoneWithProfile(2, 10);
        SpccServiceStandIn spcc = Phone.spcc();
        // No idle follows the click, yet brightness and volumes are expected at once, unlike the
        // delayed path in the tests above.
        home.binding.stealthSwitch.performClick();

        assertEquals(51, system(Settings.System.SCREEN_BRIGHTNESS));
        assertVolumes(1, 6, 2, 1);
        assertEquals(0, (int) spcc.namedSettings.get("lock_screen_show_notifications"));
        assertTrue(spcc.lockFlag);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Switching off restores the volumes at once and sets lock-screen notifications back to 1,
        // while the private setting keeps its seeded 0.
        home.binding.stealthSwitch.performClick();
        assertVolumes(5, 11, 3, 2);
        assertEquals(1, (int) spcc.namedSettings.get("lock_screen_show_notifications"));
        assertEquals(0, (int) spcc.namedSettings.get("lock_screen_allow_private_notifications"));
        assertFalse(spcc.lockFlag);
    }

    @Test
    public void featurePhoneWithoutTheDisplayProfileEndsOff() {
        // On a feature-phone model without the display profile, the second click must turn stealth
        // fully off, clearing the flag, the preference and the notification.
        ShadowBuild.setModel("XP3");
        Phone.prefs().edit().putBoolean("config_display_state", false).commit();
        HomeActivity home = phoneWithProfile(2, 10);
        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(Phone.spcc().lockFlag);

        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(Phone.spcc().lockFlag);
        assertFalse(home.binding.stealthSwitch.isChecked());
        assertFalse(Phone.prefs().getBoolean("stealth_mode_app", true));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void mutedStealthProfileSilencesTheRingerUntilTurnedOff() {
        HomeActivity home = phoneWithProfile(0, 0);
        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, audio.getStreamVolume(STREAM_RING));
        assertEquals(4, Phone.spcc().dndStatus);

        home.binding.stealthSwitch.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(5, audio.getStreamVolume(STREAM_RING));
        assertEquals(3, Phone.spcc().dndStatus);
    }
}
