/*
 * Reads and writes a status value on the remote service through the generated proxy, logging any
 * RemoteException.
 */
package app.alrivex.service.comm.dnd;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.scout.aidl.ServiceInterface;

public class DndManager {
    public DndManager(ServiceInterface service, Context context) {
        this.service = service;
    }
    public ServiceInterface service;

    public int getDndModeState() {
        try {
            // A RemoteException makes this return 0, which looks the same as a real state of 0.
            return ((ServiceInterface.Stub.Proxy)service).getScoutStatus();
        } catch (RemoteException e) {
            Log.e("SPCCScoutCommManager", " : getDNDModeState : " + e.getMessage());
            return 0;
        }
    }

    public void setDndMode(int status) {
        try {
            ((ServiceInterface.Stub.Proxy)service).setScoutStatus(status);
        } catch (RemoteException e) {
            Log.e("SPCCScoutCommManager", " : setDNDMode : " + e.getMessage());
        }

    }
}
