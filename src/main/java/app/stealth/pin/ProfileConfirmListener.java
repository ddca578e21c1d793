/*
 * Does nothing when the view model is missing. The stored key is what
 * BaseStealthReceiver.toggleStealthMode reads, defaulting to true, to choose between stored
 * entries 0 and 2. With the switch on, false is saved, so entry 2 is applied.
 */
package app.stealth.pin;

import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Applies the display state with (true, 0) and stores the inverse of the Display toggle state.
 */
public class ProfileConfirmListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileConfirmListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ProfileActivity.getViewModel(activity) != null) {
            ProfileActivity.getViewModel(activity).updateDisplaySetting(true, 0);
            activity.editor.putBoolean("config_display_state", !ProfileActivity.getBinding(activity).displaySwitch.isChecked());
            activity.editor.apply();
            activity.editor.commit();
        }
    }
}
