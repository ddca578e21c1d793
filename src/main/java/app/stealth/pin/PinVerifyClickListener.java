/*
 * Compares the entered PIN with the one stored in the activity's preferences. On a match it
 * dismisses the dialog and applies the lockEnabled choice through StealthModeController. Any other
 * outcome shows one toast and leaves the dialog open.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.pridanex.scout.stealthmode.R;

import app.settings.SoundSettingKeys;
import app.settings.StealthModeController;

public class PinVerifyClickListener implements View.OnClickListener {
    public final PinVerifyDialogShowListener holder;
    public final DialogInterface dialog;

    public PinVerifyClickListener(PinVerifyDialogShowListener holder, DialogInterface dialog) {
                            this.holder = holder;
                            this.dialog = dialog;
                        }

    @Override
    public void onClick(View view) {
                            String pinVal = holder.pinField.getText().toString();
                            // The stored PIN is read again on each click, and
                            // SoundSettingKeys.defaultPin is used when none has been saved.
                            String pin = holder.activity.prefs.getString("stealth_mode_pin", SoundSettingKeys.defaultPin);
                            String errorPrompt = null;
                            // The input decides the case. Four or more characters are compared
                            // with the stored PIN, one to three characters get the length prompt,
                            // and an empty field gets the enter-PIN prompt. For example, 123 gets
                            // the length prompt without any comparison.
                            if(!TextUtils.isEmpty(pinVal) && pinVal.length() > 3) {
                                if(pinVal.contentEquals(pin)) {
                                    // dismiss rather than cancel is used, so success does not fire
                                    // a cancel listener registered on the dialog.
                                    dialog.dismiss();
                                    // Validation complete
                                    StealthModeController.setLockStealthEnabled(holder.activity, holder.lockEnabled);
                                }
                                else
                                    errorPrompt = holder.activity.getResources().getString(R.string.password_error_prompt);
                            }
                            else if(!TextUtils.isEmpty(pinVal) && pinVal.length() < 4) {
                                errorPrompt = holder.activity.getResources().getString(R.string.pin_error_prompt);
                            }
                            else {
                                errorPrompt = holder.activity.getResources().getString(R.string.enter_pin);
                            }
                            if(errorPrompt != null)
                                StealthModeController.showToast(holder.activity, errorPrompt);
                        }
}
