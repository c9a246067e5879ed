/*
 * Defines a Binder interface whose only call, ping, lets one process check that a binder in
 * another process still answers. asInterface returns a same-process implementation when
 * queryLocalInterface finds one, and otherwise wraps the binder in PingServiceProxy. Unlike the
 * event interface beside it, ping is a synchronous two-way call. The proxy waits for a reply
 * Parcel, the stub writes a no-exception marker after running ping, and the proxy reads that
 * marker back so remote failures surface as exceptions in the caller.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程 ping 的Binder消息协议
 */
public interface PingService extends IInterface
{
    /**
     * Through the proxy, a dead remote process surfaces as a RemoteException thrown from transact.
     */
    void ping() throws RemoteException;

    abstract class PingServiceStub extends Binder implements PingService
    {
        /**
         * Character data for the stub's three descriptor strings, read as slices 0 to 65, 65 to
         * 130 and 130 to 195.
         */
        private static short[] ENCODED = {3232, 3244, 3246, 3309, 3250, 3242, 3258, 3254, 3240, 3237, 3309, 3234, 3245, 3239,
                3249, 3244, 3242, 3239, 3309, 3238, 3259, 3255, 3238, 3245, 3248, 3242, 3244, 3245, 3309, 3248, 3238,
                3249, 3253, 3242, 3232, 3238, 3240, 3238, 3238, 3251, 3238, 3249, 3309, 3248, 3238, 3249, 3253, 3242,
                3232, 3238, 3309, 3242, 3251, 3232, 3309, 3255, 3259, 3309, 3210, 3219, 3200, 3205, 3254, 3245, 3232,
                5477, 5481, 5483, 5416, 5495, 5487, 5503, 5491, 5485, 5472, 5416, 5479, 5480, 5474, 5492, 5481, 5487,
                5474, 5416, 5475, 5502, 5490, 5475, 5480, 5493, 5487, 5481, 5480, 5416, 5493, 5475, 5492, 5488, 5487,
                5477, 5475, 5485, 5475, 5475, 5494, 5475, 5492, 5416, 5493, 5475, 5492, 5488, 5487, 5477, 5475, 5416,
                5487, 5494, 5477, 5416, 5490, 5502, 5416, 5455, 5462, 5445, 5440, 5491, 5480, 5477, -8425, -8421, -8423,
                -8358, -8443, -8419, -8435, -8447, -8417, -8430, -8358, -8427, -8422, -8432, -8442, -8421, -8419, -8432,
                -8358, -8431, -8436, -8448, -8431, -8422, -8441, -8419, -8421, -8422, -8358, -8441, -8431, -8442, -8446,
                -8419, -8425, -8431, -8417, -8431, -8431, -8444, -8431, -8442, -8358, -8441, -8431, -8442, -8446, -8419,
                -8425, -8431, -8358, -8419, -8444, -8425, -8358, -8448, -8436, -8358, -8387, -8412, -8393, -8398, -8447,
                -8422, -8425};

        // 将 ENCODED 中 [start, end) 的元素与 key 异或后还原为字符串
        private static String decode(int start, int end, int key)
        {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++)
            {
                chars[i] = (char) (ENCODED[start + i] ^ key);
            }
            return new String(chars);
        }

        public PingServiceStub()
        {
            // Registers this object under the descriptor, so a same-process asInterface call gets
            // it back directly.
            this.attachInterface(this, decode(0, 65, 3267));
        }

        public static PingService asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode(65, 130, 5382));
            if ((iin != null) && (iin instanceof PingService))
            {
                return (PingService) iin;
            }
            // The binder lives in another process, so each ping is marshalled through the proxy.
            return new PingService.PingServiceStub.PingServiceProxy(obj);
        }

        public static PingService getDefaultImpl()
        {
            // Fallback stored in PingServiceProxy.instance; the proxy uses it only when transact
            // returns false and this value is not null.
            return PingServiceProxy.instance;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // The same descriptor is checked against incoming tokens and returned for the
            // interface query.
            String descriptor = decode(130, 195, -8332);
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_ping:
                    data.enforceInterface(descriptor);
                    this.ping();
                    // Marks success in the reply; the proxy's readException consumes this marker
                    // and returns normally.
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Must match the code the proxy sends.
         */
        static final int TRANSACTION_ping = (IBinder.FIRST_CALL_TRANSACTION);

        public static final class PingServiceProxy implements PingService
        {
            public static PingService instance;

            private static short[] ENCODED = {3427, 3439, 3437, 3374, 3441, 3433, 3449, 3445, 3435, 3430, 3374, 3425, 3438,
                    3428, 3442, 3439, 3433, 3428, 3374, 3429, 3448, 3444, 3429, 3438, 3443, 3433, 3439, 3438, 3374,
                    3443, 3429, 3442, 3446, 3433, 3427, 3429, 3435, 3429, 3429, 3440, 3429, 3442, 3374, 3443, 3429,
                    3442, 3446, 3433, 3427, 3429, 3374, 3433, 3440, 3427, 3374, 3444, 3448, 3374, 3401, 3408, 3395,
                    3398, 3445, 3438, 3427};

            /**
             * Binder of the process being pinged.
             */
            private IBinder remote;

            // 将 ENCODED 中 [start, end) 的元素与 key 异或后还原为字符串
            private static String decode(int start, int end, int key)
            {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++)
                {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            public PingServiceProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return this.remote;
            }

            @Override
            public final void ping() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    // The token is written first, and the stub's enforceInterface rejects any call
                    // whose token differs from its descriptor.
                    _data.writeInterfaceToken(decode(0, 65, 3328));
                    // Flags 0 make the call synchronous, so transact blocks until the stub has
                    // filled _reply.
                    boolean _status = remote.transact(PingServiceStub.TRANSACTION_ping, _data, _reply, 0);
                    // A false result means the call was not handled remotely; the fallback then
                    // answers and the reply is not read.
                    if (!_status && getDefaultImpl() != null)
                    {
                        PingService.PingServiceStub.getDefaultImpl().ping();
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply, or returns
                    // normally after the no-exception marker.
                    _reply.readException();
                }
                finally
                {
                    // Both pooled Parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
