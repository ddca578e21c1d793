/*
 * Wraps the service Proxy in methods that turn a RemoteException into a log entry and a default
 * result of 0, false or nothing. Each method casts the stored service to
 * ServiceInterface.Stub.Proxy, because the interface type declares none of these operations.
 */
package app.scout.gen;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import app.scout.aidl.ServiceInterface;

public class GeneralManager {
    /**
     * Every method casts this to Proxy, so any other ServiceInterface, including a same-process
     * object from asInterface, throws ClassCastException on the first call.
     */
    public ServiceInterface service;

    public GeneralManager(ServiceInterface service, Context context) { this.service = service; }

    public int getBatteryBlinkLedState(){
        int ledState = 0;
        // Only RemoteException is caught; runtime exceptions rethrown by readException propagate
        // to the caller.
        try {
            ledState = ((ServiceInterface.Stub.Proxy) service).getBatteryBlinkLedState();
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : getBatteryBlinkLEDState : " + e.getMessage());
        }
        return ledState;
    }

    /**
     * Reads through getNamedSettingValue (code 133). A result of 0 means either a stored 0 or a
     * failed call, because the catch leaves the initial value.
     */
    public int readSecureSettingValue(String name){
        int value = 0;
        try {
            value = ((ServiceInterface.Stub.Proxy) service).getNamedSettingValue(name);
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : readSecureSettingValue : " + e.getMessage());
        }
        return value;
    }

    public void setBatteryBlinkLedState(int value){
        try {
            ((ServiceInterface.Stub.Proxy) service).setBatteryBlinkLedState(value);
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : setBatteryBlinkLEDState : " + e.getMessage());
        }
    }

    /**
     * Writes through setNamedSettingValue; false means either that the service replied 0 or that
     * the call failed.
     */
    public boolean writeSecureSettingValue(String name, int value){
        boolean ret = false;
        try {
            ret = ((ServiceInterface.Stub.Proxy) service).setNamedSettingValue(name,value);
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : writeSecureSettingValue : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Reads through getNotificationLedLevel and returns 0 on failure.
     */
    public int getNotificationLedState(){
        int ledState = 0;
        try {
            ledState = ((ServiceInterface.Stub.Proxy) service).getNotificationLedLevel();
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : getNotificationLEDState : " + e.getMessage());
        }
        return ledState;
    }

    public void setNotificationLedState(int value){
        try {
            ((ServiceInterface.Stub.Proxy) service).setNotificationLedLevel(value);
        } catch (RemoteException e) {
            Log.e("SPCCScoutGenManager", " : setNotificationLEDState : " + e.getMessage());
        }
    }
}
