/*
 * Colours both the negative and the positive button of the stored dialog with colorPrimary when it
 * is shown; getButton returns null before then.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Sets the dialog's button colours on show.
 */
public class ProfileDialogColorListener implements DialogInterface.OnShowListener {
    public final ProfileActivity activity;
    public final AlertDialog dialog;

    public ProfileDialogColorListener(ProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The parameter named dialog hides the field, so this.dialog is needed to reach the stored
        // AlertDialog, which has getButton.
        this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
    }
}
