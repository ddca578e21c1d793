/*
 * Connects the app to a system service looked up by a fixed name and registers a Binder token with
 * it under the app's package name. It also creates helper objects that are built around that
 * service handle. The constructor binds once and then registers ServiceStateReceiver. Each
 * broadcast whose state is true calls bindService again, which replaces the service field.
 * createFeature reads that field at call time, so helpers created before a rebind keep the handle
 * they were given. getInstance stores the first instance it builds in a static field.
 */
package app.alrivex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.scout.aidl.ServiceInterface;
import app.scout.gen.GeneralManager;
import app.scout.media.MediaManager;
import app.scout.sentrify.SentrifyManager;
import app.scout.stubs.ce.ScoutStubCE;
import app.scout.stubs.cf.ScoutStubCF;
import app.scout.stubs.e.ScoutStubEB;
import app.scout.stubs.e.ScoutStubEA;
import app.scout.stubs.f.ScoutStubFA;
import app.scout.stubs.g.ScoutStubGA;
import app.alrivex.service.comm.audio.AudioCommManager;
import app.alrivex.service.comm.dnd.DndManager;
import app.alrivex.service.feature.AuxiliaryFeature;
import app.alrivex.service.feature.BaseFeature;
import app.alrivex.service.feature.ContextFeature;
import app.alrivex.service.lock.LockManager;

public class ServiceManager {
    // Constants

    public final IntentFilter filter = new IntentFilter("spcc_system_service_connection_state");
    // Instance

    public static ServiceManager instance = null;
    // Token passed to the service when registering

    public final Binder binder = new Binder();
    // Service Interface

    public ServiceInterface service;
    // Service State Receiver

    public final BroadcastReceiver receiver = new ServiceStateReceiver(this);
    // Context

    public final Context context;
    // Connected state

    public boolean connected = false;

    /**
     * Later calls ignore their context argument and return the object built by the first call.
     */
    public static ServiceManager getInstance(Context context) {
        if (instance == null)
            instance = new ServiceManager(context);
        return instance;
    }

    public ServiceManager(Context context) {
        this.context = context;
        Log.v("SPCC_Lib", "Loaded SPCC Lib. VersionName:3.3.2");
        // The receiver is registered even when this first lookup finds no service, so a later
        // connection broadcast still binds it.
        bindService();
        this.context.registerReceiver(receiver, filter);
    }

    /**
     * Maps type codes 1 to 15 to a new helper built from the current service field, and for most
     * codes the context as well. Any other code falls through the switch and returns null. If the
     * last bind left service null, each helper receives null.
     */
    public Object createFeature(int type) {
        Object object = null;
        switch (type) {
            case 1:
                object = new BaseFeature(service);
                break;
            case 2:
                object = new ScoutStubEA(service, context);
                break;
            case 3:
                object = new ScoutStubGA(service, context);
                break;
            case 4:
                object = new ScoutStubEB(service, context);
                break;
            case 5:
                object = new AuxiliaryFeature(service);
                break;
            case 6:
                object = new ContextFeature(service, context);
                break;
            case 7:
                object = new LockManager(service, context);
                break;
            case 8:
                object = new SentrifyManager(service);
                break;
            case 9:
                object = new ScoutStubCE(service, context);
                break;
            case 10:
                object = new AudioCommManager(service, context);
                break;
            case 11:
                object = new DndManager(service, context);
                break;
            case 12:
                object = new GeneralManager(service, context);
                break;
            case 13:
                object = new MediaManager(service, context);
                break;
            case 14:
                object = new ScoutStubCF(service, context);
                break;
            case 15:
                object = new ScoutStubFA(service, context);
                break;
        }
        return object;
    }

    /**
     * The service field is reassigned on every call, even when the lookup finds nothing. In that
     * case the generated asInterface returns null, and the following call fails inside the try.
     * The registration casts to the generated Proxy class, so it works only for a binder from
     * another process. If the cast or the remote call throws, service keeps its new value but no
     * token is registered. If getSystemService itself throws, the previous value stays. Every
     * exception is printed and swallowed.
     */
    public final void bindService() {
        try {
            // Try obtaining service from context

            service = ServiceInterface.Stub.asInterface((IBinder) context.getSystemService("spccsystemservice"));
            ((ServiceInterface.Stub.Proxy) service).registerBinderListener(binder, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
