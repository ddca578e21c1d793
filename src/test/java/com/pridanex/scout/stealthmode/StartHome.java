/*
 * Opens HomeActivity once and prints its title, the stealth switch state and each of the profile,
 * settings and about rows, marking disabled rows. Nothing is asserted: the console output is the
 * result.
 */
package com.pridanex.scout.stealthmode;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.pridanex.scout.stealthmode.view.HomeActivity;

/**
 * The start: the Application has started on a phone with the SPCC service stand-in and the
 * write-settings grant; with both companion apps at their minimum versions, HomeActivity opens and
 * what it shows is printed. Run by the README's start command, not by the test suite.
 */
public class StartHome extends PhoneTest {

    @Test
    public void openHomeScreen() {
        Phone.installCompanionApps();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("=== " + home.getTitle() + " ===");
        System.out.println("Stealth mode switch: " + (home.binding.stealthSwitch.isChecked() ? "ON" : "OFF"));
        for (LinearLayout row : new LinearLayout[]{home.binding.profileLayout, home.binding.settingsLayout, home.binding.aboutLayout}) {
            // A row's label is taken from its first child, so this cast fails if a row's layout
            // starts with any other view.
            System.out.println("Row: " + ((TextView) row.getChildAt(0)).getText() + (row.isEnabled() ? "" : " (disabled)"));
        }
    }
}
