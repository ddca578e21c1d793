/*
 * Sends the broadcasts and widget clicks that toggle stealth mode, then checks the phone state
 * they leave behind. That state covers screen brightness, four stream volumes, the DND status kept
 * in Phone.spcc(), the stealth_mode_app preference, notification 100 and which broadcasts
 * followed. Turning on saves the current phone state as profile 1 and applies profile 0, or
 * profile 2 when config_display_state is false; turning off puts profile 1 back, so the values
 * from setPhoneState must reappear after every off. The main looper is idled for chosen spans so
 * that timed work inside the receivers runs.
 */
package com.pridanex.scout.stealthmode;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import app.alrivex.service.ServiceManager;
import app.stealth.receiver.PoundKeyReceiver;
import com.pridanex.scout.stealthmode.view.HomeActivity;
import com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget;
import com.pridanex.scout.stealthmode.widget.StealthModeWidget;
import stealthmode.model.StealthmodeConfigEntity;

/**
 * Installs WidgetHost as the AppWidgetManager shadow for every test in this class.
 */
@Config(shadows = ReceiversTest.WidgetHost.class)
public class ReceiversTest extends PhoneTest {
    /**
     * Prefix of the yellow key actions; tests append DOWN or UP.
     */
    private static final String YELLOW = "com.pridanex.intent.action.YELLOW_KEY_";
    private static final String KIOSK = "com.pridanex.scout.kiosk.STATE_CHANGE";

    /** A home screen: a full update redraws a widget from the new views alone, and a partial update, which Robolectric leaves out, changes the views it shows. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // Each id's shown view receives the partial actions, so later getViewFor calls see the
            // change.
            for (int id : appWidgetIds) {
                views.reapply(Phone.app(), getViewFor(id));
            }
        }
    }

    private final Application app = Phone.app();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final WidgetHost widgets = (WidgetHost) shadowOf(AppWidgetManager.getInstance(app));

    {
        // Set in an instance initializer so it takes effect before any test method creates a
        // widget.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    private void send(Intent intent, long millis) {
        app.sendBroadcast(intent);
        // Idling for a span of virtual time runs everything posted within it, so callers choose a
        // span longer than the delay under test, such as 3900 ms for a three-second key hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void send(Intent intent) {
        send(intent, 0);
    }

    /** Phone state before stealth mode: brightness 204 of 255, ring 6 of 7, media 12 of 15, alarm 5 of 7, notification 4 of 7. */
    private void setPhoneState() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        audio.setStreamVolume(STREAM_RING, 6, 0);
        audio.setStreamVolume(STREAM_MUSIC, 12, 0);
        audio.setStreamVolume(STREAM_ALARM, 5, 0);
        audio.setStreamVolume(STREAM_NOTIFICATION, 4, 0);
    }

    private void assertPhoneState(int brightness, int ring, int media, int alarm, int notification) throws Exception {
        assertEquals(brightness, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The four volumes are compared as one list, so a failure shows all of them.
        assertEquals(List.of(ring, media, alarm, notification), List.of(audio.getStreamVolume(STREAM_RING),
                audio.getStreamVolume(STREAM_MUSIC), audio.getStreamVolume(STREAM_ALARM), audio.getStreamVolume(STREAM_NOTIFICATION)));
    }

    /** Saves profile {@code id} with the given brightness and volumes (percent). */
    private void saveProfile(int id, double brightness, double ring, double media, double alarm, double notification) {
        // Starts from profile 2's stored values and changes only the id, brightness, volumes and
        // lockScreenShowNotification; the shutdown test relies on that last field.
        StealthmodeConfigEntity profile = Phone.profile(2);
        profile.configId = id;
        profile.displayBrightnessLevel = brightness;
        profile.ringVolume = ring;
        profile.mediaVolume = media;
        profile.alarmVolume = alarm;
        profile.notificationVolume = notification;
        profile.lockScreenShowNotification = true;
        Phone.saveProfile(profile);
    }

    private boolean stealthOn() {
        return Phone.prefs().getBoolean("stealth_mode_app", false);
    }

    private boolean notified() {
        // True only when exactly one notification is active and its id is 100.
        return app.getSystemService(NotificationManager.class).getActiveNotifications().length == 1
                && app.getSystemService(NotificationManager.class).getActiveNotifications()[0].getId() == 100;
    }

    /** The broadcasts sent so far as "action@receiver", then forgets them. */
    private List<String> sent() {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        // Keeps the action after its last dot, then "@" and the component's short class name,
        // empty when the intent names no component. For example, WIDGET_ENABLE_ACTION sent to
        // StealthModeWidget becomes "WIDGET_ENABLE_ACTION@.widget.StealthModeWidget". Clearing the
        // list makes the next call report only later broadcasts.
        List<String> result = intents.stream().map(i -> i.getAction().substring(i.getAction().lastIndexOf('.') + 1) + "@"
                + (i.getComponent() == null ? "" : i.getComponent().getShortClassName())).collect(Collectors.toList());
        shadowOf(app).clearBroadcastIntents();
        return result;
    }

    private View view(int widgetId, int viewId) {
        // Looks the view up in what the host currently shows for that widget, so the result
        // reflects the last update.
        return widgets.getViewFor(widgetId).findViewById(viewId);
    }

    private Intent pound(int action) {
        // The key event extra carries the press or release action for the pound key.
        return new Intent("com.pridanex.intent.action.KEYCODE_POUND").putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_POUND));
    }

    private boolean poundKeyRegistered() {
        // Looks for a PoundKeyReceiver among the receivers registered at run time.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof PoundKeyReceiver);
    }

    @Test
    public void widgetClicksTurnStealthModeOnAndOffAsTheHomeSwitchDoes() throws Exception {
        Phone.installCompanionApps();
        setPhoneState();
        Phone.spcc().dndStatus = 2;
        saveProfile(0, 20, 30, 40, 60, 0);
        int plain = widgets.createWidget(StealthModeWidget.class, R.layout.stealth_mode_widget);
        int profile = widgets.createWidget(StealthModeProfileWidget.class, R.layout.stealth_mode_profile_widget);
        // Throws away the broadcasts sent while the widgets were created.
        sent();

        // A click on the plain widget's disabled image turns stealth mode on, and 900 ms covers
        // its delayed steps.
        view(plain, R.id.sample_logo_disable).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // Profile 1 now holds the earlier phone state: brightness 204 of 255 is 80 percent, ring 6
        // of 7 is 600/7 and media 12 of 15 is 80.
        StealthmodeConfigEntity saved = Phone.profile(1);
        assertEquals(80, saved.displayBrightnessLevel, 0);
        assertEquals(List.of(600 / 7.0, 80.0, 500 / 7.0, 400 / 7.0), List.of(saved.ringVolume, saved.mediaVolume, saved.alarmVolume, saved.notificationVolume));
        // Profile 0 is applied with the fraction dropped. 20 percent of 255 is 51, ring 30 percent
        // of 7 is 2.1, so 2, media 40 percent of 15 is 6, and alarm 60 percent of 7 is 4.2, so 4.
        assertPhoneState(51, 2, 6, 4, 0);
        // DND status 2 becomes 1 while stealth mode is on and goes back to 2 when it is turned
        // off.
        assertEquals(1, Phone.spcc().dndStatus);
        assertTrue(stealthOn() && Phone.spcc().flagEnabled && notified());
        assertEquals(app.getString(R.string.enable_stealthmode_toast), ShadowToast.getTextOfLatestToast());
        // The clicked widget sends itself WIDGET_ENABLE_ACTION and then tells the other widget
        // with EXTERNAL_ENABLE_ACTION, so both redraw as enabled.
        assertEquals(List.of("WIDGET_ENABLE_ACTION@.widget.StealthModeWidget", "EXTERNAL_ENABLE_ACTION@.widget.StealthModeProfileWidget"), sent());
        assertEquals(View.VISIBLE, view(plain, R.id.sample_logo_enable).getVisibility());
        assertEquals(View.VISIBLE, view(profile, R.id.img_stealth_mode_enable).getVisibility());

        // Clicking the profile widget's enabled image turns stealth mode off and restores the
        // values from setPhoneState.
        view(profile, R.id.img_stealth_mode_enable).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertPhoneState(204, 6, 12, 5, 4);
        assertEquals(2, Phone.spcc().dndStatus);
        assertFalse(stealthOn() || Phone.spcc().flagEnabled || notified());
        assertEquals(app.getString(R.string.disable_stealthmode_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("WIDGET_DISABLE_ACTION@.widget.StealthModeProfileWidget", "EXTERNAL_DISABLE_ACTION@.widget.StealthModeWidget"), sent());
        assertEquals(View.VISIBLE, view(plain, R.id.sample_logo_disable).getVisibility());
        assertEquals(View.VISIBLE, view(profile, R.id.img_stealth_mode_disable).getVisibility());

        // The plain widget was redrawn by the profile widget's notice, so its disabled image works
        // again and turns stealth mode back on.
        view(plain, R.id.sample_logo_disable).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(stealthOn());
    }

    @Test
    public void widgetsCheckCompanionAppsAndGrantAndFollowOutsideChanges() {
        // With these companion app arguments a click toggles nothing and opens HomeActivity
        // instead. The new-task flag is required to start an activity from outside an activity.
        Phone.installCompanionApps(215, 329);
        int plain = widgets.createWidget(StealthModeWidget.class, R.layout.stealth_mode_widget);
        view(plain, R.id.sample_logo_disable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Phone.installCompanionApps();
        // With the companion apps in place but write settings denied, a click shows a toast and
        // opens the write settings page for this package.
        Phone.denyWriteSettings();
        int profile = widgets.createWidget(StealthModeProfileWidget.class, R.layout.stealth_mode_profile_widget);
        view(profile, R.id.img_stealth_mode_disable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.write_permissions_message), ShadowToast.getTextOfLatestToast());
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        assertFalse(stealthOn() || Phone.spcc().flagEnabled);
        // No profile 1 was saved, so nothing was switched on.
        assertNull(Phone.profile(1));

        // EXTERNAL_ENABLE_ACTION only redraws the receiving widget and shows the notification; it
        // does not turn stealth mode on by itself.
        send(new Intent("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION").setClass(app, StealthModeProfileWidget.class));
        assertEquals(View.VISIBLE, view(profile, R.id.img_stealth_mode_enable).getVisibility());
        assertTrue(notified());
        assertFalse(stealthOn() || Phone.spcc().flagEnabled);
        // Adding another widget redraws from the real state, which is off, so the first profile
        // widget goes back to disabled and the notification is removed.
        widgets.createWidget(StealthModeProfileWidget.class, R.layout.stealth_mode_profile_widget);
        assertEquals(View.VISIBLE, view(profile, R.id.img_stealth_mode_disable).getVisibility());
        assertFalse(notified());
    }

    @Test
    public void yellowKeyHeldThreeSecondsTogglesStealthMode() throws Exception {
        Phone.installCompanionApps();
        setPhoneState();
        saveProfile(0, 20, 30, 40, 60, 0);
        sent();

        send(new Intent(YELLOW + "DOWN"));
        // Pressing the yellow key takes a wake lock that stays held while the key is down.
        PowerManager.WakeLock cpu = ShadowPowerManager.getLatestWakeLock();
        assertTrue(cpu.isHeld());
        // A hold of 3.9 seconds, past the three seconds in the test name, turns stealth mode on
        // with the same values as the widget test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertPhoneState(51, 2, 6, 4, 0);
        assertEquals(80, Phone.profile(1).displayBrightnessLevel, 0);
        assertTrue(stealthOn() && Phone.spcc().flagEnabled && notified());
        assertEquals(app.getString(R.string.enable_stealthmode_toast), ShadowToast.getTextOfLatestToast());
        // The key broadcast comes first, then the enable notice to each widget, then one notice
        // with no component.
        assertEquals(List.of("YELLOW_KEY_DOWN@", "EXTERNAL_ENABLE_ACTION@.widget.StealthModeProfileWidget",
                "EXTERNAL_ENABLE_ACTION@.widget.StealthModeWidget", "EXTERNAL_ENABLE_ACTION@"), sent());
        // Releasing the key drops the first wake lock and takes a new one, which is released
        // within two seconds.
        send(new Intent(YELLOW + "UP"));
        assertFalse(cpu.isHeld());
        assertNotEquals(cpu, ShadowPowerManager.getLatestWakeLock());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Released after 2.9 seconds the hold is too short, so stealth mode stays on.
        send(new Intent(YELLOW + "DOWN"), 2900);
        send(new Intent(YELLOW + "UP"), 3000);
        assertTrue(stealthOn());

        // A full hold turns stealth mode off again and restores the earlier state.
        send(new Intent(YELLOW + "DOWN"), 3900);
        send(new Intent(YELLOW + "UP"));
        assertPhoneState(204, 6, 12, 5, 4);
        assertFalse(stealthOn() || Phone.spcc().flagEnabled || notified());
        assertEquals(app.getString(R.string.disable_stealthmode_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yellowKeyChecksCompanionAppsThenTheGrantBeforeTiming() {
        Phone.installCompanionApps(214, 330);
        // The companion app check comes first: with these arguments even a full hold opens
        // HomeActivity and shows no toast.
        send(new Intent(YELLOW + "DOWN"), 3900);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(ShadowToast.getTextOfLatestToast());

        Phone.installCompanionApps();
        // Only once the companion apps pass does the denied grant show the toast and open write
        // settings, leaving stealth mode off and profile 1 unsaved.
        Phone.denyWriteSettings();
        send(new Intent(YELLOW + "DOWN"), 3900);
        assertEquals(app.getString(R.string.write_permissions_message), ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(stealthOn() || Phone.spcc().flagEnabled);
        assertNull(Phone.profile(1));
    }

    @Test
    public void poundKeyTogglesStealthModeOnXpModelsWhileTheDisplayProfileIsOff() throws Exception {
        // On XP5 with config_display_state false, stealth mode applies profile 2, so its 40
        // percent brightness gives 102 of 255.
        ShadowBuild.setModel("XP5");
        Phone.installCompanionApps();
        setPhoneState();
        saveProfile(2, 40, 30, 40, 60, 0);
        Phone.prefs().edit().putBoolean("config_display_state", false).commit();

        send(new Intent(YELLOW + "DOWN"), 3900);
        send(new Intent(YELLOW + "UP"));
        assertPhoneState(102, 2, 6, 4, 0);
        // That mode also sets lockFlag and registers the pound key receiver.
        assertTrue(stealthOn() && Phone.spcc().lockFlag && poundKeyRegistered());
        sent();

        // Holding pound for 3.9 seconds turns stealth mode off, clears lockFlag and flagEnabled,
        // and unregisters the receiver.
        send(pound(KeyEvent.ACTION_DOWN), 3900);
        send(pound(KeyEvent.ACTION_UP));
        assertPhoneState(204, 6, 12, 5, 4);
        assertFalse(stealthOn() || Phone.spcc().lockFlag || Phone.spcc().flagEnabled || poundKeyRegistered());
        // The whole list is compared in order, so an extra or a missing notice fails the test.
        assertEquals(List.of("KEYCODE_POUND@", "EXTERNAL_DISABLE_ACTION@", "EXTERNAL_DISABLE_ACTION@.widget.StealthModeProfileWidget",
                "EXTERNAL_DISABLE_ACTION@.widget.StealthModeWidget", "EXTERNAL_DISABLE_ACTION@", "KEYCODE_POUND@"), sent());
    }

    @Test
    public void shutdownAndBootClearTheLockAndPutProfileOneBack() throws Exception {
        Phone.installCompanionApps();
        // Profile 1 holds the state to restore. 80 percent of 255 is 204, ring 90 percent of 7 is
        // 6.3, so 6, media 60 percent of 15 is 9, alarm 30 percent of 7 is 2.1, so 2, and
        // notification 20 percent of 7 is 1.4, so 1.
        saveProfile(1, 80, 90, 60, 30, 20);
        Phone.prefs().edit().putBoolean("stealth_mode_app", true).commit();
        Phone.spcc().lockFlag = true;
        Phone.spcc().flagEnabled = true;
        Phone.spcc().dndStatus = 3;
        Phone.spcc().namedSettings.put("lock_screen_allow_private_notifications", 1);

        // Shutdown clears stealth mode, lockFlag and flagEnabled, sets DND status 1 and removes
        // the saved dnd preference.
        send(new Intent(Intent.ACTION_SHUTDOWN), 900);
        assertFalse(stealthOn() || Phone.spcc().lockFlag || Phone.spcc().flagEnabled);
        assertEquals(1, Phone.spcc().dndStatus);
        assertFalse(Phone.prefs().contains("dnd"));
        assertPhoneState(204, 6, 9, 2, 1);
        // lockScreenShowNotification true in profile 1 gives 1 here, and the private notification
        // setting goes from 1 back to 0.
        assertEquals(1, (int) Phone.spcc().namedSettings.get("lock_screen_show_notifications"));
        assertEquals(0, (int) Phone.spcc().namedSettings.get("lock_screen_allow_private_notifications"));
        assertEquals(List.of("ACTION_SHUTDOWN@", "EXTERNAL_DISABLE_ACTION@.widget.StealthModeProfileWidget", "EXTERNAL_DISABLE_ACTION@.widget.StealthModeWidget"), sent());

        Phone.spcc().dndStatus = 2;
        // At boot, a DND status of 2 is saved into the dnd preference with dnd_change set, and the
        // status becomes 1.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, Phone.spcc().dndStatus);
        assertEquals(2, Phone.prefs().getInt("dnd", 0));
        assertTrue(Phone.prefs().getBoolean("dnd_change", false));

        // Without write settings, boot leaves lockFlag as it was.
        Phone.denyWriteSettings();
        Phone.spcc().lockFlag = true;
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(Phone.spcc().lockFlag);
    }

    @Test
    public void kioskStateChangeRefreshesBothWidgetsExceptOnXpModels() {
        Phone.installCompanionApps();
        Phone.prefs().edit().putBoolean("stealth_mode_app", true).commit();
        // Both widgets are bound to fixed ids so that the kiosk refresh has them to update.
        widgets.bindAppWidgetId(7, new ComponentName(app, StealthModeWidget.class));
        widgets.bindAppWidgetId(8, new ComponentName(app, StealthModeProfileWidget.class));

        app.sendBroadcast(new Intent(KIOSK));
        // Robolectric hands the forwarded (explicit) intents to the kiosk receiver too, so it forwards forever: run its first round only
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // With stealth_mode_app true, both widgets show the enabled image, get their click
        // listeners back, and the notification is shown.
        assertEquals(View.VISIBLE, view(7, R.id.sample_logo_enable).getVisibility());
        assertEquals(View.VISIBLE, view(8, R.id.img_stealth_mode_enable).getVisibility());
        assertTrue(view(7, R.id.sample_logo_enable).hasOnClickListeners() && view(8, R.id.img_stealth_mode_disable).hasOnClickListeners());
        assertTrue(notified());

        // On XP3 the kiosk receiver forwards nothing, so idling drains the forwarded intents still
        // queued and then ends. After that the kiosk broadcast is the only one sent.
        ShadowBuild.setModel("XP3");
        shadowOf(Looper.getMainLooper()).idle();
        sent();
        send(new Intent(KIOSK));
        assertEquals(List.of("STATE_CHANGE@"), sent());
    }

    @Test
    public void serviceConnectionStateRebindsTheSpccServiceWhenConnected() {
        // ServiceManager.instance is a static field, so the old service is kept to compare by
        // identity.
        ServiceManager manager = ServiceManager.instance;
        Object before = manager.service;
        Phone.spcc().listener = null;

        // A false state marks the manager disconnected without replacing the service or setting a
        // listener.
        send(new Intent("spcc_system_service_connection_state").putExtra("state", false));
        assertFalse(manager.connected);
        assertSame(before, manager.service);
        assertNull(Phone.spcc().listener);

        // A true state marks the manager connected, binds a new service, and registers
        // manager.binder as the listener for this app's package.
        send(new Intent("spcc_system_service_connection_state").putExtra("state", true));
        assertTrue(manager.connected);
        assertNotSame(before, manager.service);
        assertSame(manager.binder, Phone.spcc().listener);
        assertEquals(app.getPackageName(), Phone.spcc().registeredPackage);
    }
}
