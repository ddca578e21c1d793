/*
 * Negative-button handler for the PIN change dialog: it only cancels the dialog, and it does not
 * keep the holder argument.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.view.View;

public class PinChangeCancelClickListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public PinChangeCancelClickListener(PinChangeDialogShowListener holder, DialogInterface dialog) {
                            this.dialog = dialog;
                        }

    @Override
    public void onClick(View v) {
                            dialog.cancel();
                        }
}
