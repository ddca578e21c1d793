/*
 * Click handler for the second required-version label in the prerequisite dialog; it opens that
 * package's store page in the Play Store app through openStoreLink.
 */
package app.stealth.pin;

import android.view.View;

/**
 * Opens the SPCC Service store page on the device.
 */
public class SpccStoreClickListener implements View.OnClickListener {
    public final BaseVersionCheckActivity activity;

    public SpccStoreClickListener(BaseVersionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseVersionCheckActivity.openStoreLink(activity, "https://play.google.com/store/apps/details?id=com.sonimtech.spcc");
    }
}
