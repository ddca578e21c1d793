/*
 * Drives the about screen under Robolectric. Each test builds a fresh activity through its
 * lifecycle and checks what it shows or what it starts. The companion apps are installed before
 * every test through Phone. The checks cover the version text and title, the up arrow on normal
 * and feature-phone models, both outcomes of the privacy link, and leaving the screen.
 */
package com.pridanex.scout.stealthmode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import com.pridanex.scout.stealthmode.view.AboutActivity;

public class AboutScreenTest extends PhoneTest {

    /**
     * Runs before each test; installCompanionApps with no arguments installs both packages at the
     * default codes 215 and 330.
     */
    @Before
    public void companionApps() {
        Phone.installCompanionApps();
    }

    private static AboutActivity open() {
        // setup() runs create, start, post-create, resume and visible, so the views and the action
        // bar are ready when the activity is returned.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsVersionAndAboutTitleWithUpArrowExceptOnFeaturePhones() {
        AboutActivity about = open();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals("About", about.getActionBar().getTitle());
        assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Changing the model before the second open gives that screen its feature-phone form,
        // which keeps the title but drops DISPLAY_HOME_AS_UP.
        ShadowBuild.setModel("XP5");
        ActionBar featurePhone = open().getActionBar();
        assertEquals("About", featurePhone.getTitle());
        assertEquals(0, featurePhone.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void privacyLinkOpensTheBrowserOrToastsWhenNoneCan() {
        // With activity checking on, starting an activity that nothing resolves throws instead of
        // being recorded, so the first click takes the toast path and leaves no started intent.
        shadowOf(Phone.app()).checkActivities(true);
        AboutActivity about = open();
        about.findViewById(R.id.privacy_link).performClick();
        // Idling lets any work the click posted run before the latest toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("No browser found to open the link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Phone.app()).getNextStartedActivity());

        // Registering a resolver for this exact VIEW intent lets the same click succeed; the
        // started intent must carry the same action and data URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacypolicy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(Phone.app().getPackageManager()).addResolveInfoForIntent(view, browser);
        about.findViewById(R.id.privacy_link).performClick();
        Intent started = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    @Test
    public void backKeyAndUpArrowLeaveTheScreen() {
        AboutActivity back = open();
        // Only the ACTION_DOWN of back is dispatched, and that alone must finish the screen.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());

        AboutActivity up = open();
        // android.R.id.home is the id the up arrow reports; the handler must return true to mark
        // the item as consumed and must also finish.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }
}
