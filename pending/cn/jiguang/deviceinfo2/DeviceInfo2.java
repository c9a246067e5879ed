/*
 * Looks up a device identifier by binding to one of several vendor identifier services, chosen by
 * matching the device's manufacturer name, and returns the result as JSON text. fetchDeviceJson
 * passes through RequestLimiter to IdentifierTask, which runs on a background thread.
 * IdentifierTask calls getDeviceInfo, which reaches queryDeviceInfo through CacheLoader, and
 * fetchSerialNumber, which reaches queryPackageService the same way. Results live in static fields
 * that serve as a per-process cache. Every blocking query refuses to run on the main thread and
 * waits at most two seconds for a service binder. Literal strings are kept as XOR-encoded slices
 * of short tables, and many are passed through ActivityHelper.decrypt before use.
 */
package cn.jiguang.deviceinfo2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.binder.BinderConnection;
import cn.jiguang.binder.ServiceProxy;
import cn.jiguang.binder2.BinderWaiter;
import cn.jiguang.binder2.RemoteVersionProxy;
import cn.jiguang.binder3.BinderQueueConnection;
import cn.jiguang.binder3.RemoteStringProxy;
import cn.jiguang.cache.AdvertisingInfo;
import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.RequestLimiter;
import cn.jiguang.control.ControlManager;
import cn.jiguang.deviceid.DeviceIdHelper;
import cn.jiguang.deviceinfo.DeviceInfo;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.identity.AppIdentityProxy;
import cn.jiguang.identity.IdentityServiceConnection;
import cn.jiguang.idservice.IdServiceConnector;
import cn.jiguang.idservice.SystemProps;
import cn.jiguang.log.Logger2;
import cn.jiguang.provider.AppInfoReader;
import cn.jiguang.provider2.ProviderUriReader;
import cn.jiguang.remote.RemoteServiceConnection;
import cn.jiguang.remote2.BinderWaitConnection;
import cn.jiguang.remote2.RemoteStringProxyB;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
    /**
     * Per-process caches for the query methods. Null means no lookup has stored anything yet. An
     * empty string means an attempt already ran, so later calls return it without binding again.
     */
    private static String oaid;
    private static String serviceId;
    private static String flagId;
    private static String hwId;
    private static String vendorId;
    private static String aaId;
    private static String simId;
    private static String imsiId;
    private static String propId;
    private static String serialNumber;

    /**
     * Holds the last JSON accepted by fetchDeviceJson or set through setDeviceJson.
     * RequestLimiter's fresh step reads it back.
     */
    private static JSONObject deviceJson;

    /**
     * Encoded characters for every string the outer class uses. Each string is the slice from
     * start (inclusive) to end (exclusive), decoded with its own key by decodeString.
     */
    private static short[] encoded = {539, 551, 549, 564, 513, 556, 556, 521, 548, 563, 541, 608, 550, 545, 553, 556, 549,
            548, -678, 9108, 9145, 9109, 9144, 9137, 9133, 9144, 9135, 5510, 5508, 5525, 5542, 5518, 5518, 5510, 5517,
            5508, 5536, 5509, 5512, 5509, 5569, 5511, 5504, 5512, 5517, 5508, 5509, 5595, 38, 11, 39, 10, 3, 31, 10, 29,
            7098, 7063, 7099, 7062, 7071, 7043, 7062, 7041, 7352, 7353, 7330, 7414, 7345, 7347, 7330, 7414, 7359, 7346,
            7414, 7359, 7352, 7414, 7355, 7351, 7359, 7352, 7414, 7330, 7358, 7332, 7347, 7351, 7346, 2728, 2757, 2784,
            2728, 2732, 2768, 2739, 2759, 2773, 2742, 2811, 2806, 2792, 2786, 2797, 2739, 2758, 2732, 2746, 2765, 2743,
            2769, 2805, 2779, 2770, 2803, 2758, 2762, 2747, 2795, 2747, 2728, 2741, 2810, 2736, 2792, 2746, 2765, 2754,
            2805, 2804, 2793, 2767, 2795, 2802, 2762, 2778, 2790, 2765, 2728, 2793, 2806, 2800, 2784, 2784, 2809, 2752,
            2799, 2741, 2768, 2802, 2741, 2771, 2811, 2804, 2767, 2754, 2802, 2746, 2752, 2791, 2759, 2799, 2767, 2807,
            2798, 2811, 2800, 2785, 2759, 2747, 2736, 2786, 2792, 2769, 2788, 2750, 2750, 22, 123, 94, 22, 18, 110, 13,
            121, 107, 8, 69, 72, 86, 92, 83, 13, 120, 18, 4, 115, 9, 107, 124, 79, 108, 89, 84, 5, 77, 120, 107, 127,
            77, 5, 104, 76, 72, 124, 126, 5, 107, 95, 120, 0, 2005, 2013, 2013, 2005, 2014, 2007, 1938, 1985, 2007,
            1984, 1988, 2011, 2001, 2007, 1938, 1984, 2007, 1986, 2007, 2003, 1990, 1938, 2000, 2011, 2012, 2006, 8741,
            8749, 8749, 8741, 8750, 8743, 8802, 8739, 8742, 8802, 8747, 8742, 8824, 8729, 8731, 8714, 8798, 8729, 8721,
            8721, 8729, 8722, 8731, 8798, 8759, 8730, 8717, 8798, 8732, 8711, 8798, 8717, 8731, 8716, 8712, 8727, 8733,
            8731, 8798, 8731, 8716, 8716, 8721, 8716, 8772, 8798, 1116, 1108, 1108, 1116, 1111, 1118, 1051, 1096, 1118,
            1097, 1101, 1106, 1112, 1118, 1051, 1113, 1106, 1109, 1119, 1051, 1117, 1114, 1106, 1111, 1118, 1119, 5563,
            5555, 5555, 5563, 5552, 5561, 5628, 5563, 5561, 5544, 5533, 5560, 5546, 5561, 5550, 5544, 5557, 5551, 5557,
            5554, 5563, 5525, 5560, 5525, 5554, 5562, 5555, 5628, 5529, 5540, 5567, 5561, 5548, 5544, 5557, 5555, 5554,
            5606, 5628, 3065, 3028, 3064, 3029, 3036, 3008, 3029, 3010, 573, 572, 551, 627, 564, 566, 551, 627, 570,
            567, 627, 570, 573, 627, 574, 562, 570, 573, 627, 551, 571, 545, 566, 562, 567, 8753, 8763, 8761, 8704,
            8721, 8782, 8777, 8732, 8738, 8745, 8719, 8780, 8732, 8756, 8766, 8739, 8777, 8756, 8754, 8723, 8744, 8733,
            8775, 8775, 1, 69, 88, 74, 65, 101, 84, 74, 81, 67, 122, 2, 106, 98, 3, 123, 117, 124, 27, 125, 74, 97, 13,
            13, 568, 573, 563, 566, 1897, 1898, 1869, 1892, 1887, 1860, 1854, 1858, 1870, 1863, 1865, 1851, 1868, 1893,
            1916, 1912, 1915, 1886, 1872, 1901, 1853, 1903, 1845, 1845, 6888, 6888, 6877, 6856, 6858, 6816, 6851, 6909,
            6861, 6881, 6817, 6872, 6898, 6897, 6874, 6889, 6828, 6903, 6860, 6860, 6900, 6856, 6820, 6820, 6538, 6547,
            6533, 6561, 6559, 6632, 6562, 6565, 6630, 6624, 6545, 6590, 6554, 6532, 6566, 6580, 6568, 6558, 6582, 6564,
            6567, 6583, 6637, 6637, 1376, 1346, 1372, 1308, 1396, 1287, 1283, 1362, 1365, 1393, 1378, 1398, 1368, 1308,
            1383, 1371, 1355, 1370, 1403, 1392, 1399, 1394, 1294, 1294, 7608, 7570, 7626, 7626, 7601, 7605, 7581, 7626,
            7627, 7588, 7597, 7613, 7567, 7609, 7626, 7566, 7558, 7578, 7577, 7615, 7578, 7615, 7619, 7619, 5047, 5109,
            5032, 5027, 5044, 5047, 5004, 4992, 5046, 5105, 5049, 5049, 5016, 4998, 5048, 4994, 5014, 5112, 5109, 5110,
            5027, 5046, 5116, 5116, 2480, 2454, 2440, 2480, 2533, 2470, 2551, 2438, 2469, 2495, 2454, 2480, 2473, 2551,
            2456, 2538, 2477, 2493, 2474, 2457, 2533, 2491, 2529, 2529, 8028, 7998, 7998, 7940, 7953, 8024, 7997, 7987,
            8027, 7964, 7973, 8019, 7977, 7966, 7986, 7973, 7994, 8028, 8028, 7940, 8025, 7948, 8022, 8022, 8784, 8824,
            8810, 8789, 8825, 8813, 8742, 8824, 8820, 8809, 8811, 8776, 8775, 8788, 8749, 8776, 8813, 8818, 8816, 8829,
            8808, 8799, 8739, 8739, 1595, 1565, 1629, 1625, 1625, 1621, 1539, 1621, 1607, 1572, 1572, 1583, 1540, 1592,
            1537, 1566, 1557, 1625, 1621, 1582, 1543, 1547, 1617, 1617, 5134, 5125, 5180, 5163, 5183, 5125, 5201, 5182,
            5121, 5176, 5124, 5137, 5138, 5157, 5200, 5152, 5208, 5130, 5159, 5146, 5135, 5151, 5205, 5205, 4375, 4375,
            4364, 4387, 4406, 4371, 4428, 4403, 4417, 4383, 4408, 4397, 4386, 4389, 4384, 4404, 4368, 4385, 4422, 4371,
            4359, 4354, 4424, 4424, 3090, 3145, 3136, 3141, 3095, 3142, 3182, 3187, 3154, 3163, 3152, 3091, 3160, 3081,
            3183, 3085, 3093, 3187, 3145, 3154, 3093, 3171, 3103, 3103, 8141, 8081, 8117, 8098, 8081, 8108, 8067, 8083,
            8136, 8121, 8084, 8123, 8121, 8115, 8115, 8116, 8137, 8087, 8073, 8117, 8107, 8093, 8135, 8135, 5518, 5519,
            5524, 5568, 5523, 5525, 5520, 5520, 5519, 5522, 5524, 5509, 5508, 5568, 5524, 5512, 5513, 5523, 5568, 5508,
            5509, 5526, 5513, 5507, 5509, 5594, 5568, 1457, 1459, 1442, 1439, 1458, 1445, 1428, 1455, 1434, 1465, 1461,
            1463, 1466, 1526, 1456, 1463, 1471, 1466, 1459, 1458, 1516, 4021, 3975, 3997, 4003, 3983, 3975, 3968, 4026,
            3974, 3996, 3979, 3983, 3978, 4019, 4046, 3976, 3983, 3975, 3970, 3979, 3978, 4052, 6367, 6386, 6366, 6387,
            6394, 6374, 6387, 6372, 2574, 2595, 2575, 2594, 2603, 2615, 2594, 2613, 3370, 3391, 3394, 3371, 3388, 3335,
            3366, 3364, 3408, 3355, 3408, 3329, 3371, 3390, 3330, 3388, 3356, 3420, 3334, 3386, 3335, 3368, 3412, 3412,
            9218, 9243, 9255, 9273, 9234, 9238, 9223, 9301, 9259, 9288, 9248, 9255, 9266, 9249, 9275, 9250, 9292, 9242,
            9249, 9275, 9260, 9226, 9254, 9267, 9242, 9306, 9220, 9268, 9301, 9235, 9243, 9307, 9222, 9263, 9254, 9261,
            9267, 9275, 9223, 9249, 9231, 9249, 9259, 9264, 9273, 9222, 9218, 9229, 9254, 9220, 9268, 9243, 9227, 9226,
            9300, 9297, 9232, 9302, 9307, 9250, 9262, 9301, 9236, 9273, 5901, 5906, 5957, 5900, 5889, 5910, 5960, 5898,
            5983, 3731, 3724, 3803, 3740, 3742, 3727, 3803, 3762, 3743, 3720, 3798, 3732, 3738, 3803, 3742, 3721, 3721,
            3732, 3721, 3777, 3803, 3445, 3434, 3389, 3438, 3448, 3439, 3435, 3444, 3454, 3448, 3389, 3455, 3444, 3443,
            3449, 3389, 3451, 3452, 3444, 3441, 3448, 3449, 1440, 1471, 1512, 1455, 1453, 1468, 1417, 1452, 1470, 1453,
            1466, 1468, 1441, 1467, 1441, 1446, 1455, 1409, 1452, 1409, 1446, 1454, 1447, 1512, 1421, 1456, 1451, 1453,
            1464, 1468, 1441, 1447, 1446, 1522, 1512, 8534, 8571, 8535, 8570, 8563, 8559, 8570, 8557, 3431, 3418, 3411,
            3354, 3404, 3393, 3432, 3449, 3421, 3355, 3428, 3329, 3393, 3423, 3405, 3352, 3401, 3432, 3450, 3392, 3352,
            3443, 3424, 3352, 3424, 3393, 3398, 3406, 3432, 3397, 3454, 3354, 3426, 3392, 3346, 3439, 3400, 3431, 3421,
            3442, 3431, 3437, 3455, 3351, 1198, 1171, 1178, 1235, 1157, 1160, 1185, 1200, 1172, 1234, 1197, 1224, 1160,
            1174, 1156, 1233, 1152, 1185, 1203, 1161, 1233, 1159, 1207, 1189, 1190, 1172, 1170, 1200, 1174, 1158, 1232,
            1154, 1206, 1195, 1178, 1179, 1170, 1185, 1163, 1189, 1235, 1185, 1204, 1202, 1174, 1184, 1234, 1207, 1162,
            1207, 1210, 1172, 1201, 1166, 1171, 1211, 1153, 1185, 1189, 1210, 1164, 1172, 1200, 1192, 6216, 6215, 6235,
            6162, 6235, 6230, 6209, 6175, 6237, 6227, 6152, 8869, 8871, 8886, 8930, 8888, 8887, 8875, 8930, 8875, 8870,
            8881, 8943, 8877, 8867, 8930, 8871, 8880, 8880, 8877, 8880, 8952, 8930, 2560, 2575, 2579, 2650, 2569, 2591,
            2568, 2572, 2579, 2585, 2591, 2650, 2584, 2579, 2580, 2590, 2650, 2588, 2587, 2579, 2582, 2591, 2590, 774,
            777, 789, 860, 795, 793, 776, 829, 792, 778, 793, 782, 776, 789, 783, 789, 786, 795, 821, 792, 821, 786,
            794, 787, 860, 825, 772, 799, 793, 780, 776, 789, 787, 786, 838, 860, 8073, 8076, 8066, 8071, 770, 768, 785,
            811, 784, 775, 780, 772, 812, 769, 790, 837, 768, 791, 791, 863, 837, 7758, 7779, 7759, 7778, 7787, 7799,
            7778, 7797, 2532, 2505, 2533, 2504, 2497, 2525, 2504, 2527, 1744, 1732, 1732, 1786, 1766, 1751, 1735, 1709,
            1703, 1791, 1756, 1774, 1748, 1786, 1787, 1771, 1740, 1748, 1710, 1736, 1746, 1774, 1707, 1766, 1742, 1778,
            1746, 1732, 1748, 1775, 1784, 1783, 1741, 1741, 1742, 1791, 1781, 1708, 1704, 1759, 1757, 1736, 1770, 1741,
            1767, 1753, 1749, 1705, 1706, 1756, 1711, 1774, 1784, 1768, 1717, 1754, 1777, 1776, 1783, 1736, 1713, 1771,
            1702, 1750, 4873, 4893, 4893, 4899, 4927, 4878, 4894, 4980, 4990, 4902, 4869, 4919, 4877, 4899, 4898, 4914,
            4885, 4877, 4983, 4881, 4875, 4919, 4978, 4927, 4887, 4907, 4875, 4893, 4877, 4918, 4897, 4910, 4884, 4884,
            4887, 4902, 4908, 4981, 4977, 4870, 4868, 4881, 4916, 4902, 4884, 4896, 4980, 4896, 4904, 4883, 4896, 4897,
            4868, 4872, 4870, 4983, 4899, 4872, 4865, 4880, 4909, 4881, 4875, 4887, 4900, 4976, 4899, 4881, 4913, 4979,
            4895, 4879, 4864, 4875, 4983, 4867, 4908, 4976, 4874, 4886, 4883, 4894, 4874, 4881, 4886, 4912, 4986, 4986,
            226, 228, 252, 226, 228, 240, 255, 246, 177, 248, 245, 226, 188, 254, 240, 171, 6410, 6408, 6425, 6477,
            6430, 6424, 6400, 6430, 6424, 6403, 6410, 6477, 6436, 6409, 6430, 6464, 6402, 6412, 6477, 6408, 6431, 6431,
            6402, 6431, 6487, 6477, 2531, 2533, 2557, 2531, 2533, 2558, 2551, 2480, 2531, 2549, 2530, 2534, 2553, 2547,
            2549, 2480, 2546, 2553, 2558, 2548, 2480, 2550, 2545, 2553, 2556, 2549, 2548, 3635, 3637, 3629, 3635, 3637,
            3630, 3623, 3680, 3623, 3621, 3636, 3585, 3620, 3638, 3621, 3634, 3636, 3625, 3635, 3625, 3630, 3623, 3593,
            3620, 3593, 3630, 3622, 3631, 3680, 3589, 3640, 3619, 3621, 3632, 3636, 3625, 3631, 3630, 3706, 3680, 2790,
            2787, 2797, 2792, 5038, 5036, 5053, 5023, 5024, 5055, 5030, 4992, 5037, 5050, 5097, 5036, 5051, 5051, 5107,
            5097, 3882, 3847, 3883, 3846, 3855, 3859, 3846, 3857, 639, 594, 638, 595, 602, 582, 595, 580, 3090, 3109,
            3109, 3116, 3078, 3088, 3077, 3072, 3080, 3123, 3092, 3125, 3086, 3073, 3077, 3090, 3097, 3108, 3087, 3158,
            3084, 3108, 3162, 3114, 3118, 3124, 3092, 3113, 3074, 3159, 3123, 3081, 3111, 3077, 3112, 3110, 3126, 3084,
            3080, 3126, 3088, 3089, 3126, 3166, 8868, 8851, 8851, 8858, 8880, 8870, 8883, 8886, 8894, 8837, 8866, 8835,
            8888, 8887, 8883, 8868, 8879, 8850, 8889, 8928, 8890, 8858, 8856, 8894, 8855, 8851, 8928, 8865, 8838, 8838,
            8837, 8861, 8856, 8844, 8852, 8892, 8833, 8954, 8890, 8866, 8866, 8838, 8866, 8890, 8854, 8871, 8832, 8882,
            8928, 8861, 8845, 8890, 8863, 8839, 8844, 8849, 8863, 8871, 8854, 8864, 8869, 8835, 8934, 8862, 5838, 5842,
            5766, 5780, 5779, 5812, 5802, 5762, 5798, 5787, 5776, 5799, 5849, 5838, 5816, 5804, 5778, 5805, 5845, 5844,
            5797, 5848, 5811, 5783, 5794, 5778, 5810, 5765, 5844, 5784, 5844, 5773, 5808, 5797, 5813, 5780, 5783, 5812,
            5843, 5810, 5844, 5783, 5781, 5798, 5843, 5760, 5804, 5800, 5770, 5770, 5773, 5780, 5812, 5807, 5779, 5834,
            5807, 5802, 5799, 5843, 5773, 5774, 5768, 5841, 9682, 9677, 9677, 9682, 9629, 9684, 9689, 9678, 9616, 9682,
            9692, 9607, 9629, 2378, 2376, 2393, 2317, 2370, 2397, 2397, 2370, 2317, 2372, 2377, 2398, 2304, 2370, 2380,
            2317, 2376, 2399, 2399, 2370, 2399, 2327, 2317, 9985, 10014, 10014, 9985, 10062, 10013, 9995, 10012, 10008,
            9991, 9997, 9995, 10062, 9996, 9991, 9984, 9994, 10062, 9992, 9999, 9991, 9986, 9995, 9994, 860, 835, 835,
            860, 787, 852, 854, 839, 882, 855, 837, 854, 833, 839, 858, 832, 858, 861, 852, 890, 855, 890, 861, 853,
            860, 787, 886, 843, 848, 854, 835, 839, 858, 860, 861, 777, 787, 943, 938, 932, 929, 1616, 1618, 1603, 1633,
            1630, 1601, 1624, 1662, 1619, 1604, 1559, 1618, 1605, 1605, 1549, 1559, 2445, 2464, 2444, 2465, 2472, 2484,
            2465, 2486, 2427, 2428, 2409, 2426, 2428, 2344, 2428, 2407, 2344, 2429, 2406, 2410, 2401, 2406, 2412, 2344,
            2412, 2401, 2412, 2344, 2427, 2413, 2426, 2430, 2401, 2411, 2413, 3075, 3118, 3074, 3119, 3110, 3130, 3119,
            3128, 3801, 3790, 3809, 3744, 3808, 3763, 3835, 3802, 3790, 3810, 3837, 3745, 3799, 3795, 3794, 3792, 3778,
            3795, 3825, 3831, 3792, 3809, 3798, 3804, 3802, 3807, 3817, 3820, 3805, 3828, 3828, 3790, 3797, 3756, 3836,
            3822, 3807, 3758, 3745, 3810, 3797, 3794, 3835, 3749, 4870, 4946, 4991, 4950, 4969, 4942, 4873, 4976, 4988,
            4870, 4871, 4980, 4877, 4968, 4983, 4980, 4971, 4874, 4946, 4983, 4985, 4975, 4938, 4978, 4952, 4878, 4967,
            4949, 4952, 4974, 4957, 4952, 4984, 4936, 4969, 4986, 4944, 4944, 4985, 4971, 4939, 4951, 4975, 4867, 9400,
            9452, 9409, 9448, 9431, 9456, 9399, 9422, 9410, 9400, 9401, 9418, 9395, 9430, 9417, 9418, 9429, 9396, 9452,
            9417, 9415, 9425, 9454, 9424, 9463, 9453, 9410, 9400, 9466, 9447, 9442, 9413, 9422, 9465, 9422, 9387, 9447,
            9429, 9409, 9400, 9444, 9456, 9426, 9417, 9399, 9456, 9423, 9396, 9415, 9415, 9409, 9432, 9461, 9446, 9410,
            9387, 9416, 9411, 9424, 9453, 9420, 9426, 9447, 9399, 9442, 9420, 9401, 9422, 9398, 9455, 9401, 9430, 9395,
            9426, 9464, 9464, 9451, 9401, 9400, 9418, 9395, 9452, 9465, 9465, 9398, 9447, 9405, 9405, 5508, 5507, 5526,
            5509, 5507, 5591, 5507, 5528, 5591, 5525, 5534, 5529, 5523, 5591, 5523, 5534, 5523, 5591, 5508, 5522, 5509,
            5505, 5534, 5524, 5522, 5593, 2481, 2467, 2469, 2467, 2544, 2489, 2484, 2467, 2557, 2495, 2481, 2539, 2544,
            118, 116, 101, 49, 112, 98, 100, 98, 49, 120, 117, 98, 60, 126, 112, 49, 116, 99, 99, 126, 99, 43, 49, 3059,
            3041, 3047, 3041, 2994, 3061, 3063, 3046, 3027, 3062, 3044, 3063, 3040, 3046, 3067, 3041, 3067, 3068, 3061,
            3035, 3062, 3035, 3068, 3060, 3069, 2994, 3031, 3050, 3057, 3063, 3042, 3046, 3067, 3069, 3068, 2984, 2994};

    /**
     * Builds a string of end minus start characters by XOR-ing each table entry with key. For
     * example, a call with start 2 and end 10 yields 8 characters. There are no bounds checks: end
     * below start throws NegativeArraySizeException, and an end past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The char cast keeps only the low 16 bits of the XOR result, so negative table
            // entries still decode to a character.
            ret[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(ret);
    }

    /**
     * Entry point used by IdentifierTask. Seid is the manufacturer name, and the value comes back
     * from the CacheLoader path in loadDeviceInfo.
     */
    public static String getDeviceInfo(Context context, String seid) {
        return loadDeviceInfo(context, seid);
    }


    /**
     * Returns the value just stored, so it can be passed straight into CacheLoader's onLoaded
     * callback.
     */
    public static String setOaid(String oa) {
        oaid = oa;
        return oaid;
    }

    /**
     * Replaces the cached JSON, including with null, and returns what was stored.
     */
    public static JSONObject setDeviceJson(JSONObject json) {
        deviceJson = json;
        return deviceJson;
    }

    public static JSONObject getDeviceJson() {
        return deviceJson;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Returns the device JSON through RequestLimiter under id 1900. The adapter first offers the
     * in-memory copy, then falls back to running IdentifierTask, and on load stores the result
     * back into deviceJson. Any throwable is logged and gives null.
     */
    public static JSONObject fetchDeviceJson(final Context context) {
        try {
            // The anonymous adapter declares its own encoded table and decodeString. Calls inside
            // it resolve to those members, not to the outer table.
            Object result = RequestLimiter.executeDefault(context, 1900, new RequestLimiter.LimitedDataSourceAdapter() {
                @Override
                public Object fetchFresh() {
                    // The cached JSON counts as fresh only if it exists and its text differs from
                    // a two-character string decoded from the adapter's own table. Otherwise null
                    // is returned so the fallback can run.
                    if (getDeviceJson() != null && !getDeviceJson().toString().equals(decodeString(0, 2, 6394))) {
                        return getDeviceJson();
                    }
                    return null;
                }

                @Override
                public void onLoaded(Object freshResult) {
                    // Only a JSONObject result is cached. Any other type, or null, leaves
                    // deviceJson unchanged.
                    if (freshResult instanceof JSONObject) {
                        setDeviceJson((JSONObject) freshResult);
                    }
                }

                // Collection runs off the caller's thread because the identifier queries below
                // refuse to run on the main thread. They block while polling for a binder.
                @Override
                public Object fetchFallback() {
                    try {
                        // Collects the identifiers on a background thread, waiting at most two seconds
                        FutureTask futureTask = new FutureTask(new IdentifierTask(context));
                        // The task must be handed to the background runner before get is called.
                        // If it never starts, get times out, the catch swallows the
                        // TimeoutException, and null is returned.
                        ActionApi.runOnBackground(futureTask);
                        JSONObject obj = (JSONObject) futureTask.get(2, TimeUnit.SECONDS);
                        Logger2.info(decodeString(2, 10, 9095), decodeString(10, 29, 9350) + obj);
                        // A result whose text equals the same two-character string checked in
                        // fetchFresh is treated as empty and rejected. So an identifier set with
                        // nothing in it never replaces the cache.
                        if (!obj.toString().equals(decodeString(29, 31, 7332))) {
                            return obj;
                        }
                    } catch (Throwable th) {
                    }
                    return null;
                }

                // The adapter's private string table, decoded with keys that differ from the outer
                // class's keys.
                private static short[] encoded = {6273, 6279, 9166, 9187, 9167, 9186, 9195, 9207, 9186, 9205, 9437, 9441, 9443,
                        9458, 9415, 9450, 9450, 9423, 9442, 9461, 9435, 9382, 9447, 9450, 9450, 9423, 9442, 9461, -9316,
                        7391, 7385};

                // Same XOR decoding as the outer method, but it reads this adapter's table.
                private static String decodeString(int start, int end, int key) {
                    char[] ret = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        ret[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(ret);
                }
            });

            // Assigns the field and returns it in one step. A non-JSON result from RequestLimiter
            // falls through to null and leaves the field as it was.
            if (result instanceof JSONObject) {
                return deviceJson = (JSONObject) result;
            }
        } catch (Throwable th) {
            // These two strings come from the outer table, because this code sits outside the
            // adapter.
            String text = decodeString(0, 19, 576) + th.getMessage();
            Logger2.error(decodeString(19, 27, 9181), text);
        }
        return null;
    }

    /**
     * Returns the serial-number string through CacheLoader under id 1901, with durations of 30
     * minutes (1800000 ms) and 3 days (259200000 ms) and a false flag. How those are applied is up
     * to CacheLoader. A fresh value comes from getDeviceId, which blocks on a service binding.
     */
    public static String fetchSerialNumber(final Context context) {
        try {
            Object result = CacheLoader.loadWithExpiryAndFlag(context, 1901, 1800000L, 259200000L, false, new CacheLoader.DataSourceAdapter() {
                @Override
                public Object readCached() {
                    // The in-memory field is what CacheLoader sees as the cached copy. It is null
                    // until something sets it.
                    return getSerialNumber();
                }

                @Override
                public Object fetchFresh() {
                    // Reaches queryPackageService. On the main thread that method returns an empty
                    // string at once instead of binding.
                    return DeviceInfo2.getDeviceId(context);
                }

                @Override
                public void onLoaded(Object id) {
                    if (id instanceof String) {
                        setSerialNumber((String) id);
                    }
                }
            });
            // A non-String result leaves serialNumber untouched. On a first call with no cached
            // value, the method can therefore return null, which callers must handle.
            if (result instanceof String) {
                serialNumber = (String) result;
            }
        } catch (Throwable th) {
            // Any failure is recorded as an empty string, so later readCached calls hand back ""
            // rather than null.
            serialNumber = "";
            String str = decodeString(27, 48, 5601) + th.getMessage();
            Logger2.error(decodeString(48, 56, 111), str);
        }
        return serialNumber;
    }

    public static String setSerialNumber(String serial) {
        serialNumber = serial;
        return serialNumber;
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Same caching pattern as fetchSerialNumber, but for the oaid field under id 1900, with
     * queryDeviceInfo as the fresh source. Throwables are swallowed without logging, and the
     * current field value, possibly null, is returned.
     */
    private static String loadDeviceInfo(final Context context, final String seid) {
        try {
            // Id 1900 is also the id fetchDeviceJson passes to RequestLimiter, so both calls share
            // that number.
            Object result = CacheLoader.loadWithExpiryAndFlag(context, 1900, 1800000L, 259200000L, false, new CacheLoader.DataSourceAdapter() {
                @Override
                public Object readCached() {
                    return getOaid();
                }

                @Override
                public Object fetchFresh() {
                    return requestDeviceInfo(context, seid);
                }

                @Override
                public void onLoaded(Object result) {
                    if (result instanceof String) {
                        setOaid((String) result);
                    }
                }
            });
            // CacheLoader's return value overrides the field only when it is a String.
            if (result instanceof String) {
                oaid = (String) result;
            }
        } catch (Throwable th) {
        }
        return oaid;
    }

    /**
     * Callable that builds the identifier JSON, run by fetchDeviceJson through a FutureTask on a
     * background thread. It never returns null: at worst it returns an empty JSONObject.
     */
    public static class IdentifierTask implements Callable {
        private Context context;

        /**
         * This class's own encoded table, separate from the outer class's table.
         */
        private static short[] encoded = {1848, 1813, 1849, 1812, 1821, 1793, 1812, 1795, 5720, 5727, 5706, 5721, 5727, 5643,
                5708, 5710, 5727, 5738, 5703, 5703, 5730, 5711, 5720, 5643, 5705, 5714, 5643, 5703, 5700, 5704, 5706,
                5703, 3417, 3412, 3410, 3415};

        private static String decodeString(int start, int end, int key) {
            char[] ret = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                ret[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(ret);
        }

        public IdentifierTask(Context context) {
            this.context = context;
        }

        /**
         * Builds the result in two gated steps. The manufacturer-specific JSON comes first and
         * replaces the empty object. Then the serial number is added under a four-character key.
         * Both steps share one try, so a failure in the first step also skips the second.
         */
        public JSONObject collectInfoJson() {
            JSONObject jsonObj = new JSONObject();
            try {
                // An empty or null manufacturer name skips the vendor lookup entirely, but the
                // serial-number step can still run.
                String seid = DeviceInfo.getInstance().getManufacturerName(context);
                if (!TextUtils.isEmpty(seid)) {
                    // Both control ids, 1900 and 1008, must be enabled. The && means 1008 is
                    // checked only when 1900 passes.
                    if (ControlManager.getInstance().isEnabledWithLog(1900) && ControlManager.getInstance().isEnabledWithLog(1008)) {
                        Logger2.info(decodeString(0, 8, 1905), decodeString(8, 32, 5675));
                        String deviceInfo = DeviceInfo2.getDeviceInfo(context, seid);
                        if (!TextUtils.isEmpty(deviceInfo)) {
                            // The cached string must be valid JSON text. Anything else throws
                            // JSONException, which ends collection with the empty object.
                            jsonObj = new JSONObject(deviceInfo);
                        }
                    }
                }
                // Id 1901 matches the id fetchSerialNumber passes to CacheLoader.
                if (ControlManager.getInstance().isEnabledWithLog(1901)) {
                    String deviceId = DeviceInfo2.fetchSerialNumber(context);
                    if (!TextUtils.isEmpty(deviceId)) {
                        // Put overwrites any existing value under the same key from the vendor
                        // JSON.
                        jsonObj.put(decodeString(32, 36, 3379), deviceId);
                    }
                }
            } catch (Throwable th) {
            }
            // Returns whatever was built before any exception, which can be an empty object.
            return jsonObj;
        }

        @Override
        public Object call() {
            return collectInfoJson();
        }
    }

    /**
     * Serial-number source used by fetchSerialNumber's fresh step.
     */
    public static String getDeviceId(Context context) {
        return queryPackageService(context);
    }

    /**
     * Public wrapper used by loadDeviceInfo's fresh step. It returns JSON text or an empty string.
     */
    public static String requestDeviceInfo(Context context, String seid) {
        return queryDeviceInfo(context, seid);
    }

    /**
     * Binds a service named by a decrypted action and package, reads one string through
     * RemoteStringProxy, and unbinds. Every failure path returns an empty string, never null,
     * unless the proxy itself returns null.
     */
    private static String queryPackageService(Context context) {
        String TAG = decodeString(56, 64, 7155);
        // The binder wait below blocks for up to two seconds, so calls on the main thread are
        // refused rather than stalling it.
        if (isMainThread()) {
            Logger2.error(TAG, decodeString(64, 89, 7382));
            return "";
        }

        try {
            // Each name is decoded from the table and then decrypted. An empty decrypt result
            // stops the method before any binding.
            String infoAction = ActivityHelper.decrypt(decodeString(89, 177, 2691));
            if (TextUtils.isEmpty(infoAction)) {
                return "";
            }

            Intent intent = new Intent(infoAction);
            // Restricting the intent to one package makes the bind target that package's service
            // only.
            String packageName = ActivityHelper.decrypt(decodeString(177, 221, 61));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }

            intent.setPackage(packageName);

            String resultId = "";

            BinderQueueConnection connection = new BinderQueueConnection();

            // BIND_AUTO_CREATE starts the service if it is not running. A false return skips the
            // wait and falls to the log below.
            boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

            if (success) {
                try {
                    // If the connection's bound flag is already set right after bindService, the
                    // method logs and returns the empty id without polling. The finally block
                    // still unbinds.
                    if (connection.bound) {
                        Logger2.error(TAG, decodeString(221, 247, 1970));
                        return resultId;
                    }

                    // This waits at most two seconds, the same limit fetchDeviceJson uses, for the
                    // connection to hand over a binder.
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    // A null from poll means no binder arrived within the timeout. That returns
                    // the empty string.
                    if (binder == null) {
                        return resultId;
                    }
                    RemoteStringProxy proxy = new RemoteStringProxy(binder);
                    resultId = proxy.queryString();
                    Logger2.info(TAG, decodeString(247, 260, 8770) + resultId);
                    return resultId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(260, 293, 8830) + th.getMessage());
                    return "";
                } finally {
                    // Runs on every exit from the inner try, including the early returns, so a
                    // successful bind is always paired with an unbind.
                    context.unbindService(connection);
                }
            }

            // Reached only when bindService returned false. No unbind is attempted here.
            Logger2.error(TAG, decodeString(293, 319, 1083));
            return resultId;
        } catch (Throwable th) {
            Logger2.error(TAG, decodeString(319, 358, 5596) + th.toString());
            return "";
        }
    }

    // Picks the identifier source that matches the given manufacturer name
    private static String queryDeviceInfo(Context context, String seid) {
        // The first matching branch wins, so the order of checks decides which service is queried
        // when several names could match. Most branches wrap the id as a one-key JSON object under
        // field. The helper branches return their own JSON text. A null seid throws as soon as a
        // comparison reaches toLowerCase, and the outer catch turns that into an empty string.
        String TAG = decodeString(358, 366, 2992);

        try {
            // Every branch can block on a service binding, so main-thread calls return empty
            // before any work.
            if (isMainThread()) {
                Logger2.error(TAG, decodeString(366, 391, 595));
                return "";
            }

            JSONObject jsonObj = new JSONObject();
            // A four-character key shared by every branch that wraps a single id.
            String field = decodeString(439, 443, 594);

            String aid = ActivityHelper.decrypt(decodeString(391, 415, 8826));
            String code = ActivityHelper.decrypt(decodeString(415, 439, 48));
            // Seid is lowercased before comparing, so a decrypted name must itself be lowercase to
            // match. Checking for empty first keeps an empty decrypt result from matching.
            if ((!TextUtils.isEmpty(aid) && seid.toLowerCase().equals(aid)) || (!TextUtils.isEmpty(code) && seid.toLowerCase().equals(code))) {
                String sid = queryServiceId(context);
                if (TextUtils.isEmpty(sid)) {
                    return "";
                }
                jsonObj.put(field, sid);
                return jsonObj.toString();
            }

            String channel = ActivityHelper.decrypt(decodeString(443, 467, 1800));
            String oaname = ActivityHelper.decrypt(decodeString(467, 491, 6809));
            // Because && binds tighter than ||, this reads as (first name non-empty and equal) OR
            // (second name non-empty and equal). The same grouping holds in the later two-name
            // checks.
            if ((!TextUtils.isEmpty(channel) && seid.toLowerCase().equals(channel)) || (!TextUtils.isEmpty(oaname)) && seid.toLowerCase().equals(oaname)) {
                return queryAdId(context);
            }

            String member = ActivityHelper.decrypt(decodeString(491, 515, 6608));
            if (!TextUtils.isEmpty(member) && seid.toLowerCase().equals(member)) {
                return buildAdvertisingJson(context);
            }

            String category = ActivityHelper.decrypt(decodeString(515, 539, 1331));
            if (!TextUtils.isEmpty(category) && seid.toLowerCase().equals(category)) {
                String aaId = queryAaId(context);
                if (TextUtils.isEmpty(aaId)) {
                    return "";
                }
                jsonObj.put(field, aaId);
                return jsonObj.toString();
            }

            String owner = ActivityHelper.decrypt(decodeString(539, 563, 7678));
            if (!TextUtils.isEmpty(owner) && seid.toLowerCase().equals(owner)) {
                String hwId = queryHwId(context);
                if (TextUtils.isEmpty(hwId)) {
                    return "";
                }
                jsonObj.put(field, hwId);
                return jsonObj.toString();
            }

            String customer = ActivityHelper.decrypt(decodeString(563, 587, 5057));
            String creator = ActivityHelper.decrypt(decodeString(587, 611, 2524));
            if ((!TextUtils.isEmpty(customer) && seid.toLowerCase().equals(customer)) || (!TextUtils.isEmpty(creator)) && seid.toLowerCase().equals(creator)) {
                return buildAppInfoJson(context);
            }

            String label = ActivityHelper.decrypt(decodeString(611, 635, 8043));
            if (!TextUtils.isEmpty(label) && seid.toLowerCase().equals(label)) {
                return buildProfileJson(context);
            }

            String tracker = ActivityHelper.decrypt(decodeString(635, 659, 8734));
            String reporter = ActivityHelper.decrypt(decodeString(659, 683, 1644));
            if ((!TextUtils.isEmpty(tracker) && seid.toLowerCase().equals(tracker)) || (!TextUtils.isEmpty(reporter)) && seid.toLowerCase().equals(reporter)) {
                String flagId = queryFlagId(context);
                if (TextUtils.isEmpty(flagId)) {
                    return "";
                }
                jsonObj.put(field, flagId);
                return jsonObj.toString();
            }

            String cause = ActivityHelper.decrypt(decodeString(683, 707, 5224));
            if (!TextUtils.isEmpty(cause) && seid.toLowerCase().equals(cause)) {
                String vId = queryVendorId(context);
                if (TextUtils.isEmpty(vId)) {
                    return "";
                }
                jsonObj.put(field, vId);
                return jsonObj.toString();
            }

            String sublabel = ActivityHelper.decrypt(decodeString(707, 731, 4469));
            if (!TextUtils.isEmpty(sublabel) && seid.toLowerCase().equals(sublabel)) {
                String sId = querySimId(context);
                if (TextUtils.isEmpty(sId)) {
                    return "";
                }
                jsonObj.put(field, sId);
                return jsonObj.toString();
            }

            String version = ActivityHelper.decrypt(decodeString(731, 755, 3106));
            // This branch also runs, whatever seid is, when SystemProps.isPropertyEnabled() is
            // true. It sits before the next branch, so that property takes precedence over the
            // next branch's check.
            if ((!TextUtils.isEmpty(version) && seid.toLowerCase().equals(version)) || SystemProps.isPropertyEnabled()) {
                String iId = queryMacId(context);
                if (TextUtils.isEmpty(iId)) {
                    return "";
                }
                jsonObj.put(field, iId);
                return jsonObj.toString();
            }

            String release = ActivityHelper.decrypt(decodeString(755, 779, 8186));
            // This branch is reached only when the earlier branches did not match. It also runs
            // whenever SystemProps.isPropertyNotDisabled() is true.
            if ((!TextUtils.isEmpty(release) && seid.toLowerCase().equals(release)) || SystemProps.isPropertyNotDisabled()) {
                String pId = queryPropId(context);
                if (TextUtils.isEmpty(pId)) {
                    return "";
                }
                jsonObj.put(field, pId);
                return jsonObj.toString();
            }


            // No name matched and neither property applied. The unmatched manufacturer name is
            // logged and nothing is returned.
            Logger2.error(TAG, decodeString(779, 806, 5600) + seid);
            return "";
        } catch (Throwable th) {
            Logger2.error(TAG, decodeString(806, 827, 1494) + th.getMessage());
            return "";
        }
    }

    /**
     * Compares the main looper's thread id with the current thread's id. If that lookup throws,
     * the method reports true, so callers take the refuse path instead of risking a blocking call.
     */
    private static boolean isMainThread() {
        try {
            if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
                return true;
            }
        } catch (Throwable th) {
            String message = decodeString(827, 849, 4078) + th.getMessage();
            Logger2.error(decodeString(849, 857, 6294), message);
            return true;
        }
        return false;
    }

    // Binds the vendor service once and caches the returned id
    private static String queryServiceId(Context context) {
        // A null context returns early without touching the cache field.
        String TAG = decodeString(857, 865, 2631);
        if (context == null) {
            return "";
        }
        try {
            // Any non-null cached value, including an empty string from an earlier failed attempt,
            // is returned without binding again.
            if (serviceId != null) {
                return serviceId;
            }
            String packageName = ActivityHelper.decrypt(decodeString(865, 889, 3433));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            // Marking the field empty before binding means a timeout or failure leaves "" cached,
            // so later calls do not retry. An empty package name above returns before this line,
            // so that case is retried on the next call.
            serviceId = "";
            String serviceAction = ActivityHelper.decrypt(decodeString(889, 953, 9315));
            if (TextUtils.isEmpty(serviceAction)) {
                return "";
            }
            Intent intent = new Intent(serviceAction);
            intent.setPackage(packageName);
            BinderWaitConnection connection = new BinderWaitConnection();

            boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (success) {
                try {
                    // Waits up to two seconds for the connection to put the binder on its queue.
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    RemoteStringProxyB proxyB = new RemoteStringProxyB(binder);
                    String getId = proxyB.queryString();
                    Logger2.info(TAG, decodeString(953, 962, 5989) + getId);
                    serviceId = getId;
                    return getId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(962, 983, 3835) + th.getMessage());
                    return "";
                } finally {
                    // Success is always true inside this block. The check only guards the unbind.
                    if (success) {
                        context.unbindService(connection);
                    }
                }
            }
            Logger2.error(TAG, decodeString(983, 1005, 3357));
        } catch (Throwable th) {
            Logger2.error(TAG, decodeString(1005, 1040, 1480) + th.toString());
        }

        return "";
    }

    /**
     * Follows the same bind, poll, query and cache steps as queryServiceId, using BinderConnection
     * and ServiceProxy.queryVersion. It catches Exception rather than Throwable at the outer
     * level, and it does not check for a null context.
     */
    private static String queryFlagId(Context context) {
        String TAG = decodeString(1040, 1048, 8479);
        try {
            if (flagId != null) {
                return flagId;
            }
            String packageName = ActivityHelper.decrypt(decodeString(1048, 1092, 3370));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            // Set empty before the action is checked, so a missing action is also cached as "" and
            // not retried.
            flagId = "";
            String serviceAction = ActivityHelper.decrypt(decodeString(1092, 1156, 1251));
            if (TextUtils.isEmpty(serviceAction)) {
                return "";
            }
            Intent intent = new Intent(serviceAction);
            intent.setPackage(packageName);
            BinderConnection connection = new BinderConnection();

            boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (success) {
                try {
                    // A timeout returns empty, but flagId has already been set to "", so the
                    // service is not asked again.
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    ServiceProxy proxy = new ServiceProxy(binder);
                    String getId = proxy.queryVersion();
                    Logger2.info(TAG, decodeString(1156, 1167, 6194) + getId);
                    flagId = getId;
                    return getId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(1167, 1189, 8898) + th.getMessage());
                    return "";
                } finally {
                    if (success) {
                        context.unbindService(connection);
                    }
                }
            }
            Logger2.error(TAG, decodeString(1189, 1212, 2682));
        } catch (Exception ex) {
            Logger2.error(TAG, decodeString(1212, 1248, 892) + ex.toString());
        }

        return "";
    }

    /**
     * Reads one value through ProviderUriReader and wraps it under a four-character key. When
     * nothing is read, the method returns the text of an empty JSONObject rather than an empty
     * string, so the caller receives an empty object.
     */
    private static String buildProfileJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            ProviderUriReader uriReader = new ProviderUriReader(context);
            String id = uriReader.read();
            if (!TextUtils.isEmpty(id)) {
                obj.put(decodeString(1248, 1252, 8163), id);
            }

        } catch (JSONException e) {
            String message = decodeString(1252, 1269, 869) + e.getMessage();
            Logger2.error(decodeString(1269, 1277, 7687), message);
        }

        // Only JSONException is caught here. Other exceptions from the reader propagate to
        // queryDeviceInfo's catch.
        return obj.toString();
    }

    /**
     * Caches like the other query methods, but the target is set by explicit package and class
     * name rather than by action. The id is read through the remote package's RemoteStringProxy,
     * which receives the context.
     */
    private static String queryHwId(Context context) {
        String TAG = decodeString(1277, 1285, 2477);
        try {
            if (hwId != null) {
                return hwId;
            }
            String packageName = ActivityHelper.decrypt(decodeString(1285, 1349, 1694));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            hwId = "";
            // The class name must decrypt to a non-empty string, otherwise the method returns
            // empty with hwId already cached as "".
            String classAction = ActivityHelper.decrypt(decodeString(1349, 1437, 4935));
            if (TextUtils.isEmpty(classAction)) {
                return "";
            }
            // An intent with no action. setClassName alone picks the exact component to bind.
            Intent intent = new Intent();
            intent.setClassName(packageName, classAction);

            RemoteServiceConnection connection = new RemoteServiceConnection();

            boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (success) {
                try {
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    cn.jiguang.remote.RemoteStringProxy proxy = new cn.jiguang.remote.RemoteStringProxy(binder);
                    String getId = proxy.getRemoteString(context);
                    Logger2.info(TAG, decodeString(1437, 1453, 145) + getId);
                    // Only a successful query replaces the empty placeholder with the returned id.
                    hwId = getId;
                    return getId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(1453, 1479, 6509) + th.getMessage());
                    return "";
                } finally {
                    if (success) {
                        context.unbindService(connection);
                    }
                }
            }
            Logger2.error(TAG, decodeString(1479, 1506, 2448));
        } catch (Exception ex) {
            Logger2.error(TAG, decodeString(1506, 1546, 3648) + ex.toString());
        }

        return "";
    }

    /**
     * Same shape as buildProfileJson, with AppInfoReader as the source and its own four-character
     * key.
     */
    private static String buildAppInfoJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            AppInfoReader reader = new AppInfoReader(context);
            String info = reader.read();
            if (!TextUtils.isEmpty(info)) {
                obj.put(decodeString(1546, 1550, 2700), info);
            }

        } catch (JSONException e) {
            String message = decodeString(1550, 1566, 5065) + e.getMessage();
            Logger2.error(decodeString(1566, 1574, 3939), message);
        }

        return obj.toString();
    }

    /**
     * Caches like the other query methods. It binds through IdentityServiceConnection and reads
     * the id with AppIdentityProxy.getIdentity. Three decrypted strings must all be non-empty
     * before any binding.
     */
    private static String queryAaId(Context context) {
        String TAG = decodeString(1574, 1582, 566);
        try {
            if (aaId != null) {
                return aaId;
            }
            String packageName = ActivityHelper.decrypt(decodeString(1582, 1626, 3171));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            // Set empty after the package check, so an empty package name is retried on later
            // calls, while any later failure is cached.
            aaId = "";
            String serviceAction = ActivityHelper.decrypt(decodeString(1626, 1690, 8917));
            if (TextUtils.isEmpty(serviceAction)) {
                return "";
            }
            Intent intent = new Intent(serviceAction);
            intent.setPackage(packageName);
            String identifyAction = ActivityHelper.decrypt(decodeString(1690, 1754, 5857));
            if (TextUtils.isEmpty(identifyAction)) {
                return "";
            }
            // setAction replaces the action given to the constructor. Only identifyAction reaches
            // bindService, but the first action string still has to be non-empty or the method
            // returns early.
            intent.setAction(identifyAction);

            IdentityServiceConnection connection = new IdentityServiceConnection();

            boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (success) {
                try {
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    AppIdentityProxy proxy = new AppIdentityProxy(binder);
                    String getId = proxy.getIdentity(context);
                    Logger2.info(TAG, decodeString(1754, 1767, 9661) + getId);
                    aaId = getId;
                    return getId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(1767, 1790, 2349) + th.getMessage());
                    return "";
                } finally {
                    if (success) {
                        context.unbindService(connection);
                    }
                }
            }
            Logger2.error(TAG, decodeString(1790, 1814, 10094));
        } catch (Exception ex) {
            Logger2.error(TAG, decodeString(1814, 1851, 819) + ex.toString());
        }


        return "";
    }

    /**
     * Wraps the value from a new AdvertisingInfo under a four-character key. An empty value gives
     * the text of an empty JSON object.
     */
    private static String buildAdvertisingJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            AdvertisingInfo info = new AdvertisingInfo(context);
            // setValue("") is called on the fresh instance before getValue. The value read
            // afterwards is kept only if it is non-empty.
            info.setValue("");
            String data = info.getValue();
            if (!TextUtils.isEmpty(data)) {
                obj.put(decodeString(1851, 1855, 965), data);
            }

        } catch (JSONException e) {
            String message = decodeString(1855, 1871, 1591) + e.getMessage();
            Logger2.error(decodeString(1871, 1879, 2500), message);
        }

        return obj.toString();
    }


    /**
     * Binds an explicit component, built from a decrypted package and class, that also carries a
     * decrypted action, then reads the id with RemoteVersionProxy.getVersion. Unlike the other
     * binder queries, it does not log when bindService returns false. It just returns empty.
     */
    private static String queryVendorId(Context context) {
        // Decoded up front because it is logged just before unbinding.
        String sign = decodeString(1879, 1906, 2312);
        String TAG = decodeString(1906, 1914, 3146);
        if (context == null) {
            return "";
        }
        String getId = "";
        try {
            if (vendorId != null) {
                return vendorId;
            }
            // The field is cached as empty before any string is checked, so every later early
            // return leaves "" cached and the lookup is never retried.
            vendorId = "";
            String serviceAction = ActivityHelper.decrypt(decodeString(1914, 1958, 3736));
            if (TextUtils.isEmpty(serviceAction)) {
                return "";
            }
            Intent qIntentService = new Intent(serviceAction);
            String packageName = ActivityHelper.decrypt(decodeString(1958, 2002, 4926));
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            String classAction = ActivityHelper.decrypt(decodeString(2002, 2090, 9344));
            if (TextUtils.isEmpty(classAction)) {
                return "";
            }
            // The copied intent keeps the action and gains an explicit component, so both
            // constrain the bind.
            ComponentName component = new ComponentName(packageName, classAction);
            Intent iIntent = new Intent(qIntentService);
            iIntent.setComponent(component);
            Logger2.debug(TAG, decodeString(2090, 2116, 5623));
            BinderWaiter connection = new BinderWaiter();
            boolean success = context.bindService(iIntent, connection, Context.BIND_AUTO_CREATE);
            if (success) {
                try {
                    IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
                    if (binder == null) {
                        return "";
                    }
                    RemoteVersionProxy proxy = new RemoteVersionProxy(binder);
                    getId = proxy.getVersion();
                    Logger2.info(TAG, decodeString(2116, 2129, 2512) + getId);
                    vendorId = getId;
                    return getId;
                } catch (Throwable th) {
                    Logger2.error(TAG, decodeString(2129, 2152, 17) + th.getMessage());
                    return "";
                } finally {
                    if (success) {
                        // Logged only on the unbind path, which runs on every exit after a
                        // successful bind.
                        Logger2.debug(TAG, sign);
                        context.unbindService(connection);
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.error(TAG, decodeString(2152, 2189, 2962) + ex.toString());
        }

        return "";
    }

    /**
     * Returns DeviceIdHelper's JSON text unchanged. It has no empty check and no local cache,
     * unlike the other query methods.
     */
    private static String queryAdId(Context context) {
        return DeviceIdHelper.getIdJson(context);
    }

    /**
     * Asks IdServiceConnector once per process. A null or empty answer is stored as "", so it is
     * never requested again.
     */
    private static String querySimId(Context context) {
        if (simId == null) {
            simId = new IdServiceConnector(context).fetchIdentifier();
            if (TextUtils.isEmpty(simId)) {
                simId = "";
            }
        }
        return simId;
    }

    /**
     * Same once-only pattern as querySimId, with its own cache field, although it also calls
     * IdServiceConnector.fetchIdentifier.
     */
    private static String queryMacId(Context context) {
        if (imsiId == null) {
            imsiId = new IdServiceConnector(context).fetchIdentifier();
            if (TextUtils.isEmpty(imsiId)) {
                imsiId = "";
            }
        }
        return imsiId;
    }

    /**
     * Same once-only pattern with a third cache field. The result is independent of the other two
     * fields even though the call is the same.
     */
    private static String queryPropId(Context context) {
        if (propId == null) {
            propId = new IdServiceConnector(context).fetchIdentifier();
            if (TextUtils.isEmpty(propId)) {
                propId = "";
            }
        }
        return propId;
    }
}
