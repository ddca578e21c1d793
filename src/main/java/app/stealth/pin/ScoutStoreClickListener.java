/*
 * Click handler for the first required-version label in the prerequisite dialog; it passes a store
 * web address to openStoreLink, which opens it in the Play Store app.
 */
package app.stealth.pin;

import android.view.View;

/**
 * Opens the Scout store page on the device.
 */
public class ScoutStoreClickListener implements View.OnClickListener {
    public final BaseVersionCheckActivity activity;

    public ScoutStoreClickListener(BaseVersionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseVersionCheckActivity.openStoreLink(activity, "https://play.google.com/store/apps/details?id=com.pridanex.scout");
    }
}
