// Stand-in for the phone's SPCC system service ("spccsystemservice"), which this machine lacks.
// A plain Binder with no local interface, so the app's Proxy marshals every call; it answers
// the transaction codes the Proxy sends from state kept in public fields tests can read.
package spcc.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpccServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.sonimtech.spccservice.aidl.IServiceInterface";

    public IBinder listener;
    public String registeredPackage;
    public boolean scoutEnabled, flagEnabled, lockFlag;
    public int dndStatus = 1; // 1 = normal ringer
    public int notificationLed, batteryLed;
    public final Map<String, Integer> secureSettings = new HashMap<>();
    public final Map<String, Integer> namedSettings = new HashMap<>();
    public final List<String> sentrifyPackages = new ArrayList<>();
    // Flags of the last enableSentrify call.
    public boolean sentrifyMessage, sentrifyTimeCheck, sentrifyAutoActivation;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 20: case 27: case 28: case 29: case 66: case 89: case 116: case 117:
            case 125: case 126: case 127: case 128: case 129: case 130: case 132: case 133:
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        switch (code) {
            case 20: listener = data.readStrongBinder(); registeredPackage = data.readString(); break;
            case 27: scoutEnabled = data.readInt() != 0; break;
            case 28: reply.writeInt(scoutEnabled ? 1 : 0); break;
            case 29:
                sentrifyPackages.add(data.readString());
                sentrifyMessage = data.readInt() != 0;
                sentrifyTimeCheck = data.readInt() != 0;
                sentrifyAutoActivation = data.readInt() != 0;
                break;
            case 66: flagEnabled = data.readInt() != 0; reply.writeInt(1); break;
            case 89: lockFlag = data.readInt() != 0; reply.writeInt(1); break;
            case 116: notificationLed = data.readInt(); break;
            case 117: reply.writeInt(notificationLed); break;
            case 125: batteryLed = data.readInt(); break;
            case 126: reply.writeInt(batteryLed); break;
            case 127: dndStatus = data.readInt(); break;
            case 128: reply.writeInt(dndStatus); break;
            case 129: put(secureSettings, data); reply.writeInt(1); break;
            case 130: reply.writeInt(secureSettings.getOrDefault(data.readString(), 0)); break;
            case 132: put(namedSettings, data); reply.writeInt(1); break;
            case 133: reply.writeInt(namedSettings.getOrDefault(data.readString(), 0)); break;
        }
        return true;
    }

    private static void put(Map<String, Integer> settings, Parcel data) {
        String name = data.readString();
        settings.put(name, data.readInt());
    }
}
