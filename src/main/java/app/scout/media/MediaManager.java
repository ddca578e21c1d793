/*
 * Reads and writes a named sound setting through the Proxy's readSecureSettingValue and
 * writeSecureSettingValue calls. Any RemoteException is logged, and 0 or false is returned
 * instead.
 */
package app.scout.media;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import app.scout.aidl.ServiceInterface;

public class MediaManager {
    public ServiceInterface service;

    public MediaManager(ServiceInterface service, Context context) { this.service = service; }

    /**
     * Returns 0 both for a stored 0 and for a failed call.
     */
    public int getDeviceOtherSound(String name){
        int sound = 0;
        try {
            sound = ((ServiceInterface.Stub.Proxy) service).readSecureSettingValue(name);
        } catch (RemoteException e) {
            Log.e("SPCCScoutMediaManager", " : getDeviceOtherSound : " + e.getMessage());
        }
        return sound;
    }

    public boolean setDeviceOtherSound(String name, int value){
        boolean ret = false;
        try {
            ret = ((ServiceInterface.Stub.Proxy) service).writeSecureSettingValue(name,value);
        } catch (RemoteException e) {
            Log.e("SPCCScoutMediaManager", " : setDeviceOtherSound : " + e.getMessage());
        }
        return ret;
    }
}
