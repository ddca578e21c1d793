/*
 * Runs when the PIN verify dialog is shown. It colors both buttons and installs
 * PinVerifyClickListener and PinVerifyCancelClickListener in place of the default handlers, so the
 * dialog stays open until one of them closes it. It also holds the activity, the PIN field and the
 * lockEnabled value that those listeners read.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.view.SettingsActivity;

public class PinVerifyDialogShowListener implements DialogInterface.OnShowListener {



                public final SettingsActivity activity;

                public final AlertDialog dialog;

                public final EditText pinField;

                /**
                 * Passed unchanged to both listeners: it is applied after a correct PIN and handed
                 * to the lock switch on cancel.
                 */
                public final boolean lockEnabled;

                public PinVerifyDialogShowListener(SettingsActivity activity, AlertDialog dialog,
                                                   EditText pinField, boolean lockEnabled) {
                    this.activity = activity;
                    this.dialog = dialog;
                    this.pinField = pinField;
                    this.lockEnabled = lockEnabled;
                }

                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The buttons exist only once the dialog is shown, so this lookup and the
                    // handler replacement must happen here rather than before show.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
                    positiveButton.setOnClickListener(
                            new PinVerifyClickListener( this
                                                            , dialogInterface));
                    negativeButton.setOnClickListener(
                            new PinVerifyCancelClickListener( this
                                                                  , dialogInterface));
                }
            }
