/*
 * Forwards one notification flag to the remote service and returns the boolean the service
 * reports.
 */
package app.alrivex.service.lock;

import android.content.Context;
import android.os.RemoteException;

import app.scout.aidl.ServiceInterface;

public class LockManager {

    // Service

    public ServiceInterface service;

    public LockManager(ServiceInterface service, Context context) {
        this.service = service;
    }

    public boolean setNotificationFlagEnabled(boolean enabled) {
        try {
            // A RemoteException is swallowed and reported as false, the same result as a refusal
            // from the service.
            return ((ServiceInterface.Stub.Proxy)service).setNotificationFlagEnabled(enabled);
        } catch (RemoteException ignored) {
            return false;
        }
    }
}
