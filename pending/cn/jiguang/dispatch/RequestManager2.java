/*
 * Sends binary requests to host:port endpoints over persistent TCP or SSL sessions, one session
 * per endpoint, and matches 19-byte replies back to waiting requests by id. send picks candidate
 * endpoints from route groups or an override address, records the request in pendingRequests and
 * calls sendOnSession, which either writes the packet or opens a connection whose receive loop
 * runs on an executor. After connecting, flushPending writes the queued requests, and onReceive
 * reports success, closes the session or retries on the next candidate. Timeouts are scheduled
 * through MessageScheduler under ids offset by 50000 per request and 60000 per session, and
 * SendTask handles them and delivers results to ReportCache2.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.action.ActionApi;
import cn.jiguang.address.AddressSource;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache3.ReportCache2;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.cache4.RequestCache;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.net.SslSocketConnection;
import cn.jiguang.net.TcpConnection;
import cn.jiguang.netprobe.DeviceReporter;
import cn.jiguang.netprobe.HostPort;
import cn.jiguang.netprobe.ProbeManager;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.report3.ByteWriter;
import cn.jiguang.schedule.MessageHandler;
import cn.jiguang.schedule.MessageScheduler;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.helper.TimeHelper;

import java.io.Closeable;
import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance reached through getInstance; the private constructor keeps other code
 * from making more.
 */
public class RequestManager2 {
    /**
     * Last session id handed out; nextSessionId advances it modulo 10000 under the class lock, so
     * ids cycle 1..9999 and then 0.
     */
    private static int sessionCounter;
    /**
     * Character table read by decode: each string is a slice of this array with every entry XORed
     * by a per-call key.
     */
    private static short[] encoded = {2305, 2305, 2334, 7992, 7993, 7972, 7995, 7991, 7994, 989, 971, 989, 983, 985, 8600,
            8599, 8605, 8587, 8598, 8592, 8605, 8614, 8599, 8598, 8589, 8592, 8607, 8592, 8602, 8600, 8589, 8592, 8598,
            8599, 8614, 8586, 8589, 8600, 8589, 8604, 520, 522, 541, 512, 543, 524, 566, 540, 538, 524, 539, 3775, 3773,
            3773, 3761, 3755, 3760, 3754, 893, 880, 881, 890, 864, 893, 882, 877, 843, 885, 887, 887, 891, 865, 890,
            864, 1903, 1888, 1898, 1916, 1889, 1895, 1898, 1873, 1903, 1913, 1903, 1893, 1899, 1873, 1914, 1903, 1916,
            1897, 1899, 1914, 938, 939, 954, 943, 941, 934, 913, 943, 941, 941, 929, 955, 928, 954, 9796, 9796, 9809,
            9750, 4991, 4991, 4909, 2901, 2906, 2896, 2886, 2907, 2909, 2896, 2923, 2901, 2883, 2901, 2911, 2897, 2822,
            1411, 1420, 1414, 1424, 1421, 1419, 1414, 1469, 1411, 1429, 1411, 1417, 1415, 7228, 7230, 7209, 7220, 7211,
            7224, 7170, 7209, 7224, 7215, 7216, 7220, 7219, 7228, 7209, 7224, 4407, 4408, 4402, 4388, 4409, 4415, 4402,
            4361, 4407, 4385, 4407, 4413, 4403, 4361, 4386, 4407, 4388, 4401, 4403, 4386, 4452, 1936, 1938, 1925, 1944,
            1927, 1940, 1966, 1949, 1936, 1924, 1951, 1938, 1945, 4461, 4442, 4425, 4459, 4444, 4425, 4438, 4427, 4429,
            4444, 4427, 321, 343, 348, 342, 274, 326, 337, 322, 274, 342, 339, 326, 339, 286, 274, 350, 343, 348, 271,
            5332, 5336, 5276, 5273, 5260, 5273, 5317, 8, 4, 81, 87, 65, 4, 87, 87, 72, 30, 4, 8852, 8856, 8907, 8925,
            8918, 8924, 8856, 726, 720, 710, 710, 704, 704, 705, 2396, 2395, 2387, 2390, 2399, 2398, 4171, 7199, 7182,
            7180, 7172, 7182, 7176, 7178, 7247, 7179, 7182, 7195, 7182, 7247, 7177, 7182, 7174, 7171, 7178, 7179, 7235,
            7247, 7176, 7174, 7193, 7178, 7247, 7194, 7199, 7235, 7247, 7179, 7182, 7195, 7182, 7250, 6990, 7033, 7018,
            6984, 7039, 7018, 7029, 7016, 7022, 7039, 7016, 7205, 7202, 7223, 7204, 7202, 7286, 7202, 7221, 7206, 7286,
            7204, 7219, 7206, 7225, 7204, 7202, 7286, 7205, 7225, 7221, 7229, 7219, 7202, 7294, 852, 839, 5830, 5834,
            5769, 5765, 5774, 5775, 5840, 5834, 9384, 9407, 9401, 9388, 9466, 9404, 9403, 9395, 9398, 9407, 9406, 9466,
            9389, 9395, 9390, 9394, 9466, 9407, 9384, 9384, 9397, 9384, 9440, 9497, 9513, 9534, 9530, 9520, 9595, 9513,
            9534, 9528, 9534, 9522, 9517, 9522, 9525, 9532, 9595, 9529, 9506, 9595, 9516, 9530, 9525, 9519, 9480, 9519,
            9524, 9515, 7264, 7277, 7287, 7271, 7275, 7274, 7274, 7265, 7271, 7280, 7265, 7264, 5528, 5508, 5512, 5504,
            5518, 5535, 5579, 5518, 5523, 5512, 5518, 5531, 5535, 5506, 5508, 5509, 9906, 9861, 9878, 9908, 9859, 9878,
            9865, 9876, 9874, 9859, 9876, 9571, 9580, 9583, 9587, 9573, 9555, 9583, 9571, 9579, 9573, 9588, 9504, 9574,
            9577, 9582, 9569, 9580, 3894, 3903, 3966, 3947, 3903, 9475, 9503, 9491, 9499, 9493, 9476, 9560, 4407, 4478,
            4452, 4407, 4467, 4478, 4452, 4468, 4472, 4473, 4473, 4466, 4468, 4451, 4466, 4467, 4411, 4407, 4464, 4472,
            4407, 4472, 4473, 4407, 4452, 4466, 4473, 4467, 4407, 4448, 4470, 4478, 4451, 4478, 4473, 4464, 4407, 4453,
            4466, 4454, 4450, 4466, 4452, 4451, 7961, 8016, 8010, 7961, 8029, 8016, 8010, 8026, 8022, 8023, 8023, 8028,
            8026, 8013, 8028, 8029, 7957, 7961, 8031, 8016, 8023, 8016, 8010, 8017, 7961, 8014, 8024, 8016, 8013, 8016,
            8023, 8030, 7961, 8011, 8028, 8008, 8012, 8028, 8010, 8013, 7957, 7961, 8026, 8022, 8029, 8028, 7940, 189,
            244, 238, 189, 249, 244, 238, 254, 242, 243, 243, 248, 254, 233, 248, 249, 177, 189, 243, 242, 189, 233,
            252, 238, 246, 189, 241, 248, 251, 233, 3779, 3792, 3793, 3792, 3799, 3776, 3802, 3793, 3780, 3798, 3790,
            8115, 8114, 8127, 8121, 8099, 8104, 8125, 8111, 8119, 3377, 3334, 3349, 3383, 3328, 3349, 3338, 3351, 3345,
            3328, 3351, 9798, 9841, 9847, 9841, 9853, 9826, 9841, 9840, 9780, 9846, 9837, 9824, 9841, 9831, 9780, 9785,
            9780, 9848, 9841, 9850, 9774, 6540, 6528, 6601, 6608, 6640, 6607, 6610, 6612, 6554, 6528, 6129, 6122, 6127,
            6122, 6123, 6131, 6122, 6107, 6134, 6113, 6119, 6113, 6125, 6130, 6113, 8194, 8199, 8218, 8219, 8210, 8277,
            8195, 8208, 8199, 8198, 8220, 8218, 8219, 8277, 5753, 5752, 5700, 5747, 5733, 5731, 5754, 5730, 5686, 5733,
            5747, 5735, 5727, 5746, 5675, 7887, 7820, 7808, 7819, 7818, 7890, 1255, 1254, 1242, 1261, 1259, 1261, 1249,
            1278, 1261, 1192, 1258, 1277, 1262, 1262, 1261, 1274, 1192, 1249, 1275, 1192, 1254, 1277, 1252, 1252, 1604,
            1619, 1600, 1552, 1602, 1621, 1600, 1631, 1602, 1604, 1621, 1602, 1552, 1631, 1630, 1634, 1621, 1619, 1621,
            1625, 1606, 1621, 1552, 1621, 1602, 1602, 1546, 7906, 7925, 7930, 7886, 7931, 7928, 7925, 453, 466, 449,
            401, 451, 468, 449, 478, 451, 453, 401, 471, 472, 479, 469, 401, 452, 451, 477, 450, 396, 5174, 5121, 5138,
            5168, 5127, 5138, 5133, 5136, 5142, 5127, 5136, 8178, 8165, 8173, 8175, 8182, 8165, 8096, 8162, 8172, 8161,
            8163, 8171, 8096, 8180, 8163, 8176, 8096, 8181, 8178, 8172, 8179, 8096, 8165, 8178, 8178, 772, 787, 768,
            848, 770, 789, 768, 799, 770, 772, 848, 790, 793, 798, 788, 848, 773, 770, 796, 771, 848, 785, 798, 788,
            848, 770, 789, 797, 799, 774, 789, 848, 786, 796, 785, 787, 795, 848, 828, 793, 771, 772, 848, 804, 787,
            768, 848, 805, 770, 796, 771, 848, 845, 2156, 2160, 2172, 2164, 2170, 2155, 2111, 2174, 2155, 2111, 1793,
            1864, 1874, 1793, 1858, 1870, 1871, 1871, 1860, 1858, 1877, 1860, 1861, 1805, 1793, 1861, 1860, 1856, 1869,
            1793, 1878, 1864, 1877, 1865, 1793, 1878, 1856, 1864, 1877, 1864, 1871, 1862, 1793, 1875, 1860, 1872, 1876,
            1860, 1874, 1877, 7327, 7336, 7355, 7321, 7342, 7355, 7332, 7353, 7359, 7342, 7353, 891, 891, 868, 923, 922,
            903, 920, 916, 921, 3141, 3146, 3145, 3157, 3139, 3189, 3145, 3141, 3149, 3139, 3154, 3078, 3157, 3145,
            3141, 3149, 3139, 3154, 3157, 3100, 4944, 4967, 4980, 4950, 4961, 4980, 4971, 4982, 4976, 4961, 4982, 1528,
            1527, 1524, 1512, 1534, 1480, 1524, 1528, 1520, 1534, 1519, 1467, 1490, 1515, 1483, 1524, 1513, 1519, 1441,
            2703, 2744, 2731, 2697, 2750, 2731, 2740, 2729, 2735, 2750, 2729, 5416, 5439, 5420, 5500, 5422, 5433, 5420,
            5427, 5422, 5416, 5500, 5438, 5433, 5435, 5429, 5426, 5473, 2537, 2543, 2553, 2492, 2553, 2532, 2549, 2543,
            2536, 2492, 2549, 2540, 2508, 2547, 2542, 2536, 2465, 3504, 3510, 3488, 3557, 3499, 3488, 3517, 3505, 3557,
            3500, 3509, 3477, 3498, 3511, 3505, 3576, 1551, 1545, 1567, 1626, 1556, 1567, 1538, 1550, 1626, 1556, 1557,
            1626, 1554, 1563, 1545, 1626, 1555, 1546, 1578, 1557, 1544, 1550, 1626, 4071, 4065, 4087, 4018, 4092, 4087,
            4074, 4070, 4018, 4092, 4093, 4018, 4090, 4083, 4065, 4018, 4091, 4066, 4034, 4093, 4064, 4070, 4018, 4087,
            4064, 4064, 4008, 3292, 3275, 3288, 3208, 3293, 3288, 3268, 3271, 3273, 3276, 3208, 3277, 3218};
    /**
     * The receive loop in connectAndReceive keeps reading while this is false and stops once it is
     * true.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Per endpoint, the session id paired with its connection; an entry exists from the moment
     * sendOnSession creates the connection, before it is connected, until closeSession removes it.
     */
    private final Map<HostPort, Pair<Integer, BufferedConnection>> sessions = new ConcurrentHashMap<>();
    /**
     * Per endpoint, requests keyed by id that still wait for a reply; closeSession removes the
     * whole inner map and either resends or fails what it held.
     */
    private final Map<HostPort, ConcurrentHashMap<Integer, Request>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds when reportFailure last marked an endpoint as failed; resolveTargets
     * drops entries older than 600000 ms and excludes the rest.
     */
    private Map<HostPort, Long> failedAt = new ConcurrentHashMap<>();
    /**
     * Route group key to an ordered set of endpoints, replaced as a whole by parseRoutes and read
     * by lookupRoutes and resolveRouteKey.
     */
    private Map<String, Set<HostPort>> routes = new HashMap<>();

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters taken from entries start (inclusive) to end
        // (exclusive); for example decode(0, 3, k) XORs entries 0, 1 and 2 with k.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private RequestManager2() {}

    /**
     * Removes and returns the request with this id from the endpoint's pending map; returns null
     * when hostPort is null, the endpoint has no map or the id is absent.
     */
    private Request removeRequest(HostPort hostPort, int requestId) {
        if (hostPort != null) {
            ConcurrentHashMap<Integer, Request> pending = pendingRequests.get(hostPort);
            if (pending != null) {
                Request request = pending.get(requestId);
                pending.remove(Integer.valueOf(requestId));
                return request;
            }
        }
        return null;
    }

    /**
     * Static bridge used by SendTask.handleMessage to pull a timed-out request off its current
     * endpoint before it is resent.
     */
    public static Request takeRequest(RequestManager2 manager, HostPort hostPort, int requestId) {
        return manager.removeRequest(hostPort, requestId);
    }

    public static RequestManager2 getInstance() {
        return InstanceHolder.get();
    }

    // Maps a request tag to the key of its route group.
    private String resolveRouteKey(String tag, boolean secure) {
        // An empty tag maps straight to one of two default keys chosen by secure; any other tag is
        // matched against fifteen known tags and folded into one of four group keys.
        String result = tag;
        boolean empty = TextUtils.isEmpty(tag);
        // The two default group keys: secureDefault is used when the caller allows a secure
        // connection, plainDefault otherwise.
        String secureDefault = decode(0, 3, 2418);
        String plainDefault = decode(3, 9, 8022);
        if (empty) {
            return !secure ? plainDefault : secureDefault;
        }
        int index = -1;
        int hash = tag.hashCode();
        String firstGroupKey = decode(9, 14, 956);
        String secondGroupKey = decode(14, 40, 8697);
        String thirdGroupKey = decode(40, 51, 617);
        String fourthGroupKey = decode(51, 58, 3806);
        // The hash selects a case and the equals check guards against collisions, so a different
        // string with the same hash leaves index at -1 and reaches the default branch.
        switch (hash) {
            case -1245458676:
                if (!tag.equals(decode(179, 192, 2033))) {
                    break;
                }
                index = 0;
                break;
            case -1177318867:
                if (!tag.equals(fourthGroupKey)) {
                    break;
                }
                index = 1;
                break;
            case -1091230153:
                if (!tag.equals(decode(158, 179, 4438))) {
                    break;
                }
                index = 2;
                break;
            case -1051289244:
                if (!tag.equals(thirdGroupKey)) {
                    break;
                }
                index = 3;
                break;
            case -1039745817:
                if (!tag.equals(plainDefault)) {
                    break;
                }
                index = 4;
                break;
            case -820729752:
                if (!tag.equals(decode(142, 158, 7261))) {
                    break;
                }
                index = 5;
                break;
            case -693746763:
                if (!tag.equals(decode(129, 142, 1506))) {
                    break;
                }
                index = 6;
                break;
            case -295020531:
                if (!tag.equals(secondGroupKey)) {
                    break;
                }
                index = 7;
                break;
            case -31313123:
                if (!tag.equals(decode(115, 129, 2868))) {
                    break;
                }
                index = 8;
                break;
            case 96275:
                if (!tag.equals(decode(112, 115, 4894))) {
                    break;
                }
                index = 9;
                break;
            case 2986591:
                if (!tag.equals(decode(108, 112, 9765))) {
                    break;
                }
                index = 10;
                break;
            case 93223301:
                if (!tag.equals(firstGroupKey)) {
                    break;
                }
                index = 11;
                break;
            case 907150721:
                if (!tag.equals(decode(94, 108, 974))) {
                    break;
                }
                index = 12;
                break;
            case 1350272347:
                if (!tag.equals(decode(74, 94, 1806))) {
                    break;
                }
                index = 13;
                break;
            case 1973539834:
                if (!tag.equals(decode(58, 74, 788))) {
                    break;
                }
                index = 14;
                break;
            default:
                break;
        }
        // Indices 0, 3 and 5 share the third group, 1, 12 and 14 the fourth, seven indices share
        // the first, and 7 alone maps to the second.
        switch (index) {
            case 0:
            case 3:
            case 5:
                return thirdGroupKey;
            case 1:
            case 12:
            case 14:
                return fourthGroupKey;
            case 2:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
                return firstGroupKey;
            case 4:
                // The tag equal to plainDefault is swapped for secureDefault when secure, and
                // otherwise breaks to the plainDefault return below.
                if (secure) {
                    return secureDefault;
                }
                break;
            case 7:
                return secondGroupKey;
            default:
                // An unknown tag is used as its own key only when the loaded routes contain it;
                // otherwise it falls back to the default key for the secure flag.
                if (!routes.containsKey(tag)) {
                    if (secure) {
                        return secureDefault;
                    }
                    break;
                }
                return result;
        }
        // Reached by break from index 4 when not secure and from an unknown, unrouted tag when not
        // secure.
        result = plainDefault;
        return result;
    }

    private void sendRequest(Context context, int sessionId, BufferedConnection connection, HostPort hostPort, Request request) {
        // A null or empty packet, from an empty or oversize payload, fails the request with -1
        // instead of writing anything.
        byte[] packet = buildPacket(context, request.data, request.type, request.id);
        String tag = decode(192, 203, 4409);
        if (packet != null && packet.length != 0) {
            // Marked before writing so flushPending will not write the same request again; a
            // nonzero send result is only logged, and the request timeout below then resends it.
            request.sent = true;
            int result = connection.send(packet);
            Logger2.debug(tag,
                    new StringBuilder().append(decode(203, 222, 306)).append(packet.length).append(decode(222, 229, 5368)).append(request)
                    .append(decode(229, 240, 36)).append(connection instanceof SslSocketConnection).append(decode(240, 247, 8888))
                    .append(result == 0 ? decode(247, 254, 677) : decode(254, 260, 2362)).toString());
            // Traffic is counted under a host-separator-port key and the request's tag set, using
            // the full packet size including the 37-byte header.
            NetStatsMonitor.getInstance().recordMobileFlow(connection.host + decode(260, 261, 4209) + connection.port, request.tags.toString(), packet.length);
            // Rescheduled on every write: the session closes after 31000 ms without traffic, and
            // the request is retried after 15000 ms without a reply.
            MessageScheduler.getInstance().rescheduleTask(sessionId + 60000, 31000L, new SendTask(context, hostPort));
            MessageScheduler.getInstance().rescheduleTask(request.id + 50000, 15000L, new SendTask(context, request));
        } else {
            Logger2.debug(tag, decode(261, 296, 7279) + request);
            failRequest(context, request, -1);
        }
    }

    /**
     * Runs on an executor thread through SendTask action 1; returns at once when the session is
     * gone or its connection is already connected, so only one receive loop runs per connection.
     */
    private void connectAndReceive(Context context, HostPort hostPort) {
        String tag = decode(296, 307, 6938);
        if (hostPort == null) {
            return;
        }
        try {
            Pair pair = sessions.get(hostPort);
            if (pair == null) {
                return;
            }
            BufferedConnection connection = (BufferedConnection) pair.second;
            if (connection == null || connection.isConnected()) {
                return;
            }
            // A sized-request entry is recorded before connecting and later updated with 0 on
            // success or with the connect result on failure.
            String addSizedRequest = RequestCache.getInstance().addSizedRequest(hostPort.host, hostPort.port, connection.connectionId);
            int connect = connection.connect(hostPort.host, hostPort.port);
            Logger2.debug(tag, decode(307, 331, 7254) + pair.first + decode(331, 333, 893) + hostPort + decode(333, 341, 5866) + connect);
            if (connect == 0) {
                // Action 2 makes flushPending write every request queued while the connection was
                // being set up.
                ActionApi.runOnMain(new SendTask(context, 2, hostPort));
                RequestCache.getInstance().updateSized(addSizedRequest, 0);
                SendTask task = new SendTask(context, hostPort);
                while (!cancelled.get()) {
                    try {
                        onReceive(context, connection.receive(), hostPort);
                        // Each received reply pushes the session's 31000 ms idle timeout forward
                        // under id sessionId + 60000.
                        MessageScheduler.getInstance().rescheduleTask(((Integer) pair.first).intValue() + 60000, 31000L, task);
                    } catch (CodeException e) {
                        // A CodeException ends the loop; code -997 ends it without being logged.
                        if (e.code != -997) {
                            Logger2.info(tag, decode(341, 364, 9434) + e);
                        }
                        break;
                    }
                }
            } else {
                closeSession(context, hostPort, 0);
                RequestCache.getInstance().updateSized(addSizedRequest, connect);
            }
            // Closing with code 0 resends the requests still pending here through send, which
            // moves each one to its next candidate endpoint; after a failed connect the call above
            // has already removed both entries.
            closeSession(context, hostPort, 0);
            Logger2.info(tag, cancelled.get() ? decode(364, 391, 9563) : decode(391, 403, 7172));
        } catch (Throwable th) {
            Logger2.error(tag, decode(403, 419, 5611), th);
        }
    }

    /**
     * Removes the endpoint's session and pending map together; code 0 means resend the pending
     * requests and any other code means fail them with that code.
     */
    private void closeSession(Context context, HostPort hostPort, int code) {
        Pair pair = sessions.remove(hostPort);
        String tag = decode(419, 430, 9958);
        int sessionId;
        if (pair != null) {
            sessionId = (Integer) pair.first;
            DataUtils.closeQuietly((Closeable) pair.second);
            Logger2.debug(tag, decode(430, 447, 9472));
        } else {
            // Zero marks a missing session, so the no-pending log line below is written only for a
            // real session id.
            sessionId = 0;
        }
        ConcurrentHashMap<Integer, Request> pending = pendingRequests.remove(hostPort);
        // A normal close while the device has no network is turned into -2, so pending requests
        // fail instead of being resent.
        if (code == 0 && !NetworkUtils2.isConnected()) {
            code = -2;
        }
        String hostPrefix = decode(447, 452, 3871);
        String sessionPrefix = decode(452, 459, 9584);
        if (pending != null && pending.size() > 0) {
            StringBuilder sb;
            if (code == 0) {
                sb = new StringBuilder();
                sb.append(sessionPrefix);
                sb.append(sessionId);
                sb.append(hostPrefix);
                sb.append(hostPort);
                sb.append(decode(459, 503, 4375));
            } else {
                sb = new StringBuilder();
                sb.append(sessionPrefix);
                sb.append(sessionId);
                sb.append(hostPrefix);
                sb.append(hostPort);
                sb.append(decode(503, 550, 7993));
                sb.append(code);
            }
            Logger2.debug(tag, sb.toString());
            for (Request request : pending.values()) {
                if (request == null) {
                    continue;
                }
                // Cancelled here because send does not re-arm the timeout on a resend; sendRequest
                // arms a fresh one when the packet is actually written.
                MessageScheduler.getInstance().cancelTask(request.id + 50000);
                if (code == 0) {
                    send(context, request);
                    continue;
                }
                // For example closeAll passes -3 and onReceive passes -1 for a malformed reply, so
                // every request still pending on the endpoint reaches its callback with that code.
                SendTask task = new SendTask(context, 3, request);
                SendTask.setErrorCode(task, code);
                ActionApi.runOnMain(task);
            }
        } else if (sessionId > 0) {
            Logger2.debug(tag, sessionPrefix + sessionId + hostPrefix + hostPort + decode(550, 580, 157));
        }
    }

    private void sendOnSession(Context context, HostPort hostPort, Request request) {
        // Synchronized so two concurrent sends to one endpoint cannot both create a connection.
        synchronized (this) {
            Pair pair = sessions.get(hostPort);
            BufferedConnection connection = pair != null ? (BufferedConnection) pair.second : null;
            boolean canConnect = canConnect(context, request.tags);
            if (connection == null) {
                // The buffer size 30720 equals the largest payload buildPacket accepts (30683)
                // plus its 37-byte header, and 19 matches the reply length onReceive requires.
                BufferedConnection newConnection = canConnect ? new SslSocketConnection(30720, 19) : new TcpConnection(30720, 19);
                int sessionId = nextSessionId();
                sessions.put(hostPort, new Pair<>(sessionId, newConnection));
                SendTask task = new SendTask(context, 1, hostPort);
                // The connection is opened by SendTask action 1 on a named executor; the request
                // stays in pendingRequests and is written later by flushPending.
                ExecutorManager.execute(!canConnect && DeviceReporter.checkEnabled(context) ? decode(580, 591, 3717) : decode(591, 600, 8188), task);
            } else if (connection.isConnected()) {
                sendRequest(context, ((Integer) pair.first).intValue(), connection, hostPort, request);
            }
        }
    }

    /**
     * Drops the request from its current endpoint, cancels its timeout and hands the code to
     * SendTask action 3; callers pass -1 when no endpoint or packet is available and -2 when the
     * network is down.
     */
    private void failRequest(Context context, Request request, int code) {
        HostPort target = request.target;
        if (target != null) {
            ConcurrentHashMap<Integer, Request> pending = pendingRequests.get(target);
            if (pending != null) {
                pending.remove(Integer.valueOf(request.id));
            }
        }
        MessageScheduler.getInstance().cancelTask(request.id + 50000);
        SendTask task = new SendTask(context, 3, request);
        SendTask.setErrorCode(task, code);
        ActionApi.runOnMain(task);
    }

    private void onReceive(Context context, ByteBuffer byteBuffer, HostPort hostPort) {
        String tag = decode(600, 611, 3429);
        try {
            if (byteBuffer == null || byteBuffer.array() == null) {
                Logger2.info(tag, decode(692, 716, 1160));
                return;
            }
            Logger2.debug(tag, decode(611, 632, 9748) + byteBuffer.array().length + decode(632, 642, 6560) + hostPort);
            int length = byteBuffer.array().length;
            String flowTag = decode(642, 657, 6020);
            // Every valid reply is exactly 19 bytes; any other length marks the endpoint failed
            // with probe code 1 and fails all its pending requests with -1.
            if (length != 19) {
                reportFailure(context, hostPort, 1);
                closeSession(context, hostPort, -1);
                NetStatsMonitor.getInstance().recordFlowOnly(hostPort.toString(), flowTag, byteBuffer.array().length);
                return;
            }
            // Byte 2 is a status that must be 0 or 1; other values mark the endpoint failed with
            // probe code 2 and close the session the same way.
            byte status = byteBuffer.get(2);
            if (status != 1 && status != 0) {
                Logger2.info(tag, decode(657, 671, 8309) + status);
                reportFailure(context, hostPort, 2);
                closeSession(context, hostPort, -1);
                NetStatsMonitor.getInstance().recordFlowOnly(hostPort.toString(), flowTag, byteBuffer.array().length);
                return;
            }
            // The request id sits at offset 15 and the result code at 17; request ids stay below
            // 10000, so they fit in a short and 50000 + requestId matches the timeout id set in
            // sendRequest.
            short requestId = byteBuffer.getShort(15);
            short code = byteBuffer.getShort(17);
            Logger2.debug(tag, decode(671, 686, 5654) + requestId + decode(686, 692, 7919) + code);
            MessageScheduler.getInstance().cancelTask(50000 + requestId);
            // A reply whose id matches no pending request only has its timeout cancelled and is
            // otherwise ignored.
            Request pendingRequest = removeRequest(hostPort, requestId);
            if (pendingRequest != null) {
                if (code == 0) {
                    NetStatsMonitor.getInstance().recordFlowOnly(hostPort.toString(), pendingRequest.tags.toString(), byteBuffer.array().length);
                    SendTask task = new SendTask(context, 3, pendingRequest);
                    SendTask.setErrorCode(task, code);
                    ActionApi.runOnMain(task);
                    return;
                }
                // Code 401 closes the whole session with 401, so requests still pending on this
                // endpoint are reported with 401.
                if (code == 401) {
                    closeSession(context, hostPort, code);
                    return;
                }
                // Any other nonzero code retries the request through send, which picks the next
                // remaining candidate because the current endpoint was removed from candidates
                // when it was chosen.
                send(context, pendingRequest);
            }
        } catch (Throwable th) {
            Logger2.info(tag, decode(716, 743, 1584) + th);
        }
    }

    /**
     * Static bridge used by SendTask action 1 to start the connect and receive loop.
     */
    public static void runConnect(RequestManager2 manager, Context context, HostPort hostPort) {
        manager.connectAndReceive(context, hostPort);
    }

    /**
     * Static bridge used by SendTask.handleMessage when a session's idle timeout fires.
     */
    public static void runCloseSession(RequestManager2 manager, Context context, HostPort hostPort, int code) {
        manager.closeSession(context, hostPort, code);
    }

    /**
     * Each key maps to a JSON array of address strings; entries that HostPort.parse rejects or
     * that are not usable are dropped, and order is kept by LinkedHashSet.
     */
    private void parseRoutes(JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.length() != 0) {
            try {
                Map<String, Set<HostPort>> hashMap = new HashMap<>();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    JSONArray optJSONArray = jSONObject.optJSONArray(next);
                    Set<HostPort> linkedHashSet = new LinkedHashSet<>();
                    if (optJSONArray != null) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            HostPort parse = HostPort.parse(optJSONArray.getString(i));
                            if (parse != null && parse.isUsable()) {
                                linkedHashSet.add(parse);
                            }
                        }
                    }
                    // A key whose value is not an array still gets an empty set, which
                    // lookupRoutes treats as a missing group.
                    hashMap.put(next, linkedHashSet);
                }
                // Routes are replaced only by a non-empty map, and a JSONException partway through
                // leaves the previous routes untouched.
                if (!hashMap.isEmpty()) {
                    this.routes = hashMap;
                }
            } catch (JSONException ignored) {
            }
        }
    }

    private boolean canConnect(Context context, Set<String> set) {
        // True when DeviceReporter.checkEnabled allows it, unless the tag set is exactly the one
        // checked tag; for example a null set or two tags including it still give true, and that
        // tag alone gives false.
        return DeviceReporter.checkEnabled(context) && (set == null || !set.contains(decode(743, 750, 7825)) || set.size() != 1);
    }

    /**
     * Signs the payload with a 16-byte digest of the time, a digest of a stored key (falling back
     * to a second preference when the first is empty) and a digest of the payload.
     */
    private static byte[] computeSign(Context context, long time, byte[] bytes) {
        String accessKey = PreferenceHelper.getValue(context, PrefValue.stringCommitAsync());
        byte[] md5Bytes = StringUtils2.digestBytes(time + StringUtils2.digestHexOfEncoded(TextUtils.isEmpty(accessKey) ? PreferenceHelper.getValue(context, PrefValue.stringCommit()) : accessKey) + StringUtils2.secondDigestHex(bytes));
        // The result is always 16 bytes: a null digest becomes zeros, a shorter one is zero-padded
        // and a longer one is truncated.
        if (md5Bytes == null) {
            return new byte[16];
        }
        if (md5Bytes.length == 16) {
            return md5Bytes;
        }
        byte[] bArr = new byte[16];
        System.arraycopy(md5Bytes, 0, bArr, 0, Math.min(md5Bytes.length, 16));
        return bArr;
    }

    private byte[] buildPacket(Context context, byte[] payload, int type, int requestId) {
        // Accepts payloads of 1 to 30683 bytes and returns null otherwise; the header is 37 bytes
        // (length 2, version 1, flags 4, time 8, signature 16, type 4, id 2).
        if (payload != null && payload.length != 0 && payload.length <= 30683) {
            ByteWriter byteWriter = new ByteWriter(payload.length + 37);
            byteWriter.writeShort(0);
            byteWriter.writeByte(1);
            byteWriter.writeInt((long) ActionDispatcher.getInstance().getRegFlags());
            // The same stored value is written into the header and fed to computeSign, so the
            // signature covers it.
            long longValue = PreferenceHelper.getValue(context, PrefValue.longZeroCommitAsync()).longValue();
            byteWriter.writeLong(longValue);
            byteWriter.writeBytes(computeSign(context, longValue, payload));
            byteWriter.writeInt((long) type);
            byteWriter.writeShort(requestId);
            byteWriter.writeBytes(payload);
            // Patch the total length into the header.
            byteWriter.writeShortAt(byteWriter.size(), 0);
            return byteWriter.toByteArray();
        }
        return null;
    }

    private static synchronized int nextSessionId() {
        // Example: after 9999 the next id is 0, then 1.
        return sessionCounter = (sessionCounter + 1) % 10000;
    }

    /**
     * Persists the counter in preferences so ids keep advancing across restarts; the first call
     * seeds it with a random value in 0..9999, and results always lie in 0..9999.
     */
    public static synchronized int nextRequestId(Context context) {
        Integer num = PreferenceHelper.loadValue(context, PrefValue.integerNegOne());
        Integer valueOf = ((num == null ? Integer.valueOf(Math.abs(new SecureRandom().nextInt(10000))) : num)
                .intValue() + 1) % 10000;
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.integerNegOne().setValue(valueOf)});
        return valueOf;
    }

    /**
     * A usable override address replaces all routed endpoints; otherwise the usable endpoints from
     * lookupRoutes are kept in route order.
     */
    private LinkedHashSet<HostPort> resolveTargets(Context context, Set<String> set) {
        LinkedHashSet<HostPort> linkedHashSet = new LinkedHashSet<>();
        HostPort parse = HostPort.parse(AddressSource.getOverrideAddress());
        if (parse != null && parse.isUsable()) {
            linkedHashSet.add(parse);
        } else {
            Set<HostPort> routed = lookupRoutes(context, set);
            if (routed != null) {
                for (HostPort next : routed) {
                    if (next != null && next.isUsable()) {
                        linkedHashSet.add(next);
                    }
                }
            }
        }
        String message = decode(750, 771, 433) + linkedHashSet;
        String tag = decode(771, 782, 5218);
        Logger2.debug(tag, message);
        try {
            // Skip hosts that failed within the last ten minutes.
            Iterator<Map.Entry<HostPort, Long>> it = failedAt.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<HostPort, Long> next = it.next();
                if (System.currentTimeMillis() - next.getValue().longValue() > 600000L) {
                    it.remove();
                }
            }
            // The candidate set can end up empty, in which case send fails the request with -1.
            for (HostPort failed : failedAt.keySet()) {
                linkedHashSet.remove(failed);
            }
        } catch (Throwable th) {
            // Any error while pruning is logged and the candidate set is returned as filtered so
            // far.
            Logger2.warn(tag, decode(782, 807, 8064), th);
        }
        Logger2.debug(tag, decode(807, 860, 880) + linkedHashSet);
        return linkedHashSet;
    }

    /**
     * Runs through SendTask action 2 after a successful connect and writes each pending request
     * not yet sent; returns early when the session was already closed.
     */
    private void flushPending(Context context, HostPort hostPort) {
        String message = decode(860, 870, 2079) + hostPort + decode(870, 910, 1825);
        Logger2.debug(decode(910, 921, 7371), message);
        ConcurrentHashMap<Integer, Request> pending = pendingRequests.get(hostPort);
        Pair pair = sessions.get(hostPort);
        if (pair == null) {
            return;
        }
        if (pending != null) {
            BufferedConnection connection = (BufferedConnection) pair.second;
            if (connection != null && connection.isConnected()) {
                for (Request request : pending.values()) {
                    if (request != null && !request.sent) {
                        sendRequest(context, ((Integer) pair.first).intValue(), connection, hostPort, request);
                    }
                }
            }
        }
        // The idle timeout is re-armed even when nothing was pending, so an unused session still
        // closes after 31000 ms.
        MessageScheduler.getInstance().rescheduleTask(((Integer) pair.first).intValue() + 60000, 31000L, new SendTask(context, hostPort));
    }

    /**
     * Records a probe of kind 3 against the resolved address when known, else the host name, with
     * the server time and the failure code; probe errors are swallowed.
     */
    private void reportFailure(Context context, HostPort hostPort, int code) {
        if (hostPort == null) {
            return;
        }
        try {
            InetAddress inetAddress = hostPort.address;
            String host = inetAddress != null ? inetAddress.getHostAddress() : hostPort.host;
            new ProbeManager(context).recordProbe(3, host, hostPort.port, TimeHelper.getCurrentServerTime(context), 0L, code);
        } catch (Throwable ignored) {
        }
        // Set even when recording the probe fails, so resolveTargets excludes the endpoint for the
        // next ten minutes.
        failedAt.put(hostPort, System.currentTimeMillis());
    }

    /**
     * Static bridge used by SendTask action 2 after the connection comes up.
     */
    public static void runFlushPending(RequestManager2 manager, Context context, HostPort hostPort) {
        manager.flushPending(context, hostPort);
    }

    // Intersects the route groups of all tags; falls back to the default group.
    private Set<HostPort> lookupRoutes(Context context, Set<String> set) {
        // Routes are loaded from preferences first, so a fresh process can route before any routes
        // were set in memory.
        loadRoutes(context);
        boolean canConnect = canConnect(context, set);
        // The default key follows the same secure choice that resolveRouteKey makes for each tag.
        String defaultKey = canConnect ? decode(921, 924, 776) : decode(924, 930, 1013);
        if (set != null && !set.isEmpty()) {
            Set<HostPort> result = null;
            Iterator<String> iterator = set.iterator();
            // Example: groups {h1, h2} and {h2, h3} give {h2}; a tag with a missing or empty
            // group, or an empty intersection, falls through to the default group, which may
            // itself be null.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                String key = resolveRouteKey(iterator.next(), canConnect);
                Set<HostPort> routed = routes.get(key);
                if (routed == null || routed.isEmpty()) {
                    break;
                }
                if (result == null) {
                    result = new LinkedHashSet<>(routed);
                } else {
                    result.retainAll(routed);
                }
            } while (!result.isEmpty());
        }
        return routes.get(defaultKey);
    }

    /**
     * Reads the stored JSON only while routes are empty, so an in-memory set is never overwritten
     * here; parse errors leave routes empty.
     */
    private void loadRoutes(Context context) {
        Map<String, Set<HostPort>> current = this.routes;
        if (current == null || current.isEmpty()) {
            String value = PreferenceHelper.getValue(context, PrefValue.stringCommitAsyncB());
            if (!TextUtils.isEmpty(value)) {
                try {
                    parseRoutes(new JSONObject(value));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Leaves candidates null, so the first send resolves endpoints and arms the 15000 ms timeout;
     * the id comes from the persisted counter.
     */
    public Request newRequest(Context context, JSONObject jSONObject, byte[] bArr, int i, File file, Set<String> set, ReportCallBack callback, String str) {
        Request fVar = new Request();
        fVar.payload = jSONObject;
        fVar.type = i;
        fVar.data = bArr;
        fVar.file = file;
        fVar.tags = set;
        fVar.id = nextRequestId(context);
        fVar.callback = callback;
        fVar.callbackTag = str;
        return fVar;
    }

    public void closeAll(Context context) {
        String message = decode(930, 950, 3110) + sessions;
        String tag = decode(950, 961, 4868);
        Logger2.debug(tag, message);
        // Removing entries inside closeSession while iterating is allowed because
        // ConcurrentHashMap iterators are weakly consistent; every pending request fails with -3.
        for (Map.Entry<HostPort, Pair<Integer, BufferedConnection>> entry : sessions.entrySet()) {
            HostPort hostPort = entry.getKey();
            Logger2.debug(tag, decode(961, 980, 1435) + hostPort);
            closeSession(context, hostPort, -3);
        }
    }

    public void send(Context context, Request fVar) {
        String tag = decode(980, 991, 2779);
        try {
            // Candidates are null only on the first send of a request; retries from timeouts,
            // replies and closes reuse the remaining candidates.
            boolean isNeedLocalTargets = fVar.candidates == null;
            if (isNeedLocalTargets) {
                MessageScheduler.getInstance().init(context);
                fVar.candidates = resolveTargets(context, fVar.tags);
                Logger2.debug(tag, decode(991, 1008, 5468) + fVar);
            }
            if (!NetworkUtils2.isConnected()) {
                failRequest(context, fVar, -2);
                return;
            }
            LinkedHashSet<HostPort> candidates = fVar.candidates;
            if (candidates != null && !candidates.isEmpty()) {
                HostPort hostPort = null;
                // An endpoint that already has a session is preferred over the first candidate in
                // route order.
                for (HostPort next : sessions.keySet()) {
                    if (fVar.candidates.contains(next)) {
                        Logger2.debug(tag, decode(1008, 1025, 2460) + next);
                        hostPort = next;
                        break;
                    }
                }
                if (hostPort == null) {
                    try {
                        Iterator<HostPort> it = fVar.candidates.iterator();
                        if (!it.hasNext()) {
                            failRequest(context, fVar, -1);
                            Logger2.debug(tag, decode(1041, 1064, 1658));
                            return;
                        }
                        hostPort = it.next();
                        Logger2.debug(tag, decode(1025, 1041, 3525) + hostPort);
                    } catch (Throwable th) {
                        failRequest(context, fVar, -1);
                        Logger2.debug(tag, decode(1064, 1091, 3986) + th.getMessage());
                        return;
                    }
                }
                // The chosen endpoint leaves the candidates, so each retry moves on; example: {A,
                // B} sends to A, a failure retries on B, and a further failure finds the set empty
                // and fails with -1.
                fVar.target = hostPort;
                fVar.candidates.remove(hostPort);
                if (isNeedLocalTargets) {
                    // Only the first send arms the timeout here; resends rely on sendRequest
                    // re-arming it when the packet is written.
                    MessageScheduler.getInstance().rescheduleTask(fVar.id + 50000, 15000L, new SendTask(context, fVar));
                }
                ConcurrentHashMap<Integer, Request> pending = pendingRequests.get(hostPort);
                if (pending == null) {
                    pending = new ConcurrentHashMap<>();
                    pendingRequests.put(hostPort, pending);
                }
                // Registered as unsent before sendOnSession, so a reply, a timeout or flushPending
                // can find it even before it is written.
                fVar.sent = false;
                pending.put(fVar.id, fVar);
                sendOnSession(context, hostPort, fVar);
                return;
            }
            failRequest(context, fVar, -1);
        } catch (Throwable th) {
            Logger2.info(tag, decode(1091, 1104, 3240) + th);
        }
    }

    /**
     * One outgoing request; target is its current endpoint, candidates the endpoints still left to
     * try, and sent tells flushPending whether it was already written. id stays -1 until
     * newRequest assigns one.
     */
    public static class Request {
        private static short[] encoded = {18713, 18734, 18749, 18719, 18728, 18749, 18722, 18751, 18745, 18697, 18732, 18745,
                18732, 18742, 18745, 18740, 18749, 18728, 18750, 18800, 18706, 18718, 18765, 18779, 18767, 18807, 18778,
                18691, 21852, 21840, 21785, 21760, 21792, 21791, 21762, 21764, 21837, 29282, 29294, 29244, 29227, 29245,
                29242, 29211, 29244, 29218, 29245, 29299};
        public int type;
        public JSONObject payload;
        public byte[] data;
        public File file;
        public Set<String> tags;
        public HostPort target;
        public LinkedHashSet<HostPort> candidates;
        public boolean sent;
        public transient ReportCallBack callback;
        public transient String callbackTag;
        public int id = -1;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public String toString() {
            // Shows the tags, id, current target and remaining candidates for log lines.
            return decode(0, 20, 18765) + tags + decode(20, 28, 18750) + id + decode(28, 37, 21872) + target + decode(37, 48, 29262) + candidates + "}";
        }
    }

    /**
     * The instance is created when this holder class is first used, and the JVM's class
     * initialisation makes that happen once.
     */
    public static final class InstanceHolder {
        private static final RequestManager2 INSTANCE = new RequestManager2();

        public static RequestManager2 get() {
            return INSTANCE;
        }
    }

    /**
     * Used both as a scheduled timeout handler, with action left at 0, and as a Runnable whose
     * action selects connect (1), flush (2) or result delivery (3).
     */
    public static class SendTask extends MessageHandler implements Runnable {
        private static short[] encoded = {3286, 3297, 3314, 3280, 3303, 3314, 3309, 3312, 3318, 3303, 3312, 4905, 4916, 4912,
                4920, 4989, 4905, 4914, 4989, 4916, 4921, 4913, 4920, 4960, 5785, 5784, 5794, 5791, 5787, 5779, 5785,
                5763, 5762, 5835, -18337, -18328, -18309, -18343, -18322, -18309, -18332, -18311, -18305, -18322,
                -18311, -24112, -24111, -24083, -24102, -24116, -24118, -24109, -24117, -24173, -24161, -24101, -24098,
                -24117, -24098, -24190, -16752, -16685, -16673, -16684, -16683, -16755};
        private int errorCode;
        private Context context;
        private int action;
        private final Object target;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public SendTask(Context context, int action, Object target) {
            super();
            this.context = context;
            this.action = action;
            this.target = target;
        }

        public SendTask(Context context, Object target) {
            super();
            this.context = context;
            this.target = target;
        }

        /**
         * Sets the code that action 3 reports and returns it.
         */
        public static int setErrorCode(SendTask task, int errorCode) {
            task.errorCode = errorCode;
            return errorCode;
        }

        // Message codes from 60000 are session timeouts, from 50000 request timeouts.
        @Override
        public void handleMessage(Message message) {
            // Request ids below 10000 give 50000..59999 and session ids give 60000..69999, so
            // checking 60000 first keeps the two ranges apart; the endpoint or request comes from
            // the task's target, not from what.
            int what = message.what;
            String tag = decode(0, 11, 3202);
            if (what >= 60000) {
                if (this.target instanceof HostPort) {
                    Logger2.debug(tag, decode(11, 24, 4957) + this.target);
                    // Closes with code 0, so requests still pending on the idle session are resent
                    // to their next candidates.
                    RequestManager2.runCloseSession(RequestManager2.getInstance(), this.context, (HostPort) this.target, 0);
                }
            } else if (what >= 50000) {
                Object target = this.target;
                if (target instanceof Request) {
                    Request fVar = (Request) target;
                    Logger2.debug(tag, decode(24, 34, 5878) + fVar);
                    // The timed-out request is removed from its current endpoint before send,
                    // which then moves it to the next candidate or fails it with -1 when none are
                    // left.
                    RequestManager2.takeRequest(RequestManager2.getInstance(), fVar.target, fVar.id);
                    RequestManager2.getInstance().send(this.context, fVar);
                }
            }
        }

        @Override
        public void run() {
            try {
                switch (this.action) {
                    case 1:
                        if (this.target instanceof HostPort) {
                            RequestManager2.runConnect(RequestManager2.getInstance(), this.context, (HostPort) this.target);
                        }
                        return;
                    case 2:
                        if (this.target instanceof HostPort) {
                            RequestManager2.runFlushPending(RequestManager2.getInstance(), this.context, (HostPort) this.target);
                        }
                        return;
                    case 3:
                        if (this.target instanceof Request) {
                            Request fVar = (Request) this.target;
                            Logger2.debug(decode(34, 45, -18421), decode(45, 60, -24129) + fVar + decode(60, 66, -16720) + this.errorCode);
                            // Passes the request's payload, data, type, file, tags and callback
                            // with the error code, 0 meaning success; any exception is swallowed.
                            ReportCache2.handleCachedSendResult(this.context, this.errorCode, fVar.payload, fVar.data, fVar.type, fVar.file, fVar.tags, fVar.callback, fVar.callbackTag);
                        }
                        return;
                    default:
                        return;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
