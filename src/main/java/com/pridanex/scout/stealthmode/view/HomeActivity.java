package com.pridanex.scout.stealthmode.view;

import a.a.b.A;
import a.b.e;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import app.stealth.pin.BaseVersionCheckActivity;
import app.databinding.ActivityMainBindingBase;
import stealthmode.model.StealthmodeConfigEntity;
import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.viewmodel.SettingsViewmodel;
import com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget;
import com.pridanex.scout.stealthmode.widget.StealthModeWidget;

/**
 * Main screen. A switch turns stealth mode on and off, and rows open Settings, Profile and About.
 * A receiver keeps the switch in line with the enable and disable actions.
 */
public class HomeActivity extends BaseVersionCheckActivity
        implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    public final String logTag = HomeActivity.class.getSimpleName();

    public ActivityMainBindingBase binding;
    public boolean hasWriteSettings;
    public StealthModeReceiver stateReceiver = null;
    public SettingsViewmodel settingsViewModel;

    /**
     * View setup method.
     */
    public void setupViews() {

        binding.parentLayout.requestFocus();

        // Set OnFocus for child views to allow their selection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 (O) these views are made focusable here so key navigation can select
            // them. The profile, settings and about rows are made focusable again below on every
            // version.
            binding.switchLayout.setFocusable(true);
            binding.stealthSwitch.setFocusable(true);
            binding.profileLayout.setFocusable(true);
            binding.settingsLayout.setFocusable(true);
            binding.aboutLayout.setFocusable(true);
        }

        // Set OnCheckedChangeListener on the toggle switch.
        binding.stealthSwitch.setOnCheckedChangeListener(this);

        // Set OnClickListener for the switch layout and the screen entries.
        binding.switchLayout.setOnClickListener(this);
        binding.profileLayout.setOnClickListener(this);
        binding.settingsLayout.setOnClickListener(this);
        binding.aboutLayout.setOnClickListener(this);

        // Enable bunch of layouts
        binding.profileLayout.setEnabled(true);
        binding.settingsLayout.setEnabled(true);
        binding.aboutLayout.setEnabled(true);

        // Set Focus bounds on them.
        binding.profileLayout.setFocusable(true);
        binding.settingsLayout.setFocusable(true);
        binding.aboutLayout.setFocusable(true);

        // Enable the bunch of textviews associated with binding.
        binding.profileText.setEnabled(true);
        binding.aboutText.setEnabled(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews reads binding, so binding must be assigned before it is called.
        binding = e.a(this, R.layout.activity_home);
        setupViews();

        settingsViewModel = A.a(this).a(SettingsViewmodel.class);
        // canWrite is checked again in onResume, because the user can grant the permission on the
        // system screen and come back. While it is false, applyStealthMode only asks for it again
        // and updateToggleState does nothing.
        hasWriteSettings = Settings.System.canWrite(context);

        // When versionsOk is false, only a log line is written and no permission request is made.
        if (versionsOk) {
            // Request write settings permission when it is missing.
            if (!hasWriteSettings) {
                StealthModeController.requestWriteSettings(context);
            }
        } else {
            StealthModeController.LOGI("BaseActivity",
                    "Oh No..! Required apps are not upgraded");

        }

        // The receiver is registered here and unregistered in onDestroy. It therefore keeps
        // updating the switch while the activity is in the background, and it listens only for
        // these two actions.
        stateReceiver = new StealthModeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
        filter.addAction("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION");
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        hasWriteSettings = Settings.System.canWrite(context);
        // The stored "stealth_mode_app" flag, false by default, sets the switch on every resume.
        // applyStealthMode is what writes it.
        boolean stealthModeOn = StealthModeController.getPrefs(this).getBoolean("stealth_mode_app", false);
        updateToggleState(stealthModeOn);
    }

    /**
     * Called when the check state of {@code buttonView} has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of {@code buttonView}.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When the ringer is silent and stealth mode can be applied, the current mode is saved
        // under "dnd" and "dnd_change" is set, but only when turning on. In both directions the
        // ringer mode is then set to 1.
        if (hasWriteSettings && StealthModeController.isSilentRingerMode(context)) {

            // Remember the current mode when enabling, then switch the ringer mode.
            int silentMode = StealthModeController.getRingerMode(context);
            if (isChecked) {
                editor.putInt("dnd", silentMode);
                editor.putBoolean("dnd_change", true);
                editor.apply();
                editor.commit();
            }
            StealthModeController.setRingerMode(context, 1);
        }

        applyStealthMode(isChecked);
    }

    /**
     * Apply Stealth Mode with {@code checked} state of {@code toggle switch}.
     *
     * @param checked ON/OFF state of {@code toggle switch}.
     */
    public final void applyStealthMode(boolean checked) {
        // Without write-settings permission nothing is applied. The permission is requested and
        // the switch is forced back to off.
        if (hasWriteSettings) {
            // update widget state and set prefs
            Intent profileWidgetIntent = new Intent(context, StealthModeProfileWidget.class);
            Intent widgetIntent = new Intent(context, StealthModeWidget.class);

            editor.putBoolean("stealth_mode_app", checked);
            editor.apply();
            editor.commit();

            if (checked) {

                // In case Notifications are enabled/on, Notify state.
                if (StealthModeController.isStealthNotificationMissing(context)) {
                    StealthModeController.showStealthNotification(context);
                }

                // Notify Widget for a latest state.
                profileWidgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION");
                widgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION");
                StealthModeApplication.instance.setServiceEnabled(context, true);
            } else {

                // Hide latest state, if there is any.
                StealthModeController.cancelStealthNotification(context);

                // Notify Widget for a latest state.
                profileWidgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
                widgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
                StealthModeApplication.instance.setServiceEnabled(context, false);
            }

            // Both widget providers get the same action through intents addressed by class.
            sendBroadcast(profileWidgetIntent);
            sendBroadcast(widgetIntent);

            // get display state preference.
            boolean displayState = prefs.getBoolean("config_display_state", true);

            // apply Stealthmode config.
            if (checked) {
                // While stealth is on, the profile row is disabled and cannot take focus. The off
                // branch enables it again.
                binding.profileLayout.setEnabled(false);
                binding.profileLayout.setFocusable(false);
                binding.profileText.setEnabled(false);

                // The current config is saved first, and then setting id 0 is read. If
                // "config_display_state" is false (the default is true), setting id 2 is used
                // instead and setStealthState(true) follows. The off path uses id 1.
                settingsViewModel.saveSetting(StealthModeController.readStealthConfig(HomeActivity.this));
                StealthmodeConfigEntity entity = settingsViewModel.getSettingById(0);

                if (!displayState) {
                    StealthModeController.enableStealth(HomeActivity.this, settingsViewModel.getSettingById(2), true);
                } else {
                    StealthModeController.enableStealth(HomeActivity.this, entity, true);
                }

                StealthModeController.showToast(context, getResources().getString(R.string.enable_stealthmode_toast));

                if (!displayState) {
                    StealthModeController.setStealthState(HomeActivity.this, true);
                }
            } else {

                if (!displayState) {
                    StealthModeController.setStealthState(HomeActivity.this, false);
                }

                binding.profileLayout.setEnabled(true);
                binding.profileText.setEnabled(true);
                binding.profileLayout.setFocusable(true);
                StealthModeController.enableStealth(HomeActivity.this, settingsViewModel.getSettingById(1), false);
                StealthModeController.restoreAutoBrightness(context);

                StealthModeController.showToast(context, getResources().getString(R.string.disable_stealthmode_toast));
            }
        } else {
            StealthModeController.requestWriteSettings(context);

            // The listener is removed around setChecked so this change made in code does not call
            // onCheckedChanged and applyStealthMode again. updateToggleState uses the same
            // pattern.
            binding.stealthSwitch.setOnCheckedChangeListener(null);
            binding.stealthSwitch.setChecked(false);
            binding.stealthSwitch.setOnCheckedChangeListener(HomeActivity.this);
        }
    }

    /**
     * Method called on Receiving of given intent action.
     * @param enabled whether to enable toggle state or disable it.
     */
    public final void updateToggleState(boolean enabled) {
        // Without write-settings permission the switch and rows are left as they are.
        if (hasWriteSettings) {
            if (enabled) {
                binding.stealthSwitch.setOnCheckedChangeListener(null);
                binding.stealthSwitch.setChecked(true);
                binding.stealthSwitch.setOnCheckedChangeListener(HomeActivity.this);
                binding.profileLayout.setEnabled(false);
                binding.profileLayout.setFocusable(false);
                binding.profileText.setEnabled(false);

                // In case Notifications are enabled/on, Notify state.
                if (StealthModeController.isStealthNotificationMissing(context)) {
                    StealthModeController.showStealthNotification(context);
                }
            } else {
                binding.stealthSwitch.setOnCheckedChangeListener(null);
                binding.stealthSwitch.setChecked(false);
                binding.stealthSwitch.setOnCheckedChangeListener(HomeActivity.this);
                binding.profileLayout.setEnabled(true);
                binding.profileLayout.setFocusable(true);
                binding.profileText.setEnabled(true);

                StealthModeController.cancelStealthNotification(context);
            }
        }
    }

    @Override
    public void onClick(View v) {

        Class screenClass;
        switch(v.getId()) {
            case R.id.stealth_mode_switch_layout:
                // The listener stays attached here, so onCheckedChanged fires and tapping the row
                // acts like tapping the switch.
                binding.stealthSwitch.setChecked(!binding.stealthSwitch.isChecked());
                return;
            case R.id.activity_main_settings_layout:
                screenClass = SettingsActivity.class;
                break;

            case R.id.activity_main_profile_layout:
                screenClass = ProfileActivity.class;
                break;

            case R.id.activity_main_about_layout:
                screenClass = AboutActivity.class;
                break;

            default:
                StealthModeController.LOGI(logTag, "Switch Statement default case");
                return;
        }

        openScreen(screenClass);
    }

    /**
     * Keeps the toggle in sync with external enable/disable broadcasts.
     */
    public class StealthModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Intents with no action are ignored. Actions other than the two below have no effect.
            if (null == action) {
                return;
            }

            if (action.equals("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION")) {
                updateToggleState(true);
            } else if (action.equals("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION")) {
                updateToggleState(false);
            }
        }
    }
}
