/*
 * Shows and edits one stored stealth profile, entry 0, as five seek bars for brightness and four
 * audio streams, plus on/off rows for sounds, vibration, LED and display. onCreate sizes the
 * volume bars from the device's stream maxima, then initSettings turns the stored percentages into
 * bar steps. User changes flow back through onSeekbarChanged or the toggle methods, which turn
 * steps into percentages or switch states into 1/0 and hand them to SettingsViewmodel. Enabled
 * state is layered: applyLockedState greys the whole screen while lock stealth is on,
 * setSoundControlsEnabled follows the display switch, and setVolumeControlsEnabled greys the
 * ringer-dependent rows when the ring bar is at zero; onResume reapplies them in that order.
 */
package com.pridanex.scout.stealthmode.view;

import a.a.b.A;
import a.b.e;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.databinding.ActivityProfileBindingBase;
import app.settings.StealthModeController;
import app.stealth.pin.BaseVersionCheckActivity;
import app.stealth.pin.DontShowDialogListener;
import app.stealth.pin.ProfileButtonColorListener;
import app.stealth.pin.ProfileCancelListener;
import app.stealth.pin.ProfileConfirmListener;
import app.stealth.pin.ProfileDataCallback;
import app.stealth.pin.ProfileDeclineListener;
import app.stealth.pin.ProfileDialogColorListener;
import app.stealth.pin.ProgressSeekListener;
import app.stealth.pin.callback.SettingsCallback;
import stealthmode.model.StealthmodeConfigEntity;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.viewmodel.SettingsViewmodel;

public class ProfileActivity extends BaseVersionCheckActivity implements SettingsCallback {
    public static final String TAG = ProfileActivity.class.getName();
    public ActivityProfileBindingBase binding;
    /**
     * Stream maxima read from AudioManager in onCreate before initSettings runs; every conversion
     * between stored percentages and bar steps multiplies or divides by them, so they must be set
     * first.
     */
    public int maxAlarmVolume, maxMediaVolume, maxNotificationVolume, maxRingVolume;
    /**
     * Snapshots refreshed only by syncDisplayState; stealthActive is also read by setRingVolume so
     * a ring change cannot re-enable rows while the lock is on.
     */
    public boolean displaySwitchOn, stealthActive;

    public SettingsViewmodel viewModel;

    /**
     * Picks the muted drawable only when volume is exactly 0.0; any positive value, even 0.5,
     * shows the normal icon. The media, notification and alarm helpers below follow the same rule
     * for their own rows.
     */
    public static void updateRingIcon(ProfileActivity activity, double volume) {
        int iconId;
        if (volume == 0.0) {
            iconId = R.drawable.ring_mute_icon;
        } else {
            iconId = R.drawable.ic_ring_volume_black_24dp;
        }
        activity.binding.ringMuteImage.setImageDrawable(activity.getResources().getDrawable(iconId, activity.getTheme()));
    }

    public static void updateNotificationIcon(ProfileActivity activity, double volume) {
        int iconId;
        if (volume == 0.0) {
            iconId = R.drawable.ic_notifications_off_black_24dp;
        } else {
            iconId = R.drawable.ic_notifications_black_24dp;
        }
        activity.binding.notificationMuteImage.setImageDrawable(activity.getResources().getDrawable(iconId, activity.getTheme()));
    }

    public static void updateMediaIcon(ProfileActivity activity, double volume) {
        int iconId;
        if (volume == 0.0) {
            iconId = R.drawable.media_mute_icon;
        } else {
            iconId = R.drawable.ic_music_note_black;
        }
        activity.binding.mediaMuteImage.setImageDrawable(activity.getResources().getDrawable(iconId, activity.getTheme()));
    }

    public static void updateAlarmIcon(ProfileActivity activity, double volume) {
        int iconId;
        if (volume == 0.0) {
            iconId = R.drawable.ic_alarm_off_black_24dp;
        } else {
            iconId = R.drawable.ic_alarm_black_24dp;
        }
        activity.binding.alarmMuteImage.setImageDrawable(activity.getResources().getDrawable(iconId, activity.getTheme()));
    }

    /**
     * The low-brightness icon is used only at level 0; every other level shows the normal
     * brightness icon.
     */
    public static void updateBrightnessIcon(ProfileActivity activity, int level) {
        int iconId;
        if (level == 0) {
            iconId = R.drawable.ic_brightness_low_black_24dp;
        } else {
            iconId = R.drawable.ic_brightness;
        }
        activity.binding.brightnessDimImage.setImageDrawable(activity.getResources().getDrawable(iconId, activity.getTheme()));
    }

    /**
     * These static helpers take the activity as an argument and forward to its binding, view
     * model, flags or instance methods, so code outside the class can reach them; each adds no
     * logic of its own.
     */
    public static SettingsViewmodel getViewModel(ProfileActivity activity) {
        return activity.viewModel;
    }

    public static void handleSeekBarChange(ProfileActivity activity, SeekBar seekBar, int progress) {
        activity.onSeekbarChanged(seekBar, progress);
    }

    public static void enableVolumeControls(ProfileActivity activity, boolean enabled) {
        activity.setVolumeControlsEnabled(enabled);
    }

    public static ActivityProfileBindingBase getBinding(ProfileActivity activity) {
        return activity.binding;
    }

    public static void refreshDisplayState(ProfileActivity activity) {
        activity.syncDisplayState();
    }

    public static boolean isStealthActive(ProfileActivity activity) {
        return activity.stealthActive;
    }

    public static boolean isDisplaySwitchOn(ProfileActivity activity) {
        return activity.displaySwitchOn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below reaches views through binding, so it is assigned before any other step.
        binding = e.a(this, R.layout.activity_profile);
        a.c.d.a.a_2 actionBar = i();
        if (actionBar != null) {
            // The title is set only when an action bar exists.
            StealthModeController.setStealthLabel(actionBar, getString(R.string.profile));
        }

        viewModel = A.a(this)
                .a(SettingsViewmodel.class);
        viewModel.getSettings()
                .a(this, new ProfileDataCallback(this));

        AudioManager audioMgr = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);

        // Each bar's max is the stream's step count, so one bar step is one system volume step.
        // These must be set before initSettings, because SeekBar.setProgress clamps to the current
        // max.
        maxMediaVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.mediaSeekBar.setMax(maxMediaVolume);

        maxRingVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_RING);
        binding.ringSeekBar.setMax(maxRingVolume);

        maxAlarmVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        binding.alarmSeekBar.setMax(maxAlarmVolume);

        maxNotificationVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        binding.notificationSeekBar.setMax(maxNotificationVolume);

        // Runs last because it reads the four maxima and the view model set above.
        initSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow acts like Back and the event is consumed by returning true; any other item
        // is logged and left to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            StealthModeController.LOGI(TAG, "onOptionsItemSelected default case");
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes stealthActive and displaySwitchOn before they are read below. While
        // stealth is active, applyLockedState has already disabled everything, so the display
        // switch is not consulted; otherwise the display row is enabled again, as the lock may
        // have been turned off while this screen was away.
        syncDisplayState();
        if (!stealthActive) {
            applyLockedState(false);
            setSoundControlsEnabled(displaySwitchOn);
        }

        // Checked after the lock and display states, so a muted ringer still greys its dependent
        // rows even after setSoundControlsEnabled(true) re-enabled them. When stealth has already
        // disabled everything, the call returns at once because keypadLayout is already disabled.
        if (binding.ringSeekBar.getProgress() == 0) {
            setVolumeControlsEnabled(false);
        }
    }

    public final void syncDisplayState() {
        displaySwitchOn = binding.displaySwitch.isChecked();
        stealthActive = StealthModeController.isLockStealthEnabled(this);
        // This only locks; it never unlocks when stealth is off, so callers that need the unlocked
        // state, such as onResume, apply it themselves.
        if (stealthActive) {
            applyLockedState(stealthActive);
        }
    }

    public final void applyLockedState(boolean locked) {
        // locked = true greys the display row and, through setSoundControlsEnabled, every sound
        // row. false enables all of them, whatever the ring volume is.
        binding.displaySwitch.setEnabled(!locked);
        binding.switchLayout.setEnabled(!locked);
        binding.switchLayout.setFocusable(!locked);
        binding.displayText.setEnabled(!locked);
        setSoundControlsEnabled(!locked);
    }

    public final void setSoundControlsEnabled(boolean enabled) {
        // Covers all twelve setting rows: each layout's enabled and focus state, its label, and
        // its control (five seek bars, seven switches). It also sets keypadLayout, the state
        // setVolumeControlsEnabled uses as its guard.
        binding.brightnessLayout.setEnabled(enabled);
        binding.mediaVolumeLayout.setEnabled(enabled);
        binding.alarmLayout.setEnabled(enabled);
        binding.ringVolumeLayout.setEnabled(enabled);
        binding.notificationVolumeLayout.setEnabled(enabled);
        binding.vibrateLayout.setEnabled(enabled);
        binding.ledLayout.setEnabled(enabled);
        binding.keypadLayout.setEnabled(enabled);
        binding.dialPadLayout.setEnabled(enabled);
        binding.screenLockLayout.setEnabled(enabled);
        binding.touchLayout.setEnabled(enabled);
        binding.vibrateOnTapLayout.setEnabled(enabled);

        binding.brightnessLayout.setFocusable(enabled);
        binding.mediaVolumeLayout.setFocusable(enabled);
        binding.alarmLayout.setFocusable(enabled);
        binding.ringVolumeLayout.setFocusable(enabled);
        binding.notificationVolumeLayout.setFocusable(enabled);
        binding.vibrateLayout.setFocusable(enabled);
        binding.ledLayout.setFocusable(enabled);
        binding.keypadLayout.setFocusable(enabled);
        binding.dialPadLayout.setFocusable(enabled);
        binding.screenLockLayout.setFocusable(enabled);
        binding.touchLayout.setFocusable(enabled);
        binding.vibrateOnTapLayout.setFocusable(enabled);

        binding.brightnessText.setEnabled(enabled);
        binding.mediaText.setEnabled(enabled);
        binding.alarmText.setEnabled(enabled);
        binding.ringText.setEnabled(enabled);
        binding.notificationText.setEnabled(enabled);
        binding.vibrateText.setEnabled(enabled);
        binding.ledText.setEnabled(enabled);
        binding.keypadText.setEnabled(enabled);
        binding.dialPadText.setEnabled(enabled);
        binding.screenLockText.setEnabled(enabled);
        binding.touchText.setEnabled(enabled);
        binding.vibrateOnTapText.setEnabled(enabled);

        binding.brightnessSeekBar.setEnabled(enabled);
        binding.mediaSeekBar.setEnabled(enabled);
        binding.alarmSeekBar.setEnabled(enabled);
        binding.ringSeekBar.setEnabled(enabled);
        binding.notificationSeekBar.setEnabled(enabled);

        binding.vibrateSwitch.setEnabled(enabled);
        binding.ledSwitch.setEnabled(enabled);
        binding.keypadSwitch.setEnabled(enabled);
        binding.dialPadSwitch.setEnabled(enabled);
        binding.screenLockSwitch.setEnabled(enabled);
        binding.touchSwitch.setEnabled(enabled);
        binding.vibrateOnTapSwitch.setEnabled(enabled);
    }

    // Controls that depend on the ringer; toggled when the ring volume reaches or leaves zero.
    public final void setVolumeControlsEnabled(boolean enabled) {
        // keypadLayout stands for the whole group: if it already has the wanted state nothing is
        // touched, so calls on every ring bar move do no work. This relies on the five rows always
        // sharing one state.
        if (enabled == binding.keypadLayout.isEnabled()) {
            return;
        }
        // Only five rows follow the ringer: keypad, dial pad, screen lock and touch sounds, and
        // notification volume. Brightness, media, alarm, ring and vibration rows stay as they are.
        binding.keypadLayout.setEnabled(enabled);
        binding.dialPadLayout.setEnabled(enabled);
        binding.screenLockLayout.setEnabled(enabled);
        binding.touchLayout.setEnabled(enabled);
        binding.notificationVolumeLayout.setEnabled(enabled);

        binding.keypadLayout.setFocusable(enabled);
        binding.dialPadLayout.setFocusable(enabled);
        binding.screenLockLayout.setFocusable(enabled);
        binding.touchLayout.setFocusable(enabled);
        binding.notificationVolumeLayout.setFocusable(enabled);

        binding.keypadText.setEnabled(enabled);
        binding.dialPadText.setEnabled(enabled);
        binding.screenLockText.setEnabled(enabled);
        binding.touchText.setEnabled(enabled);
        binding.notificationText.setEnabled(enabled);

        binding.keypadSwitch.setEnabled(enabled);
        binding.dialPadSwitch.setEnabled(enabled);
        binding.screenLockSwitch.setEnabled(enabled);
        binding.touchSwitch.setEnabled(enabled);
        binding.notificationSeekBar.setEnabled(enabled);
    }

    public void initSettings() {
        binding.parentLayout.requestFocus();
        // prefs is assigned here, so setRingVolume, which reads dont_show_dialog from it, must not
        // run before initSettings.
        prefs = StealthModeController.getPrefs(context);
        // Always loads entry 0, the same id that every update call in this class writes to.
        StealthmodeConfigEntity data = viewModel.getSettingById(0);
        int p = StealthModeController.brightnessToLevel(data.displayBrightnessLevel);
        binding.brightnessSeekBar.setProgress(p);
        // Stored values are percentages. Multiplying by the stream max gives a step, and the int
        // cast drops the fraction: 30% of max 7 is 2.1, which gives step 2.
        double volume = maxMediaVolume * (data.mediaVolume) / 100.0;
        volume = StealthModeController.clampVolume(volume, maxMediaVolume);
        binding.mediaSeekBar.setProgress((int) volume);

        volume = maxAlarmVolume * (data.alarmVolume) / 100.0;
        volume = StealthModeController.clampVolume(volume, maxAlarmVolume);
        binding.alarmSeekBar.setProgress((int) volume);

        volume = maxRingVolume * (data.ringVolume) / 100.0;
        volume = StealthModeController.clampVolume(volume, maxRingVolume);
        binding.ringSeekBar.setProgress((int) volume);

        volume = maxNotificationVolume * (data.notificationVolume) / 100.0;
        volume = StealthModeController.clampVolume(volume, maxNotificationVolume);
        binding.notificationSeekBar.setProgress((int) volume);

        // Listeners are attached only after the initial setProgress calls, so loading the stored
        // values does not trigger onSeekbarChanged and write them straight back.
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        binding.mediaSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        binding.ringSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        binding.alarmSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        binding.notificationSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // The notification volume row is shown only on API 26 (Android O) and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.notificationVolumeLayout.setVisibility(View.GONE);
        } else {
            binding.notificationVolumeLayout.setVisibility(View.VISIBLE);
        }
        // On device models whose name contains either listed string, the touch and dial pad rows
        // are hidden and the keypad and vibrate-on-tap labels get alternate wording.
        if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
            binding.touchLayout.setVisibility(View.GONE);
            binding.keypadText.setText(getResources().getString(R.string.key_press_sounds));
            binding.dialPadLayout.setVisibility(View.GONE);
            binding.vibrateOnTapText.setText(getResources().getString(R.string.vibrate_on_press));
        }
    }

    public final void onSeekbarChanged(SeekBar seekBar, int progress) {
        // Routes by the bar's view id to the matching setter; progress is a bar step, not a
        // percentage. An unknown id is only logged.
        switch (seekBar.getId()) {
            case R.id.alarm_volume_seek_bar:
                setAlarmVolume(progress);
                break;
            case R.id.display_brightness_seek_bar:
                setBrightnessLevel(progress);
                break;
            case R.id.media_volume_seek_bar:
                setMediaVolume(progress);
                break;
            case R.id.notification_volume_seek_bar:
                setNotificationVolume(progress);
                break;
            case R.id.ring_volume_seek_bar:
                setRingVolume(progress);
                break;
            default:
                StealthModeController.LOGI(TAG, "onSeekbarChanged Default");
                break;
        }
    }

    public void toggleVibration(View view) {
        // Each toggle flips its switch first, then stores the new checked state as 1 or 0 for
        // entry 0. With no view model the switch still flips, but nothing is stored.
        binding.vibrateSwitch.setChecked(!binding.vibrateSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateVibrationSetting((binding.vibrateSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleLED(View view) {
        binding.ledSwitch.setChecked(!binding.ledSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateLedSetting((binding.ledSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleKeypadSounds(View view) {
        binding.keypadSwitch.setChecked(!binding.keypadSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateKeypadSoundSetting((binding.keypadSwitch.isChecked()) ? 1 : 0, 0);
            // On the models whose dial pad row initSettings hides, the keypad switch also writes
            // the dial pad setting, so one control sets both.
            if (android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3")) {
                viewModel.updateDialpadSoundSetting((binding.keypadSwitch.isChecked()) ? 1 : 0, 0);
            }
        }
    }

    public void toggleDialpadSounds(View view) {
        binding.dialPadSwitch.setChecked(!binding.dialPadSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateDialpadSoundSetting((binding.dialPadSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleScreenLockingSounds(View view) {
        binding.screenLockSwitch.setChecked(!binding.screenLockSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateScreenLockSoundSetting((binding.screenLockSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleTouchSounds(View view) {
        binding.touchSwitch.setChecked(!binding.touchSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateTouchSoundSetting((binding.touchSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleVibrateOnTap(View view) {
        binding.vibrateOnTapSwitch.setChecked(!binding.vibrateOnTapSwitch.isChecked());
        if (viewModel != null) {
            viewModel.updateVibrateOnTapSetting((binding.vibrateOnTapSwitch.isChecked()) ? 1 : 0, 0);
        }
    }

    public void toggleDisplay(View view) {
        binding.displaySwitch.setChecked(!binding.displaySwitch.isChecked());
        if (viewModel != null) {
            // Unlike the other toggles, the display setting is passed as a boolean rather than 1
            // or 0.
            viewModel.updateDisplaySetting(binding.displaySwitch.isChecked(), 0);
        }
    }

    /**
     * SettingsCallback calls forward their value unchanged to the view model for entry 0. Each
     * one does nothing while viewModel is null.
     */
    @Override
    public void onVibrationChanged(int p) {
        if (viewModel != null) {
            viewModel.updateVibrationSetting(p, 0);
        }
    }

    @Override
    public void onLedChanged(int p) {
        if (viewModel != null) {
            viewModel.updateLedSetting(p, 0);
        }
    }

    @Override
    public void onVibrateOnTapChanged(int p) {
        if (viewModel != null) {
            viewModel.updateVibrateOnTapSetting(p, 0);
        }
    }

    @Override
    public void onDisplayChanged(boolean enabled) {
        // Turning the display off only shows a warning with model-specific text, and nothing is
        // stored on that path. Turning it on stores the value in the view model and in prefs under
        // config_display_state.
        if (!enabled) {
            String message;
            if(android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3"))
            {
                message = getResources().getString(R.string.feature_phone_dialog_prompt);
            } else {
                message = getResources().getString(R.string.smart_phone_dialog_prompt);
            }
            showDisplayOffWarning(message);
        } else {
            if (viewModel != null) {
                viewModel.updateDisplaySetting(enabled, 0);
            }
            editor.putBoolean("config_display_state", enabled);
            editor.apply();
            editor.commit();
        }
        // Runs on both paths, so the sound rows grey out as soon as the display is switched off,
        // before the warning is answered.
        setSoundControlsEnabled(enabled);
    }

    public final void showDisplayOffWarning(String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the dialog supplies its own container; the message
        // then goes into the layout's warning_text view.
        View view = inflater.inflate(R.layout.display_off_warning_layout, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);
        TextView warningText = view.findViewById(R.id.warning_text);
        warningText.setText(message);
        // Dismissing the dialog (allowed by setCancelable(true)), OK and Cancel each get their own
        // listener bound to this activity.
        alertBuilder.setOnCancelListener(new ProfileCancelListener(this));

        alertBuilder.setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.ok), new ProfileConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new ProfileDeclineListener(this));

        AlertDialog alertDialog = alertBuilder.create();
        // The show listener is given both the activity and the built dialog.
        alertDialog.setOnShowListener(new ProfileDialogColorListener(this, alertDialog));
        alertDialog.show();
    }

    @Override
    public void onDialpadSoundsChanged(int p) {
        if (viewModel != null) {
            viewModel.updateDialpadSoundSetting(p, 0);
        }
    }

    @Override
    public void onKeypadSoundsChanged(int p) {
        if (viewModel != null) {
            viewModel.updateKeypadSoundSetting(p, 0);
        }
    }

    @Override
    public void onTouchSoundsChanged(int p) {
        if (viewModel != null) {
            viewModel.updateTouchSoundSetting(p, 0);
        }
    }

    @Override
    public void onScreenLockingSoundsChanged(int p) {
        if (viewModel != null) {
            viewModel.updateScreenLockSoundSetting(p, 0);
        }
    }

    public void setRingVolume(int p) {
        // The mute dialog appears each time the ring bar reaches step 0, until dont_show_dialog is
        // true in prefs. A nonzero step never shows it.
        if (p == 0 && !prefs.getBoolean("dont_show_dialog", false)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.ring_volume_mute_dialog, null);

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setView(view);
            TextView dialogDisplayText = view.findViewById(R.id.dialog_display_text);
            // The message wording depends on the same model-name check used in initSettings.
            if(android.os.Build.MODEL.contains("XP5") || android.os.Build.MODEL.contains("XP3"))
            {
                dialogDisplayText.setText(getResources().getString(R.string.ring_volume_mute_dialog_message_feature_phone));
            } else {
                dialogDisplayText.setText(getResources().getString(R.string.ring_volume_mute_dialog_message_smart_phone));
            }
            // The checkbox is handed to the OK listener together with this activity.
            CheckBox dontShowCheckBox = view.findViewById(R.id.dont_show_dialog_check_box);
            alertBuilder.setCancelable(true)
                    .setPositiveButton(getResources().getString(R.string.ok), new DontShowDialogListener(this, dontShowCheckBox));

            AlertDialog alertDialog = alertBuilder.create();
            alertDialog.setOnShowListener(new ProfileButtonColorListener(this, alertDialog));
            alertDialog.show();
        }

        // The volume is stored whether or not the dialog is shown, as an exact percentage: with
        // p = 5 and max = 7 this is 71.43, which initSettings turns back into step 5.
        if (viewModel != null) {
            viewModel.updateRingVolume(p * 100.0 / maxRingVolume, 0);
        }
        // While stealth is active applyLockedState has greyed everything, so ring moves must not
        // re-enable rows. Otherwise step 0 greys the ringer-dependent rows and any nonzero step
        // restores them.
        if (!stealthActive) setVolumeControlsEnabled(p != 0);
    }

    public void setAlarmVolume(int p) {
        if (viewModel != null) {
            // Step to percentage of the alarm stream: step 3 of max 7 stores 42.86.
            viewModel.updateAlarmVolume(p * 100.0 / maxAlarmVolume, 0);
        }
    }

    // Converts the seek bar step into a brightness percentage.
    public void setBrightnessLevel(int p) {
        if (viewModel != null) {
            // Each step is worth 5 percent: step 4 gives 4 * 12.75 = 51, and 51 * 100 / 255 = 20.
            // Step 20 reaches 100.
            viewModel.updateBrightness(p * 12.75 * 100.0 / 255.0, 0);
        }
    }

    public void setMediaVolume(int p) {
        if (viewModel != null) {
            // Step to percentage of the media stream: step 6 of max 15 stores 40.0, which
            // initSettings turns back into step 6.
            viewModel.updateMediaVolume(p * 100.0 / maxMediaVolume, 0);
        }
    }

    public void setNotificationVolume(int p) {
        if (viewModel != null) {
            // Same conversion for the notification stream. It can run even where the row is hidden
            // below API 26, because the bar keeps its listener.
            viewModel.updateNotificationVolume(p * 100.0 / maxNotificationVolume, 0);
        }
    }
}
