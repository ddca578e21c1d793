package com.pridanex.scout.stealthmode.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stealth.pin.BaseVersionCheckActivity;
import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.R;

public class AboutActivity extends BaseVersionCheckActivity {

    public final String logTag = AboutActivity.class.getSimpleName();

    /**
     * Method is called from layout of this activity
     *
     * @param view Privacy link view
     */
    public void openPrivacyLink(View view) {
        /*
        This will enable user to load the privacy policy url in browser
         */
        // If no installed app can handle ACTION_VIEW for this URL, startActivity throws
        // ActivityNotFoundException. The catch logs and shows the same no-browser string instead
        // of letting the activity crash.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://company.example/privacypolicy"));
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            StealthModeController.LOGV(logTag, getResources().getString(R.string.no_browser_support_text));
            StealthModeController.showToast(context, getResources().getString(R.string.no_browser_support_text));
        }
    }

    /**
     * View binding method.
     */
    public void bindViews() {
        LinearLayout parentLayout = findViewById(R.id.activity_about_parent_layout);
        TextView appVersion = findViewById(R.id.app_version);
        TextView privacyLink = findViewById(R.id.privacy_link);

        // Put focus on the parent layout.
        parentLayout.requestFocus();

        String versionLabel = getResources().getString(R.string.version);
        appVersion.setText(versionLabel + StealthModeController.getVersionName(context, context.getPackageName()));

        // findViewById returns null when the layout has no view with this id, so the movement
        // method is set only if the view exists. LinkMovementMethod makes links in the text
        // respond to taps and key navigation.
        if (privacyLink != null) {
            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before bindViews. The findViewById calls there return null until
        // the layout is inflated.
        setContentView(R.layout.activity_about);
        bindViews();

        // grab action bar from parent activity.
        a.c.d.a.a_2 actionBar = i();
        // The result may be null, so the title label is set only when it exists.
        if (actionBar != null) {
            StealthModeController.setStealthLabel(actionBar, getString(R.string.about));
        }
    }

    /**
     * Called when a key was pressed down and not handled by any of the views
     * inside of the activity.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return If you handled the event, return true. If you want to allow the
     * event to be handled by the next receiver, return false.
     * @see KeyEvent#KEYCODE_BACK
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handle Back key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pop back stack. The key is consumed, or the key-up would press back a second time.
            this.onBackPressed();
            return true;
        }
        // Fall back to default key handling
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle "Home" Button press from Title bar
        switch (item.getItemId()) {
            // The Home (up) button acts as Back and returns true to consume the event. Any other
            // item is logged and passed to super.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        StealthModeController.LOGI(logTag, "onOptionsItemSelected default case");

        return super.onOptionsItemSelected(item);
    }
}
