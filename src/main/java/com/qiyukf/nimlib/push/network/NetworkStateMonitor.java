/*
 * Watches connectivity broadcasts and reports changes to one listener as NetworkState codes.
 * register takes a snapshot of the active network into connected and typeName before registering
 * the receiver, so a broadcast only dispatches when something differs from that snapshot. The
 * receiver updates those same two fields. It dispatches AVAILABLE or UNAVAILABLE when availability
 * flips, and TYPE_CHANGED when the network stays available but its type name changes. unregister
 * removes the receiver. If register is never called, connected starts false.
 */
package com.qiyukf.nimlib.push.network;

import com.qiyukf.nimlib.network.state.NetworkState;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.NetworkUtils2;

public final class NetworkStateMonitor {
    // 连接状态监听器
    public interface StateListener {
        /**
         * Called synchronously during dispatch, on the thread that delivers the broadcast. That is
         * the main thread for a receiver registered without a handler.
         */
        void onStateChanged(int state);
    }

    // 加密字符串表
    private static short[] encodedStrings = {3397, 3406, 3423, 3420, 3396, 3417, 3392, 3339, 3423, 3410, 3419, 3406,
            3339, 3400, 3395, 3402, 3397, 3404, 3406, 3407, 3339, 3423, 3396, 3345, 3339, 125, 81, 80, 80, 91, 93, 74,
            87, 72, 87, 74, 71, 105, 95, 74, 93, 86, 91, 76, 3276, 3264, 3265, 3265, 3274, 3276, 3291, 3270, 3289,
            3270, 3291, 3286, 7087, 7072, 7082, 7100, 7073, 7079, 7082, 7136, 7072, 7083, 7098, 7136, 7085, 7073,
            7072, 7072, 7136, 7053, 7041, 7040, 7040, 7051, 7053, 7066, 7047, 7064, 7047, 7066, 7063, 7057, 7053,
            7046, 7055, 7040, 7049, 7051, 9744, 9735, 9733, 9739, 9745, 9750, 9735, 9744, 9776, 9735, 9729, 9735,
            9739, 9748, 9735, 9744, 9166, 9177, 9179, 9173, 9167, 9160, 9177, 9166, 9198, 9177, 9183, 9177, 9173,
            9162, 9177, 9166, 9116, 9177, 9166, 9166, 9171, 9166, 9372, 9392, 9393, 9393, 9402, 9404, 9387, 9398,
            9385, 9398, 9387, 9382, 9352, 9406, 9387, 9404, 9399, 9402, 9389, 2840, 2819, 2847, 2824, 2826, 2820,
            2846, 2841, 2824, 2847, 2879, 2824, 2830, 2824, 2820, 2843, 2824, 2847, 3229, 3206, 3226, 3213, 3215,
            3201, 3227, 3228, 3213, 3226, 3258, 3213, 3211, 3213, 3201, 3230, 3213, 3226, 3272, 3213, 3226, 3226,
            3207, 3226};

    // 上下文
    private Context context;

    // 连接状态监听器
    private StateListener listener;

    // 网络是否可用
    private boolean connected;

    // 网络类型名称
    private String typeName;

    // 连接状态广播接收者
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // 加密字符串表
        private static short[] receiverStrings = {25396, 25403, 25393, 25383, 25402, 25404, 25393, 25467, 25403,
                25392, 25377, 25467, 25398, 25402, 25403, 25403, 25467, 25366, 25370, 25371, 25371, 25360, 25366,
                25345, 25372, 25347, 25372, 25345, 25356, 25354, 25366, 25373, 25364, 25371, 25362, 25360, 24868,
                24883, 24885, 24883, 24895, 24864, 24883, 24950, 24853, 24857, 24856, 24856, 24851, 24853, 24834,
                24863, 24832, 24863, 24834, 24847, 24841, 24855, 24853, 24834, 24863, 24857, 24856, 24954, 24895,
                24869, 24853, 24889, 24888, 24888, 24883, 24885, 24866, 24883, 24882, 24950, 24939, 24950, 26777,
                26836, 26819, 26836, 26844, 26841, 26836, 26839, 26841, 26832, 26773, 26760, 26773, 20915, 20971,
                20966, 20975, 20986, 20945, 20990, 20978, 20986, 20927, 20898, 20927, 31068, 31088, 31089, 31089,
                31098, 31100, 31083, 31094, 31081, 31094, 31083, 31078, 31048, 31102, 31083, 31100, 31095, 31098,
                31085};

        // 按异或解码字符串表中的一段
        private static String decodeReceiverString(int start, int end, int key) {
            // Uses the same XOR slice decoding as the outer decodeString, but over this receiver's
            // own table.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (receiverStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the action equal to the first decoded slice is handled; any other action is
            // ignored.
            if (decodeReceiverString(0, 36, 25429).equals(action)) {
                NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo2(context);
                // Availability, not isConnected, drives the dispatched state; isConnected is only
                // logged. name is null whenever the network is unavailable.
                boolean available = networkInfo != null && networkInfo.isAvailable(); // 是否可用
                final String name = available ? networkInfo.getTypeName() : null;
                final boolean isConnected = networkInfo != null && networkInfo.isConnected(); // 是否已连接
                String logMsg = decodeReceiverString(36, 78, 24918) + isConnected + decodeReceiverString(78, 91, 26805)
                        + available + decodeReceiverString(91, 103, 20895) + name;
                LogFacade.info(decodeReceiverString(103, 122, 31007), logMsg);

                // Example: the snapshot is connected=true, typeName WIFI, and a broadcast reports
                // available=false. connected becomes false, typeName becomes null, and UNAVAILABLE
                // is sent. If the network instead stays available and the type becomes MOBILE,
                // only typeName changes and TYPE_CHANGED is sent.
                if (connected != available) {
                    connected = available;
                    typeName = name;
                    dispatchNetworkState(connected);
                } else if (connected && !name.equals(typeName)) {
                    typeName = name;
                    dispatchState(NetworkState.Code.TYPE_CHANGED);
                }
            }
        }
    };

    // 构造
    public NetworkStateMonitor(Context context, StateListener listener) {
        // The context is kept for the later lookup of the connectivity service and for registering
        // and unregistering. Nothing is registered until register runs.
        this.context = context;
        this.listener = listener;
    }

    // 按异或解码字符串表中的一段
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    // 派发网络状态
    private void dispatchNetworkState(boolean connected) {
        // Maps the boolean to AVAILABLE when true and UNAVAILABLE when false.
        if (connected) {
            dispatchState(NetworkState.Code.AVAILABLE);
        } else {
            dispatchState(NetworkState.Code.UNAVAILABLE);
        }
    }

    // 派发连接状态
    private void dispatchState(int state) {
        notifyListener(state);
    }

    // 通知连接状态监听器
    private void notifyListener(int state) {
        // The listener is read into a local before the null check. With no listener, a change is
        // only logged.
        StateListener cb = listener;
        if (cb != null) {
            cb.onStateChanged(state);
        }
        // Reads the fields after the caller has updated them. The type name is logged only while
        // connected.
        if (connected) {
            LogFacade.logDebug(decodeString(0, 25, 3371) + typeName);
        }
    }

    // 网络是否可用
    public final boolean isNetworkAvailable() {
        // Asks the system each time rather than returning the cached connected flag, so the result
        // can differ from the last dispatched state.
        return NetworkUtils2.isNetworkConnected(context);
    }

    // 注册
    public final void register() {
        final String tag = decodeString(25, 44, 62);
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(decodeString(44, 56, 3247));
        // The snapshot is taken only when the service lookup returns non-null. Otherwise connected
        // and typeName keep their earlier values.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo2(context);
            boolean available = networkInfo != null && networkInfo.isAvailable(); // 是否可用
            connected = available;
            typeName = available ? networkInfo.getTypeName() : null;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(decodeString(56, 92, 7118));
        // A failure to register is caught and logged rather than thrown. The monitor then receives
        // no broadcasts.
        try {
            context.registerReceiver(receiver, filter);
            LogFacade.info(tag, decodeString(92, 108, 9826));
        } catch (Throwable t) {
            LogFacade.errorWithCause(tag, decodeString(108, 130, 9148), t);
        }
    }

    // 注销
    public final void unregister() {
        final String tag = decodeString(130, 149, 9439);
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. That exception is caught and logged here, so calling this twice is harmless.
        try {
            context.unregisterReceiver(receiver);
            LogFacade.info(tag, decodeString(149, 167, 2925));
        } catch (Throwable t) {
            LogFacade.errorWithCause(tag, decodeString(167, 191, 3304), t);
        }
    }
}
