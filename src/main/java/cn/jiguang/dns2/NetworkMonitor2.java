/*
 * Watches for cellular or Wi-Fi networks appearing and disappearing and forwards each change to
 * JCoreManager.onEvent as event 80 with a boolean extra. The constructor, run once through
 * InstanceHolder, builds the NetworkRequest; register must then be called with a Context to attach
 * this callback to ConnectivityManager, after which the system invokes onAvailable and onLost.
 * Both callbacks fetch the application context, put true or false in the bundle, and log and
 * swallow any Throwable.
 */
package cn.jiguang.dns2;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;

/**
 * 网络状态监听器2 - 基于 ConnectivityManager.NetworkCallback
 * onAvailable / onLost -> 通过 JCoreManager.onEvent 通知网络状态变化
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkMonitor2 extends ConnectivityManager.NetworkCallback {
    /**
     * Log tags, messages, the service name and bundle keys, each stored as a slice recovered by
     * decode with its own XOR key.
     */
    private static short[] encoded = {1779, 1780, 1779, 1774, 1722, 1780, 1791, 1774, 1773, 1781, 1768, 1777, 1722, 1768,
            1791, 1771, 1775, 1791, 1769, 1774, 1722, 1791, 1768, 1768, 1781, 1768, 1718, 1722, 1580, 1536, 1537, 1537,
            1546, 1548, 1563, 1542, 1536, 1537, 1596, 1563, 1550, 1563, 1546, 1570, 1536, 1537, 1542, 1563, 1536, 1565,
            8329, 8357, 8356, 8356, 8367, 8361, 8382, 8355, 8357, 8356, 8345, 8382, 8363, 8382, 8367, 8327, 8357, 8356,
            8355, 8382, 8357, 8376, 4897, 4909, 4908, 4908, 4903, 4897, 4918, 4907, 4916, 4907, 4918, 4923, 270, 265,
            284, 271, 265, 349, 275, 280, 265, 266, 274, 271, 278, 349, 273, 276, 270, 265, 280, 275, 339, 339, 339,
            3568, 3579, 3572, 3575, 3577, 3568, 3509, 3574, 3578, 3579, 3579, 3568, 3574, 3553, 3580, 3555, 3580, 3553,
            3564, 3509, 3568, 3559, 3559, 3578, 3559, 3513, 3509, -15598, -15554, -15553, -15553, -15564, -15566,
            -15579, -15560, -15554, -15553, -15614, -15579, -15568, -15579, -15564, -15588, -15554, -15553, -15560,
            -15579, -15554, -15581, -14208, -14156, -14155, -14182, -14163, -14150, -14158, -14153, -14150, -14151,
            -14153, -14146, -14202, -14085, -14155, -14146, -14161, -14164, -14156, -14167, -14160, -14085, -14158,
            -14168, -14085, -14152, -14156, -14155, -14155, -14146, -14152, -14161, -14146, -14145, -14089, -14085,
            -14155, -14146, -14161, -14190, -14145, -14111, -14085, -14204, -14160, -14159, -14178, -14167, -14146,
            -14154, -14157, -14146, -14147, -14157, -14150, -14206, -14081, -14148, -14160, -14159, -14165, -14150,
            -14169, -14165, -14081, -14154, -14164, -14081, -14159, -14166, -14157, -14157, -14093, -14081, -14148,
            -14146, -14159, -14081, -14159, -14160, -14165, -14081, -14153, -14146, -14159, -14149, -14157, -14150,
            -14081, -14159, -14150, -14165, -14168, -14160, -14163, -14156, -14081, -14148, -14153, -14146, -14159,
            -14152, -14150, -14081, -14150, -14167, -14150, -14159, -14165, -8338, -8350, -8349, -8349, -8344, -8338,
            -8327, -8344, -8343, -8268, -8320, -8319, -8274, -8295, -8306, -8314, -8317, -8306, -8307, -8317, -8310,
            -8270, -8241, -8310, -8291, -8291, -8320, -8291, -8253, -8241, 16795, 16823, 16822, 16822, 16829, 16827,
            16812, 16817, 16823, 16822, 16779, 16812, 16825, 16812, 16829, 16789, 16823, 16822, 16817, 16812, 16823,
            16810, 20220, 20168, 20169, 20203, 20168, 20180, 20179, 20218, 20103, 20169, 20162, 20179, 20176, 20168,
            20181, 20172, 20103, 20174, 20180, 20103, 20163, 20174, 20180, 20164, 20168, 20169, 20169, 20162, 20164,
            20179, 20162, 20163, 20107, 20103, 20169, 20162, 20179, 20206, 20163, 20125, 20103, 24775, 24819, 24818,
            24784, 24819, 24815, 24808, 24769, 24764, 24831, 24819, 24818, 24808, 24825, 24804, 24808, 24764, 24821,
            24815, 24764, 24818, 24809, 24816, 24816, 24752, 24764, 24831, 24829, 24818, 24764, 24818, 24819, 24808,
            24764, 24820, 24829, 24818, 24824, 24816, 24825, 24764, 24818, 24825, 24808, 24811, 24819, 24814, 24823,
            24764, 24831, 24820, 24829, 24818, 24827, 24825, 24764, 24825, 24810, 24825, 24818, 24808, 20821, 20825,
            20824, 20824, 20819, 20821, 20802, 20819, 20818, 18960, 18980, 18981, 18951, 18980, 19000, 19007, 18966,
            19051, 18990, 19001, 19001, 18980, 19001, 19047, 19051};

    /**
     * Stays null if building the request fails, in which case register returns without
     * registering.
     */
    private NetworkRequest networkRequest;

    // 按异或密钥还原 encoded 中 [start, end) 区间的字符
    private static String decode(int start, int end, int key) {
        // Each character is the array element XORed with the key; start must not exceed end and
        // end must lie within the array.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Private so the single instance comes from InstanceHolder; construction failure is logged
     * rather than thrown, leaving the singleton usable but unregistrable.
     */
    private NetworkMonitor2() {
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // With several transport types set, a network satisfies the request if it has any one
            // of them, so either cellular or Wi-Fi matches.
            networkRequest = builder
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
        } catch (Throwable e) {
            // The exception message is logged and networkRequest is left null.
            String msg = decode(0, 28, 1690) + e.getMessage();
            Logger2.error(decode(28, 50, 1647), msg);
        }
    }

    /**
     * The instance, and with it the NetworkRequest, is created on first access of this holder,
     * once, under JVM class initialization rules.
     */
    public static final class InstanceHolder {
        private static final NetworkMonitor2 instance = new NetworkMonitor2();

        public static NetworkMonitor2 getInstance() {
            return instance;
        }
    }

    public static NetworkMonitor2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 注册网络监听回调
     */
    public void register(Context context) {
        String tag = decode(50, 72, 8394);
        // Returns silently when there is no context or no request to register.
        if (context == null || networkRequest == null) return;
        try {
            // The service is looked up by a decoded name and cast; a service of another type would
            // throw ClassCastException, caught below.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(72, 84, 4930));
            if (cm != null) {
                cm.registerNetworkCallback(networkRequest, this);
                Logger2.debug(tag, decode(84, 107, 381));
            }
        } catch (Throwable e) {
            String msg = decode(107, 134, 3477) + e.getMessage();
            Logger2.error(tag, msg);
        }
    }

    /**
     * Called by the system when a matching network becomes usable.
     */
    @Override
    public void onAvailable(Network network) {
        String tag = decode(134, 156, -15535);
        try {
            // The network may be logged as an empty string when it is null.
            Logger2.debug(tag, decode(156, 199, -14117) + (network != null ? network.toString() : ""));
            Context context = JCoreManager.getAppContext(null);
            // Without an application context the event is dropped after logging.
            if (context == null) {
                Logger2.debug(tag, decode(199, 265, -14113));
                return;
            }
            Bundle extra = new Bundle();
            // true marks the network as available; onLost sends false, and the two calls otherwise
            // share event code 80 and the same empty and null arguments.
            extra.putBoolean(decode(265, 274, -8435), true);
            JCoreManager.onEvent(context, "", 80, null, extra);
        } catch (Throwable e) {
            // Any failure is logged and not propagated back to the system callback.
            String msg = decode(274, 295, -8209) + e.getMessage();
            Logger2.error(tag, msg);
        }
    }

    /**
     * Called by the system when a matching network is lost; logged at warn level rather than
     * debug.
     */
    @Override
    public void onLost(Network network) {
        String tag = decode(295, 317, 16856);
        try {
            Logger2.warn(tag, decode(317, 358, 20135) + (network != null ? network.toString() : ""));
            Context context = JCoreManager.getAppContext(null);
            if (context == null) {
                // Without an application context the loss is not reported.
                Logger2.debug(tag, decode(358, 419, 24732));
                return;
            }
            Bundle extra = new Bundle();
            // false marks the network as lost.
            extra.putBoolean(decode(419, 428, 20790), false);
            JCoreManager.onEvent(context, "", 80, null, extra);
        } catch (Throwable e) {
            // Any failure is logged and not propagated back to the system callback.
            String msg = decode(428, 444, 19019) + e.getMessage();
            Logger2.error(tag, msg);
        }
    }
}
