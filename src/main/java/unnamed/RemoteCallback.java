/*
 * Binder interface for two one-way callbacks: one carries response bytes and the other an error
 * string. Stub is the receiving side: onTransact reads the parcel for each transaction code and
 * calls the matching abstract method. asInterface returns the local Stub when the binder lives in
 * the same process, and otherwise wraps the binder in Proxy2. Proxy2 writes each call into a
 * parcel and sends it, and if transact reports the call was not handled it passes the call to the
 * shared default implementation instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onDataReceived(byte[] response) throws RemoteException;

    void onErrorMessage(String error) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteCallback {
        /**
         * These codes match the ones onTransact dispatches on and the ones Proxy2 sends.
         */
        public static final int TRANSACTION_onDataReceived = 1;
        public static final int TRANSACTION_onErrorMessage = 2;
        private static short[] encodedChars = {8491, 8484, 8494, 8504, 8485, 8483, 8494, 8498, 8548, 8509, 8485, 8504, 8481, 8548, 8487, 8511, 8486, 8510, 8483, 8506, 8504, 8485, 8489, 8495, 8505, 8505, 8548, 8451, 8477, 8485, 8504, 8481, 8455, 8491, 8484, 8491, 8493, 8495, 8504, 8451, 8487, 8506, 8486, 8457, 8491, 8486, 8486, 8488, 8491, 8489, 8481, 2777, 2774, 2780, 2762, 2775, 2769, 2780, 2752, 2710, 2767, 2775, 2762, 2771, 2710, 2773, 2765, 2772, 2764, 2769, 2760, 2762, 2775, 2779, 2781, 2763, 2763, 2710, 2801, 2799, 2775, 2762, 2771, 2805, 2777, 2774, 2777, 2783, 2781, 2762, 2801, 2773, 2760, 2772, 2811, 2777, 2772, 2772, 2778, 2777, 2779, 2771, 2920, 2942, 2927, 2911, 2942, 2941, 2938, 2926, 2935, 2927, 2898, 2934, 2923, 2935, 2867, 2866, 2875, 2936, 2938, 2935, 2935, 2942, 2943, 2875, 2927, 2924, 2930, 2936, 2942, -7881, -7880, -7886, -7900, -7879, -7873, -7886, -7890, -7816, -7903, -7879, -7900, -7875, -7816, -7877, -7901, -7878, -7902, -7873, -7898, -7900, -7879, -7883, -7885, -7899, -7899, -7816, -7905, -7935, -7879, -7900, -7875, -7909, -7881, -7880, -7881, -7887, -7885, -7900, -7905, -7877, -7898, -7878, -7915, -7881, -7878, -7878, -7884, -7881, -7883, -7875, 9058, 9069, 9063, 9073, 9068, 9066, 9063, 9083, 9005, 9076, 9068, 9073, 9064, 9005, 9070, 9078, 9071, 9079, 9066, 9075, 9073, 9068, 9056, 9062, 9072, 9072, 9005, 9034, 9044, 9068, 9073, 9064, 9038, 9058, 9069, 9058, 9060, 9062, 9073, 9034, 9070, 9075, 9071, 9024, 9058, 9071, 9071, 9057, 9058, 9056, 9064};
        /**
         * Decoded once, when the class loads, from its own slice of the table.
         */
        public static String DESCRIPTOR = decodeString(182, 233, 8963);

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (key ^ encodedChars[start + i]);
            }
            return new String(chars);
        }

        public Stub() {
            // Registering this object lets queryLocalInterface in the same process hand it back
            // directly, without a proxy.
            attachInterface(this, decodeString(0, 51, 8522));
        }

        /**
         * Returns null for a null binder.
         */
        public static RemoteCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString(51, 102, 2744));
            // The instanceof check also rejects a local interface of some other type, which then
            // gets wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteCallback)) {
                return new Proxy2(iBinder);
            }
            return (RemoteCallback) queryLocalInterface;
        }

        public static RemoteCallback getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * The default can be set only once: any later call throws, even one with null, and passing
         * null while none is set returns false.
         */
        public static boolean setDefaultImpl(RemoteCallback remoteCallback) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException(decodeString(102, 131, 2843));
            } else if (remoteCallback != null) {
                Proxy2.sDefaultImpl = remoteCallback;
                return true;
            } else {
                return false;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString(131, 182, -7850);
            // Code 1 falls through to the data branch at the end of the method.
            if (code != 1) {
                if (code == 2) {
                    // enforceInterface checks the token written by the caller's
                    // writeInterfaceToken before any argument is read.
                    data.enforceInterface(descriptor);
                    onErrorMessage(data.readString());
                    return true;
                } else if (code != 1598968902) {
                    // Any other code is left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // Interface descriptor query
                    reply.writeString(descriptor);
                    return true;
                }
            }
            data.enforceInterface(descriptor);
            // Reads the array written by writeByteArray in Proxy2.onDataReceived.
            onDataReceived(data.createByteArray());
            return true;
        }

        public static class Proxy2 implements RemoteCallback {
            /**
             * Shared fallback, read through Stub.getDefaultImpl and set once through
             * Stub.setDefaultImpl.
             */
            public static RemoteCallback sDefaultImpl;
            private static short[] encodedChars = {3264, 3279, 3269, 3283, 3278, 3272, 3269, 3289, 3215, 3286, 3278, 3283, 3274, 3215, 3276, 3284, 3277, 3285, 3272, 3281, 3283, 3278, 3266, 3268, 3282, 3282, 3215, 3304, 3318, 3278, 3283, 3274, 3308, 3264, 3279, 3264, 3270, 3268, 3283, 3304, 3276, 3281, 3277, 3298, 3264, 3277, 3277, 3267, 3264, 3266, 3274, 9303, 9304, 9298, 9284, 9305, 9311, 9298, 9294, 9240, 9281, 9305, 9284, 9309, 9240, 9307, 9283, 9306, 9282, 9311, 9286, 9284, 9305, 9301, 9299, 9285, 9285, 9240, 9343, 9313, 9305, 9284, 9309, 9339, 9303, 9304, 9303, 9297, 9299, 9284, 9343, 9307, 9286, 9306, 9333, 9303, 9306, 9306, 9300, 9303, 9301, 9309, 9516, 9507, 9513, 9535, 9506, 9508, 9513, 9525, 9571, 9530, 9506, 9535, 9510, 9571, 9504, 9528, 9505, 9529, 9508, 9533, 9535, 9506, 9518, 9512, 9534, 9534, 9571, 9476, 9498, 9506, 9535, 9510, 9472, 9516, 9507, 9516, 9514, 9512, 9535, 9476, 9504, 9533, 9505, 9486, 9516, 9505, 9505, 9519, 9516, 9518, 9510};
            public IBinder remote;

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (key ^ encodedChars[start + i]);
                }
                return new String(chars);
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onErrorMessage(String error) throws RemoteException {
                // Parcels come from a pool, and the finally block returns this one even if
                // transact throws.
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString(0, 51, 3233));
                    parcel.writeString(error);
                    // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the caller does not
                    // wait for the other side.
                    if (!this.remote.transact(2, parcel, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onErrorMessage(error);
                    }
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public void onDataReceived(byte[] response) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString(51, 102, 9270));
                    parcel.writeByteArray(response);
                    if (!this.remote.transact(1, parcel, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDataReceived(response);
                    }
                } finally {
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return decodeString(102, 153, 9549);
            }
        }
    }

    /**
     * No-op implementation: its callbacks do nothing and asBinder returns null.
     */
    class DefaultImpl implements RemoteCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDataReceived(byte[] response) throws RemoteException {
        }

        @Override
        public void onErrorMessage(String error) throws RemoteException {
        }
    }
}
