/*
 * Client side of a Binder interface: Stub.asInterface turns an IBinder into a ServiceInterface,
 * and Proxy turns each operation into one synchronous transact call. Every Proxy method follows
 * the same sequence: obtain two Parcels, write the descriptor token and then the arguments in a
 * fixed order, transact with a method-specific code, call readException, read any int reply, and
 * recycle both Parcels in finally. The interface declares nothing beyond IInterface, so callers
 * reach the operations through the Proxy type. The descriptor string and each transaction code
 * must match what the receiving service expects.
 */
package app.scout.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A reference of this type exposes only asBinder; the operations exist only on Stub.Proxy.
 */
public interface ServiceInterface extends IInterface {

    abstract class Stub extends Binder implements ServiceInterface
    {
        /**
         * Returns null for a null binder. When the binder is a same-process object whose local
         * interface is a ServiceInterface, that object comes back directly with no marshalling.
         * Otherwise a new Proxy is created on every call.
         */
        public static ServiceInterface asInterface(IBinder binder)
        {
            if (binder == null) { return null; }

            // For a binder from another process this returns null, which sends control to the
            // Proxy branch.
            IInterface server_if = binder.queryLocalInterface("com.sonimtech.spccservice.aidl.IServiceInterface");
            if ((server_if != null) && (server_if instanceof ServiceInterface)) { return (ServiceInterface) server_if; }

            return new Proxy(binder);
        }

        /**
         * Marshals every call onto the wrapped binder and keeps no other state.
         */
        public static class Proxy implements ServiceInterface
        {

            /**
             * Target of every transact call and the value asBinder returns; being public and
             * non-final, reassigning it redirects all later calls.
             */
            public IBinder binder;

            public Proxy(IBinder paramIBinder)
             {
              binder = paramIBinder;
             }

            /**
             * Sends the flag as int 1 or 0 under code 66 and treats any nonzero reply as true, so
             * a reply of 2 gives true and 0 gives false.
             */
            public boolean setFlagEnabled(boolean value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();

                try
                {
                    // The token goes first so the receiving side can check the descriptor before
                    // it reads the arguments; every method writes the same string.
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(value ? 1 : 0);
                    // Flag 0 makes a blocking call that returns once the reply Parcel is filled,
                    // which is why parcelout can be read right after.
                    this.binder.transact(66, parcelin, parcelout, 0);
                    // This must run before the result is read: it consumes the reply header and
                    // rethrows any exception the service reported, so the int read next is the
                    // actual return value.
                    parcelout.readException();
                    return parcelout.readInt() != 0;
                }
                finally
                {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws; neither may be used afterwards.
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Writes the status under code 127 and reads no result, so only an exception from the
             * service reaches the caller.
             */
            public void setScoutStatus(int status) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(status);
                    this.binder.transact(127, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Sends only the token under code 128 and returns the int from the reply.
             */
            public int getScoutStatus() throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    this.binder.transact(128, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Encodes the flag as int 1 or 0 under code 27; getScoutEnabled reads it back with
             * code 28.
             */
            public void setScoutEnabled(boolean value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(value ? 1 : 0);
                    this.binder.transact(27, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Same encoding as setFlagEnabled, under code 89; a nonzero reply means true.
             */
            public boolean setNotificationFlagEnabled(boolean value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(value ? 1 : 0);
                    this.binder.transact(89, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt() != 0;
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Sends only the token under code 117; setNotificationLedLevel uses code 116.
             */
            public int getNotificationLedLevel() throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    this.binder.transact(117, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Under code 29, the string is written first, followed by the three booleans as ints
             * in the order value1, value2, value3. The service reads them in that order, so
             * swapping two writes would silently swap the flags.
             */
            public void enableSentrify(String name, boolean value1, boolean value2, boolean value3) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeString(name);
                    parcelin.writeInt(value1 ? 1 : 0);
                    parcelin.writeInt(value2 ? 1 : 0);
                    parcelin.writeInt(value3 ? 1 : 0);
                    this.binder.transact(29, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Code 28 with no arguments; any nonzero reply int gives true.
             */
            public boolean getScoutEnabled() throws RemoteException
            {
                Parcel parcelin  = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    this.binder.transact(28, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt() != 0;
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Writes the name under code 133 and returns the int reply.
             */
            public int getNamedSettingValue(String name) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeString(name);
                    this.binder.transact(133, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Writes the name and then the value under code 132; a nonzero reply gives true.
             */
            public boolean setNamedSettingValue(String name, int value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeString(name);
                    parcelin.writeInt(value);
                    this.binder.transact(132, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt() != 0;
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Code 130. The result is assigned inside try and returned after finally, which gives
             * the same outcome as returning inside try. If anything throws, finally still recycles
             * both Parcels and nothing is returned.
             */
            public int readSecureSettingValue(String name) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                int result;
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeString(name);
                    this.binder.transact(130, parcelin, parcelout, 0);
                    parcelout.readException();
                    result = parcelout.readInt();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
                return result;
            }

            /**
             * Code 126 with no arguments; setBatteryBlinkLedState writes with code 125.
             */
            public int getBatteryBlinkLedState() throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                int result;
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    this.binder.transact(126, parcelin, parcelout, 0);
                    parcelout.readException();
                    result = parcelout.readInt();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
                return result;
            }

            public void setBatteryBlinkLedState(int state) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(state);
                    this.binder.transact(125, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Writes the name and then the value under code 129; a nonzero reply gives true.
             */
            public boolean writeSecureSettingValue(String name, int value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeString(name);
                    parcelin.writeInt(value);
                    this.binder.transact(129, parcelin, parcelout, 0);
                    parcelout.readException();
                    return parcelout.readInt() != 0;
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Writes the level under code 116 and reads no result.
             */
            public void setNotificationLedLevel(int value) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeInt(value);
                    this.binder.transact(116, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * The parameter binder shadows the field. writeStrongBinder sends the caller's
             * listener object, while this.binder is the service it is sent to, under code 20.
             */
            public void registerBinderListener(IBinder binder, String name) throws RemoteException
            {
                Parcel parcelin = Parcel.obtain();
                Parcel parcelout = Parcel.obtain();
                try
                {
                    parcelin.writeInterfaceToken("com.sonimtech.spccservice.aidl.IServiceInterface");
                    parcelin.writeStrongBinder(binder);
                    parcelin.writeString(name);
                    this.binder.transact(20, parcelin, parcelout, 0);
                    parcelout.readException();
                }
                finally
                {
                    parcelout.recycle();
                    parcelin.recycle();
                }
            }

            /**
             * Returns the wrapped binder rather than the Proxy, so the result can be passed back
             * into asInterface.
             */
            @Override
            public IBinder asBinder()
            {
                return this.binder;
            }
        }
    }
}
