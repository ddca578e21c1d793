/*
 * Checks at creation whether two companion packages are installed at or above fixed version codes
 * and, if either is not, blocks the screen with a dialog that cannot be cancelled. onCreate fills
 * the shared prefs, editor and context fields and installs a crash handler. It then reads each
 * package's version code and name through StealthModeController and either sets versionsOk or
 * picks a dialog by device model. showPrerequisiteDialog sets found against required versions,
 * shows failing rows in red and makes the required labels open the store through launchPlayStore.
 * showFeaturePhoneDialog shows a fixed message, and the OK button of each dialog finishes the
 * activity.
 */
package app.stealth.pin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.settings.CrashRestartHandler;
import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.R;

/**
 * Base activity.
 * Validates that required companion apps (Scout, SPCC Service) are installed
 * at the minimum version required to run the app.
 */
public abstract class BaseVersionCheckActivity extends a.c.d.a.j {

    /**
     * Null until onCreate has run; the editor is made once there and reused for every later write.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;

    /**
     * Static, so every instance shares these names and keeps the value from the last onCreate that
     * found the package; they stay empty if it was never found.
     */
    public static String scoutVersion = "";
    public static String spccVersion = "";

    /**
     * Set on every onCreate; showPrerequisiteDialog uses them to choose between the found version
     * and NA.
     */
    public boolean scoutInstalled;
    public boolean spccInstalled;
    /**
     * Only ever set to true here, when both packages pass; otherwise it keeps its earlier value,
     * false by default.
     */
    public boolean versionsOk;

    /**
     * Stay 0 when the package is missing, which is below both thresholds.
     */
    public int scoutVersionCode = 0;
    public int spccVersionCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = StealthModeController.getPrefs(context);
        editor = prefs.edit();

        // Replaces the process-wide default handler for uncaught exceptions with one bound to this
        // activity; each new onCreate installs a fresh one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));

        if (StealthModeController.isPackageInstalled(context, "com.pridanex.scout")) {
            scoutInstalled = true;
            scoutVersionCode = StealthModeController.getVersionCode(context, "com.pridanex.scout");
            scoutVersion = StealthModeController.getVersionName(context, "com.pridanex.scout");
        } else {
            scoutInstalled = false;
        }

        if (StealthModeController.isPackageInstalled(context, "com.sonimtech.spcc")) {
            spccInstalled = true;
            spccVersionCode = StealthModeController.getVersionCode(context, "com.sonimtech.spcc");
            spccVersion = StealthModeController.getVersionName(context, "com.sonimtech.spcc");
        } else {
            spccInstalled = false;
        }

        if (scoutInstalled && spccInstalled) {
            // Both thresholds must pass: for example, codes 215 and 329 fail on the second and
            // fall through to a dialog. The same dialog choice is made when either package is
            // missing.
            if (scoutVersionCode >= 215 && spccVersionCode >= 330) {
                versionsOk = true;
            } else if (Build.MODEL.contains("XP5") || Build.MODEL.contains("XP3")) {
                showFeaturePhoneDialog();
            } else {
                showPrerequisiteDialog();
            }
        } else {
            if (Build.MODEL.contains("XP5") || Build.MODEL.contains("XP3")) {
                showFeaturePhoneDialog();
            } else {
                showPrerequisiteDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the mirror image of the slide that openScreen uses.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Opens a store link in the Play Store app.
     */
    public static void openStoreLink(BaseVersionCheckActivity activity, String uri) {
        // Static entry point used by the two store click listeners; it only forwards to
        // launchPlayStore on the given activity.
        activity.launchPlayStore(uri);
    }

    /**
     * Start a new activity with a slide-in-right transition.
     */
    public void openScreen(Class screen) {
        // Uses the context field, so it must be called after onCreate has set it.
        startActivity(new Intent(context, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void launchPlayStore(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // Restricting the intent to the Play Store package makes the store web address open in
        // that app rather than in a browser.
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    public final void showPrerequisiteDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.prerequisite_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        TextView scoutRequiredVersion = view.findViewById(R.id.scout_req_version);
        TextView scoutFoundVersion = view.findViewById(R.id.scout_found_version);

        TextView spccRequiredVersion = view.findViewById(R.id.spcc_req_version);
        TextView spccFoundVersion = view.findViewById(R.id.spcc_found_version);

        scoutRequiredVersion.setMovementMethod(LinkMovementMethod.getInstance());
        spccRequiredVersion.setMovementMethod(LinkMovementMethod.getInstance());

        // The required-version labels double as store links: each one gets a click listener that
        // opens the matching store page.
        scoutRequiredVersion.setOnClickListener(new ScoutStoreClickListener(this));
        spccRequiredVersion.setOnClickListener(new SpccStoreClickListener(this));

        // A passing package shows its found version plainly. A failing one colours both labels red
        // and underlines the required label to mark it as the update link. A missing package shows
        // NA as found.
        if (scoutInstalled) {
            if (scoutVersionCode >= 215) {
                scoutFoundVersion.setText(scoutVersion);
                scoutRequiredVersion.setText("2.0.15");
            } else {
                scoutRequiredVersion.setText("2.0.15");
                scoutRequiredVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
                scoutRequiredVersion.setPaintFlags(scoutRequiredVersion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                scoutFoundVersion.setText(scoutVersion);
                scoutFoundVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
            }
        } else {
            scoutFoundVersion.setText("NA");
            scoutRequiredVersion.setText("2.0.15");
            scoutRequiredVersion.setPaintFlags(scoutRequiredVersion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            scoutRequiredVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
            scoutFoundVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
        }

        if (spccInstalled) {
            // Every occurrence of the fixed label in replaceAll is removed and the rest is
            // trimmed, so a name made of that label, a space and 3.3.0 is shown as 3.3.0.
            String formatSpccName = spccVersion.replaceAll("SPCC Service", "");
            if (spccVersionCode >= 330) {
                spccFoundVersion.setText(formatSpccName.trim());
                spccRequiredVersion.setText("3.3.0");
            } else {
                spccRequiredVersion.setText("3.3.0");
                spccRequiredVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
                spccRequiredVersion.setPaintFlags(spccRequiredVersion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                spccFoundVersion.setText(formatSpccName.trim());
                spccFoundVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
            }
        } else {
            spccRequiredVersion.setText("3.3.0");
            spccRequiredVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
            spccRequiredVersion.setPaintFlags(spccRequiredVersion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            spccFoundVersion.setText("NA");
            spccFoundVersion.setTextColor(getResources().getColor(android.R.color.holo_red_dark, getTheme()));
        }

        // Not cancelable, so back and outside taps do nothing; the only way out is OK, which
        // finishes the activity.
        builder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new CloseDialogClickListener(this));

        AlertDialog updateVersion = builder.create();
        // The button colour is set on show because getButton returns null until the dialog has
        // been created.
        updateVersion.setOnShowListener(new VersionDialogShowListener(this, updateVersion));
        updateVersion.show();
    }

    public final void showFeaturePhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.app_updater_message_for_feature_phones));
        // Also not cancelable; OK finishes the activity through CloseAppClickListener.
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok),
                new CloseAppClickListener(this));
        AlertDialog show = builder.create();
        show.setOnShowListener(new VersionDialogColorListener(this, show));
        show.show();
    }
}
