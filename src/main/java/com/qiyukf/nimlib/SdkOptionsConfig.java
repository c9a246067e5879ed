/*
 * Holds the SDK start-up options as flat public fields and moves them between three forms: a
 * JSONObject, this class and SDKOptions. fromJson and toJson read and write the JSON form, and
 * they build every key name at call time by passing a slice of encodedStrings to decodeString.
 * toSdkOptions and fromSdkOptions copy the fields one by one to and from SDKOptions. Nested
 * configs go through their own fromJson and toJson in the JSON form, and in the SDKOptions form
 * they are shared by reference. Each of the four static entry points returns null for a null
 * argument and otherwise builds a new object.
 */
package com.qiyukf.nimlib;

import androidx.annotation.Nullable;
import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.SecondTimeoutConfig;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain holder with public, mutable fields and only the implicit constructor, so a new instance
 * carries exactly the initializer values below. fromJson relies on this and passes those same
 * values as fallbacks.
 */
public final class SdkOptionsConfig implements Serializable {

    /**
     * Every JSON key used by this class is stored here as numbers. fromJson reads consecutive
     * slices from entry 0 up to 940, and toJson reads its own consecutive slices from 940 up to
     * 1880. Adding or moving a key therefore means editing the table and the start, end and key
     * arguments at the call site together. A slice read with the wrong bounds or key gives a
     * different name, and that value silently stops being read or written.
     */
    private static short[] encodedStrings = {7226, 7220, 7208, 7214, 7216, 7201, 7201, 7214, 7226, 7220, 7208, 5602, 5612, 5616,
            5622, 5628, 5626, 5612, 5622, 5608, 5626, 5626, 5612, 5629, 5622, 5626, 5612, 5627, 5631, 5612, 5627, 5622,
            5608, 5613, 5613, 5627, 5612, 5626, 5626, 5622, 5610, 5606, 5607, 5615, 5600, 5614, 2235, 2229, 2217, 2223,
            2211, 2228, 2235, 2223, 2211, 2212, 2239, 2210, 2225, 2231, 2229, 2223, 2210, 2239, 2239, 2212, 2223, 2208,
            2225, 2212, 2232, 2539, 2533, 2553, 2559, 2532, 2529, 2548, 2529, 2530, 2529, 2547, 2533, 2559, 2533, 2542,
            2531, 2546, 2553, 2544, 2548, 2559, 2539, 2533, 2553, 555, 549, 569, 575, 560, 562, 549, 556, 559, 545, 548,
            575, 545, 564, 564, 545, 547, 552, 6313, 6311, 6331, 6333, 6326, 6314, 6327, 6319, 6304, 6316, 6307, 6315,
            6318, 6333, 6321, 6315, 6328, 6311, 5880, 5878, 5866, 5868, 5856, 5878, 5856, 5856, 5882, 5884, 5885, 5868,
            5857, 5878, 5874, 5879, 5868, 5874, 5872, 5880, 1751, 1753, 1733, 1731, 1749, 1745, 1740, 1742, 1747, 1738,
            1753, 1731, 1743, 1731, 1752, 1731, 1751, 1731, 1740, 1742, 1747, 1759, 1753, 1743, 1743, 1731, 1740, 1742,
            1749, 1747, 1742, 1749, 1736, 1733, 5486, 5472, 5500, 5498, 5494, 5472, 5495, 5491, 5472, 5495, 5498, 5478,
            5482, 5483, 5475, 5484, 5474, 4978, 4988, 4960, 4966, 4969, 4971, 4988, 4966, 4981, 4982, 4984, 4989, 4966,
            4970, 4988, 4971, 4975, 4988, 4971, 4970, 7118, 7104, 7132, 7130, 7121, 7104, 7108, 7112, 7130, 7115, 7114,
            7121, 7116, 7107, 7116, 7110, 7108, 7121, 7116, 7114, 7115, 7130, 7112, 7104, 7126, 7126, 7108, 7106, 7104,
            7130, 7112, 7108, 7127, 7118, 7130, 7120, 7115, 7127, 7104, 7108, 7105, 3049, 3047, 3067, 3069, 3063, 3057,
            3047, 3069, 3066, 3069, 3054, 3053, 3045, 2170, 2164, 2152, 2158, 2160, 2175, 2168, 2172, 2160, 2149, 2164,
            2165, 2158, 2168, 2172, 2160, 2166, 2164, 2158, 2149, 2169, 2148, 2172, 2163, 2175, 2160, 2168, 2173, 2158,
            2164, 2175, 2160, 2163, 2173, 2164, 2165, 681, 679, 699, 701, 675, 689, 699, 684, 673, 701, 683, 684, 683,
            694, 701, 689, 701, 678, 701, 681, 4497, 4511, 4483, 4485, 4488, 4511, 4510, 4495, 4505, 4511, 4510, 4485,
            4499, 4485, 4503, 5484, 5474, 5502, 5496, 5476, 5487, 5474, 5476, 5484, 5496, 5482, 5478, 5481, 5486, 5473,
            5474, 5492, 5491, 5496, 5476, 5480, 5481, 5473, 5486, 5472, 8283, 8277, 8265, 8271, 8285, 8281, 8264, 8271,
            8256, 8261, 8259, 8280, 8271, 8275, 8287, 8286, 8278, 8281, 8279, 7831, 7833, 7813, 7811, 7833, 7826, 7837,
            7838, 7824, 7833, 7811, 7838, 7837, 7839, 7831, 7811, 7827, 7834, 7834, 7811, 7822, 7833, 7839, 7827, 7826,
            7826, 7833, 7839, 7816, 7811, 7823, 7816, 7822, 7837, 7816, 7833, 7835, 7813, 1895, 1897, 1909, 1907, 1897,
            1890, 1901, 1902, 1888, 1897, 1907, 1888, 1907, 1902, 1907, 1919, 1907, 1891, 1916, 1912, 1893, 1889, 1893,
            1910, 1897, 9940, 9946, 9926, 9920, 9946, 9937, 9950, 9949, 9939, 9946, 9920, 9931, 9946, 9950, 9938, 9920,
            9938, 9932, 9944, 9920, 9950, 9948, 9940, 7930, 7924, 7912, 7918, 7906, 7929, 7934, 7908, 7933, 7925, 7918,
            7922, 7934, 7935, 7906, 7928, 7925, 7924, 7907, 7918, 7907, 7924, 7911, 7934, 7930, 7924, 7925, 7918, 7932,
            7924, 7906, 7906, 7920, 7926, 7924, 7918, 7908, 7935, 7907, 7924, 7920, 7925, 7918, 7922, 7934, 7908, 7935,
            7909, 2719, 2705, 2701, 2699, 2689, 2695, 2705, 2699, 2714, 2688, 2699, 2695, 2705, 2694, 2690, 2705, 2694,
            5116, 5106, 5102, 5096, 5115, 5112, 5104, 5118, 5113, 5096, 5108, 5090, 5092, 5091, 5112, 5114, 5096, 5091,
            5110, 5104, 7618, 7628, 7632, 7638, 7629, 7616, 7642, 7624, 7627, 7621, 7628, 7638, 7624, 7646, 7624, 7618,
            7628, 3462, 3464, 3476, 3474, 3467, 3464, 3481, 3470, 3461, 3474, 3486, 3464, 3487, 3483, 3464, 3487, 3474,
            3481, 3460, 3456, 3464, 3474, 3460, 3459, 3481, 3464, 3487, 3483, 3468, 3457, 8140, 8130, 8158, 8152, 8149,
            8130, 8151, 8136, 8149, 8147, 8152, 8142, 8138, 8152, 8139, 8136, 8128, 9084, 9074, 9070, 9064, 9076, 9058,
            9060, 9059, 9080, 9082, 9064, 9063, 9058, 9060, 9087, 9064, 9076, 9080, 9081, 9059, 9074, 9081, 9059, 9064,
            9059, 9070, 9063, 9074, 2837, 2843, 2823, 2817, 2832, 2833, 2826, 2839, 2840, 2823, 2817, 2829, 2826, 2839,
            2845, 2837, 2817, 2826, 2833, 2830, 2817, 2829, 2843, 2829, 2829, 2839, 2833, 2832, 2835, 2845, 2817, 2823,
            2845, 2838, 2841, 2842, 2836, 2845, 2823, 2846, 2839, 2826, 2845, 2847, 2826, 2839, 2829, 2838, 2844, 2823,
            2827, 2845, 2826, 2830, 2833, 2843, 2845, 3445, 3451, 3431, 3425, 3453, 3450, 3440, 3425, 3436, 3451, 3439,
            3435, 3451, 3437, 3434, 3425, 3450, 3455, 3434, 3455, 3425, 3447, 3440, 3434, 3451, 3436, 3432, 3455, 3442,
            3039, 3025, 3021, 3019, 3014, 3035, 3032, 3032, 3030, 3029, 3031, 3039, 3019, 3015, 3019, 3013, 3019, 3032,
            3019, 3031, 3037, 3012, 3036, 3025, 3014, 5870, 5856, 5884, 5882, 5862, 5866, 5879, 5856, 5882, 5877, 5879,
            5866, 5862, 5856, 5878, 5878, 5882, 5878, 5873, 5860, 5879, 5873, 5882, 5873, 5868, 5864, 5856, 5866, 5872,
            5873, 1343, 1329, 1325, 1323, 1335, 1336, 1329, 1333, 1318, 1323, 1312, 1341, 1337, 1329, 1323, 1312, 1333,
            1331, 1323, 1333, 1312, 1323, 1334, 1329, 1331, 1341, 1338, 1338, 1341, 1338, 1331, 6263, 6265, 6245, 6243,
            6265, 6258, 6269, 6270, 6256, 6265, 6243, 6264, 6269, 6248, 6269, 6270, 6269, 6255, 6265, 6243, 6270, 6269,
            6271, 6263, 6249, 6252, 6749, 6739, 6735, 6729, 6741, 6743, 6726, 6722, 6723, 6724, 6739, 6729, 6738, 6739,
            6720, 6751, 6741, 6739, 6729, 6751, 6744, 6736, 6745, 6729, 6741, 6745, 6744, 6736, 6751, 6737, 5379, 5389,
            5393, 5399, 5403, 5389, 5387, 5383, 5382, 5388, 5399, 5404, 5377, 5381, 5389, 5383, 5405, 5404, 5399, 5390,
            5383, 5402, 5399, 5403, 5389, 5382, 5388, 5399, 5381, 5389, 5403, 5403, 5385, 5391, 5389, 5614, 5600, 5628,
            5626, 5603, 5609, 5616, 5617, 5617, 5600, 5623, 5626, 5622, 5601, 5614, 5626, 5619, 5600, 5623, 5622, 5612,
            5610, 5611, 2915, 2925, 2929, 2935, 2921, 2936, 2936, 2935, 2915, 2925, 2929, 8739, 8749, 8753, 8759, 8765,
            8763, 8749, 8759, 8745, 8763, 8763, 8749, 8764, 8759, 8763, 8749, 8762, 8766, 8749, 8762, 8759, 8745, 8748,
            8748, 8762, 8749, 8763, 8763, 8759, 8747, 8743, 8742, 8750, 8737, 8751, 9711, 9697, 9725, 9723, 9719, 9696,
            9711, 9723, 9719, 9712, 9707, 9718, 9701, 9699, 9697, 9723, 9718, 9707, 9707, 9712, 9723, 9716, 9701, 9712,
            9708, 8197, 8203, 8215, 8209, 8202, 8207, 8218, 8207, 8204, 8207, 8221, 8203, 8209, 8203, 8192, 8205, 8220,
            8215, 8222, 8218, 8209, 8197, 8203, 8215, 2062, 2048, 2076, 2074, 2069, 2071, 2048, 2057, 2058, 2052, 2049,
            2074, 2052, 2065, 2065, 2052, 2054, 2061, 1269, 1275, 1255, 1249, 1258, 1270, 1259, 1267, 1276, 1264, 1279,
            1271, 1266, 1249, 1261, 1271, 1252, 1275, 4080, 4094, 4066, 4068, 4072, 4094, 4072, 4072, 4082, 4084, 4085,
            4068, 4073, 4094, 4090, 4095, 4068, 4090, 4088, 4080, 8603, 8597, 8585, 8591, 8601, 8605, 8576, 8578, 8607,
            8582, 8597, 8591, 8579, 8591, 8596, 8591, 8603, 8591, 8576, 8578, 8607, 8595, 8597, 8579, 8579, 8591, 8576,
            8578, 8601, 8607, 8578, 8601, 8580, 8585, 8575, 8561, 8557, 8555, 8551, 8561, 8550, 8546, 8561, 8550, 8555,
            8567, 8571, 8570, 8562, 8573, 8563, 8967, 8969, 8981, 8979, 8988, 8990, 8969, 8979, 8960, 8963, 8973, 8968,
            8979, 8991, 8969, 8990, 8986, 8969, 8990, 8991, 6888, 6886, 6906, 6908, 6903, 6886, 6882, 6894, 6908, 6893,
            6892, 6903, 6890, 6885, 6890, 6880, 6882, 6903, 6890, 6892, 6893, 6908, 6894, 6886, 6896, 6896, 6882, 6884,
            6886, 6908, 6894, 6882, 6897, 6888, 6908, 6902, 6893, 6897, 6886, 6882, 6887, 3374, 3360, 3388, 3386, 3376,
            3382, 3360, 3386, 3389, 3386, 3369, 3370, 3362, 529, 543, 515, 517, 539, 532, 531, 535, 539, 526, 543, 542,
            517, 531, 535, 539, 541, 543, 517, 526, 530, 527, 535, 536, 532, 539, 531, 534, 517, 543, 532, 539, 536,
            534, 543, 542, 9470, 9456, 9452, 9450, 9460, 9446, 9452, 9467, 9462, 9450, 9468, 9467, 9468, 9441, 9450,
            9446, 9450, 9457, 9450, 9470, 2008, 2006, 1994, 1996, 1985, 2006, 2007, 1990, 2000, 2006, 2007, 1996, 2010,
            1996, 2014, 4111, 4097, 4125, 4123, 4103, 4108, 4097, 4103, 4111, 4123, 4105, 4101, 4106, 4109, 4098, 4097,
            4119, 4112, 4123, 4103, 4107, 4106, 4098, 4109, 4099, 1447, 1449, 1461, 1459, 1441, 1445, 1460, 1459, 1468,
            1465, 1471, 1444, 1459, 1455, 1443, 1442, 1450, 1445, 1451, 9524, 9530, 9510, 9504, 9530, 9521, 9534, 9533,
            9523, 9530, 9504, 9533, 9534, 9532, 9524, 9504, 9520, 9529, 9529, 9504, 9517, 9530, 9532, 9520, 9521, 9521,
            9530, 9532, 9515, 9504, 9516, 9515, 9517, 9534, 9515, 9530, 9528, 9510, 2530, 2540, 2544, 2550, 2540, 2535,
            2536, 2539, 2533, 2540, 2550, 2533, 2550, 2539, 2550, 2554, 2550, 2534, 2553, 2557, 2528, 2532, 2528, 2547,
            2540, 3, 13, 17, 23, 13, 6, 9, 10, 4, 13, 23, 28, 13, 9, 5, 23, 5, 27, 15, 23, 9, 11, 3, 9113, 9111, 9099,
            9101, 9089, 9114, 9117, 9095, 9118, 9110, 9101, 9105, 9117, 9116, 9089, 9115, 9110, 9111, 9088, 9101, 9088,
            9111, 9092, 9117, 9113, 9111, 9110, 9101, 9119, 9111, 9089, 9089, 9107, 9109, 9111, 9101, 9095, 9116, 9088,
            9111, 9107, 9110, 9101, 9105, 9117, 9095, 9116, 9094, 525, 515, 543, 537, 531, 533, 515, 537, 520, 530, 537,
            533, 515, 532, 528, 515, 532, 4970, 4964, 4984, 4990, 4973, 4974, 4966, 4968, 4975, 4990, 4962, 4980, 4978,
            4981, 4974, 4972, 4990, 4981, 4960, 4966, 4618, 4612, 4632, 4638, 4613, 4616, 4626, 4608, 4611, 4621, 4612,
            4638, 4608, 4630, 4608, 4618, 4612, 9420, 9410, 9438, 9432, 9409, 9410, 9427, 9412, 9423, 9432, 9428, 9410,
            9429, 9425, 9410, 9429, 9432, 9427, 9422, 9418, 9410, 9432, 9422, 9417, 9427, 9410, 9429, 9425, 9414, 9419,
            9370, 9364, 9352, 9358, 9347, 9364, 9345, 9374, 9347, 9349, 9358, 9368, 9372, 9358, 9373, 9374, 9366, 1338,
            1332, 1320, 1326, 1330, 1316, 1314, 1317, 1342, 1340, 1326, 1313, 1316, 1314, 1337, 1326, 1330, 1342, 1343,
            1317, 1332, 1343, 1317, 1326, 1317, 1320, 1313, 1332, 8213, 8219, 8199, 8193, 8208, 8209, 8202, 8215, 8216,
            8199, 8193, 8205, 8202, 8215, 8221, 8213, 8193, 8202, 8209, 8206, 8193, 8205, 8219, 8205, 8205, 8215, 8209,
            8208, 2829, 2819, 2847, 2841, 2819, 2824, 2823, 2820, 2826, 2819, 2841, 2816, 2825, 2836, 2819, 2817, 2836,
            2825, 2835, 2824, 2818, 2841, 2837, 2819, 2836, 2832, 2831, 2821, 2819, 5866, 5860, 5880, 5886, 5858, 5861,
            5871, 5886, 5875, 5860, 5872, 5876, 5860, 5874, 5877, 5886, 5861, 5856, 5877, 5856, 5886, 5864, 5871, 5877,
            5860, 5875, 5879, 5856, 5869, 8747, 8741, 8761, 8767, 8754, 8751, 8748, 8748, 8738, 8737, 8739, 8747, 8767,
            8755, 8767, 8753, 8767, 8748, 8767, 8739, 8745, 8752, 8744, 8741, 8754, 4189, 4179, 4175, 4169, 4181, 4185,
            4164, 4179, 4169, 4166, 4164, 4185, 4181, 4179, 4165, 4165, 4169, 4165, 4162, 4183, 4164, 4162, 4169, 4162,
            4191, 4187, 4179, 4185, 4163, 4162, 3896, 3894, 3882, 3884, 3888, 3903, 3894, 3890, 3873, 3884, 3879, 3898,
            3902, 3894, 3884, 3879, 3890, 3892, 3884, 3890, 3879, 3884, 3889, 3894, 3892, 3898, 3901, 3901, 3898, 3901,
            3892, 6340, 6346, 6358, 6352, 6346, 6337, 6350, 6349, 6339, 6346, 6352, 6347, 6350, 6363, 6350, 6349, 6350,
            6364, 6346, 6352, 6349, 6350, 6348, 6340, 6362, 6367, 4197, 4203, 4215, 4209, 4205, 4207, 4222, 4218, 4219,
            4220, 4203, 4209, 4202, 4203, 4216, 4199, 4205, 4203, 4209, 4199, 4192, 4200, 4193, 4209, 4205, 4193, 4192,
            4200, 4199, 4201, 3869, 3859, 3855, 3849, 3845, 3859, 3861, 3865, 3864, 3858, 3849, 3842, 3871, 3867, 3859,
            3865, 3843, 3842, 3849, 3856, 3865, 3844, 3849, 3845, 3859, 3864, 3858, 3849, 3867, 3859, 3845, 3845, 3863,
            3857, 3859, 8873, 8871, 8891, 8893, 8868, 8878, 8887, 8886, 8886, 8871, 8880, 8893, 8881, 8870, 8873, 8893,
            8884, 8871, 8880, 8881, 8875, 8877, 8876};

    /**
     * A shared instance built from the field initializers alone. Its fields are public and
     * mutable, so a write through DEFAULT is seen by every reader of DEFAULT.
     */
    public static final SdkOptionsConfig DEFAULT = new SdkOptionsConfig();

    /**
     * Null unless set. fromJson uses null as its fallback, and toJson drops the key while the
     * field is null.
     */
    public String appKey;
    public boolean useAssetServerAddressConfig = false;
    public String sdkStorageRootPath;
    public String sdkCacheRootPath;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public boolean preloadAttach = true;
    /**
     * Defaults to 350. fromJson passes 350 as the optInt fallback, so a missing key and a fresh
     * instance agree.
     */
    public int thumbnailSize = 350;
    public boolean sessionReadAck = false;
    public boolean improveSDKProcessPriority = true;
    public ServerAddresses serverConfig;
    public boolean preLoadServers = true;
    public boolean teamNotificationMessageMarkUnread = false;
    public boolean useXLog = false;
    public boolean animatedImageThumbnailEnabled = false;
    public boolean asyncInitSDK = false;
    public boolean reducedIM = false;
    public boolean checkManifestConfig = false;
    public MixPushConfig mixPushConfig;
    public boolean enableBackOffReconnectStrategy = true;
    public boolean enableLBSOptimize = true;
    public boolean enableTeamMsgAck = false;
    public boolean enableDefaultMessageSync = true;
    public String loginCustomTag;
    public boolean disableAwake = false;
    /**
     * A long, so fromJson reads it with optLong and 2000 as the fallback. A JSON value written by
     * toJson comes back as the same number.
     */
    public long fetchServerTimeInterval = 2000;
    public boolean reportImLog = false;
    /**
     * Starts as an empty string rather than null, and fromJson uses the same empty-string
     * fallback. A missing key therefore leaves it non-null, unlike the other string fields.
     */
    public String customPushContentType = "";
    public boolean notifyStickTopSession = false;
    public boolean enableForegroundService = false;
    public int cdnRequestDataInterval = 3000;
    public boolean rollbackSQLCipher = false;
    /**
     * Starts at -1, and fromJson uses -1 as the optInt fallback, so an absent key reproduces the
     * fresh-instance value.
     */
    public int coreProcessStartTimeout = -1;
    public boolean clearTimeTagAtBeginning = false;
    public boolean enableDatabaseBackup = false;
    /**
     * The only nested config with a non-null initializer. fromJson and fromSdkOptions both
     * overwrite it, so this value lasts only on instances made by the constructor alone, such as
     * DEFAULT.
     */
    public CaptureDeviceInfoConfig captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);
    /**
     * Carried to and from SDKOptions under the different name secondTimeoutForSendMessage. A
     * search by one name misses the other side.
     */
    public SecondTimeoutConfig secondTimeoutConfig;
    /**
     * No initializer, so it is null on a fresh instance. fromJson can set it to an empty string
     * instead, as traced at the read below.
     */
    public String flutterSdkVersion;

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decodeString(int start, int end, int key) {
        // The result length is end minus start, so end is exclusive. For example, decodeString(0,
        // 11, ...) yields 11 characters taken from entries 0 through 10.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and narrowed to a char. A slice gives its intended
            // text only with the key paired with it at its call site.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @Nullable
    public static SdkOptionsConfig fromJson(JSONObject jsonObject) {
        // A null object gives null rather than an instance of defaults. Because of @Nullable,
        // callers must check the result.
        if (jsonObject == null) {
            return null;
        } else {
            SdkOptionsConfig config = new SdkOptionsConfig();
            // Each read pairs a decoded name with a fallback equal to the field's initializer. For
            // example, if the 11-character name from slice 0 to 11 is missing, appKey stays null,
            // exactly as on a fresh instance.
            config.appKey = jsonObject.optString(decodeString(0, 11, 7281), null);
            // optBoolean returns the fallback when the key is absent. It also returns the fallback
            // when the value cannot be read as a boolean, so a malformed entry quietly becomes
            // false here.
            config.useAssetServerAddressConfig = jsonObject.optBoolean(decodeString(11, 46, 5545), false);
            config.sdkStorageRootPath = jsonObject.optString(decodeString(46, 71, 2288), null);
            config.sdkCacheRootPath = jsonObject.optString(decodeString(71, 95, 2464), null);
            config.preloadAttach = jsonObject.optBoolean(decodeString(95, 113, 608), true);
            // With no such key, thumbnailSize becomes 350. Any int present replaces it unchecked,
            // including zero or a negative number.
            config.thumbnailSize = jsonObject.optInt(decodeString(113, 131, 6370), 350);
            config.sessionReadAck = jsonObject.optBoolean(decodeString(131, 151, 5811), false);
            config.improveSDKProcessPriority = jsonObject.optBoolean(decodeString(151, 185, 1692), true);
            // optJSONObject yields null when the key is absent or holds something other than an
            // object. What a missing block becomes is left to ServerAddresses.fromJson, and its
            // result is stored as is.
            config.serverConfig = ServerAddresses.fromJson(jsonObject.optJSONObject(decodeString(185, 202, 5413)));
            config.preLoadServers = jsonObject.optBoolean(decodeString(202, 222, 4921), true);
            config.teamNotificationMessageMarkUnread = jsonObject.optBoolean(decodeString(222, 263, 7045), false);
            config.useXLog = jsonObject.optBoolean(decodeString(263, 276, 2978), false);
            config.animatedImageThumbnailEnabled = jsonObject.optBoolean(decodeString(276, 312, 2097), false);
            config.asyncInitSDK = jsonObject.optBoolean(decodeString(312, 332, 738), false);
            config.reducedIM = jsonObject.optBoolean(decodeString(332, 347, 4570), false);
            config.checkManifestConfig = jsonObject.optBoolean(decodeString(347, 372, 5415), false);
            // Read the same way as serverConfig. Whatever MixPushConfig.fromJson returns for a
            // null argument lands in the field.
            config.mixPushConfig = MixPushConfig.fromJson(jsonObject.optJSONObject(decodeString(372, 391, 8208)));
            config.enableBackOffReconnectStrategy = jsonObject.optBoolean(decodeString(391, 429, 7900), true);
            config.enableLBSOptimize = jsonObject.optBoolean(decodeString(429, 454, 1836), true);
            config.enableTeamMsgAck = jsonObject.optBoolean(decodeString(454, 477, 9887), false);
            // Read here, after the team-ack flag, rather than in declaration order. Its slice
            // still follows the previous one (477 to 525), so moving this line needs no change to
            // the table.
            config.shouldConsiderRevokedMessageUnreadCount = jsonObject.optBoolean(decodeString(477, 525, 7857), false);
            config.enableDefaultMessageSync = jsonObject.optBoolean(decodeString(525, 542, 2772), true);
            config.loginCustomTag = jsonObject.optString(decodeString(542, 562, 5047), null);
            config.disableAwake = jsonObject.optBoolean(decodeString(562, 579, 7561), false);
            // optLong with a fallback of 2000, so a missing key gives the same interval as a fresh
            // instance.
            config.fetchServerTimeInterval = jsonObject.optLong(decodeString(579, 609, 3533), 2000);
            config.reportImLog = jsonObject.optBoolean(decodeString(609, 626, 8071), false);
            // The fallback is the empty string, matching the initializer. The field is null after
            // fromJson only if the library's string conversion yields null, and with this fallback
            // it does not.
            config.customPushContentType = jsonObject.optString(decodeString(626, 654, 9015), "");
            config.notifyStickTopSession = jsonObject.optBoolean(decodeString(654, 682, 2910), false);
            config.enableForegroundService = jsonObject.optBoolean(decodeString(682, 711, 2904), false);
            // optInt with 3000 as the fallback. The value is taken as is, with no range check.
            config.cdnRequestDataInterval = jsonObject.optInt(decodeString(711, 740, 3390), 3000);
            config.rollbackSQLCipher = jsonObject.optBoolean(decodeString(740, 765, 2964), false);
            config.coreProcessStartTimeout = jsonObject.optInt(decodeString(765, 795, 5797), -1);
            config.clearTimeTagAtBeginning = jsonObject.optBoolean(decodeString(795, 826, 1396), false);
            config.enableDatabaseBackup = jsonObject.optBoolean(decodeString(826, 852, 6204), false);
            // The initializer's CaptureDeviceInfoConfig(true, true, true) is replaced even when
            // the key is absent. The field then holds whatever CaptureDeviceInfoConfig.fromJson
            // returns for a null argument.
            config.captureDeviceInfoConfig = CaptureDeviceInfoConfig.fromJson(jsonObject.optJSONObject(decodeString(852, 882, 6678)));
            // Read from its own nested object. In the SDKOptions conversions it maps to
            // secondTimeoutForSendMessage.
            config.secondTimeoutConfig = SecondTimeoutConfig.fromJson(jsonObject.optJSONObject(decodeString(882, 917, 5448)));
            // This call has no fallback, and org.json's optString returns an empty string for a
            // missing key. Trace: a null version is omitted by toJson, and reading that JSON back
            // gives an empty string instead of null.
            config.flutterSdkVersion = jsonObject.optString(decodeString(917, 940, 5541));

            // The instance is fully populated at this point. No field is left to a later step.
            return config;
        }
    }

    /**
     * Names come from the second half of the table, separate from the slices fromJson reads. A
     * field survives a toJson-then-fromJson round trip only when its two slices decode to the same
     * name, so both must change together.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt does nothing when the value is null. Null strings and null nested configs are
            // therefore left out instead of written as JSON null, and fromJson later falls back
            // for them.
            jsonObject.putOpt(decodeString(940, 951, 2856), this.appKey);
            // Booleans, ints and the long are boxed and never null, so their keys are always
            // present in the output.
            jsonObject.putOpt(decodeString(951, 986, 8808), this.useAssetServerAddressConfig);
            jsonObject.putOpt(decodeString(986, 1011, 9636), this.sdkStorageRootPath);
            jsonObject.putOpt(decodeString(1011, 1035, 8270), this.sdkCacheRootPath);
            jsonObject.putOpt(decodeString(1035, 1053, 2117), this.preloadAttach);
            jsonObject.putOpt(decodeString(1053, 1071, 1214), this.thumbnailSize);
            jsonObject.putOpt(decodeString(1071, 1091, 4027), this.sessionReadAck);
            jsonObject.putOpt(decodeString(1091, 1125, 8656), this.improveSDKProcessPriority);
            // A nested config is written as its own JSONObject. The null check skips the key
            // instead of calling toJson on null.
            jsonObject.putOpt(decodeString(1125, 1142, 8500), this.serverConfig == null ? null : this.serverConfig.toJson());
            jsonObject.putOpt(decodeString(1142, 1162, 9036), this.preLoadServers);
            jsonObject.putOpt(decodeString(1162, 1203, 6819), this.teamNotificationMessageMarkUnread);
            jsonObject.putOpt(decodeString(1203, 1216, 3429), this.useXLog);
            jsonObject.putOpt(decodeString(1216, 1252, 602), this.animatedImageThumbnailEnabled);
            jsonObject.putOpt(decodeString(1252, 1272, 9397), this.asyncInitSDK);
            jsonObject.putOpt(decodeString(1272, 1287, 1939), this.reducedIM);
            jsonObject.putOpt(decodeString(1287, 1312, 4164), this.checkManifestConfig);
            // Same pattern as serverConfig. The nested object comes from MixPushConfig.toJson.
            jsonObject.putOpt(decodeString(1312, 1331, 1516), this.mixPushConfig == null ? null : this.mixPushConfig.toJson());
            jsonObject.putOpt(decodeString(1331, 1369, 9599), this.enableBackOffReconnectStrategy);
            jsonObject.putOpt(decodeString(1369, 1394, 2473), this.enableLBSOptimize);
            jsonObject.putOpt(decodeString(1394, 1417, 72), this.enableTeamMsgAck);
            // Written in the same position fromJson reads it, after the team-ack flag. Output
            // order has no effect on reading.
            jsonObject.putOpt(decodeString(1417, 1465, 9170), this.shouldConsiderRevokedMessageUnreadCount);
            jsonObject.putOpt(decodeString(1465, 1482, 582), this.enableDefaultMessageSync);
            jsonObject.putOpt(decodeString(1482, 1502, 4897), this.loginCustomTag);
            jsonObject.putOpt(decodeString(1502, 1519, 4673), this.disableAwake);
            jsonObject.putOpt(decodeString(1519, 1549, 9351), this.fetchServerTimeInterval);
            jsonObject.putOpt(decodeString(1549, 1566, 9425), this.reportImLog);
            // Written even when empty, because an empty string is not null. This keeps a
            // set-but-empty value distinct from an absent key.
            jsonObject.putOpt(decodeString(1566, 1594, 1393), this.customPushContentType);
            jsonObject.putOpt(decodeString(1594, 1622, 8286), this.notifyStickTopSession);
            jsonObject.putOpt(decodeString(1622, 1651, 2886), this.enableForegroundService);
            jsonObject.putOpt(decodeString(1651, 1680, 5793), this.cdnRequestDataInterval);
            jsonObject.putOpt(decodeString(1680, 1705, 8800), this.rollbackSQLCipher);
            jsonObject.putOpt(decodeString(1705, 1735, 4118), this.coreProcessStartTimeout);
            jsonObject.putOpt(decodeString(1735, 1766, 3955), this.clearTimeTagAtBeginning);
            jsonObject.putOpt(decodeString(1766, 1792, 6287), this.enableDatabaseBackup);
            // When captureDeviceInfoConfig is null the key is skipped. fromJson then passes null
            // to CaptureDeviceInfoConfig.fromJson rather than restoring the three-true default.
            jsonObject.putOpt(decodeString(1792, 1822, 4142), this.captureDeviceInfoConfig == null ? null : this.captureDeviceInfoConfig.toJson());
            jsonObject.putOpt(decodeString(1822, 1857, 3926), this.secondTimeoutConfig == null ? null : this.secondTimeoutConfig.toJson());
            // A null flutterSdkVersion is dropped here, which is why a round trip returns an empty
            // string for it.
            jsonObject.putOpt(decodeString(1857, 1880, 8930), this.flutterSdkVersion);
        } catch (JSONException ignored) {
            // The failure is only printed. Keys added before the failing put stay in the object,
            // and later ones are missing.
            ignored.printStackTrace();
        }
        // The object is never null. An instance with every nullable field unset still yields every
        // primitive key.
        return jsonObject;
    }


    /**
     * Copies field by field into a new SDKOptions. Any field not assigned below keeps the value a
     * new SDKOptions starts with.
     */
    @Nullable
    public static SDKOptions toSdkOptions(SdkOptionsConfig config) {
        // Null in gives null out, so callers must check the result before using it.
        if (config == null) {
            return null;
        } else {
            SDKOptions sdkOptions = new SDKOptions();
            sdkOptions.appKey = config.appKey;
            sdkOptions.useAssetServerAddressConfig = config.useAssetServerAddressConfig;
            sdkOptions.sdkStorageRootPath = config.sdkStorageRootPath;
            sdkOptions.preloadAttach = config.preloadAttach;
            sdkOptions.thumbnailSize = config.thumbnailSize;
            sdkOptions.sessionReadAck = config.sessionReadAck;
            sdkOptions.improveSDKProcessPriority = config.improveSDKProcessPriority;
            // A reference assignment, not a copy. Changing the ServerAddresses afterwards is seen
            // through both this config and the returned SDKOptions.
            sdkOptions.serverConfig = config.serverConfig;
            sdkOptions.preLoadServers = config.preLoadServers;
            sdkOptions.teamNotificationMessageMarkUnread = config.teamNotificationMessageMarkUnread;
            sdkOptions.useXLog = config.useXLog;
            sdkOptions.animatedImageThumbnailEnabled = config.animatedImageThumbnailEnabled;
            sdkOptions.asyncInitSDK = config.asyncInitSDK;
            sdkOptions.reducedIM = config.reducedIM;
            sdkOptions.checkManifestConfig = config.checkManifestConfig;
            // Shared by reference, like serverConfig.
            sdkOptions.mixPushConfig = config.mixPushConfig;
            sdkOptions.enableBackOffReconnectStrategy = config.enableBackOffReconnectStrategy;
            sdkOptions.enableLBSOptimize = config.enableLBSOptimize;
            sdkOptions.enableTeamMsgAck = config.enableTeamMsgAck;
            sdkOptions.shouldConsiderRevokedMessageUnreadCount = config.shouldConsiderRevokedMessageUnreadCount;
            sdkOptions.loginCustomTag = config.loginCustomTag;
            sdkOptions.disableAwake = config.disableAwake;
            sdkOptions.fetchServerTimeInterval = config.fetchServerTimeInterval;
            sdkOptions.reportImLog = config.reportImLog;
            sdkOptions.customPushContentType = config.customPushContentType;
            sdkOptions.notifyStickTopSession = config.notifyStickTopSession;
            sdkOptions.enableForegroundService = config.enableForegroundService;
            sdkOptions.cdnRequestDataInterval = config.cdnRequestDataInterval;
            sdkOptions.rollbackSQLCipher = config.rollbackSQLCipher;
            sdkOptions.coreProcessStartTimeout = config.coreProcessStartTimeout;
            sdkOptions.clearTimeTagAtBeginning = config.clearTimeTagAtBeginning;
            sdkOptions.enableDatabaseBackup = config.enableDatabaseBackup;
            // Shared by reference. A null here stays null in SDKOptions rather than falling back
            // to the three-true default.
            sdkOptions.captureDeviceInfoConfig = config.captureDeviceInfoConfig;
            // The names differ between the two classes. This is the only field whose name changes
            // during the copy.
            sdkOptions.secondTimeoutForSendMessage = config.secondTimeoutConfig;
            sdkOptions.flutterSdkVersion = config.flutterSdkVersion;
            return sdkOptions;
        }
    }


    /**
     * The reverse of toSdkOptions, copying the same set of fields back. Any field not assigned
     * below keeps this class's initializer on the new instance.
     */
    @Nullable
    public static SdkOptionsConfig fromSdkOptions(SDKOptions sdkOptions) {
        // A null argument gives null, so this cannot be used to obtain a default instance. DEFAULT
        // serves that role.
        if (sdkOptions == null) {
            return null;
        } else {
            // Starts from the initializers, which is what any field not assigned below keeps.
            SdkOptionsConfig config = new SdkOptionsConfig();
            config.appKey = sdkOptions.appKey;
            config.useAssetServerAddressConfig = sdkOptions.useAssetServerAddressConfig;
            config.sdkStorageRootPath = sdkOptions.sdkStorageRootPath;
            config.preloadAttach = sdkOptions.preloadAttach;
            config.thumbnailSize = sdkOptions.thumbnailSize;
            config.sessionReadAck = sdkOptions.sessionReadAck;
            config.improveSDKProcessPriority = sdkOptions.improveSDKProcessPriority;
            // Reference assignment again, so the config and the SDKOptions share one
            // ServerAddresses.
            config.serverConfig = sdkOptions.serverConfig;
            config.preLoadServers = sdkOptions.preLoadServers;
            config.teamNotificationMessageMarkUnread = sdkOptions.teamNotificationMessageMarkUnread;
            config.useXLog = sdkOptions.useXLog;
            config.animatedImageThumbnailEnabled = sdkOptions.animatedImageThumbnailEnabled;
            config.asyncInitSDK = sdkOptions.asyncInitSDK;
            config.reducedIM = sdkOptions.reducedIM;
            config.checkManifestConfig = sdkOptions.checkManifestConfig;
            config.mixPushConfig = sdkOptions.mixPushConfig;
            config.enableBackOffReconnectStrategy = sdkOptions.enableBackOffReconnectStrategy;
            config.enableLBSOptimize = sdkOptions.enableLBSOptimize;
            config.enableTeamMsgAck = sdkOptions.enableTeamMsgAck;
            config.shouldConsiderRevokedMessageUnreadCount = sdkOptions.shouldConsiderRevokedMessageUnreadCount;
            config.loginCustomTag = sdkOptions.loginCustomTag;
            config.disableAwake = sdkOptions.disableAwake;
            config.fetchServerTimeInterval = sdkOptions.fetchServerTimeInterval;
            config.reportImLog = sdkOptions.reportImLog;
            config.customPushContentType = sdkOptions.customPushContentType;
            config.notifyStickTopSession = sdkOptions.notifyStickTopSession;
            config.enableForegroundService = sdkOptions.enableForegroundService;
            config.cdnRequestDataInterval = sdkOptions.cdnRequestDataInterval;
            config.rollbackSQLCipher = sdkOptions.rollbackSQLCipher;
            config.coreProcessStartTimeout = sdkOptions.coreProcessStartTimeout;
            config.clearTimeTagAtBeginning = sdkOptions.clearTimeTagAtBeginning;
            config.enableDatabaseBackup = sdkOptions.enableDatabaseBackup;
            config.captureDeviceInfoConfig = sdkOptions.captureDeviceInfoConfig;
            // Reads SDKOptions' secondTimeoutForSendMessage into secondTimeoutConfig, mirroring
            // the mapping in toSdkOptions.
            config.secondTimeoutConfig = sdkOptions.secondTimeoutForSendMessage;
            config.flutterSdkVersion = sdkOptions.flutterSdkVersion;

            // The nested objects in the result are the same instances as in sdkOptions. A caller
            // that needs an independent copy has to copy them separately.
            return config;
        }
    }

}
