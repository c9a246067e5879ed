/*
 * Defines a one-method Binder callback that reports a boolean status across processes. The stub
 * side decodes transaction 1 into onStatusChanged and writes an empty success reply; the proxy
 * side packs the flag as an int, sends it synchronously and rethrows any exception the remote
 * reported. asInterface picks between a same-process object and a new proxy for a given IBinder.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StatusListener extends IInterface {

    /**
     * Subclasses supply onStatusChanged; onTransact turns incoming parcels into calls on it.
     */
    abstract class StatusListenerStub extends Binder implements StatusListener {

        private static short[] encryptedStrings = {
                7139, 7151, 7149, 7086, 7153, 7145, 7161, 7157, 7147, 7142, 7086, 7137, 7150, 7140, 7154, 7151, 7145,
                7140, 7086, 7141, 7160, 7156, 7141, 7150, 7155, 7145, 7151, 7150, 7086, 7155, 7141, 7154, 7158, 7145,
                7139, 7141, 7147, 7141, 7141, 7152, 7141, 7154, 7086, 7155, 7141, 7154, 7158, 7145, 7139, 7141, 7086,
                7145, 7152, 7139, 7086, 7156, 7160, 7086, 7113, 7120, 7107, 7110, 7157, 7150, 7139, 7106, -9342, -9330,
                -9332, -9265, -9328, -9336, -9320, -9324, -9334, -9337, -9265, -9344, -9329, -9339, -9325, -9330, -9336,
                -9339, -9265, -9340, -9319, -9323, -9340, -9329, -9326, -9336, -9330, -9329, -9265, -9326, -9340, -9325,
                -9321, -9336, -9342, -9340, -9334, -9340, -9340, -9327, -9340, -9325, -9265, -9326, -9340, -9325, -9321,
                -9336, -9342, -9340, -9265, -9336, -9327, -9342, -9265, -9323, -9319, -9265, -9304, -9295, -9310, -9305,
                -9324, -9329, -9342, -9309
        };

        /**
         * Returns the static proxy field, null unless assigned elsewhere; proxies fall back to it
         * only when transact reports false.
         */
        public static StatusListener getDefaultImpl() {
            return StatusListenerProxy.defaultImpl;
        }

        /**
         * A null binder yields null, a binder whose local interface is a StatusListener is
         * returned as is with no parceling, and anything else is wrapped in a new proxy.
         */
        public static StatusListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface = iBinder.queryLocalInterface(decryptString(0, 66, 7040));

            if (localInterface != null && localInterface instanceof StatusListener) {
                return (StatusListener) localInterface;
            }

            return new StatusListenerProxy(iBinder);
        }

        private static String decryptString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encryptedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Rebuilt from the table on each call; enforceInterface requires the caller's
            // interface token to equal it.
            final String DESCRIPTOR = decryptString(66, 132, -9247);

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);

                    // Any non-zero int counts as true, matching the 1 or 0 the proxy writes.
                    boolean status = data.readInt() != 0;

                    this.onStatusChanged(status);

                    // Marks the reply as successful so the proxy's readException returns normally.
                    reply.writeNoException();

                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class StatusListenerProxy implements StatusListener {

            private static short[] encryptedStrings = {
                    3204, 3208, 3210, 3273, 3222, 3214, 3230, 3218, 3212, 3201, 3273, 3206, 3209, 3203, 3221, 3208, 3214,
                    3203, 3273, 3202, 3231, 3219, 3202, 3209, 3220, 3214, 3208, 3209, 3273, 3220, 3202, 3221, 3217, 3214,
                    3204, 3202, 3212, 3202, 3202, 3223, 3202, 3221, 3273, 3220, 3202, 3221, 3217, 3214, 3204, 3202,
                    3273, 3214, 3223, 3204, 3273, 3219, 3231, 3273, 3246, 3255, 3236, 3233, 3218, 3209, 3204, 3237
            };

            /**
             * Public and mutable: one fallback target shared by all proxies.
             */
            public static StatusListener defaultImpl;
            private IBinder remote;

            public StatusListenerProxy(IBinder iBinder) {
                remote = iBinder;
            }

            private static String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encryptedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void onStatusChanged(boolean status) throws RemoteException {
                Parcel data = Parcel.obtain();
                // A reply parcel is needed because this call waits for the remote to finish,
                // unlike the one-way EnvelopeService calls.
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decryptString(0, 66, 3303));
                    data.writeInt(status ? 1 : 0);

                    // Flag 0 makes the call synchronous; if transact reports false and a default
                    // implementation exists, the call is repeated on it locally instead.
                    if (!remote.transact(1, data, reply, 0)
                            && StatusListenerStub.getDefaultImpl() != null) {
                        StatusListener.StatusListenerStub.getDefaultImpl().onStatusChanged(status);
                    } else {
                        // Rethrows an exception written by the remote side, otherwise consumes the
                        // success marker.
                        reply.readException();
                    }
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }

    void onStatusChanged(boolean status) throws RemoteException;
}
