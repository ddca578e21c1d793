/*
 * On click, writes dont_show_dialog as true through the activity's editor only when the checkbox
 * is ticked, then cancels the dialog in both cases. An unticked box leaves any earlier value as it
 * was; false is never written.
 */
package app.stealth.pin;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.pridanex.scout.stealthmode.view.ProfileActivity;

import app.settings.StealthModeController;

/**
 * Persists a "don't show again" preference when the checkbox is ticked.
 */
public class DontShowDialogListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    public final CheckBox checkBox;

    public DontShowDialogListener(ProfileActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
            activity.prefs = StealthModeController.getPrefs(activity.context);
            activity.editor.putBoolean("dont_show_dialog", true);
            activity.editor.apply();
            activity.editor.commit();
        }
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
