/*
 * Forwards a name and three flags to the service's enableSentrify call, logging the arguments at
 * debug level first.
 */
package app.scout.sentrify;

import android.os.RemoteException;
import android.util.Log;
import app.scout.aidl.ServiceInterface;

public class SentrifyManager {
    public ServiceInterface service;

    public SentrifyManager(ServiceInterface service) { this.service = service; }

    public void enableSentrify(String value, boolean sentrifyMessage, boolean timeCheck, boolean autoActivation){
        try {
            Log.d("SPCCSentrify", "spcclib enable: " + value + " "+ sentrifyMessage + " "+ timeCheck + " "+ autoActivation);
            ((ServiceInterface.Stub.Proxy) service).enableSentrify(value,sentrifyMessage,timeCheck,autoActivation);
        } catch (RemoteException e) {
            // A RemoteException only prints a stack trace, so the caller gets no sign that the
            // call failed.
            e.printStackTrace();
        }
    }
}
