/*
 * Once the PIN dialog is shown, colours both buttons and replaces their click listeners with
 * PinConfirmClickListener and PinCancelClickListener. Those listeners read the fields, flags and
 * activity held here. Setting the listeners on the Button views after show keeps the dialog open
 * on a failed save, since the builder's own button handling would dismiss it on any click.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.view.SettingsActivity;

/**
 * Wires the PIN dialog buttons to validate input on save.
 */
public class PinDialogShowListener implements DialogInterface.OnShowListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;
    public final EditText pinField;
    public final EditText confirmField;
    /**
     * When false, both confirm and cancel also push lockEnabled to the lock setting or switch.
     */
    public final boolean isChangePin;
    /**
     * Value written to the lock setting on a successful save, and to the lock switch on cancel,
     * when isChangePin is false.
     */
    public final boolean lockEnabled;

    public PinDialogShowListener(SettingsActivity activity, AlertDialog dialog,
                                 EditText pinField, EditText confirmField,
                                 boolean isChangePin, boolean lockEnabled) {
        this.activity = activity;
        this.dialog = dialog;
        this.pinField = pinField;
        this.confirmField = confirmField;
        this.isChangePin = isChangePin;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
        positive.setOnClickListener(new PinConfirmClickListener(this, dlg));
        negative.setOnClickListener(new PinCancelClickListener(this, dlg));
    }
}
