/*
 * fetchIdentifier first sends a startService intent carrying this app's package name through
 * notifyPackage, then binds to a second component with a similar intent. The system delivers the
 * binder to connection, which puts it into binderQueue; fetchIdentifier polls it, wraps it in
 * RemoteIdService.Stub.Proxy2 and reads the id. Once binding succeeds, unbinding always follows in
 * a finally block. Both intents target servicePackage and use the shared context, and every
 * failure is logged and ends in "".
 */
package cn.jiguang.idservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds to a service in another package, waits for its binder, and reads an id through
 * RemoteIdService.Stub.Proxy2. ServiceConnection callbacks arrive on the main thread, so
 * fetchIdentifier called there waits out its two-second limit and returns "".
 */
public class IdServiceConnector {

    private static short[] strings = {6640, 6577, 6582, 6549, 6644, 6569, 6537, 6582, 6540, 6568, 6531, 6534, 6571, 6546,
            6581, 6591, 6640, 6643, 6579, 6530, 6646, 6560, 6650, 6650, 9575, 9562, 9542, 9523, 9536, 9555, 9549, 9543,
            9541, 9545, 9559, 9570, 9562, 9569, 9545, 9547, 9589, 9575, 9562, 9559, 9542, 9551, 9555, 9576, 9551, 9551,
            9530, 9595, 9582, 9583, 9547, 9594, 9584, 9579, 9527, 9548, 9522, 9585, 9536, 9588, 9558, 9578, 9551, 9562,
            9547, 9551, 9545, 9525, 9557, 9595, 9578, 9585, 9549, 9547, 9568, 9585, 9552, 9580, 9520, 9563, 9581, 9521,
            9558, 9545, 3673, 3708, 3667, 3659, 3639, 3635, 3703, 3635, 3675, 3694, 3671, 3669, 3676, 3706, 3694, 3675,
            3702, 3656, 3663, 3658, 3649, 3659, 3616, 3695, 3675, 3661, 3624, 3671, 3703, 3681, 3630, 3692, 3681, 3669,
            3660, 3624, 3692, 3648, 3698, 3668, 3669, 3661, 3694, 3663, 3658, 3667, 3709, 3676, 3689, 3630, 3676, 3617,
            3616, 3629, 3673, 3690, 3627, 3629, 3701, 3673, 3671, 3656, 3693, 3635, 6534, 6572, 6530, 6555, 6619, 6614,
            6620, 6572, 6559, 6540, 6534, 6540, 6589, 6582, 6614, 6615, 6541, 6549, 6615, 6559, 6586, 6535, 6570, 6586,
            6531, 6535, 6550, 6616, 6540, 6531, 6619, 6559, 6592, 6550, 6528, 6558, 6529, 6561, 6621, 6529, 6531, 6561,
            6562, 6610, 3119, 3077, 3115, 3122, 3186, 3199, 3189, 3077, 3126, 3109, 3119, 3109, 3092, 3103, 3199, 3198,
            3108, 3132, 3198, 3126, 3091, 3116, 3087, 3181, 3121, 3108, 3074, 3090, 3187, 3123, 3198, 3113, 3082, 3094,
            3084, 3134, 3072, 3111, 3188, 3076, 3188, 3100, 3105, 3195, 7764, 7763, 7750, 7765, 7763, 7786, 7764, 7750,
            7756, 7755, 7796, 7746, 7765, 7761, 7746, 7765, 7687, 7746, 7765, 7765, 7752, 7765, 7709, 7687, 5341, 5347,
            5361, 5343, 5344, 5365, 5374, 5337, 5332, 5336, 5365, 5372, 5344, 5365, 5346, 7799, 7753, 7771, 7797, 7754,
            7775, 7764, 7795, 7806, 7794, 7775, 7766, 7754, 7775, 7752, 4534, 4491, 4503, 4578, 4497, 4482, 4508, 4502,
            4500, 4504, 4486, 4531, 4491, 4528, 4504, 4506, 4516, 4534, 4491, 4486, 4503, 4496, 4505, 4605, 4511, 4538,
            4491, 4532, 4499, 4516, 4505, 4542, 4528, 4528, 4531, 4577, 4488, 4500, 4513, 4519, 4488, 4601, 4541, 4540,
            4587, 4509, 4501, 4582, 4581, 4499, 4496, 4487, 4543, 4538, 4532, 4520, 4529, 4483, 4538, 4515, 4538, 4504,
            4509, 4487, 1469, 1432, 1463, 1455, 1491, 1495, 1427, 1495, 1471, 1418, 1459, 1457, 1464, 1438, 1418, 1471,
            1426, 1452, 1451, 1454, 1445, 1449, 1426, 1469, 1486, 1446, 1463, 1454, 1456, 1446, 1420, 1471, 1433, 1422,
            1469, 1469, 1432, 1477, 1481, 1450, 1424, 1429, 1445, 1458, 1418, 1459, 1417, 1450, 1448, 1426, 1430, 1480,
            1491, 1427, 1483, 1467, 1449, 1458, 1428, 1462, 1444, 1428, 1451, 1424, 6018, 6056, 6022, 6047, 6111, 6098,
            6104, 6056, 6043, 6024, 6018, 6024, 6073, 6066, 6098, 6099, 6025, 6033, 6099, 6043, 6078, 6019, 6062, 6078,
            6023, 6019, 6034, 6108, 6024, 6023, 6111, 6043, 6084, 6034, 6020, 6042, 6021, 6053, 6105, 6021, 6023, 6053,
            6054, 6102, 9716, 9718, 9703, 9692, 9682, 9690, 9687, 9651, 9718, 9697, 9697, 9724, 9697, 9641, 9651, 9985,
            9987, 10002, 10054, 9993, 10054, 9984, 9991, 9999, 9994, 9987, 9986, 10076, 10054};

    // strings are stored XOR-masked in the array above
    private static String decode(int from, int to, int key) {
        // Same XOR scheme as the other helpers: to - from characters copied from this class's
        // array and XORed with one key.
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (strings[(from + i)] ^ key);
        }
        return new String(chars);
    }

    /**
     * Computed once per instance at construction; both the start intent and the bind intent
     * address this package, so changing it redirects both.
     */
    public String servicePackage = cn.jiguang.helper.ActivityHelper.decrypt(decode(0, 24, 6599));
    public Context context;

    public IdServiceConnector(Context context) {
        this.context = context;
    }

    /**
     * Builds an explicit intent with an action, the caller's package name and a boolean extra set
     * to true; any Throwable from startService is logged and swallowed, so fetchIdentifier binds
     * whether or not this start succeeded.
     */
    private void notifyPackage(String packageName) {
        Intent intent = new Intent();
        intent.setClassName(servicePackage, cn.jiguang.helper.ActivityHelper.decrypt(decode(24, 88, 9475)));
        intent.setAction(cn.jiguang.helper.ActivityHelper.decrypt(decode(88, 152, 3608)));
        intent.putExtra(cn.jiguang.helper.ActivityHelper.decrypt(decode(152, 196, 6639)), packageName);
        try {
            intent.putExtra(cn.jiguang.helper.ActivityHelper.decrypt(decode(196, 240, 3142)), true);
            context.startService(intent);
        } catch (Throwable e) {
            String error = decode(240, 264, 7719) + e.getMessage();
            Logger2.i(decode(264, 279, 5264), error);
        }
    }

    public String fetchIdentifier() {
        String tag = decode(279, 294, 7738);
        try {
            // The same package name is sent in the start intent and in the bind intent.
            final String packageName = context.getPackageName();
            notifyPackage(packageName);
            final Intent intent = new Intent();
            intent.setClassName(servicePackage, cn.jiguang.helper.ActivityHelper.decrypt(decode(294, 358, 4562)));
            intent.setAction(cn.jiguang.helper.ActivityHelper.decrypt(decode(358, 422, 1532)));
            intent.putExtra(cn.jiguang.helper.ActivityHelper.decrypt(decode(422, 466, 6123)), packageName);
            // When bindService returns false no connection is established, nothing is unbound, and
            // the method falls through to the final return of ""; if bindService throws, the outer
            // catch logs it instead.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // This waits at most two seconds, the limit DeviceInfo2 uses for its binder
                    // queues. If the service never connects, the result is "".
                    IBinder binder = binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    // Proxy2.getId returns null when its transaction fails, and that null is
                    // passed straight back, so callers can see either null or "" when no id is
                    // available.
                    final RemoteIdService idService = new RemoteIdService.Stub.Proxy2(binder);
                    String ainfoId = idService.getId();
                    idService.isLimited();
                    return ainfoId;
                } catch (Throwable e) {
                    Logger2.i(tag, decode(466, 481, 9619) + e.getMessage());
                    return "";
                } finally {
                    // Runs on every path after a successful bind, including the timeout where no
                    // binder arrived, using the same connection object that was bound.
                    context.unbindService(connection);
                }
            }
        } catch (Throwable e) {
            Logger2.i(tag, decode(481, 495, 10086) + e.getMessage());
        }
        return "";
    }

    /**
     * With capacity one, the queue hands the single binder from onServiceConnected to the waiting
     * fetchIdentifier. poll() removes it, so each fetch relies on a fresh connection delivering a
     * new binder.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    /**
     * A single connection instance per connector is used both for bindService and unbindService,
     * and unbinding requires that same object.
     */
    public ServiceConnection connection = new ServiceConnection() {

        private static short[] strings = {-23616, -23611, -23614, -23609, -23607, -23608, -23570, -23616, -23613, -23601,
                -23609, -23611, -23614, -23605, -23555, -23591, -23607, -23591, -23607, -23668, -23607, -23586, -23586,
                -23613, -23586, -23658, -23668, -23957, -23979, -23993, -23959, -23978, -23997, -23992, -23953, -23966,
                -23954, -23997, -23990, -23978, -23997, -23980};

        // The anonymous class declares its own strings and decode, which hide the outer ones, so
        // the offsets used here index this smaller array.
        private static String decode(int from, int to, int key) {
            char[] chars = new char[to - from];
            for (int i = 0; i < to - from; i++) {
                chars[i] = (char) (strings[(from + i)] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put waits for free space, so if a binder from an earlier connection was never
                // polled, this callback waits until it is removed; an interrupt while waiting
                // lands in the catch and is only logged.
                binderQueue.put(service);
            } catch (Throwable e) {
                String error = decode(0, 27, -23636) + e.getMessage();
                Logger2.i(decode(27, 42, -24026), error);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
