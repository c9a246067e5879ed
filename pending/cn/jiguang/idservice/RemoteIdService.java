/*
 * Defines a two-method binder interface and a client proxy that marshals each call by hand: write
 * an interface token, transact a fixed code, check the reply for a remote exception, then read the
 * result. Stub here contributes only the nested Proxy2. Proxy2 turns any failure into a neutral
 * value, null for the id and false for the flag, and releases both parcels in every case.
 */
package cn.jiguang.idservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;

public interface RemoteIdService extends IInterface {

    String getId();

    boolean isLimited();

    abstract class Stub extends Binder implements RemoteIdService {

        public static class Proxy2 implements RemoteIdService {

            private static short[] strings = {3151, 3174, 3179, 3176, 3116, 3112, 3170, 3199, 3127, 3167, 3166, 3186, 3144,
                    3140, 3179, 3120, 3122, 3184, 3123, 3178, 3197, 3141, 3178, 3179, 3168, 3112, 3176, 3179, 3116,
                    3185, 3190, 3147, 3182, 3138, 3154, 3157, 3179, 3173, 3179, 3168, 3142, 3116, 3127, 3130, 1317,
                    1323, 1338, 1328, 1342, 1334, 1339, 1427, 1425, 1408, 1467, 1461, 1469, 1456, 1492, 1435, 1430,
                    1408, 1429, 1437, 1434, 1492, 1425, 1420, 1431, 1425, 1412, 1408, 1437, 1435, 1434, 1486, 4852,
                    4829, 4816, 4819, 4759, 4755, 4825, 4804, 4748, 4836, 4837, 4809, 4851, 4863, 4816, 4747, 4745,
                    4811, 4744, 4817, 4806, 4862, 4817, 4816, 4827, 4755, 4819, 4816, 4759, 4810, 4813, 4848, 4821,
                    4857, 4841, 4846, 4816, 4830, 4816, 4827, 4861, 4759, 4748, 4737, 4549, 4555, 4570, 4560, 4574,
                    4566, 4571, 9100, 9110, 9142, 9104, 9109, 9109, 9098, 9111, 9105, 9088, 9089, 9157, 9098, 9095,
                    9105, 9092, 9100, 9099, 9157, 9088, 9117, 9094, 9088, 9109, 9105, 9100, 9098, 9099, 9183};

            // strings are stored XOR-masked in the array above
            private static String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int i = 0; i < to - from; i++) {
                    chars[i] = (char) (strings[(from + i)] ^ key);
                }
                return new String(chars);
            }

            /**
             * Kept exactly as passed in; asBinder returns it, so the proxy's binder identity is
             * the remote service's binder.
             */
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getId() {
                // Both parcels come from Parcel's pool and must be recycled; the finally block
                // does this whether the transaction succeeds or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // Standard binder marshalling puts the interface descriptor first so the
                    // receiving side can check that the call is meant for it.
                    data.writeInterfaceToken(cn.jiguang.helper.ActivityHelper.decrypt(decode(0, 44, 3079)));
                    // Flags of 0 make this a synchronous call that blocks until the reply parcel
                    // is filled; code 3 selects the id operation on the remote side.
                    remote.transact(3, data, reply, 0);
                    // readException rethrows any exception the service wrote into the reply, which
                    // the catch below turns into a null result.
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                    Logger2.i(decode(44, 51, 1407), decode(51, 76, 1524) + e.getMessage());
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isLimited() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(cn.jiguang.helper.ActivityHelper.decrypt(decode(76, 120, 4796)));
                    // Same sequence as getId but with transaction code 1 and its own descriptor
                    // string.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true; a failed transaction also yields false, so
                    // callers cannot tell "not limited" apart from "call failed".
                    result = reply.readInt() != 0;
                } catch (Throwable e) {
                    result = false;
                    Logger2.i(decode(120, 127, 4511), decode(127, 156, 9189) + e.getMessage());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
