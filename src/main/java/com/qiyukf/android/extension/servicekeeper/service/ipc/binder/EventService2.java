/*
 * Defines a one-method Binder interface for sending a tagged ContentEnvelope to another process,
 * with a stub for the receiving side and a proxy for the calling side. A caller turns an IBinder
 * into an EventService2 through asInterface. That returns the local object when the binder lives
 * in the same process, and otherwise wraps the binder in EventServiceProxy. The proxy writes an
 * interface token, the tag and an optional envelope into a Parcel and sends them as a one-way
 * transaction. The stub's onTransact checks the token, reads the fields back in the same order and
 * calls send on its subclass.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程服务事件传递协议
 *
 * @see ContentEnvelope
 */
public interface EventService2 extends IInterface
{

    /**
     * Delivers an event; the envelope may be null, and a null crosses the process boundary as a
     * zero presence flag.
     */
    void send(String tag, ContentEnvelope envelope) throws RemoteException;

    abstract class EventServiceStub extends Binder implements EventService2
    {

        /**
         * Character data for the stub's three descriptor strings, read as slices 0 to 67, 67 to
         * 134 and 134 to 201.
         */
        private static short[] ENCODED = {6020, 6024, 6026, 6089, 6038, 6030, 6046, 6034, 6028, 6017, 6089, 6022, 6025, 6019,
                6037, 6024, 6030, 6019, 6089, 6018, 6047, 6035, 6018, 6025, 6036, 6030, 6024, 6025, 6089, 6036, 6018,
                6037, 6033, 6030, 6020, 6018, 6028, 6018, 6018, 6039, 6018, 6037, 6089, 6036, 6018, 6037, 6033, 6030,
                6020, 6018, 6089, 6030, 6039, 6020, 6089, 6035, 6047, 6089, 6062, 6071, 6052, 6052, 6027, 6030, 6018,
                6025, 6035, 7484, 7472, 7474, 7537, 7470, 7478, 7462, 7466, 7476, 7481, 7537, 7486, 7473, 7483, 7469,
                7472, 7478, 7483, 7537, 7482, 7463, 7467, 7482, 7473, 7468, 7478, 7472, 7473, 7537, 7468, 7482, 7469,
                7465, 7478, 7484, 7482, 7476, 7482, 7482, 7471, 7482, 7469, 7537, 7468, 7482, 7469, 7465, 7478, 7484,
                7482, 7537, 7478, 7471, 7484, 7537, 7467, 7463, 7537, 7446, 7439, 7452, 7452, 7475, 7478, 7482, 7473,
                7467, -13167, -13155, -13153, -13092, -13181, -13157, -13173, -13177, -13159, -13164, -13092, -13165,
                -13156, -13162, -13184, -13155, -13157, -13162, -13092, -13161, -13174, -13178, -13161, -13156, -13183,
                -13157, -13155, -13156, -13092, -13183, -13161, -13184, -13180, -13157, -13167, -13161, -13159, -13161,
                -13161, -13182, -13161, -13184, -13092, -13183, -13161, -13184, -13180, -13157, -13167, -13161, -13092,
                -13157, -13182, -13167, -13092, -13178, -13174, -13092, -13125, -13150, -13135, -13135, -13154, -13157,
                -13161, -13156, -13178};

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

        public EventServiceStub()
        {
            // Registers this object under the descriptor, so queryLocalInterface with an equal
            // string returns it instead of a proxy.
            this.attachInterface(this, decode(0, 67, 6119));
        }

        public static EventService2 getDefaultImpl()
        {
            // Returns whatever is stored in EventServiceProxy.instance; the proxy turns to it only
            // when transact reports failure and this value is not null.
            return EventServiceProxy.instance;
        }

        public static EventService2 asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            // Asks the binder for a same-process implementation; a non-null result of the right
            // type skips marshalling entirely.
            IInterface iin = obj.queryLocalInterface(decode(67, 134, 7519));
            if ((iin != null) && (iin instanceof EventService2))
            {
                return (EventService2) iin;
            }
            // The binder is remote, so every call goes through Parcel marshalling in the proxy.
            return new EventService2.EventServiceStub.EventServiceProxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Incoming tokens are checked against this descriptor; Parcel.enforceInterface throws
            // SecurityException when they do not match.
            String descriptor = decode(134, 201, -13070);
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    // Answers the framework's descriptor query, which backs
                    // IBinder.getInterfaceDescriptor.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_send:
                {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    ContentEnvelope _arg1;
                    // The proxy writes 1 before a non-null envelope and 0 for null, so a non-zero
                    // value means envelope data follows.
                    if ((0 != data.readInt()))
                    {
                        _arg1 = ContentEnvelope.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        _arg1 = null;
                    }
                    // No reply is written, because the proxy sends this code with FLAG_ONEWAY and
                    // passes no reply Parcel.
                    this.send(_arg0, _arg1);
                    return true;
                }
            }
            // Unknown codes go to Binder, which handles the framework's own transactions and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * First user transaction code; the proxy and onTransact must agree on this value.
         */
        static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION);

        public static final class EventServiceProxy implements EventService2
        {

            /**
             * Fallback implementation read by getDefaultImpl; while it is null, no fallback
             * happens.
             */
            public static EventService2 instance;

            private static short[] ENCODED = {6357, 6361, 6363, 6296, 6343, 6367, 6351, 6339, 6365, 6352, 6296, 6359, 6360,
                    6354, 6340, 6361, 6367, 6354, 6296, 6355, 6350, 6338, 6355, 6360, 6341, 6367, 6361, 6360, 6296,
                    6341, 6355, 6340, 6336, 6367, 6357, 6355, 6365, 6355, 6355, 6342, 6355, 6340, 6296, 6341, 6355,
                    6340, 6336, 6367, 6357, 6355, 6296, 6367, 6342, 6357, 6296, 6338, 6350, 6296, 6399, 6374, 6389,
                    6389, 6362, 6367, 6355, 6360, 6338};

            /**
             * Binder of the receiving process; asBinder returns it so the proxy can be passed on
             * again.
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

            public EventServiceProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }

            /**
             * 事件发射，单向调用，不等待远端返回。
             *
             * @param tag 事件标签
             * @param obj 事件参数[可空]
             * @throws RemoteException IPC异常
             */
            @Override
            public final void send(java.lang.String tag, ContentEnvelope obj) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    // The token must be written first and must match the stub's descriptor, or
                    // enforceInterface on the other side rejects the call.
                    _data.writeInterfaceToken(decode(0, 67, 6326));
                    _data.writeString(tag);
                    if (obj != null)
                    {
                        _data.writeInt(1);
                        obj.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // With a null reply and FLAG_ONEWAY, transact returns without waiting for the
                    // remote send to run, and exceptions thrown remotely are not reported back.
                    boolean _status = remote.transact(EventServiceStub.TRANSACTION_send, _data, null, FLAG_ONEWAY);
                    // A false result from transact means the call was not delivered; the event
                    // then goes to the fallback, if one is set.
                    if (!_status && EventServiceStub.getDefaultImpl() != null)
                    {
                        EventServiceStub.getDefaultImpl().send(tag, obj);
                        return;
                    }
                }
                finally
                {
                    // Parcels come from a pool, and this one is recycled on every path, including
                    // when transact throws.
                    _data.recycle();
                }
            }
        }

    }
}
