/*
 * Bootstraps a push SDK inside an Android app. There are two synchronized entry points, and each
 * caches its outcome in static fields so later calls return at once. initCore checks components
 * and the app key, registers a receiver and starts network monitoring. initPushService installs
 * crash handling and starts and binds a common service. dispatchAction uses the current process
 * name and the resolved service name to decide whether an action runs in this process and on which
 * side, then queues it as an ActionTask on ExecutorManager. ActionTask applies SDK switches,
 * handles named actions and forwards them through ProcessRouter, and DataShareConnection finishes
 * the binding by initializing DataShare and starting the core.
 */
package cn.jiguang.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.appinfo.ModuleAvailability;
import cn.jiguang.appinfo.ProcessRouter;
import cn.jiguang.appinfo.SwitchControl;
import cn.jiguang.broadcast.ActionSender;
import cn.jiguang.action.ActionApi;
import cn.jiguang.action.ActionDispatcherInit;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.dispatch.DeviceTag;
import cn.jiguang.dispatch.IdentityHelper;
import cn.jiguang.dispatch.PendingRequestManager;
import cn.jiguang.log.LogConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.log.SyncHelper;
import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.crash2.CrashSwitch;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.control.ConfigController;
import cn.jiguang.device.DateFormatter;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.ReceiverUtils;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.dns2.NetworkMonitor2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.netprobe.DeviceReporter;
import cn.jiguang.plugin.PluginManager;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.report3.ByteWriter;
import cn.jiguang.report3.ErrorCodes;
import cn.jiguang.shell.PushActionHandler;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.Date;

/**
 * Every field and method here is static, so all state lives for the whole process and is shared by
 * every caller and thread.
 */
public class PushBootstrap
{

    /**
     * Public and not final; initCore and initPushService append it to their startup log lines.
     */
    public static String sdkVersion = "4.9.5";
    public static int sdkVersionCode = 495;
    /**
     * Decoded by ByteCodec once, when the class is initialized, and fixed after that.
     */
    public static final String sdkTag = ByteCodec.decode(new byte[]{
            (byte) 85, (byte) 118, (byte) 97, (byte) 33, (byte) 60, (byte) 84, (byte) 32, (byte) 0,
            (byte) 98, (byte) 46, (byte) 73, (byte) 85, (byte) 85, (byte) 116, (byte) 18, (byte) 44
    });
    /**
     * Three states: null means initPushService has not finished a call with a non-null context;
     * TRUE or FALSE is the cached result, which every later call returns without re-running any
     * checks.
     */
    public static Boolean initSucceeded;
    /**
     * registerPushReceiver appends this to the package name and passes the result as the
     * permission argument, for example com.example.app.permission.JPUSH_MESSAGE for package
     * com.example.app.
     */
    public static String messagePermissionSuffix = ".permission.JPUSH_MESSAGE";
    /**
     * null until initCore settles: 0 after success, -1 after an app-key failure. A null context or
     * a failed component check leaves it null, so those cases are checked again on the next call.
     */
    public static Integer initCode;
    /**
     * Set to true by initJCore and back to false by DataShareConnection.onServiceDisconnected.
     */
    public static boolean jcoreInited;
    /**
     * One-shot guard for initComponents. It is set before any of the work runs, so a throw partway
     * through is not retried by a later call.
     */
    private static boolean componentsInited;
    public static String appName = "";
    public static boolean debugWindowActive;
    /**
     * Captured when the class is initialized, so it records the first use of PushBootstrap, not
     * the moment either init method ran.
     */
    public static final Date initDate = DateFormatter.nowDate();
    /**
     * One shared connection object; bindDataShare binds with it and stopPushService unbinds with
     * it, so both must use this same instance.
     */
    private static ServiceConnection dataShareConnection = new DataShareConnection();

    // Strings are stored XOR-encoded and decoded on use.
    private static short[] encodedStrings = {8365, 8356, 8328, 8341, 8322, 8352, 8328, 8325, 8326, 8331, 9875, 9876, 9875, 9870,
            9946, 9884, 9883, 9875, 9878, 9887, 9886, 9942, 9946, 9881, 9877, 9876, 9870, 9887, 9858, 9870, 9946, 9875,
            9865, 9946, 9876, 9871, 9878, 9878, 8208, 8217, 8245, 8232, 8255, 8221, 8245, 8248, 8251, 8246, 1967, 1977,
            1966, 1962, 1973, 1983, 1977, 2044, 1964, 1966, 1971, 1983, 1977, 1967, 1967, 2044, 1973, 1970, 1973, 1960,
            2044, 2033, 2044, 1974, 1983, 1971, 1966, 1977, 2032, 2044, 1935, 1976, 1975, 1930, 1977, 1966, 1967, 1973,
            1971, 1970, 2022, 6781, 6769, 6707, 6692, 6712, 6717, 6709, 6769, 6712, 6709, 6763, 6248, 6186, 6205, 6177,
            6180, 6188, 6248, 6204, 6193, 6200, 6189, 6258, 1605, 1618, 1627, 1618, 1622, 1604, 1618, 2921, 2943, 2920,
            2924, 2931, 2937, 2943, 2885, 2937, 2920, 2943, 2939, 2926, 2943, 4194, 4212, 4211, 4177, 4211, 4206, 4194,
            4196, 4210, 4210, 4175, 4192, 4204, 4196, 4129, 4200, 4210, 4129, 6251, 6242, 6222, 6227, 6212, 6246, 6222,
            6211, 6208, 6221, 3976, 3998, 3977, 3981, 3986, 3992, 3998, 4021, 3994, 3990, 3998, 4059, 3986, 3976, 4059,
            1702, 1673, 1667, 1685, 1672, 1678, 1667, 1706, 1670, 1673, 1678, 1665, 1666, 1684, 1683, 1737, 1695, 1674,
            1675, 1735, 1674, 1678, 1684, 1684, 1678, 1673, 1664, 1735, 1685, 1666, 1686, 1682, 1678, 1685, 1666, 1667,
            1735, 1684, 1666, 1685, 1681, 1678, 1668, 1666, 1757, 5060, 5016, 4996, 5005, 5001, 5019, 5005, 5064, 5003,
            5021, 5019, 5020, 4999, 4997, 5064, 4999, 4998, 5005, 5064, 5019, 5005, 5018, 5022, 4993, 5003, 5005, 5064,
            5001, 4998, 5004, 5064, 5005, 5008, 5020, 5005, 4998, 5004, 5019, 5064, 5026, 5035, 4999, 4997, 4997, 4999,
            4998, 5051, 5005, 5018, 5022, 4993, 5003, 5005, 5062, 5064, 5031, 5020, 4992, 5005, 5018, 5023, 4993, 5019,
            5005, 5064, 4998, 4999, 5064, 5019, 5005, 5018, 5022, 4993, 5003, 5005, 1810, 1822, 1868, 1883, 1875, 1873,
            1866, 1883, 1902, 1868, 1873, 1885, 1883, 1869, 1869, 1904, 1887, 1875, 1883, 1822, 1879, 1869, 1822, 3436,
            3451, 3444, 3424, 3446, 3441, 3446, 3435, 686, 696, 691, 697, 649, 690, 654, 696, 687, 683, 692, 702, 696,
            668, 702, 681, 692, 690, 691, 765, 699, 700, 692, 689, 696, 697, 753, 765, 5780, 5789, 5809, 5804, 5819,
            5785, 5809, 5820, 5823, 5810, 8102, 8111, 8114, 8099, 8101, 6459, 6458, 6451, 6462, 6438, 6400, 6443, 6454,
            6450, 6458, 2647, 2585, 2578, 2578, 2579, 2647, 2577, 2584, 2565, 2580, 2578, 2647, 2580, 2591, 2582, 2585,
            2576, 2578, 2647, 2563, 2584, 2647, 2579, 2578, 2577, 2582, 2562, 2587, 2563, 2647, 2561, 2582, 2587, 2562,
            2578, 2634, 6798, 6808, 6793, 6877, 6877, 6805, 6808, 6812, 6799, 6793, 6815, 6808, 6812, 6793, 6825, 6804,
            6800, 6808, 6834, 6792, 6793, 6848, 1433, 1423, 1438, 1482, 1482, 1410, 1423, 1419, 1432, 1438, 1416, 1423,
            1419, 1438, 1470, 1411, 1415, 1423, 1445, 1439, 1438, 1449, 1413, 1439, 1412, 1438, 1495, 8832, 8845, 8841,
            8858, 8860, 8842, 8845, 8841, 8860, 8887, 8860, 8833, 8837, 8845, 8887, 8839, 8861, 8860, 8887, 8843, 8839,
            8861, 8838, 8860, 8955, 8950, 8946, 8929, 8935, 8945, 8950, 8946, 8935, 8908, 8935, 8954, 8958, 8950, 8908,
            8956, 8934, 8935, 5803, 5880, 5870, 5861, 5871, 5849, 5887, 5864, 5855, 5860, 5855, 5864, 5883, 5803, 5803,
            5865, 5886, 5861, 5871, 5863, 5870, 5814, 2580, 2563, 2576, 2623, 2561, 2642, 876, 890, 881, 891, 855, 890,
            894, 877, 875, 861, 890, 894, 875, 831, 890, 877, 877, 880, 877, 805, 375, 382, 338, 335, 344, 378, 338,
            351, 348, 337, 9838, 9833, 9838, 9843, 9767, 9825, 9830, 9838, 9835, 9826, 9827, 9771, 9828, 9832, 9833,
            9843, 9826, 9855, 9843, 9767, 9838, 9844, 9767, 9833, 9842, 9835, 9835, 4520, 4513, 4493, 4496, 4487, 4517,
            4493, 4480, 4483, 4494, 3064, 3060, 3068, 3067, 2997, 3045, 3047, 3066, 3062, 3056, 3046, 3046, 2997, 3068,
            3067, 3068, 3041, 2997, 3000, 2997, 3071, 3062, 3066, 3047, 3056, 3001, 2997, 3014, 3057, 3070, 3011, 3056,
            3047, 3046, 3068, 3066, 3067, 2991, 163, 175, 237, 250, 230, 227, 235, 175, 230, 235, 181, 5567, 5629, 5610,
            5622, 5619, 5627, 5567, 5611, 5606, 5615, 5626, 5541, 3172, 3187, 3194, 3187, 3191, 3173, 3187, 913, 920,
            948, 937, 958, 924, 948, 953, 954, 951, 9265, 9246, 9236, 9218, 9247, 9241, 9236, 9277, 9233, 9246, 9241,
            9238, 9237, 9219, 9220, 9310, 9224, 9245, 9244, 9296, 9245, 9241, 9219, 9219, 9241, 9246, 9239, 9296, 9218,
            9237, 9217, 9221, 9241, 9218, 9237, 9236, 9296, 9219, 9237, 9218, 9222, 9241, 9235, 9237, 9290, 5475, 5439,
            5411, 5418, 5422, 5436, 5418, 5487, 5420, 5434, 5436, 5435, 5408, 5410, 5487, 5408, 5409, 5418, 5487, 5436,
            5418, 5437, 5433, 5414, 5420, 5418, 5487, 5422, 5409, 5419, 5487, 5418, 5431, 5435, 5418, 5409, 5419, 5436,
            5487, 5381, 5388, 5408, 5410, 5410, 5408, 5409, 5404, 5418, 5437, 5433, 5414, 5420, 5418, 5473, 5487, 5376,
            5435, 5415, 5418, 5437, 5432, 5414, 5436, 5418, 5487, 5409, 5408, 5487, 5436, 5418, 5437, 5433, 5414, 5420,
            5418, 6295, 6302, 6322, 6319, 6328, 6298, 6322, 6335, 6332, 6321, 4961, 4916, 4964, 4916, 4983, 4981, 4984,
            4984, 4916, 4978, 4981, 4989, 4984, 4977, 4976, 6370, 6389, 6394, 6382, 6370, 6388, 6371, 6375, 6392, 6386,
            6388, 6382, 6392, 6399, 6392, 6373, 4544, 4557, 4493, 4553, 4554, 4548, 4566, 4546, 4557, 4548, 4493, 4551,
            4570, 4493, 4545, 2881, 2888, 2916, 2937, 2926, 2892, 2916, 2921, 2922, 2919, 5873, 5866, 5846, 5857, 5859,
            5869, 5879, 5872, 5857, 5878, 5831, 5867, 5865, 5865, 5867, 5866, 5847, 5857, 5878, 5874, 5869, 5863, 5857,
            5796, 5879, 5872, 5861, 5878, 5872, 6384, 6385, 6378, 6334, 6392, 6385, 6379, 6384, 6394, 6334, 6397, 6385,
            6387, 6387, 6385, 6384, 6349, 6395, 6380, 6376, 6391, 6397, 6395, 6365, 6386, 6399, 6381, 6381, -6250, 6356,
            6365, 6385, 6387, 6387, 6385, 6384, 6349, 6395, 6380, 6376, 6391, 6397, 6395, -6249, 154, 151, 215, 147,
            144, 158, 140, 152, 151, 158, 215, 140, 138, 156, 139, 215, 138, 156, 139, 143, 144, 154, 156, 215, 152,
            154, 141, 144, 150, 151, 3443, 3432, 3412, 3427, 3425, 3439, 3445, 3442, 3427, 3444, 3397, 3433, 3435, 3435,
            3433, 3432, 3413, 3427, 3444, 3440, 3439, 3429, 3427, 3366, 3427, 3432, 3426, 5766, 5789, 5761, 5782, 5780,
            5786, 5760, 5767, 5782, 5761, 5843, 5760, 5782, 5761, 5765, 5786, 5776, 5782, 5843, 5781, 5778, 5786, 5791,
            5782, 5783, 5855, 5843, 2845, 2827, 2842, 2861, 2817, 2843, 2816, 2842, 2844, 2839, 2880, 2880, 2880, 2828,
            2843, 2816, 2826, 2818, 2827, 2899, 2958, 2951, 2987, 2998, 2977, 2947, 2987, 2982, 2981, 2984, 2022, 2033,
            2046, 1994, 2017, 2028, 2021, 2032, 5888, 5897, 5925, 5944, 5935, 5356, 5370, 5355, 5312, 5372, 5360, 5354,
            5361, 5355, 5357, 5350, 5309, 5291, 5306, 5261, 5281, 5307, 5280, 5306, 5308, 5303, 5358, 5287, 5309, 5358,
            5291, 5283, 5310, 5306, 5303, 2638, 2648, 2633, 2686, 2642, 2632, 2643, 2633, 2639, 2628, 2589, 2576, 2589,
            2652, 2654, 2633, 2644, 2642, 2643, 2567, 3648, 3656, 3653, 3661, 3678, 3669, 3648, 3666, 3658, 459, 450,
            494, 499, 484, 454, 494, 483, 480, 493, 9664, 9686, 9671, 9722, 9693, 9671, 9686, 9665, 9693, 9682, 9695,
            9719, 9686, 9681, 9670, 9684, 3473, 3463, 3478, 3499, 3468, 3478, 3463, 3472, 3468, 3459, 3470, 3494, 3463,
            3456, 3479, 3461, 3522, 3467, 3473, 3522, 3463, 3482, 3474, 3467, 3472, 3463, 3523, 6801, 6791, 6806, 6827,
            6796, 6806, 6791, 6800, 6796, 6787, 6798, 6822, 6791, 6784, 6807, 6789, 6850, 6797, 6802, 6791, 6796, 7595,
            7608, 7609, 7608, 7615, 7592, 7602, 7609, 7596, 7614, 7590, 6213, 6227, 6210, 6271, 6232, 6210, 6227, 6212,
            6232, 6231, 6234, 6258, 6227, 6228, 6211, 6225, 6166, 6229, 6234, 6233, 6213, 6227, 6166, 6231, 6232, 6226,
            6166, 6226, 6227, 6234, 6227, 6210, 6227, 6166, 6234, 6233, 6225, 6166, 6224, 6239, 6234, 6227, 1497, 1488,
            1532, 1505, 1526, 1492, 1532, 1521, 1522, 1535, 685, 684, 695, 739, 677, 684, 694, 685, 679, 739, 672, 684,
            686, 686, 684, 685, 656, 678, 689, 693, 682, 672, 678, 640, 687, 674, 688, 688, -565, 649, 640, 684, 686,
            686, 684, 685, 656, 678, 689, 693, 682, 672, 678, -566, 1614, 1609, 1628, 1615, 1609, 1565, 1630, 1618,
            1616, 1616, 1618, 1619, 1565, 1614, 1624, 1615, 1611, 1620, 1630, 1624, 7199, 7184, 7194, 7180, 7185, 7191,
            7194, 7248, 7191, 7184, 7178, 7195, 7184, 7178, 7248, 7199, 7197, 7178, 7191, 7185, 7184, 7248, 7213, 7229,
            7212, 7227, 7227, 7216, 7201, 7217, 7216, 9407, 9392, 9402, 9388, 9393, 9399, 9402, 9456, 9399, 9392, 9386,
            9403, 9392, 9386, 9456, 9407, 9405, 9386, 9399, 9393, 9392, 9456, 9357, 9373, 9356, 9371, 9371, 9360, 9345,
            9361, 9368, 9368, 3553, 3566, 3556, 3570, 3567, 3561, 3556, 3502, 3566, 3557, 3572, 3502, 3555, 3567, 3566,
            3566, 3502, 3523, 3535, 3534, 3534, 3525, 3523, 3540, 3529, 3542, 3529, 3540, 3545, 3551, 3523, 3528, 3521,
            3534, 3527, 3525, 1473, 1494, 1492, 1498, 1472, 1479, 1494, 1473, 1507, 1478, 1472, 1499, 1505, 1494, 1488,
            1494, 1498, 1477, 1494, 1473, 1427, 1493, 1490, 1498, 1503, 1417, 5797, 5804, 5760, 5789, 5770, 5800, 5760,
            5773, 5774, 5763, 2967, 2974, 2994, 2991, 3000, 2970, 2994, 3007, 3004, 2993, 1414, 1415, 1436, 1480, 1422,
            1415, 1437, 1414, 1420, 1480, 1419, 1415, 1413, 1413, 1415, 1414, 1467, 1421, 1434, 1438, 1409, 1419, 1421,
            1451, 1412, 1417, 1435, 1435, -1312, 1442, 1451, 1415, 1413, 1413, 1415, 1414, 1467, 1421, 1434, 1438, 1409,
            1419, 1421, -1311, 3980, 3990, 4037, 3975, 3980, 3979, 3969, 3980, 3979, 3970, 4037, 3990, 3968, 3991, 3987,
            3980, 3974, 3968, 7416, 7375, 7367, 7365, 7390, 7375, 7306, 7417, 7375, 7384, 7388, 7363, 7369, 7375, 7306,
            7365, 7364, 7306, 7368, 7363, 7364, 7374, 7363, 7364, 7373, 7300, 7300, 7300, 1259, 1244, 1236, 1238, 1229,
            1244, 1177, 1258, 1244, 1227, 1231, 1232, 1242, 1244, 1177, 1243, 1232, 1239, 1245, 1177, 1247, 1240, 1232,
            1237, 1244, 1245, 8320, 8375, 8383, 8381, 8358, 8375, 8434, 8321, 8375, 8352, 8356, 8379, 8369, 8375, 8434,
            8368, 8379, 8380, 8374, 8434, 8372, 8371, 8379, 8382, 8375, 8374, 8434, 8424, 1780, 1731, 1739, 1737, 1746,
            1731, 1670, 1781, 1731, 1748, 1744, 1743, 1733, 1731, 1670, 1732, 1743, 1736, 1730, 1670, 1728, 1735, 1743,
            1738, 1731, 1730, 1670, 1733, 1735, 1747, 1749, 1731, 1730, 1670, 1732, 1759, 1670, 1781, 1731, 1733, 1747,
            1748, 1743, 1746, 1759, 1763, 1758, 1733, 1731, 1750, 1746, 1743, 1737, 1736, 1671};

    /**
     * Builds a string of end - start chars, where each char is encodedStrings[start + i] XOR key,
     * truncated to 16 bits. For example, decode(10, 38, k) reads 28 entries and returns a 28-char
     * string. If end < start, new char[] throws NegativeArraySizeException; an end past the array
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }


    /**
     * Service-side initialization. It is synchronized so concurrent callers see a single outcome,
     * and the static cache makes later calls cheap.
     */
    public static synchronized boolean initPushService(Context context, Bundle bundle)
    {
        // Returns the cached result, including a cached FALSE, so a failed service-side init is
        // not tried again in this process.
        if (initSucceeded != null)
        {
            return initSucceeded;
        }
        // A null context returns false without caching, so a later call with a real context can
        // still succeed.
        if (context == null)
        {
            Logger2.errorVerbose(decode(555, 565, 317), decode(565, 592, 9735));
            return false;
        }
        // Debug-window preferences are read before anything else, so the log flags they set
        // already apply to the messages that follow.
        updateDebugMode(context);
        JCoreManager.getAppContext(context);
        Logger2.infoAlways(decode(592, 602, 4578), decode(602, 640, 2965) + sdkVersion + decode(640, 651, 143) + "8" + decode(651, 663, 5535) + decode(663, 670, 3094));
        // From here on only the application context is used, so no component context is held by
        // the services and bindings started below.
        context = context.getApplicationContext();
        ModuleAvailability.getInstance();
        String cmdReceiver = ProcessRouter.getServiceName(context);
        // The condition groups as (neither module required) OR (a service name resolved). Init
        // goes ahead when a service is declared, or when neither the common service nor data
        // sharing is needed. It is cached as FALSE only when one of them is required but no
        // service name resolves.
        if ((!ModuleAvailability.getInstance().isCommonServiceRequired()) && (!ModuleAvailability.getInstance().isDataShareRequired()) || (!TextUtils.isEmpty(cmdReceiver)))
        {
            try
            {
                // This is the CrashHandler from the cn.jiguang.crash package, not the imported
                // crash2 one; any failure is ignored so init continues.
                cn.jiguang.crash.CrashHandler.getInstance().install();
            } catch (Throwable ignored)
            {
            }
            CrashSwitch.init(context);
            // Start comes before bind. Both helpers catch their own errors, so a failed start or
            // bind still leads to TRUE being cached below.
            startCommonService(context);
            bindDataShare(context);
            // If sendBundle throws, the assignment below never runs and initSucceeded stays null,
            // so the next call tries again.
            ActionSender.sendBundle(context, bundle);
            initSucceeded = Boolean.TRUE;
        } else
        {
            initSucceeded = Boolean.FALSE;
            Logger2.notice(decode(670, 680, 987), decode(680, 725, 9328) +
                    JCommonService.class.getCanonicalName() + decode(725, 800, 5455));
        }
        return initSucceeded;
    }


    /**
     * Core-side initialization, synchronized like initPushService. For a non-null context the
     * result is 0 on success, or a non-zero code from the component or app-key check; a null
     * context gives 1000.
     */
    public static synchronized int initCore(Context context)
    {
        Context context2;
        // A cached 0 or -1 is returned immediately. After an app-key failure every later call
        // returns -1, not the original code.
        if (initCode != null) return initCode;
        if (context != null)
        {
            updateDebugMode(context);
            // initJCore runs only in the main process and before the component and app-key checks,
            // so jcoreInited can be true even when this call then fails.
            if (DeviceInfo2.isMainProcess(context))
            {
                initJCore();
            }
            Logger2.infoAlways(decode(38, 48, 8282), decode(48, 89, 2012) + sdkVersion + decode(89, 100, 6737) + "8" + decode(100, 112, 6216) + decode(112, 119, 1591));
            JCoreManager.getAppContext(context);
            context2 = context.getApplicationContext();
            int checkCode = AppInfo.checkComponents(context2);
            // A non-zero component code is returned but not cached, so each later call repeats the
            // check until it passes.
            if (checkCode != 0)
            {
                return checkCode;
            }

            int ret = AppInfo.checkAppKey(context2);
            if (ret != 0)
            {
                // The app-key failure is cached as -1 while this first call returns the real code.
                // ActionTask dispatches an error event only for positive codes, so later -1
                // results raise no event.
                initCode = (-1);
                return ret;
            }
            ModuleAvailability.getInstance();

            try
            {
                // Any failure setting the flag is ignored, so the registration below still runs.
                JConstants.isCallInit.set(true);
            } catch (Throwable ignored)
            {
            }
            registerPushReceiver(context2);
            // initCode is set to 0 before the action below is handled. From then on
            // isInitialized() is true, and a re-entrant initCore on this thread returns 0, because
            // the monitor is reentrant.
            initCode = 0;
            PushActionHandler.handleAction(context2, decode(119, 133, 2842), null);
            NetworkMonitor2.getInstance().register(context2);
        } else
        {
            // Nothing is cached, so a later call with a real context still initializes.
            Logger2.errorVerbose(decode(0, 10, 8423), decode(10, 38, 9978));
            return 1000;
        }
        return initCode;
    }

    /**
     * Routes an action by process. No service name: it runs only in the process named after the
     * package, through postAction. With a service name: in the package-named process it runs as a
     * non-service ActionTask, and in the process matching ProcessRouter.getProcessName it runs
     * through postAction; any other process drops it.
     */
    public static void dispatchAction(Context context, String action, Bundle bundle)
    {
        String TAG = decode(133, 151, 4097);
        String TAG2 = decode(151, 161, 6177);
        try
        {
            context = JCoreManager.getAppContext(context);
            String cmdReceiver = ProcessRouter.getServiceName(context);
            Logger2.debug(TAG2, decode(161, 176, 4091) + cmdReceiver);
            // Data sharing or the common service is needed but no service is declared, so the
            // action is logged and dropped, the same rule initPushService applies.
            if ((ModuleAvailability.getInstance().isCommonServiceRequired() || ModuleAvailability.getInstance().isDataShareRequired()) && TextUtils.isEmpty(cmdReceiver))
            {
                Logger2.notice(TAG2, decode(176, 221, 1767) + JCommonService.class.getCanonicalName() + decode(221, 296, 5096));
                return;
            }
            String currentProcessName = DeviceInfo2.getProcessName(context);
            Logger2.debug(TAG2, TAG + currentProcessName);
            if (TextUtils.isEmpty(cmdReceiver))
            {                        // 进程匹配

                // Example: package com.example.app with no service name. A call made in process
                // com.example.app:other returns here, while one made in com.example.app falls
                // through to postAction.
                if (!context.getPackageName().equals(currentProcessName))
                {
                    return;
                }
            } else
            {
                String localProcess = ProcessRouter.getProcessName(context);
                Logger2.debug(TAG2, TAG + currentProcessName + decode(296, 319, 1854) + localProcess);
                boolean matchMainProcess = !TextUtils.isEmpty(cmdReceiver) && context.getPackageName().equals(currentProcessName);
                if (matchMainProcess)
                {
                    // isService is false, so the task runs initPushService and then
                    // dispatchToService, not the core path.
                    ActionTask actionTask = new ActionTask(context, false, action, bundle);
                    ExecutorManager.execute(decode(319, 327, 3391), actionTask);
                    return;
                }
                // An empty current process name never matches, so the action is dropped when the
                // name can't be found.
                boolean matchLocalProcess = !TextUtils.isEmpty(currentProcessName) && currentProcessName.equals(localProcess);
                if (!matchLocalProcess)
                {
                    return;
                }
            }
            postAction(context, action, bundle);
        } catch (Throwable e)
        {
            // Only the exception message is logged; the action is dropped and the caller sees no
            // error.
            Logger2.warn(TAG2, decode(327, 355, 733) + e.getMessage());
        }
    }

    /**
     * Same as sendWithDelayAndRetry with withRetry false, so no retry keys are put in the bundle.
     */
    public static void sendWithDelay(Context context, boolean status, long interval)
    {
        sendWithDelayAndRetry(context, status, interval, 0L, 0, false);
    }

    /**
     * Packs status and interval into a bundle and dispatches it under a fixed action name.
     * interval is passed as given; only the retry values are clamped, and only when withRetry is
     * true.
     */
    public static void sendWithDelayAndRetry(Context context, boolean status, long interval, long retryInterval, int retryCount, boolean withRetry)
    {
        String TAG = decode(355, 365, 5854);
        try
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean(decode(365, 370, 8128), status);
            bundle.putLong(decode(370, 380, 6495), interval);
            if (withRetry)
            {
                long realRetryInterval = DeviceTag.defaultInterval;
                String warningStr = decode(380, 416, 2679);
                // Accepted range is 3000 through DeviceTag.defaultInterval; anything outside it
                // becomes the default. Example: retryInterval 1000 is below 3000, so the default
                // is sent. If the default itself were under 3000, every value would be replaced.
                if (retryInterval > realRetryInterval || retryInterval < 3000)
                {
                    Logger2.debug(TAG, decode(416, 438, 6909) + retryInterval + warningStr + DeviceTag.defaultInterval);
                    retryInterval = DeviceTag.defaultInterval;
                }
                long realRetryCount = (long) DeviceTag.defaultCount;
                // Accepted range is 1 through DeviceTag.defaultCount; 0 or a larger count becomes
                // the default. The comparison widens to long.
                if (retryCount > realRetryCount || retryCount < 1)
                {
                    Logger2.debug(TAG, decode(438, 465, 1514) + retryCount + warningStr + DeviceTag.defaultCount);
                    retryCount = DeviceTag.defaultCount;
                }

                bundle.putInt(decode(465, 489, 8936), retryCount);
                bundle.putLong(decode(489, 507, 8851), retryInterval);
            }
            Logger2.debugVerbose(TAG, decode(507, 529, 5771) + bundle);
            dispatchAction(context, decode(529, 535, 2656), bundle);
        } catch (Throwable e)
        {
            // Any failure, including one thrown during dispatch, is only logged.
            Logger2.warnVerbose(TAG, decode(535, 555, 799) + e);
        }
    }


    /**
     * True when either side finished successfully: initSucceeded is TRUE, or initCode is 0.
     * Returns false before either init runs, and after a cached failure when the other side has
     * not succeeded.
     */
    public static boolean isInitialized()
    {
        return ((initSucceeded != null && initSucceeded) || (initCode != null && initCode == 0));
    }

    /**
     * One-time setup of dispatching, plugins, crash reporting, sync and reporting. It is not
     * synchronized; only the componentsInited flag stops repeats.
     */
    public static void initComponents(Context context)
    {

        if (componentsInited)
        {
            return;
        }
        componentsInited = true;
        ActionDispatcherInit.initSdk(context);

        // The plugin manager starts only when ensureClassLoaded finds its class; a throw from
        // start is logged and the rest of setup goes on.
        boolean loadedClass = ensureClassLoaded();
        if (loadedClass)
        {
            try
            {
                PluginManager.getInstance().start(JCoreManager.getAppContext(null), 1, "");
            } catch (Throwable e)
            {
                Logger2.warn(decode(800, 810, 6365), decode(810, 825, 4884));
            }
        }
        CrashSwitch.init(context);
        // Two crash handlers are registered, the imported crash2 one and the one in the
        // cn.jiguang.crash package, each with the same context.
        CrashHandler.getInstance().register(context);
        cn.jiguang.crash.CrashHandler.getInstance().register(context);
        // Sync starts unless the stored syncDisabled preference is set.
        if (!PreferenceHelper.getValue(context, PrefValue.syncDisabled()))
        {
            SyncHelper.start(context);
        }
        // Switch state is loaded before the daily upload check, so that check runs with the loaded
        // switch state.
        SdkSwitch.load(context);
        NetStatsMonitor monitor = NetStatsMonitor.getInstance();
        monitor.checkDailyUpload();
    }

    /**
     * Public entry for sendMessageBundle; ActionTask calls it for one of its named actions.
     */
    public static void forwardMessage(Context context, Bundle bundle)
    {
        sendMessageBundle(context, bundle);
    }


    /**
     * Queues a service-side ActionTask (isService true) on ExecutorManager under a fixed task name
     * and returns at once.
     */
    public static void postAction(Context context, String action, Bundle bundle)
    {
        ActionTask actionTask = new ActionTask(context, true, action, bundle);
        ExecutorManager.execute(decode(825, 841, 6321), actionTask);
    }

    /**
     * Class.forName(String) also initializes the class, so a failing static initializer returns
     * false here, as does a missing class; any Throwable counts as not loaded.
     */
    public static boolean ensureClassLoaded()
    {
        boolean loaded = true;
        try
        {
            Class.forName(decode(841, 856, 4515));
            return loaded;
        } catch (Throwable ignored)
        {
            return false;
        }
    }

    /**
     * Public entry for initJCore; DataShareConnection calls it after DataShare is initialized.
     */
    public static void startJCore()
    {
        initJCore();
    }

    /**
     * Unbinds first, even when no service name resolves. An unbind exception, including Android's
     * IllegalArgumentException for a connection that is not bound, is logged and the stop goes on.
     */
    public static void stopPushService(Context context)
    {
        // When the service is stopped, the explicit intent below also carries the package name and
        // a fixed action, next to the class name.
        String TAG = decode(856, 866, 2827);
        try
        {
            Logger2.info(TAG, decode(866, 895, 5764));
            try
            {
                context.unbindService(dataShareConnection);
            } catch (Throwable e)
            {
                Logger2.warn(TAG, decode(996, 1023, 5875) + e.getMessage());
            }
            String commandReceiver = ProcessRouter.getServiceName(context);
            if (TextUtils.isEmpty(commandReceiver))
            {
                Logger2.info(TAG, decode(895, 939, 6302));
                return;
            }
            // The intent names the service class inside this package, so only this app's service
            // is stopped.
            Intent serviceIntent = new Intent(decode(939, 969, 249));
            serviceIntent.setClassName(context, commandReceiver);
            serviceIntent.setPackage(context.getPackageName());
            context.stopService(serviceIntent);
            Logger2.info(TAG, decode(969, 996, 3334));
        } catch (Throwable e)
        {
            Logger2.warn(TAG, decode(996, 1023, 5875) + e.getMessage());
        }
    }

    /**
     * Sends a message bundle to the core as a pending request. A missing action type falls back to
     * a fixed default; a missing message ends the call after an error log.
     */
    private static void sendMessageBundle(Context ctx, Bundle bundle)
    {
        String TAG = decode(1043, 1053, 3012);
        Logger2.debug(TAG, decode(1023, 1043, 2926) + bundle);
        String actionType;
        String messageBundle;
        // The sequence id is fetched before the bundle is checked, so it is taken even when the
        // message turns out to be empty.
        Long sequenceId = DeviceReporter.getSequenceId(ctx);
        String sdkAction = bundle.getString(decode(1053, 1061, 1941));
        if (TextUtils.isEmpty(sdkAction))
        {
            actionType = decode(1061, 1066, 5962);
        } else
        {
            actionType = sdkAction;
        }
        messageBundle = bundle.getString(decode(1066, 1077, 5279));
        if (TextUtils.isEmpty(messageBundle))
        {
            Logger2.errorVerbose(TAG, decode(1077, 1096, 5326));
            return;
        }
        Logger2.debugVerbose(TAG, decode(1096, 1116, 2621) + messageBundle);
        // The message is saved under the reportConfig preference before it is queued.
        PreferenceHelper.putValues(ctx, new PrefValue[]{((PrefValue) PrefValue.reportConfig()).setValue(messageBundle)});

        // The message is written as a string, and the resulting bytes are the request body.
        ByteWriter byteWriter = new ByteWriter(8192);
        byteWriter.writeString(messageBundle);
        byte[] reportBytes = byteWriter.toByteArray();
        // Passes the fixed values 41 and 1, the report bytes, the action type and 10000L as the
        // last argument.
        PendingRequestManager.getInstance().
                addRequestWithTimeout(ctx, sequenceId, 41,
                        1, reportBytes, actionType, 10000L);
    }

    /**
     * Same as postAction, only with a different executor task name.
     */
    public static void postActionTask(Context context, String action, Bundle bundle)
    {
        ActionTask actionTask = new ActionTask(context, true, action, bundle);
        ExecutorManager.execute(decode(1116, 1125, 3585), actionTask);
    }

    /**
     * jcoreInited is set first, so it stays true even if sending the state or JCoreManager.init
     * throws.
     */
    private static void initJCore()
    {
        jcoreInited = true;
        ActivityHelper.getInstance().sendCurrentState();
        JCoreManager.init(JCoreManager.getAppContext(null));
    }

    /**
     * Applies two stored debug settings that share one expiry time. When that time has passed,
     * each setting is reset to 0. When the debug window is off or expired, LogConfig.reset is
     * queued in the background.
     */
    public static void updateDebugMode(Context context)
    {
        if (context == null)
        {
            return;
        }

        String TAGConfig = decode(1125, 1135, 385);
        Logger2.debug(TAGConfig, decode(1135, 1151, 9651));
        try
        {
            int debugLogEnable = PreferenceHelper.getValue(context, PrefValue.debugWindowState());
            String runDownMessage = decode(1151, 1178, 3554);
            String goingOnMessage = decode(1178, 1199, 6882);
            String resetTaskName = decode(1199, 1210, 7661);
            // Example: expiry 5000. At now 5000 the window still counts as active (now <= expiry),
            // and the print-all check below agrees because it needs now > expiry. At 5001 both are
            // expired.
            if (debugLogEnable == 1)
            {
                if (System.currentTimeMillis() <= PreferenceHelper.getValue(context, PrefValue.debugWindowExpiry()))
                {
                    Logger2.debug(TAGConfig, goingOnMessage);
                    // Only this branch assigns debugWindowActive, and only to true.
                    debugWindowActive = true;
                } else
                {
                    // The stored state is cleared first, so later calls take the not-enabled
                    // branch without checking the expiry again.
                    PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.debugWindowState().setValue(0)});
                    Logger2.debug(TAGConfig, runDownMessage);
                    SafeRunnable resetTask = new SafeRunnable()
                    {
                        @Override
                        public void doWork()
                        {
                            LogConfig.reset();
                        }
                    };
                    ExecutorManager.execute(resetTaskName, resetTask);
                }
            } else
            {
                Logger2.debug(TAGConfig, decode(1210, 1252, 6198));
                SafeRunnable resetTask2 = new SafeRunnable()
                {
                    @Override
                    public void doWork()
                    {
                        LogConfig.reset();
                    }
                };
                ExecutorManager.execute(resetTaskName, resetTask2);
            }
            // printAllLogState uses the same debugWindowExpiry time as the debug window, so both
            // settings expire together.
            int traceLogEnable = PreferenceHelper.getValue(context, PrefValue.printAllLogState());
            if (traceLogEnable == 1)
            {
                if (System.currentTimeMillis() > PreferenceHelper.getValue(context, PrefValue.debugWindowExpiry()))
                {
                    PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.printAllLogState().setValue(0)});
                    // Besides clearing the stored state, the process-wide print-all flag is turned
                    // off at once.
                    JConstants.CMD_TO_PRINT_ALL_LOG = false;
                    Logger2.debug(TAGConfig, runDownMessage);
                } else
                {
                    Logger2.debug(TAGConfig, goingOnMessage);
                    JConstants.CMD_TO_PRINT_ALL_LOG = true;
                }
            }
        } catch (Throwable ignored)
        {

        }
    }

    /**
     * Starts the declared common service by class name. It returns quietly when no name resolves,
     * and any failure is swallowed.
     */
    private static void startCommonService(Context context)
    {
        String commonServicePath = ProcessRouter.getServiceName(context);
        String TAG = decode(1252, 1262, 1427);
        if (TextUtils.isEmpty(commonServicePath))
        {
            Logger2.info(TAG, decode(1262, 1306, 707));
            return;
        }
        try
        {
            // Class.forName fails when the named class isn't present; startService can throw, for
            // example Android's IllegalStateException when a background app starts a service. Both
            // are caught below without logging.
            context.startService(new Intent(context.getApplicationContext(), Class.forName(commonServicePath)));
            Logger2.debug(TAG, decode(1306, 1326, 1597));
        } catch (Throwable ignored)
        {

        }
    }

    /**
     * Registers a PushReceiver for the package. Any failure is logged and not passed on.
     */
    private static void registerPushReceiver(Context context)
    {
        try
        {
            IntentFilter intentFilter = new IntentFilter();
            PushReceiver pushReceiver = new PushReceiver();
            intentFilter.addAction(decode(1326, 1357, 7294));
            intentFilter.addAction(decode(1357, 1389, 9438));
            // The third action is added only below Android 9 (API 28).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            {
                intentFilter.addAction(decode(1389, 1425, 3456));
            }
            // The permission argument is the package name plus messagePermissionSuffix; no handler
            // is passed, and the final flag is false.
            ReceiverUtils.registerReceiverCompat(context, pushReceiver, intentFilter, context.getPackageName() + messagePermissionSuffix, null, false);
        } catch (Throwable e)
        {
            String warningStr = decode(1425, 1451, 1459) + e;

            Logger2.error(decode(1451, 1461, 5871), warningStr);
        }
    }

    /**
     * Binds to the declared common service with the shared dataShareConnection. It is skipped when
     * no service name resolves or when DataShare reports a bind is already in progress.
     */
    private static void bindDataShare(Context context)
    {
        String commonServicePath = ProcessRouter.getServiceName(context);
        String TAG = decode(1461, 1471, 3037);
        if (TextUtils.isEmpty(commonServicePath))
        {
            Logger2.info(TAG, decode(1471, 1515, 1512));
            return;
        }
        // Stops a second bind with the same connection while the first is still pending.
        if (DataShare.isBinding())
        {
            Logger2.debug(TAG, decode(1515, 1533, 4069));
            return;
        }

        try
        {
            Intent intent = new Intent();
            intent.setClass(context, Class.forName(commonServicePath));
            // BIND_AUTO_CREATE creates the service when it isn't running. The result is delivered
            // later to DataShareConnection.onServiceConnected on Android's main thread.
            boolean ret = context.bindService(intent, dataShareConnection, Context.BIND_AUTO_CREATE);
            if (ret)
            {
                Logger2.trace(TAG, decode(1533, 1561, 7338));
                // Binding is marked only when bindService returns true, so a false result lets the
                // next call try again.
                DataShare.setBinding();
            } else
            {
                Logger2.trace(TAG, decode(1561, 1587, 1209));
            }
        } catch (SecurityException e)
        {
            Logger2.warnVerbose(TAG, decode(1615, 1670, 1702));
        } catch (Throwable e)
        {
            Logger2.warnVerbose(TAG, decode(1587, 1615, 8402) + e);
        }

    }

    /**
     * One queued action. isService picks the path: true means the core path through initCore and
     * dispatchToCore, false means the service path through initPushService and dispatchToService.
     * Its fields are public and can change while it runs.
     */
    public static class ActionTask extends SafeRunnable
    {
        /**
         * Same layout as the outer table, but indices count from the start of this array.
         */
        private static short[] encodedStrings = {4417, 4424, 4452, 4473, 4462, 4428, 4455, 4452, 4457, 4458, 4455, 2443, 2449, 2493,
                2435, 2455, 2454, 2442, 7233, 7240, 7245, 7286, 7240, 7260, 7261, 7233, 9805, 9819, 9802, 9855, 9803,
                9802, 9814, 9848, 9809, 9804, 9811, 9852, 9803, 9808, 9818, 9810, 9819, -9948, 9823, 9803, 9802, 9814,
                9731, 843, 771, 778, 783, 810, 798, 799, 771, 854, 1383, 1390, 1346, 1375, 1352, 1386, 1346, 1359, 1356,
                1345, 5976, 5954, 5998, 5968, 5956, 5957, 5977, 9664, 9673, 9676, 9719, 9673, 9693, 9692, 9664, 515,
                533, 516, 561, 517, 516, 536, 566, 543, 514, 541, 562, 517, 542, 532, 540, 533, 592, 529, 532, 532, 561,
                517, 516, 536, 548, 543, 562, 517, 542, 532, 540, 533, 592, 536, 529, 532, 561, 517, 516, 536, 589,
                9050, 8987, 8975, 8974, 8978, 9031, 8192, 8201, 8229, 8248, 8239, 8205, 8229, 8232, 8235, 8230, 3131,
                3122, 3102, 3075, 3092, 3126, 3102, 3091, 3088, 3101, 2766, 2760, 2782, 2761, 2715, 2783, 2772, 2773,
                2716, 2767, 2715, 2778, 2766, 2767, 2771, 2711, 2715, 2760, 2772, 2715, 2761, 2782, 2767, 2766, 2761,
                2773, 2715, 2770, 2773, 2770, 2767, 7299, 7383, 2406, 2423, 2423, 2412, 2402, 2430, 6570, 6589, 6574,
                6529, 6591, 6636, 6634, 3208, 3231, 3212, 3235, 3229, 3277, 1845, 1826, 1841, 1822, 1824, 1907, 1906,
                2561, 2567, 2577, 2577, 2583, 2561, 2561, 949, 994, 6020, 6109, 536, 531, 540, 543, 529, 536, 546, 540,
                520, 521, 530, 546, 522, 540, 534, 536, 520, 525, 7475, 7523, 7523, 5484, 5479, 5480, 5483, 5477, 5484,
                5462, 5482, 5472, 5462, 5497, 5499, 5472, 5478, 5499, 5472, 5501, 5488, 6590, 6630, 1765, 1774, 1761,
                1762, 1772, 1765, 1759, 1764, 1785, 14, 88, 9077, 8997, 8996, 4532, 4534, 4519, 4524, 4530, 4541, 4535,
                4513, 4540, 4538, 4535, 4524, 4538, 4535, 1839, 1848, 1835, 1796, 1832, 1854, 1839, 1796, 1848, 1844,
                1838, 1845, 1839, 1833, 1826, 1410, 1417, 1478, 1415, 1413, 1426, 1423, 1417, 1416, 1478, 1411, 1428,
                1428, 1417, 1428, 1500, 1478, 1415, 1413, 1426, 1423, 1417, 1416, 3154, 3088, 3079, 3100, 3094, 3102,
                3095, 3151, 2918, 2925, 2850, 2915, 2913, 2934, 2923, 2925, 2924, 2850, 2919, 2928, 2928, 2925, 2928,
                2872};
        public Context context;
        public boolean isService;
        /**
         * doWork can replace this with another action name before forwarding it.
         */
        public String action;
        public Bundle extras;

        private static String decode(int start, int end, int key)
        {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++)
            {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        public ActionTask(Context context, boolean isService, String action, Bundle extras)
        {
            this.context = context;
            this.isService = isService;
            this.action = action;
            this.extras = extras;
            // Sets the task name used by SafeRunnable.
            this.name = decode(0, 11, 4363);
        }


        /**
         * Applies the switch values only when the bundle holds the running key; a missing report
         * key then defaults to true.
         */
        private void applySwitches(Bundle bundle)
        {
            if (bundle == null)
            {
                return;
            }

            String runningKey = decode(11, 18, 2530);
            if (bundle.containsKey(runningKey))
            {
                boolean isRunning = bundle.getBoolean(runningKey, true);
                boolean isReport = bundle.getBoolean(decode(18, 26, 7209), true);

                String message = decode(26, 49, 9790) + isRunning + decode(49, 58, 875) + isReport;
                Logger2.debug(decode(58, 68, 1325), message);
                SdkSwitch.setState(isRunning, isReport);
            }
        }

        /**
         * Adds the current report and running flags to the bundle. A non-null bundle is changed in
         * place, so the caller's Bundle object gets the flags too.
         */
        private Bundle addDeviceFlags(Bundle extras)
        {
            Bundle bundle = extras;
            if (bundle == null)
            {
                bundle = new Bundle();
            }
            boolean isReport = SdkSwitch.isEnabled();
            bundle.putBoolean(decode(68, 75, 5937), isReport);
            boolean isRunning = SdkSwitch.getRunning();
            bundle.putBoolean(decode(75, 83, 9640), isRunning);
            String extra =
                    decode(83, 125, 624) + SdkSwitch.getRunning() +
                            decode(125, 131, 9082) + SdkSwitch.isEnabled();
            Logger2.debug(decode(131, 141, 8266), extra);
            return bundle;
        }


        /**
         * Switches from the extras are applied first, so a bundle that turns reporting off also
         * stops its own action at the check below.
         */
        @Override
        public void doWork()
        {
            String TAG = decode(141, 151, 3185);
            try
            {
                applySwitches(extras);
                if (!SdkSwitch.isEnabled())
                {
                    Logger2.error(TAG, decode(151, 182, 2747));
                    return;
                }

                if (isService)
                {
                    // If action is null, equals throws a NullPointerException; the outer catch
                    // logs it and the task ends.
                    if (this.action.equals(decode(182, 184, 7394)))
                    {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2001, 1, "");
                        PreferenceHelper.putValues(this.context, new PrefValue[]{PrefValue.coreInitCalled().setValue(true)});
                        String appKey = this.extras.getString(decode(184, 190, 2311));
                        if (TextUtils.isEmpty(appKey))
                        {
                            // A missing app key sends error 10003 and returns before initCore
                            // runs.
                            ActionDispatcher.getInstance().dispatchEvent(this.context, 0, 10003, ErrorCodes.getMessage(10003));
                            return;
                        }

                        String localAppKey = AppInfo.getAppKey(this.context);
                        // A mismatch counts only when a local key is configured. With no local
                        // key, any non-empty key from the extras is accepted.
                        if (!TextUtils.isEmpty(localAppKey) && !localAppKey.equals(appKey))
                        {
                            ActionDispatcher.getInstance().dispatchEvent(this.context, 0, 10002, ErrorCodes.getMessage(10002));
                            return;
                        }
                        DeviceInfo2.prepareAppKey(this.context);
                        // The key is stored process-wide before the action is rewritten.
                        JConstants.APP_KEY = appKey;
                        // The action is rewritten depending on whether an identity exists. The new
                        // name, not the original one, is what reaches dispatchToCore below.
                        if (IdentityHelper.hasIdentity(this.context))
                        {
                            this.action = decode(190, 197, 6622);
                        } else
                        {
                            String sid = ActivityHelper.getSessionId(this.context);
                            if (!TextUtils.isEmpty(sid))
                            {
                                // The session id is reported only when it is non-empty.
                                ActionDispatcher.getInstance().dispatchEvent(this.context, 2001, 0, sid);
                            }
                            this.action = decode(197, 203, 3324);
                        }
                    } else if (this.action.equals(decode(203, 210, 1857)))
                    {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2000, 0, decode(210, 217, 2674));
                    } else if (this.action.equals(decode(217, 219, 980)))
                    {
                        SwitchControl.refresh(this.context);
                    } else if (TextUtils.equals(this.action, decode(219, 221, 6117)))
                    {
                        // Each settings action does nothing when extras is null; a missing key
                        // reads as false through getBoolean.
                        if (this.extras != null)
                        {
                            boolean enable = this.extras.getBoolean(decode(221, 239, 637));
                            SdkSwitch.storeFlagD(this.context, enable);
                        }
                    } else if (TextUtils.equals(this.action, decode(239, 242, 7506)))
                    {
                        if (this.extras != null)
                        {
                            boolean enable = this.extras.getBoolean(decode(242, 260, 5385));
                            SdkSwitch.storeCachedFlag(this.context, enable);
                        }
                    } else if (TextUtils.equals(this.action, decode(260, 262, 6623)))
                    {
                        if (this.extras != null)
                        {
                            boolean enable = this.extras.getBoolean(decode(262, 271, 1664));
                            SdkSwitch.updateSetting(this.context, enable);
                        }
                    } else if (this.action.equals(decode(271, 273, 111)))
                    {
                        ConfigController.getInstance().apply(this.extras);
                    } else if (this.action.equals(decode(273, 276, 8980)))
                    {
                        PushActionHandler.handleAction(this.context, decode(276, 290, 4595), this.extras);
                    } else if (this.action.equals(decode(290, 305, 1883)))
                    {
                        PushBootstrap.forwardMessage(this.context, this.extras);
                    }


                    // Every action in this branch that did not return early reaches initCore,
                    // handled or not.
                    int ret = PushBootstrap.initCore(this.context);
                    if (ret == 0)
                    {
                        ProcessRouter.getInstance().dispatchToCore(this.context, this.action, this.extras);
                    } else if (ret > 0)
                    {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2002, ret, ErrorCodes.getMessage(ret));
                    }

                } else
                {
                    // A FALSE result, cached or fresh, drops the action without forwarding it.
                    boolean initCoreSucceeded = PushBootstrap.initPushService(this.context, this.extras);
                    if (!initCoreSucceeded)
                    {
                        return;
                    }
                    // Extras are replaced by the flagged bundle before forwarding, so the service
                    // side receives the current switch state.
                    this.extras = addDeviceFlags(this.extras);
                    ProcessRouter.getInstance().dispatchToService(this.context, this.action, this.extras);
                }

            } catch (Throwable e)
            {
                // Both the action and the extras are logged, then the message; nothing is
                // rethrown.
                Logger2.error(TAG, decode(305, 328, 1510) + this.action + decode(328, 336, 3186) + this.extras);
                Logger2.error(TAG, decode(336, 352, 2818) + e.getMessage());

            }
        }
    }

    /**
     * Handles the shared bind result: on connect it sets up DataShare and starts the core in the
     * background, and on disconnect it clears jcoreInited.
     */
    private static class DataShareConnection implements ServiceConnection
    {
        private static short[] encodedStrings = {-23251, -23249, -23240, -23259, -23261, -23262, -23188, -23199, -23188, -23261,
                -23262, -23265, -23255, -23234, -23238, -23259, -23249, -23255, -23281, -23261, -23262, -23262, -23255,
                -23249, -23240, -23255, -23256, -23200, -23188, -23281, -23261, -23263, -23236, -23261, -23262, -23255,
                -23262, -23240, -23294, -23251, -23263, -23255, -23178, -19462, -19469, -19489, -19518, -19499, -19465,
                -19489, -19502, -19503, -19492, -20053, -20054, -20073, -20063, -20042, -20046, -20051, -20057, -20063,
                -20089, -20053, -20054, -20054, -20063, -20057, -20048, -20063, -20064, -19991, -23162, -23161, -23110,
                -23156, -23141, -23137, -23168, -23158, -23156, -23126, -23162, -23161, -23161, -23156, -23158, -23139,
                -23156, -23155, -23095, -23156, -23085, -26528, -26526, -26507, -26520, -26514, -26513, -26591, -26580,
                -26591, -26514, -26513, -26542, -26524, -26509, -26505, -26520, -26526, -26524, -26555, -26520, -26510,
                -26526, -26514, -26513, -26513, -26524, -26526, -26507, -26524, -26523, -26579, -26591, -26558, -26514,
                -26516, -26511, -26514, -26513, -26524, -26513, -26507, -26545, -26528, -26516, -26524, -26565, -21354,
                -21345, -21325, -21330, -21319, -21349, -21325, -21314, -21315, -21328};

        private static String decode(int start, int end, int key)
        {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++)
            {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            String warningStr = decode(0, 43, -23220) + componentName;
            String TAG = decode(43, 53, -19536);
            Logger2.debug(TAG, warningStr);

            try
            {
                // The task name includes the component name.
                SafeRunnable asyncTask = new SafeRunnable(decode(53, 72, -20028) + componentName)
                {
                    // A separate table with its own indices, read by the decode method just below.
                    private final short[] encodedStrings = {121, 112, 92, 65, 86, 116, 92, 81, 82, 95, 2866, 2821, 2829,
                            2831, 2836, 2821, 2880, 2867, 2821, 2834, 2838, 2825, 2819, 2821, 2880, 2818, 2825, 2830,
                            2820, 2880, 2835, 2837, 2819, 2819, 2821, 2835, 2835, 2894, 2677, 2676, 2633, 2687, 2664,
                            2668, 2675, 2681, 2687, 2649, 2677, 2676, 2676, 2687, 2681, 2670, 2687, 2686, 2618, 2664,
                            2671, 2676, 2618, 2687, 2592};

                    private String decode(int start, int end, int key)
                    {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++)
                        {
                            chars[i] = (char) (encodedStrings[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void doWork()
                    {
                        String TAG = decode(0, 10, 51);
                        try
                        {
                            Logger2.info(TAG, decode(10, 38, 2912));
                            // DataShare.init runs before startJCore, so the core starts after the
                            // binder interface and process name are in place.
                            DataShare.init(
                                    IDataShare.Stub.asInterface(iBinder),
                                    ProcessRouter.getProcessName(JCoreManager.getAppContext(null)));
                            PushBootstrap.startJCore();
                        } catch (Throwable e)
                        {
                            Logger2.error(TAG, decode(38, 63, 2586) + e);
                        }
                    }
                };
                ActionApi.runOnBackground(asyncTask);

            } catch (Throwable e)
            {
                Logger2.error(TAG, decode(72, 93, -23063) + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            String warningStr = decode(93, 139, -26623) + componentName;
            Logger2.debug(decode(139, 149, -21284), warningStr);
            PushBootstrap.jcoreInited = false;
        }
    }
}
