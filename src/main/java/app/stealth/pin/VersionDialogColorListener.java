/*
 * Installed by showFeaturePhoneDialog; colours that dialog's only button, OK, with colorPrimary
 * once it is shown, since getButton returns null earlier.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.R;

/**
 * Sets the dialog's button colour on show.
 */
public class VersionDialogColorListener implements DialogInterface.OnShowListener {
    public final BaseVersionCheckActivity activity;
    public final AlertDialog dialog;

    public VersionDialogColorListener(BaseVersionCheckActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
    }
}
