/*
 * Process-wide setup for the app. On start it builds the shared config loader and its helpers as
 * lazily created singletons. If no config row with id 0 exists, it seeds one from the row with id
 * 2, then asks the remote service obtained through ServiceManager to turn on its scout flag.
 * setServiceEnabled and enableSpccService both reach that service through the same feature object
 * and call its binder proxy directly. Remote failures are only printed, while SecurityException is
 * rethrown for callers such as onCreate to handle.
 */
package com.pridanex.scout.stealthmode;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.alrivex.service.ServiceManager;
import app.scout.aidl.ServiceInterface;
import app.scout.sentrify.SentrifyManager;
import app.stealthmode.store.StealthModeDaoImpl;
import stealthmode.database.StealthmodeConfigLoader;
import stealthmode.database.StealthmodeRepositoryHolder;
import stealthmode.model.StealthmodeConfigEntity;
import app.settings.StealthModeController;

import com.pridanex.scout.stealthmode.repository.LocalRepository;

public class StealthModeApplication extends Application {

    public static String className=StealthModeApplication.class.getName();
    /**
     * Set in onCreate after the data manager exists, and null before then.
     */
    public static StealthModeApplication instance;

    public void setServiceEnabled(Context context, boolean enabled) {
        try {
            ServiceManager scoutManager = ServiceManager.getInstance(context);
            if(scoutManager != null) {
                SentrifyManager sentrifyManager =(SentrifyManager) scoutManager.createFeature(8);
                if(sentrifyManager != null) {
                    try {
                        ((ServiceInterface.Stub.Proxy) sentrifyManager.service).setFlagEnabled(enabled);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (SecurityException s){
            throw new SecurityException();
        }
    }

    /**
     * Creates the shared holder on the first call and returns the same object afterwards;
     * getDataManager depends on it.
     */
    public StealthmodeRepositoryHolder getPreferenceHelper() {
        if (StealthmodeRepositoryHolder.instance == null) {
            StealthmodeRepositoryHolder.instance = new StealthmodeRepositoryHolder();
        }
        return StealthmodeRepositoryHolder.instance;

    }
    /**
     * The repository and holder are passed only when the loader is first built; later calls return
     * the existing loader unchanged.
     */
    public StealthmodeConfigLoader getDataManager() {
        LocalRepository repository = getLocalRepository();
        StealthmodeRepositoryHolder preferenceHelper = getPreferenceHelper();
        if (StealthmodeConfigLoader.instance == null) {
            StealthmodeConfigLoader.instance = new StealthmodeConfigLoader(repository, preferenceHelper);
        }
        return StealthmodeConfigLoader.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the singletons before instance is published; the returned loader is discarded
        // here.
        getDataManager();
        instance = this;
        // Row 0 is the working config. When it is absent, defaults are applied and row 2 is
        // loaded, given id 0 and inserted, so later loadConfig(0) calls here and in the provider
        // find it.
        if (getDataManager().loadConfig(0) == null) {
            LocalRepository.getInstance(this).applyDefaultSettings();
            LocalRepository.getInstance(this).applyDefaultSharedPref();
            StealthmodeConfigEntity config = getDataManager().loadConfig(2);
            config.configId = 0;
            ((StealthModeDaoImpl) LocalRepository.getInstance(this).getDao()).insertStealthMode(config);
        }
        try {
            // A SecurityException from the service setup is logged rather than allowed to stop
            // application start.
            enableSpccService(this);
        } catch (SecurityException s) {
            StealthModeController.LOGV(className,"SPCC Library security failure");
        }

    }

    public final void enableSpccService(Application stealthModeApplication) {
        try {
            ServiceManager scoutManager = ServiceManager.getInstance(stealthModeApplication);
            if (scoutManager != null) {
                SentrifyManager sentrifyManager = (SentrifyManager) scoutManager.createFeature(8);
                if (sentrifyManager != null) {
                    // Stays false if the remote read throws, so a failed read leads to an attempt
                    // to enable the flag.
                    boolean serviceState = false;
                    try {
                        serviceState = ((ServiceInterface.Stub.Proxy) sentrifyManager.service).getScoutEnabled();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (!serviceState) {
                        Log.d("SPCCSentrify", "spcclib enableService = " + true);
                        try {
                            ((ServiceInterface.Stub.Proxy) sentrifyManager.service).setScoutEnabled(true);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        StealthModeController.LOGI(className,"restartAppOnCrash: spccSentrify already enabled");
                    }
                    // Runs whether or not the flag was already on.
                    sentrifyManager.enableSentrify("com.pridanex.scout.stealthmode", false, false,true);
                }
            }
        }catch (SecurityException s){
            throw new SecurityException();
        }
    }
    public LocalRepository getLocalRepository() {
        return LocalRepository.getInstance(this);
    }
}
