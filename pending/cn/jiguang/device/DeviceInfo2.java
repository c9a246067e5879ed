/*
 * Gathers and caches device, network, telephony and app-package attributes for its callers, and
 * supplies static helpers for package and component lookup, broadcast delivery and one app
 * notification. A lazily created singleton holds one field per attribute. Most instance getters
 * first check a ControlManager control id. They then ask CacheLoader or RequestLimiter to load
 * through an anonymous adapter: fetchFresh reads the platform, onLoaded stores through a static
 * setter, and readCached reads back through a static accessor. Direct Wi-Fi, MAC and IP reads are
 * throttled by CallRateLimiter keys, and while throttled the last stored value is returned.
 * Literal strings are built at run time by decode over a table of shorts, and the static fields
 * for process name, main-process flag, MAC address, storage path and notification id are shared
 * across instances and survive reset.
 */
package cn.jiguang.device;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.bridge.ProcessNameHelper;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.media.MediaDrm;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.RequestLimiter;
import cn.jiguang.config.ConfigReader;
import cn.jiguang.control.ControlManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.runtime.RuntimeStatus;
import cn.jiguang.startup.PushBootstrap;
import cn.jpush.android.service.PushReceiver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

public class DeviceInfo2 {
  /**
   * Cached process name shared by all callers. Only getProcessName writes it, and because that
   * method checks isEmpty first, a null or empty result is looked up again on the next call rather
   * than kept.
   */
  private static String processName;
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed object to
   * other threads; reset swaps in a new object under the same class lock.
   */
  private static volatile DeviceInfo2 instance;
  /**
   * Null until isMainProcess first runs. After that the first answer is reused for the life of the
   * process, whatever context later callers pass.
   */
  private static Boolean mainProcessCache;
  /**
   * Holds 0 until showNotification posts, then 10000. cancelNotification does nothing while it is
   * still 0, so only a notification posted by this process can be cancelled.
   */
  private static int notificationId;
  /**
   * Unlike the other cached values this MAC cache is static. setMacAddress, getMacAddressCached
   * and cachedMacAddress all read or write it, so it is shared by every instance and outlives
   * reset.
   */
  private static String macAddress = "";
  /**
   * Filled at most once by getExternalFilesPath, and only when findAncestorDir finds a match. An
   * empty value means the lookup has not succeeded yet.
   */
  private static String storagePath = "";
  // XOR-encoded string table, read through decode()
  private static short[] ENCODED = {3080, 3081, 3098, 3077, 3087, 3081, 3123, 3074, 3085, 3073, 3081, 4691, 4689, 4672,
      4727, 4699, 4698, 4698, 4689, 4695, 4672, 4707, 4701, 4690, 4701, 4733, 4698, 4690, 4699, 8053, 8043, 8036,
      8043, 9340, 9331, 9337, 9327, 9330, 9332, 9337, 9267, 9325, 9336, 9327, 9328, 9332, 9326, 9326, 9332, 9330,
      9331, 9267, 9308, 9310, 9310, 9304, 9294, 9294, 9282, 9290, 9300, 9307, 9300, 9282, 9294, 9289, 9308, 9289,
      9304, 4624, 4671, 4661, 4643, 4670, 4664, 4661, 4612, 4645, 4664, 4669, 8495, 8493, 8508, 8459, 8487, 8486,
      8486, 8493, 8491, 8508, 8479, 8481, 8494, 8481, 8449, 8486, 8494, 8487, 8552, 8549, 8552, 8511, 8481, 8494,
      8481, 8449, 8486, 8494, 8487, 8562, 718, 716, 733, 766, 704, 719, 704, 740, 712, 714, 744, 717, 717, 731,
      716, 730, 730, 736, 711, 733, 716, 731, 711, 712, 709, 9002, 9000, 9017, 9069, 8992, 9004, 9006, 9069, 9004,
      9001, 9001, 9023, 9069, 9007, 9012, 9069, 9004, 9021, 8996, 9057, 9069, 9019, 9004, 8993, 9016, 9000, 9069,
      8996, 9022, 9079, 9069, 8300, 8259, 8265, 8287, 8258, 8260, 8265, 8312, 8281, 8260, 8257, 7367, 7400, 7394,
      7412, 7401, 7407, 7394, 7379, 7410, 7407, 7402, 4459, 4448, 4399, 4449, 4448, 4475, 4399, 4456, 4458, 4475,
      4422, 4450, 4458, 4454, 6346, 6341, 6351, 6361, 6340, 6338, 6351, 6277, 6363, 6350, 6361, 6342, 6338, 6360,
      6360, 6338, 6340, 6341, 6277, 6393, 6382, 6378, 6383, 6388, 6395, 6371, 6372, 6373, 6382, 6388, 6392, 6399,
      6378, 6399, 6382, 2934, 2926, 2921, 2920, 2915, 4612, 4608, 4616, 4612, 4685, 4612, 4638, 4685, 4695, 4685,
      9362, 9405, 9399, 9377, 9404, 9402, 9399, 9350, 9383, 9402, 9407, 3049, 3042, 2989, 3043, 3042, 3065, 2989,
      3050, 3048, 3065, 3012, 3040, 3070, 3044, 7004, 6995, 7001, 6991, 6994, 6996, 7001, 6931, 6989, 7000, 6991,
      6992, 6996, 6990, 6990, 6996, 6994, 6995, 6931, 7023, 7032, 7036, 7033, 7010, 7021, 7029, 7026, 7027, 7032,
      7010, 7022, 7017, 7036, 7017, 7032, 1487, 1495, 1488, 1489, 1498, 513, 517, 539, 513, 584, 513, 539, 584,
      594, 584, 5103, 5101, 5116, 5057, 5093, 5115, 5089, 5032, 5102, 5097, 5089, 5092, 5101, 5100, 5042, 1094,
      1097, 1091, 1109, 1096, 1102, 1091, 1144, 1102, 1091, 7068, 7091, 7097, 7087, 7090, 7092, 7097, 7048, 7081,
      7092, 7089, 1769, 1766, 1772, 1786, 1767, 1761, 1772, 1704, 1761, 1772, 1704, 1761, 1787, 1704, 6246, 6249,
      6243, 6261, 6248, 6254, 6243, 6185, 6254, 6249, 6259, 6242, 6249, 6259, 6185, 6246, 6244, 6259, 6254, 6248,
      6249, 6185, 6218, 6214, 6222, 6217, 6319, 6304, 6314, 6332, 6305, 6311, 6314, 6368, 6311, 6304, 6330, 6315,
      6304, 6330, 6368, 6317, 6319, 6330, 6315, 6313, 6305, 6332, 6327, 6368, 6279, 6272, 6280, 6273, 507, 500,
      510, 488, 501, 499, 510, 436, 499, 500, 494, 511, 500, 494, 436, 505, 507, 494, 511, 509, 501, 488, 483,
      436, 470, 475, 463, 468, 473, 466, 479, 456, 5121, 5134, 5124, 5138, 5135, 5129, 5124, 5198, 5129, 5134,
      5140, 5125, 5134, 5140, 5198, 5123, 5121, 5140, 5125, 5127, 5135, 5138, 5145, 5198, 5154, 5170, 5167, 5175,
      5171, 5153, 5154, 5164, 5157, 8711, 8744, 8738, 8756, 8745, 8751, 8738, 8723, 8754, 8751, 8746, 1066, 1059,
      1073, 1025, 1069, 1071, 1074, 1069, 1068, 1063, 1068, 1078, 1122, 1063, 1072, 1072, 1069, 1072, 1144, 6582,
      6548, 6531, 6558, 6552, 6553, 6615, 6618, 6615, 6559, 6550, 6532, 6580, 6552, 6554, 6535, 6552, 6553, 6546,
      6553, 6531, 6619, 6615, 6558, 6553, 6529, 6550, 6555, 6558, 6547, 6546, 6615, 6535, 6550, 6533, 6550, 6554,
      6619, 6615, 6548, 6552, 6553, 6531, 6546, 6543, 6531, 6605, 7912, 7860, 7845, 7847, 7855, 7845, 7843, 7841,
      7818, 7845, 7849, 7841, 7934, 819, 892, 883, 876, 805, 1802, 6628, 6578, 6569, 6562, 6591, 6564, 6562, 6583,
      6579, 6562, 6563, 6631, 6634, 6631, 6560, 6562, 6579, 6532, 6578, 6581, 6551, 6581, 6568, 6564, 6562, 6580,
      6580, 6537, 6566, 6570, 6562, 6631, 6561, 6566, 6574, 6571, 6562, 6563, 6653, 5729, 5710, 5700, 5714, 5711,
      5705, 5700, 5749, 5716, 5705, 5708, 472, 462, 453, 463, 395, 457, 473, 452, 458, 463, 456, 458, 472, 479,
      395, 461, 458, 450, 455, 462, 463, 401, 395, 7973, 7946, 7936, 7958, 7947, 7949, 7936, 7985, 7952, 7949,
      7944, 3701, 3674, 3664, 3654, 3675, 3677, 3664, 3681, 3648, 3677, 3672, 8997, 8996, 9023, 9067, 9007, 9006,
      9001, 9022, 9004, 9004, 9002, 9001, 8999, 9006, 9934, 9932, 9947, 9926, 9920, 9921, 9877, 9948, 9927, 9920,
      9944, 9983, 9930, 9949, 9922, 9934, 9921, 9930, 9921, 9947, 9953, 9920, 9947, 9926, 9929, 9926, 9932, 9934,
      9947, 9926, 9920, 9921, 8077, 8076, 8087, 8074, 8124, 8076, 8083, 8070, 8077, 8124, 8083, 8081, 8076, 8091,
      8090, 1032, 1033, 1038, 1049, 1035, 1075, 1026, 1027, 1048, 1029, 1034, 1029, 1039, 1037, 1048, 1029, 1027,
      1026, 337, 330, 324, 342, 337, 369, 320, 349, 337, 2564, 2569, 2560, 2581, 7820, 7821, 7830, 7819, 7812,
      7819, 7809, 7811, 7830, 7819, 7821, 7820, 6868, 6867, 6875, 6878, 6871, 6870, 6802, 6854, 6877, 6802, 6869,
      6871, 6854, 6802, 6867, 6850, 6850, 6878, 6875, 6865, 6867, 6854, 6875, 6877, 6876, 6802, 6875, 6876, 6868,
      6877, 6802, 6867, 6876, 6870, 6802, 6875, 6865, 6877, 6876, 6812, 6064, 6035, 6045, 6031, 6043, 6036, 6045,
      29738, 28352, -5920, 17663, 17399, 17270, 6075, 6026, 6026, 6065, 6047, 6019, 23031, 17603, -31049, -20899,
      30618, 9610, 9722, 9669, 9688, 9694, 9675, 9670, 9610, 27552, -23011, 30332, 17666, 21294, 30383, 29095,
      28966, 9707, 9690, 9690, 9697, 9679, 9683, 31708, 17246, 16410, 9707, 9668, 9678, 9688, 9669, 9667, 9678,
      9703, 9675, 9668, 9667, 9676, 9679, 9689, 9694, 21330, 31550, 32509, 19999, 335, 341, 368, 374, 365, 346,
      331, 362, 369, 364, 355, 364, 358, 356, 369, 364, 362, 363, 3047, 3016, 3010, 3028, 3017, 3023, 3010, 3059,
      3026, 3023, 3018, 1179, 1165, 1158, 1164, 1194, 1178, 1159, 1161, 1164, 1163, 1161, 1179, 1180, 1224, 1166,
      1161, 1153, 1156, 1165, 1164, 1224, 1161, 1167, 1161, 1153, 1158, 1234, 5293, 5281, 5344, 5346, 5365, 5352,
      5358, 5359, 5307, 9259, 9277, 9270, 9276, 9242, 9258, 9271, 9273, 9276, 9275, 9273, 9259, 9260, 9336, 9278,
      9273, 9265, 9268, 9277, 9276, 9336, 9273, 9279, 9273, 9265, 9270, 9314, 9336, 9258, 9277, 9275, 9277, 9265,
      9262, 9277, 9258, 9336, 9270, 9271, 9260, 9336, 9278, 9271, 9261, 9270, 9276, 9332, 9336, 9273, 9275, 9260,
      9265, 9271, 9270, 9314, 5752, 5758, 5749, 5709, 5739, 5741, 5733, 5730, 5727, 5737, 5730, 5736, 5710, 5758,
      5731, 5743, 5741, 5759, 5752, 5676, 5738, 5741, 5733, 5728, 5737, 5736, 5686, 7817, 7820, 7833, 7820, 9302,
      9337, 9331, 9317, 9336, 9342, 9331, 9282, 9315, 9342, 9339, 8035, 8053, 8062, 8052, 7984, 8051, 8063, 8062,
      8054, 8057, 8055, 7984, 7984, 8057, 8062, 8036, 8053, 8062, 8036, 7981, 3990, 4025, 4019, 4005, 4024, 4030,
      4019, 3970, 4003, 4030, 4027, 9411, 9420, 9414, 9424, 9421, 9419, 9414, 9356, 9419, 9420, 9430, 9415, 9420,
      9430, 9356, 9411, 9409, 9430, 9419, 9421, 9420, 9356, 9440, 9443, 9462, 9462, 9447, 9456, 9467, 9469, 9441,
      9450, 9443, 9452, 9445, 9447, 9446, 330, 328, 345, 366, 325, 332, 351, 330, 328, 329, 382, 345, 332, 345,
      344, 350, 269, 344, 323, 326, 322, 346, 323, 269, 328, 341, 334, 328, 349, 345, 324, 322, 323, 279, 5479,
      5477, 5492, 5443, 5480, 5473, 5490, 5479, 5477, 5476, 5459, 5492, 5473, 5492, 5493, 5491, 5408, 5459, 5477,
      5475, 5493, 5490, 5481, 5492, 5497, 5445, 5496, 5475, 5477, 5488, 5492, 5481, 5487, 5486, 7850, 7853, 7864,
      7853, 7852, 7850, 4246, 4234, 4243, 4225, 4225, 4227, 4226, 9534, 9569, 9571, 9598, 9586, 9534, 9570, 9588,
      9597, 9591, 9534, 9586, 9596, 9589, 9597, 9592, 9599, 9588, 7694, 7692, 7702, 7693, 7703, 7686, 7687, 9422,
      9420, 9430, 9421, 9431, 9414, 9415, 9468, 9425, 9420, 6993, 7038, 7028, 7010, 7039, 7033, 7028, 6981, 7012,
      7033, 7036, 3617, 3610, 3601, 3596, 3588, 3601, 3607, 3584, 3601, 3600, 3662, 3668, 3607, 3605, 3610, 3610,
      3611, 3584, 3668, 3603, 3601, 3584, 3668, 3588, 3615, 3668, 3613, 3610, 3591, 3584, 3605, 3608, 3608, 3601,
      3600, 3668, 3588, 3605, 3584, 3612, 4699, 4717, 4714, 4714, 4733, 4726, 4716, 4664, 4712, 4723, 4664, 4721,
      4726, 4715, 4716, 4729, 4724, 4724, 4733, 4732, 4664, 4712, 4729, 4716, 4720, 4642, 4664, 2569, 2645, 2655,
      2645, 2642, 2627, 2635, 2569, 2631, 2646, 2646, 2569, 2031, 1956, 1953, 1972, 1953, 2031, 1953, 1968, 1968,
      2031, 383, 382, 357, 372, 267, 273, 325, 345, 340, 273, 321, 346, 273, 341, 350, 340, 322, 273, 351, 350,
      325, 273, 344, 351, 322, 325, 336, 349, 349, 340, 341, 273, 344, 351, 273, 322, 328, 322, 325, 340, 348,
      286, 341, 336, 325, 336, 287, 273, 1583, 1536, 1546, 1564, 1537, 1543, 1546, 1595, 1562, 1543, 1538, 8436,
      8430, 8409, 8440, 8447, 8424, 8442, 8359, 3812, 3817, 3738, 3814, 3785, 3779, 3797, 3784, 3790, 3779, 3719,
      3811, 3778, 3781, 3794, 3776, 3723, 3816, 3738, 3814, 3785, 3779, 3797, 3784, 3790, 3779, 3723, 3812, 3738,
      3826, 3828, 7609, 7604, 7623, 7611, 7572, 7582, 7560, 7573, 7571, 7582, 7642, 7614, 7583, 7576, 7567, 7581,
      1503, 1453, 1489, 1534, 1524, 1506, 1535, 1529, 1524, 6265, 6151, 6255, 6249, 9179, 9133, 9142, 9139, 9146,
      358, 359, 352, 375, 357, 357, 355, 352, 366, 359, 290, 312, 3770, 3772, 3755, 3757, 3735, 3768, 3764, 3772,
      3811, 6083, 6082, 6105, 6084, 6091, 6084, 6094, 6092, 6105, 6084, 6082, 6083, 9328, 9288, 9290, 9285, 9288,
      9287, 9294, 9339, 9294, 9305, 9286, 9290, 9285, 9294, 9285, 9311, 9317, 9284, 9311, 9282, 9293, 9282, 9288,
      9290, 9311, 9282, 9284, 9285, 9334, 9227, 9293, 9290, 9282, 9287, 9294, 9295, 9233, 2472, 2439, 2445, 2459,
      2438, 2432, 2445, 2492, 2461, 2432, 2437, 9942, 9885, 9880, 9869, 9880, 9942, 2531, 2499, 6853, 6872, 6809,
      6855, 6853, 6872, 6867, 6850, 6868, 6851, 6809, 6869, 6853, 6870, 6873, 6867, 9014, 8998, 9013, 9018, 9008,
      9076, 9065, 9076, 3130, 3093, 3103, 3081, 3092, 3090, 3103, 3118, 3087, 3090, 3095, 2990, 2995, 3058, 2993,
      2997, 2985, 2997, 3058, 2985, 2997, 3058, 2986, 3001, 2990, 2991, 2997, 2995, 2994, 3058, 2994, 3005, 2993,
      3001, 8676, 8661, 8669, 8659, 8657, 8661, 9906, 9903, 9966, 9890, 9909, 9897, 9900, 9892, 9966, 9910, 9893,
      9906, 9907, 9897, 9903, 9902, 9966, 9897, 9902, 9891, 9906, 9893, 9901, 9893, 9902, 9908, 9889, 9900, 249,
      152, 129, 158, 3342, 3351, 3336, 3353, 3406, 3408, 3413, 3413, 3353, 3415, 3414, 3405, 3353, 3422, 3420,
      3405, 3353, 3406, 3408, 3423, 3408, 3353, 3413, 3408, 3402, 3405, 1844, 1851, 1841, 1831, 1850, 1852, 1841,
      1915, 1829, 1840, 1831, 1848, 1852, 1830, 1830, 1852, 1850, 1851, 1915, 1820, 1819, 1793, 1808, 1799, 1819,
      1808, 1793, 4631, 4619, 4694, 4622, 4637, 4618, 4619, 4625, 4631, 4630, 6894, 6833, 6835, 6830, 6818, 6894,
      6839, 6820, 6835, 6834, 6824, 6830, 6831, 4650, 4613, 4623, 4633, 4612, 4610, 4623, 4670, 4639, 4610, 4615,
      8018, 8048, 8063, 8063, 8062, 8037, 7985, 8035, 8052, 8048, 8053, 7985, 7998, 8033, 8035, 8062, 8050, 7998,
      8039, 8052, 8035, 8034, 8056, 8062, 8063, 7997, 7985, 8035, 8052, 8037, 8036, 8035, 8063, 8056, 8063, 8054,
      7985, 8053, 8052, 8055, 8048, 8036, 8061, 8037, 7985, 8039, 8052, 8035, 8034, 8056, 8062, 8063, 7999, 6567,
      6554, 6529, 6535, 6546, 6550, 6539, 6541, 6540, 6594, 6549, 6538, 6539, 6542, 6535, 6594, 6531, 6550, 6550,
      6535, 6543, 6546, 6550, 6539, 6540, 6533, 6594, 6550, 6541, 6594, 6544, 6535, 6531, 6534, 6594, 6537, 6535,
      6544, 6540, 6535, 6542, 6594, 6539, 6540, 6532, 6541, 6544, 6543, 6531, 6550, 6539, 6541, 6540, 2691, 2732,
      2726, 2736, 2733, 2731, 2726, 2711, 2742, 2731, 2734, 5066, 5062, 5084, 5063, 5085, 5083, 5072, 5110, 5069,
      5068, 5085, 5068, 5066, 5085, 5062, 5083, 4888, 4889, 4872, 4889, 4895, 4872, 4927, 4883, 4873, 4882, 4872,
      4878, 4869, 5121, 5123, 5138, 5157, 5129, 5139, 5128, 5138, 5140, 5151, 5167, 5141, 5129, 3769, 3771, 3754,
      3725, 3761, 3755, 3756, 3773, 3771, 4795, 4791, 4781, 4790, 4780, 4778, 4769, 4743, 4796, 4797, 4780, 4797,
      4795, 4780, 4791, 4778, 4856, 4785, 4779, 4856, 4790, 4781, 4788, 4788, 4097, 4099, 4114, 4133, 4105, 4115,
      4104, 4114, 4116, 4127, 4133, 4105, 4098, 4099, 4166, 4096, 4103, 4111, 4106, 4099, 4098, 4170, 4166, 4099,
      4116, 4116, 4105, 4116, 4166, 4188, 7505, 7507, 7490, 7446, 7541, 7513, 7491, 7512, 7490, 7541, 7513, 7506,
      7507, 7446, 7435, 7446, 9538, 9489, 9485, 9495, 9488, 9473, 9479, 9538, 9567, 9538, 3616, 3618, 3635, 3600,
      3630, 3617, 3630, 3594, 3622, 3620, 3709, 478, 497, 507, 493, 496, 502, 507, 458, 491, 502, 499, 8394, 8421,
      8431, 8441, 8420, 8418, 8431, 8414, 8447, 8418, 8423, 6418, 6437, 6437, 6456, 6437, 6519, 6448, 6450, 6435,
      6435, 6462, 6457, 6448, 6519, 6454, 6439, 6439, 6459, 6462, 6452, 6454, 6435, 6462, 6456, 6457, 6519, 6457,
      6454, 6458, 6450, 6521, 4491, 4489, 4504, 4521, 4500, 4504, 4489, 4510, 4482, 4493, 4480, 4543, 4488, 4540,
      4493, 4504, 4484, 5040, 5023, 5013, 4995, 5022, 5016, 5013, 5028, 4997, 5016, 5021, 4104, 4106, 4123, 4175,
      4124, 4107, 4175, 4106, 4119, 4175, 4127, 4110, 4123, 4103, 4181, 4175, 3379, 3439, 3432, 3443, 3438, 3453,
      3451, 3449, 3379, 3449, 3441, 3433, 3440, 3453, 3432, 3449, 3448, 3379, 3372, 7024, 7026, 7011, 6976, 7038,
      7025, 7038, 7002, 7030, 7028, 4952, 4954, 4939, 4968, 4950, 4953, 4950, 4972, 4940, 4950, 4955, 1656, 1623,
      1629, 1611, 1622, 1616, 1629, 1644, 1613, 1616, 1621, 6447, 6434, 6448, 6455, 6400, 6434, 6432, 6443, 6438,
      6420, 6442, 6437, 6442, 6416, 6416, 6410, 6407, 6526, 8959, 8872, 8886, 8889, 8886, 8844, 8844, 8854, 8859,
      8930, 560, 633, 611, 598, 610, 639, 637, 606, 629, 612, 615, 639, 610, 635, 557, 6272, 6319, 6309, 6323,
      6318, 6312, 6309, 6292, 6325, 6312, 6317, 4336, 4336, 4330, 4327, 4259, 4320, 4331, 4322, 4333, 4324, 4326,
      4271, 4336, 4332, 4259, 4342, 4339, 4327, 4322, 4343, 4326, 4259, 4334, 4322, 4320, 3708, 3667, 3673, 3663,
      3666, 3668, 3673, 3688, 3657, 3668, 3665, 8989, 8991, 8974, 9005, 8979, 8988, 8979, 9001, 8969, 8979, 8990,
      9046, 9050, 8980, 8981, 8974, 9050, 8985, 8987, 8980, 9050, 8989, 8991, 8974, 9050, 8969, 8969, 8979, 8990,
      9140, 9142, 9127, 9092, 9146, 9141, 9146, 9105, 9120, 9120, 9146, 9143, 2805, 2778, 2768, 2758, 2779, 2781,
      2768, 2785, 2752, 2781, 2776, 5640, 5641, 5643, 5662, 5681, 5634, 5653, 5646, 5633, 5646, 5684, 5667, 5676,
      5722, 2788, 2790, 2807, 2771, 2795, 2796, 2797, 2790, 2762, 2803, 6717, 6719, 6702, 6666, 6675, 6752, 7826,
      7869, 7863, 7841, 7868, 7866, 7863, 7814, 7847, 7866, 7871, 9522, 9581, 9583, 9586, 9598, 9522, 9582, 9572,
      9582, 9522, 9590, 9592, 9583, 9587, 9592, 9585, 9522, 9583, 9596, 9587, 9593, 9586, 9584, 9522, 9599, 9586,
      9586, 9577, 9538, 9588, 9593, 1990, 1991, 2004, 1995, 1985, 1991, 2039, 1996, 1995, 2003, 2007, 1991, 2027,
      1990, 9319, 9341, 9319, 9435, 9433, 9416, 9451, 9429, 9434, 9429, 9454, 9423, 9423, 9429, 3698, 3677, 3671,
      3649, 3676, 3674, 3671, 3686, 3655, 3674, 3679, 2546, 2544, 2529, 2485, 2535, 2534, 2534, 2556, 2485, 2551,
      2540, 2485, 2548, 2533, 2556, 2489, 2485, 2531, 2548, 2553, 2528, 2544, 2485, 2556, 2534, 2479, 2485, 4986,
      4984, 4969, 4938, 4980, 4987, 4980, 4947, 4984, 4969, 4938, 4978, 4975, 4982, 4948, 4985, 5165, 5122, 5128,
      5150, 5123, 5125, 5128, 5177, 5144, 5125, 5120, 2972, 2974, 2959, 3035, 2965, 2974, 2959, 3035, 2962, 2975,
      3035, 2969, 2946, 3035, 2970, 2955, 2962, 3031, 3035, 2957, 2970, 2967, 2958, 2974, 3035, 2962, 2952, 3009,
      3035, 4621, 4642, 4648, 4670, 4643, 4645, 4648, 4633, 4664, 4645, 4640, 884, 891, 881, 871, 890, 892, 881,
      827, 869, 880, 871, 888, 892, 870, 870, 892, 890, 891, 827, 852, 854, 854, 848, 838, 838, 842, 834, 860,
      851, 860, 842, 838, 833, 852, 833, 848, 8169, 8165, 8167, 8100, 8165, 8160, 8160, 8182, 8161, 8183, 8183,
      8100, 8162, 8182, 8171, 8169, 8100, 8147, 8173, 8162, 8173, 8137, 8165, 8170, 8165, 8163, 8161, 8182, 8126,
      3651, 3649, 3664, 3588, 3657, 3653, 3655, 3588, 3650, 3670, 3659, 3657, 3588, 3667, 3661, 3650, 3661, 3689,
      3653, 3658, 3653, 3651, 3649, 3670, 3588, 3650, 3653, 3661, 3656, 3649, 3648, 3588, 8750, 8705, 8715, 8733,
      8704, 8710, 8715, 8762, 8731, 8710, 8707, 4133, 4138, 4128, 4150, 4139, 4141, 4128, 4202, 4148, 4129, 4150,
      4137, 4141, 4151, 4151, 4141, 4139, 4138, 4202, 4101, 4103, 4103, 4097, 4119, 4119, 4123, 4115, 4109, 4098,
      4109, 4123, 4119, 4112, 4101, 4112, 4097, 3862, 3848, 3847, 3848, 1934, 1935, 1940, 1984, 1927, 1925, 1940,
      1984, 1933, 1921, 1923, 1984, 1921, 1924, 1924, 1938, 1925, 1939, 1939, 1984, 1926, 1935, 1938, 1984, 1943,
      1929, 1926, 1929, 1984, 1924, 1929, 1939, 1921, 1922, 1932, 1925, 1924, 1619, 1608, 1605, 1610, 1556, 2230,
      2211, 2209, 2283, 2217, 786, 798, 796, 863, 798, 795, 795, 781, 794, 780, 780, 863, 793, 781, 784, 786, 863,
      817, 794, 779, 776, 784, 781, 788, 822, 785, 779, 794, 781, 793, 798, 796, 794, 837, 3888, 3890, 3875, 3959,
      3898, 3894, 3892, 3959, 3889, 3877, 3896, 3898, 3959, 3865, 3890, 3875, 3872, 3896, 3877, 3900, 3870, 3897,
      3875, 3890, 3877, 3889, 3894, 3892, 3890, 3959, 3889, 3894, 3902, 3899, 3890, 3891, 3949, 334, 322, 320,
      259, 322, 327, 327, 337, 326, 336, 336, 259, 330, 336, 259, 327, 337, 332, 339, 339, 326, 327, 271, 259,
      340, 331, 330, 320, 331, 259, 330, 336, 259};
  /**
   * From here down each field keeps the last value its getter produced. Fields the constructor
   * does not set start as null, and a getter whose control is disabled returns its field
   * unchanged, which may still be that null.
   */
  private String model;
  private String brand;
  private String locale;
  private String manufacturer;
  private String timeZone;
  private String osVersion;
  private String systemFileInfo;
  private String drmId;
  private String bootTime;
  private String screenSize;
  /**
   * The last WifiInfo that getWifiMetrics fetched. It is returned as is while that fetch is
   * rate-limited, so readers can get an older connection snapshot, or null before any fetch
   * succeeds.
   */
  private WifiInfo wifiInfo;
  /**
   * rssi and networkId keep the last value read from WifiInfo. Before the first read they hold the
   * int default 0.
   */
  private int rssi;
  private int networkId;
  /**
   * wifiMac is not set in the constructor, so it stays null until getConnectionMacAddress reads it
   * from a WifiInfo.
   */
  private String wifiMac;
  private String product;
  private String fingerprint;
  /**
   * Filled only by getTrimmedFingerprint, straight from Build.FINGERPRINT. It is separate from
   * fingerprint, which is loaded through CacheLoader.
   */
  private String trimmedFingerprint;
  /**
   * Both are set once in the constructor: 600000 ms is ten minutes, and the retry count is 3.
   */
  private final int cacheTimeout;
  private final int retryCount;
  /**
   * ssid is the current network name. lastSsid is written by the SSID adapter's onInvalidate, and
   * getSsidCached compares the two to decide whether to force a MAC refresh.
   */
  private String ssid;
  private String lastSsid;
  private String bssid;
  private String reservedValue;
  private String imei;
  private String imsi;
  private String secureSetting;
  /**
   * Boxed Boolean rather than boolean, so null can mean that no result exists yet. The
   * RequestLimiter adapters return these fields as their fresh values.
   */
  private Boolean isValidSignature;
  private Boolean isLocationEnabled;
  /**
   * The last IPv4 address found by getLocalIpAddress. It is returned while that method's interface
   * scan is rate-limited.
   */
  private String ipAddress;

  /**
   * Builds a string of end - start characters by XORing each table entry in [start, end) with key.
   * For example, decode(0, 11, 3180) reads entries 0 to 10 and yields 11 characters. Every call
   * site hard-codes its range, so inserting or removing entries in the table shifts all later
   * ranges. An end below start throws NegativeArraySizeException, and an end past the table throws
   * ArrayIndexOutOfBoundsException.
   */
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  /**
   * Private, so instances come only from getInstance and reset. String caches start as "" and the
   * two Boolean flags start as null, which the getters treat as not yet known. The attribute
   * fields not listed here stay null.
   */
  private DeviceInfo2() {
    cacheTimeout = 600000;
    retryCount = 3;
    ssid = "";
    lastSsid = "";
    bssid = "";
    reservedValue = "";
    imei = "";
    imsi = "";
    secureSetting = "";
    isValidSignature = null;
    isLocationEnabled = null;
    ipAddress = "";
  }

  /**
   * Reads one Settings.Global entry under a decoded key. Any failure, including a null context, is
   * caught and returns null instead of throwing.
   */
  public static String getGlobalSetting(Context context) {
    try {
      return Settings.Global.getString(context.getContentResolver(), decode(0, 11, 3180));
    } catch (Throwable t) {
      return null;
    }
  }

  /**
   * A CallRateLimiter entry under a decoded key, with its window taken from control 1505, decides
   * whether WifiManager is queried again. While limited, the stored wifiInfo is returned
   * untouched.
   */
  private WifiInfo getWifiMetrics(Context context) {
    long timeout = getSwitchTimeout(1505);
    if (!CallRateLimiter.isRateLimited(decode(11, 29, 4660), timeout)) {
      try {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
            .getSystemService(decode(29, 33, 7938));
        // The query also needs the WifiManager service to exist and a decoded permission to be
        // granted. Until one query succeeds, the method returns null.
        if (wifiManager != null && PermissionChecker.isPermissionGranted(context, decode(33, 69, 9245))) {
          wifiInfo = wifiManager.getConnectionInfo();
          // If getConnectionInfo returns null, wifiInfo is already stored as null when the log
          // line throws, and the empty catch swallows the exception.
          Logger2.debug(decode(69, 80, 4689), decode(80, 110, 8520) + wifiInfo.toString());
        }
      } catch (Throwable ignored) {
      }
    }
    return wifiInfo;
  }

  @SuppressLint({"HardwareIds"})
  private String getConnectionMacAddress(Context context) {
    // Needs both control 2007 and control 1606. If either is off, "" is returned and the stored
    // wifiMac is left alone.
    if (ControlManager.getInstance().isEnabledWithLog(2007)
        && ControlManager.getInstance().isEnabledWithLog(1606)) {
      WifiInfo info = getWifiMetrics(context);
      if (info != null) {
        long timeout = getSwitchTimeout(1606);
        // Unlike getWifiMetrics, this call passes a third argument of 3 to the limiter. While
        // limited, the earlier wifiMac is returned, which is null if no read has happened yet.
        if (!CallRateLimiter.isRateLimited(decode(110, 135, 681), timeout, 3)) {
          wifiMac = info.getMacAddress();
          String message = decode(135, 166, 9037) + wifiMac;
          Logger2.debug(decode(166, 177, 8237), message);
        }
      }
      return wifiMac;
    }
    return "";
  }

  /**
   * Returns "" when JConstants.isAndroidQ reports true for the decoded key, when the decoded
   * permission is missing, or when the telephony call throws an Exception. An Error is not caught
   * and propagates. getDeviceId can return null, and that null is passed through.
   */
  private String getImei(Context context) {
    String tag = decode(177, 188, 7302);
    String result = "";
    try {
      if (JConstants.isAndroidQ(context, false, decode(188, 202, 4367))) {
        return "";
      }
      if (PermissionChecker.isPermissionGranted(context, decode(202, 237, 6315))) {
        result = ((TelephonyManager) context.getSystemService(decode(237, 242, 2822))).getDeviceId();
        Logger2.info(tag, decode(242, 252, 4717) + result);
      }
    } catch (Exception e) {
      Logger2.warn(tag, e.getMessage());
    }
    return result;
  }

  /**
   * Gated the same way as getImei, but reads getSubscriberId and catches Throwable, logging
   * failures at info level. A null from the telephony call is passed through.
   */
  private String getImsi(Context context) {
    String tag = decode(252, 263, 9427);
    String result = "";
    try {
      if (JConstants.isAndroidQ(context, false, decode(263, 277, 2957))) {
        return "";
      }
      if (PermissionChecker.isPermissionGranted(context, decode(277, 312, 6973))) {
        result = ((TelephonyManager) context.getSystemService(decode(312, 317, 1471))).getSubscriberId();
        Logger2.info(tag, decode(317, 327, 616) + result);
      }
    } catch (Throwable t) {
      Logger2.info(tag, decode(327, 342, 5000) + t.getMessage());
    }
    return result;
  }

  /**
   * Returns the Settings.Secure value only when StringUtils2.matchesPatternOne accepts it. A null
   * value, a failed read or a rejected value all yield "". The raw value is logged before it is
   * validated.
   */
  private String readSecureSetting(Context context) {
    String value = "";
    try {
      value = Settings.Secure.getString(context.getContentResolver(), decode(342, 352, 1063));
      Logger2.debug(decode(352, 363, 7133), decode(363, 377, 1672) + value);
    } catch (Throwable ignored) {
    }
    if (StringUtils2.matchesPatternOne(value)) {
      return value;
    }
    return "";
  }

  /**
   * Turns the control's window into a timeout, using 600000 ms (ten minutes) when the window is
   * unset. For example, a window of 0 or -1 becomes 600000, while a window of 30000 is kept as
   * 30000.
   */
  private int getSwitchTimeout(int control) {
    int timeout = ControlManager.getInstance().getWindowMillis(control);
    return timeout <= 0 ? 600000 : timeout;
  }

  /**
   * Returns firstInstallTime only when packageInfo is non-null and control 1034 is enabled, and 0
   * otherwise. Callers therefore cannot tell a disabled control from a missing package.
   */
  public static long getFirstInstallTime(PackageInfo packageInfo) {
    if (packageInfo != null && ControlManager.getInstance().isEnabledWithLog(1034)) {
      return packageInfo.firstInstallTime;
    }
    return 0L;
  }

  /**
   * First resolves an activity of pkg for the decoded action plus the first decoded category. If
   * nothing matches, it swaps in a second category and tries again, and returns null when neither
   * lookup matches.
   */
  private static Intent resolveLaunchIntent(PackageManager pm, String pkg) {
    Intent intent = new Intent(decode(377, 403, 6151));
    String category = decode(403, 431, 6350);
    intent.addCategory(category);
    intent.setPackage(pkg);
    ResolveInfo ri = pm.resolveActivity(intent, 0);
    if (ri == null) {
      intent.removeCategory(category);
      intent.addCategory(decode(431, 463, 410));
      intent.setPackage(pkg);
      ri = pm.resolveActivity(intent, 0);
    }
    if (ri == null) return null;
    // The copy is made after resolution, so it keeps whichever category matched.
    // FLAG_ACTIVITY_NEW_TASK lets it be started from a non-activity context, and setClassName
    // makes it explicit to the resolved activity.
    Intent out = new Intent(intent);
    out.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ActivityInfo ai = ri.activityInfo;
    out.setClassName(ai.packageName, ai.name);
    return out;
  }

  /**
   * Returns null for null or empty input; malformed text makes Intent.parseUri throw
   * URISyntaxException. The parsed intent gains a decoded category and loses any component and
   * selector written in the URI, so it can only reach activities that match on action, data and
   * categories.
   */
  public static Intent parseIntentUri(String s, int flags) throws URISyntaxException {
    if (TextUtils.isEmpty(s)) return null;
    Intent parsed = Intent.parseUri(s, flags);
    Intent out = new Intent(parsed);
    out.addCategory(decode(463, 496, 5216));
    out.setComponent(null);
    out.setSelector(null);
    return out;
  }

  /**
   * Picks the PackageManager flag from what cls extends, testing Service, then BroadcastReceiver,
   * Activity and ContentProvider. A class of none of these kinds leaves type at 0, the switch
   * leaves comps null, and the result is null. Otherwise it scans the declared components of that
   * kind and returns the first whose class is cls or a subclass of it.
   */
  public static ComponentInfo findComponentInfo(Context context, String pkg, Class<?> cls) {
    String tag = decode(496, 507, 8774);
    // A null context, an empty package or a null class is logged with all three values and returns
    // null before any package query is made.
    if (context == null || TextUtils.isEmpty(pkg) || cls == null) {
      Logger2.info(tag, decode(526, 573, 6647) + context
          + decode(573, 586, 7876) + pkg + decode(586, 591, 799) + cls);
      return null;
    }
    try {
      int type = 0;
      if (Service.class.isAssignableFrom(cls)) {
        type = PackageManager.GET_SERVICES;
      } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
        type = PackageManager.GET_RECEIVERS;
      } else if (Activity.class.isAssignableFrom(cls)) {
        type = PackageManager.GET_ACTIVITIES;
      } else if (ContentProvider.class.isAssignableFrom(cls)) {
        type = PackageManager.GET_PROVIDERS;
      }
      PackageInfo pi = PackageInfoLookup.getPackageInfoSafe(context, pkg, type);
      if (pi == null) return null;
      ComponentInfo[] comps = null;
      switch (type) {
        case PackageManager.GET_SERVICES:
          comps = pi.services;
          break;
        case PackageManager.GET_RECEIVERS:
          comps = pi.receivers;
          break;
        case PackageManager.GET_ACTIVITIES:
          comps = pi.activities;
          break;
        case PackageManager.GET_PROVIDERS:
          comps = pi.providers;
          break;
        default:
          break;
      }
      if (comps == null) return null;
      for (ComponentInfo ci : comps) {
        try {
          // Passing false for initialize loads each declared class without running its static
          // initializers. Using cls's own loader keeps the isAssignableFrom test comparing classes
          // from the same loader. Classes that fail to load are skipped.
          Class<?> declared = Class.forName(ci.name, false, cls.getClassLoader());
          if (cls.isAssignableFrom(declared)) {
            return ci;
          }
        } catch (Throwable inner) {
        }
      }
    } catch (Throwable t) {
      Logger2.error(tag, decode(507, 526, 1090) + t);
    }
    return null;
  }

  /**
   * Returns the provider of pkg whose authority string equals the argument exactly. Null or empty
   * arguments, a missing package or any failure all give null.
   */
  public static ProviderInfo findProviderInfo(Context context, String pkg, String authority) {
    if (context == null || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(authority)) {
      return null;
    }
    try {
      PackageInfo pi = PackageInfoLookup.getPackageInfoSafe(context, pkg, PackageManager.GET_PROVIDERS);
      if (pi != null && pi.providers != null) {
        for (ProviderInfo pr : pi.providers) {
          if (authority.equals(pr.authority)) {
            return pr;
          }
        }
      }
    } catch (Throwable e) {
    }
    return null;
  }

  /**
   * Static bridge that lets the anonymous adapters call the private getWifiMetrics on the instance
   * they capture. fetchMacAddress, getImeiOf, getImsiOf, getSecureSettingOf and trimValue do the
   * same for other private methods, and the cached and set pairs give the adapters access to the
   * fields.
   */
  public static WifiInfo getWifiInfo(DeviceInfo2 device, Context ctx) {
    return device.getWifiMetrics(ctx);
  }

  // Lazy-init singleton with double-check locking
  public static DeviceInfo2 getInstance() {
    // The first check runs without a lock, so callers pay no locking cost once the instance
    // exists. The second check, inside the lock, stops two racing threads from each creating an
    // instance.
    if (instance == null) {
      synchronized (DeviceInfo2.class) {
        if (instance == null) {
          instance = new DeviceInfo2();
        }
      }
    }
    return instance;
  }

  /**
   * Walks upward from dir's parent and returns the nearest ancestor whose name equals a
   * one-character decoded string; dir itself is never tested. Reaching the filesystem root without
   * a match returns null. The recursion depth equals the depth of the path.
   */
  private static File findAncestorDir(File dir) {
    File parent = dir.getParentFile();
    if (parent == null) return null;
    if (!parent.getName().equals(decode(591, 592, 1850))) {
      return findAncestorDir(parent);
    }
    return parent;
  }

  /**
   * Like the other static setters below, it returns the value it stores so it can be used inside
   * an expression.
   */
  public static Boolean setSignatureValid(DeviceInfo2 device, Boolean value) {
    device.isValidSignature = value;
    return value;
  }

  /**
   * Tries three sources in order and returns the first non-empty one: Application.getProcessName
   * on API 28 and above, ProcessNameHelper's reflection lookup, then readProcessNameFile. Each
   * attempt assigns processName, so a later source overwrites an empty earlier result. A throw is
   * logged, and the method returns whatever was assigned last, which may be null. The context
   * argument is not read.
   */
  public static String getProcessName(Context context) {
    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
          && !TextUtils.isEmpty(processName = Application.getProcessName())) {
        return processName;
      }
      if (!TextUtils.isEmpty(processName = ProcessNameHelper.getProcessNameFromReflection())) {
        return processName;
      }
      processName = readProcessNameFile();
    } catch (Throwable e) {
      String message = decode(592, 631, 6599) + e.getMessage();
      Logger2.error(decode(631, 642, 5664), message);
    }
    return processName;
  }

  /**
   * Returns the class name of the service that resolveService picks for intent. It returns "" when
   * nothing resolves (the null ResolveInfo throws and is swallowed), when the name is empty, or
   * when permission is non-empty and not granted to the service's package.
   */
  public static String resolveServiceName(Context context, Intent intent, String permission) {
    String result = "";
    try {
      PackageManager pmA = context.getPackageManager();
      ResolveInfo resolveInfo = pmA.resolveService(intent, 0);
      PackageManager pm = context.getPackageManager();
      ServiceInfo si = resolveInfo.serviceInfo;
      if (si != null) {
        String name = si.name;
        if (!TextUtils.isEmpty(name)) {
          boolean ok = TextUtils.isEmpty(permission)
              || pm.checkPermission(permission, si.packageName)
              == PackageManager.PERMISSION_GRANTED;
          if (ok) {
            result = name;
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return result;
  }

  /**
   * Returns the process that this app's named service runs in, as declared in its ServiceInfo. An
   * undeclared service makes getServiceInfo throw, which gives "", as does any other failure.
   */
  public static String getServiceProcessName(Context context, String serviceName) {
    try {
      PackageManager pm = context.getPackageManager();
      ComponentName cn = new ComponentName(context.getPackageName(), serviceName);
      ServiceInfo si = pm.getServiceInfo(cn, PackageManager.GET_META_DATA);
      return si.processName;
    } catch (Throwable t) {
      return "";
    }
  }

  /**
   * Returns sourceDir only when info is non-null and control 1033 is enabled, and "" otherwise.
   */
  public static String getSourceDir(ApplicationInfo info) {
    if (info != null && ControlManager.getInstance().isEnabledWithLog(1033)) {
      return info.sourceDir;
    }
    return "";
  }

  public static String cachedScreenSize(DeviceInfo2 device) {
    return device.screenSize;
  }

  public static String fetchMacAddress(DeviceInfo2 device, Context context, String fallback) {
    return device.resolveMacAddress(context, fallback);
  }

  public static String setScreenSize(DeviceInfo2 device, String value) {
    device.screenSize = value;
    return value;
  }

  /**
   * Has no instance parameter because macAddress is static; the value written here is visible
   * through every instance.
   */
  public static String setMacAddress(String value) {
    macAddress = value;
    return value;
  }

  /**
   * Sends an implicit broadcast. If the platform throws, the error is logged and
   * broadcastToReceivers retries by sending one explicit copy to each matching receiver.
   */
  public static void sendBroadcastSafely(Context context, Intent intent) {
    try {
      context.sendBroadcast(intent);
    } catch (Throwable t) {
      String message = decode(642, 665, 427) + t.getMessage();
      Logger2.error(decode(665, 676, 8036), message);
      broadcastToReceivers(context, intent);
    }
  }

  /**
   * Posts only when isSignatureValid passes; otherwise it logs and returns without touching the
   * notification manager.
   */
  public static void showNotification(Context context, String message, int type) {
    boolean signatureValid = isSignatureValid(context);
    String tag = decode(676, 687, 3636);
    if (!signatureValid) {
      Logger2.debug(tag, decode(687, 701, 9035));
      return;
    }
    Logger2.debug(tag, decode(701, 733, 9903));

    // Tapping the notification broadcasts to PushReceiver with a decoded action, the app's package
    // as category, and three extras: a true flag, the message and the type.
    Intent intent = new Intent(context, PushReceiver.class);
    intent.setAction(decode(733, 748, 8163));
    intent.addCategory(context.getPackageName());
    intent.putExtra(decode(748, 766, 1132), true);
    intent.putExtra(decode(766, 775, 293), message);
    intent.putExtra(decode(775, 779, 2672), type);

    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with request
    // code 0, so the latest message wins. FLAG_IMMUTABLE stops holders of the pending intent from
    // filling in or changing it.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(
        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationManager nm = (NotificationManager) context.getSystemService(decode(779, 791, 7906));

    int iconId;
    // Uses the application's own launcher icon. If that lookup throws, the failure is logged and
    // the platform's share drawable is used instead.
    try {
      ApplicationInfo appInfo = context.getPackageManager()
          .getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
      iconId = appInfo.icon;
    } catch (Throwable t) {
      Logger2.errorWithCause(tag, decode(791, 831, 6834), t);
      iconId = android.R.drawable.ic_menu_share;
    }

    long when = System.currentTimeMillis();
    int sdk = Build.VERSION.SDK_INT;

    Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
        .setContentTitle(decode(831, 853, 6138))
        .setContentText(decode(853, 899, 9642))
        .setContentIntent(pendingIntent)
        .setSmallIcon(iconId)
        .setTicker(message)
        .setWhen(when);

    // From API 26 a notification must name a channel. On first use a channel is created with the
    // decoded id serving as both its id and its visible name, and later calls reuse it.
    if (sdk >= Build.VERSION_CODES.O) {
      String channelId = decode(899, 917, 261);
      if (nm.getNotificationChannel(channelId) == null) {
        NotificationChannel ch = new NotificationChannel(
            channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
        nm.createNotificationChannel(ch);
      }
      builder.setChannelId(channelId);
    }
    // getNotification is the builder's older name for build(). The flags are assigned rather than
    // OR-ed in, so any flags the builder set are replaced by auto-cancel plus ongoing.
    Notification notification = builder.getNotification();
    notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

    // The id is fixed, so each call replaces the previous notification instead of adding another.
    // Recording it lets cancelNotification remove it later.
    notificationId = 10000;
    nm.notify(10000, notification);
  }

  /**
   * Passes URI_ALLOW_UNSAFE to parseUri on API 22 and above, and 0 on earlier releases.
   */
  private static Intent parseIntentUriForSdk(String s) throws URISyntaxException {
    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        ? Intent.URI_ALLOW_UNSAFE : 0;
    return parseIntentUri(s, flags);
  }

  public static Boolean setLocationEnabled(DeviceInfo2 device, Boolean value) {
    device.isLocationEnabled = value;
    return value;
  }

  /**
   * The receiver counterpart of getServiceProcessName. It returns "" when the receiver is not
   * declared or the lookup fails.
   */
  public static String getReceiverProcessName(Context context, String receiverName) {
    try {
      PackageManager pm = context.getPackageManager();
      ComponentName cn = new ComponentName(context.getPackageName(), receiverName);
      ActivityInfo info = pm.getReceiverInfo(cn, PackageManager.GET_META_DATA);
      return info.processName;
    } catch (Throwable t) {
      return "";
    }
  }

  public static String cachedSsid(DeviceInfo2 device) {
    return device.ssid;
  }

  public static String getImeiOf(DeviceInfo2 device, Context context) {
    return device.getImei(context);
  }

  public static String setSsid(DeviceInfo2 device, String value) {
    device.ssid = value;
    return value;
  }

  /**
   * Collects the class names of receivers that match intent. A null or empty perm accepts every
   * receiver; otherwise only receivers whose package holds perm are kept. Entries without
   * activityInfo or a name are skipped, and a failure part way returns the names gathered so far.
   */
  private static List<String> queryReceiverNames(Context ctx, Intent intent, String perm) {
    List<String> result = new ArrayList<String>();
    try {
      List<ResolveInfo> ris = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
      PackageManager pm = ctx.getPackageManager();
      for (ResolveInfo ri : ris) {
        ActivityInfo ai = ri.activityInfo;
        if (ai != null) {
          String name = ai.name;
          if (!TextUtils.isEmpty(name)) {
            boolean ok = TextUtils.isEmpty(perm)
                || pm.checkPermission(perm, ri.activityInfo.packageName)
                == PackageManager.PERMISSION_GRANTED;
            if (ok) {
              result.add(name);
            }
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return result;
  }

  /**
   * Replaces the singleton with a fresh instance whose caches are empty. Callers that still hold
   * the old reference keep using it. The static process name, main-process flag, MAC, storage path
   * and notification id are not cleared. The method locks on the class, the same lock getInstance
   * uses.
   */
  public static synchronized void reset() {
    instance = null;
    getInstance();
  }

  /**
   * Turns one broadcast into explicit ones, one per receiver class found by queryReceiverNames
   * with no permission filter. The component always uses ctx's package name together with the
   * receiver's class name. When no receiver matches, an error naming the action is logged and
   * nothing is sent.
   */
  public static void broadcastToReceivers(Context ctx, Intent intent) {
    String tag = decode(917, 928, 2982);
    try {
      List<String> receivers = queryReceiverNames(ctx, intent, null);
      if (receivers == null || receivers.isEmpty()) {
        Logger2.error(tag, decode(964, 1019, 9304) + intent.getAction());
        return;
      }
      for (String cls : receivers) {
        try {
          // Each target is a clone, so setComponent never changes the caller's intent or carries
          // over from one iteration to the next. A failure for one receiver is logged and the loop
          // moves on to the next.
          Intent target = (Intent) intent.clone();
          ComponentName cn = new ComponentName(ctx.getPackageName(), cls);
          target.setComponent(cn);
          ctx.sendBroadcast(target);
        } catch (Exception e) {
          Logger2.error(tag, decode(928, 955, 1256) + e.getMessage()
              + decode(955, 964, 5249) + intent.getAction());
        }
      }
    } catch (Throwable t) {
      Logger2.error(tag, decode(1019, 1046, 5644) + t.getMessage());
    }
  }

  /**
   * Sends an explicit intent to PushReceiver, carrying msg in a bundle under a decoded key and
   * confined to this package. The broadcast requires a permission made from the package name plus
   * PushBootstrap.messagePermissionSuffix. Any failure is swallowed without logging.
   */
  public static void sendPushAction(Context context, String action, String msg) {
    try {
      Intent intent = new Intent(context, PushReceiver.class);
      intent.setAction(action);
      Bundle bundle = new Bundle();
      bundle.putString(decode(1046, 1050, 7917), msg);
      intent.putExtras(bundle);
      intent.setPackage(context.getPackageName());
      Logger2.debug(decode(1050, 1061, 9239), decode(1061, 1081, 7952) + intent);
      context.sendBroadcast(intent,
          context.getPackageName() + PushBootstrap.messagePermissionSuffix);
    } catch (Throwable t) {
    }
  }

  /**
   * Treats the process as the main one when its name equals the package name. If getProcessName
   * returns null, the answer is false, and that false stays cached because the check runs only
   * once.
   */
  public static boolean isMainProcess(Context context) {
    if (mainProcessCache == null) {
      mainProcessCache = context.getPackageName().equals(getProcessName(context));
    }
    return mainProcessCache;
  }

  /**
   * Returns -1 for a null context or when control 1200 is blocked. The receiver argument is null,
   * so nothing stays registered; with a null receiver the platform's registerReceiver just returns
   * the current sticky intent, or null when there is none.
   */
  public static int queryStickyStatus(Context context) {
    String tag = decode(1081, 1092, 4055);
    if (context == null) {
      return -1;
    }
    if (ControlManager.getInstance().isBlockedWithLog(1200)) {
      return -1;
    }
    Intent intent = null;
    IntentFilter filter = new IntentFilter(decode(1092, 1129, 9378));
    try {
      intent = ReceiverUtils.registerReceiverCompat(
          context,
          null,
          filter,
          context.getPackageName() + PushBootstrap.messagePermissionSuffix,
          null,
          false);
    } catch (SecurityException e) {
      // A SecurityException gets its own log message; any other exception is logged with its text.
      // Either way intent stays null and the method returns -1.
      Logger2.info(tag, decode(1163, 1197, 5376));
    } catch (Exception e) {
      Logger2.info(tag, decode(1129, 1163, 301) + e.getMessage());
    }
    if (intent == null) {
      return -1;
    }
    // Only a state extra of 2 or 5 lets the second extra through. For example, state 2 with a
    // second extra of 7 returns 7, while state 3 returns -1 whatever the second extra holds.
    int state = intent.getIntExtra(decode(1197, 1203, 7897), -1);
    if (state != 2 && state != 5) {
      return -1;
    }
    return intent.getIntExtra(decode(1203, 1210, 4326), -1);
  }

  /**
   * Reads the decoded path in 256-byte chunks and appends each byte as one char. A zero byte stops
   * copying for the rest of that chunk. If the file cannot be opened or read, it returns "".
   */
  public static String readProcessNameFile() {
    StringBuilder sb = new StringBuilder();
    try (FileInputStream stream = new FileInputStream(decode(1210, 1228, 9489))) {
      byte[] buf = new byte[256];
      int len;
      while ((len = stream.read(buf)) > 0) {
        for (int i = 0; i < len; i++) {
          if (buf[i] == 0) {
            break;
          }
          sb.append((char) buf[i]);
        }
      }
    } catch (IOException e) {
      return "";
    }
    return sb.toString();
  }

  public static String cachedBssid(DeviceInfo2 device) {
    return device.bssid;
  }

  public static String getImsiOf(DeviceInfo2 device, Context context) {
    return device.getImsi(context);
  }

  public static String setLastSsid(DeviceInfo2 device, String value) {
    device.lastSsid = value;
    return value;
  }

  /**
   * Null in gives null out. Otherwise leading and trailing whitespace are removed, so " ABC-1 "
   * becomes "ABC-1".
   */
  private String trimString(String value) {
    String v = value;
    if (v != null) {
      return v.trim();
    }
    return v;
  }

  public static String cachedImei(DeviceInfo2 device) {
    return device.imei;
  }

  public static String getSecureSettingOf(DeviceInfo2 device, Context context) {
    return device.readSecureSetting(context);
  }

  public static String setBssid(DeviceInfo2 device, String value) {
    device.bssid = value;
    return value;
  }

  /**
   * True only when the external storage state equals one of two decoded states and
   * Environment.isExternalStorageEmulated is false. Any other state gives false.
   */
  public static boolean hasNonEmulatedStorage() {
    String state = Environment.getExternalStorageState();
    boolean firstMatch = decode(1228, 1235, 7779).equals(state);
    boolean secondMatch = decode(1235, 1245, 9379).equals(state);
    if (firstMatch || secondMatch) {
      return !Environment.isExternalStorageEmulated();
    }
    return false;
  }

  /**
   * Classifies the installed APK path by prefix. A blank path gives false with a warning, the
   * first decoded prefix gives true, the second gives false, and any other path gives false with a
   * verbose log. Only the first prefix can produce true; the second check changes only what gets
   * logged.
   */
  public static boolean isSourceDirMatched(Context context) {
    String sourceDir = context.getApplicationInfo().sourceDir;
    boolean blank = StringUtils2.isBlank(sourceDir);
    String tag = decode(1245, 1256, 6928);
    if (blank) {
      Logger2.warn(tag, decode(1256, 1296, 3700));
      return false;
    }
    Logger2.debug(tag, decode(1296, 1323, 4632) + sourceDir);
    if (sourceDir.startsWith(decode(1323, 1335, 2598))) {
      return true;
    }
    if (sourceDir.startsWith(decode(1335, 1345, 1984))) {
      return false;
    }
    Logger2.verbose(tag, decode(1345, 1393, 305));
    return false;
  }

  public static String cachedImsi(DeviceInfo2 device) {
    return device.imsi;
  }

  public static String setImei(DeviceInfo2 device, String value) {
    device.imei = value;
    return value;
  }

  /**
   * Checks the certificates the host package was signed with, through PackageInfoLookup. A
   * certificate passes when its subject equals a decoded principal, or when its subject name
   * contains all three decoded keywords.
   */
  public static boolean isSignatureValid(Context context) {
    String tag = decode(1393, 1404, 1646);
    boolean valid = false;
    X500Principal principal;
    String[] keywords;
    Signature[] signatures;
    CertificateFactory factory;
    int length;
    int index;
    try {
      // The debuggable flag is only logged and does not affect the result.
      boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      Logger2.debug(tag, decode(1404, 1412, 8349) + debuggable);
      principal = new X500Principal(decode(1412, 1443, 3751));
      keywords = new String[]{decode(1443, 1459, 7674), decode(1459, 1468, 1424), decode(1468, 1472, 6202)};
      PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, PackageManager.GET_SIGNATURES);
      // A missing package info returns false. A null signature array makes signatures.length throw
      // inside this try, which also returns false, as does a failure to obtain the decoded
      // certificate factory.
      if (packageInfo == null) {
        return valid;
      }
      signatures = packageInfo.signatures;
      factory = CertificateFactory.getInstance(decode(1472, 1477, 9091));
      length = signatures.length;
      index = 0;
      valid = false;
    } catch (Throwable t) {
      return valid;
    }
    // An exact principal match falls through to the final break with valid true. A mismatch
    // without the keywords advances to the next signature. A certificate that fails to parse is
    // caught and also reaches the break, ending the scan with the value left from the previous
    // certificate.
    while (index < length) {
      try {
        Signature signature = signatures[index];
        X509Certificate certificate = (X509Certificate) factory.generateCertificate(
            new ByteArrayInputStream(signature.toByteArray()));
        valid = certificate.getSubjectX500Principal().equals(principal);
        Logger2.debug(tag, decode(1477, 1489, 258) + valid);
        if (!valid) {
          String name = null;
          try {
            name = certificate.getSubjectX500Principal().getName();
          } catch (Exception e) {
          }
          Logger2.debug(tag, decode(1489, 1498, 3801) + name);
          // All three keywords must appear somewhere in the subject name, in any order.
          if (name != null && name.contains(keywords[0]) && name.contains(keywords[1])
              && name.contains(keywords[2])) {
            valid = true;
            break;
          }
          index++;
          continue;
        }
      } catch (Throwable ignored) {
      }
      break;
    }
    return valid;
  }

  public static String cachedSecureSetting(DeviceInfo2 device) {
    return device.secureSetting;
  }

  public static String setImsi(DeviceInfo2 device, String value) {
    device.imsi = value;
    return value;
  }

  /**
   * Cancels only the id stored by showNotification in this process. Because notificationId starts
   * at 0 in each new process, nothing is cancelled there until showNotification has run. Failures
   * are logged at info level.
   */
  public static void cancelNotification(Context ctx) {
    try {
      if (notificationId != 0) {
        NotificationManager mgr = (NotificationManager) ctx.getSystemService(decode(1498, 1510, 6061));
        mgr.cancel(notificationId);
      }
    } catch (Throwable e) {
      String message = decode(1510, 1547, 9259) + e.getMessage();
      Logger2.info(decode(1547, 1558, 2537), message);
    }
  }

  /**
   * True when the package has a launch intent and that intent resolves with MATCH_DEFAULT_ONLY. An
   * empty name or any failure gives false.
   */
  public static boolean isLaunchable(Context context, String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      try {
        PackageManager pm = context.getPackageManager();
        Intent launching = pm.getLaunchIntentForPackage(packageName);
        if (launching != null && pm.resolveActivity(launching,
            PackageManager.MATCH_DEFAULT_ONLY) != null) {
          return true;
        }
      } catch (Throwable ignored) {
      }
    }
    return false;
  }

  public static Boolean cachedSignatureValid(DeviceInfo2 device) {
    return device.isValidSignature;
  }

  public static String setSecureSetting(DeviceInfo2 device, String value) {
    device.secureSetting = value;
    return value;
  }

  /**
   * Appends a decoded six-character suffix to getExternalFilesPath. That method returns "" only
   * for a null context and otherwise a non-empty path, so the unsuffixed branch is reached only in
   * that case.
   */
  public static String getStorageDirWithSuffix(Context context) {
    String path = getExternalFilesPath(context);
    if (!TextUtils.isEmpty(path)) {
      return path + decode(1558, 1564, 9977);
    }
    return path;
  }

  /**
   * Splits component with the decoded two-character string, which split treats as a regex, into a
   * package and an intent URI. For example, "a<sep>b" gives package "a" and URI "b", while "a"
   * alone gives false. Any parts after the second are ignored. The URI goes through
   * parseIntentUriForSdk, which clears its component and selector, and is then restricted to the
   * package. The result is true when an activity resolves; any failure, including a null
   * component, gives false.
   */
  public static boolean isComponentResolvable(Context ctx, String component) {
    try {
      PackageManager pm = ctx.getPackageManager();
      String[] parts = component.split(decode(1564, 1566, 2495));
      if (parts.length <= 1) return false;
      String pkg = parts[0];
      String uri = parts[1];

      Intent intent = parseIntentUriForSdk(uri);
      intent.setPackage(pkg);
      ResolveInfo ri = pm.resolveActivity(intent, 0);
      return ri != null;
    } catch (Throwable ignored) {
    }
    return false;
  }

  public static Boolean cachedLocationEnabled(DeviceInfo2 device) {
    return device.isLocationEnabled;
  }

  public static String setProduct(DeviceInfo2 device, String value) {
    device.product = value;
    return value;
  }

  /**
   * Reads three properties through StringUtils2.callReflective, each with "" as the default. It
   * returns false only when the first equals a decoded six-character value, the second is
   * non-empty, and the third starts with a decoded four-character prefix. Every other combination
   * returns true. The context argument is not read.
   */
  public static boolean isAllowedByProperty(Context context) {
    String firstProperty = StringUtils2.callReflective(decode(1566, 1582, 6839), "");
    String message = decode(1582, 1590, 9044) + firstProperty;
    String tag = decode(1590, 1601, 3195);
    Logger2.debug(tag, message);
    String secondProperty = StringUtils2.callReflective(decode(1601, 1624, 3036), "");
    if (!TextUtils.isEmpty(firstProperty) && decode(1624, 1630, 8636).equals(firstProperty)
        && !TextUtils.isEmpty(secondProperty)) {
      String thirdProperty = StringUtils2.callReflective(decode(1630, 1658, 9920), "");
      if (!TextUtils.isEmpty(thirdProperty) && thirdProperty.startsWith(decode(1658, 1662, 175))) {
        Logger2.info(tag, decode(1662, 1688, 3385));
        return false;
      }
    }
    return true;
  }

  /**
   * Runs three independent checks and returns true at the first that passes: a decoded permission
   * is granted to packageName, then the package is installed (getApplicationInfo throws when it is
   * not), then resolveLaunchIntent finds a launchable activity. Each failure is swallowed so the
   * later checks still run.
   */
  public static boolean hasPermissionOrPackage(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    try {
      if (pm.checkPermission(decode(1688, 1715, 1877), packageName)
          == PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    } catch (Throwable ignored) {
    }
    try {
      if (pm.getApplicationInfo(packageName, 0) != null) {
        return true;
      }
    } catch (Throwable ignored) {
    }
    try {
      if (resolveLaunchIntent(pm, packageName) != null) {
        return true;
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  public static String readFileLineOrProperty() {
    // The system property is read first and serves as the fallback. It is returned when the
    // decoded file is unreadable or reading it throws, and it may itself be null.
    String property = System.getProperty(decode(1715, 1725, 4728));
    File file = new File(decode(1725, 1738, 6849));
    boolean canRead = file.canRead();
    String tag = decode(1738, 1749, 4715);
    if (!canRead) {
      Logger2.debug(tag, decode(1749, 1802, 7953));
      return property;
    }
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      // Returns the file's first line, or null when the file is empty.
      return reader.readLine();
    } catch (IOException e) {
      Logger2.warn(tag, decode(1802, 1855, 6626), e);
      return property;
    }
  }

  /**
   * Gets a decoded system service, calls a decoded no-argument method on it by reflection, then
   * calls two decoded methods on the returned object, one giving a String and one an Integer. The
   * String is returned only when the Integer is 0 or 1. Otherwise the result is "", which also
   * covers a null context and any reflection failure, since subVal then stays -1.
   */
  public static String readReflectedInfo(Context context) {
    String tag = decode(1855, 1866, 2754);
    String errCode = null;
    int subVal = -1;
    if (context != null) {
      try {
        Object service = context.getApplicationContext().getSystemService(decode(1866, 1882, 5033));
        if (service != null) {
          // getDeclaredMethod finds only methods declared on the runtime class itself, not
          // inherited ones. A missing method throws NoSuchMethodException, which the catch below
          // logs.
          Method getMethod = service.getClass().getDeclaredMethod(decode(1882, 1895, 4988));
          if (getMethod != null) {
            Object helper = getMethod.invoke(service);
            if (helper != null) {
              // errCode is assigned before subVal is read. If the second call fails or returns
              // null, which cannot be unboxed, subVal stays -1 and the method returns "" even
              // though errCode was set.
              errCode = (String) helper.getClass().getDeclaredMethod(decode(1895, 1908, 5222)).invoke(helper);
              subVal = (Integer) helper.getClass().getDeclaredMethod(decode(1908, 1917, 3806)).invoke(helper);
            }
          }
        } else {
          Logger2.debug(tag, decode(1917, 1941, 4824));
        }
      } catch (Throwable e) {
        Logger2.warn(tag, decode(1941, 1971, 4198) + e);
      }
    }
    Logger2.debug(tag, decode(1971, 1987, 7478) + errCode + decode(1987, 1997, 9570) + subVal);
    if (subVal != 0 && subVal != 1) {
      return "";
    }
    return errCode;
  }

  /**
   * Prefers getWifiMacAddress and falls back to readInterfaceMacAddress when
   * StringUtils2.matchesPatternTwo rejects the first result. The fallback argument is returned
   * unless a candidate passes. For example, an empty Wi-Fi MAC and a valid interface MAC give the
   * interface value, and two rejected values give fallback.
   */
  private String resolveMacAddress(Context context, String fallback) {
    String result = fallback;
    String candidate = getWifiMacAddress(context);
    if (!StringUtils2.matchesPatternTwo(candidate)) {
      candidate = readInterfaceMacAddress(context);
    }
    if (StringUtils2.matchesPatternTwo(candidate)) {
      result = candidate;
    }
    String message = decode(1997, 2008, 3655) + result;
    Logger2.debug(decode(2008, 2019, 415), message);
    return result;
  }

  public static String cachedProduct(DeviceInfo2 device) {
    return device.product;
  }

  public static String trimValue(DeviceInfo2 device, String value) {
    return device.trimString(value);
  }

  public static String cachedMacAddress() {
    return macAddress;
  }

  /**
   * With no label resource it uses nonLocalizedLabel, or PackageManager's label when that is also
   * null. With a label resource it resolves the string through the context, so the current locale
   * applies. Any Exception is logged and gives null.
   */
  public static String getAppLabel(Context context) {
    try {
      ApplicationInfo app = context.getApplicationInfo();
      int labelRes = app.labelRes;
      if (labelRes == 0) {
        CharSequence nonLocalized = app.nonLocalizedLabel;
        if (nonLocalized != null) {
          return nonLocalized.toString();
        }
        return context.getPackageManager().getApplicationLabel(app).toString();
      }
      return context.getString(labelRes);
    } catch (Exception e) {
      Logger2.warn(decode(2019, 2030, 8331), decode(2030, 2061, 6487), e);
      return null;
    }
  }

  public static String cachedFingerprint(DeviceInfo2 device) {
    return device.fingerprint;
  }

  public static String setFingerprint(DeviceInfo2 device, String value) {
    device.fingerprint = value;
    return value;
  }

  public static String cachedModel(DeviceInfo2 device) {
    return device.model;
  }

  public static String setModel(DeviceInfo2 device, String value) {
    device.model = value;
    return value;
  }

  /**
   * The lookup runs only while storagePath is empty and the limiter under a decoded key, with a
   * 30000 ms (30 second) window, is not limited. It takes the external files directory of
   * JCoreManager's app context and walks up with findAncestorDir.
   */
  @TargetApi(19)
  public static String getExternalFilesPath(Context context) {
    if (context == null) {
      return "";
    }
    try {
      if (TextUtils.isEmpty(storagePath)
          && !CallRateLimiter.isRateLimited(decode(2061, 2078, 4588), 30000L)) {
        File externalFilesDir = JCoreManager.getAppContext(context).getExternalFilesDir(null);
        // A null external files directory throws here, and the catch swallows it, so storagePath
        // stays empty for this call.
        Objects.requireNonNull(externalFilesDir);
        File ancestor = findAncestorDir(externalFilesDir);
        if (ancestor != null) {
          storagePath = ancestor.getAbsolutePath();
        }
        Logger2.debug(decode(2078, 2089, 5105), decode(2089, 2105, 4207) + storagePath);
      }
    } catch (Throwable ignored) {
    }
    // Returns the cached path, or a decoded 19-character default while the path is unknown. "" is
    // returned only for a null context.
    return TextUtils.isEmpty(storagePath) ? decode(2105, 2124, 3356) : storagePath;
  }

  public static String cachedBrand(DeviceInfo2 device) {
    return device.brand;
  }

  public static String setBrand(DeviceInfo2 device, String value) {
    device.brand = value;
    return value;
  }

  public static String cachedLocale(DeviceInfo2 device) {
    return device.locale;
  }

  public static String setLocale(DeviceInfo2 device, String value) {
    device.locale = value;
    return value;
  }

  public static String cachedManufacturer(DeviceInfo2 device) {
    return device.manufacturer;
  }

  public static String setManufacturer(DeviceInfo2 device, String value) {
    device.manufacturer = value;
    return value;
  }

  public static String cachedTimeZone(DeviceInfo2 device) {
    return device.timeZone;
  }

  public static String setTimeZone(DeviceInfo2 device, String value) {
    device.timeZone = value;
    return value;
  }

  public static String cachedOsVersion(DeviceInfo2 device) {
    return device.osVersion;
  }

  public static String setOsVersion(DeviceInfo2 device, String value) {
    device.osVersion = value;
    return value;
  }

  public static String cachedSystemFileInfo(DeviceInfo2 device) {
    return device.systemFileInfo;
  }

  public static String setSystemFileInfo(DeviceInfo2 device, String value) {
    device.systemFileInfo = value;
    return value;
  }

  public static String cachedDrmId(DeviceInfo2 device) {
    return device.drmId;
  }

  public static String setDrmId(DeviceInfo2 device, String value) {
    device.drmId = value;
    return value;
  }

  public static String cachedBootTime(DeviceInfo2 device) {
    return device.bootTime;
  }

  public static String setBootTime(DeviceInfo2 device, String value) {
    device.bootTime = value;
    return value;
  }

  /**
   * Not gated by any control, unlike the other getters. It calls loadWithNetworkFlag with control
   * 2014 and two false flags, and the adapter computes the UTC offset in whole hours.
   */
  public String getTimeZone(Context context) {
    Object value = CacheLoader.loadWithNetworkFlag(context, 2014, false, false,
        new CacheLoader.DataSourceAdapter() {
          private static short[] ENCODED = {687, 5126, 6275, 6275};

          // Uses the same XOR scheme as the outer decode, but over this adapter's own four-entry
          // table, so its indices refer only to that table.
          private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
              chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
          }

          @Override
          public Object fetchFresh() {
            // Integer division truncates toward zero. For example, an offset of +8 h, 28800000 ms,
            // gives 8; +5:30, 19800000 ms, gives 5; and -3:30, -12600000 ms, gives -3.
            // getRawOffset leaves out daylight saving, so the value does not shift with it.
            long tzH = TimeZone.getDefault().getRawOffset() / 3600000L;
            String prefix = decode(0, 1, 642);
            StringBuilder builder;
            // Zero gets no leading marker. A positive offset gets a decoded single character, and
            // a negative one gets prefix in front of the number's own text.
            if (tzH > 0L) {
              builder = new StringBuilder();
              builder.append(decode(1, 2, 5165));
            } else if (tzH < 0L) {
              builder = new StringBuilder();
              builder.append(prefix);
            } else {
              builder = new StringBuilder();
              builder.append("");
            }
            // Every occurrence of a decoded two-character sequence in the built text is then
            // replaced by prefix.
            return builder.append(tzH).toString().replace(decode(2, 4, 6318), prefix);
          }

          // Only String values are written to the field; anything else, including null, leaves it
          // unchanged. The other adapters in this class follow the same rule.
          @Override
          public void onLoaded(Object param) {
            if (param instanceof String) {
              DeviceInfo2.setTimeZone(DeviceInfo2.this, (String) param);
            }
          }

          @Override
          public Object readCached() {
            return DeviceInfo2.cachedTimeZone(DeviceInfo2.this);
          }
        });
    // A result that is not a String leaves the field as it was, which is the value onLoaded may
    // already have stored.
    if (value instanceof String) {
      timeZone = (String) value;
    }
    return timeZone;
  }

  /**
   * Runs only when control 1014 is enabled. It passes 1800000 ms (30 minutes) and 259200000 ms (3
   * days) to CacheLoader.loadWithExpiry.
   */
  public String getOsVersion(Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(1014)) {
      Object value = CacheLoader.loadWithExpiry(context, 1014, 1800000L, 259200000L,
          new CacheLoader.DataSourceAdapter() {
            @Override
            public Object fetchFresh() {
              // Build.VERSION.RELEASE is used as the format string with no arguments and then
              // trimmed. An empty release yields null, so nothing is stored.
              String str = String.format(Locale.ENGLISH, Build.VERSION.RELEASE);
              if (!TextUtils.isEmpty(str)) {
                return str.trim();
              }
              return null;
            }

            @Override
            public void onLoaded(Object param) {
              if (param instanceof String) {
                DeviceInfo2.setOsVersion(DeviceInfo2.this, (String) param);
              }
            }

            @Override
            public Object readCached() {
              return DeviceInfo2.cachedOsVersion(DeviceInfo2.this);
            }
          });
      if (value instanceof String) {
        osVersion = (String) value;
      }
    }
    return osVersion;
  }

  /**
   * Same pattern as getOsVersion, under control 1030 with the same two durations, using
   * readSystemFileLine as the fresh source. Any throw is swallowed and the previous field is
   * returned.
   */
  public String getSystemFileInfo(Context context) {
    try {
      CacheLoader.DataSourceAdapter adapter = new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.this.readSystemFileLine();
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setSystemFileInfo(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedSystemFileInfo(DeviceInfo2.this);
        }
      };
      Object value = null;
      if (ControlManager.getInstance().isEnabledWithLog(1030)) {
        value = CacheLoader.loadWithExpiry(context, 1030, 1800000L, 259200000L, adapter);
      }
      if (value instanceof String) {
        systemFileInfo = (String) value;
      }
    } catch (Throwable ignored) {
    }
    return systemFileInfo;
  }

  /**
   * Loads computeDrmId's result under control 1031 with the same 30-minute and 3-day durations.
   * Failures are swallowed and the last stored drmId is returned.
   */
  @TargetApi(18)
  public String getDrmId(Context context) {
    try {
      CacheLoader.DataSourceAdapter adapter = new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.this.computeDrmId();
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setDrmId(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedDrmId(DeviceInfo2.this);
        }
      };
      Object value = null;
      if (ControlManager.getInstance().isEnabledWithLog(1031)) {
        value = CacheLoader.loadWithExpiry(context, 1031, 1800000L, 259200000L, adapter);
      }
      if (value instanceof String) {
        drmId = (String) value;
      }
    } catch (Throwable ignored) {
    }
    return drmId;
  }

  /**
   * Loads the boot-time string from getBootTimeMillis under control 1032 with the same durations.
   * When the control is disabled, the stored field, possibly null, is returned.
   */
  public String getBootTime(Context context) {
    try {
      CacheLoader.DataSourceAdapter adapter = new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.this.getBootTimeMillis();
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setBootTime(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedBootTime(DeviceInfo2.this);
        }
      };
      Object value = null;
      if (ControlManager.getInstance().isEnabledWithLog(1032)) {
        value = CacheLoader.loadWithExpiry(context, 1032, 1800000L, 259200000L, adapter);
      }
      if (value instanceof String) {
        bootTime = (String) value;
      }
    } catch (Throwable ignored) {
    }
    return bootTime;
  }

  /**
   * Needs control 2007; when it is disabled, the shared static value is returned unchanged.
   * getSsidCached calls this with forceRefresh true when the network name changes.
   */
  public String getMacAddressCached(Context context, String fallback, boolean forceRefresh) {
    if (ControlManager.getInstance().isEnabledWithLog(2007)) {
      CacheLoader.DataSourceAdapter adapter = new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.fetchMacAddress(DeviceInfo2.this, context, fallback);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setMacAddress((String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedMacAddress();
        }
      };
      Object value;
      // On API 28 and below the MAC is loaded with 1800000 ms (30 minutes) and 864000000 ms (10
      // days). From API 29 loadWithFlags receives forceRefresh together with a limiter result for
      // a decoded key, whose window comes from control 2007 and whose third argument is 3.
      if (Build.VERSION.SDK_INT <= 28) {
        value = CacheLoader.loadWithExpiry(context, 2007, 1800000L, 864000000L, adapter);
      } else {
        long timeout = getSwitchTimeout(2007);
        value = CacheLoader.loadWithFlags(context, 2007, forceRefresh,
            CallRateLimiter.isRateLimited(decode(2124, 2134, 6935), timeout, 3), adapter);
      }
      if (value != null && value instanceof String) {
        macAddress = (String) value;
      }
      return macAddress;
    }
    return macAddress;
  }

  /**
   * Holds this instance's lock for the whole load and comparison. Needs both control 1600 and
   * control 1608, and otherwise logs and returns "".
   */
  public String getSsidCached(Context context, boolean forceRefresh) {
    String result;
    synchronized (this) {
      if (!ControlManager.getInstance().isEnabledWithLog(1600)
          || !ControlManager.getInstance().isEnabledWithLog(1608)) {
        Logger2.debug(decode(2235, 2246, 3645), decode(2246, 2275, 9082));
        return "";
      }
      Object value = CacheLoader.loadWithFlags(context, 1608, forceRefresh,
          CallRateLimiter.isRateLimited(decode(2134, 2145, 4927), getSwitchTimeout(1608), 3),
          new CacheLoader.DataSourceAdapter() {
            // Adapter-local table read only by the decode below it. Its indices are independent of
            // the outer table.
            private static short[] ENCODED = {3446, 3444, 3429, 3377, 3426, 3426, 3448, 3445, 3377, 3443, 3432,
                3377, 3440, 3425, 3448, 3389, 3377, 3431, 3440, 3453, 3428, 3444, 3377, 3448, 3426, 3371, 3377,
                8199, 8232, 8226, 8244, 8233, 8239, 8226, 8211, 8242, 8239, 8234};

            private static String decode(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
              }
              return new String(chars);
            }

            @Override
            public Object fetchFresh() {
              // With a WifiInfo available, getSSID is stored into ssid and logged. Without one,
              // the previous ssid is returned, so a fresh fetch never clears it.
              WifiInfo localWifiInfo = DeviceInfo2.getWifiInfo(DeviceInfo2.this, context);
              if (localWifiInfo != null) {
                String currentSsid = localWifiInfo.getSSID();
                DeviceInfo2.setSsid(DeviceInfo2.this, currentSsid);
                String message = decode(0, 27, 3345) + DeviceInfo2.cachedSsid(DeviceInfo2.this);
                Logger2.debug(decode(27, 38, 8262), message);
              }
              return DeviceInfo2.cachedSsid(DeviceInfo2.this);
            }

            @Override
            public void onLoaded(Object param) {
              if (param instanceof String) {
                DeviceInfo2.setSsid(DeviceInfo2.this, (String) param);
              }
            }

            // Whatever CacheLoader passes here is stored in lastSsid, the value compared with ssid
            // further down.
            @Override
            public void onInvalidate(Object param) {
              if (param instanceof String) {
                DeviceInfo2.setLastSsid(DeviceInfo2.this, (String) param);
              }
            }

            @Override
            public Object readCached() {
              return DeviceInfo2.cachedSsid(DeviceInfo2.this);
            }
          });
      if (value instanceof String) {
        this.ssid = (String) value;
      }
      Logger2.debug(decode(2145, 2156, 1593),
          decode(2156, 2174, 6467) + lastSsid + decode(2174, 2184, 8927) + this.ssid
              + decode(2184, 2199, 528) + forceRefresh);
      // A forced MAC refresh needs lastSsid and ssid both non-empty and different, API 29 or
      // later, and forceRefresh. For example, lastSsid "A", ssid "B" and forceRefresh true on API
      // 30 trigger it, while the same values with forceRefresh false do not.
      if (!TextUtils.isEmpty(lastSsid) && !TextUtils.isEmpty(this.ssid)
          && !TextUtils.equals(this.ssid, lastSsid)
          && Build.VERSION.SDK_INT >= 29 && forceRefresh) {
        Logger2.debug(decode(2199, 2210, 6337), decode(2210, 2235, 4227));
        getMacAddressCached(context, "", true);
      }
      result = this.ssid;
    }
    return result;
  }

  /**
   * Mirrors getSsidCached under controls 1600 and 1601, with its own limiter key, but does no
   * follow-up comparison.
   */
  public String getBssidCached(Context context, boolean forceRefresh) {
    String result;
    synchronized (this) {
      if (!ControlManager.getInstance().isEnabledWithLog(1600)
          || !ControlManager.getInstance().isEnabledWithLog(1601)) {
        return "";
      }
      Object value = CacheLoader.loadWithFlags(context, 1601, forceRefresh,
          CallRateLimiter.isRateLimited(decode(2275, 2287, 9171), getSwitchTimeout(1601), 3),
          new CacheLoader.DataSourceAdapter() {
            private static short[] ENCODED = {9081, 9083, 9075, 9081, 9081, 9075, 9081, 9081, 9075, 4468, 4470,
                4455, 4403, 4465, 4448, 4448, 4474, 4471, 4403, 4465, 4458, 4403, 4466, 4451, 4474, 4415, 4403,
                4453, 4466, 4479, 4454, 4470, 4403, 4474, 4448, 4393, 4403, 4617, 4646, 4652, 4666, 4647, 4641,
                4652, 4637, 4668, 4641, 4644};

            private static String decode(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
              }
              return new String(chars);
            }

            @Override
            public Object fetchFresh() {
              WifiInfo localWifiInfo = DeviceInfo2.getWifiInfo(DeviceInfo2.this, context);
              if (localWifiInfo != null) {
                String currentBssid = localWifiInfo.getBSSID();
                DeviceInfo2.setBssid(DeviceInfo2.this, currentBssid);
                // A null BSSID, or one that starts with a decoded nine-character prefix, is stored
                // as "". Such values are never kept as a BSSID.
                if (DeviceInfo2.cachedBssid(DeviceInfo2.this) == null
                    || DeviceInfo2.cachedBssid(DeviceInfo2.this).startsWith(decode(0, 9, 9033))) {
                  DeviceInfo2.setBssid(DeviceInfo2.this, "");
                }
                String message = decode(9, 37, 4371) + DeviceInfo2.cachedBssid(DeviceInfo2.this);
                Logger2.debug(decode(37, 48, 4680), message);
              }
              return DeviceInfo2.cachedBssid(DeviceInfo2.this);
            }

            @Override
            public void onLoaded(Object param) {
              if (param instanceof String) {
                DeviceInfo2.setBssid(DeviceInfo2.this, (String) param);
              }
            }

            @Override
            public Object readCached() {
              return DeviceInfo2.cachedBssid(DeviceInfo2.this);
            }
          });
      if (value instanceof String) {
        this.bssid = (String) value;
      }
      result = this.bssid;
    }
    return result;
  }

  /**
   * Returns "" for any input.
   */
  public String getPlaceholder(Context context, String value) {
    synchronized (this) {
    }
    return "";
  }

  /**
   * Gated by ControlManager.isAllowed(2000) rather than isEnabledWithLog. When
   * RuntimeStatus.isLimited is true, loadIfDue is called with 3 days and forceRefresh; otherwise
   * loadWithExpiry with 30 minutes and 3 days. The method returns "" when the control is not
   * allowed, the result is not a String, or anything throws. The field itself is written only by
   * onLoaded.
   */
  public String getSecureSettingCached(Context context, boolean forceRefresh) {
    String result = "";
    try {
      CacheLoader.DataSourceAdapter adapter = new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.getSecureSettingOf(DeviceInfo2.this, context);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setSecureSetting(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedSecureSetting(DeviceInfo2.this);
        }
      };
      boolean limited = RuntimeStatus.isLimited();
      Logger2.debug(decode(2287, 2298, 2740), decode(2298, 2312, 5735) + limited);
      if (ControlManager.getInstance().isAllowed(2000)) {
        Object value;
        if (limited) {
          value = CacheLoader.loadIfDue(context, 2000, 259200000L, forceRefresh, adapter);
        } else {
          value = CacheLoader.loadWithExpiry(context, 2000, 1800000L, 259200000L, adapter);
        }
        if (value instanceof String) {
          result = (String) value;
        }
      }
    } catch (Throwable ignored) {
    }
    return result;
  }

  /**
   * Locks on this instance. Loads under control 2004 with 30 minutes and 10 days, and keeps the
   * loaded value only when StringUtils2.matchesPatternOne accepts it; otherwise, for example when
   * the loaded value is "", fallback is returned.
   */
  @SuppressLint({"MissingPermission"})
  public String getImeiCached(Context context, String fallback) {
    String result = fallback;
    synchronized (this) {
      String loaded = "";
      if (ControlManager.getInstance().isEnabledWithLog(2004)) {
        Object value = CacheLoader.loadWithExpiry(context, 2004, 1800000L, 864000000L,
            new CacheLoader.DataSourceAdapter() {
              @Override
              public Object fetchFresh() {
                return DeviceInfo2.getImeiOf(DeviceInfo2.this, context);
              }

              @Override
              public void onLoaded(Object param) {
                if (param instanceof String) {
                  DeviceInfo2.setImei(DeviceInfo2.this, (String) param);
                }
              }

              @Override
              public Object readCached() {
                return DeviceInfo2.cachedImei(DeviceInfo2.this);
              }
            });
        if (value instanceof String) {
          loaded = (String) value;
        }
      }
      if (StringUtils2.matchesPatternOne(loaded)) {
        result = loaded;
      }
    }
    return result;
  }

  /**
   * When the limiter for a decoded key, with its window from control 1503 and a third argument of
   * 1, is not limited, the method scans the interfaces and returns and stores the first
   * non-loopback IPv4 address, in enumeration order. If the scan is limited or finds nothing, the
   * stored address is returned when non-empty, and "" otherwise.
   */
  public String getLocalIpAddress() {
    try {
      if (!CallRateLimiter.isRateLimited(decode(2312, 2322, 2691), getSwitchTimeout(1503), 1)) {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
          Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
          while (addresses.hasMoreElements()) {
            InetAddress address = addresses.nextElement();
            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
              return ipAddress = address.getHostAddress();
            }
          }
        }
      }
      if (!TextUtils.isEmpty(ipAddress)) {
        return ipAddress;
      }
    } catch (Exception e) {
      // A null enumeration from getNetworkInterfaces throws NullPointerException, which lands here
      // with the other exceptions and leads to "".
      String message = decode(2322, 2328, 6746) + e.getMessage();
      Logger2.info(decode(2328, 2339, 7891), message);
    }
    return "";
  }

  /**
   * Same structure as getImeiCached under control 2005, but with 30 minutes and 3 days. Any
   * non-empty loaded value is accepted without a pattern check.
   */
  @SuppressLint({"MissingPermission"})
  public String getImsiCached(Context context, String fallback) {
    String result = fallback;
    synchronized (this) {
      String loaded = "";
      if (ControlManager.getInstance().isEnabledWithLog(2005)) {
        Object value = CacheLoader.loadWithExpiry(context, 2005, 1800000L, 259200000L,
            new CacheLoader.DataSourceAdapter() {
              @Override
              public Object fetchFresh() {
                return DeviceInfo2.getImsiOf(DeviceInfo2.this, context);
              }

              @Override
              public void onLoaded(Object param) {
                if (param instanceof String) {
                  DeviceInfo2.setImsi(DeviceInfo2.this, (String) param);
                }
              }

              @Override
              public Object readCached() {
                return DeviceInfo2.cachedImsi(DeviceInfo2.this);
              }
            });
        if (value instanceof String) {
          loaded = (String) value;
        }
      }
      if (!TextUtils.isEmpty(loaded)) {
        result = loaded;
      }
    }
    return result;
  }

  /**
   * Returns the first line of a decoded path. It gives null on IOException or for an empty file,
   * and that null leaves the cached field unchanged because onLoaded stores only Strings.
   */
  public String readSystemFileLine() {
    String result = null;
    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(decode(2339, 2370, 9501)))) {
      result = bufferedReader.readLine();
    } catch (IOException ignored) {
    }
    return result;
  }

  public String computeDrmId() {
    // The two longs are the high and low halves of the scheme UUID handed to MediaDrm.
    long widevineUuidHigh = -1301668207276963122L;
    long widevineUuidLow = -6645017420763422227L;
    UUID scheme = new UUID(widevineUuidHigh, widevineUuidLow);
    MediaDrm md = null;
    try {
      md = new MediaDrm(scheme);
      // Reads a byte-array property with a decoded name, hashes it with
      // CryptoUtils.DIGEST_ALGORITHM, and encodes the digest through StringUtils2.encodeBytes. Any
      // Exception, including a scheme the device does not support, returns "".
      byte[] bytes = md.getPropertyByteArray(decode(2370, 2384, 1954));
      MessageDigest digest = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
      digest.update(bytes);
      return StringUtils2.encodeBytes(digest.digest());
    } catch (Exception e) {
      return "";
    } finally {
      // Releases the MediaDrm only if it was constructed, using close from API 28 and release
      // before that.
      if (md != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          md.close();
        } else {
          md.release();
        }
      }
    }
  }

  public String getBootTimeMillis() {
    // Wall-clock time of boot, found by subtracting time since boot from the current time. For
    // example, a current time of 5000000 ms with 1200000 ms since boot gives "3800000". Changing
    // the system clock shifts the result, while elapsedRealtime keeps counting through deep sleep.
    long ms = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    return String.valueOf(ms);
  }

  /**
   * Returns a decoded three-character fallback when the context or its resources are null, control
   * 2012 is disabled, or the loaded value is not a String. The loaded string is returned directly;
   * the field is written only through onLoaded.
   */
  public String getScreenSize(Context context) {
    String fallback = decode(2384, 2387, 9303);
    if (context != null && context.getResources() != null
        && ControlManager.getInstance().isEnabledWithLog(2012)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 2012, true, false,
          new CacheLoader.DataSourceAdapter() {
            private static short[] ENCODED = {6455, 6445, 6455, 8296};

            private static String decode(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
              }
              return new String(chars);
            }

            @Override
            public Object fetchFresh() {
              DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
              if (displayMetrics == null) {
                return decode(0, 3, 6407);
              }
              int width = displayMetrics.widthPixels;
              int height = displayMetrics.heightPixels;
              // Joins widthPixels and heightPixels with a decoded one-character separator, so 1080
              // and 2400 give "1080", the separator, then "2400". The metrics follow the current
              // rotation, so landscape swaps the two numbers.
              return width + decode(3, 4, 8258) + height;
            }

            @Override
            public void onLoaded(Object param) {
              if (param instanceof String) {
                DeviceInfo2.setScreenSize(DeviceInfo2.this, (String) param);
              }
            }

            @Override
            public Object readCached() {
              return DeviceInfo2.cachedScreenSize(DeviceInfo2.this);
            }
          });
      if (value instanceof String) {
        return (String) value;
      }
    }
    return fallback;
  }

  /**
   * Locks on this instance and needs both control 1500 and control 1505; if either is off it
   * returns 0. A new RSSI is read only when getWifiMetrics yields a WifiInfo and a separate
   * limiter key, also windowed by control 1505, allows it; otherwise the stored value is returned.
   */
  public int getRssi(Context context) {
    int result;
    synchronized (this) {
      if (!ControlManager.getInstance().isEnabledWithLog(1500)
          || !ControlManager.getInstance().isEnabledWithLog(1505)) {
        return 0;
      }
      WifiInfo localWifiInfo = getWifiMetrics(context);
      if (localWifiInfo != null
          && !CallRateLimiter.isRateLimited(decode(2387, 2398, 9404), getSwitchTimeout(1505), 3)) {
        this.rssi = localWifiInfo.getRssi();
        Logger2.debug(decode(2398, 2409, 3635), decode(2409, 2436, 2453) + this.rssi);
      }
      result = this.rssi;
    }
    return result;
  }

  /**
   * Returns -1 when either control is off. When both are on but nothing has been read yet, it
   * returns the field's default of 0.
   */
  public int getNetworkId(Context context) {
    int result;
    synchronized (this) {
      if (!ControlManager.getInstance().isEnabledWithLog(1500)
          || !ControlManager.getInstance().isEnabledWithLog(1505)) {
        return -1;
      }
      WifiInfo localWifiInfo = getWifiMetrics(context);
      if (localWifiInfo != null
          && !CallRateLimiter.isRateLimited(decode(2436, 2452, 4893), getSwitchTimeout(1505), 3)) {
        this.networkId = localWifiInfo.getNetworkId();
        Logger2.debug(decode(2452, 2463, 5228), decode(2463, 2492, 3067) + this.networkId);
      }
      result = this.networkId;
    }
    return result;
  }

  /**
   * Non-forced form of getSecureSettingCached.
   */
  public String getSecureSetting(Context context) {
    return getSecureSettingCached(context, false);
  }

  /**
   * Needs control 2500 and runs RequestLimiter.executeDefault. The adapter's fresh value is the
   * stored isValidSignature, which is null until onLoaded sets it, and its fallback reads a
   * ConfigReader built on context. Any result that is not a Boolean, and a disabled control, give
   * false.
   */
  public boolean checkSignatureValid(Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(2500)) {
      Object value = RequestLimiter.executeDefault(context, 2500, new RequestLimiter.LimitedDataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.cachedSignatureValid(DeviceInfo2.this);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof Boolean) {
            DeviceInfo2.setSignatureValid(DeviceInfo2.this, Boolean.valueOf(((Boolean) param).booleanValue()));
          }
        }

        @Override
        public Object fetchFallback() {
          return new ConfigReader(context).read();
        }
      });
      if (value instanceof Boolean) {
        return (Boolean) value;
      }
    }
    return false;
  }

  /**
   * Same shape as checkSignatureValid under control 1027. The fallback runs EnvironmentDetector
   * with launcher and sensor checks off and property rules on, and non-Boolean results give false.
   */
  public boolean checkLocationEnabled(Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(1027)) {
      Object data = RequestLimiter.executeDefault(context, 1027, new RequestLimiter.LimitedDataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.cachedLocationEnabled(DeviceInfo2.this);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof Boolean) {
            DeviceInfo2.setLocationEnabled(DeviceInfo2.this, Boolean.valueOf(((Boolean) param).booleanValue()));
          }
        }

        @Override
        public Object fetchFallback() {
          return EnvironmentDetector.getInstance(context)
              .setCheckLauncher(false)
              .setCheckPropRules(true)
              .setCheckSensor(false)
              .detect();
        }
      });
      if (data instanceof Boolean) {
        return (Boolean) data;
      }
    }
    return false;
  }

  /**
   * Attempts a read only below API 23, and only with a decoded permission granted; newer releases
   * always get "". An Exception from getConnectionMacAddress is logged and the result stays "".
   */
  @SuppressLint({"MissingPermission"})
  public String getWifiMacAddress(Context context) {
    String tag = decode(2492, 2503, 4684);
    int sdk = Build.VERSION.SDK_INT;
    String result = "";
    if (sdk < 23 && PermissionChecker.isPermissionGranted(context, decode(2503, 2539, 789))) {
      try {
        result = getConnectionMacAddress(context);
        Logger2.debug(tag, decode(2539, 2568, 8068) + result);
      } catch (Exception e) {
        Logger2.info(tag, decode(2568, 2600, 3620), e);
      }
    }
    return result;
  }

  /**
   * Requires a decoded permission and Wi-Fi switched on; otherwise it logs and returns "". It then
   * finds the first interface whose name matches a decoded five-character name, ignoring case, and
   * builds its hardware address byte by byte with a decoded format string.
   */
  public String readInterfaceMacAddress(Context context) {
    String result = "";
    String tag = decode(2600, 2611, 8815);
    String mac = "";
    boolean wifiEnabled = false;
    try {
      if (PermissionChecker.isPermissionGranted(context, decode(2611, 2647, 4164))) {
        wifiEnabled = ((WifiManager) context.getApplicationContext().getSystemService(decode(2647, 2651, 3937)))
            .isWifiEnabled();
      } else {
        wifiEnabled = false;
      }
      if (!wifiEnabled) {
        Logger2.debug(tag, decode(2651, 2688, 2016));
        return "";
      }
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface networkInterface = interfaces.nextElement();
        if (decode(2688, 2693, 1572).equalsIgnoreCase(networkInterface.getName())) {
          byte[] hardwareAddress = networkInterface.getHardwareAddress();
          if (hardwareAddress != null && hardwareAddress.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (byte part : hardwareAddress) {
              builder.append(String.format(Locale.ENGLISH, decode(2693, 2698, 2195), Byte.valueOf(part)));
            }
            if (builder.length() > 0) {
              // The character appended last, by the final byte's formatting, is removed. An
              // interface with a null or empty hardware address is skipped without building
              // anything.
              builder.deleteCharAt(builder.length() - 1);
            }
            mac = builder.toString();
            Logger2.debug(tag, decode(2698, 2732, 895) + mac);
            break;
          }
        }
      }
    } catch (Exception e) {
      Logger2.info(tag, decode(2732, 2769, 3927) + e.getMessage());
    }
    // Reached after the scan or after an exception. With Wi-Fi on, whatever mac holds, possibly
    // "", is returned.
    if (!wifiEnabled) {
      Logger2.debug(tag, decode(2769, 2802, 291) + mac);
    } else {
      result = mac;
    }
    return result;
  }

  /**
   * Needs control 1015. Trims Build.PRODUCT and loads it with loadWithNetworkFlag using flags true
   * and false, the same call shape as the model, brand, locale and manufacturer getters below.
   */
  public String getProductName(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(1015)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 1015, true, false, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.trimValue(DeviceInfo2.this, Build.PRODUCT);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setProduct(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedProduct(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        product = (String) value;
      }
    }
    return product;
  }

  /**
   * Needs control 1007 and loads the trimmed Build.FINGERPRINT through the plain CacheLoader.load,
   * which takes no durations or flags.
   */
  public String getFingerprintInfo(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(1007)) {
      Object value = CacheLoader.load(context, 1007, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.trimValue(DeviceInfo2.this, Build.FINGERPRINT);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setFingerprint(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedFingerprint(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        fingerprint = (String) value;
      }
    }
    return fingerprint;
  }

  /**
   * Bypasses CacheLoader entirely. The first non-empty value is kept in trimmedFingerprint for
   * good, and while it is empty the value is recomputed on every call in which control 1007 is
   * enabled. The context argument is not read.
   */
  public String getTrimmedFingerprint(Context context) {
    if (!TextUtils.isEmpty(trimmedFingerprint)) return trimmedFingerprint;
    if (ControlManager.getInstance().isEnabledWithLog(1007)) {
      trimmedFingerprint = trimString(Build.FINGERPRINT);
    }
    return trimmedFingerprint;
  }

  /**
   * Needs control 2009 and loads the trimmed Build.MODEL. When the control is off, the stored
   * model, possibly null, is returned.
   */
  public String getModelName(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(2009)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 2009, true, false, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.trimValue(DeviceInfo2.this, Build.MODEL);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setModel(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedModel(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        model = (String) value;
      }
    }
    return model;
  }

  public String getBrandName(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(2002)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 2002, true, false, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          // Build.BRAND is used as an English-locale format string with no arguments and then
          // trimmed.
          return DeviceInfo2.trimValue(DeviceInfo2.this, String.format(Locale.ENGLISH, Build.BRAND));
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setBrand(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedBrand(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        brand = (String) value;
      }
    }
    return brand;
  }

  /**
   * Needs control 2006. The value is the context configuration locale's toString, for example
   * "en_US", trimmed.
   */
  public String getLocaleName(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(2006)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 2006, true, false, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.trimValue(DeviceInfo2.this,
              context.getResources().getConfiguration().locale.toString());
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setLocale(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedLocale(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        locale = (String) value;
      }
    }
    return locale;
  }

  /**
   * Needs control 2008 and loads the trimmed Build.MANUFACTURER. When the control is disabled, the
   * stored field is returned unchanged.
   */
  public String getManufacturerName(final Context context) {
    if (ControlManager.getInstance().isEnabledWithLog(2008)) {
      Object value = CacheLoader.loadWithNetworkFlag(context, 2008, true, false, new CacheLoader.DataSourceAdapter() {
        @Override
        public Object fetchFresh() {
          return DeviceInfo2.trimValue(DeviceInfo2.this, Build.MANUFACTURER);
        }

        @Override
        public void onLoaded(Object param) {
          if (param instanceof String) {
            DeviceInfo2.setManufacturer(DeviceInfo2.this, (String) param);
          }
        }

        @Override
        public Object readCached() {
          return DeviceInfo2.cachedManufacturer(DeviceInfo2.this);
        }
      });
      if (value instanceof String) {
        manufacturer = (String) value;
      }
    }
    return manufacturer;
  }
}
