/*
 * Runs when the PIN change dialog is shown. It tints both buttons and replaces their click
 * handlers with PinChangeClickListener and PinChangeCancelClickListener. With the default handlers
 * replaced, a button press no longer closes the dialog by itself; the listeners decide when to
 * cancel. The instance also serves as the holder of the activity, the three input fields and the
 * pins array that the click listeners read.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.view.SettingsActivity;

public class PinChangeDialogShowListener implements DialogInterface.OnShowListener {



                public final SettingsActivity activity;

                public final AlertDialog dialog;

                public final EditText oldPinField;

                public final EditText newPinField;

                public final EditText confirmPinField;

                /**
                 * The array reference is stored as given. PinChangeClickListener overwrites index
                 * 0 with the stored PIN on every click, and whoever passed the array sees that
                 * change too.
                 */
                public final String[] pins;

                public PinChangeDialogShowListener(SettingsActivity activity, AlertDialog dialog,
                                                   EditText oldPinField, EditText newPinField,
                                                   EditText confirmPinField, String[] pins) {
                    this.activity = activity;
                    this.dialog = dialog;
                    this.oldPinField = oldPinField;
                    this.newPinField = newPinField;
                    this.confirmPinField = confirmPinField;
                    this.pins = pins;
                }

                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // AlertDialog.getButton returns the buttons only after the dialog has been
                    // created, which is why this wiring runs in onShow.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
                    // The listeners receive dialogInterface rather than the dialog field, and they
                    // cancel the dialog through it.
                    positiveButton.setOnClickListener(
                            new PinChangeClickListener( this
                                                            , dialogInterface));
                    negativeButton.setOnClickListener(
                            new PinChangeCancelClickListener( this
                                                                  , dialogInterface));
                }
            }
