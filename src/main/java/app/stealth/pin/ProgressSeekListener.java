package app.stealth.pin;

import android.os.Build;
import android.widget.SeekBar;

import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.view.ProfileActivity;

/**
 * Forwards seek bar changes to the profile screen: on XP3/XP5 while the user drags,
 * and on release (via dispatchSeekBarChange).
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ProfileActivity activity;
    public int progress;

    public ProgressSeekListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // On feature-phone models only user-made changes (fromUser true) are forwarded during the
        // drag. Other models wait for release.
        if (Build.MODEL.contains("XP5") || Build.MODEL.contains("XP3")) {
            StealthModeController.LOGI(ProfileActivity.TAG, "progress :- " + newProgress);
            if (fromUser) {
                progress = newProgress;
                ProfileActivity.handleSeekBarChange(activity, seekBar, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final position on release for every model.
        ProfileActivity.handleSeekBarChange(activity, seekBar, seekBar.getProgress());
    }
}
