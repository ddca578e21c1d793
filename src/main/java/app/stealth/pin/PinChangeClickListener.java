/*
 * Validates the three PIN fields of the change dialog when its positive button is pressed. If
 * every check passes, it saves the new PIN to the activity's preferences and closes the dialog.
 * The field values and the shared pins array come from the PinChangeDialogShowListener that
 * created it. Each failed press shows exactly one toast and leaves the dialog open so the entries
 * can be corrected.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.pridanex.scout.stealthmode.R;

import app.settings.SoundSettingKeys;
import app.settings.StealthModeController;

public class PinChangeClickListener implements View.OnClickListener  {
    public final PinChangeDialogShowListener holder;
    public final DialogInterface dialog;

    public PinChangeClickListener(PinChangeDialogShowListener holder, DialogInterface dialog) {
                            this.holder = holder;
                            this.dialog = dialog;
                        }

    @Override
    public void onClick(View view) {
                            String oldPinVal = holder.oldPinField.getText().toString();
                            String newPinVal = holder.newPinField.getText().toString();
                            String confirmPinVal = holder.confirmPinField.getText().toString();
                            // Reload the stored PIN before comparing it with the old PIN entered
                            holder.pins[0] = holder.activity.prefs.getString("stealth_mode_pin", SoundSettingKeys.defaultPin);
                            String errorPrompt = null;
                            // All three fields must be non-empty; if any is empty, only the
                            // fill-in prompt is shown and no length check runs.
                            if(!TextUtils.isEmpty(oldPinVal) && !TextUtils.isEmpty(newPinVal) && !TextUtils.isEmpty(confirmPinVal)) {
                                // The checks run in order and the first failure wins. They test
                                // for any field shorter than 4, then an old PIN that differs from
                                // the stored one, then new and confirm that differ, then a new PIN
                                // equal to the old. For example, old 1234, new 5678 and confirm
                                // 5679 pass the first two checks and fail on the third.
                                if(oldPinVal.length() < 4 || newPinVal.length()<4 || confirmPinVal.length() < 4) {
                                    errorPrompt = holder.activity.getResources().getString(R.string.pin_error_prompt);
                                }
                                else if(!oldPinVal.contentEquals(holder.pins[0])) {
                                    errorPrompt = holder.activity.getResources().getString(R.string.old_pin_password_mismatch_error);
                                }
                                else if(!newPinVal.contentEquals(confirmPinVal)) {
                                    errorPrompt = holder.activity.getResources().getString(R.string.passwords_mismatch_error);
                                }
                                else if(oldPinVal.contentEquals(newPinVal)) {
                                    errorPrompt = holder.activity.getResources().getString(R.string.old_pin_new_pin_same_error);
                                }
                                else {
                                    // Validation complete
                                    holder.activity.editor.putString("stealth_mode_pin", newPinVal);
                                    // The edit goes through both apply and commit. commit blocks
                                    // the calling thread until its write finishes.
                                    holder.activity.editor.apply();
                                    holder.activity.editor.commit();
                                    StealthModeController.showToast(holder.activity, holder.activity.getResources()
                                            .getString(R.string.password_changed));
                                    // The dialog closes only on this path, and errorPrompt stays
                                    // null here, so no error toast follows the success toast.
                                    dialog.cancel();
                                }
                            }
                            else {
                                errorPrompt = holder.activity.getResources().getString(R.string.please_enter_fields);
                            }
                            if(errorPrompt != null) {
                                StealthModeController.showToast(holder.activity, errorPrompt);
                            }
                        }
}
