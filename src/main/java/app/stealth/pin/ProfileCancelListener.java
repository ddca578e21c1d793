/*
 * On cancel, calls updateDisplaySetting(true, 0) on the profile view model if one exists. Unlike
 * ProfileConfirmListener it writes no preference, so config_display_state keeps its earlier value.
 */
package app.stealth.pin;

import android.content.DialogInterface;

import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Applies the display state with (true, 0) when the dialog is cancelled.
 */
public class ProfileCancelListener implements DialogInterface.OnCancelListener {
    public final ProfileActivity activity;

    public ProfileCancelListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (ProfileActivity.getViewModel(activity) != null) {
            ProfileActivity.getViewModel(activity).updateDisplaySetting(true, 0);
        }
    }
}
