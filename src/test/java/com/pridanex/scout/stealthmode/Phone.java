/*
 * Gathers the helpers the tests share. These give access to the Robolectric Application and
 * install the two companion packages in the shadow package manager. They also take away the
 * write-settings app op and clear the app's statics. Profile reads and writes cast the
 * repository's DAO to StealthModeDaoImpl and go through LocalRepository.getInstance, so they use
 * the same singleton the app holds.
 */
package com.pridanex.scout.stealthmode;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import app.alrivex.service.ServiceManager;
import app.settings.StealthModeController;
import app.stealth.receiver.BaseStealthReceiver;
import app.stealthmode.store.StealthModeDaoImpl;
import com.pridanex.scout.stealthmode.repository.LocalRepository;
import spcc.standin.SpccHostShadow;
import spcc.standin.SpccServiceStandIn;
import stealthmode.database.StealthmodeConfigLoader;
import stealthmode.model.StealthmodeConfigEntity;

/** Test helpers: the phone's companion apps, the app's preferences, profiles and the SPCC stand-in. */
public final class Phone {
    private Phone() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs Scout and SPCC Service at the given version codes, as the phone has them. */
    public static void installCompanionApps(int scoutVersion, int spccVersion) {
        // Names come from the codes: 215 minus 200 gives 2.0.15, and 330 gives 3.3.0 from its
        // hundreds, tens and ones digits, after a fixed prefix. Only three-digit codes give one
        // digit per part.
        install("com.pridanex.scout", scoutVersion, "2.0." + (scoutVersion - 200));
        install("com.sonimtech.spcc", spccVersion, "SPCC Service " + spccVersion / 100 + "." + spccVersion / 10 % 10 + "." + spccVersion % 10);
    }

    public static void installCompanionApps() {
        // Codes 215 and 330 match the required 2.0.15 and 3.3.0 exactly.
        installCompanionApps(215, 330);
    }

    private static void install(String packageName, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        // Installs into Robolectric's shadow package manager, so lookups by package name see this
        // version code and version name.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Takes the write-settings grant away, as the user can on the system screen. */
    public static void denyWriteSettings() {
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Stores a profile row through the app's DAO. */
    public static void saveProfile(StealthmodeConfigEntity profile) {
        ((StealthModeDaoImpl) LocalRepository.getInstance(app()).getDao()).insertStealthMode(profile);
    }

    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the file is named by the app_name string, so reads and writes
        // here reach the preferences the app uses.
        return app().getSharedPreferences(app().getString(R.string.app_name), 0);
    }

    public static StealthmodeConfigEntity profile(int id) {
        // Returns null when no row has this id, as the tests expect for row 1 before stealth has
        // been turned on.
        return ((StealthModeDaoImpl) LocalRepository.getInstance(app()).getDao()).findStealthMode(id);
    }

    /**
     * The app keeps its database, loader, service connection and pending runnables in statics,
     * which outlive a test's Application; tests clear them after each run.
     */
    public static void reset() {
        // Nulling each singleton makes the next access build it again against the current test's
        // Application.
        LocalRepository.instance = null;
        StealthmodeConfigLoader.instance = null;
        ServiceManager.instance = null;
        StealthModeController.volumeRestorer = null;
        StealthModeController.toast = null;
        StealthModeController.wakeLock = null;
        BaseStealthReceiver.pressed = false;
    }

    public static SpccServiceStandIn spcc() {
        return SpccHostShadow.service();
    }
}
