/*
 * Defines a Binder interface with five one-way calls: open and close carry a ServiceMessage, a
 * BinderHolder and a PingService callback; post carries an action, a destination and a
 * ContentEnvelope; sendEnvelope and receiveEnvelope carry an envelope and a StatusListener. On the
 * calling side EnvelopeServiceProxy writes an interface token and the arguments into a Parcel and
 * transacts with a fixed code from 1 to 5. On the receiving side EnvelopeServiceStub.onTransact
 * checks the token, reads the arguments back in the same order and dispatches to the matching
 * abstract method. Each nullable Parcelable argument is preceded by an int flag, 1 when present
 * and 0 when null.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EnvelopeService extends IInterface {

    /**
     * Receiving side: subclasses implement the five methods, and onTransact routes each
     * transaction code to them.
     */
    abstract class EnvelopeServiceStub extends Binder implements EnvelopeService {

        private static short[] encryptedStrings = {
                2594, 2606, 2604, 2671, 2608, 2600, 2616, 2612, 2602, 2599, 2671, 2592, 2607, 2597, 2611, 2606, 2600,
                2597, 2671, 2596, 2617, 2613, 2596, 2607, 2610, 2600, 2606, 2607, 2671, 2610, 2596, 2611, 2615, 2600,
                2594, 2596, 2602, 2596, 2596, 2609, 2596, 2611, 2671, 2610, 2596, 2611, 2615, 2600, 2594, 2596, 2671,
                2600, 2609, 2594, 2671, 2613, 2617, 2671, 2568, 2577, 2562, 2578, 2596, 2611, 2615, 2596, 2611, 5760,
                5772, 5774, 5837, 5778, 5770, 5786, 5782, 5768, 5765, 5837, 5762, 5773, 5767, 5777, 5772, 5770, 5767,
                5837, 5766, 5787, 5783, 5766, 5773, 5776, 5770, 5772, 5773, 5837, 5776, 5766, 5777, 5781, 5770, 5760,
                5766, 5768, 5766, 5766, 5779, 5766, 5777, 5837, 5776, 5766, 5777, 5781, 5770, 5760, 5766, 5837, 5770,
                5779, 5760, 5837, 5783, 5787, 5837, 5802, 5811, 5792, 5808, 5766, 5777, 5781, 5766, 5777, -13838,
                -13826, -13828, -13889, -13856, -13832, -13848, -13852, -13830, -13833, -13889, -13840, -13825, -13835,
                -13853, -13826, -13832, -13835, -13889, -13836, -13847, -13851, -13836, -13825, -13854, -13832, -13826,
                -13825, -13889, -13854, -13836, -13853, -13849, -13832, -13838, -13836, -13830, -13836, -13836, -13855,
                -13836, -13853, -13889, -13854, -13836, -13853, -13849, -13832, -13838, -13836, -13889, -13832, -13855,
                -13838, -13889, -13851, -13847, -13889, -13864, -13887, -13870, -13886, -13836, -13853, -13849, -13836,
                -13853
        };

        /**
         * Each char is the table entry at start + i XORed with key and truncated to 16 bits; the
         * range 0..67 gives a 67-char string.
         */
        private static String decryptString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encryptedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        public EnvelopeServiceStub() {
            // Registers this object as its own local interface under a descriptor built from the
            // table, so queryLocalInterface with that same string returns it within this process.
            attachInterface(this, decryptString(0, 67, 2625));
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process
         * and implements EnvelopeService, and otherwise a new proxy that parcels every call.
         */
        public static EnvelopeService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface = iBinder.queryLocalInterface(decryptString(67, 134, 5859));

            if (localInterface != null && localInterface instanceof EnvelopeService) {
                return (EnvelopeService) localInterface;
            }

            return new EnvelopeService.EnvelopeServiceStub.EnvelopeServiceProxy(iBinder);
        }

        /**
         * Reads the static field on the proxy class; nothing shown here assigns it, so it is null
         * unless set elsewhere.
         */
        public static EnvelopeService getDefaultImpl() {
            return EnvelopeServiceProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so passing it across a process hands over this
            // object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Rebuilt from the table on every transaction; each numbered case compares it with the
            // caller's token through enforceInterface, which throws on a mismatch.
            final String DESCRIPTOR = decryptString(134, 201, -13935);

            switch (code) {
                // Answers the framework's descriptor query with the same string used for the token
                // checks.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Mirrors EnvelopeServiceProxy.open: presence int and message, presence int and
                // holder, then the callback binder. Nothing is written to reply because the proxy
                // sends this code one-way with no reply parcel.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);

                    ServiceMessage serviceMessage = data.readInt() != 0
                            ? ServiceMessage.CREATOR.createFromParcel(data)
                            : null;
                    BinderHolder binderHolder = data.readInt() != 0 ? BinderHolder.CREATOR.createFromParcel(data) : null;
                    // A null binder gives a null PingService; a binder from this process comes
                    // back as the original object.
                    PingService pingService = PingService.PingServiceStub.asInterface(data.readStrongBinder());

                    this.open(serviceMessage, binderHolder, pingService);

                    return true;
                }
                // Same layout as code 1, dispatched to close.
                case 2: {
                    data.enforceInterface(DESCRIPTOR);

                    ServiceMessage serviceMessage = data.readInt() != 0
                            ? ServiceMessage.CREATOR.createFromParcel(data)
                            : null;
                    BinderHolder binderHolder = data.readInt() != 0 ? BinderHolder.CREATOR.createFromParcel(data) : null;
                    PingService pingService = PingService.PingServiceStub.asInterface(data.readStrongBinder());

                    this.close(serviceMessage, binderHolder, pingService);

                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);

                    // The two strings are read in the order post writes them: action first,
                    // destination second.
                    String action = data.readString();
                    String destination = data.readString();

                    // A presence int of 0 means the caller passed null, so no envelope bytes
                    // follow.
                    ContentEnvelope envelope = data.readInt() != 0
                            ? ContentEnvelope.CREATOR.createFromParcel(data)
                            : null;

                    this.post(action, destination, envelope);

                    return true;
                }
                // Decodes an envelope and a listener binder exactly as sendEnvelope writes them.
                case 4: {
                    data.enforceInterface(DESCRIPTOR);

                    ContentEnvelope envelope = data.readInt() != 0
                            ? ContentEnvelope.CREATOR.createFromParcel(data)
                            : null;

                    StatusListener statusListener = StatusListener.StatusListenerStub.asInterface(data.readStrongBinder());

                    this.sendEnvelope(envelope, statusListener);

                    return true;
                }
                // Same layout as code 4 but dispatched to receiveEnvelope; only the code, not the
                // argument shape, tells the two calls apart.
                case 5: {
                    data.enforceInterface(DESCRIPTOR);

                    ContentEnvelope envelope = data.readInt() != 0
                            ? ContentEnvelope.CREATOR.createFromParcel(data)
                            : null;

                    StatusListener statusListener = StatusListener.StatusListenerStub.asInterface(data.readStrongBinder());

                    this.receiveEnvelope(envelope, statusListener);

                    return true;
                }
                // Unknown codes go to Binder, which handles the framework's built-in transactions
                // and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: holds the remote IBinder and turns each interface method into one
         * transaction; the codes used here must stay in step with the cases in onTransact.
         */
        public static final class EnvelopeServiceProxy implements EnvelopeService {

            private static short[] encryptedStrings = {
                    6179, 6191, 6189, 6254, 6193, 6185, 6201, 6197, 6187, 6182, 6254, 6177, 6190, 6180, 6194, 6191, 6185,
                    6180, 6254, 6181, 6200, 6196, 6181, 6190, 6195, 6185, 6191, 6190, 6254, 6195, 6181, 6194, 6198, 6185,
                    6179, 6181, 6187, 6181, 6181, 6192, 6181, 6194, 6254, 6195, 6181, 6194, 6198, 6185, 6179, 6181, 6254,
                    6185, 6192, 6179, 6254, 6196, 6200, 6254, 6153, 6160, 6147, 6163, 6181, 6194, 6198, 6181, 6194, 2266,
                    2262, 2260, 2199, 2248, 2256, 2240, 2252, 2258, 2271, 2199, 2264, 2263, 2269, 2251, 2262, 2256, 2269,
                    2199, 2268, 2241, 2253, 2268, 2263, 2250, 2256, 2262, 2263, 2199, 2250, 2268, 2251, 2255, 2256, 2266,
                    2268, 2258, 2268, 2268, 2249, 2268, 2251, 2199, 2250, 2268, 2251, 2255, 2256, 2266, 2268, 2199, 2256,
                    2249, 2266, 2199, 2253, 2241, 2199, 2288, 2281, 2298, 2282, 2268, 2251, 2255, 2268, 2251, 8449, 8461,
                    8463, 8524, 8467, 8459, 8475, 8471, 8457, 8452, 8524, 8451, 8460, 8454, 8464, 8461, 8459, 8454, 8524,
                    8455, 8474, 8470, 8455, 8460, 8465, 8459, 8461, 8460, 8524, 8465, 8455, 8464, 8468, 8459, 8449, 8455,
                    8457, 8455, 8455, 8466, 8455, 8464, 8524, 8465, 8455, 8464, 8468, 8459, 8449, 8455, 8524, 8459, 8466,
                    8449, 8524, 8470, 8474, 8524, 8491, 8498, 8481, 8497, 8455, 8464, 8468, 8455, 8464, 5101, 5089, 5091,
                    5024, 5119, 5095, 5111, 5115, 5093, 5096, 5024, 5103, 5088, 5098, 5116, 5089, 5095, 5098, 5024, 5099,
                    5110, 5114, 5099, 5088, 5117, 5095, 5089, 5088, 5024, 5117, 5099, 5116, 5112, 5095, 5101, 5099, 5093,
                    5099, 5099, 5118, 5099, 5116, 5024, 5117, 5099, 5116, 5112, 5095, 5101, 5099, 5024, 5095, 5118, 5101,
                    5024, 5114, 5110, 5024, 5063, 5086, 5069, 5085, 5099, 5116, 5112, 5099, 5116, 5640, 5636, 5638, 5701,
                    5658, 5634, 5650, 5662, 5632, 5645, 5701, 5642, 5637, 5647, 5657, 5636, 5634, 5647, 5701, 5646, 5651,
                    5663, 5646, 5637, 5656, 5634, 5636, 5637, 5701, 5656, 5646, 5657, 5661, 5634, 5640, 5646, 5632, 5646,
                    5646, 5659, 5646, 5657, 5701, 5656, 5646, 5657, 5661, 5634, 5640, 5646, 5701, 5634, 5659, 5640, 5701,
                    5663, 5651, 5701, 5666, 5691, 5672, 5688, 5646, 5657, 5661, 5646, 5657
            };
            /**
             * Public static fallback shared by every proxy; each method reroutes to it only when
             * transact reports false and the field is non-null.
             */
            public static EnvelopeService defaultImpl;
            private IBinder remote;

            private static String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encryptedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            /**
             * The binder is kept as given; asBinder hands it back unchanged.
             */
            public EnvelopeServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final void sendEnvelope(ContentEnvelope envelope, StatusListener statusListener)
                    throws RemoteException {
                // Parcels come from the framework pool and must be recycled, which the finally
                // block does even if transact throws.
                Parcel data = Parcel.obtain();

                try {
                    // Must match the string the receiver passes to enforceInterface, or the call
                    // is rejected there.
                    data.writeInterfaceToken(decryptString(0, 67, 6208));
                    // Writes 1 followed by the envelope's fields, or just 0 for null, the layout
                    // onTransact checks with readInt() != 0.
                    if (envelope != null) {
                        data.writeInt(1);
                        envelope.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener goes across as a null binder, which asInterface on the far
                    // side turns back into null.
                    data.writeStrongBinder(statusListener != null ? statusListener.asBinder() : null);

                    // Code 4 is sendEnvelope; flag 1 is IBinder.FLAG_ONEWAY, so the call returns
                    // without waiting and no reply parcel is passed. Only a false result from
                    // transact sends the call to the default implementation instead.
                    if (!remote.transact(4, data, null, 1)
                            && EnvelopeServiceStub.getDefaultImpl() != null) {
                        EnvelopeService.EnvelopeServiceStub.getDefaultImpl().sendEnvelope(envelope, statusListener);
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * Code 1; writes the preset message and the holder each behind a presence int, then
             * the ping callback as a binder, matching case 1 in onTransact.
             */
            @Override
            public final void open(ServiceMessage presetMessage, BinderHolder binderHolder, PingService pingService)
                    throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decryptString(67, 134, 2233));
                    if (presetMessage != null) {
                        data.writeInt(1);
                        presetMessage.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (binderHolder != null) {
                        data.writeInt(1);
                        binderHolder.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(pingService != null ? pingService.asBinder() : null);

                    // Same one-way send and the same fallback rule as sendEnvelope.
                    if (!remote.transact(1, data, null, 1) && EnvelopeServiceStub.getDefaultImpl() != null) {
                        EnvelopeService.EnvelopeServiceStub.getDefaultImpl().open(presetMessage, binderHolder,
                                pingService);
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * Code 3; the two strings go first and may be null, then the optional envelope.
             */
            @Override
            public final void post(String action, String destination, ContentEnvelope envelope)
                    throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decryptString(134, 201, 8546));
                    data.writeString(action);
                    data.writeString(destination);
                    if (envelope != null) {
                        data.writeInt(1);
                        envelope.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (!remote.transact(3, data, null, 1) && EnvelopeServiceStub.getDefaultImpl() != null) {
                        EnvelopeService.EnvelopeServiceStub.getDefaultImpl().post(action, destination, envelope);
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * Returns the remote binder, so passing this proxy on hands out the original remote
             * object rather than a new Binder.
             */
            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Code 5; parcels exactly like sendEnvelope, only the transaction code differs.
             */
            @Override
            public final void receiveEnvelope(ContentEnvelope envelope, StatusListener statusListener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decryptString(201, 268, 5006));
                    if (envelope != null) {
                        data.writeInt(1);
                        envelope.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(statusListener != null ? statusListener.asBinder() : null);

                    if (!remote.transact(5, data, null, 1)
                            && EnvelopeServiceStub.getDefaultImpl() != null) {
                        EnvelopeService.EnvelopeServiceStub.getDefaultImpl().receiveEnvelope(envelope, statusListener);
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * Code 2; same argument layout as open.
             */
            @Override
            public final void close(ServiceMessage presetMessage, BinderHolder binderHolder, PingService pingService)
                    throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decryptString(268, 335, 5739));
                    if (presetMessage != null) {
                        data.writeInt(1);
                        presetMessage.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (binderHolder != null) {
                        data.writeInt(1);
                        binderHolder.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(pingService != null ? pingService.asBinder() : null);

                    if (!remote.transact(2, data, null, 1) && EnvelopeServiceStub.getDefaultImpl() != null) {
                        EnvelopeService.EnvelopeServiceStub.getDefaultImpl().close(presetMessage, binderHolder,
                                pingService);
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implemented by stub subclasses in the receiving process; through a proxy it is sent one-way,
     * so callers get no result back.
     */
    void sendEnvelope(ContentEnvelope envelope, StatusListener statusListener) throws RemoteException;

    void open(ServiceMessage presetMessage, BinderHolder binderHolder, PingService pingService) throws RemoteException;

    void post(String action, String destination, ContentEnvelope envelope) throws RemoteException;

    void receiveEnvelope(ContentEnvelope envelope, StatusListener statusListener) throws RemoteException;

    void close(ServiceMessage presetMessage, BinderHolder binderHolder, PingService pingService) throws RemoteException;
}
