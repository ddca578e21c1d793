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
        StealthmodeConfigEntity profiles = (StealthmodeConfigEntity) obj;
        // With no configuration observed, profile 2 is stored again under configId 0;
        // findStealthMode(2) must return a row here.
        if (profiles == null) {
            StealthmodeConfigEntity defaultProfile = ProfileActivity.getViewModel(profileActivity).getSettingById(2);
            defaultProfile.configId = 0;
            ProfileActivity.getViewModel(profileActivity).saveSetting(defaultProfile);
        } else {
            profiles.writer = profileActivity;
            ProfileActivity.getBinding(profileActivity).setViewModel(profiles);
            ProfileActivity.refreshDisplayState(profileActivity);
            ProfileActivity.updateRingIcon(profileActivity, profiles.ringVolume);
            ProfileActivity.updateNotificationIcon(profileActivity, profiles.notificationVolume);
            ProfileActivity.updateBrightnessIcon(profileActivity, (int) profiles.displayBrightnessLevel);
            ProfileActivity.updateMediaIcon(profileActivity, profiles.mediaVolume);
            ProfileActivity.updateAlarmIcon(profileActivity, profiles.alarmVolume);
            // Volume controls change only while stealth mode is inactive. They are enabled only if
            // the display switch is on and ring volume is nonzero.
            if (!ProfileActivity.isStealthActive(profileActivity)) {
                ProfileActivity.enableVolumeControls(profileActivity,
                        ProfileActivity.isDisplaySwitchOn(profileActivity) && profiles.ringVolume != 0.0);
            }
        }
    }
}
