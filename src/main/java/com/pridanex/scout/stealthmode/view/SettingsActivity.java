/*
 * Settings screen with two switches: one for locking stealth mode and one for vibration. The
 * vibrate switch writes its boolean straight to shared preferences. The lock switch goes through a
 * PIN dialog: a verify dialog when a PIN is stored, and a set-new-PIN dialog when the stored PIN
 * is empty. onResume reloads both switches from stored state with their listener detached, so that
 * loading neither writes preferences nor opens a dialog. The change-PIN entry point reuses the
 * same set-PIN dialog when no PIN exists yet; context, prefs and editor are inherited fields.
 */
package com.pridanex.scout.stealthmode.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.settings.SoundSettingKeys;
import app.settings.StealthModeController;
import app.stealth.pin.BaseVersionCheckActivity;
import app.stealth.pin.PinChangeDialogShowListener;
import app.stealth.pin.PinDialogShowListener;
import app.stealth.pin.PinVerifyDialogShowListener;

import com.pridanex.scout.stealthmode.R;

public class SettingsActivity extends BaseVersionCheckActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Assigned in initViews, so both stay null until onCreate has run; onResume and the toggle
     * handlers depend on that order.
     */
    public Switch lockSwitch;
    public Switch vibrateSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The returned bar may be null, so the label is set only when one is present.
        a.c.d.a.a_2 actionBar = i();
        if (actionBar != null) {
            StealthModeController.setStealthLabel(actionBar, getString(R.string.settings));
        }

        // prefs is inherited and must be set here, before onResume reads the vibrate flag and
        // before onCheckedChanged reads the PIN.
        prefs = StealthModeController.getPrefs(context);

        // Runs after setContentView because the findViewById lookups need the inflated layout.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts as back and the event is consumed; any other item is logged and
            // left to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                StealthModeController.LOGI("SettingsActivity", "Switch Statement default case");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two negations cancel out: with lock enabled, false is passed, setLockSwitchChecked
        // inverts it, and the switch ends up checked; when lock is disabled it ends up unchecked.
        setLockSwitchChecked(!StealthModeController.isLockStealthEnabled(this));
        // A missing key reads as true, so vibration shows as on by default.
        setVibrateSwitchChecked(prefs.getBoolean("vibrate_for_stealth_mode", true));
    }

    /**
     * Initializes all views at once
     */
    public void initViews() {
        LinearLayout parentLayout = findViewById(R.id.lock_stealth_mode_parent_layout);
        lockSwitch = findViewById(R.id.lock_stealth_mode_switch);
        vibrateSwitch = findViewById(R.id.vibrate_on_stealth_mode_switch);
        parentLayout.requestFocus();

        // One listener serves both switches; onCheckedChanged tells them apart by view id.
        lockSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
    }

    public void onVibrateForStealthModeSwitchClick(View v) {
        // The listener is attached, so toggle() fires onCheckedChanged and the preference is saved
        // as well.
        vibrateSwitch.toggle();
    }

    public void performSwitchOperations(View v) {
        // Toggling runs the lock branch of onCheckedChanged, which opens a PIN dialog.
        lockSwitch.toggle();
    }

    @Override
    public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {

        // Only the vibrate id is tested; any other switch wired to this listener takes the lock
        // branch.
        if (switchView.getId() == R.id.vibrate_on_stealth_mode_switch) {
            // Stored under the same key that onResume reads back.
            editor.putBoolean("vibrate_for_stealth_mode", isChecked);
            editor.apply();
            editor.commit();

        } else {


            // A null PIN shows no dialog and leaves the switch in its new state; an empty string
            // leads to creating a PIN instead.
            String userPin = prefs.getString("stealth_mode_pin", SoundSettingKeys.defaultPin);
            if (userPin != null) {
                if (userPin.length() > 0) {
                    View passContentView = LayoutInflater.from(context).inflate(R.layout.password_prompt_layout, null);
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    // The lock title is shown when the switch turns on and the unlock title when
                    // it turns off.
                    alert.setTitle(isChecked ? getResources().getString(R.string.password_prompt_lock_title) : getResources().getString(R.string.password_prompt_unlock_title));
                    alert.setView(passContentView);
                    final EditText etUserPassword = passContentView.findViewById(R.id.user_pin);
                    etUserPassword.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etUserPassword));
                    alert.setCancelable(true);
                    // With a null listener the button would only dismiss the dialog; the dialog,
                    // the field and the new state go to PinVerifyDialogShowListener.
                    alert.setPositiveButton(
                            getResources().getString(R.string.submit),
                            null
                    );
                    alert.setNegativeButton(getResources().getString(R.string.cancel), null);
                    AlertDialog mdialog = alert.create();
                    mdialog.setOnShowListener(new PinVerifyDialogShowListener(this, mdialog, etUserPassword, isChecked));
                    // create() has already applied the builder's true, so this false wins and the
                    // user cannot cancel with back or an outside tap.
                    mdialog.setCancelable(false);
                    mdialog.show();
                } else {
                    // With nothing to verify, a new PIN is set, passing the switch's new state and
                    // false for change-PIN.
                    showNewPinDialog(isChecked, false);
                }
            }
        }
    }


    /**
     * Both flags go unchanged to PinDialogShowListener. The lock switch passes its new state with
     * false, and the change-PIN path passes true, true.
     */
    public void showNewPinDialog(final boolean willCheckBoxBeChecked, final boolean isChangePin) {
        View setPinView = LayoutInflater.from(context).inflate(R.layout.new_pin_layput, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.set_pin_prompt_title));
        alert.setView(setPinView);
        final EditText etNewPin = setPinView.findViewById(R.id.new_user_pin);
        final EditText etConfirmNewPin = setPinView.findViewById(R.id.confirm_user_pin);
        etNewPin.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etNewPin));
        etConfirmNewPin.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etConfirmNewPin));
        alert.setCancelable(true);
        alert.setPositiveButton(
                getResources().getString(R.string.ok),
                null
        );
        alert.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog mdialog = alert.create();
        // The flags are passed in the reverse of this method's parameter order: isChangePin comes
        // before willCheckBoxBeChecked.
        mdialog.setOnShowListener(new PinDialogShowListener(this, mdialog, etNewPin, etConfirmNewPin, isChangePin, willCheckBoxBeChecked));
        // Overrides the builder's true, as in the verify dialog.
        mdialog.setCancelable(false);
        mdialog.show();
    }

    /**
     * <p>Sets the state of the stealth mode lock switch to the inverse of the given value,
     * without notifying the listener</p>
     */
    public void setLockSwitchChecked(boolean checked) {
        // Detaching first stops setChecked from calling onCheckedChanged, which would open a PIN
        // dialog during onResume; the listener is put back right after.
        lockSwitch.setOnCheckedChangeListener(null);
        lockSwitch.setChecked(!checked);
        lockSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * <p>Sets the state of the stealth mode vibrate switch without notifying the listener</p>
     */
    public void setVibrateSwitchChecked(boolean checked) {
        // Detached so that restoring the switch does not write the flag back to preferences.
        vibrateSwitch.setOnCheckedChangeListener(null);
        vibrateSwitch.setChecked(checked);
        vibrateSwitch.setOnCheckedChangeListener(this);
    }

    public void displayChangePasswordDialog(View view) {
        // The one-element array lets PinChangeDialogShowListener hold the same reference, so a
        // write to element 0 through either holder is seen by both.
        final String[] userPinPass = {prefs.getString("stealth_mode_pin", SoundSettingKeys.defaultPin)};
        if (userPinPass[0] != null) {
            if (userPinPass[0].length() > 0) {
                View passContentView = LayoutInflater.from(context).inflate(R.layout.change_password_layout, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.change_password_prompt_title));
                alert.setView(passContentView);
                final EditText etUserPassword = passContentView.findViewById(R.id.old_user_pin);
                final EditText etNewPin = passContentView.findViewById(R.id.new_user_pin);
                final EditText etConfirmNewPin = passContentView.findViewById(R.id.confirm_user_pin);
                etUserPassword.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etUserPassword));
                etNewPin.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etNewPin));
                etConfirmNewPin.addTextChangedListener(StealthModeController.createPinEntryWatcher(context, etConfirmNewPin));
                alert.setCancelable(true);
                alert.setPositiveButton(
                        getResources().getString(R.string.ok),
                        null
                );
                alert.setNegativeButton(getResources().getString(R.string.cancel), null);

                // Unlike the other two dialogs, this one never has setCancelable(false) called on
                // it, so the builder's true stands and back can dismiss it.
                final AlertDialog mdialog = alert.create();
                mdialog.setOnShowListener(new PinChangeDialogShowListener(this, mdialog, etUserPassword, etNewPin, etConfirmNewPin, userPinPass));
                mdialog.show();
            } else {
                // With no PIN stored yet, the change path turns into a set-PIN dialog with both
                // flags true.
                showNewPinDialog(true, true);
            }
        }
    }
}
