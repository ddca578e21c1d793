/*
 * Used as the OK handler of the feature-phone dialog: the click finishes the whole activity, not
 * only the dialog.
 */
package app.stealth.pin;

import android.content.DialogInterface;

/**
 * Finishes the current screen.
 */
public class CloseAppClickListener implements DialogInterface.OnClickListener {
    public final BaseVersionCheckActivity activity;

    public CloseAppClickListener(BaseVersionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
