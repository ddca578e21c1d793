/*
 * Negative-button handler for the PIN verify dialog, reading the activity and lockEnabled from the
 * holder that created it.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.view.View;

/**
 * Cancels the verify dialog and passes lockEnabled to the activity's lock switch.
 */
public class PinVerifyCancelClickListener implements View.OnClickListener {
    public final PinVerifyDialogShowListener holder;
    public final DialogInterface dialog;

    public PinVerifyCancelClickListener(PinVerifyDialogShowListener holder, DialogInterface dialog) {
                            this.holder = holder;
                            this.dialog = dialog;
                        }

    @Override
    public void onClick(View v) {
                            dialog.cancel();
                            // The switch update runs after cancel and uses the same lockEnabled
                            // value that a successful verify would apply through
                            // StealthModeController.
                            holder.activity.setLockSwitchChecked(holder.lockEnabled);
                        }
}
