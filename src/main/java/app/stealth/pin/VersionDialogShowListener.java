/*
 * Installed by showPrerequisiteDialog to colour its OK button with colorPrimary once it is shown;
 * the body matches VersionDialogColorListener.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.R;

/**
 * Sets the dialog's button colour on show.
 */
public class VersionDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseVersionCheckActivity activity;
    public final AlertDialog dialog;

    public VersionDialogShowListener(BaseVersionCheckActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
    }
}
