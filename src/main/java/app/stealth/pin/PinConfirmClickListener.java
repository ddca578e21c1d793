/*
 * Checks the two PIN fields held by the owning PinDialogShowListener and stores the PIN under
 * stealth_mode_pin through the settings activity's editor. Each failure shows a toast and leaves
 * the dialog open, because only the success path cancels it. On success with isChangePin false,
 * the lock setting is also set to lockEnabled.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.R;

/**
 * Validates and saves the PIN, then dismisses the dialog.
 */
public class PinConfirmClickListener implements View.OnClickListener {
    public final PinDialogShowListener owner;
    public final DialogInterface dialog;

    public PinConfirmClickListener(PinDialogShowListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pass = owner.pinField.getText().toString();
        String confirm = owner.confirmField.getText().toString();
        // The empty check comes first, then length, then equality. So "12" and "34" get the
        // PIN-length error rather than the mismatch one, and "1234" with "1235" gets the mismatch
        // error.
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(confirm)) {
            StealthModeController.showToast(owner.activity,
                    owner.activity.getResources().getString(R.string.please_enter_fields));
        } else if (pass.length() >= 4 && confirm.length() >= 4) {
            // contentEquals compares the characters exactly; no trimming happens.
            if (pass.contentEquals(confirm)) {
                owner.activity.editor.putString("stealth_mode_pin", pass);
                owner.activity.editor.apply();
                owner.activity.editor.commit();
                StealthModeController.showToast(owner.activity,
                        owner.activity.getResources().getString(R.string.password_set_success_prompt));
                dialog.cancel();
                // With isChangePin false, the lock setting becomes lockEnabled once the PIN is
                // saved.
                if (!owner.isChangePin) {
                    StealthModeController.setLockStealthEnabled(owner.activity, owner.lockEnabled);
                }
            } else {
                StealthModeController.showToast(owner.activity,
                        owner.activity.getResources().getString(R.string.passwords_mismatch_error));
            }
        } else {
            StealthModeController.showToast(owner.activity,
                    owner.activity.getResources().getString(R.string.pin_error_prompt));
        }
    }
}
