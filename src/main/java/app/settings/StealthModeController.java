/*
 * Switches the device in and out of a quiet stealth profile and reports on that profile.
 * enableStealth stores the profile and the stealth flag in static fields and forces manual
 * brightness. It then hands off to applyConfig for volumes, sounds, LEDs and ringer mode, either
 * at once or through a VolumeRestorer posted on the shared handler, so the feedback vibration
 * plays first. readStealthConfig captures the live device settings into an entity with configId 1,
 * the id that setStealthState loads back when it restores lock-screen notification settings. State
 * that must outlast a call, such as saved auto-brightness, the dnd mode and its change flag, and
 * the lock stealth switch, lives in the preferences file named after the app.
 */
package app.settings;

import static android.app.Notification.FLAG_AUTO_CANCEL;
import static android.app.Notification.FLAG_HIGH_PRIORITY;
import static android.app.Notification.FLAG_ONGOING_EVENT;
import static android.app.Notification.FLAG_ONLY_ALERT_ONCE;
import static android.app.Notification.VISIBILITY_PRIVATE;
import static android.app.NotificationManager.IMPORTANCE_DEFAULT;
import static android.app.PendingIntent.FLAG_UPDATE_CURRENT;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.media.AudioManager.STREAM_ALARM;
import static android.app.Notification.STREAM_DEFAULT;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.os.PowerManager.PARTIAL_WAKE_LOCK;
import static android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
import static android.provider.Settings.System.SOUND_EFFECTS_ENABLED;
import static android.provider.Settings.System.VIBRATE_WHEN_RINGING;
import static android.widget.Toast.LENGTH_SHORT;

import a.c.c.a.T;
import a.c.c.a.U;
import a.c.c.a.V;
import a.c.c.a.W;
import a.c.c.a.Y;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.alrivex.service.ServiceManager;
import app.alrivex.service.comm.dnd.DndManager;
import app.scout.gen.GeneralManager;
import app.scout.media.MediaManager;
import app.alrivex.service.lock.LockManager;
import stealthmode.model.StealthmodeConfigEntity;
import app.stealth.receiver.PoundKeyReceiver;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.view.HomeActivity;

import java.util.ArrayList;

public class StealthModeController {
    /**
     * Only passed to LOGV and LOGI, whose bodies are empty, so the value never reaches a log.
     */
    public static final String TAG = "c";
    /**
     * Last toast shown by showToast, kept so the next call can cancel it and messages replace each
     * other instead of queueing.
     */
    public static Toast toast;
    /**
     * Created on the first delayed apply and reused after that, so the context and AudioManager
     * captured by that first call are used for every later run.
     */
    public static Runnable volumeRestorer;
    /**
     * Written by enableStealth and read when VolumeRestorer runs, so a delayed run applies the
     * flag from the most recent call, not the one current when it was posted.
     */
    public static boolean stealthActive;
    /**
     * The profile from the most recent enableStealth call; VolumeRestorer reads it at run time, so
     * a later call replaces what a pending run will apply.
     */
    public static StealthmodeConfigEntity savedConfig;
    /**
     * A single shared instance, so the unregister in setStealthState refers to the same object
     * that was registered.
     */
    public static PoundKeyReceiver poundKeyReceiver = new PoundKeyReceiver();
    /**
     * Set by acquireWakeLock; this class never releases it.
     */
    public static PowerManager.WakeLock wakeLock = null;
    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * and delayed runnables run on that thread.
     */
    public static Handler handler = new Handler();
    /**
     * Filled in by isCompatibleVersions, only when the package is installed; otherwise it keeps
     * its earlier value, starting at 0.
     */
    public static int scoutVersionCode = 0;
    public static int spccVersionCode = 0;

    /**
     * Order matters: the flag and profile are stored and the vibration starts before any setting
     * changes, and the audio part runs last, possibly delayed. The brightness mode and level are
     * written synchronously whichever path the audio takes.
     */
    public static void enableStealth(Context context, StealthmodeConfigEntity entity, boolean isStealth) {
        stealthActive = isStealth;
        savedConfig = entity;
        vibrate(context);

        int brightnessMode;
        // The current brightness mode is recorded only for a profile whose configId is 0, so
        // restoreAutoBrightness can later switch automatic mode back on if it was active now.
        if (entity.configId == 0) {
            try {
                brightnessMode = Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE);
                if (SCREEN_BRIGHTNESS_MODE_AUTOMATIC == brightnessMode) {
                    context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("auto_brightness_state", true).apply();
                } else {
                    context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("auto_brightness_state", false).apply();
                }
            } catch (Settings.SettingNotFoundException e2) {
                // If the mode cannot be read, nothing is stored and the preference keeps its
                // previous value, or false when it was never written.
                e2.printStackTrace();
            }
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        double brightness;
        // Manual mode is set first so that the fixed level written next is not overridden by
        // automatic brightness.
        Settings.System.putInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Converts a 0..100 percentage to the 0..255 setting range, e.g. 40 gives 40 * 255 / 100 =
        // 102.0, written as 102, and 100 gives 255.
        brightness = (entity.displayBrightnessLevel * 255.0d) / 100.0d;
        LOGV(TAG, "Brightness = " + brightness);
        Settings.System.putInt(context.getContentResolver(), SCREEN_BRIGHTNESS, (int) brightness);
        // The preference defaults to true when absent, matching the default vibrate uses, so the
        // delayed path is taken exactly when a vibration was actually started.
        if (context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("vibrate_for_stealth_mode", true)) {
            // Apply the audio settings only after the vibration pattern has finished
            if (volumeRestorer != null) {
                // Removing the pending run means repeated calls within the delay lead to a single
                // apply, using the profile from the last call.
                handler.removeCallbacks(volumeRestorer);
            } else {
                volumeRestorer = new VolumeRestorer(context, audioManager);
            }
            // The vibration pattern lasts 0 + 6 * 100 = 600 ms, so 900 ms leaves a margin before
            // volumes and ringer mode change.
            handler.postDelayed(volumeRestorer, 900);
        } else {
            // No feedback vibration is playing, so the profile is applied immediately on the
            // calling thread.
            applyConfig(context, entity, audioManager, isStealth);
        }
    }

    /**
     * On the listed models, stealth is driven by the lock manager flag plus a pound-key receiver.
     * On all other models, the two secure lock-screen notification settings are written directly.
     * The screen is then briefly woken, except when enabling on the listed models, which returns
     * early.
     */
    public static void setStealthState(Context context, boolean enabled) {
        ServiceManager serviceManager = ServiceManager.getInstance(context.getApplicationContext());
        LockManager lockManager = (LockManager) serviceManager.createFeature(7);
        GeneralManager generalManager = (GeneralManager) serviceManager.createFeature(12);

        // A substring match on Build.MODEL, so any model name containing either text takes this
        // branch.
        if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
            if (enabled) {
                vibrate(context);
                lockManager.setNotificationFlagEnabled(true);
                // Registered on the application context so the receiver is not tied to the
                // lifetime of the calling component.
                context.getApplicationContext().registerReceiver(poundKeyReceiver, new IntentFilter("com.pridanex.intent.action.KEYCODE_POUND"));
                // Returning here skips the wake lock at the end of the method, so enabling on
                // these models does not wake the screen.
                return;
            } else {
                lockManager.setNotificationFlagEnabled(false);
                vibrate(context);
                SharedPreferences.Editor edit = getPrefs(context.getApplicationContext()).edit();
                // Clears the stored app stealth flag as part of disabling.
                edit.putBoolean("stealth_mode_app", false);
                edit.apply();
                edit.commit();
                Intent intent = new Intent();
                intent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
                // Notifies any listener of this action that stealth mode was turned off from
                // outside the app screens.
                context.sendBroadcast(intent);
                try {
                    // unregisterReceiver throws IllegalArgumentException when the receiver is not
                    // registered, for example when disabling twice in a row; that case is caught
                    // and only printed.
                    context.getApplicationContext().unregisterReceiver(poundKeyReceiver);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Config id 1 is the id readStealthConfig gives the snapshot of the user's own
            // settings; it supplies the values restored when disabling.
            StealthmodeConfigEntity stealthConfig = StealthModeApplication.instance.getDataManager().loadConfig(1);
            if (enabled) {
                // Enabling hides notifications on the lock screen by writing 0 to both settings,
                // whatever the saved values are.
                generalManager.writeSecureSettingValue("lock_screen_show_notifications", 0);
                generalManager.writeSecureSettingValue("lock_screen_allow_private_notifications", 0);
            } else {
                // Disabling writes back the values captured in the saved profile, as 1 for true
                // and 0 for false.
                generalManager.writeSecureSettingValue("lock_screen_show_notifications", stealthConfig.lockScreenShowNotification ? 1 : 0);
                generalManager.writeSecureSettingValue("lock_screen_allow_private_notifications", stealthConfig.lockScreenPrivateNotification ? 1 : 0);
            }
            // On these models the lock manager flag simply follows the requested state.
            lockManager.setNotificationFlagEnabled(enabled);
        }
        // Held for a second, long enough to wake the screen; the screen then follows its own timeout.
        ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyApp::ScreenWakelock").acquire(1000);
    }

    /**
     * Posts the ongoing stealth notification with id 100 that opens HomeActivity when tapped. On
     * Android O and later it first creates a silent channel, and the builder uses that channel id.
     */
    public static void showStealthNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("com.pridanex.scout.stealthmode", "Stealth Mode", IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Stealth Mode");
            // A null sound on the channel keeps the notification silent on Android O and later,
            // where the channel's settings apply instead of the builder's.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity to the front and closes activities above it
        // instead of stacking a new copy.
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse the same
        // PendingIntent and update it rather than creating a new one.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, FLAG_UPDATE_CURRENT);
        ArrayList<T> actions = new ArrayList<>();
        ArrayList<T> invisibleActions = new ArrayList<>();

        // A plain Notification is used only as a source of default field values for the builder;
        // just when, audioStreamType, flags and icon are set on it.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<>();
        // The ongoing flag becomes setOngoing(true) below, so the user cannot swipe the
        // notification away.
        notification.flags |= FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.stealth;
        CharSequence contentTitle = U.a(context.getResources().getString(R.string.app_name));
        CharSequence contentText = U.a(context.getResources().getString(R.string.app_notification_msg));
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "com.pridanex.scout.stealthmode");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(
                notification.contentView).setTicker(notification.tickerText, null).setVibrate(
                notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(activity).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        builder.setSubText(null).setUsesChronometer(false).setPriority(4);
        for (T t : actions) {
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(t.f, t.g, t.h);
            if (t.b != null) {
                RemoteInput[] remoteInputArr = new RemoteInput[t.b.length];
                if (t.b.length > 0) {
                    Y firstInput = t.b[0];
                    throw null;
                }
                for (RemoteInput addRemoteInput : remoteInputArr) {
                    actionBuilder.addRemoteInput(addRemoteInput);
                }
            }
            Bundle actionExtras = t.a != null ? new Bundle(t.a) : new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", t.c);
            actionBuilder.setAllowGeneratedReplies(t.c);
            actionExtras.putInt("android.support.action.semanticAction", t.e);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(t.e);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", t.a());
            actionBuilder.addExtras(actionExtras);
            builder.addAction(actionBuilder.build());
        }
        builder.setShowWhen(true).setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        // VISIBILITY_PRIVATE hides the title and text on a secure lock screen, and no public
        // version is supplied.
        builder.setCategory(null).setColor(Notification.COLOR_DEFAULT).setVisibility(VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
        for (String person : people) {
            builder.addPerson(person);
        }
        Bundle extras;
        if (invisibleActions.size() > 0) {
            extras = new Bundle();
            Bundle bundle2 = extras.getBundle("android.car.EXTENSIONS");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            Bundle bundle3 = new Bundle();
            for (int i = 0; i < invisibleActions.size(); i++) {
                bundle3.putBundle(Integer.toString(i), V.a(invisibleActions.get(i)));
            }
            bundle2.putBundle("invisible_actions", bundle3);
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putBundle("android.car.EXTENSIONS", bundle2);
        } else {
            extras = null;
        }
        builder.setExtras(extras).setRemoteInputHistory((CharSequence[]) null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            if (!TextUtils.isEmpty("com.pridanex.scout.stealthmode")) {
                // Clearing sound, defaults, lights and vibration on the builder keeps the posted
                // notification from alerting.
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        Notification build = builder.build();
        W w = new W(context);
        boolean useSideChannel = build.extras != null && build.extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            String packageName = w.f.getPackageName();
            w.a(new W.a_2(packageName, 100, (String) null, build));
            w.g.cancel(null, 100);
        } else {
            // Id 100 is the id that isStealthNotificationMissing looks for.
            w.g.notify(null, 100, build);
        }
    }

    /**
     * Each call creates and acquires a new partial wake lock with no timeout and stores it in
     * wakeLock, which keeps the CPU running while the screen is off.
     */
    public static void acquireWakeLock(Context context) {
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();
    }

    // Logging is disabled
    public static void LOGV(String tag, String message) {
    }

    /**
     * Builds a snapshot of the live device settings as a profile with configId 1. Volumes and
     * brightness are stored as 0..100 percentages, and toggles are stored as booleans. Any setting
     * that cannot be read is stored as 0 or false rather than failing.
     */
    public static StealthmodeConfigEntity readStealthConfig(Context context) {
        StealthmodeConfigEntity stealthModeEntity = new StealthmodeConfigEntity();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        double brightnessPercent = 0.0d;
        // Volume as a percentage of the stream maximum, e.g. level 5 of max 7 gives 500 / 7 =
        // 71.43; with no AudioManager the value is 0.
        stealthModeEntity.alarmVolume = audioManager != null ? (((double) audioManager.getStreamVolume(STREAM_ALARM)) * 100.0d) / ((double) audioManager.getStreamMaxVolume(STREAM_ALARM)) : 0.0d;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        stealthModeEntity.mediaVolume = audioManager != null ? (((double) audioManager.getStreamVolume(STREAM_MUSIC)) * 100.0d) / ((double) audioManager.getStreamMaxVolume(STREAM_MUSIC)) : 0.0d;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        stealthModeEntity.ringVolume = audioManager != null ? (((double) audioManager.getStreamVolume(STREAM_RING)) * 100.0d) / ((double) audioManager.getStreamMaxVolume(STREAM_RING)) : 0.0d;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        stealthModeEntity.notificationVolume = audioManager != null ? (((double) audioManager.getStreamVolume(STREAM_NOTIFICATION)) * 100.0d) / ((double) audioManager.getStreamMaxVolume(STREAM_NOTIFICATION)) : 0.0d;
        try {
            // Brightness 0..255 as a percentage, e.g. 128 gives 12800 / 255 = 50.2; a missing
            // setting leaves the 0.0 set earlier.
            brightnessPercent = (((double) Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS)) * 100.0d) / 255.0d;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        stealthModeEntity.displayBrightnessLevel = brightnessPercent;
        // The display flag is always stored as enabled in the snapshot, whatever the device state
        // is.
        stealthModeEntity.setEnableDisplay(true);
        // Id 1 marks this profile as the user's captured settings, the same id setStealthState
        // loads to restore lock-screen settings.
        stealthModeEntity.configId = 1;
        ServiceManager serviceManager = ServiceManager.getInstance(context.getApplicationContext());

        stealthModeEntity.setLed(1 == ((GeneralManager) serviceManager.createFeature(12)).getNotificationLedState());
        boolean settingEnabled = false;

        try {
            // This setting counts as enabled for any nonzero value, while the other system toggles
            // below require exactly 1.
            settingEnabled = Settings.System.getInt(context.getContentResolver(), VIBRATE_WHEN_RINGING) != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        stealthModeEntity.setVibrationEnabled(settingEnabled);
        serviceManager = ServiceManager.getInstance(context.getApplicationContext());
        MediaManager mediaManager = (MediaManager) serviceManager.createFeature(13);
        // The listed models keep the keypad tone under a different key, and applyConfig uses the
        // same per-model choice when writing it back.
        if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
            stealthModeEntity.setKeypadSounds(1 == mediaManager.getDeviceOtherSound(SoundSettingKeys.keypressTone));
        } else {
            stealthModeEntity.setKeypadSounds(1 == mediaManager.getDeviceOtherSound(SoundSettingKeys.keypadSound));
        }
        settingEnabled = false;
        try {
            settingEnabled = Settings.System.getInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        stealthModeEntity.setDialpadSounds(settingEnabled);
        stealthModeEntity.setScreenLockingSounds(1 == ((MediaManager) ServiceManager.getInstance(context.getApplicationContext()).createFeature(13)).getDeviceOtherSound(SoundSettingKeys.lockscreenSoundsEnabled));
        settingEnabled = false;
        try {
            settingEnabled = Settings.System.getInt(context.getContentResolver(), SOUND_EFFECTS_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        stealthModeEntity.setTouchSounds(settingEnabled);
        settingEnabled = false;
        try {
            settingEnabled = Settings.System.getInt(context.getContentResolver(), HAPTIC_FEEDBACK_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        stealthModeEntity.setVibrateOnTap(settingEnabled);
        // Secure setting values are read through the general manager, and only a value of exactly
        // 1 counts as enabled.
        stealthModeEntity.lockScreenShowNotification = 1 == ((GeneralManager) ServiceManager.getInstance(context.getApplicationContext()).createFeature(12)).readSecureSettingValue("lock_screen_show_notifications");
        stealthModeEntity.lockScreenPrivateNotification = 1 == ((GeneralManager) ServiceManager.getInstance(context.getApplicationContext()).createFeature(12)).readSecureSettingValue("lock_screen_allow_private_notifications");
        serviceManager = ServiceManager.getInstance(context.getApplicationContext());
        // The battery charge light is read from a different source per model: the media manager's
        // battery_light_pulse value on the listed models, and the general manager's battery blink
        // LED state elsewhere.
        settingEnabled = (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) ? ((MediaManager) serviceManager.createFeature(13)).getDeviceOtherSound("battery_light_pulse") == 1 : ((GeneralManager) serviceManager.createFeature(12)).getBatteryBlinkLedState() == 1;
        stealthModeEntity.batteryChargeLedLight = settingEnabled;

        // LOGV is empty, but this string is still concatenated on every call.
        LOGV(TAG, "StealthmodeConfigEntity{id=" + stealthModeEntity.configId + ", enableDisplay=" + stealthModeEntity.enableDisplay + ", displayBrightnesslevel=" + stealthModeEntity.displayBrightnessLevel + ", ringVolume=" + stealthModeEntity.ringVolume + ", mediaVolume=" + stealthModeEntity.mediaVolume + ", alarmVolume=" + stealthModeEntity.alarmVolume + ", notificationVolume=" + stealthModeEntity.notificationVolume + ", enableVibration=" + stealthModeEntity.enableVibration + ", enableKeypadSounds=" + stealthModeEntity.enableKeypadSounds + ", enableDialpadSounds=" + stealthModeEntity.enableDialpadSounds + ", enableScreenLockingSounds=" + stealthModeEntity.enableScreenLockingSounds + ", enableTouchSounds=" + stealthModeEntity.enableTouchSounds + ", enableVibrateOnTap=" + stealthModeEntity.enableVibrateOnTap + ", lockScreenShowNotification=" + stealthModeEntity.lockScreenShowNotification + ", lockScreenPrivateNotification=" + stealthModeEntity.lockScreenPrivateNotification + ", batteryChargeLEDLight=" + stealthModeEntity.batteryChargeLedLight + '}');
        return stealthModeEntity;
    }

    /**
     * Switches brightness back to automatic only when enableStealth recorded that it was
     * automatic; otherwise it leaves the manual mode and level in place.
     */
    public static void restoreAutoBrightness(Context context) {
        if (context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("auto_brightness_state", false)) {
            Settings.System.putInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    /**
     * Defaults to false when the preference has never been written by setLockStealthEnabled.
     */
    public static boolean isLockStealthEnabled(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("lock_stealthmode_state", false);
    }

    /**
     * Writes every field of the profile to the device, converting percentages back to stream
     * levels and booleans to 1 or 0. In stealth it may also switch the ringer mode; outside
     * stealth it restores a saved ringer mode only when the dnd_change flag is set. isStealth also
     * decides which flag drives the battery charge light.
     */
    public static void applyConfig(Context context, StealthmodeConfigEntity stealthModeEntity, AudioManager audioManager, boolean isStealth) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // The defaults apply when no dnd state was stored: mode 1 and no pending change.
        int savedDndMode = preferences.getInt("dnd", 1);
        boolean dndChanged = preferences.getBoolean("dnd_change", false);
        double mediaVolume = stealthModeEntity.mediaVolume;
        double notificationVolume = stealthModeEntity.notificationVolume;
        double ringVolume = stealthModeEntity.ringVolume;
        double alarmVolume = stealthModeEntity.alarmVolume;
        double mediaMaxVolume = audioManager.getStreamMaxVolume(STREAM_MUSIC);
        double ringMaxVolume = audioManager.getStreamMaxVolume(STREAM_RING);
        double alarmMaxVolume = audioManager.getStreamMaxVolume(STREAM_ALARM);
        double notificationMaxVolume = audioManager.getStreamMaxVolume(STREAM_NOTIFICATION);
        // Percentages are converted to levels with truncation, e.g. media 50 with max 15 gives 7.5
        // and is set to 7. FLAG_REMOVE_SOUND_AND_VIBRATE suppresses the feedback sound on each
        // change.
        audioManager.setStreamVolume(STREAM_MUSIC, (int) ((mediaVolume * mediaMaxVolume) / 100.0d), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setStreamVolume(STREAM_NOTIFICATION, (int) ((notificationVolume * notificationMaxVolume) / 100.0d), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        // The ring volume alone goes through clampVolume, so a small nonzero percentage still
        // gives an audible level instead of rounding to 0.
        int clampVolume = clampVolume((ringVolume * ringMaxVolume) / 100.0d, ringMaxVolume);
        try {
            // Changing the ring volume can throw SecurityException while the current ringer mode
            // blocks it.
            audioManager.setStreamVolume(STREAM_RING, clampVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (SecurityException unused) {
            // Switch the DND mode back and forth so that the ring volume may be changed
            setRingerMode(context, 4);
            // Ends in mode 1 whatever the mode was before, and the retry below is not guarded, so
            // a second SecurityException propagates to the caller.
            setRingerMode(context, 1);
            audioManager.setStreamVolume(STREAM_RING, clampVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        audioManager.setStreamVolume(STREAM_ALARM, (int) ((alarmVolume * alarmMaxVolume) / 100.0d), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        ServiceManager serviceManager = ServiceManager.getInstance(context.getApplicationContext());
        GeneralManager generalManager = (GeneralManager) serviceManager.createFeature(12);
        MediaManager mediaManager = ((MediaManager) serviceManager.createFeature(13));
        // Vibrate-when-ringing is written as 1 or 0 from enableVibration.
        Settings.System.putInt(context.getContentResolver(), VIBRATE_WHEN_RINGING, stealthModeEntity.enableVibration ? 1 : 0);

        generalManager.setNotificationLedState(stealthModeEntity.enableLed ? 1 : 0);
        // In stealth the battery blink LED follows the general LED flag, so turning LEDs off also
        // darkens the charging light. Outside stealth it is restored from the captured
        // batteryChargeLedLight value.
        if (isStealth) {
            generalManager.setBatteryBlinkLedState(stealthModeEntity.enableLed ? 1 : 0);
        } else {
            generalManager.setBatteryBlinkLedState(stealthModeEntity.batteryChargeLedLight ? 1 : 0);
        }
        // Both LED sources are written here on every model, although readStealthConfig reads only
        // one of them, chosen by model.
        if (isStealth) {
            mediaManager.setDeviceOtherSound("battery_light_pulse", stealthModeEntity.enableLed ? 1 : 0);
        } else {
            mediaManager.setDeviceOtherSound("battery_light_pulse", stealthModeEntity.batteryChargeLedLight ? 1 : 0);
        }
        // Uses the same per-model key choice as readStealthConfig, so a captured value is written
        // back to the key it came from.
        if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
            mediaManager.setDeviceOtherSound(SoundSettingKeys.keypressTone, stealthModeEntity.enableKeypadSounds ? 1 : 0);
        } else {
            mediaManager.setDeviceOtherSound(SoundSettingKeys.keypadSound, stealthModeEntity.enableKeypadSounds ? 1 : 0);
        }
        Settings.System.putInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, stealthModeEntity.enableDialpadSounds ? 1 : 0);
        mediaManager.setDeviceOtherSound(SoundSettingKeys.lockscreenSoundsEnabled, stealthModeEntity.enableScreenLockingSounds ? 1 : 0);
        Settings.System.putInt(context.getContentResolver(), SOUND_EFFECTS_ENABLED, stealthModeEntity.enableTouchSounds ? 1 : 0);
        Settings.System.putInt(context.getContentResolver(), HAPTIC_FEEDBACK_ENABLED, stealthModeEntity.enableVibrateOnTap ? 1 : 0);
        // In stealth the ringer mode changes only when the ring volume is 0 and vibration is off.
        // The mode is 4 if the alarm volume is nonzero and 3 otherwise, e.g. ring 0, vibration
        // off, alarm 30 gives mode 4. Any other combination leaves the ringer mode as it is.
        if (isStealth) {
            if (stealthModeEntity.ringVolume == 0.0d && !stealthModeEntity.enableVibration) {
                int mode;
                if (stealthModeEntity.alarmVolume != 0.0d) {
                    mode = 4;
                } else {
                    mode = 3;
                }
                setRingerMode(context, mode);
                return;
            }
            return;
        } else if (dndChanged) {
            setRingerMode(context, savedDndMode);
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
            edit.putInt("dnd", savedDndMode);
            edit.putBoolean("dnd_change", false);
            edit.apply();
            edit.commit();
        }
    }

    /**
     * Written with apply, so the value is stored asynchronously but is visible at once to
     * isLockStealthEnabled in the same process.
     */
    public static void setLockStealthEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("lock_stealthmode_state", enabled).apply();
    }

    /**
     * True only when both packages are installed and their version codes are at least 215 and 330
     * respectively. A missing package yields false before its stale static version code matters.
     */
    public static boolean isCompatibleVersions(Context context) {
        boolean scoutInstalled = isPackageInstalled(context, "com.pridanex.scout");
        if (scoutInstalled) {
            scoutVersionCode = getVersionCode(context, "com.pridanex.scout");
        }
        boolean spccInstalled = isPackageInstalled(context, "com.sonimtech.spcc");
        if (spccInstalled) {
            spccVersionCode = getVersionCode(context, "com.sonimtech.spcc");
        }
        return scoutInstalled && spccInstalled && scoutVersionCode >= 215 && spccVersionCode >= 330;
    }

    /**
     * Maps a 0..100 percentage to a coarse level by scaling to 0..255 and dividing by 12, e.g. 50
     * gives 127.5 / 12 = 10.6, truncated to 10; 100 gives 21, so the range is 0..21.
     */
    public static int brightnessToLevel(double brightnessPercent) {
        return (int) (((brightnessPercent * 255.0d) / 100.0d) / 12.0d);
    }

    /**
     * getActiveNotifications lists only this app's notifications, so the check matches id 100
     * regardless of tag; with no NotificationManager it reports the notification as missing.
     */
    public static boolean isStealthNotificationMissing(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return true;
        }
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            if (notification.getId() == 100) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts a fractional volume level to an int. A value strictly between 0 and 1 rounds up,
     * e.g. 0.4 gives 1, so a tiny percentage stays audible. Other values truncate, e.g. 3.8 gives
     * 3, 6.6 with max 7 gives 6, and 0 stays 0.
     */
    public static int clampVolume(double volume, double streamMaxVolume) {
        if (volume >= 1.0d || volume <= 0.0d) {
            return (int) (volume < streamMaxVolume && volume > streamMaxVolume - 1.0d ? Math.floor(volume) : volume);
        } else {
            return (int) Math.ceil(volume);
        }
    }

    /**
     * Returns 0 when the package is not installed, which fails the minimum-version checks in
     * isCompatibleVersions.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * On the listed models only the label is set; on other models c(true) is called on the target
     * first, then the same label is set.
     */
    public static void setStealthLabel(a.c.d.a.a_2 target, String label) {
        if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
            target.a(label);
        } else {
            target.c(true);
            target.a(label);
        }
    }

    /**
     * Each call returns a new PinEntryWatcher for the given field, typed as PinLengthWatcher.
     */
    public static PinLengthWatcher createPinEntryWatcher(Context context, EditText editText) {
        return new PinEntryWatcher(editText, context);
    }

    /**
     * Does nothing when the requested mode is already current. Otherwise it asks the DND manager
     * for the new mode and then blocks the calling thread until the reported mode differs from the
     * value read beforehand.
     */
    public static void setRingerMode(Context context, int mode) {
        int ringerMode = getRingerMode(context);
        if (mode != ringerMode) {
            ((DndManager) ServiceManager.getInstance(context).createFeature(11)).setDndMode(mode);
            // Wait until the new mode has been applied
            while (ringerMode == getRingerMode(context)) {
            }
        }
    }

    // Logging is disabled
    public static void LOGI(String tag, String message) {
    }

    /**
     * Returns an empty string when the package is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The mode numbers passed to setRingerMode and tested by isSilentRingerMode are values in this
     * DND manager's scale.
     */
    public static int getRingerMode(Context context) {
        return ((DndManager) ServiceManager.getInstance(context).createFeature(11)).getDndModeState();
    }

    /**
     * A linear scan over every installed application, comparing package names exactly.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        for (ApplicationInfo applicationInfo : context.getPackageManager().getInstalledApplications(0)) {
            if (packageName.equals(applicationInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same preferences file that the other methods open inline, named by the app_name string
     * resource.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Cancelling the previous toast first means rapid calls show only the newest message.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, LENGTH_SHORT);
        toast.show();
    }

    /**
     * Modes 2, 3 and 4 count as silent; any other reported value, including 1, does not.
     */
    public static boolean isSilentRingerMode(Context context) {
        int ringerMode = getRingerMode(context);
        return ringerMode == 2 || ringerMode == 3 || ringerMode == 4;
    }

    /**
     * Opens the system screen where the user grants this app permission to modify system settings,
     * which the Settings.System writes in this class need. NEW_TASK allows starting it from a
     * non-activity context.
     */
    public static void requestWriteSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void cancelStealthNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not only the stealth
            // notification with id 100.
            notificationManager.cancelAll();
        }
    }

    /**
     * Runs only when the vibrate_for_stealth_mode preference is on, which it is by default. The
     * pattern starts at once and gives three 100 ms pulses separated by 100 ms pauses, 600 ms in
     * total, and -1 means it does not repeat.
     */
    public static void vibrate(Context context) {
        if (getPrefs(context.getApplicationContext()).getBoolean("vibrate_for_stealth_mode", true)) {
            long[] pattern = {0, 100, 100, 100, 100, 100, 100};
            Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                vibrator.vibrate(pattern, -1);
            } else {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            }
        }
    }
}
