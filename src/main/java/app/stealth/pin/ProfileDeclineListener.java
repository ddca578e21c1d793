/*
 * Does nothing when the view model is missing. The switch value is written before
 * updateDisplaySetting(false, 0) runs. With the switch on, true is saved, the same as the toggle's
 * default, so BaseStealthReceiver applies stored entry 0.
 */
package app.stealth.pin;

import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Saves the current Display toggle state and applies the display state with (false, 0).
 */
public class ProfileDeclineListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileDeclineListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ProfileActivity.getViewModel(activity) != null) {
            activity.editor.putBoolean("config_display_state", ProfileActivity.getBinding(activity).displaySwitch.isChecked());
            activity.editor.apply();
            activity.editor.commit();
            ProfileActivity.getViewModel(activity).updateDisplaySetting(false, 0);
        }
    }
}
