package app.stealth.pin;

import android.content.DialogInterface;
import android.view.View;

/**
 * Cancels the PIN dialog; when isChangePin is false, passes lockEnabled
 * back to the settings screen's lock switch.
 */
public class PinCancelClickListener implements View.OnClickListener {
    public final PinDialogShowListener owner;
    public final DialogInterface dialog;

    public PinCancelClickListener(PinDialogShowListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Cancelling saves no PIN. With isChangePin false the lock switch is set to lockEnabled.
        if (!owner.isChangePin) {
            owner.activity.setLockSwitchChecked(owner.lockEnabled);
        }
    }
}
