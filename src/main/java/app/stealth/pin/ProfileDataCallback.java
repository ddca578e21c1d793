/*
 * Receives a configuration object through its a method and mirrors it onto the profile screen. A
 * null value is handled by copying stored setting 2, setting its configId to 0 and saving it. A
 * non-null one gets the activity as its writer, becomes the binding's view model, and drives the
 * display state and the five level icons.
 */
package app.stealth.pin;

import com.pridanex.scout.stealthmode.view.ProfileActivity;
import stealthmode.model.StealthmodeConfigEntity;

/**
 * Updates the profile screen when the observed configuration changes.
 */
public class ProfileDataCallback implements a.a.b.r {
    public final ProfileActivity profileActivity;

    public ProfileDataCallback(ProfileActivity activity) {
        this.profileActivity = activity;
    }

    @Override
    public void a(Object obj) {
        StealthmodeConfigEntity config = (StealthmodeConfigEntity) obj;
        if (config == null) {
            StealthmodeConfigEntity defaultProfile = ProfileActivity.getViewModel(profileActivity).getSettingById(2);
            defaultProfile.configId = 0;
            ProfileActivity.getViewModel(profileActivity).saveSetting(defaultProfile);
        } else {
            config.writer = profileActivity;
            ProfileActivity.getBinding(profileActivity).setViewModel(config);
            ProfileActivity.refreshDisplayState(profileActivity);
            ProfileActivity.updateRingIcon(profileActivity, config.ringVolume);
            ProfileActivity.updateNotificationIcon(profileActivity, config.notificationVolume);
            ProfileActivity.updateBrightnessIcon(profileActivity, (int) config.displayBrightnessLevel);
            ProfileActivity.updateMediaIcon(profileActivity, config.mediaVolume);
            ProfileActivity.updateAlarmIcon(profileActivity, config.alarmVolume);
            // Volume controls are left alone while stealth is active. Otherwise they are enabled
            // only when the display switch is on and ringVolume is nonzero, so a ring volume of 0
            // disables them.
            if (!ProfileActivity.isStealthActive(profileActivity)) {
                ProfileActivity.enableVolumeControls(profileActivity,
                        ProfileActivity.isDisplaySwitchOn(profileActivity) && config.ringVolume != 0.0);
            }
        }
    }
}
