/*
 * Provides static helpers for Android intents and bundles, package and component lookup,
 * permissions, network and storage state, WebView settings, version comparison and hex digests.
 * Keys, actions, log tags and messages come from decode, which XORs a slice of the shared
 * encodedStrings table with a per-call key. That table must therefore be initialized before any
 * static field or block that calls decode. Process name, app label, ROM version and manufacturer
 * are cached in static fields once a non-empty value is found. checkContentType fills
 * pendingContentTypes, which takePendingContentType later drains one URL at a time, and
 * checkPushSetup combines isComponentDeclared, isActionResolvable and checkActivityConfig to
 * validate the app's manifest setup.
 */
package cn.jpush.android.timeformat;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushUtils {
    /**
     * Cache for getProcessName. It stays null until a lookup succeeds, so a failed or empty lookup
     * is retried on the next call.
     */
    private static String processName;
    /**
     * Character table for decode. Each string is a contiguous slice whose entries are XORed with a
     * per-call key. Static initializers run in textual order, so this array must stay declared
     * above notificationPermission and the static block, both of which call decode during class
     * initialization.
     */
    private static short[] encodedStrings = {8085, 8081, 8093, 8091, 8089, 8147, 8076, 8082, 8091, 1320, 1324, 1312, 1318, 1316,
            1390, 1323, 1329, 1318, 1949, 1945, 1941, 1939, 1937, 2011, 1950, 1924, 1937, 1939, 5241, 5238, 5244, 5226,
            5239, 5233, 5244, 5174, 5224, 5245, 5226, 5237, 5233, 5227, 5227, 5233, 5239, 5238, 5174, 5192, 5207, 5195,
            5196, 5191, 5206, 5207, 5196, 5201, 5214, 5201, 5211, 5209, 5196, 5201, 5207, 5206, 5195, 2760, 2749, 2764,
            2766, 8932, 8931, 8953, 8936, 8931, 8953, 8914, 8940, 8942, 8953, 8932, 8930, 8931, 9697, 9702, 9724, 9709,
            9702, 9724, 9687, 9708, 9705, 9724, 9705, 8388, 8387, 8409, 8392, 8387, 8409, 8434, 8398, 8396, 8409, 8392,
            8394, 8386, 8415, 8388, 8392, 8414, 6575, 6568, 6578, 6563, 6568, 6578, 6553, 6565, 6569, 6571, 6582, 6569,
            6568, 6563, 6568, 6578, 9989, 9986, 10008, 9993, 9986, 10008, 10035, 9994, 9984, 9997, 9995, 10015, 4327,
            4320, 4346, 4331, 4320, 4346, 4305, 4350, 4335, 4333, 4325, 4335, 4329, 4331, 8411, 8412, 8390, 8407, 8412,
            8390, 8429, 8390, 8395, 8386, 8407, 2533, 2538, 2528, 2550, 2539, 2541, 2528, 2474, 2541, 2538, 2544, 2529,
            2538, 2544, 2474, 2535, 2533, 2544, 2529, 2531, 2539, 2550, 2557, 2474, 2502, 2518, 2507, 2515, 2519, 2501,
            2502, 2504, 2497, 2070, 2105, 2099, 2085, 2104, 2110, 2099, 2050, 2083, 2110, 2107, 5003, 4994, 5008, 5024,
            5004, 5006, 5011, 5004, 5005, 4998, 5005, 5015, 5059, 4998, 5009, 5009, 5004, 5009, 5081, 9860, 9894, 9905,
            9900, 9898, 9899, 9957, 9960, 9957, 9901, 9892, 9910, 9862, 9898, 9896, 9909, 9898, 9899, 9888, 9899, 9905,
            9961, 9957, 9900, 9899, 9907, 9892, 9897, 9900, 9889, 9888, 9957, 9909, 9892, 9911, 9892, 9896, 9961, 9957,
            9894, 9898, 9899, 9905, 9888, 9917, 9905, 9983, 3701, 3625, 3640, 3642, 3634, 3640, 3646, 3644, 3607, 3640,
            3636, 3644, 3683, 4514, 4589, 4578, 4605, 4532, 5220, 5219, 5241, 5224, 5219, 5241, 5202, 5228, 5230, 5241,
            5220, 5218, 5219, 3251, 3252, 3246, 3263, 3252, 3246, 3205, 3262, 3259, 3246, 3259, 2653, 2650, 2624, 2641,
            2650, 2624, 2667, 2647, 2645, 2624, 2641, 2643, 2651, 2630, 2653, 2641, 2631, 9321, 9326, 9332, 9317, 9326,
            9332, 9311, 9315, 9327, 9325, 9328, 9327, 9326, 9317, 9326, 9332, 1205, 1202, 1192, 1209, 1202, 1192, 1155,
            1210, 1200, 1213, 1211, 1199, 7435, 7436, 7446, 7431, 7436, 7446, 7485, 7442, 7427, 7425, 7433, 7427, 7429,
            7431, 5177, 5182, 5156, 5173, 5182, 5156, 5135, 5156, 5161, 5152, 5173, 9036, 9025, 8961, 9029, 9055, 9050,
            9052, 9031, 8961, 9038, 9025, 9035, 9053, 9024, 9030, 9035, 8961, 9030, 9025, 9051, 9034, 9025, 9051, 8961,
            9057, 9056, 9083, 9062, 9065, 9062, 9068, 9070, 9083, 9062, 9056, 9057, 9072, 9085, 9066, 9068, 9066, 9062,
            9081, 9066, 9067, 2401, 2412, 2348, 2408, 2418, 2423, 2417, 2410, 2348, 2403, 2412, 2406, 2416, 2413, 2411,
            2406, 2348, 2411, 2412, 2422, 2407, 2412, 2422, 2348, 2380, 2381, 2390, 2379, 2372, 2379, 2369, 2371, 2390,
            2379, 2381, 2380, 2397, 2381, 2386, 2375, 2380, 2375, 2374, 8297, 8262, 8268, 8282, 8263, 8257, 8268, 8317,
            8284, 8257, 8260, 4998, 5008, 5019, 5009, 5047, 4999, 5018, 5012, 5009, 5014, 5012, 4998, 4993, 5077, 5011,
            5012, 5020, 5017, 5008, 5009, 5077, 5012, 5010, 5012, 5020, 5019, 5071, 9842, 9854, 9791, 9789, 9770, 9783,
            9777, 9776, 9828, 1794, 1812, 1823, 1813, 1843, 1795, 1822, 1808, 1813, 1810, 1808, 1794, 1797, 1873, 1815,
            1808, 1816, 1821, 1812, 1813, 1873, 1808, 1814, 1808, 1816, 1823, 1867, 1873, 1795, 1812, 1810, 1812, 1816,
            1799, 1812, 1795, 1873, 1823, 1822, 1797, 1873, 1815, 1822, 1796, 1823, 1813, 1885, 1873, 1808, 1810, 1797,
            1816, 1822, 1823, 1867, 8531, 8572, 8566, 8544, 8573, 8571, 8566, 8519, 8550, 8571, 8574, 3918, 3905, 3920,
            3846, 4771, 4799, 4797, 4789, 4772, 4792, 4793, 4798, 4791, 4848, 4793, 4771, 4848, 4775, 4770, 4799, 4798,
            4791, 4842, 7235, 7253, 7249, 7234, 7251, 7256, 7282, 7263, 7240, 7290, 7249, 7238, 7249, 7282, 7234, 7257,
            7252, 7255, 7253, 7279, 3293, 3295, 3295, 3289, 3279, 3279, 3285, 3294, 3285, 3280, 3285, 3272, 3269, 4628,
            4630, 4630, 4624, 4614, 4614, 4636, 4631, 4636, 4633, 4636, 4609, 4620, 4641, 4615, 4628, 4611, 4624, 4615,
            4614, 4628, 4633, 1887, 1872, 1857, 1898, 1884, 1882, 1868, 1867, 1884, 1817, 1887, 1880, 1872, 1877, 1884,
            1885, 1813, 1817, 1884, 1867, 1867, 1878, 1867, 1795, 8208, 8255, 8245, 8227, 8254, 8248, 8245, 8196, 8229,
            8248, 8253, 3713, 3712, 3715, 3714, 3717, 3716, 3719, 3718, 3721, 3720, 3824, 3827, 3826, 3829, 3828, 3831,
            6650, 6613, 6623, 6601, 6612, 6610, 6623, 6638, 6607, 6610, 6615, 3585, 3587, 3609, 3586, 3608, 3593, 3592,
            7068, 7046, 7078, 7057, 7062, 7060, 7047, 7057, 7088, 7053, 7068, 7046, 7041, 7125, 7056, 7053, 7062, 7056,
            7045, 7041, 7068, 7066, 7067, 7119, 7125, 461, 474, 477, 511, 492, 506, 446, 503, 493, 446, 496, 497, 490,
            446, 499, 497, 491, 496, 490, 507, 506, 2109, 2097, 2096, 2096, 2107, 2109, 2090, 2103, 2088, 2103, 2090,
            2087, 860, 853, 839, 885, 855, 832, 861, 834, 861, 832, 845, 870, 849, 839, 859, 856, 834, 849, 839, 788,
            849, 838, 838, 859, 838, 782, 7562, 7589, 7599, 7609, 7588, 7586, 7599, 7582, 7615, 7586, 7591, 2631, 2664,
            2658, 2676, 2665, 2671, 2658, 2643, 2674, 2671, 2666, 9347, 9362, 9362, 9357, 9362, 9361, 1897, 1903, 1913,
            1852, 3563, 3491, 3498, 3503, 3563, 3496, 3518, 3513, 3513, 3502, 3493, 3519, 3563, 3515, 3502, 3513, 3494,
            3490, 3512, 3512, 3490, 3492, 3493, 3559, 3493, 3492, 3563, 3493, 3502, 3502, 3503, 3563, 3519, 3492, 3563,
            3513, 3502, 3514, 3518, 3502, 3512, 3519, 2234, 2292, 2303, 2303, 2302, 2234, 2286, 2293, 2234, 2280, 2303,
            2283, 2287, 2303, 2281, 2286, 2234, 2282, 2303, 2280, 2295, 2291, 2281, 2281, 2291, 2293, 2292, 7321, 7314,
            7327, 7321, 7313, 7338, 7327, 7304, 7319, 7315, 7305, 7305, 7315, 7317, 7316, 7386, 7327, 7304, 7304, 7317,
            7304, 7360, 3318, 3238, 3304, 3305, 3314, 3260, 8275, 8316, 8310, 8288, 8317, 8315, 8310, 8263, 8294, 8315,
            8318, 4501, 4538, 4528, 4518, 4539, 4541, 4528, 4481, 4512, 4541, 4536, 9477, 9497, 9497, 9501, 9514, 9480,
            9497, 9508, 9486, 9474, 9475, 9519, 9492, 9497, 9480, 9502, 9549, 9486, 9474, 9475, 9497, 9480, 9475, 9497,
            9529, 9492, 9501, 9480, 9559, 6077, 6076, 6078, 6059, 6130, 6049, 6055, 6050, 6050, 6077, 6048, 6054, 6130,
            6049, 6055, 6068, 6068, 6075, 6058, 6130, 6072, 6050, 6069, 6141, 6072, 6050, 6071, 6069, 6141, 6050, 6076,
            6069, 6131, 6131, 6130, 6065, 6055, 6048, 6048, 6071, 6076, 6054, 6130, 6054, 6059, 6050, 6071, 6127, 2463,
            8187, 6879, 6850, 6862, 6856, 6875, 2389, 2386, 2375, 2388, 2386, 2411, 2375, 2383, 2376, 2407, 2373, 2386,
            2383, 2384, 2383, 2386, 2399, 2310, 2371, 2388, 2388, 2377, 2388, 2332, 184, 151, 157, 139, 150, 144, 157,
            172, 141, 144, 149, 8812, 8816, 8818, 8826, 8811, 8823, 8822, 8817, 8824, 8767, 8822, 8812, 8767, 8808,
            8813, 8816, 8817, 8824, 8741, 8713, 8742, 8748, 8762, 8743, 8737, 8748, 8733, 8764, 8737, 8740, 3465, 3494,
            3500, 3514, 3495, 3489, 3500, 3485, 3516, 3489, 3492, 7721, 7734, 7721, 7728, 7689, 7738, 7725, 7724, 7734,
            7728, 7729, 7781, 163, 188, 163, 186, 6307, 6288, 6283, 6289, 6282, 6288, 6278, 6285, 6570, 6583, 6646,
            6577, 6569, 6583, 6583, 6646, 6583, 6571, 6646, 6586, 6573, 6577, 6580, 6588, 6646, 6588, 6577, 6571, 6568,
            6580, 6585, 6561, 6646, 6577, 6588, 1270, 1262, 1264, 1264, 1234, 1264, 1265, 1260, 1259, 1274, 1261, 1226,
            1238, 1189, 6665, 6694, 6700, 6714, 6695, 6689, 6700, 6685, 6716, 6689, 6692, 9124, 9122, 9129, 9200, 9140,
            9194, 7959, 7960, 7954, 7940, 7961, 7967, 7954, 8024, 7967, 7960, 7938, 7955, 7960, 7938, 8024, 7959, 7957,
            7938, 7967, 7961, 7960, 8024, 7968, 7999, 7987, 7969, 3405, 3355, 3328, 3339, 3350, 3341, 3339, 3358, 3354,
            3339, 3338, 3406, 3395, 3406, 3337, 3339, 3354, 3373, 3355, 3356, 3390, 3356, 3329, 3341, 3339, 3357, 3357,
            3360, 3343, 3331, 3339, 3406, 3336, 3343, 3335, 3330, 3339, 3338, 3412, 9234, 9277, 9271, 9249, 9276, 9274,
            9271, 9222, 9255, 9274, 9279, 6839, 6838, 6820, 6863, 6874, 4154, 4159, 4108, 4112, 4112, 4116, 4120, 4108,
            4112, 4112, 4116, 4119, 4153, 4175, 4190, 4171, 4171, 4170, 4174, 3802, 3837, 3813, 3826, 3839, 3834, 3831,
            3763, 3814, 3809, 3839, 3763, 3774, 3763, 7642, 7669, 7679, 7657, 7668, 7666, 7679, 7630, 7663, 7666, 7671,
            7796, 7785, 7720, 7792, 7791, 7792, 7785, 7720, 7785, 7797, 7720, 7780, 7795, 7791, 7786, 7778, 7720, 7778,
            7791, 7797, 7798, 7786, 7783, 7807, 7720, 7791, 7778, 5076, 5115, 5105, 5095, 5114, 5116, 5105, 5056, 5089,
            5116, 5113, 538, 524, 541, 557, 520, 541, 520, 557, 512, 539, 524, 522, 541, 518, 539, 528, 570, 540, 527,
            527, 512, 529, 585, 596, 6655, 6640, 6625, 6606, 6652, 6651, 6607, 6640, 6652, 6638, 6601, 6635, 6646, 6650,
            6652, 6634, 6634, 6585, 6652, 6563, 4880, 4889, 4875, 4921, 4891, 4876, 4881, 4878, 4881, 4876, 4865, 4913,
            4886, 4876, 4893, 4886, 4876, 4926, 4881, 4884, 4876, 4893, 4874, 4952, 4893, 4874, 4874, 4887, 4874, 4930,
            6109, 6130, 6136, 6126, 6131, 6133, 6136, 6089, 6120, 6133, 6128, 118, 7240, 7271, 7277, 7291, 7270, 7264,
            7277, 7260, 7293, 7264, 7269, 1020, 990, 977, 920, 971, 927, 984, 986, 971, 927, 979, 990, 970, 977, 988,
            983, 927, 982, 977, 971, 986, 977, 971, 927, 985, 976, 973, 927, 971, 983, 982, 972, 927, 975, 990, 988,
            980, 990, 984, 986, 926, 4342, 4298, 4295, 4226, 4306, 4291, 4289, 4297, 4291, 4293, 4295, 4226, 4309, 4299,
            4310, 4298, 4226, 4310, 4298, 4295, 4226, 4293, 4299, 4308, 4295, 4300, 4226, 4300, 4291, 4303, 4295, 4226,
            4289, 4291, 4300, 4300, 4301, 4310, 4226, 4288, 4295, 4226, 4292, 4301, 4311, 4300, 4294, 4227, 3669, 3671,
            3654, 3710, 3667, 3655, 3676, 3665, 3674, 3707, 3676, 3654, 3671, 3676, 3654, 3602, 3671, 3648, 3648, 3677,
            3648, 3592, 125, 82, 88, 78, 83, 85, 88, 105, 72, 85, 80, 866, 877, 871, 881, 876, 874, 871, 813, 876, 880,
            813, 848, 890, 880, 887, 870, 878, 851, 881, 876, 883, 870, 881, 887, 874, 870, 880, 754, 752, 737, 174,
            172, 189, 233, 8069, 8147, 8128, 8151, 8150, 8140, 8138, 8139, 8069, 8140, 8150, 8095, 7680, 7751, 7749,
            7764, 7680, 2463, 2458, 2439, 2438, 2447, 2504, 2445, 2458, 2458, 2439, 2458, 2514, 5657, 5686, 5692, 5674,
            5687, 5681, 5692, 5645, 5676, 5681, 5684, 6210, 6208, 6231, 6218, 6220, 6221, 6169, 6208, 6219, 6214, 6208,
            6216, 6261, 6210, 6223, 6218, 6215, 6254, 6210, 6221, 6218, 6213, 6214, 6224, 6231, 1453, 1410, 1416, 1438,
            1411, 1413, 1416, 1441, 1421, 1410, 1413, 1418, 1417, 1439, 1432, 1474, 1428, 1409, 1408, 1484, 1409, 1413,
            1439, 1439, 1413, 1410, 1419, 1484, 1438, 1417, 1437, 1433, 1413, 1438, 1417, 1416, 1484, 1421, 1423, 1432,
            1413, 1434, 1413, 1432, 1429, 1494, 1484, 956, 906, 912, 965, 914, 908, 905, 905, 965, 912, 907, 900, 903,
            905, 896, 965, 913, 906, 965, 912, 918, 896, 965, 919, 908, 902, 909, 965, 917, 912, 918, 909, 965, 913,
            924, 917, 896, 971, 2565, 2602, 2592, 2614, 2603, 2605, 2592, 2569, 2597, 2602, 2605, 2594, 2593, 2615,
            2608, 2666, 2620, 2601, 2600, 2660, 2601, 2605, 2615, 2615, 2605, 2602, 2595, 2660, 2597, 2599, 2608, 2605,
            2610, 2605, 2608, 2621, 2686, 2660, 2343, 2321, 2315, 2398, 2313, 2327, 2322, 2322, 2398, 2315, 2320, 2335,
            2332, 2322, 2331, 2398, 2314, 2321, 2398, 2315, 2317, 2331, 2398, 2318, 2321, 2318, 2387, 2313, 2327, 2320,
            2330, 2321, 2313, 2398, 2316, 2327, 2333, 2326, 2398, 2318, 2315, 2317, 2326, 2398, 2314, 2311, 2318, 2331,
            2384, 243, 254, 190, 250, 224, 229, 227, 248, 190, 241, 254, 244, 226, 255, 249, 244, 190, 229, 249, 190,
            192, 229, 227, 248, 209, 243, 228, 249, 230, 249, 228, 233, 1455, 1408, 1418, 1436, 1409, 1415, 1418, 1443,
            1423, 1408, 1415, 1416, 1419, 1437, 1434, 1472, 1430, 1411, 1410, 1486, 1411, 1415, 1437, 1437, 1415, 1408,
            1417, 1486, 1436, 1419, 1439, 1435, 1415, 1436, 1419, 1418, 1486, 1415, 1408, 1434, 1419, 1408, 1434, 1486,
            1416, 1415, 1410, 1434, 1419, 1436, 1486, 1416, 1409, 1436, 1486, 1470, 1435, 1437, 1414, 1455, 1421, 1434,
            1415, 1432, 1415, 1434, 1431, 1492, 1486, 1421, 1408, 1472, 1412, 1438, 1435, 1437, 1414, 1472, 1423, 1408,
            1418, 1436, 1409, 1415, 1418, 1472, 1435, 1415, 1472, 1470, 1435, 1437, 1414, 1455, 1421, 1434, 1415, 1432,
            1415, 1434, 1431, 7543, 7512, 7506, 7492, 7513, 7519, 7506, 7547, 7511, 7512, 7519, 7504, 7507, 7493, 7490,
            7448, 7502, 7515, 7514, 7446, 7515, 7519, 7493, 7493, 7519, 7512, 7505, 7446, 7492, 7507, 7495, 7491, 7519,
            7492, 7507, 7506, 7446, 7492, 7507, 7509, 7507, 7519, 7488, 7507, 7492, 7436, 7446, 7494, 7514, 7507, 7511,
            7493, 7507, 7446, 7509, 7491, 7493, 7490, 7513, 7515, 7446, 7492, 7507, 7509, 7507, 7519, 7488, 7507, 7492,
            7446, 7507, 7502, 7490, 7507, 7512, 7506, 7493, 7446, 7548, 7526, 7491, 7493, 7518, 7547, 7507, 7493, 7493,
            7511, 7505, 7507, 7524, 7507, 7509, 7507, 7519, 7488, 7507, 7492, 7448, 7446, 7545, 7490, 7518, 7507, 7492,
            7489, 7519, 7493, 7507, 7446, 7512, 7513, 7446, 7493, 7507, 7492, 7488, 7519, 7509, 7507, 6739, 6780, 6774,
            6752, 6781, 6779, 6774, 6727, 6758, 6779, 6782, 21, 58, 48, 38, 59, 61, 48, 25, 53, 58, 61, 50, 49, 39, 32,
            122, 44, 57, 56, 116, 57, 61, 39, 39, 61, 58, 51, 116, 38, 49, 37, 33, 61, 38, 49, 48, 116, 53, 55, 32, 61,
            34, 61, 32, 45, 110, 116, 1309, 1297, 1406, 1349, 1369, 1364, 1347, 1350, 1368, 1346, 1364, 1297, 1375,
            1374, 1297, 1346, 1364, 1347, 1351, 1368, 1362, 1364, 6275, 6297, 6332, 6330, 6305, 6377, 6314, 6332, 6331,
            6331, 6316, 6311, 6333, 6377, 6335, 6316, 6331, 6330, 6304, 6310, 6311, 6377, 6304, 6330, 6377, -9663, 9504,
            9528, 9534, 9529, 9581, 9528, 9534, 9512, 9581, 9479, 9486, 9506, 9535, 9512, 9581, 9598, 9598, 9595, 9581,
            9506, 9535, 9581, 9509, 9508, 9514, 9509, 9512, 9535, 9571, 676, 702, 667, 669, 646, 698, 646, 651, 643,
            651, 742, 737, 748, 761, 752, 2546, 2550, 2519, 2508, 2513, 2526, 2497, 2553, 2523, 2508, 2513, 2510, 2513,
            2508, 2497, 2456, 2508, 2512, 2525, 2517, 2525, 2456, 2517, 2509, 2507, 2508, 2456, 2509, 2507, 2525, 2456,
            2521, 2518, 2524, 2506, 2519, 2513, 2524, 2434, 2508, 2512, 2525, 2517, 2525, 2437, 2532, 2458, 2552, 2507,
            2508, 2497, 2516, 2525, 2455, 2546, 2536, 2509, 2507, 2512, 2540, 2512, 2525, 2517, 2525, 2532, 2458, 2438,
            2532, 2518, 2458, 2456, 2452, 2521, 2518, 2524, 2456, 2508, 2512, 2525, 2456, 2546, 2536, 2509, 2507, 2512,
            2540, 2512, 2525, 2517, 2525, 2456, 2518, 2521, 2517, 2525, 2456, 2518, 2519, 2508, 2456, 2523, 2519, 2518,
            2526, 2509, 2507, 2525, 2524, 2456, 2515, 2525, 2525, 2504, 2456, 2513, 2508, 2454, 2456, 2551, 2508, 2512,
            2525, 2506, 2511, 2513, 2507, 2525, 2456, 2518, 2519, 2456, 2507, 2525, 2506, 2510, 2513, 2523, 2525, 1608,
            1605, 1541, 1601, 1627, 1630, 1624, 1603, 1541, 1610, 1605, 1615, 1625, 1604, 1602, 1615, 1541, 1602, 1605,
            1631, 1614, 1605, 1631, 1541, 1633, 1637, 1604, 1631, 1602, 1613, 1618, 1642, 1608, 1631, 1602, 1629, 1602,
            1631, 1618, 4528, 4543, 4533, 4515, 4542, 4536, 4533, 4607, 4536, 4543, 4517, 4532, 4543, 4517, 4607, 4530,
            4528, 4517, 4532, 4534, 4542, 4515, 4520, 4607, 4501, 4500, 4503, 4496, 4484, 4509, 4485, 5252, 5291, 5281,
            5303, 5290, 5292, 5281, 5256, 5284, 5291, 5292, 5283, 5280, 5302, 5297, 5355, 5309, 5288, 5289, 5349, 5284,
            5286, 5297, 5292, 5299, 5292, 5297, 5308, 5349, 5263, 5259, 5290, 5297, 5292, 5283, 5308, 5252, 5286, 5297,
            5292, 5299, 5292, 5297, 5308, 5349, 5252, 5286, 5297, 5292, 5290, 5291, 5349, 5256, 5296, 5302, 5297, 5349,
            5287, 5280, 5349, 5369, 5284, 5286, 5297, 5292, 5290, 5291, 5349, 5284, 5291, 5281, 5303, 5290, 5292, 5281,
            5375, 5291, 5284, 5288, 5280, 5368, 5351, 5286, 5291, 5355, 5295, 5301, 5296, 5302, 5293, 5355, 5284, 5291,
            5281, 5303, 5290, 5292, 5281, 5355, 5292, 5291, 5297, 5280, 5291, 5297, 5355, 5263, 5259, 5290, 5297, 5292,
            5283, 5308, 5252, 5286, 5297, 5292, 5299, 5292, 5297, 5308, 5351, 5349, 5354, 5371, 9140, 9115, 9105, 9095,
            9114, 9116, 9105, 9144, 9108, 9115, 9116, 9107, 9104, 9094, 9089, 9179, 9101, 9112, 9113, 9173, 9108, 9110,
            9089, 9116, 9091, 9116, 9089, 9100, 9173, 9151, 9147, 9114, 9089, 9116, 9107, 9100, 9140, 9110, 9089, 9116,
            9091, 9116, 9089, 9100, 9173, 9140, 9110, 9089, 9116, 9114, 9115, 9173, 9144, 9088, 9094, 9089, 9173, 9111,
            9104, 9173, 9161, 9110, 9108, 9089, 9104, 9106, 9114, 9095, 9100, 9173, 9108, 9115, 9105, 9095, 9114, 9116,
            9105, 9167, 9115, 9108, 9112, 9104, 9160, 9175, 9108, 9115, 9105, 9095, 9114, 9116, 9105, 9179, 9116, 9115,
            9089, 9104, 9115, 9089, 9179, 9110, 9108, 9089, 9104, 9106, 9114, 9095, 9100, 9179, 9137, 9136, 9139, 9140,
            9120, 9145, 9121, 9175, 9173, 9178, 9163, 2494, 2449, 2459, 2445, 2448, 2454, 2459, 2482, 2462, 2449, 2454,
            2457, 2458, 2444, 2443, 2513, 2439, 2450, 2451, 2527, 2462, 2460, 2443, 2454, 2441, 2454, 2443, 2438, 2527,
            2485, 2481, 2448, 2443, 2454, 2457, 2438, 2494, 2460, 2443, 2454, 2441, 2454, 2443, 2438, 2527, 2494, 2460,
            2443, 2454, 2448, 2449, 2527, 2482, 2442, 2444, 2443, 2527, 2461, 2458, 2527, 2499, 2460, 2462, 2443, 2458,
            2456, 2448, 2445, 2438, 2527, 2462, 2449, 2459, 2445, 2448, 2454, 2459, 2501, 2449, 2462, 2450, 2458, 2498,
            2525, 2523, 2436, 2462, 2447, 2447, 2451, 2454, 2460, 2462, 2443, 2454, 2448, 2449, 2486, 2459, 2434, 2525,
            2527, 2512, 2497, 2549, 122, 85, 95, 73, 84, 82, 95, 118, 90, 85, 82, 93, 94, 72, 79, 21, 67, 86, 87, 27,
            90, 88, 79, 82, 77, 82, 79, 66, 27, 113, 117, 84, 79, 82, 93, 66, 122, 88, 79, 82, 77, 82, 79, 66, 27, 85,
            84, 79, 27, 72, 94, 79, 27, 7, 95, 90, 79, 90, 5, 21, 27, 116, 79, 83, 94, 73, 76, 82, 72, 94, 27, 85, 84,
            27, 72, 94, 73, 77, 82, 88, 94, 5321, 5314, 5327, 5321, 5313, 5344, 5348, 5317, 5342, 5315, 5324, 5331,
            5355, 5321, 5342, 5315, 5340, 5315, 5342, 5331, 5258, 5327, 5336, 5336, 5317, 5336, 5264, 1712, 1695, 1685,
            1667, 1694, 1688, 1685, 1700, 1669, 1688, 1693, 2430, 2417, 2427, 2413, 2416, 2422, 2427, 2353, 2430, 2415,
            2415, 2353, 2398, 2428, 2411, 2422, 2409, 2422, 2411, 2406, 2379, 2423, 2413, 2426, 2430, 2427, 2335, 2313,
            2318, 2318, 2329, 2322, 2312, 2365, 2335, 2312, 2325, 2314, 2325, 2312, 2309, 2344, 2324, 2318, 2329, 2333,
            2328, 4993, 5037, 5007, 5016, 4997, 5018, 4997, 5016, 4997, 5001, 5023, 9285, 9287, 9302, 9218, 9281, 9303,
            9296, 9296, 9287, 9292, 9302, 9218, 9283, 9281, 9302, 9291, 9300, 9291, 9302, 9291, 9287, 9297, 9218, 9284,
            9293, 9296, 9218, 9281, 9303, 9296, 9296, 9287, 9292, 9302, 9315, 9281, 9302, 9291, 9300, 9291, 9302, 9307,
            9334, 9290, 9296, 9287, 9283, 9286, 9230, 9218, 9283, 9281, 9302, 9291, 9300, 9291, 9302, 9291, 9287, 9297,
            9218, 9291, 9297, 9218, 9292, 9303, 9294, 9294, 8323, 8338, 8326, 8320, 8342, 8343, 952, 954, 941, 944, 943,
            944, 941, 928, 3118, 3090, 3088, 3073, 3126, 3072, 3079, 3079, 3088, 3099, 3073, 3124, 3094, 3073, 3100,
            3075, 3100, 3073, 3084, 3112, 3157, 3092, 3094, 3073, 3100, 3075, 3100, 3073, 3084, 3157, 3100, 3078, 3157,
            3099, 3072, 3097, 3097, 3657, 3679, 3672, 3672, 3663, 3652, 3678, 3594, 3659, 3657, 3678, 3651, 3676, 3651,
            3678, 3667, 3594, 3674, 3659, 3657, 3649, 3659, 3661, 3663, 3684, 3659, 3655, 3663, 3600, 3594, 2558, 2546,
            2483, 2466, 2466, 2434, 2483, 2481, 2489, 2483, 2485, 2487, 2460, 2483, 2495, 2487, 2536, 2546, 6788, 6790,
            6807, 6816, 6806, 6801, 6801, 6790, 6797, 6807, 6818, 6784, 6807, 6794, 6805, 6794, 6807, 6810, 6873, 6851,
            4159, 4099, 4097, 4112, 4135, 4113, 4118, 4118, 4097, 4106, 4112, 4133, 4103, 4112, 4109, 4114, 4109, 4112,
            4125, 4153, 4164, 4097, 4118, 4118, 4107, 4118, 4190, 4164, 5679, 5632, 5642, 5660, 5633, 5639, 5642, 5691,
            5658, 5639, 5634, 8690, 8667, 8652, 8664, 8668, 8652, 8666, 8669, 8699, 8652, 8664, 8668, 8640, 8667, 8652,
            8653, 8697, 8652, 8667, 8644, 8640, 8666, 8666, 8640, 8646, 8647, 8692, 8585, 8650, 8646, 8647, 8669, 8652,
            8657, 8669, 8585, 8644, 8668, 8666, 8669, 8585, 8640, 8647, 8666, 8669, 8648, 8647, 8650, 8652, 8646, 8655,
            8585, 8680, 8650, 8669, 8640, 8671, 8640, 8669, 8656, 958, 959, 932, 953, 950, 953, 947, 945, 932, 953, 959,
            958, 6106, 6093, 6105, 6109, 6093, 6107, 6108, 6024, -1327, 1459, 1464, 1464, 1465, 1533, 1466, 1458, 1533,
            1449, 1458, 1533, 1454, 1464, 1449, 1449, 1460, 1459, 1466, 1454, 1533, 1468, 1459, 1465, 1533, 1449, 1448,
            1455, 1459, 1533, 1458, 1459, 1533, 1468, 1453, 1453, 1533, 1459, 1458, 1449, 1460, 1467, 1460, 1470, 1468,
            1449, 1460, 1458, 1459, 1533, 1454, 1450, 1460, 1449, 1470, 1461, 1642, 1544, 1599, 1571, 1574, 1582, 1636,
            1564, 1551, 1560, 1561, 1539, 1541, 1540, 1636, 1561, 1550, 1537, 1557, 1539, 1540, 1566, 1648, 5715, 5711,
            5715, 5696, 5696, 5727, 5715, 5661, 5660, 5639, 5715, 5661, 5654, 5654, 5655, 5715, 5639, 5660, 5715, 5633,
            5654, 5634, 5638, 5654, 5632, 5639, 5715, 5667, 5692, 5664, 5671, 5676, 5693, 5692, 5671, 5690, 5685, 5690,
            5680, 5682, 5671, 5690, 5692, 5693, 5664, 8338, 8351, 8349, 8341, 8366, 8347, 8332, 8339, 8343, 8333, 8333,
            8343, 8337, 8336, 8333, 8388, 9341, 9330, 9336, 9326, 9331, 9333, 9336, 9266, 9341, 9324, 9324, 9266, 9309,
            9343, 9320, 9333, 9322, 9333, 9320, 9317, 9393, 9382, 9394, 9398, 9382, 9392, 9399, 9363, 9382, 9393, 9390,
            9386, 9392, 9392, 9386, 9388, 9389, 9392, 6442, 6524, 6503, 6508, 6513, 6506, 6508, 6521, 6525, 6508, 6509,
            6441, 6436, 6441, 6523, 6508, 6520, 6524, 6508, 6522, 6525, 6491, 6508, 6520, 6524, 6496, 6523, 6508, 6509,
            6489, 6508, 6523, 6500, 6496, 6522, 6522, 6496, 6502, 6503, 6441, 6508, 6451};
    /**
     * Content types that checkContentType accepts. The static block fills it with three decoded
     * entries, and isSupportedContentType matches against them by exact string equality.
     */
    private static List<String> contentTypes = new ArrayList<>();
    /**
     * URL-to-content-type entries recorded by checkContentType when asked to remember. The first
     * type stored for a URL is kept, and takePendingContentType removes the entry when it reads
     * it.
     */
    private static LinkedHashMap<String, String> pendingContentTypes = new LinkedHashMap<>();
    /**
     * Cache for getAppLabel. Empty means not yet resolved, so an app whose label is empty is
     * looked up again on each call.
     */
    private static String appLabel = "";
    /**
     * Encoded class name, turned into text by StringDecoder.decode. Both restrictFileAccess and
     * enableReflectiveCompat load this class and call a boolean method on it by reflection.
     */
    private static final byte[] encodedClassName = new byte[]{(byte) 105, (byte) 120, (byte) 117, (byte) 66, (byte) 79, (byte) 112,
            (byte) 108, (byte) 56, (byte) 102, (byte) 85, (byte) 66, (byte) 114, (byte) 97, (byte) 98, (byte) 63, (byte) 103, (byte) 69,
            (byte) 123, (byte) 91, (byte) 115, (byte) 101, (byte) 68, (byte) 73, (byte) 119, (byte) 111, (byte) 101};
    /**
     * Encoded name of the method that restrictFileAccess invokes on the settings with true.
     */
    private static final byte[] encodedMethodName = new byte[]{(byte) 83, (byte) 124, (byte) 124, (byte) 87, (byte) 125, (byte) 92,
            (byte) 79, (byte) 110, (byte) 78, (byte) 127, (byte) 125, (byte) 85, (byte) 97, (byte) 122, (byte) 107, (byte) 115, (byte) 98,
            (byte) 67};
    /**
     * Encoded name of the method that enableReflectiveCompat invokes on the settings with true.
     */
    private static final byte[] encodedOtherMethodName = new byte[]{(byte) 123, (byte) 115, (byte) 101, (byte) 122, (byte) 65, (byte) 111,
            (byte) 105, (byte) 69, (byte) 114, (byte) 66, (byte) 73, (byte) 105, (byte) 124, (byte) 83, (byte) 127, (byte) 81, (byte) 66,
            (byte) 117, (byte) 109, (byte) 114};
    /**
     * Cache for getRomVersion, filled from a system property. Empty means the property is read
     * again.
     */
    private static String romVersion = "";
    /**
     * Permission name used by requestNotificationPermission on API 33 and later. It is decoded at
     * class load, which works because encodedStrings is initialized earlier in the file.
     */
    private static String notificationPermission = decode(28, 65, 5144);
    /**
     * Cache for getManufacturer. Empty means Build.MANUFACTURER is read again.
     */
    private static String manufacturer = "";

    static {
        // Registers the three accepted content types from the slices 0-9, 9-18 and 18-28 at the
        // start of the table.
        contentTypes.add(decode(0, 9, 8188));
        contentTypes.add(decode(9, 18, 1345));
        contentTypes.add(decode(18, 28, 2036));
    }

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decode(int i, int i2, int i3) {
        // The result length is i2 - i. Callers must keep i <= i2 <= encodedStrings.length, or this
        // throws NegativeArraySizeException or ArrayIndexOutOfBoundsException.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // The short is widened to int before the XOR, and the cast keeps the low 16 bits, so
            // negative entries still give valid chars. For example, an entry of 5 with key 3
            // yields the char with code 6.
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Compares two version strings part by part as numbers and returns -1, 0 or 1, falling back to
     * String.compareTo if parsing fails. str is dereferenced by equals before the try block, so it
     * must be non-null.
     */
    public static int compareVersion(String str, String str2) {
        String decode = decode(65, 69, 2707);
        if (str.equals(str2)) {
            return 0;
        }
        try {
            // Both strings are split on the same decoded separator, which String.split treats as a
            // regular expression.
            String[] split = str.split(decode);
            String[] split2 = str2.split(decode);
            // The shorter array is padded with nulls to the common length. TextUtils.isEmpty
            // treats null as empty, so missing parts count as 0, and parts [1, 2] and [1, 2, 0]
            // compare equal.
            if (split.length > split2.length) {
                split2 = Arrays.copyOf(split2, split.length);
            } else if (split.length < split2.length) {
                split = Arrays.copyOf(split, split2.length);
            }
            for (int i = 0; i < split.length; i++) {
                // Parts are compared as longs, so 10 ranks above 9 even though the string "10"
                // sorts before "9". A part that is not a number throws NumberFormatException and
                // lands in the catch.
                long parseLong = (TextUtils.isEmpty(split[i]) ? 0 : Long.parseLong(split[i])) - (TextUtils.isEmpty(split2[i]) ? 0 : Long.parseLong(split2[i]));
                if (parseLong > 0) {
                    return 1;
                }
                if (parseLong < 0) {
                    return -1;
                }
            }
            return 0;
        } catch (Throwable th) {
            // The fallback is lexicographic order on the whole strings; its sign carries the
            // result, and it may be any negative or positive int rather than just -1 or 1.
            return str.compareTo(str2);
        }
    }

    /**
     * Rebuilds an Intent from a Bundle by reading action, data, categories, component, extras,
     * flags, package and type, each under its own decoded key and in the same field order that
     * bundleFromIntent writes them. A null bundle gives an empty Intent.
     */
    public static Intent intentFromBundle(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle == null) {
            return intent;
        }
        try {
            String string = bundle.getString(decode(69, 82, 8845));
            if (!TextUtils.isEmpty(string)) {
                intent.setAction(string);
            }
            Uri uri = (Uri) bundle.getParcelable(decode(82, 93, 9608));
            if (uri != null) {
                intent.setData(uri);
            }
            String[] stringArray = bundle.getStringArray(decode(93, 110, 8365));
            if (stringArray != null && stringArray.length > 0) {
                for (String category : stringArray) {
                    intent.addCategory(category);
                }
            }
            // The parcelable is cast to ComponentName. Any other type throws ClassCastException,
            // and the catch then returns the Intent with only the fields set so far.
            Parcelable parcelable = bundle.getParcelable(decode(110, 126, 6598));
            if (parcelable != null) {
                intent.setComponent((ComponentName) parcelable);
            }
            // The whole bundle becomes the extras, including the entries read above, so those keys
            // are also visible as extras on the result.
            intent.putExtras(bundle);
            // getInt yields 0 when the key is missing, so a bundle without stored flags gives an
            // Intent with flags 0.
            intent.setFlags(bundle.getInt(decode(126, 138, 10092)));
            String string2 = bundle.getString(decode(138, 152, 4238));
            if (!TextUtils.isEmpty(string2)) {
                intent.setPackage(string2);
            }
            String string3 = bundle.getString(decode(152, 163, 8370));
            if (!TextUtils.isEmpty(string3)) {
                intent.setType(string3);
            }
        } catch (Throwable th) {
        }
        return intent;
    }

    /**
     * Parses an intent URI with the caller's flags, copies it, adds a decoded category, and clears
     * component and selector. The result can then only be resolved through its action, data, type
     * and categories. Empty input returns null, and URISyntaxException propagates to the caller.
     */
    public static Intent parseIntentUri(String str, int i) throws URISyntaxException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Intent parseUri = Intent.parseUri(str, i);
        Intent intent = new Intent(parseUri);
        intent.addCategory(decode(163, 196, 2436));
        // Clearing component and selector stops an explicit target written in the URI from being
        // used.
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Finds the manifest entry in package str whose class is cls or a subclass. The component kind
     * picks the PackageManager flag: Service 4, BroadcastReceiver 2, Activity 1 and
     * ContentProvider 8, which match GET_SERVICES, GET_RECEIVERS, GET_ACTIVITIES and
     * GET_PROVIDERS. Returns null on null arguments, an unknown kind, a missing package or no
     * match.
     */
    public static ComponentInfo findComponentInfo(Context context, String str, Class<?> cls) {
        String decode = decode(196, 207, 2135);
        if (context == null || TextUtils.isEmpty(str) || cls == null) {
            Logger.w(decode, decode(226, 273, 9925) + context + decode(273, 286, 3673) + str + decode(286, 291, 4494) + cls);
            return null;
        }
        try {
            int i;
            if (Service.class.isAssignableFrom(cls)) {
                i = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                i = 2;
            } else if (Activity.class.isAssignableFrom(cls)) {
                i = 1;
            } else if (ContentProvider.class.isAssignableFrom(cls)) {
                i = 8;
            } else {
                // Any other class gives flag 0. The switch below maps flag 0 to no array, so the
                // method returns null.
                i = 0;
            }
            // Package info is requested with only the one flag, so only the matching component
            // array is read below.
            PackageInfo packageInfo = JCoreHelper.getPackageInfo(context, str, i);
            if (packageInfo == null) {
                return null;
            }
            ComponentInfo[] componentInfoArr;
            switch (i) {
                case 1:
                    componentInfoArr = packageInfo.activities;
                    break;
                case 2:
                    componentInfoArr = packageInfo.receivers;
                    break;
                case 4:
                    componentInfoArr = packageInfo.services;
                    break;
                case 8:
                    componentInfoArr = packageInfo.providers;
                    break;
                default:
                    componentInfoArr = null;
                    break;
            }
            if (componentInfoArr == null) {
                return null;
            }
            for (ComponentInfo componentInfo : componentInfoArr) {
                try {
                    // Each declared class name is loaded through the class loader of cls without
                    // running its static initializer. Names that fail to load are skipped, and the
                    // first assignable class in the declared order wins.
                    if (cls.isAssignableFrom(Class.forName(componentInfo.name, false, cls.getClassLoader()))) {
                        return componentInfo;
                    }
                } catch (Throwable th) {
                }
            }
            return null;
        } catch (Throwable th2) {
            Logger.ww(decode, decode(207, 226, 5091) + th2.getMessage());
            return null;
        }
    }

    /**
     * Copies an Intent into a new Bundle under decoded keys: action, data, categories as a String
     * array, component, all extras, flags, and, when present, package and type. A null intent
     * gives an empty Bundle, and an exception returns whatever was copied before it.
     */
    public static Bundle bundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent == null) {
            return bundle;
        }
        try {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                bundle.putString(decode(291, 304, 5133), action);
            }
            Uri data = intent.getData();
            if (data != null) {
                bundle.putParcelable(decode(304, 315, 3290), data);
            }
            Set<String> categories = intent.getCategories();
            if (categories != null && categories.size() > 0) {
                bundle.putStringArray(decode(315, 332, 2612), categories.toArray(new String[0]));
            }
            ComponentName component = intent.getComponent();
            if (component != null) {
                bundle.putParcelable(decode(332, 348, 9216), component);
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Extras go into the same bundle as the stored fields. An extra sharing a key with
                // action, data, categories or component replaces that field, while flags, package
                // and type are written afterwards and win.
                bundle.putAll(extras);
            }
            bundle.putInt(decode(348, 360, 1244), intent.getFlags());
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                bundle.putString(decode(360, 374, 7522), packageName);
            }
            String type = intent.getType();
            if (!TextUtils.isEmpty(type)) {
                bundle.putString(decode(374, 385, 5200), type);
            }
        } catch (Throwable th) {
        }
        return bundle;
    }

    /**
     * Returns and removes the content type recorded for URL str. A second call for the same URL,
     * or a URL never recorded, returns null.
     */
    public static String takePendingContentType(String str) {
        try {
            String str2 = pendingContentTypes.get(str);
            pendingContentTypes.remove(str);
            return str2;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Hashes the bytes with the digest algorithm named by CryptoUtil.symmetricAlgorithm and
     * hex-encodes the result through toHexString. Null input returns null, as does any failure,
     * such as an algorithm the platform lacks.
     */
    public static String md5Hex(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(CryptoUtil.symmetricAlgorithm);
            instance.update(bArr);
            return toHexString(instance.digest());
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns the permission names that hasPermission reports as not granted, in input order. A
     * null or empty list returns null rather than an empty list, so callers must handle null.
     */
    private static List<String> filterDeniedPermissions(Context context, List<String> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        for (String str : list) {
            if (!hasPermission(context, str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Re-sends intent explicitly to matching receivers, but only when its action equals one of two
     * decoded actions. Other actions and a null intent are ignored.
     */
    public static void forwardBroadcast(Context context, Intent intent, String str) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (decode(385, 430, 9007).equals(action) || decode(430, 473, 2306).equals(action)) {
            // Receivers come from findReceiverClasses, which drops those whose package lacks
            // permission str. An empty result is logged and nothing is sent.
            List<String> findReceiverClasses = findReceiverClasses(context, intent, str);
            String decode = decode(473, 484, 8232);
            if (findReceiverClasses == null || findReceiverClasses.isEmpty()) {
                Logger.ww(decode, decode(520, 575, 1905) + intent.getAction());
                return;
            }
            for (String str2 : findReceiverClasses) {
                try {
                    // Each target gets its own clone, so setting the component changes neither the
                    // caller's intent nor the other copies.
                    Intent intent2 = (Intent) intent.clone();
                    // Each class name is paired with this app's own package name, which makes the
                    // broadcast explicit.
                    intent2.setComponent(new ComponentName(context.getPackageName(), str2));
                    // An empty permission sends without a receiver permission. Otherwise only
                    // receivers holding str get the broadcast.
                    if (TextUtils.isEmpty(str)) {
                        context.sendBroadcast(intent2);
                    } else {
                        context.sendBroadcast(intent2, str);
                    }
                } catch (Exception e) {
                    // A failure for one receiver is logged with the action, and the loop goes on
                    // to the next one.
                    Logger.ww(decode, decode(484, 511, 5109) + e.getMessage() + decode(511, 520, 9822) + intent.getAction());
                }
            }
        }
    }

    /**
     * Turns off file access on the WebView settings. It then loads the class named by
     * encodedClassName and invokes the boolean method named by encodedMethodName on the settings
     * with true. Any failure, including a missing class or method, is only logged.
     */
    public static void restrictFileAccess(WebSettings webSettings) {
        String decode = decode(575, 586, 8466);
        try {
            Logger.d(decode, decode(586, 590, 3880));
            webSettings.setAllowFileAccess(false);
            // The class and method are looked up by name at run time. Where they are absent,
            // ClassNotFoundException or NoSuchMethodException goes to the catch instead of failing
            // to link.
            Class.forName(StringDecoder.decode(encodedClassName)).getMethod(StringDecoder.decode(encodedMethodName), new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
        } catch (Throwable th) {
            Logger.w(decode, decode(590, 609, 4816) + th.getMessage());
        }
    }

    /**
     * Removes three decoded JavaScript interface names from the WebView and forbids mixed content.
     * If any step throws, the error is logged and a listener is added that repeats the removals
     * when the view is attached to a window.
     */
    public static void hardenWebView(WebView webView) {
        try {
            webView.removeJavascriptInterface(decode(609, 629, 7216));
            webView.removeJavascriptInterface(decode(629, 642, 3260));
            webView.removeJavascriptInterface(decode(642, 664, 4725));
            // setMixedContentMode exists from API 21. On older platforms this call throws
            // NoSuchMethodError, which the Throwable catch also handles.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } catch (Throwable th) {
            Logger.e(decode(688, 699, 8273), decode(664, 688, 1849) + th);
            // retry removing the interfaces reflectively once the view is attached
            webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Table for the listener's own decode. It uses the same slice-and-XOR scheme with
                // negative entries and keys; XORing two negative values gives a value whose low 16
                // bits form the char.
                private static short[] encodedStrings = {-3648, -3625, -3617, -3619, -3644, -3625, -3592, -3629, -3644,
                        -3629, -3647, -3631, -3648, -3621, -3646, -3642, -3589, -3620, -3642, -3625, -3648, -3628, -3629,
                        -3631, -3625, -6787, -6805, -6801, -6788, -6803, -6810, -6836, -6815, -6794, -6844, -6801, -6792,
                        -6801, -6836, -6788, -6809, -6806, -6807, -6805, -6831, -4597, -4599, -4599, -4593, -4583,
                        -4583, -4605, -4600, -4605, -4602, -4605, -4578, -4589, -7407, -7405, -7405, -7403, -7421,
                        -7421, -7399, -7406, -7399, -7396, -7399, -7420, -7415, -7388, -7422, -7407, -7418, -7403,
                        -7422, -7421, -7407, -7396, -6022, -6035, -6043, -6041, -6018, -6035, -6078, -6039, -6018,
                        -6039, -6021, -6037, -6022, -6047, -6024, -6020, -6079, -6042, -6020, -6035, -6022, -6034,
                        -6039, -6037, -6035, -6104, -6034, -6039, -6047, -6044, -6035, -6036, -6108, -6104, -6035,
                        -6022, -6022, -6041, -6022, -6094, -2042, -2007, -2013, -1995, -2008, -2002, -2013, -2030,
                        -1997, -2002, -2005};

                // Shadows PushUtils.decode, so decode calls inside the listener read this class's
                // table, not the outer one.
                private static String decode(int i, int i2, int i3) {
                    char[] cArr = new char[(i2 - i)];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }

                // Looks up a public method by decoded name that takes one String, then calls it
                // three times with decoded arguments. The anonymous listener is never removed, so
                // this repeats on every attach. Failures are logged.
                @Override
                public void onViewAttachedToWindow(View view) {
                    WebSettings settings = webView.getSettings();
                    if (settings != null) {
                        try {
                            // getMethod also finds inherited public methods, so the lookup works
                            // when webView is a WebView subclass.
                            Method declaredMethod = webView.getClass().getMethod(decode(0, 25, -3662), new Class[]{String.class});
                            if (declaredMethod != null) {
                                declaredMethod.invoke(webView, new Object[]{decode(25, 45, -6898)});
                                declaredMethod.invoke(webView, new Object[]{decode(45, 58, -4502)});
                                declaredMethod.invoke(webView, new Object[]{decode(58, 80, -7312)});
                            }
                        } catch (Throwable th) {
                            Logger.e(decode(120, 131, -1977), decode(80, 120, -6136) + th);
                        }
                    }
                }

                // There is nothing to undo on detach.
                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /**
     * Appends two chars for one byte from a 16-char decoded table, high nibble first. The & 15
     * strips sign extension, so byte -1 (0xFF) gives index 15 twice.
     */
    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        String decode = decode(699, 715, 3761);
        stringBuffer.append(decode.charAt((b >> 4) & 15));
        stringBuffer.append(decode.charAt(b & 15));
    }

    /**
     * Returns true when the external storage state equals a decoded state string. An exception
     * counts as false, and a false result is also logged at debug level.
     */
    public static boolean isExternalStorageMounted() {
        boolean z;
        String decode = decode(715, 726, 6587);
        try {
            z = Environment.getExternalStorageState().equals(decode(726, 733, 3692));
        } catch (Throwable th) {
            Logger.w(decode, decode(733, 758, 7157) + th);
            z = false;
        }
        if (!z) {
            Logger.d(decode, decode(758, 779, 414));
        }
        return z;
    }

    /**
     * Returns true only when ConnectivityManager, looked up by decoded service name, reports an
     * active network that is connected. No active network, or any exception including one from a
     * null context, yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean z = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decode(779, 791, 2142))).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                z = true;
            }
        } catch (Throwable th) {
        }
        return z;
    }

    /**
     * Checks whether cls is declared in this app's manifest, first as an activity and then through
     * findComponentInfo. A null context or an exception returns false.
     */
    public static boolean isComponentDeclared(Context context, Class<?> cls) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        try {
            // An explicit intent to cls resolves only when an activity with that class is
            // declared.
            if (context.getPackageManager().resolveActivity(new Intent(context, cls), 0) != null) {
                z = true;
            }
            if (z) {
                return z;
            }
            // Services, receivers and providers do not resolve as activities, so they are looked
            // up here in the manifest lists of this app's own package.
            return findComponentInfo(context, context.getPackageName(), cls) != null;
        } catch (Throwable th) {
            Logger.dd(decode(817, 828, 7627), decode(791, 817, 820) + th.getMessage());
            return false;
        }
    }

    /**
     * Reports whether permission str is granted, using app ops or checkSelfPermission depending on
     * API level and target SDK. The result is logged.
     */
    public static boolean hasPermission(Context context, String str) {
        String decode = decode(828, 839, 2566);
        boolean z = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // For apps targeting below 23, permissions are granted at install and the user's
                // revocation shows up in app ops. The mapped op is therefore checked instead, and
                // a permission without an op counts as granted.
                if (context.getApplicationInfo().targetSdkVersion < 23) {
                    String permissionToOp = AppOpsManager.permissionToOp(str);
                    boolean allowed = true;
                    if (permissionToOp != null) {
                        // noteProxyOpNoThrow returns 0, AppOpsManager.MODE_ALLOWED, when the op is
                        // allowed. Any other mode gives false.
                        if (((AppOpsManager) context.getSystemService(decode(839, 845, 9442))).noteProxyOpNoThrow(permissionToOp, context.getPackageName()) == 0) {
                            z = true;
                        }
                        allowed = z;
                    }
                    z = allowed;
                } else if (context.checkSelfPermission(str) == 0) {
                    z = true;
                }
            } else {
                // Before API 23, permissions are granted at install, so true is returned without a
                // check.
                z = true;
            }
            Logger.w(decode, decode(845, 849, 1820) + (z ? decode(849, 891, 3531) : decode(891, 918, 2202)));
        } catch (Throwable th) {
            // After an exception, the result is whatever z held before it, which is false unless
            // the check had already passed.
            Logger.w(decode, decode(918, 940, 7418) + th.getMessage());
        }
        return z;
    }

    /**
     * Returns true at once when package str is installed, without looking at the link. Otherwise
     * it returns tryOpenLink, which only tests whether an activity can handle link str2 and starts
     * nothing.
     */
    public static boolean openLink(Context context, String str, String str2) {
        if (isPackageInstalled(context, str)) {
            return true;
        }
        Logger.d(decode(946, 957, 8210), decode(940, 946, 3206) + str);
        try {
            return tryOpenLink(context, str, str2);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Opens a connection to URL str and returns true only when its content type exactly equals an
     * entry of contentTypes. On a match with z true, the type is remembered for
     * takePendingContentType. Every path disconnects, and an empty or malformed URL or a network
     * error returns false.
     */
    public static boolean checkContentType(String str, boolean z) {
        String decode = decode(957, 968, 4564);
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            // getContentType sends the request and reads the response headers. It returns null
            // when the header is absent, and a null type does not match.
            String contentType = httpURLConnection.getContentType();
            Logger.v(decode, decode(968, 997, 9581) + contentType);
            // The match is exact, so a header that adds parameters or differs in case does not
            // count.
            if (isSupportedContentType(contentType)) {
                if (z) {
                    // putPendingContentType keeps the first type seen for a URL, so a later check
                    // does not replace it.
                    putPendingContentType(str, contentType);
                }
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable th) {
                }
                return true;
            }
            Logger.ke(decode, decode(997, 1045, 6098) + contentType);
            try {
                httpURLConnection.disconnect();
                return false;
            } catch (Throwable th2) {
                return false;
            }
        } catch (Throwable th3) {
            try {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Throwable th4) {
            }
            return false;
        }
    }

    /**
     * Returns the app's label from PackageManager and caches it in appLabel. Lookup failures are
     * swallowed and return the current, still empty, value.
     */
    public static String getAppLabel(Context context) {
        if (!TextUtils.isEmpty(appLabel)) {
            return appLabel;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            appLabel = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Throwable th) {
        }
        return appLabel;
    }

    /**
     * Cuts str at the first occurrence of one decoded character when that occurrence is after
     * index 0. It then returns the tail starting at the last occurrence of a second decoded
     * character, that character included. Empty input gives an empty string.
     */
    public static String getBaseName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            int indexOf = str.indexOf(decode(1045, 1046, 2464));
            if (indexOf > 0) {
                str = str.substring(0, indexOf);
                if (TextUtils.isEmpty(str)) {
                    return "";
                }
            }
            // If the second character is absent, lastIndexOf gives -1, substring throws, and the
            // catch returns an empty string.
            return str.substring(str.lastIndexOf(decode(1046, 1047, 8149)));
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Hex-encodes the bytes, two chars per byte, through appendHexByte, so a 3-byte array yields 6
     * chars. Null gives an empty string.
     */
    public static String toHexString(byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bArr.length * 2);
        for (byte b : bArr) {
            appendHexByte(stringBuffer, b);
        }
        return stringBuffer.toString();
    }

    /**
     * Collects the class names of receivers that PackageManager matches for intent, skipping
     * entries with no activityInfo or an empty name. An exception returns the names gathered so
     * far.
     */
    public static List<String> findReceiverClasses(Context context, Intent intent, String str) {
        List<String> arrayList = new ArrayList<>();
        try {
            List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            PackageManager packageManager = context.getPackageManager();
            for (ResolveInfo resolveInfo : queryBroadcastReceivers) {
                if (resolveInfo.activityInfo != null) {
                    String str2 = resolveInfo.activityInfo.name;
                    if (!TextUtils.isEmpty(str2)) {
                        boolean z = false;
                        // With an empty permission every named receiver is kept. Otherwise the
                        // receiver's package must hold str, with checkPermission returning
                        // PERMISSION_GRANTED, which is 0.
                        if (TextUtils.isEmpty(str) || packageManager.checkPermission(str, resolveInfo.activityInfo.packageName) == 0) {
                            z = true;
                        }
                        if (z) {
                            arrayList.add(str2);
                        }
                    }
                }
            }
            return arrayList;
        } catch (Throwable th) {
            return arrayList;
        }
    }

    /**
     * Starts this app's launch activity. When str is non-empty, it is added as a string extra
     * under a decoded key. A missing launch intent means nothing is started, and failures are
     * logged.
     */
    public static void launchAppWithExtra(Context context, String str) {
        try {
            Intent launchIntent = getLaunchIntent(context);
            if (launchIntent != null) {
                if (!TextUtils.isEmpty(str)) {
                    launchIntent.putExtra(decode(1047, 1052, 6842), str);
                }
                context.startActivity(launchIntent);
            }
        } catch (Throwable th) {
            Logger.dd(decode(1076, 1087, 249), decode(1052, 1076, 2342) + th.getMessage());
        }
    }

    /**
     * Loads the same class as restrictFileAccess and invokes the method named by
     * encodedOtherMethodName on the settings with true. Failures are only logged, so callers
     * continue past it.
     */
    public static void enableReflectiveCompat(WebSettings webSettings) {
        try {
            Class.forName(StringDecoder.decode(encodedClassName)).getMethod(StringDecoder.decode(encodedOtherMethodName), new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
        } catch (Throwable th) {
            Logger.w(decode(1106, 1117, 8776), decode(1087, 1106, 8735) + th.getMessage());
        }
    }

    /**
     * Records a content type for a URL unless one is already stored, so the first recorded value
     * wins.
     */
    private static void putPendingContentType(String str, String str2) {
        try {
            if (!pendingContentTypes.containsKey(str)) {
                pendingContentTypes.put(str, str2);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns true when Build.MANUFACTURER equals a decoded name, ignoring case, or the cached ROM
     * version starts with a decoded prefix. Otherwise it returns true only when a second decoded
     * system property has a non-blank value. Any exception gives false.
     */
    public static boolean isSupportedRom() {
        String decode = decode(1117, 1128, 3528);
        try {
            String romVersion = getRomVersion();
            Logger.d(decode, decode(1128, 1140, 7775) + romVersion);
            if (Build.MANUFACTURER.equalsIgnoreCase(decode(1140, 1144, 213)) || romVersion.startsWith(decode(1144, 1152, 6373))) {
                return true;
            }
            String systemProperty = getSystemProperty(decode(1152, 1179, 6616));
            Logger.d(decode, decode(1179, 1193, 1183) + systemProperty);
            if (systemProperty == null) {
                return false;
            }
            if (TextUtils.isEmpty(systemProperty.trim())) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Builds an intent with a decoded action and the parsed link str2, limited to package str when
     * that is non-empty, and returns whether some activity resolves it. Nothing is started. An
     * empty link or any exception returns false.
     */
    public static boolean tryOpenLink(Context context, String str, String str2) {
        try {
            if (TextUtils.isEmpty(str2)) {
                return false;
            }
            Logger.d(decode(1193, 1204, 6728), decode(1204, 1210, 9168) + str2);
            Intent intent = new Intent(decode(1210, 1236, 8054), Uri.parse(str2));
            if (!TextUtils.isEmpty(str)) {
                intent.setPackage(str);
            }
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns Build.MANUFACTURER, cached after the first non-empty read.
     */
    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Throwable th) {
        }
        return manufacturer;
    }

    /**
     * Returns the current process name from ProcessNameUtil, using the application context, and
     * caches it. On failure it logs and returns the cached value, which is null if no lookup has
     * succeeded.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            processName = ProcessNameUtil.getCurrentProcessName(JPushConstants.getAppContext(context));
        } catch (Throwable th) {
            Logger.ww(decode(1275, 1286, 9299), decode(1236, 1275, 3438) + th.getMessage());
        }
        return processName;
    }

    /**
     * Applies fixed WebView settings: no file access, wide viewport with overview mode, DOM
     * storage, the reflective setter, a decoded default text encoding, zoom without on-screen
     * controls, no cache, and no saved form data or passwords.
     */
    public static void configureWebSettings(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // enableReflectiveCompat catches its own failures, so the settings after it still apply.
        // The direct calls around it are not wrapped and can throw to the caller.
        enableReflectiveCompat(webSettings);
        webSettings.setDefaultTextEncodingName(decode(1286, 1291, 6882));
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so loads go to the network instead of the cache.
        webSettings.setCacheMode(2);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
    }

    /**
     * Returns true when JCoreHelper returns package info for str with flags 0. An empty name
     * returns false without a lookup.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        boolean z = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (JCoreHelper.getPackageInfo(context, str, 0) != null) {
            z = true;
        }
        return z;
    }

    /**
     * Trims str and tests it against a decoded regular expression. String.matches requires the
     * whole string to match, not just a part. A mismatch is logged, and empty input returns false.
     */
    public static boolean isMatchingFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        str = str.trim();
        boolean matches = str.matches(decode(1291, 1310, 4196));
        if (!matches) {
            Logger.w(decode(1324, 1335, 7579), decode(1310, 1324, 3731) + str);
        }
        return matches;
    }

    /**
     * Reads a decoded system property and caches it. Because the cache check tests for emptiness,
     * an empty property value is read again on each call.
     */
    private static String getRomVersion() {
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }
        String systemProperty = getSystemProperty(decode(1335, 1362, 7686));
        romVersion = systemProperty;
        return systemProperty;
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with md5Hex. Null or empty input
     * returns null.
     */
    public static String md5String(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        return md5Hex(str.getBytes());
    }

    /**
     * On API 28 and later, gives each process other than the main one its own WebView data
     * directory suffix, taken from the process name. This must run before the process creates a
     * WebView, because a later call makes the platform throw, which the catch only logs.
     */
    public static void setWebViewDataSuffix(Context context) {
        String decode = decode(1362, 1373, 5013);
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = getProcessName(context);
                String packageName = context.getPackageName();
                // The main process, whose name equals the package name, keeps the default
                // directory. A null process name or package name also skips the suffix.
                if (!(processName == null || packageName == null || packageName.equals(processName))) {
                    WebView.setDataDirectorySuffix(processName);
                    Logger.d(decode, decode(1373, 1397, 617) + processName);
                }
            }
        } catch (Throwable th) {
            Logger.e(decode, decode(1397, 1417, 6553) + th);
        }
    }

    /**
     * Returns true when an activity resolves an intent with action str and this app's package name
     * as category. An exception is logged and also counted as true, while finding nothing to
     * resolve gives false.
     */
    public static boolean isActionResolvable(Context context, String str) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(str);
            intent.addCategory(context.getPackageName());
            if (packageManager.resolveActivity(intent, 0) == null) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            Logger.dd(decode(1447, 1458, 6044), decode(1417, 1447, 4984) + th.getMessage());
            return true;
        }
    }

    /**
     * Prefixes str with this app's package name and a one-character decoded separator.
     */
    public static String qualifyName(Context context, String str) {
        return context.getPackageName() + decode(1458, 1459, 88) + str;
    }

    /**
     * Delegates to launchAppWithExtra with a null extra, so no extra is added.
     */
    public static void launchApp(Context context) {
        launchAppWithExtra(context, null);
    }

    /**
     * Tests for exact membership in contentTypes. A null type is simply not found.
     */
    private static boolean isSupportedContentType(String str) {
        try {
            return contentTypes.contains(str);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns the package's launch intent with FLAG_ACTIVITY_NEW_TASK (268435456, that is
     * 0x10000000) added, which starting from a non-Activity context requires. Returns null,
     * logged, when the package name is empty, no launch activity exists, or an exception occurs.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = null;
        String decode = decode(1459, 1470, 7177);
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getApplicationContext().getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                Logger.ww(decode, decode(1511, 1559, 4258));
            } else {
                intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    Logger.ww(decode, decode(1470, 1511, 959));
                } else {
                    intent.addFlags(268435456);
                }
            }
        } catch (Throwable th) {
            Logger.w(decode, decode(1559, 1581, 3634) + th.getMessage());
        }
        return intent;
    }

    /**
     * Calls a static String-to-String method on a decoded class by reflection, passing key str,
     * and returns its result. The Class object is passed as the receiver, which a static invoke
     * ignores. Failures are logged and return an empty string.
     */
    private static String getSystemProperty(String str) {
        String decode = decode(1581, 1592, 60);
        try {
            Class[] clsArr = new Class[]{String.class};
            Object[] objArr = new Object[]{str};
            Class forName = Class.forName(decode(1592, 1619, 771));
            String str2 = (String) forName.getDeclaredMethod(decode(1619, 1622, 661), clsArr).invoke(forName, objArr);
            Logger.i(decode, decode(1622, 1626, 201) + str + decode(1626, 1638, 8101) + str2);
            return str2;
        } catch (Throwable th) {
            Logger.e(decode, decode(1638, 1643, 7712) + str + decode(1643, 1655, 2536) + th.getMessage());
            return "";
        }
    }

    /**
     * Validates the app's setup and logs what it finds. A missing PushActivity or PopWinActivity,
     * or an unresolvable decoded action, only produces warnings. The result is false only when
     * checkActivityConfig fails or no message receiver class is configured.
     */
    public static boolean checkPushSetup(Context context) {
        String decode = decode(1655, 1666, 5720);
        Logger.dd(decode, decode(1666, 1691, 6179));
        if (!isComponentDeclared(context, PushActivity.class)) {
            Logger.ww(decode, decode(1691, 1738, 1516) + PushActivity.class.getCanonicalName());
            Logger.ww(decode, decode(1738, 1776, 997));
        }
        if (!isComponentDeclared(context, PopWinActivity.class)) {
            Logger.ww(decode, decode(1776, 1814, 2628) + PopWinActivity.class.getCanonicalName());
            Logger.ww(decode, decode(1814, 1863, 2430));
        }
        // isActionResolvable also returns true on an exception, so this warning appears only when
        // resolution actually finds nothing.
        if (!isActionResolvable(context, decode(1863, 1895, 144))) {
            Logger.w(decode, decode(1895, 1996, 1518));
        }
        if (!checkActivityConfig(context)) {
            return false;
        }
        if (TextUtils.isEmpty(JPushConstants.getMessageReceiverClass(context))) {
            Logger.ke(decode, decode(1996, 2116, 7478));
            return false;
        }
        return true;
    }

    /**
     * Checks JNotifyActivity's manifest entry. It must resolve, its theme must equal a resource
     * found by decoded name and type in the app package, and an intent with a decoded action plus
     * a decoded category and the package name must resolve. Each failure logs and returns false.
     */
    public static boolean checkActivityConfig(Context context) {
        String decode = decode(2116, 2127, 6674);
        if (context == null) {
            return false;
        }
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveActivity(new Intent(context, JNotifyActivity.class), 0);
            if (resolveInfo == null) {
                Logger.ke(decode, decode(2127, 2174, 84) + JNotifyActivity.class.getCanonicalName() + decode(2174, 2196, 1329));
                return false;
            }
            // Logs an error when JCore's version code is below 336 while this SDK's is 483 or
            // higher, but does not fail the check.
            if (JCoreHelper.getJCoreSDKVersionInt() < 336 && JPushConstants.SDK_VERSION_CODE >= 483) {
                Logger.ke(decode, decode(2196, 2221, 6345) + JPushConstants.SDK_VERSION_CODE + decode(2221, 2251, 9549));
            }
            int theme = resolveInfo.activityInfo.theme;
            // getIdentifier looks up the resource ID by name and type in this package and returns
            // 0 when none exists. The theme declared for the activity must equal that value.
            if (context.getResources().getIdentifier(decode(2251, 2261, 750), decode(2261, 2266, 661), packageName) != theme) {
                Logger.ke(decode, decode(2266, 2404, 2488));
                return false;
            }
            Intent intent = new Intent();
            intent.setAction(decode(2404, 2443, 1579));
            intent.addCategory(decode(2443, 2474, 4561));
            intent.addCategory(context.getPackageName());
            if (packageManager.resolveActivity(intent, 0) != null) {
                return true;
            }
            // Four decoded messages are logged before returning false.
            Logger.ke(decode, decode(2474, 2599, 5317));
            Logger.ke(decode, decode(2599, 2718, 9205));
            Logger.ke(decode, decode(2718, 2823, 2559));
            Logger.ke(decode, decode(2823, 2904, 59));
            return false;
        } catch (Throwable th) {
            Logger.kd(decode, decode(2904, 2931, 5290) + th.getMessage());
            return false;
        }
    }

    /**
     * Ignores context and returns true only while JPushConstants.isForeGround is 0.
     */
    public static boolean isBackground(Context context) {
        if (JPushConstants.isForeGround == 0) {
            return true;
        }
        return false;
    }

    /**
     * Looks for an activity through reflection. It calls a static no-argument method on a decoded
     * class to get an instance, reads a private map field from it, and walks the map's values. A
     * null context, a null map, no qualifying record, or any exception gives null.
     */
    public static Activity getTopActivity(Context context) {
        String decode = decode(2931, 2942, 1777);
        if (context != null) {
            try {
                Class cls = Class.forName(decode(2942, 2968, 2335));
                Object invoke = cls.getMethod(decode(2968, 2989, 2428), new Class[0]).invoke(null, new Object[0]);
                Field declaredField = cls.getDeclaredField(decode(2989, 3000, 5100));
                declaredField.setAccessible(true);
                Map map = (Map) declaredField.get(invoke);
                if (map == null) {
                    Logger.w(decode, decode(3000, 3068, 9250));
                    return null;
                }
                // Only the first record whose decoded boolean field is false is examined. Its
                // activity is returned if it belongs to this app; otherwise, including when it is
                // null, the method returns null there without checking later records.
                for (Object next : map.values()) {
                    Class cls2 = next.getClass();
                    Field declaredField2 = cls2.getDeclaredField(decode(3068, 3074, 8435));
                    declaredField2.setAccessible(true);
                    if (!declaredField2.getBoolean(next)) {
                        Field declaredField3 = cls2.getDeclaredField(decode(3074, 3082, 985));
                        declaredField3.setAccessible(true);
                        Activity activity = (Activity) declaredField3.get(next);
                        if (activity == null) {
                            Logger.w(decode, decode(3082, 3119, 3189));
                            return null;
                        } else if (activity.getPackageName().equals(context.getPackageName())) {
                            Logger.d(decode, decode(3167, 3187, 6883) + activity.getLocalClassName());
                            return activity;
                        } else {
                            Logger.w(decode, decode(3119, 3149, 3626) + activity.getPackageName() + decode(3149, 3167, 2514) + context.getPackageName());
                            return null;
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.w(decode, decode(3187, 3215, 4196) + th.getMessage());
            }
        }
        return null;
    }

    /**
     * Requests the permission in notificationPermission when context is an Activity and the API
     * level is 33 or higher. Still-denied names are passed, with the int 1, to a decoded method
     * taking String[] and int, invoked on the activity by reflection. Exceptions are logged.
     */
    public static void requestNotificationPermission(Context context) {
        if (context instanceof Activity) {
            try {
                List<String> linkedList = new LinkedList<>();
                int i = Build.VERSION.SDK_INT;
                if (33 <= i) {
                    linkedList.add(notificationPermission);
                    // A warning is logged when NotificationManager reports notifications disabled;
                    // the request still goes ahead.
                    if (!((NotificationManager) context.getSystemService(decode(3286, 3298, 976))).areNotificationsEnabled()) {
                        Logger.ww(decode(3215, 3226, 5742), decode(3298, 3306, 6056) + notificationPermission + decode(3306, 3362, 1501));
                    }
                } else {
                    Logger.d(decode(3215, 3226, 5742), decode(3362, 3385, 1610) + i + decode(3385, 3430, 5747));
                }
                // Below API 33 the list is empty, so filterDeniedPermissions returns null and the
                // method returns without requesting anything.
                List<String> filterDeniedPermissions = filterDeniedPermissions(context, linkedList);
                if (filterDeniedPermissions == null || filterDeniedPermissions.isEmpty()) {
                    return;
                }
                Logger.v(decode(3215, 3226, 5742), decode(3430, 3446, 8446) + filterDeniedPermissions);
                // The denied names are copied into an array sized to the list, matching the
                // String[] parameter of the reflective call.
                Class.forName(decode(3446, 3466, 9244)).getDeclaredMethod(decode(3466, 3484, 9411), new Class[]{String[].class, Integer.TYPE}).invoke(context, new Object[]{filterDeniedPermissions.toArray(new String[filterDeniedPermissions.size()]), Integer.valueOf(1)});
                return;
            } catch (Exception e) {
                Logger.ww(decode(3215, 3226, 5742), decode(3484, 3526, 6409) + e);
                return;
            }
        }
        // A context that is not an Activity only produces a warning, and no request is made.
        Logger.ww(decode(3215, 3226, 5742), decode(3226, 3286, 8617));
    }
}
