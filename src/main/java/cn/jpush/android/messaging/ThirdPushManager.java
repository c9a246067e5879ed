/*
 * Coordinates a set of device-specific push platform adapters behind one shared manager. The first
 * ensureInit call that has a context and passes JCoreHelper.isAuth creates every class listed in
 * romTypeByClass by reflection and keeps the ones reporting isSupport in a shared list. Calls such
 * as registerWithBundle, startPush, stopPush and the notification-clearing methods then fan out
 * over that list. Tokens arrive through setToken, handleTokenBundle or handleAction, are relayed
 * as service actions by notifyTokenReceived, and end in saveRegistration, which stores them per
 * rom type in Sp and passes them to ThirdPushRegistry. fetchRegistration caches per-app-key
 * credentials from HostFetcher and feeds them to JPushInterface.init through initThirdPlatform.
 */
package cn.jpush.android.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.timeformat.SafeRunnable;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.JPushConfig;
import cn.jpush.android.data.PushPlatformConfig;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.ActionHelper;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.cache6.ChannelHelper;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.sdk.Constants;
import cn.jpush.android.service.PushReceiver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * All mutable state lives in the one instance from getInstance: the loaded adapters, the last
 * registration extras and the last token given from outside. Stored tokens and upload flags live
 * in Sp, and fetched credentials and the register type live in CachePrefs, not in these fields.
 */
public class ThirdPushManager {
   /**
    * Published through double-checked locking in getInstance. Because it is volatile, a thread
    * that reads a non-null reference also sees the fully constructed object.
    */
   private static volatile ThirdPushManager instance;
   /**
    * Set to true only when loadPlatforms returns true. An unauthorized first attempt therefore
    * leaves it false, and the next ensureInit call tries again. It is read and written only inside
    * ensureInit's synchronized block.
    */
   private boolean initialized = false;
   /**
    * Holds the extras last passed to registerWithBundle, after the config fields were copied into
    * them. reRegister hands this same Bundle to adapters that have no token yet. It stays null
    * until registerWithBundle runs, and it is null when that call was given null.
    */
   private Bundle pendingBundle;
   /**
    * Filled by loadPlatforms while ensureInit holds the instance monitor, but iterated by many
    * methods without that lock. The copy-on-write list lets those loops run over a snapshot
    * instead of failing on a concurrent add.
    */
   private List<JThirdPlatFormInterface> platforms = new CopyOnWriteArrayList<>();
   /**
    * Remembered by setToken only after the token was relayed, and cleared when setToken gets an
    * empty token. startPush replays it. refreshToken uses its presence to skip per-platform
    * matching. getRegId returns it when no adapter other than type 8 is loaded.
    */
   private String lastToken = null;
   /**
    * Bundle key assigned in the static initializer; sendInitAction adds it to the extras before
    * the init action runs.
    */
   private static String exceptionTypeKey;
   /**
    * Character data for decode. Each string is a slice [start, end) whose entries are XORed with a
    * per-call key, so the three numbers at each call site fully define the resulting text.
    */
   private static short[] stringTable = {6660, 6665, 6729, 6669, 6679, 6674, 6676, 6671, 6729, 6662, 6665, 6659, 6677, 6664,
         6670, 6659, 6729, 6675, 6671, 6670, 6677, 6659, 6679, 6674, 6676, 6671, 6729, 6666, 6658, 6670, 6685, 6674,
         6729, 6698, 6658, 6670, 6685, 6674, 6711, 6674, 6676, 6671, 6698, 6662, 6665, 6662, 6656, 6658, 6677, 6450,
         6463, 6527, 6459, 6433, 6436, 6434, 6457, 6527, 6448, 6463, 6453, 6435, 6462, 6456, 6453, 6527, 6437, 6457,
         6456, 6435, 6453, 6433, 6436, 6434, 6457, 6527, 6441, 6456, 6448, 6462, 6460, 6456, 6527, 6409, 6428, 6401,
         6436, 6434, 6457, 6428, 6448, 6463, 6448, 6454, 6452, 6435, 890, 887, 823, 883, 873, 876, 874, 881, 823,
         888, 887, 893, 875, 886, 880, 893, 823, 877, 881, 880, 875, 893, 873, 876, 874, 881, 823, 881, 876, 888,
         878, 892, 880, 823, 849, 846, 841, 876, 874, 881, 852, 888, 887, 888, 894, 892, 875, 5645, 5632, 5696, 5636,
         5662, 5659, 5661, 5638, 5696, 5647, 5632, 5642, 5660, 5633, 5639, 5642, 5696, 5658, 5638, 5639, 5660, 5642,
         5662, 5659, 5661, 5638, 5696, 5640, 5645, 5635, 5696, 5672, 5677, 5667, 5694, 5659, 5661, 5638, 5667, 5647,
         5632, 5647, 5641, 5643, 5660, 7538, 7551, 7487, 7547, 7521, 7524, 7522, 7545, 7487, 7536, 7551, 7541, 7523,
         7550, 7544, 7541, 7487, 7525, 7545, 7523, 7544, 7541, 7521, 7524, 7522, 7545, 7487, 7550, 7521, 7521, 7550,
         7487, 7518, 7489, 7524, 7522, 7545, 7516, 7536, 7551, 7536, 7542, 7540, 7523, 7044, 7049, 7113, 7053, 7063,
         7058, 7060, 7055, 7113, 7046, 7049, 7043, 7061, 7048, 7054, 7043, 7113, 7059, 7055, 7054, 7061, 7043, 7063,
         7058, 7060, 7055, 7113, 7057, 7054, 7057, 7048, 7113, 7089, 7054, 7057, 7048, 7095, 7058, 7060, 7055, 7082,
         7046, 7049, 7046, 7040, 7042, 7061, 6247, 6250, 6186, 6254, 6260, 6257, 6263, 6252, 6186, 6245, 6250, 6240,
         6262, 6251, 6253, 6240, 6186, 6256, 6252, 6253, 6262, 6240, 6260, 6257, 6263, 6252, 6186, 6252, 6251, 6250,
         6251, 6262, 6186, 6220, 6251, 6250, 6251, 6262, 6228, 6257, 6263, 6252, 6217, 6245, 6250, 6245, 6243, 6241,
         6262, 8944, 8949, 8928, 8949, 8801, 8831, 8811, 8787, 8805, 8808, 5808, 5809, 5802, 5815, 5761, 5815, 5818,
         3715, 3743, 3730, 3719, 3733, 3740, 3713, 3742, 5911, 5894, 5909, 5908, 5890, 5959, 5907, 5903, 5902, 5909,
         5891, 5959, 5898, 5890, 5908, 5908, 5888, 5894, 5890, 5981, 2211, 2207, 2206, 2181, 2195, 2215, 2178, 2180,
         2207, 2234, 2198, 2201, 2198, 2192, 2194, 2181, 1821, 1803, 1792, 1802, 1851, 1822, 1802, 1807, 1818, 1803,
         1852, 1803, 1801, 1831, 1834, 1852, 1803, 1823, 1819, 1803, 1821, 1818, 1858, 1870, 1849, 1798, 1799, 1805,
         1798, 1854, 1794, 1807, 1818, 1800, 1793, 1820, 1795, 1876, 1623, 1545, 1566, 1564, 1586, 1599, 1601, 7770,
         7782, 7783, 7804, 7786, 7774, 7803, 7805, 7782, 7747, 7791, 7776, 7791, 7785, 7787, 7804, 3717, 3731, 3736,
         3730, 3764, 3716, 3737, 3735, 3730, 3765, 3735, 3717, 3714, 3746, 3737, 3747, 3718, 3738, 3737, 3735, 3730,
         3746, 3737, 3741, 3731, 3736, 3788, 7769, 7781, 7780, 7807, 7785, 7773, 7800, 7806, 7781, 7744, 7788, 7779,
         7788, 7786, 7784, 7807, 9681, 9670, 9673, 9686, 9691, 9682, 9671, 7474, 7464, 7469, 7467, 7472, 5124, 5144,
         5141, 5120, 5138, 5147, 5126, 5145, 9711, 9649, 9636, 9651, 9644, 9640, 9650, 9650, 9640, 9646, 9647, 9711,
         9611, 9617, 9620, 9618, 9609, 9630, 9612, 9604, 9618, 9618, 9600, 9606, 9604, 3598, 3608, 3603, 3609, 3677,
         2092, 2154, 2157, 2149, 2144, 2153, 2152, 2102, 5197, 5212, 5204, 5210, 5208, 5212, 4908, 4898, 4911, 4909,
         4901, 4925, 4902, 4911, 4924, 4901, 4220, 4193, 4213, 4195, 4209, 4221, 1406, 1398, 1402, 1385, 1382, 8540,
         8515, 8515, 8540, 8399, 8408, 8412, 8401, 8400, 8408, 3255, 3254, 3261, 3240, 3252, 3245, 3243, 411, 388,
         411, 386, 6875, 6876, 6877, 6876, 6849, 6268, 6226, 6231, 6219, 6216, 6214, 6211, 6254, 6217, 6260, 6210,
         6229, 6225, 6222, 6212, 6210, 6266, 6151, 6229, 6210, 6208, 6222, 6211, 6173, 7917, 7859, 7854, 7852, 7861,
         7864, 7857, 7844, 7931, 4050, 4078, 4079, 4084, 4066, 4054, 4083, 4085, 4078, 4043, 4071, 4072, 4071, 4065,
         4067, 4084, 470, 490, 491, 496, 486, 466, 503, 497, 490, 463, 483, 492, 483, 485, 487, 496, 7839, 7827,
         7826, 7816, 7833, 7812, 7816, 7900, 7819, 7837, 7823, 7900, 7826, 7817, 7824, 7824, 7067, 2200, 2178, 2183,
         2177, 2202, 2038, 2016, 2027, 2017, 2010, 2016, 2045, 2022, 2016, 2037, 2033, 2028, 2026, 2027, 2010, 2038,
         2033, 2020, 2033, 2038, 8667, 8679, 8678, 8701, 8683, 8671, 8698, 8700, 8679, 8642, 8686, 8673, 8686, 8680,
         8682, 8701, 9086, 9033, 9034, 9028, 9025, 9073, 9037, 9036, 9047, 9025, 9077, 9040, 9046, 9037, 9080, 8583,
         8577, 8599, 8576, 8658, 8598, 8605, 8604, 8661, 8582, 8658, 8595, 8583, 8582, 8602, 8670, 8658, 8577, 8605,
         8658, 8576, 8599, 8582, 8583, 8576, 8604, 8658, 8603, 8604, 8603, 8582, 3880, 3860, 3869, 3865, 3851, 3869,
         3928, 3867, 3856, 3869, 3867, 3859, 4741, 4793, 4792, 4771, 4789, 4737, 4772, 4770, 4793, 4764, 4784, 4799,
         4784, 4790, 4788, 4771, 4850, 4797, 4798, 4784, 4789, 4741, 4793, 4792, 4771, 4789, 4737, 4772, 4770, 4793,
         6962, 6961, 6975, 6970, 6922, 6966, 6967, 6956, 6970, 6926, 6955, 6957, 6966, 7038, 6971, 6956, 6956, 6961,
         6956, 7012, 887, 875, 874, 881, 871, 803, 874, 877, 874, 887, 803, 880, 886, 864, 864, 870, 880, 880, 815,
         803, 866, 871, 871, 803, 5145, 5197, 5201, 5200, 5195, 5213, 5145, 5193, 5196, 5194, 5201, 5145, 5210, 5201,
         5208, 5207, 5207, 5212, 5205, 7453, 7440, 7504, 7444, 7438, 7435, 7437, 7446, 7504, 7455, 7440, 7450, 7436,
         7441, 7447, 7450, 7504, 7450, 7431, 7504, 7476, 7470, 7435, 7437, 7446, 7466, 7446, 7447, 7436, 7450, 7482,
         7431, 7475, 7455, 7440, 7455, 7449, 7451, 7436, 7949, 7950, 7936, 7941, 7971, 7960, 7979, 7985, 7956, 7954,
         7945, 140, 176, 177, 170, 188, 136, 173, 171, 176, 149, 185, 182, 185, 191, 189, 170, 5406, 5394, 5395,
         5385, 5400, 5381, 5385, 5469, 5386, 5404, 5390, 5469, 5395, 5384, 5393, 5393, 3378, 3383, 3371, 3368, 3366,
         3363, 3349, 3362, 3360, 3342, 3331, 3431, 3381, 3362, 3360, 3374, 3363, 3453, 7122, 7113, 7117, 7107, 7112,
         6141, 6113, 6124, 6137, 6123, 6114, 6143, 6112, 7742, 7716, 7713, 7719, 7740, 1375, 1347, 1346, 1369, 1359,
         1396, 1371, 1374, 1368, 1347, 1396, 1374, 1371, 1351, 1348, 1354, 1359, 1396, 1369, 1358, 1356, 1346, 1359,
         2535, 2523, 2522, 2497, 2519, 2531, 2502, 2496, 2523, 2558, 2514, 2525, 2514, 2516, 2518, 2497, 5742, 5718,
         5716, 5721, 5721, 5751, 5716, 5718, 5726, 5729, 5722, 5726, 5712, 5723, 5729, 5722, 5728, 5702, 5712, 5703,
         5736, 5653, 5701, 5721, 5716, 5697, 5715, 5722, 5703, 5720, 5647, 33, 121, 98, 102, 104, 99, 55, 1599, 1571,
         1582, 1595, 1577, 1568, 1597, 1570, 9044, 9039, 9035, 9029, 9038, 5603, 5601, 5612, 5612, 5570, 5601, 5603,
         5611, 5588, 5615, 5611, 5605, 5614, 5588, 5615, 5589, 5619, 5605, 5618, 5536, 5606, 5601, 5609, 5612, 5605,
         5604, 5562, 4659, 4623, 4622, 4629, 4611, 4663, 4626, 4628, 4623, 4650, 4614, 4617, 4614, 4608, 4610, 4629,
         4123, 4108, 4110, 4096, 4122, 4125, 4108, 4123, 4169, 4124, 4122, 4108, 4123, 4169, 4109, 4102, 4103, 4174,
         4125, 4169, 4104, 4124, 4125, 4097, 4165, 4169, 4122, 4102, 4169, 4123, 4108, 4125, 4124, 4123, 4103, 4169,
         4096, 4103, 4096, 4125, 8943, 8931, 8930, 8938, 8933, 8939, 6088, 6080, 6092, 6111, 6096, 6106, 6084, 6101,
         6101, 6092, 6081, 6678, 6686, 6674, 6657, 6670, 6660, 6682, 6667, 6667, 6672, 6686, 6658, 218, 197, 197,
         218, 202, 212, 197, 197, 222, 208, 204, 6273, 6302, 6302, 6273, 6289, 6287, 6302, 6302, 6279, 6282, 8216,
         8199, 8199, 8216, 8200, 8214, 8199, 8199, 8196, 8210, 8212, 8197, 8210, 8195, 4009, 4024, 4016, 4030, 4028,
         4024, 4014, 4016, 4001, 4001, 4024, 4021, 2284, 2301, 2293, 2299, 2297, 2301, 2283, 2293, 2276, 2276, 2303,
         2289, 2285, 4489, 4502, 4489, 4496, 4480, 4510, 4495, 4495, 4500, 4506, 4486, 6461, 6434, 6461, 6436, 6452,
         6442, 6459, 6459, 6434, 6447, 7549, 7522, 7530, 7540, 7525, 7525, 7548, 7537, 2447, 2440, 2441, 2440, 2453,
         2456, 2438, 2455, 2455, 2446, 2435, 2839, 2832, 2826, 2843, 2832, 2826, 2896, 2830, 2834, 2827, 2841, 2839,
         2832, 2896, 2830, 2834, 2847, 2826, 2840, 2833, 2828, 2835, 2896, 2860, 2875, 2872, 2860, 2875, 2861, 2861,
         2870, 2849, 2860, 2875, 2873, 2871, 2874, 4169, 4213, 4212, 4207, 4217, 4157, 4205, 4200, 4206, 4213, 4157,
         4207, 4216, 4218, 4212, 4206, 4201, 4216, 4207, 4157, 4219, 4220, 4212, 4209, 4216, 4217, 4158, 5653, 5648,
         5654, 5645, 5701, 5645, 5636, 5654, 5701, 5638, 5641, 5642, 5654, 5632, 8571, 8519, 8518, 8541, 8523, 8575,
         8538, 8540, 8519, 8546, 8526, 8513, 8526, 8520, 8522, 8541, 9869, 9867, 9885, 9944, 9883, 9881, 9883, 9872,
         9885, 9944, 9883, 9879, 9878, 9886, 9873, 9887, 9944, 9866, 9885, 9887, 9873, 9867, 9868, 9885, 9866, 2361,
         2309, 2308, 2335, 2313, 2365, 2328, 2334, 2309, 2336, 2316, 2307, 2316, 2314, 2312, 2335, 3512, 3507, 3485,
         3519, 3496, 3509, 3507, 3506, 3568, 3517, 3519, 3496, 3509, 3507, 3506, 3558, 3750, 3816, 3839, 3812, 3822,
         3814, 3823, 3760, 2080, 2153, 2146, 2157, 2158, 2144, 2153, 2102, 2792, 2772, 2773, 2766, 2776, 2796, 2761,
         2767, 2772, 2801, 2781, 2770, 2781, 2779, 2777, 2766, 2719, 2776, 2771, 2813, 2783, 2760, 2773, 2771, 2770,
         405, 414, 432, 402, 389, 408, 414, 415, 465, 407, 400, 408, 413, 404, 405, 459, 9059, 9068, 9061, 9057,
         9074, 9044, 9064, 9065, 9074, 9060, 9038, 9071, 9076, 9065, 9062, 9065, 9059, 9057, 9065, 9076, 9071, 9070,
         8992, 9069, 9075, 9063, 9065, 9060, 9018, 1855, 1843, 1843, 1889, 1916, 1918, 1863, 1898, 1891, 1910, 1833,
         6000, 6012, 6000, 5950, 5951, 5924, 5945, 5942, 5945, 5939, 5937, 5924, 5945, 5951, 5950, 5913, 5940, 5994,
         4862, 4802, 4803, 4824, 4814, 4858, 4831, 4825, 4802, 4839, 4811, 4804, 4811, 4813, 4815, 4824, 14, 50, 51,
         40, 62, 10, 47, 41, 50, 23, 59, 52, 59, 61, 63, 40, 1833, 1829, 1828, 1854, 1839, 1842, 1854, 1898, 1853,
         1835, 1849, 1898, 1828, 1855, 1830, 1830, 4876, 4891, 4864, 4874, 4866, 4875, 4942, 4871, 4893, 4942, 4864,
         4891, 4866, 4866, 7253, 7241, 7236, 7249, 7235, 7242, 7255, 7240, 418, 441, 445, 435, 440, 1999, 2035, 2034,
         2025, 2047, 1995, 2030, 2024, 2035, 2006, 2042, 2037, 2042, 2044, 2046, 2025, 5996, 5957, 5970, 5969, 5957,
         5970, 5956, 5983, 5987, 5976, 5980, 5970, 5977, 5994, 5911, 5955, 5983, 5982, 5957, 5971, 5911, 5971, 5982,
         5956, 5974, 5973, 5979, 5970, 5971, 1482, 1507, 1524, 1527, 1507, 1524, 1506, 1529, 1477, 1534, 1530, 1524,
         1535, 1484, 1457, 1469, 1457, 1505, 1533, 1520, 1509, 1495, 1534, 1507, 1532, 1496, 1535, 1509, 1524, 1507,
         1527, 1520, 1522, 1524, 1501, 1528, 1506, 1509, 1457, 1506, 1528, 1515, 1524, 1451, 1457, 7643, 7645, 7627,
         7644, 7566, 7626, 7617, 7616, 7561, 7642, 7566, 7631, 7643, 7642, 7622, 7554, 7566, 7645, 7617, 7566, 7644,
         7627, 7642, 7643, 7644, 7616, 7566, 7623, 7616, 7623, 7642, 5417, 5420, 5424, 5427, 5437, 5432, 5384, 5428,
         5429, 5422, 5432, 5384, 5427, 5431, 5433, 5426, 5402, 5422, 5427, 5425, 5385, 5423, 5433, 5422, -5562, 7819,
         7863, 7862, 7853, 7867, 7823, 7850, 7852, 7863, 7826, 7870, 7857, 7870, 7864, 7866, 7853, 4548, 4545, 4573,
         4574, 4560, 4565, 4581, 4569, 4568, 4547, 4565, 4581, 4574, 4570, 4564, 4575, 4599, 4547, 4574, 4572, 4580,
         4546, 4564, 4547, 4497, 4545, 4573, 4560, 4549, 4567, 4574, 4547, 4572, -4437, 5075, 5078, 5066, 5065, 5063,
         5058, 5106, 5070, 5071, 5076, 5058, 5106, 5065, 5069, 5059, 5064, 5088, 5076, 5065, 5067, 5107, 5077, 5059,
         5076, 4998, 5074, 5070, 5071, 5076, 5058, 5113, 5074, 5065, 5069, 5059, 5064, 5113, 5056, 5076, 5065, 5067,
         5113, 5075, 5077, 5059, 5076, -4932, 3332, 3334, 3351, 3377, 3340, 3342, 3383, 3354, 3347, 3334, 3407, 3345,
         3340, 3342, 3383, 3354, 3347, 3334, 3417, 7886, 7922, 7923, 7912, 7934, 7882, 7919, 7913, 7922, 7895, 7931,
         7924, 7931, 7933, 7935, 7912, 3919, 3917, 3932, 3962, 3911, 3909, 3964, 3921, 3928, 3917, 3946, 3921, 3941,
         3945, 3942, 3965, 3950, 3945, 3947, 3964, 3965, 3962, 3949, 3962, 3844, 3930, 3911, 3909, 3964, 3921, 3928,
         3917, 3858, 9245, 9247, 9230, 9271, 9243, 9236, 9231, 9244, 9243, 9241, 9230, 9231, 9224, 9247, 9256, 9237,
         9239, 9262, 9219, 9226, 9247, 9302, 9224, 9237, 9239, 9262, 9219, 9226, 9247, 9280, 7884, 7920, 7921, 7914,
         7932, 7880, 7917, 7915, 7920, 7893, 7929, 7926, 7929, 7935, 7933, 7914, 6045, 6047, 6030, 6056, 6037, 6039,
         6062, 6019, 6026, 6047, 6072, 6019, 6071, 6075, 6068, 6063, 6076, 6075, 6073, 6062, 6063, 6056, 6079, 6056,
         6102, 6024, 6037, 6039, 6062, 6019, 6026, 6047, 6080, 3891, 3855, 3854, 3861, 3843, 3895, 3858, 3860, 3855,
         3882, 3846, 3849, 3846, 3840, 3842, 3861, 1252, 1256, 1257, 1267, 1250, 1279, 1267, 1191, 1264, 1254, 1268,
         1191, 1257, 1266, 1259, 1259, 4849, 4852, 4840, 4843, 4837, 4832, 4822, 4833, 4835, 4813, 4832, 4805, 4834,
         4848, 4833, 4854, 4808, 4843, 4835, 4845, 4842, 136, 143, 149, 132, 143, 149, 207, 145, 141, 148, 134, 136,
         143, 207, 145, 141, 128, 149, 135, 142, 147, 140, 207, 179, 164, 167, 179, 164, 178, 178, 169, 190, 179,
         164, 166, 168, 165, 6665, 6709, 6708, 6703, 6713, 6669, 6696, 6702, 6709, 6672, 6716, 6707, 6716, 6714,
         6712, 6703, 875, 892, 843, 892, 894, 880, 874, 877, 892, 875, 848, 887, 841, 876, 874, 881, 843, 892, 890,
         892, 880, 879, 892, 875, 4554, 4557, 4567, 4550, 4557, 4567, 4493, 4563, 4559, 4566, 4548, 4554, 4557, 4493,
         4563, 4559, 4546, 4567, 4549, 4556, 4561, 4558, 4493, 4593, 4582, 4581, 4593, 4582, 4592, 4592, 4587, 4604,
         4593, 4582, 4580, 4586, 4583};
   /**
    * Maps adapter class names to the rom type byte each adapter represents. loadPlatforms walks it
    * to build the platform list, and clearRegistrations walks its values when nothing is loaded.
    * As a HashMap it does not guarantee insertion order, so the order of the platform list is not
    * fixed by the order of the puts below.
    */
   private static Map<String, Byte> romTypeByClass = new HashMap<>();
   /**
    * Guards only the creation step in getInstance; ensureInit synchronizes on the instance
    * instead.
    */
   private static final Object lock = new Object();

   static {
      // Seven class names come from the table and one comes from a class literal. Rom types 1 to 8
      // are each used exactly once. The class-literal entry is type 6, the only type loadPlatforms
      // first resolves through ActionHelper's plugin lookup.
      romTypeByClass.put(decode(0, 49, 6759), (byte)3);
      romTypeByClass.put(decode(49, 96, 6481), (byte)1);
      romTypeByClass.put(decode(96, 143, 793), (byte)2);
      romTypeByClass.put(decode(143, 188, 5742), (byte)8);
      romTypeByClass.put(decode(188, 232, 7441), (byte)4);
      romTypeByClass.put(decode(232, 279, 7143), (byte)5);
      romTypeByClass.put(decode(279, 328, 6148), (byte)7);
      romTypeByClass.put(cn.jpush.android.asus.b.class.getName(), (byte)6);
      exceptionTypeKey = "exception_type";
   }

   /**
    * Private, so getInstance is the only way to obtain the shared manager.
    */
   private ThirdPushManager() {
   }

   /**
    * Reads the four ThirdPushInfo fields from a message bundle. Absent strings come back as null,
    * a missing index as 0 and a missing type as -1. A null bundle yields null, which is still
    * logged and returned; handleAction skips dispatch in that case.
    */
   private ThirdPushManager.ThirdPushInfo parsePushInfo(Bundle bundle) {
      ThirdPushManager.ThirdPushInfo info = null;
      if(bundle != null) {
         info = new ThirdPushInfo();
         info.value = bundle.getString(decode(328, 332, 8852));
         info.key = bundle.getString(decode(332, 338, 8716));
         info.index = bundle.getInt(decode(338, 345, 5854), 0);
         info.type = bundle.getByte(decode(345, 353, 3827), (byte)-1);
      }

      Logger.d(decode(373, 389, 2295), decode(353, 373, 5991) + info);
      return info;
   }

   /**
    * The unlocked check avoids taking the lock once the instance exists. The second check under
    * the lock stops two racing first callers from each building their own instance.
    */
   public static ThirdPushManager getInstance() {
      if(instance == null) {
         synchronized(lock) {
            if(instance == null) {
               instance = new ThirdPushManager();
            }
         }
      }

      return instance;
   }

   /**
    * Stores token for romType and hands it to ThirdPushRegistry. The upload flag is reset first,
    * so getRegisterStatus reports bit 0x80 for this type (unless it is type 8) until the flag is
    * set again. clearAppFlag is passed through unchanged: refreshToken passes false, and
    * clearRegistrations passes true together with a null token.
    */
   private void saveRegistration(Context context, byte romType, String token, boolean clearAppFlag) {
      Logger.d(decode(434, 450, 7694), decode(389, 427, 1902) + (int)romType + decode(427, 434, 1659) + token);
      Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
      Sp.set(context, Key.ThirdPush_RegID(romType).set(token));
      ThirdPushRegistry.getInstance().registerThirdPush(context, romType, token, clearAppFlag);
   }

   /**
    * Resets the stored token and upload flag for the adapter's rom type, but only when the adapter
    * reports that it needs clearing. A null platform is ignored.
    */
   private void clearToken(Context context, JThirdPlatFormInterface platform) {
      if(platform != null && platform.isNeedClearToken(context)) {
         byte romType = platform.getRomType(context);
         Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
         Sp.set(context, Key.ThirdPush_RegID(romType).set(null));
      }

   }

   /**
    * Sends an explicit broadcast to PushReceiver inside this app's own package, restricted by a
    * permission made from the package name plus a fixed suffix. The rom type extra is -1 when
    * targetPlatform is null, as it is from startPush. Any failure, including one thrown by
    * getRomType, is logged as a warning and swallowed.
    */
   private void sendActionBroadcast(Context context, JThirdPlatFormInterface targetPlatform, String action) {
      Logger.d(decode(477, 493, 7693), decode(450, 477, 3830) + action);

      try {
         Intent targetIntent = new Intent(context, PushReceiver.class);
         targetIntent.setAction(action);
         Bundle extras = new Bundle();
         extras.putString(decode(493, 500, 9634), decode(500, 505, 7544));
         extras.putByte(decode(505, 513, 5236), targetPlatform == null?-1:targetPlatform.getRomType(context));
         targetIntent.putExtras(extras);
         targetIntent.setPackage(context.getPackageName());
         // With a receiver permission set, only receivers holding that app-specific permission are
         // delivered the broadcast.
         context.sendBroadcast(targetIntent, context.getPackageName() + decode(513, 538, 9665));
      } catch (Throwable error) {
         Logger.ww(decode(477, 493, 7693), decode(538, 543, 3709) + action + decode(543, 551, 2060) + error);
      }

   }

   /**
    * Builds a PushPlatformConfig holding jAppKey and the fetched credentials, then calls
    * JPushInterface.init with it. The setters are chosen by getRomTypeCode: mAppSecret is used
    * only for code 4, and mAppKey is ignored for codes 2 and 7. Any code outside 1, 2, 3, 4, 5 and
    * 7, including 0, passes only jAppKey.
    */
   private void initThirdPlatform(Context context, String jAppKey, String mAppKey, String mAppId, String mAppSecret) {
      PushPlatformConfig jpushConfig = new PushPlatformConfig();
      jpushConfig.setjAppKey(jAppKey);

      // getRomTypeCode calls ensureInit, so this call may load the platform adapters on first use.
      switch(this.getRomTypeCode(context)) {
      case 1:
         jpushConfig.setXmAppKey(mAppKey);
         jpushConfig.setXmAppId(mAppId);
         break;
      case 2:
         jpushConfig.setRomType2AppId(mAppId);
         break;
      case 3:
         jpushConfig.setMzAppKey(mAppKey);
         jpushConfig.setMzAppId(mAppId);
         break;
      case 4:
         jpushConfig.setOppoAppKey(mAppKey);
         jpushConfig.setOppoAppId(mAppId);
         jpushConfig.setOppoAppSecret(mAppSecret);
         break;
      case 5:
         jpushConfig.setRomType5AppKey(mAppKey);
         jpushConfig.setRomType5AppId(mAppId);
         break;
      case 7:
         jpushConfig.setRomType7AppId(mAppId);
         break;
      default:
         break;
      }

      JPushInterface.init(context, jpushConfig);
   }

   /**
    * Guesses the rom type from the device manufacturer alone. The lowercased name is tested
    * against fixed substrings in a fixed order, and the first match wins, so a name that passes
    * several tests gets the earliest type. It can only return 1, 2, 3, 4, 5, 7 or 0. It returns 0
    * when nothing matches or when any Throwable is raised, for instance from toLowerCase if the
    * manufacturer value is null.
    */
   private byte detectRomType() {
      byte detected = 0;

      try {
         String manufacturer = PushUtils.getManufacturer().toLowerCase();
         // Types 1 and 4 accept any of several substrings; every other branch tests only one.
         if(manufacturer.contains(decode(551, 557, 5173)) || manufacturer.contains(decode(557, 567, 4942))) {
            detected = 1;
            return detected;
         }

         if(manufacturer.contains(decode(567, 573, 4116))) {
            detected = 2;
            return detected;
         }

         if(manufacturer.contains(decode(573, 578, 1299))) {
            detected = 3;
            return detected;
         }

         if(manufacturer.contains(decode(578, 582, 8499)) || manufacturer.contains(decode(582, 588, 8381)) || manufacturer.contains(decode(588, 595, 3288))) {
            detected = 4;
            return detected;
         }

         if(manufacturer.contains(decode(595, 599, 493))) {
            detected = 5;
            return detected;
         }

         if(manufacturer.contains(decode(599, 604, 6835))) {
            detected = 7;
            return detected;
         }
      } catch (Throwable ignored) {
         ;
      }

      return detected;
   }

   /**
    * Saves a token reported for romType. If lastToken is set, the token is saved directly.
    * Otherwise it is saved once for each loaded adapter that reports romType, after that adapter
    * may clear its old entry, so nothing is stored when no adapter matches. ensureInit runs first
    * so the loop sees the loaded adapters.
    */
   private void refreshToken(Context context, byte romType, String token) {
      Logger.ki(decode(637, 653, 3974), decode(604, 628, 6183) + token + decode(628, 637, 7873) + (int)romType);
      this.ensureInit(context);
      if(!TextUtils.isEmpty(lastToken)) {
         this.saveRegistration(context, romType, token, false);
      } else {
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            if(platform.getRomType(context) == romType) {
               this.clearToken(context, platform);
               this.saveRegistration(context, romType, token, false);
            }
         }
      }

   }

   /**
    * Runs the init service action with the caller's extras, after tagging them under
    * exceptionTypeKey; the caller's Bundle itself is modified. A null context falls back to
    * JPushConstants.mApplicationContext, and with neither it logs and stops. Any Throwable is
    * swallowed, including a NullPointerException when extras is null.
    */
   private void sendInitAction(Context ctx, Bundle extras) {
      Context ctx1 = ctx;

      try {
         if(!Constants.isEnabled()) {
            return;
         }

         if(ctx1 == null) {
            ctx1 = JPushConstants.mApplicationContext;
         }

         if(ctx1 == null) {
            Logger.e(decode(653, 669, 386), decode(669, 685, 7932));
            return;
         }

         this.ensureInit(ctx1);
         extras.putString(exceptionTypeKey, decode(685, 686, 7082));
         JCoreHelper.runActionWithService(ctx1, decode(686, 691, 2258), decode(691, 711, 1925), extras);
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * Builds the platform list. It returns false without touching the list when JCoreHelper.isAuth
    * fails, so ensureInit retries later. Otherwise it returns true, even when no adapter was kept.
    * Each map entry is handled on its own. A class that loads and reports isSupport is added. A
    * class that is unsupported, or that throws at any step, has the stored token and upload flag
    * for its type reset.
    */
   private boolean loadPlatforms(Context ctx) {
      Logger.d(decode(711, 727, 8591), decode(727, 742, 8997));
      if(!JCoreHelper.isAuth(ctx)) {
         Logger.w(decode(711, 727, 8591), decode(742, 773, 8690));
         return false;
      } else {
         Iterator<Map.Entry<String, Byte>> it = romTypeByClass.entrySet().iterator();

         while(it.hasNext()) {
            Map.Entry<String, Byte> entry = it.next();

            try {
               Class<?> platformClass = null;
               // Rom type 6 is first resolved through ActionHelper's plugin class lookup. If that
               // lookup gives null, and for every other type, the app's class loader is used.
               if(entry.getValue().byteValue() == 6) {
                  platformClass = ActionHelper.getInstance().getClassInPlugin(entry.getKey());
               }

               if(platformClass == null) {
                  // Passing false defers static initialization of the class until newInstance
                  // below first uses it.
                  platformClass = Class.forName(entry.getKey(), false, ctx.getClassLoader());
               }

               if(platformClass != null) {
                  // Requires an accessible no-argument constructor. Anything else throws into the
                  // catch below, which resets that type's stored state.
                  Object instance = platformClass.newInstance();
                  // An object that does not implement the adapter interface is dropped silently,
                  // without the reset that unsupported adapters get.
                  if(instance != null && instance instanceof JThirdPlatFormInterface) {
                     ((JThirdPlatFormInterface)instance).init(ctx);
                     if(((JThirdPlatFormInterface)instance).isSupport(ctx)) {
                        this.platforms.add((JThirdPlatFormInterface)instance);
                     } else {
                        Byte byteError = entry.getValue();
                        Sp.set(ctx, Key.ThirdPush_RegID(byteError).set(null));
                        Sp.set(ctx, Key.ThirdPush_RegUpload(byteError).set(Boolean.FALSE));
                     }
                  }
               }
            } catch (final Throwable error) {
               Byte byteError = entry.getValue();
               Sp.set(ctx, Key.ThirdPush_RegID(byteError).set(null));
               Sp.set(ctx, Key.ThirdPush_RegUpload(byteError).set(Boolean.FALSE));
               // Only a RuntimeException whose message contains a fixed marker is rethrown, and
               // only in debug mode. Every failure is still logged below either way.
               if(error instanceof RuntimeException && error.getMessage() != null && error.getMessage().contains(decode(773, 785, 3960)) && JCoreManager.getDebugMode()) {
                  // Rethrow on another thread so the failure surfaces in debug mode.
                  if(Constants.coreVersionCode >= 238) {
                     // Core version 238 and up runs the rethrow on the core's future executor;
                     // older cores get a bare thread. In both cases the throw happens elsewhere,
                     // so this loop goes on to the next entry.
                     JCoreHelper.futureExecutor(ctx, new SafeRunnable(decode(785, 815, 4817)) {
                        @Override
                        public void doWork() {
                           throw new RuntimeException(error);
                        }
                     });
                  } else {
                     (new Thread(new Runnable() {
                        @Override
                        public void run() {
                           throw new RuntimeException(error);
                        }
                     })).start();
                  }
               }

               Logger.w(decode(711, 727, 8591), decode(815, 835, 7006) + error.getMessage());
            }
         }

         // Notification channels exist only from API 26. Default channels are created only on
         // those versions, and only when at least one adapter was kept.
         if(Build.VERSION.SDK_INT >= 26 && !this.platforms.isEmpty()) {
            ChannelHelper.createDefaultChannels(ctx);
         }

         Logger.d(decode(711, 727, 8591), decode(835, 859, 771) + this.platforms.size() + decode(859, 878, 5177));
         return true;
      }
   }

   /**
    * Gives getRegisterStatus a manufacturer-based value when the loaded adapters produced no bits.
    * A detected type 2 becomes 66, which is 0x40 | 2: the same bits the status loop yields for a
    * loaded type-2 adapter whose token is stored and uploaded. Other detected types are returned
    * unchanged, and 0 stays 0.
    */
   private byte getFallbackRomType(Context context) {
      byte romType = 0;

      try {
         byte detected = this.detectRomType();
         if(detected != 0) {
            if(detected == 2) {
               detected = 66;
            }

            romType = detected;
         }
      } catch (Throwable ignored) {
         ;
      }

      return romType;
   }

   /**
    * Loads the adapters under this instance's monitor, so concurrent first callers do not load
    * twice. A null context returns without changing any state. Once initialized is true, later
    * calls return immediately. Until then, every call repeats the reflective step and the load. A
    * failure in the reflective step never blocks loading.
    */
   public void ensureInit(Context ctx) {
      synchronized(this) {
         if(!this.initialized) {
            if(ctx == null) {
               return;
            }

            // Invokes an optional static initializer looked up by reflection.
            try {
               Class.forName(decode(878, 917, 7550)).getDeclaredMethod(decode(917, 928, 8033), Context.class).invoke(null, ctx);
            } catch (Throwable ignored) {
               ;
            }

            // Storing the result means an unauthorized attempt is retried on the next call,
            // including the reflective step above.
            this.initialized = this.loadPlatforms(ctx);
         }
      }
   }

   /**
    * Stores nothing itself. It packs token and romType into a new Bundle and runs a fixed action
    * through JCoreHelper.runActionWithService. A null context falls back to the application
    * context. When push is disabled, or when no context is available, nothing is sent. setToken,
    * reRegister and the token action in handleAction all route through here.
    */
   public void notifyTokenReceived(Context ctx, byte romType, String token) {
      Context ctx1 = ctx;
      if(!Constants.isEnabled()) {
         return;
      }

      if(ctx == null) {
         ctx1 = JPushConstants.mApplicationContext;
      }

      if(ctx1 == null) {
         Logger.e(decode(928, 944, 216), decode(944, 960, 5501));
         return;
      }

      Logger.ii(decode(928, 944, 216), decode(960, 978, 3399) + token);
      this.ensureInit(ctx1);
      Bundle b = new Bundle();
      b.putString(decode(978, 983, 7078), token);
      b.putByte(decode(983, 991, 6029), romType);
      JCoreHelper.runActionWithService(ctx1, decode(991, 996, 7796), decode(996, 1019, 1323), b);
   }

   /**
    * Loads the adapters if needed, then passes id unchanged to each one.
    */
   public void clearNotificationById(Context context, int id) {
      if(Constants.isEnabled()) {
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            platform.clearNotification(context, id);
         }

      }
   }

   /**
    * Sends a notification event with fixed numeric arguments, carrying mappingId and appKey under
    * fixed keys. Unlike most entry points, it neither checks Constants.isEnabled nor loads the
    * adapters. Any failure is logged as a warning.
    */
   public void reportMessage(Context context, int mappingId, String appKey) {
      try {
         Logger.dd(decode(1019, 1035, 2483), decode(1035, 1066, 5685) + mappingId + decode(1066, 1073, 13) + appKey);
         Bundle extras = new Bundle();
         extras.putInt(decode(1073, 1081, 1615), mappingId);
         extras.putString(decode(1081, 1086, 8992), appKey);
         NotificationHelper.sendNotificationEvent(context, 10000, 0, "", extras);
      } catch (Throwable error) {
         Logger.ww(decode(1019, 1035, 2483), decode(1086, 1113, 5504) + error.getMessage());
      }

   }

   /**
    * Registers every loaded adapter using extras. It requires the push switch on and
    * JCoreHelper.isAuth. It also stops, logging only, when CachePrefs.warnIfUnregistered returns
    * true. A config object found in extras is flattened into per-field strings in the same Bundle,
    * so adapters can read credentials as plain extras. The Bundle is then kept as pendingBundle
    * for reRegister.
    */
   public void registerWithBundle(Context context, Bundle extras) {
      if(Constants.isEnabled()) {
         if(!JCoreHelper.isAuth(context)) {
            Logger.e(decode(1113, 1129, 4711), decode(1129, 1169, 4201));
         } else {
            ensureInit(context);
            if(!CachePrefs.warnIfUnregistered(context.getApplicationContext())) {
               try {
                  if(extras != null) {
                     PushPlatformConfig platformConfig = null;
                     // Two config types are accepted: a PushPlatformConfig is used as is, and a
                     // JPushConfig is converted through the PushPlatformConfig constructor. Any
                     // other value leaves extras as given.
                     Serializable config = extras.getSerializable(decode(1169, 1175, 8844));
                     if(config instanceof PushPlatformConfig) {
                        platformConfig = (PushPlatformConfig)config;
                     } else if(config instanceof JPushConfig) {
                        platformConfig = new PushPlatformConfig((JPushConfig)config);
                     }

                     if(platformConfig != null) {
                        // Each getter's value is copied even when it is null, which puts a null
                        // entry under that key.
                        extras.putString(decode(1175, 1186, 6021), platformConfig.getMzAppId());
                        extras.putString(decode(1186, 1198, 6747), platformConfig.getMzAppKey());
                        extras.putString(decode(1198, 1209, 149), platformConfig.getOppoAppKey());
                        extras.putString(decode(1209, 1219, 6350), platformConfig.getOppoAppId());
                        extras.putString(decode(1219, 1233, 8279), platformConfig.getOppoAppSecret());
                        extras.putString(decode(1233, 1245, 4081), platformConfig.getXmAppId());
                        extras.putString(decode(1245, 1258, 2228), platformConfig.getXmAppKey());
                        extras.putString(decode(1258, 1269, 4575), platformConfig.getRomType5AppKey());
                        extras.putString(decode(1269, 1279, 6507), platformConfig.getRomType5AppId());
                        extras.putString(decode(1279, 1287, 7477), platformConfig.getRomType2AppId());
                        extras.putString(decode(1287, 1298, 2503), platformConfig.getRomType7AppId());
                     }
                  }

                  // Stored even when extras is null, so a later reRegister then passes null to
                  // adapters. It is not stored if reading the config threw first.
                  this.pendingBundle = extras;
               } catch (Throwable ignored) {
                  ;
               }

               Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

               while(it.hasNext()) {
                  JThirdPlatFormInterface platform = it.next();

                  // Each adapter is handled in its own try, so one failure is logged and the
                  // remaining adapters still run.
                  try {
                     // Adapters are registered only in the process whose name equals the package
                     // name, which is the app's default process. Other processes skip registration
                     // but still reach the broadcast step.
                     if(TextUtils.equals(PushUtils.getProcessName(context), context.getPackageName())) {
                        platform.register(context, extras);
                     }

                     // Register type 2 is saved by fetchRegistration's callback when no cached app
                     // key existed. In that case this broadcast is sent once per adapter.
                     if(CachePrefs.getRegisterType(context) == 2) {
                        this.sendActionBroadcast(context, platform, decode(1298, 1335, 2942));
                     }
                  } catch (Throwable error) {
                     Logger.ww(decode(1113, 1129, 4711), decode(1335, 1362, 4125), error);
                  }
               }
            } else {
               Logger.d(decode(1113, 1129, 4711), decode(1362, 1376, 5733));
            }
         }

      }
   }

   /**
    * Obtains third-party credentials for jAppKey. Cached values are keyed by PushUtils.md5String
    * of jAppKey. When a cached app key exists, register type 1 is recorded and initThirdPlatform
    * runs at once with the cached values. HostFetcher is then always queried, and its callback
    * rewrites the cache.
    */
   public void fetchRegistration(final Context context, final String jAppKey) {
      final String hashKey = PushUtils.md5String(jAppKey);
      final String lastAppKey = CachePrefs.getJAppKey(context, hashKey);
      if(!TextUtils.isEmpty(lastAppKey)) {
         CachePrefs.saveRegisterType(context, 1);
         Logger.d(decode(1376, 1392, 8495), decode(1392, 1417, 9976));
         this.initThirdPlatform(context, lastAppKey, CachePrefs.getMAppKey(context, hashKey), CachePrefs.getMAppId(context, hashKey), CachePrefs.getMAppSecret(context, hashKey));
      }

      // The callback runs later and initializes only when no cached key existed. So the first run
      // on a device initializes from the network response, and later runs initialize from the
      // cache.
      HostFetcher.fetchHosts(context, jAppKey, new HostCallback() {
         private final short[] stringTable = {6809, 6821, 6820, 6847, 6825, 6813, 6840, 6846, 6821, 6784, 6828, 6819, 6828,
               6826, 6824, 6847, 6419, 6415, 6422, 6404, 6410, 6413, 6467, 6400, 6412, 6413, 6405, 6410, 6404,
               6467, 6417, 6406, 6418, 6422, 6406, 6416, 6423, 6467, 6405, 6402, 6410, 6415, 6406, 6407, 9163,
               9207, 9206, 9197, 9211, 9167, 9194, 9196, 9207, 9170, 9214, 9201, 9214, 9208, 9210, 9197, 8637,
               8609, 8632, 8618, 8612, 8611, 8685, 8639, 8616, 8638, 8637, 8610, 8611, 8638, 8616, 8685, 8622,
               8610, 8611, 8619, 8612, 8618, 8685, 8612, 8638, 8685, 8616, 8608, 8637, 8633, 8628, 2510, 2555,
               2511, 2497, 2525, 8344, 8362, 8350, 8336, 8332, 16, 34, 20, 25, 1141, 1095, 1131, 1147, 1130, 1132,
               2436, 2435, 2454, 2437, 2435, 2519, 2437, 2450, 2448, 2462, 2436, 2435, 2450, 2437, 2519, 2436,
               2451, 2460, 2523, 2519, 2434, 2436, 2450, 2519, 2454, 2439, 2439, 2492, 2450, 2446, 2509, 2519,
               6016, 6021, 6019, 6040, 6096, 6033, 6016, 6016, 6075, 6037, 6025, 6096, 6035, 6040, 6033, 6046,
               6039, 6037, 6108, 6096, 6047, 6044, 6036, 6090, 6096, 6020, 6024, 6086, 6093, 6111, 6034, 6024,
               5508, 5525, 5510, 5511, 5533, 5530, 5523, 5588, 5508, 5528, 5505, 5523, 5533, 5530, 5588, 5527,
               5531, 5530, 5522, 5533, 5523, 5588, 5522, 5525, 5533, 5528, 5521, 5520, 5592, 5588};

         // Same scheme as the outer decode, but over this callback's own table, so the indices
         // here refer only to the array above.
         private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int i = 0; i < end - start; ++i) {
               chars[i] = (char)(stringTable[start + i] ^ key);
            }

            return new String(chars);
         }

         @Override
         public void onSuccess(Context ctx, String response) {
            // An empty or null response is only logged; the cache and register type stay as they
            // were.
            if(TextUtils.isEmpty(response)) {
               Logger.w(decode(44, 60, 9119), decode(60, 91, 8653));
            } else {
               try {
                  JSONObject json = new JSONObject(response);
                  // optString does not throw for a missing key, so a partial response still
                  // overwrites all four cached values.
                  String jAppKey = json.optString(decode(91, 96, 2468));
                  String mAppKey = json.optString(decode(96, 101, 8437));
                  String mAppId = json.optString(decode(101, 105, 125));
                  String mAppSecret = json.optString(decode(105, 111, 1048));
                  CachePrefs.saveJAppKey(ctx, hashKey, jAppKey);
                  CachePrefs.saveMAppKey(ctx, hashKey, mAppKey);
                  CachePrefs.saveMAppId(ctx, hashKey, mAppId);
                  CachePrefs.saveMAppSecret(ctx, hashKey, mAppSecret);
                  // Example: on the first call the cache is empty, so nothing initializes yet. The
                  // response carries key K, so all four values are cached, register type 2 is
                  // saved and init runs with K. On the next call, K is found in the cache, so type
                  // 1 is saved and init runs at once; the same response then only rewrites the
                  // cache.
                  if(TextUtils.isEmpty(lastAppKey)) {
                     Logger.d(decode(44, 60, 9119), decode(111, 143, 2551) + jAppKey);
                     CachePrefs.saveRegisterType(ctx, 2);
                     ThirdPushManager.dispatchThirdPlatformInit(ThirdPushManager.this, ctx, jAppKey, mAppKey, mAppId, mAppSecret);
                  } else if(!TextUtils.equals(jAppKey, lastAppKey)) {
                     Logger.ww(decode(44, 60, 9119), decode(143, 168, 6128) + lastAppKey + decode(168, 175, 6056) + jAppKey);
                  }
               } catch (Throwable error) {
                  // Malformed JSON or a failed cache write is logged. Any values saved before the
                  // failure stay saved.
                  Logger.w(decode(44, 60, 9119), decode(175, 205, 5620) + error.getMessage());
               }

            }
         }

         @Override
         public void onFailed() {
            // A failed fetch is only logged; any init already done from the cache still stands.
            Logger.w(decode(0, 16, 6861), decode(16, 44, 6499));
         }
      });
   }

   /**
    * Beyond the push switch, nothing is checked up front. The work moves onto
    * JCoreHelper.majorExecutor, so the caller returns before the action is handled. Failures while
    * scheduling and failures inside the task are caught and logged separately.
    */
   public void handleAction(final Context context, final String action, final Bundle bundle) {
      try {
         Logger.dd(decode(1417, 1433, 2413), decode(1433, 1449, 3548) + action + decode(1449, 1457, 3722) + bundle + decode(1457, 1465, 2060) + Constants.isEnabled());
         if(!Constants.isEnabled()) {
            return;
         }

         JCoreHelper.majorExecutor(context, decode(1417, 1433, 2413), new SafeRunnable(decode(1465, 1490, 2748)) {
            private final short[] stringTable = {3908, 3910, 3921, 3916, 3914, 3915, 3962, 3915, 3914, 3921, 3916, 3907,
                  3916, 3910, 3908, 3921, 3916, 3914, 3915, 3962, 3908, 3927, 3927, 3916, 3923, 3904, 3905, 8657,
                  8659, 8644, 8665, 8671, 8670, 8687, 8670, 8671, 8644, 8665, 8662, 8665, 8659, 8657, 8644, 8665,
                  8671, 8670, 8687, 8659, 8668, 8665, 8659, 8667, 8661, 8660, 6562, 6560, 6583, 6570, 6572, 6573,
                  6556, 6573, 6572, 6583, 6570, 6565, 6570, 6560, 6562, 6583, 6570, 6572, 6573, 6556, 6582, 6573,
                  6576, 6571, 6572, 6580, 9524, 9526, 9505, 9532, 9530, 9531, 9482, 9531, 9530, 9505, 9532, 9523,
                  9532, 9526, 9524, 9505, 9532, 9530, 9531, 9482, 9510, 9533, 9530, 9506, 7494, 7492, 7507, 7502,
                  7496, 7497, 7544, 7509, 7490, 7488, 7502, 7508, 7507, 7490, 7509, 7544, 7507, 7496, 7500, 7490,
                  7497, 7297, 7322, 7326, 7312, 7323, 2800, 2796, 2785, 2804, 2790, 2799, 2802, 2797, 3576, 3578,
                  3565, 3568, 3574, 3575, 3526, 3562, 3580, 3575, 3581, 3526, 3580, 3553, 3578, 3580, 3561, 3565,
                  3568, 3574, 3575, 4344, 4339, 4317, 4351, 4328, 4341, 4339, 4338, 4284, 4346, 4349, 4341, 4336,
                  4345, 4344, 4284, 4341, 4338, 4328, 4345, 4334, 4338, 4349, 4336, 4262, 1959, 1947, 1946, 1921,
                  1943, 1955, 1926, 1920, 1947, 1982, 1938, 1949, 1938, 1940, 1942, 1921};

            // Same scheme as the outer decode, but over this task's own table, so the indices
            // below refer only to that array.
            private String decode(int start, int end, int key) {
               char[] chars = new char[end - start];

               for(int i = 0; i < end - start; ++i) {
                  chars[i] = (char)(stringTable[start + i] ^ key);
               }

               return new String(chars);
            }

            @Override
            public void doWork() {
               try {
                  // A null or empty action does nothing. Three actions parse the bundle into
                  // ThirdPushInfo and dispatch it, differing only in the last argument to
                  // MessageDispatcher.dispatch: 1, 0 or 2. One action is matched and ignored. The
                  // token action relays to notifyTokenReceived, and the init action goes to
                  // sendInitAction. Any other action falls through silently.
                  if(!TextUtils.isEmpty(action)) {
                     ThirdPushManager.ThirdPushInfo info;
                     if(action.equals(decode(0, 27, 3877))) {
                        info = ThirdPushManager.parseBundleInfo(ThirdPushManager.this, bundle);
                        if(info != null) {
                           MessageDispatcher.dispatch(context, info.value, info.key, info.index, info.type, 1);
                        }
                     } else if(action.equals(decode(27, 54, 8624))) {
                        info = ThirdPushManager.parseBundleInfo(ThirdPushManager.this, bundle);
                        if(info != null) {
                           MessageDispatcher.dispatch(context, info.value, info.key, info.index, info.type, 0);
                        }
                     } else if(action.equals(decode(54, 80, 6595))) {
                        info = ThirdPushManager.parseBundleInfo(ThirdPushManager.this, bundle);
                        if(info != null) {
                           MessageDispatcher.dispatch(context, info.value, info.key, info.index, info.type, 2);
                        }
                     } else if(!action.equals(decode(80, 104, 9557))) {
                        if(action.equals(decode(104, 125, 7463))) {
                           if(bundle != null) {
                              String token = bundle.getString(decode(125, 130, 7413));
                              // A missing rom type becomes -1 here, while handleTokenBundle uses 0
                              // for the same case.
                              byte romType = bundle.getByte(decode(130, 138, 2688), (byte)-1);
                              ThirdPushManager.this.notifyTokenReceived(context, romType, token);
                           }
                        } else if(action.equals(decode(138, 159, 3481))) {
                           if(bundle != null) {
                              ThirdPushManager.dispatchInitAction(ThirdPushManager.this, context, bundle);
                           }
                        }
                     }
                  }
               } catch (Throwable error) {
                  Logger.ww(decode(184, 200, 2035), decode(159, 184, 4252) + error.getMessage());
               }

            }
         });
      } catch (Throwable error) {
         Logger.ww(decode(1417, 1433, 2413), decode(1490, 1506, 497) + error.getMessage());
      }

   }

   /**
    * Clears a system notification for messageId, but only on the first loaded adapter of rom type
    * 1. Its id is derived from messageId and that type by
    * JThirdPlatFormInterface.getNofiticationID, and 1 is returned. It returns -1 when push is
    * disabled or when no such adapter is in the list. It does not call ensureInit, so an unloaded
    * list also gives -1.
    */
   public byte clearRomNotification(Context ctx, String messageId) {
      if(!Constants.isEnabled()) {
         return -1;
      } else {
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            byte romType = platform.getRomType(ctx);
            if(romType == 1) {
               int notificationId = JThirdPlatFormInterface.getNofiticationID(messageId, romType);
               Logger.d(decode(1564, 1580, 4778), decode(1506, 1535, 8960) + messageId + decode(1535, 1546, 1811) + (int)romType + decode(1546, 1564, 5968) + notificationId);
               platform.clearNotification(ctx, notificationId);
               return romType;
            }
         }

         return -1;
      }
   }

   /**
    * Loads the adapters if needed and calls resumePush on each; stopPush is its counterpart.
    */
   public void resumePush(Context context) {
      if(Constants.isEnabled()) {
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            platform.resumePush(context);
         }

      }
   }

   /**
    * Reads rom type and token from the bundle and passes them to refreshToken, which does the
    * saving. A missing rom type reads as 0, and a missing token as null. A null bundle, or no
    * usable context, is only logged.
    */
   public void handleTokenBundle(Context context, Bundle bundle) {
      Context ctx = context;
      if(context == null) {
         ctx = JPushConstants.mApplicationContext;
      }

      if(ctx == null) {
         Logger.e(decode(1580, 1596, 90), decode(1596, 1612, 1866));
      } else if(bundle == null) {
         Logger.ww(decode(1580, 1596, 90), decode(1612, 1626, 4974));
      } else {
         byte romType = bundle.getByte(decode(1626, 1634, 7205), (byte)0).byteValue();
         String token = bundle.getString(decode(1634, 1639, 470));
         this.refreshToken(ctx, romType, token);
      }
   }

   /**
    * Loads the adapters if needed and asks each to clear all of its notifications.
    */
   public void clearAllNotifications(Context context) {
      if(Constants.isEnabled()) {
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            platform.clearAllNotification(context);
         }

      }
   }

   /**
    * Re-sends known tokens and re-registers the rest. For each adapter with a non-empty getToken,
    * that token is relayed again through notifyTokenReceived. An adapter without one is registered
    * with pendingBundle, but only while JCoreHelper.isAuth holds. The first failed check returns
    * from the method, so any later adapters are not visited.
    */
   public void reRegister(Context context, Bundle extras) {
      if(!Constants.isEnabled()) {
         Logger.dd(decode(1639, 1655, 1947), decode(1655, 1684, 5943));
      } else {
         this.ensureInit(context);
         Logger.dd(decode(1639, 1655, 1947), decode(1684, 1729, 1425) + this.platforms.size());
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            byte romType = platform.getRomType(context);
            String regId = platform.getToken(context);
            if(!TextUtils.isEmpty(regId)) {
               this.notifyTokenReceived(context, romType, regId);
               continue;
            }

            if(!JCoreHelper.isAuth(context)) {
               Logger.w(decode(1639, 1655, 1947), decode(1729, 1760, 7598));
               return;
            }

            platform.register(context, this.pendingBundle);
         }

      }
   }

   /**
    * Accepts a token from outside the adapters. An empty or null token clears every stored
    * registration and forgets lastToken. Otherwise the rom type is guessed from the manufacturer.
    * With a match, the token is relayed and kept in lastToken. With no match (0), the token is
    * dropped and lastToken keeps its old value.
    */
   public void setToken(Context context, String token) {
      Logger.d(decode(1785, 1801, 7903), decode(1760, 1785, 5468) + token);
      if(TextUtils.isEmpty(token)) {
         this.clearRegistrations(context);
         this.lastToken = null;
      } else {
         byte romType = this.detectRomType();
         Logger.d(decode(1785, 1801, 7903), decode(1801, 1835, 4529) + (int)romType);
         if(romType != 0) {
            this.notifyTokenReceived(context, romType, token);
            this.lastToken = token;
            Logger.d(decode(1785, 1801, 7903), decode(1835, 1882, 5030) + this.lastToken);
         }

      }
   }

   /**
    * Loads the adapters if needed and calls stopPush on each.
    */
   public void stopPush(Context context) {
      if(Constants.isEnabled()) {
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            platform.stopPush(context);
         }

      }
   }

   /**
    * Summarizes the loaded adapters as one byte. Each adapter's rom type is ORed into the low
    * bits, then flag bits are added. For example, type-8 and type-1 adapters, where type 8 has an
    * uploaded token and type 1 has none, give 1|8|0x20|0x80 = 169, which reads as -87 as a signed
    * byte. When the result is 0, as with no adapters loaded, getFallbackRomType supplies a
    * manufacturer-based value.
    */
   public byte getRegisterStatus(Context context) {
      if(!Constants.isEnabled()) {
         return 0;
      } else {
         byte status = 0;
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         // Bits: 0x20 = rom type 8 token uploaded, 0x40 = rom type 2 present, 0x80 = a token missing or not uploaded.
         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            byte romType = platform.getRomType(context);
            status = (byte)(status | romType);
            String regId = Sp.get(context, Key.ThirdPush_RegID(romType));
            boolean isUploaded = Sp.get(context, Key.ThirdPush_RegUpload(romType)).booleanValue();
            // Type-8 adapters never set 0x80; their state shows only through 0x20.
            if(platform.getRomType(context) == 8) {
               status = (byte)(status | 8);
               if(isUploaded && !TextUtils.isEmpty(regId)) {
                  status = (byte)(status | 32);
               }
            } else {
               if(platform.getRomType(context) == 2) {
                  status = (byte)(status | 64);
               }

               // For every other type, a missing token or a false upload flag sets 0x80, so a
               // single incomplete adapter marks the whole status.
               if(!isUploaded || TextUtils.isEmpty(regId)) {
                  status = (byte)(status | 128);
               }
            }
         }

         Logger.d(decode(1901, 1917, 7834), decode(1882, 1901, 3427) + (int)status);
         if(status == 0) {
            status = this.getFallbackRomType(context);
            Logger.d(decode(1901, 1917, 7834), decode(1917, 1950, 3880) + (int)status);
         }

         return status;
      }
   }

   /**
    * ORs the rom types of the loaded adapters, skipping types 8 and 6, so adapters of types 1 and
    * 8 yield 1. If nothing remains, the manufacturer guess from detectRomType is used, which may
    * also be 0. initThirdPlatform switches on this value.
    */
   public int getRomTypeCode(Context context) {
      if(!Constants.isEnabled()) {
         return 0;
      } else {
         byte romTypeCode = 0;
         this.ensureInit(context);
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            byte romType = platform.getRomType(context);
            if(romType != 8 && romType != 6) {
               romTypeCode = (byte)(romTypeCode | romType);
            }
         }

         Logger.d(decode(1980, 1996, 7832), decode(1950, 1980, 9338) + (int)romTypeCode);
         if(romTypeCode == 0) {
            romTypeCode = this.detectRomType();
            Logger.d(decode(1980, 1996, 7832), decode(1996, 2029, 6138) + (int)romTypeCode);
         }

         return romTypeCode;
      }
   }

   /**
    * Returns the stored token of the first loaded adapter whose type is not 8, even when that
    * token is null. It falls back to lastToken only when every loaded adapter is type 8 or none is
    * loaded. It does not load adapters itself.
    */
   public String getRegId(Context context) {
      if(!Constants.isEnabled()) {
         return null;
      } else {
         Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

         while(it.hasNext()) {
            JThirdPlatFormInterface platform = it.next();
            if(platform.getRomType(context) != 8) {
               return Sp.get(context, Key.ThirdPush_RegID(platform.getRomType(context)));
            }
         }

         return this.lastToken;
      }
   }

   /**
    * Clears stored tokens. With adapters loaded, each type goes through saveRegistration with a
    * null token and clearAppFlag true. With none loaded, the flags and tokens of every type in
    * romTypeByClass are reset directly. saveRegistration is still called once for the
    * manufacturer-guessed type, which can be 0. Any Throwable is swallowed.
    */
   public void clearRegistrations(Context context) {
      try {
         if(this.platforms != null && !this.platforms.isEmpty()) {
            Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

            while(it.hasNext()) {
               JThirdPlatFormInterface platform = it.next();
               this.saveRegistration(context, platform.getRomType(context), null, true);
            }
         } else {
            if(romTypeByClass != null) {
               Iterator<Byte> it = romTypeByClass.values().iterator();

               while(it.hasNext()) {
                  Byte byteType = it.next();
                  Sp.set(context, Key.ThirdPush_RegUpload(byteType.byteValue()).set(Boolean.FALSE));
                  Sp.set(context, Key.ThirdPush_RegID(byteType.byteValue()).set(null));
               }
            }

            this.saveRegistration(context, this.detectRomType(), null, true);
         }
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * After loading the adapters, it sends one broadcast of a fixed action with rom type -1, not
    * one per adapter. It then replays lastToken through setToken so the remembered token is
    * relayed again. A null context falls back to the application context.
    */
   public void startPush(Context context) {
      Context ctx = context;
      if(Constants.isEnabled()) {
         if(context == null) {
            ctx = JPushConstants.mApplicationContext;
         }

         if(ctx == null) {
            Logger.e(decode(2029, 2045, 3943), decode(2045, 2061, 1159));
         } else {
            this.ensureInit(ctx);
            Logger.ii(decode(2029, 2045, 3943), decode(2061, 2082, 4740));
            this.sendActionBroadcast(ctx, null, decode(2082, 2119, 225));
            if(!TextUtils.isEmpty(this.lastToken)) {
               this.setToken(ctx, this.lastToken);
            }

         }
      }
   }

   /**
    * Sends one broadcast per loaded adapter, each carrying that adapter's rom type. Unlike most
    * methods here, it runs even when the push switch is off.
    */
   public void notifyPlatforms(Context context) {
      Logger.dd(decode(2119, 2135, 6749), decode(2135, 2159, 793));
      this.ensureInit(context);
      Iterator<JThirdPlatFormInterface> it = this.platforms.iterator();

      while(it.hasNext()) {
         JThirdPlatFormInterface platform = it.next();
         this.sendActionBroadcast(context, platform, decode(2159, 2196, 4515));
      }

   }

   // Decodes an XOR-obfuscated slice of the string table.
   private static String decode(int start, int end, int key) {
      // The output length is end - start. Each char is the table entry XORed with key, with the
      // int result narrowed to 16 bits by the char cast. An index outside the table throws
      // ArrayIndexOutOfBoundsException, and end below start throws NegativeArraySizeException.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(stringTable[start + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * Public static bridge to the private parsePushInfo, called from the executor task in
    * handleAction.
    */
   public static ThirdPushManager.ThirdPushInfo parseBundleInfo(ThirdPushManager manager, Bundle bundle) {
      return manager.parsePushInfo(bundle);
   }

   /**
    * Public static bridge to the private sendInitAction, called from handleAction's task for the
    * init action.
    */
   public static void dispatchInitAction(ThirdPushManager manager, Context context, Bundle bundle) {
      manager.sendInitAction(context, bundle);
   }

   /**
    * Public static bridge to the private initThirdPlatform, called from fetchRegistration's
    * callback.
    */
   public static void dispatchThirdPlatformInit(ThirdPushManager manager, Context context, String jAppKey, String mAppKey, String mAppId, String mAppSecret) {
      manager.initThirdPlatform(context, jAppKey, mAppKey, mAppId, mAppSecret);
   }

   /**
    * Carries one message's fields from parsePushInfo to MessageDispatcher.dispatch, which receives
    * them in the order value, key, index, type. As an inner class, each instance is tied to the
    * ThirdPushManager that created it.
    */
   public class ThirdPushInfo {
      /**
       * Table for this class's own decode, used only by toString.
       */
      private final short[] stringTable = {30013, 29953, 29952, 29979, 29965, 29988, 29964, 29978, 29978, 29960, 29966, 29964,
            29970, 29956, 29978, 29966, 29952, 29965, 30036, 30030, 20178, 20190, 20112, 20113, 20106, 20119, 20151,
            20122, 20163, 22914, 22926, 22989, 22977, 22976, 23002, 22987, 22976, 23002, 22931, 22921, 21037, 21025,
            21105, 21101, 21088, 21109, 21095, 21102, 21107, 21100, 21052};
      public String key;
      public int index;
      public String value;
      public byte type;

      private String decode(int start, int end, int xorKey) {
         char[] chars = new char[end - start];

         for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(stringTable[start + i] ^ xorKey);
         }

         return new String(chars);
      }

      @Override
      public String toString() {
         // Interleaves decoded labels with the four fields. It puts a quote after key and after
         // value, prints type as an int rather than a char, and ends with a closing brace.
         return decode(0, 20, 30057) + this.key + '\'' + decode(20, 29, 20222) + this.index + decode(29, 40, 22958) + this.value + '\'' + decode(40, 51, 20993) + (int)this.type + '}';
      }
   }
}
