/*
 * Colours the positive button of the stored dialog with colorPrimary when the dialog is shown. It
 * has to wait for onShow because getButton returns null before the dialog is created; the
 * parameter is ignored in favour of the stored dialog.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Sets the dialog's button colour on show.
 */
public class ProfileButtonColorListener implements DialogInterface.OnShowListener {
    public final ProfileActivity activity;
    public final AlertDialog dialog;

    public ProfileButtonColorListener(ProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
    }
}
