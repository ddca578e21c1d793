/*
 * OK handler of the prerequisite dialog; the click ends the whole activity, the same as
 * CloseAppClickListener.
 */
package app.stealth.pin;

import android.content.DialogInterface;

/**
 * Finishes the current screen.
 */
public class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseVersionCheckActivity activity;

    public CloseDialogClickListener(BaseVersionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
