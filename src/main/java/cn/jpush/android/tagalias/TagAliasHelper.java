/*
 * Validates caller-supplied tags, aliases and properties, encodes them as JSON, sends them as
 * requests through JCoreHelper, and reports results or failures to the app as broadcast Intents.
 * dispatchToService packs the arguments and a fresh sequence number into a Bundle and hands it to
 * a service action. handleRequest unpacks that Bundle, applies the registration, rate-limit and
 * pending-operation checks, builds the JSON for the protoType and picks one of three senders.
 * dispatchAction and notifyErrorWithIndex turn a result or error code into an Intent for that
 * sequence. All methods are static, and the call-time queue is the only state written here.
 */
package cn.jpush.android.tagalias;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.timeformat.TagAliasValidator;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.IdGenerator;
import cn.jpush.android.helper.IntentLauncher;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.protocol.MessageEncoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagAliasHelper {

	/**
	 * Character table for the log tags, messages, Intent actions and JSON keys used in this class.
	 * Each string is a contiguous index range that decode reads back with its own XOR key, so
	 * inserting or removing entries shifts every later range.
	 */
	private static short[] encodedStrings = {312, 269, 267, 301, 256, 261, 269, 287, 292, 265, 256, 284, 265, 286, 2754, 2752, 2775,
			2762, 2764, 2765, 2691, 2702, 2691, 2764, 2765, 2801, 2758, 2752, 2773, 2807, 2754, 2756, 2786, 2767, 2762,
			2754, 2768, 2784, 2754, 2767, 2767, 2785, 2754, 2752, 2760, 7693, 7681, 7690, 7691, 5039, 5049, 5037, 5033,
			5049, 5042, 5055, 5049, 8614, 8619, 8683, 8623, 8629, 8624, 8630, 8621, 8683, 8612, 8619, 8609, 8631, 8618,
			8620, 8609, 8683, 8620, 8619, 8625, 8608, 8619, 8625, 8683, 8593, 8580, 8578, 8602, 8580, 8585, 8588, 8580,
			8598, 8602, 8582, 8580, 8585, 8585, 8583, 8580, 8582, 8590, 5256, 5277, 5275, 5283, 5277, 5264, 5269, 5277,
			5263, 5283, 5265, 5273, 5263, 5263, 5277, 5275, 5273, 164, 172, 186, 186, 168, 174, 172, 150, 189, 176, 185,
			172, 1866, 1858, 1876, 1876, 1862, 1856, 1858, 1912, 1859, 1858, 1876, 6213, 6215, 6234, 6209, 6234, 6250,
			6209, 6220, 6213, 6224, 5315, 5334, 5328, 5334, 5339, 5342, 5334, 5316, 5352, 5330, 5317, 5317, 5336, 5317,
			5332, 5336, 5331, 5330, 2920, 2941, 2939, 2941, 2928, 2933, 2941, 2927, 2883, 2927, 2937, 2925, 2933, 2936,
			8012, 8025, 8031, 8025, 8020, 8017, 8025, 8011, 7960, 8021, 8011, 8031, 8059, 8023, 8022, 8012, 8029, 8022,
			8012, 7938, 49, 4, 2, 36, 9, 12, 4, 22, 45, 0, 9, 21, 0, 23, 4807, 4810, 4815, 4807, 4821, 4742, 4817, 4807,
			4821, 4742, 4803, 4811, 4822, 4818, 4831, 4744, 4742, 4833, 4815, 4816, 4803, 4742, 4819, 4822, 4742, 4807,
			4805, 4818, 4815, 4809, 4808, 4744, 9254, 9259, 9262, 9254, 9268, 9487, 9474, 9479, 9487, 9501, 9550, 9501,
			9498, 9500, 9556, 7767, 7770, 7775, 7767, 7749, 7702, 7748, 7763, 7751, 7747, 7763, 7749, 7746, 7702, 7767,
			7765, 7746, 7775, 7769, 7768, 7702, 7745, 7767, 7749, 7702, 7763, 7771, 7750, 7746, 7759, 1443, 1454, 1451,
			1443, 1457, 1506, 1447, 1466, 1441, 1447, 1458, 1462, 1451, 1453, 1452, 1528, 1667, 1688, 1669, 1667, 1670,
			1670, 1689, 1668, 1666, 1750, 1687, 1690, 1695, 1687, 1669, 1750, 1687, 1685, 1666, 1695, 1689, 1688, 1750,
			1666, 1679, 1670, 1683, 5893, 5936, 5942, 5904, 5949, 5944, 5936, 5922, 5913, 5940, 5949, 5921, 5940, 5923,
			7355, 7342, 7336, 7356, 2080, 2087, 2098, 2100, 2080, 2163, 2084, 2098, 2080, 2163, 2102, 2110, 2083, 2087,
			2090, 2173, 2163, 2068, 2106, 2085, 2102, 2163, 2086, 2083, 2163, 2098, 2096, 2087, 2106, 2108, 2109, 2173,
			851, 838, 832, 852, 775, 848, 838, 852, 775, 834, 842, 855, 851, 862, 777, 775, 864, 846, 849, 834, 775,
			850, 855, 775, 838, 836, 851, 846, 840, 841, 777, 2065, 2055, 2048, 2048, 5765, 5776, 5782, 5841, 5762,
			5765, 5763, 5835, 3124, 3105, 3111, 3168, 3122, 3109, 3121, 3125, 3109, 3123, 3124, 3168, 3105, 3107, 3124,
			3113, 3119, 3118, 3168, 3127, 3105, 3123, 3168, 3109, 3117, 3120, 3124, 3129, 41, 60, 58, 125, 56, 37, 62,
			56, 45, 41, 52, 50, 51, 103, 8295, 8316, 8289, 8295, 8290, 8290, 8317, 8288, 8294, 8242, 8294, 8307, 8309,
			8242, 8307, 8305, 8294, 8315, 8317, 8316, 8242, 8294, 8299, 8290, 8311, 4583, 4562, 4564, 4594, 4575, 4570,
			4562, 4544, 4603, 4566, 4575, 4547, 4566, 4545, 5852, 5831, 5854, 5854, 5810, 5875, 5886, 5883, 5875, 5857,
			5810, 5875, 5884, 5878, 5810, 5862, 5875, 5877, 5857, 5820, 5810, 5845, 5883, 5860, 5879, 5810, 5863, 5858,
			5810, 5875, 5873, 5862, 5883, 5885, 5884, 5820, 118, 116, 99, 126, 120, 121, 45, 100, 114, 99, 86, 123, 126,
			118, 100, 86, 121, 115, 67, 118, 112, 100, 55, 58, 55, 118, 123, 126, 118, 100, 45, 3568, 3580, 3496, 3517,
			3515, 3503, 3558, 3767, 3755, 3750, 3763, 3745, 3752, 3765, 3754, 3449, 4154, 4151, 4146, 4154, 4136, 2396,
			2377, 2383, 2395, 1963, 1982, 1976, 1982, 1971, 1974, 1982, 1964, 2047, 1964, 1963, 1965, 2021, 4492, 4505,
			4511, 4505, 4500, 4497, 4505, 4491, 4568, 4490, 4509, 4489, 4493, 4509, 4491, 4492, 4568, 4505, 4507, 4492,
			4497, 4503, 4502, 4568, 4495, 4505, 4491, 4568, 4509, 4501, 4488, 4492, 4481, 7320, 7309, 7307, 7309, 7296,
			7301, 7309, 7327, 7372, 7305, 7316, 7311, 7305, 7324, 7320, 7301, 7299, 7298, 7382, 4778, 4767, 4761, 4799,
			4754, 4759, 4767, 4749, 4790, 4763, 4754, 4750, 4763, 4748, 4834, 4832, 4861, 4833, 4786, 4837, 4851, 4833,
			4786, 4855, 4863, 4834, 4838, 4843, 4796, 4786, 4821, 4859, 4836, 4855, 4786, 4839, 4834, 4786, 4851, 4849,
			4838, 4859, 4861, 4860, 4796, 4384, 4386, 4415, 4387, 4464, 4411, 4405, 4393, 4464, 4391, 4401, 4387, 4464,
			4405, 4413, 4384, 4388, 4393, 4478, 4464, 4375, 4409, 4390, 4405, 4464, 4389, 4384, 4464, 4401, 4403, 4388,
			4409, 4415, 4414, 4478, 1894, 1888, 6694, 6692, 6713, 6693, 6774, 6692, 6707, 6695, 6691, 6707, 6693, 6690,
			6774, 6711, 6709, 6690, 6719, 6713, 6712, 6774, 6689, 6711, 6693, 6774, 6707, 6715, 6694, 6690, 6703, 2683,
			2681, 2660, 2680, 2603, 2670, 2675, 2664, 2670, 2683, 2687, 2658, 2660, 2661, 2609, 7801, 7778, 7807, 7801,
			7804, 7804, 7779, 7806, 7800, 7724, 7804, 7806, 7779, 7807, 7724, 7789, 7791, 7800, 7781, 7779, 7778, 7724,
			7800, 7797, 7804, 7785, 6773, 6720, 6726, 6752, 6733, 6728, 6720, 6738, 6761, 6724, 6733, 6737, 6724, 6739,
			4630, 4650, 4647, 4706, 4654, 4647, 4652, 4645, 4650, 4662, 4706, 4653, 4644, 4706, 4662, 4643, 4645, 4657,
			4706, 4655, 4643, 4667, 4640, 4647, 4706, 4655, 4653, 4656, 4647, 4706, 4662, 4650, 4643, 4652, 4706, 4723,
			4722, 4722, 4722, 4716, 6478, 6505, 6513, 6502, 6507, 6510, 6499, 6439, 6515, 6502, 6496, 6439, 6461, 6439,
			1489, 1485, 1472, 1493, 1479, 1486, 1491, 1484, 7569, 3165, 3138, 1760, 1773, 1709, 1769, 1779, 1782, 1776,
			1771, 1709, 1762, 1773, 1767, 1777, 1772, 1770, 1767, 1709, 1770, 1773, 1783, 1766, 1773, 1783, 1709, 1751,
			1730, 1732, 1756, 1730, 1743, 1738, 1730, 1744, 1756, 1728, 1730, 1743, 1743, 1729, 1730, 1728, 1736, 2879,
			2858, 2860, 2836, 2858, 2855, 2850, 2858, 2872, 2836, 2854, 2862, 2872, 2872, 2858, 2860, 2862, 6398, 6390,
			6368, 6368, 6386, 6388, 6390, 6348, 6375, 6378, 6371, 6390, 4436, 4417, 4423, 4417, 4428, 4425, 4417, 4435,
			4479, 4421, 4434, 4434, 4431, 4434, 4419, 4431, 4420, 4421, 129, 148, 146, 148, 153, 156, 148, 134, 170,
			134, 144, 132, 156, 145, 5163, 5130, 5137, 5132, 5123, 5148, 5169, 5124, 5122, 5156, 5129, 5132, 5124, 5142,
			5152, 5143, 5143, 5130, 5143, 5215, 9762, 9751, 9745, 9783, 9754, 9759, 9751, 9733, 9790, 9747, 9754, 9734,
			9747, 9732, 5483, 5502, 5496, 5502, 5491, 5494, 5502, 5484, 5413, 4170, 4223, 4217, 4191, 4210, 4215, 4223,
			4205, 4182, 4219, 4210, 4206, 4219, 4204, 3318, 3308, 3305, 3311, 3316, 3298, 3319, 3313, 3319, 3322, 3327,
			3319, 3301, 3268, 3315, 3303, 3299, 3315, 3301, 3298, 3254, 3297, 3319, 3301, 3254, 3320, 3299, 3322, 3322,
			8682, 8634, 8632, 8613, 8638, 8613, 8606, 8627, 8634, 8623, 8695, 9618, 9639, 9633, 9607, 9642, 9647, 9639,
			9653, 9614, 9635, 9642, 9654, 9635, 9652, 7116, 7126, 7123, 7125, 7118, 1361, 1363, 1358, 1362, 1307, 4736,
			4816, 4818, 4815, 4820, 4815, 4852, 4825, 4816, 4805, 4765, 1304, 1325, 1323, 1293, 1312, 1317, 1325, 1343,
			1284, 1321, 1312, 1340, 1321, 1342, 7018, 7024, 7029, 7027, 7016, 5814, 5812, 5801, 5813, 5780, 5795, 5815,
			5811, 5795, 5813, 5810, 5862, 5809, 5799, 5813, 5862, 5800, 5811, 5802, 5802, 1872, 1893, 1891, 1861, 1896,
			1901, 1893, 1911, 1868, 1889, 1896, 1908, 1889, 1910, 6087, 6090, 6095, 6087, 6101, 81, 68, 66, 86, 1096,
			1098, 1095, 1095, 1097, 1098, 1096, 1088, 5492, 5474, 5494, 3463, 3461, 3480, 3459, 3480, 3496, 3459, 3470,
			3463, 3474, 7099, 7096, 7094, 7091, 7159, 7075, 7094, 7088, 7160, 7094, 7099, 7102, 7094, 7076, 7159, 7079,
			7077, 7096, 7075, 7096, 7159, 7075, 7086, 7079, 7090, 7159, 7089, 7094, 7102, 7099, 7090, 7091, 7159, 7162,
			7159, 7090, 7077, 7077, 7096, 7077, 7149, 5963, 5961, 5982, 5955, 5957, 5956, 6005, 5982, 5971, 5978, 5967,
			9772, 9775, 9761, 9764, 9824, 9780, 9761, 9767, 9839, 9761, 9772, 9769, 9761, 9779, 9824, 9761, 9763, 9780,
			9769, 9775, 9774, 9824, 9780, 9785, 9776, 9765, 9824, 9766, 9761, 9769, 9772, 9765, 9764, 9824, 9837, 9824,
			9765, 9778, 9778, 9775, 9778, 9850, 2199, 2177, 2192, 2244, 2192, 2181, 2179, 2199, 2251, 2181, 2184, 2189,
			2181, 2199, 2244, 2192, 2187, 2187, 2244, 2199, 2187, 2187, 2186, 2248, 2187, 2194, 2177, 2198, 2244, 2261,
			2260, 2244, 2192, 2189, 2185, 2177, 2199, 2244, 2189, 2186, 2244, 2261, 2260, 2199, 3639, 3617, 3632, 3684,
			3632, 3621, 3619, 3639, 3691, 3621, 3624, 3629, 3621, 3639, 3684, 3618, 3621, 3629, 3624, 3617, 3616, 3688,
			3632, 3629, 3625, 3617, 3684, 3639, 3628, 3621, 3618, 3632, 3684, 3617, 3638, 3638, 3627, 3638, -3768, 3636,
			3624, 3617, 3621, 3639, 3617, 3684, 3632, 3638, 3645, 3684, 3621, 3619, 3621, 3629, 3626, 8149, 8150, 8158,
			8090, 8142, 8155, 8157, 8085, 8155, 8150, 8147, 8155, 8137, 8090, 8138, 8136, 8149, 8142, 8149, 4847, 4846,
			4816, 4853, 4851, 4840, 4819, 4837, 4850, 4854, 4841, 4835, 4837, 4820, 4833, 4839, 4801, 4844, 4841, 4833,
			4851, 4801, 4835, 4852, 4841, 4847, 4846, 4768, 4850, 4837, 4849, 4853, 4837, 4851, 4852, 4797, 5283, 5302,
			5296, 2858, 2915, 2937, 2858, 2917, 2938, 2927, 2936, 2923, 2942, 2917, 2936, 2915, 2916, 2925, 2854, 2858,
			2938, 2918, 2927, 2923, 2937, 2927, 2858, 2941, 2923, 2915, 2942, 2858, 2918, 2923, 2937, 2942, 2858, 2917,
			2938, 2927, 2936, 2923, 2942, 2917, 2936, 2858, 2921, 2917, 2919, 2938, 2918, 2927, 2942, 2927, 2779, 2777,
			2756, 2776, 2699, 2754, 2776, 2699, 2756, 2779, 2766, 2777, 2762, 2783, 2756, 2777, 2754, 2757, 2764, 2695,
			2699, 2779, 2759, 2766, 2762, 2776, 2766, 2699, 2780, 2762, 2754, 2783, 2699, 2759, 2762, 2776, 2783, 2699,
			2756, 2779, 2766, 2777, 2762, 2783, 2756, 2777, 2699, 2760, 2756, 2758, 2779, 2759, 2766, 2783, 2766, 2131,
			2134, 2128, 2123, 2051, 2128, 2135, 2114, 2135, 2134, 2128, 2051, 2122, 2128, 2051, 2124, 2131, 2118, 2129,
			2114, 2135, 2124, 2129, 2122, 2125, 2116, 2063, 2051, 2131, 2127, 2118, 2114, 2128, 2118, 2051, 2132, 2114,
			2122, 2135, 2051, 2127, 2114, 2128, 2135, 2051, 2124, 2131, 2118, 2129, 2114, 2135, 2124, 2129, 2051, 2112,
			2124, 2126, 2131, 2127, 2118, 2135, 2118, 8938, 8935, 8930, 8938, 8952, 689, 676, 674, 694, 2791, 2789,
			2792, 2792, 2790, 2789, 2791, 2799, 5549, 5563, 5551, 189, 191, 162, 185, 162, 146, 185, 180, 189, 168,
			5568, 5570, 5589, 5576, 5582, 5583, 5630, 5589, 5592, 5585, 5572, 9867, 9885, 9868, 9913, 9876, 9873, 9881,
			9867, 9913, 9878, 9884, 9900, 9881, 9887, 9867, 9944, 9882, 9869, 9878, 9884, 9876, 9885, 9925, 9412, 9457,
			9463, 9425, 9468, 9465, 9457, 9443, 9432, 9461, 9468, 9440, 9461, 9442, 645, 671, 666, 668, 647, 506, 495,
			489, 495, 482, 487, 509, 210, 245, 237, 250, 247, 242, 255, 187, 250, 247, 242, 250, 232, 161, 187, 1880,
			1876, 1795, 1821, 1816, 1816, 1876, 1818, 1819, 1792, 1876, 1799, 1809, 1792, 1876, 1813, 1816, 1821, 1813,
			1799, 1876, 1792, 1820, 1821, 1799, 1876, 1792, 1821, 1817, 1809, 1882, 2003, 2022, 2016, 1990, 2027, 2030,
			2022, 2036, 1999, 2018, 2027, 2039, 2018, 2037, 4126, 4139, 4141, 4107, 4134, 4131, 4139, 4153, 4098, 4143,
			4134, 4154, 4143, 4152, 7571, 7604, 7596, 7611, 7606, 7603, 7614, 7674, 7598, 7611, 7613, 7593, 7670, 7674,
			7597, 7603, 7606, 7606, 7674, 7604, 7605, 7598, 7674, 7593, 7615, 7598, 7674, 7598, 7611, 7613, 7593, 7674,
			7598, 7602, 7603, 7593, 7674, 7598, 7603, 7607, 7615, 7668, 7726, 7739, 7741, 7721, 7802, 7734, 7743, 7732,
			7741, 7726, 7730, 7776, 6141, 6088, 6094, 6120, 6085, 6080, 6088, 6106, 6113, 6092, 6085, 6105, 6092, 6107,
			238, 249, 244, 241, 252, 7690, 7688, 7705, 2883, 2892, 2885, 2881, 2894, 7632, 7633, 7640, 3312, 3302, 3319,
			3197, 3192, 3192, 9804, 7157, 7122, 7114, 7133, 7120, 7125, 7128, 7068, 7112, 7133, 7131, 7046, 7068, 9792,
			9845, 9843, 9813, 9848, 9853, 9845, 9831, 9820, 9841, 9848, 9828, 9841, 9830, 6383, 1210, 1158, 1163, 1230,
			1154, 1163, 1152, 1161, 1178, 1158, 1230, 1153, 1160, 1230, 1178, 1167, 1161, 1181, 1230, 1181, 1158, 1153,
			1179, 1154, 1162, 1230, 1164, 1163, 1230, 1154, 1163, 1181, 1181, 1230, 1178, 1158, 1167, 1152, 1230, 3259,
			3321, 3298, 3311, 3326, 3304, 3253, 6674, 6695, 6689, 6663, 6698, 6703, 6695, 6709, 6670, 6691, 6698, 6710,
			6691, 6708};

	/**
	 * Timestamps in milliseconds of recently accepted handleRequest calls, with the oldest at the
	 * head. checkRateLimit keeps at most 10 and reads the head to measure the window. The field is
	 * static, so every caller in the process shares one limit.
	 */
	private static ConcurrentLinkedQueue<Long> recentCallTimes = new ConcurrentLinkedQueue<Long>();

	/**
	 * 按异或密钥解出字符串表中的一段
	 */
	private static String decode(final int start, final int end, final int key) {
		// end is exclusive: decode(0, 14, 364) reads entries 0 through 13 and yields a
		// 14-character string.
		char[] myBuffer = new char[end - start];
		for(int i=0; i<end - start; i++) {
			// Each entry is XORed with the key and narrowed to a char. Reading the same range with
			// another key gives different text, so a range only reads correctly with the key it
			// was stored under.
			myBuffer[i] = (char) ((encodedStrings[start + i]) ^ key);
		}
		return new String(myBuffer);
	}

	/**
	 * 检查rate limiting
	 */
	private static int checkRateLimit(long currentTime) {
		// Returns 0 to accept the call and record its time, 1 when the oldest of the last 10
		// accepted calls is at most 10 seconds old, or 2 when the clock went backwards. Example:
		// with 10 stored and the oldest at 1000 ms, a call at 9000 gives diff 8000 and returns 1
		// without recording. A call at 12000 gives diff 11000, so the queue is trimmed and the
		// call is recorded.
		if (recentCallTimes.size() >= 10) {
			long diff = (currentTime - recentCallTimes.element());
			// A negative difference means the clock moved back past the oldest stamp. The whole
			// history is discarded and this call is not recorded, so the next call starts from an
			// empty queue.
			if (diff < 0) {
				recentCallTimes.clear();
				return 2;
			} else if (diff <= 10 * 1000) {
				return 1;
			} else {
				// Trims to 9 entries so that the offer below leaves exactly 10.
				while (recentCallTimes.size() >= 10) {
					recentCallTimes.poll();
				}
			}
		}
		recentCallTimes.offer(currentTime);
		return 0;
	}

	/**
	 * 执行对应的回调
	 */
	public static long dispatchAction(Context context, String operateJson,
			int protoType, long sequence, int action) {
		String logTag = decode(0, 14, 364);
		Logger.d(logTag, decode(14, 45, 2723));
		try {
			// Push-status results (protoType 4) go to PushStatusUtils, and no Intent is built
			// here. The argument sequence is returned unchanged.
			if (protoType == 4) {
				PushStatusUtils.onPushEvent(context, sequence, action);
				return sequence;
			}

			// For protoType 3, operateJson is not parsed: the caller's action value becomes the
			// result code, and the raw text travels in an extra below. Other types read the code
			// from the JSON, defaulting to UNKNOWN_ERROR. protoType 0 also takes the sequence from
			// the JSON and replaces the argument; optLong gives 0 when the key is absent.
			int code = action;
			JSONObject jo = null;
			if (protoType != 3) {
				jo = new JSONObject(operateJson);
				code = jo.optInt(decode(45,49,7790), JPushInterface.ErrorCode.UNKNOWN_ERROR);
				if (protoType == 0) {
					sequence = jo.optLong(decode(49,57,5084));
				}
			}

			Intent intent = new Intent();
			// protoType 0 gets an action-only Intent. Other types address the app's configured
			// receiver class when one is set, and otherwise stay implicit with a different action.
			if(protoType == 0){
				intent.setAction(decode(57,99,8645));
			}else{
				Class<?> clz = null;
				String cName = JPushConstants.getMessageReceiverClass(context);
				if(!TextUtils.isEmpty(cName)){
					// A configured name that can't be loaded throws here. The catch below then
					// logs it and returns -1, and no Intent is sent.
					clz = Class.forName(cName);
					intent = new Intent(context, clz);
				}
				intent.setAction(decode(99,116,5372));

				// The extra mirrors the protoType, with 2 used for every value other than 1 and 3,
				// for example protoType 2.
				if (protoType == 1) {
					intent.putExtra(decode(116,128,201), 1);
				} else if (protoType == 3) {
					intent.putExtra(decode(116,128,201), 3);
					intent.putExtra(decode(128,139,1831), operateJson);
				} else {
					intent.putExtra(decode(116,128,201), 2);
				}
			}

			// Category and package are both set to this app's package, so the broadcast is limited
			// to the app itself.
			intent.addCategory(context.getPackageName());
			intent.putExtra(decode(139,149,6197), protoType);
			intent.setPackage(context.getPackageName());
			intent.putExtra(decode(149,167,5303), code);
			intent.putExtra(decode(167,181,2844), sequence);

			// PendingManager may replace the Intent or return null, and a null means nothing is
			// launched. protoType 3 has no parsed JSON, so it uses the variant without data.
			if (protoType != 3) {
				intent = PendingManager.getInstance().finishActionWithData(
						context, sequence, code, jo, intent);
			} else {
				intent = PendingManager.getInstance().finishAction(context,
						sequence, code, intent);
			}
			if (null != intent) {
				IntentLauncher.launch(context, intent);
			}
		} catch (Throwable e) {
			// Any failure, including a JSON parse error, returns -1. On success the return is the
			// sequence, possibly the one read from the JSON.
			Logger.w(logTag, decode(181,201,7992) + operateJson);
			return -1;
		}

		return sequence;
	}

	/**
	 * 构造单个 alias 的 json
	 */
	public static String buildAliasJson(Context context, String alias,
			long sequence, int action) {
		// Only actions 2, 3 and 5 are accepted, and any other action falls through to the
		// UNKNOWN_ERROR notification at the end. The early failure returns below have already sent
		// their own error code, so only exceptions and unsupported actions reach the generic one.
		if (isSupportedOperation(action)) {
			try {
				JSONObject jo = buildBaseJson(action);
				// Only action 2 carries an alias, so it alone is checked for emptiness and format.
				// Actions 3 and 5 send just the base fields from buildBaseJson.
				if (isValidAliasCode(2, action)) {
					if (TextUtils.isEmpty(alias)) {
						Logger.ee(decode(201,215,101),
								decode(215,247,4774));
						notifyError(context, 2,
								JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
						return null;
					}

					// validateString posts the validator's own error code before returning false,
					// so nothing more is sent here.
					if (!validateString(context, 2, alias,
							sequence)) {
						return null;
					}

					jo.put(decode(247,252,9287), alias);
				}

				String json = jo.toString();
				Logger.d(decode(201,215,101),
						decode(252,262,9582) + json);

				if (!TextUtils.isEmpty(json)) {
					return json;
				}
				Logger.d(decode(201,215,101),
						decode(262,292,7734));
				return null;
			} catch (Throwable e) {
				// The exception is logged and then reported as UNKNOWN_ERROR by the code after the
				// if/else.
				Logger.w(decode(201,215,101),
						decode(292,308,1474) + e);
			}

		} else {
			Logger.e(decode(201,215,101),
					decode(308,335,1782));
		}

		notifyError(context, 2, JPushInterface.ErrorCode.UNKNOWN_ERROR,
				sequence);
		return null;
	}

	/**
	 * 构造多个 tag 的 json
	 */
	public static String buildTagsJson(Context context, List<String> tags,
			long sequence, int action, int seqCount, int totalCount) {
		String logTag = decode(335,349,5969);
		// Action 0 is rejected outright and reported as UNKNOWN_ERROR after the if/else.
		if (action == 0) {
			Logger.e(logTag, decode(470,495,8210));
		} else {
			try {
				JSONObject jo = buildBaseJson(action);

				// Only actions 1, 2, 3 and 6 carry a tag payload. Action 5 adds a count field
				// below instead, and other non-zero actions get only the base fields.
				if (isValidTagCode(1, action)) {
					String tagsString = null;
					if (tags == null || tags.isEmpty()) {
						Logger.ee(logTag,
								decode(385,416,807));
						notifyError(context, 1,
								JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
						return null;
					}

					// Duplicates are collapsed before validation and the length check, so [a, a,
					// b] is checked as {a, b}.
					Set<String> tagSet = new HashSet<String>(tags);

					if (!validateSet(context, 1, tagSet,
							sequence)) {
						return null;
					}

					// joinTags drops invalid tags and stops after 1000 kept ones, so the length
					// check measures only what would be joined. It returns null when every tag was
					// dropped.
					tagsString = joinTags(tagSet);
					if (!checkLength(context, tagsString, sequence,
							1)) {
						return null;
					}

					// Action 6 sends the joined string and needs at least one valid tag. Other tag
					// actions send an array built from the original list, which keeps its order
					// and any duplicates.
					if (action == 6) {
						if (TextUtils.isEmpty(tagsString)) {
							Logger.ee(
									logTag,
									decode(353,385,2131));
							notifyError(context, 1,
									JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
							return null;
						}
						jo.put(decode(349,353,7375), tagsString);
					} else {
						JSONArray ja = new JSONArray();
						for (String tag : tags) {
							ja.put(tag);
						}
						jo.put(decode(349,353,7375), ja);
					}

				}

				// A totalCount of -1, which is what handleRequest passes, is sent as 1.
				if (action == 5) {
					jo.put(decode(416,420,2162), 
							totalCount == -1 ? 1 : totalCount);
				}

				String json = jo.toString();
				Logger.d(logTag, decode(420,428,5873) + json);
				if (!TextUtils.isEmpty(json)) {
					return json;
				}
				Logger.d(logTag, decode(428,456,3136));
				return null;
			} catch (Throwable e) {
				Logger.w(logTag, decode(456,470,93) + e);
			}
		}

		notifyError(context, 1, JPushInterface.ErrorCode.UNKNOWN_ERROR,
				sequence);
		return null;
	}

	/**
	 * 构造 注册 json
	 */
	private static String buildTagAliasJson(Context context, List<String> tags,
			String alias, long sequence) {
		// A null tags list stays null and means tags are left out. An empty list becomes an empty
		// set whose joined form is the empty string, and that string is still sent.
		Set<String> tagSet = null;
		if (tags != null) {
			tagSet = new HashSet<String>(tags);
		}

		if (null != alias) {
			if (!validateString(context, 0, alias,
					sequence)) {
				return null;
			}
		}

		if (null != tagSet) {
			if (!validateSet(context, 0, tagSet,
					sequence)) {
				return null;
			}
		}

		// checkLength with protoType 0 allows up to 7000 bytes, the larger of the two limits in
		// isLengthValid.
		String tagsStr = joinTags(tagSet);
		if (!checkLength(context, tagsStr, sequence, 0)) {
			return null;
		}

		String logTag = decode(495,509,4531);
		// At least one of alias or tags must be present. With both null, the caller gets
		// NULL_TAGANDALIAS and no JSON.
		if (tagsStr != null || alias != null) {
			Logger.dd(
					logTag,
					decode(545,576,23)
							+ alias + decode(576,583,3548) + tagsStr);
			try {
				JSONObject jo = new JSONObject();
				jo.put(decode(583,591,3783), decode(591,592,3352));
				if (alias != null) {
					jo.put(decode(592,597,4187), alias);
				}
				if (tagSet != null) {
					// Tags go out here as one joined string, unlike the JSON array that
					// buildTagsJson uses for most actions.
					jo.put(decode(597,601,2344), tagsStr);
				}

				String json = jo.toString();
				Logger.d(logTag, decode(601,614,2015) + json);
				if (!TextUtils.isEmpty(json)) {
					return json;
				}
				Logger.d(logTag, decode(614,647,4600));
			} catch (Throwable e) {
				Logger.w(logTag, decode(647,666,7404) + e);
				// An exception here also notifies UNKNOWN_ERROR, whereas the empty-JSON path above
				// returns null without any notification.
				notifyError(context, 0,
						JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
			}
		} else {
			Logger.ee(logTag, decode(509,545,5778));
			notifyError(context, 0,
					JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
		}

		return null;
	}

	/**
	 * 构造 properties json
	 */
	public static String buildPropertiesJson(Context context,
			Map<String, Object> pros, long sequence, int action) {
		String logTag = decode(666,680,4862);
		// Accepts actions 0, 1 and 2. Action 2 returns an empty JSON object at once and never
		// touches pros, so pros may be null for it. For actions 0 and 1, a null map throws in
		// isEmpty, and the catch reports it as UNKNOWN_ERROR.
		if (isSupportedType(action)) {
			try {
				JSONObject jo = new JSONObject();

				JSONObject joExt = new JSONObject();

				if (action == 2) {
					return jo.toString();
				}

				if (pros.isEmpty()) {
					Logger.ee(logTag,
							decode(680,711,4754));
					notifyError(context, 3,
							JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
					return null;
				}

				for (Map.Entry<String, Object> e : pros.entrySet()) {
					String key = e.getKey();

					if (TextUtils.isEmpty(key)) {
						Logger.ee(
								logTag,
								decode(711,746,4432));
						notifyError(context, 3,
								JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
						return null;
					}

					Object value = e.getValue();

					// Values are sent as strings. Integer and Boolean are concatenated, so 7
					// becomes "7". A Date becomes its epoch milliseconds, so a Date at 1500 ms
					// becomes "1500". A String is sent as is. Any other type, such as Long or
					// Double, is set aside in joExt under its key. A null value matches none of
					// these checks, and org.json's put with null stores nothing, so it is dropped
					// without error.
					if (value instanceof Integer || value instanceof Boolean) {
						value = value + "";
					} else if (value instanceof Date) {
						value = ((Date) value).getTime() + "";
					} else if (!(value instanceof String)) {
						//非Integer，Boolean，Date，String类型自定义属性按错误key放入joExt，排除
						joExt.put(key, value);
						continue;
					}

					jo.put(key, value);
				}
				String proErrorStr = joExt.toString();
				// If any value had an unsupported type, the offending entries go to the app
				// through dispatchAction as a protoType 3 result with ERROR_CODE_PROPERTY_ERROR.
				// No request JSON is returned, even when the other entries were valid.
				if (!TextUtils.isEmpty(proErrorStr) && !proErrorStr.equals(decode(746,748,1821))) {
					//存在自定义属性格式错误提示
					dispatchAction(context, proErrorStr, 3, 
							sequence, JPushInterface.ErrorCode.ERROR_CODE_PROPERTY_ERROR);
					return null;
				}
				if(TextUtils.isEmpty(jo.toString())){
					Logger.d(logTag, decode(748,777,6742));
					return null;
				}
				return jo.toString();
			} catch (Throwable e) {
				Logger.w(logTag,
						decode(777,792,2571) + e);
			}

		} else {
			Logger.e(logTag,
					decode(792,818,7692));
		}

		notifyError(context, 3, JPushInterface.ErrorCode.UNKNOWN_ERROR,
				sequence);
		return null;
	}

	/**
	 * 过滤无效的 tags
	 */
	public static Set<String> filterValidTags(Set<String> tags) {

		// Null is returned as null, and an empty set is returned as the same instance. Only a
		// non-empty input produces a new set.
		if (tags == null) {
			return null;
		}

		if (tags.isEmpty()) {
			return tags;
		}

		// LinkedHashSet keeps the input's iteration order in the result.
		Set<String> filteredTags = new LinkedHashSet<String>();
		int count = 0;

		String logTag = decode(818,832,6689);
		for (String tag : tags) {
			if (TextUtils.isEmpty(tag) || !TagAliasValidator.isValidTag(tag)) {
				Logger.ee(
						logTag,
						decode(872,886,6407) + tag);
				continue;
			} else {
				filteredTags.add(tag);
			}

			// Only kept tags count toward the cap. With 1200 valid tags, the first 1000 in
			// iteration order are returned and the rest are dropped with a warning. Invalid tags
			// never advance the count.
			++count;
			if (count >= 1000) {
				Logger.ww(
						logTag,
						decode(832,872,4674));
				return filteredTags;
			}
		}

		return filteredTags;
	}

	//--------------------- 内部方法 -------------------

	private static JSONObject buildBaseJson(int action) throws JSONException {
		// Every tag and alias payload starts with a fixed key/value pair plus the action name from
		// getKeyName. For an action outside 1 to 6, getKeyName returns null, and org.json's put
		// with a null value stores nothing, so the action key is left out.
		JSONObject jo = new JSONObject();

		jo.put(decode(886,894,1441), decode(894,895,7664));

		String actionKey = getKeyName(action);
		jo.put(decode(895,897,3122), actionKey);

		return jo;
	}

	public static void notifyError(Context context, int protoType, int errorCode,
			long sequence) {
		// -1 marks that no action index applies. Only the protoType 4 branch of
		// notifyErrorWithIndex uses that index.
		notifyErrorWithIndex(context, protoType, errorCode, sequence, -1);
	}

	public static void notifyErrorWithIndex(Context context, int protoType, int errorCode,
			long sequence, int action) {
		try {
			// protoType 4 errors go to PushStatusUtils together with the action, and no Intent is
			// broadcast.
			if (protoType == 4) {
				PushStatusUtils.reportStatus(context, errorCode, action);
				return;
			}

			Intent intent = new Intent();
			intent.addCategory(context.getPackageName());
			intent.setPackage(context.getPackageName());

			if(protoType == 0){
				intent.setAction(decode(897,939,1667));
			}else{
				intent.setAction(decode(939,956,2891));
				// Unlike dispatchAction, this always addresses the configured receiver class. If
				// the class is unset or can't be loaded, Class.forName throws, the catch logs it,
				// and the error Intent is not sent.
				intent.setClass(context, Class.forName(JPushConstants.getMessageReceiverClass(context)));

				// Uses the same protoType-to-extra mapping as dispatchAction: 1 and 3 pass
				// through, and everything else becomes 2.
				if (protoType == 1) {
					intent.putExtra(decode(956,968,6291), 1);
				} else if (protoType == 3) {
					intent.putExtra(decode(956,968,6291), 3);
				} else {
					intent.putExtra(decode(956,968,6291), 2);
				}
			}
			intent.putExtra(decode(968,986,4384), errorCode);
			intent.putExtra(decode(986,1000,245), sequence);
			IntentLauncher.launch(context, intent);
		} catch (Throwable e) {
			Logger.ww(decode(1020,1034,9846), decode(1000,1020,5221) + e.getMessage());
		}
	}
	/**
	 * 发送别名和标签请求
	 */
	public static void sendTagAliasRequest(Context context, int useFor,
			long sequence, String json) {
		String logTag = decode(1043,1057,4126);
		Logger.dd(logTag, decode(1034,1043,5407) + json);
		// The builders return null on failure, and the request is then skipped with a warning.
		if (json == null) {
			Logger.w(logTag, decode(1062,1086,3222));
			return;
		}

		int type;
		// useFor selects the request type and the protocol value. 0 gives 10 and 4, 1 gives 28 and
		// 1, and anything else, such as the alias case 2, gives 29 and 2.
		if (useFor == 0) {
			type = 10;
		} else if (useFor == 1) {
			type = 28;
		} else {
			type = 29;
		}

		int protocolType = 2;
		if (useFor == 0) {
			protocolType = 4;
		} else if (useFor == 1) {
			protocolType = 1;
		}

		// The same type value goes into the encoded payload and to sendRequest, so changing the
		// mapping above changes both.
		byte[] b = MessageEncoder.encodeTextPair(
					JCoreHelper.getAppKey(context), type, json);

		// All three senders pass the same 20000 value here, along with the sequence created in
		// dispatchToService.
		JCoreHelper.sendRequest(context, decode(1057,1062,3260), type, protocolType, sequence, 20000,
				b);
	}

	/**
	 * 发送仅含 action 的请求
	 */
	public static void sendSimpleRequest(Context context, long sequence,
			int action) {
		String logTag = decode(1097,1111,9670);
		Logger.dd(logTag, decode(1086,1097,8650) + action);

		// The payload is only the action integer, sent as request 40 with protocol value 1.
		// handleRequest uses this sender for protoType 4 with params.action.
		byte[] buffer = MessageEncoder.encodeInt(action);
		JCoreHelper.sendRequest(context, decode(1111,1116,7046), 40, 1, sequence, 20000,
				buffer);
	}

	/**
	 * 发送properties请求
	 */
	public static void sendStringRequest(Context context, long sequence,
			String json, int action) {
		String logTag = decode(1132,1146,1356);
		Logger.dd(logTag, decode(1116,1121,1313) + json + decode(1121,1132,4768) + action);
		// Property payloads carry both the action and the JSON and go out as request 38 with
		// protocol value 0. A null json from buildPropertiesJson stops here.
		if (json == null) {
			Logger.w(logTag, decode(1151,1171,5830));
			return;
		}

		byte[] buffer = MessageEncoder.encodeIntString(action, json);
		JCoreHelper.sendRequest(context, decode(1146,1151,6944), 38, 0, sequence, 20000,
                buffer);
	}

	public static void handleRequest(Context context, Bundle data) {
		String logTag = decode(1171,1185,1796);
		String operateType = decode(1185,1190,6054);
		// The string in operateType serves as the Bundle key for the alias and, further down, as a
		// label in the pending-operation warning.
		String alias = data.getString(operateType);
		ArrayList<String> rawTags = data.getStringArrayList(decode(1190,1194,37));
		CallBackParams params = (CallBackParams) data
				.getSerializable(decode(1194,1202,1067));
		// A missing sequence reads as 0.
		long sequence = data.getLong(decode(1202,1205,5383), 0);
		int protoType = 0;
		try {
			// A missing or non-numeric protoType reports UNKNOWN_ERROR, but processing continues
			// with protoType 0. An unreadable action likewise continues as action 0.
			protoType = Integer.parseInt(data.getString(decode(1205,1215,3575)));
		} catch (Throwable throwable) {
			Logger.w(logTag, decode(1215,1256,7127) + throwable);
			notifyError(context, 0,
					JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
		}
		int action = 0;
		try {
			action = Integer.parseInt(data.getString(decode(1256,1267,5930)));
		} catch (Throwable throwable) {
			Logger.w(logTag, decode(1267,1309,9792) + throwable);
			notifyError(context, protoType, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
		}
		// Push-status requests that fail warnIfNotRegistered get status 1 through PushStatusUtils
		// and stop here. Any request that fails warnIfUnregistered below gets PUSH_STOPED instead.
		if(protoType == 4 && CachePrefs.warnIfNotRegistered(context, 0)){
			PushStatusUtils.reportStatus(context, 1, action);
			return;
		}
		if (CachePrefs.warnIfUnregistered(context)) {
			notifyErrorWithIndex(context, protoType, JPushInterface.ErrorCode.PUSH_STOPED, sequence,
					action);
			return;
		}

		long currTime = System.currentTimeMillis();
		// The rate limit is checked before anything is built, so a rejected call leaves no pending
		// entry. Status 1 maps to INVOKE_TOO_SOON and status 2 to INCORRECT_TIME.
		int status = checkRateLimit(currTime);
		if (status != 0) {
			Logger.w(logTag,
					(status == 1 ? decode(1309,1353,2276) : decode(1353,1408,3652)));
			notifyErrorWithIndex(context, protoType,
					(status == 1 
						? JPushInterface.ErrorCode.INVOKE_TOO_SOON : JPushInterface.ErrorCode.INCORRECT_TIME),
					sequence, action);
			return;
		}
		// A true result from PendingManager.notifyError ends the request with
		// ERROR_CODE_SERVER_UNAVAILABLE before any JSON is built.
		boolean timeout = PendingManager.getInstance().notifyError(context,
				protoType, sequence, action);
		if (timeout) {
			notifyErrorWithIndex(context, protoType, JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE, sequence, action);
			return;
		}

		String jsonStr = null;
		// Each builder reports its own failures and returns null. protoType 4 builds no JSON, and
		// any value above 4 leaves jsonStr null.
		if (protoType == 0) {
			Logger.d(logTag,
					decode(1408,1427,8122));
			jsonStr = buildTagAliasJson(context, rawTags, alias, sequence);
		} else if (protoType == 1) {
			jsonStr = buildTagsJson(context, rawTags, sequence, action, -1, -1);
		} else if (protoType == 2) {
			jsonStr = buildAliasJson(context, alias, sequence, action);
		}else if(protoType == 3){
			// params is read for protoType 3 and 4. dispatchToService stores it for both, even
			// when pros is null.
			jsonStr = buildPropertiesJson(context, params.pros, sequence,
					action);
		}

		Logger.d(logTag, decode(1427,1463,4736) + jsonStr);
		// A built tag or alias request proceeds only when hasPendingType allows it. Otherwise the
		// caller gets the matching "operating" error and nothing is sent. The action, tags and
		// alias are recorded under the sequence before the request goes out.
		if (jsonStr != null && (protoType == 1 || protoType == 2)) {
			if (!PendingManager.getInstance().hasPendingType(protoType)) {
				Logger.w(
						logTag,
						(protoType == 1
										? decode(1463,1466,5335)
										: operateType)
								+ decode(1466,1517,2826));
				notifyError(
						context,
						protoType,
						(protoType == 1 ? JPushInterface.ErrorCode.ERROR_CODE_TAG_OPERATORING
								: JPushInterface.ErrorCode.ERROR_CODE_ALIAS_OPERATORING),
						sequence);
				return;
			}
			PendingManager.getInstance().addAction(protoType, action, sequence,
					rawTags, alias, null);
		}
		// Properties pass through the same gate and also record params.pros.
		if(jsonStr != null && protoType == 3){
			if (!PendingManager.getInstance().hasPendingType(protoType)) {
				Logger.w(logTag, decode(1517,1572,2731));
				notifyError(context, protoType,
						JPushInterface.ErrorCode.ERROR_CODE_PROPERTIES_OPERATORING,
						sequence);
				return;
			}
			PendingManager.getInstance().addAction(protoType, action, sequence,
					rawTags, alias, params.pros);
		}
		// Push-status requests are gated without any JSON and record no data. A refusal is
		// reported with the action index.
		if(protoType == 4){
			if (!PendingManager.getInstance().hasPendingType(protoType)) {
				Logger.w(logTag, decode(1572,1634,2083));
				notifyErrorWithIndex(context, protoType,
						JPushInterface.ErrorCode.ERROR_CODE_PROPERTIES_OPERATORING,
						sequence, action);
				return;
			}
			PendingManager.getInstance().addAction(protoType, action, sequence,
					null, null, null);
		}

		// When a builder returned null, sendStringRequest and sendTagAliasRequest log it and
		// return, so no request goes out. protoType 4 sends params.action, not the action parsed
		// from the Bundle.
		if(protoType == 3){
			sendStringRequest(context, sequence, jsonStr, params.action);
		} else if(protoType == 4){
			sendSimpleRequest(context, sequence, params.action);
		}else{
			sendTagAliasRequest(context, protoType, sequence, jsonStr);
		}
	}

	public static void dispatchToService(Context context, String operateType,
			Set<String> tags, CallBackParams param) {
		// The sequence links the callback, the Bundle and every later notification for this
		// request.
		long sequence = IdGenerator.nextId();

		if (null != param) {
			// The callback is registered with the caller's context, before that context is
			// replaced by the application context below.
			TagAliasManager.getInstance().addCallBack(context, sequence, param);
		}

		// 非 Application 时改用 application context
		if (!(context instanceof Application)) {
			context = context.getApplicationContext();
		}
		// Only combined tag-and-alias requests (protoType 0) call register.
		if (null != param && param.protoType == 0) {
			TagAliasManager.getInstance().register(context);
		}

		Bundle bundle = new Bundle();
		
		bundle.putString(decode(1634,1639,8843), operateType);
		ArrayList<String> list = null;
        // A null tag set stays null in the Bundle, and handleRequest then sees null rawTags. A
        // non-null set is copied into a list in its iteration order.
        if(tags != null){
            list = new ArrayList<String>(tags);
        }
        bundle.putStringArrayList(decode(1639,1643,709), list);
		// The params object is stored only for protoType 3 and 4, the only types for which
		// handleRequest reads it.
		if (param != null
				&& (param.protoType == 3
						|| param.protoType == 4)) {
			bundle.putSerializable(decode(1643,1651,2692), param);
		}
		bundle.putLong(decode(1651,1654,5598), sequence);
		// protoType and action are stored as strings, which handleRequest parses back with
		// Integer.parseInt. Without params, both are "0".
		bundle.putString(decode(1654,1664,205), (param != null ? param.protoType : 0) + "");
		bundle.putString(decode(1664,1675,5537),
				(param != null ? param.action : 0) + "");

		Logger.d(decode(1698,1712,9360), decode(1675,1698,9976) + bundle);

		JCoreHelper.runActionWithService(context, decode(1712,1717,719),
				decode(1717,1724,398), bundle);
	}

	//--------------------- 校验方法 -------------------

	private static boolean isValidTagCode(int protoType, int action) {
		// Tag actions that carry a tag payload are 1, 2, 3 and 6.
		if (protoType == 1
				&& (action == 1 || action == 2 || action == 3 || action == 6)) {
			return true;
		}

		return false;
	}

	private static boolean isValidAliasCode(int protoType, int action) {
		// Only action 2 under protoType 2 carries an alias value.
		if (protoType == 2 && action == 2) {
			return true;
		}

		return false;
	}

	private static boolean isSupportedOperation(int action) {
		// These are the alias actions that buildAliasJson accepts.
		if (action == 2 || action == 3 || action == 5) {
			return true;
		}

		return false;
	}

	private static boolean isSupportedType(int action) {
		// These are the property actions that buildPropertiesJson accepts.
		if (action == 0 || action == 1 || action == 2) {
			return true;
		}

		return false;
	}

	private static boolean validateString(Context context, int protoType,
			String alias, long sequence) {
		// The validator returns 0 for a valid alias or else an error code, and that code is
		// forwarded unchanged to the app as the notification code.
		int err = TagAliasValidator.validateAlias(alias);
		if (0 != err) {
			Logger.dd(decode(1770,1784,1927), decode(1724,1739,155) + alias + decode(1739,1770,1908));
			notifyError(context, protoType, err, sequence);
			return false;
		}
		return true;
	}

	private static boolean validateSet(Context context, int protoType,
			Set<String> tags, long sequence) {
		// Same contract as validateString, applied to the whole tag set at once.
		int err = TagAliasValidator.validateTags(tags);
		if (0 != err) {
			Logger.dd(decode(1784,1798,4170), decode(1798,1840,7642));
			notifyError(context, protoType, err, sequence);
			return false;
		}
		return true;
	}
	/**
	 * tag别名长度计算
	 */

	private static boolean isLengthValid(String string, boolean isTag) {
		// Length is counted in bytes of the platform default charset, which is UTF-8 on Android,
		// not in characters. For example, 1700 three-byte characters give 5100 bytes, which is
		// over the 5000 limit but within 7000. A null or empty string counts as 0 and passes.
		int length = 0;
		if (!TextUtils.isEmpty(string)) {
			length += string.getBytes().length;
		}
		Logger.v(decode(1852,1866,6057), decode(1840,1852,7770) + length);
		// checkLength passes isTag as true for any non-zero protoType. Tag requests therefore get
		// the 5000 limit, and combined requests (protoType 0) get 7000.
		if (isTag) {
			if (length > 5 * 1000) return false;
		} else {
			if (length > 7 * 1000) return false;
		}
		return true;
	}

	//--------------------- 工具方法 -------------------

	private static String getKeyName(int action) {
		// Maps action codes 1 to 6 to the action name sent in the JSON. Any other code returns
		// null.
		switch (action) {
		case 1:
			return decode(1885,1888,3100);
		case 2:
			return decode(1882,1885,3203);
		case 3:
			return decode(1879,1882,7604);
		case 4:
			return decode(1874,1879,2848);
		case 5:
			return decode(1871,1874,7789);
		case 6:
			return decode(1866,1871,152);
		default:
			return null;
		}
	}

	public static String joinTags(Set<String> tags) {
		// Null stays null, and an empty set gives the empty string. A non-empty set whose tags are
		// all invalid gives null, which buildTagsJson treats as empty for action 6.
		if (tags == null) {
			return null;
		} else if (tags.isEmpty()) { // tags 为空集合时返回空串
			return "";
		}

		String tagsString = null;
		int count = 0;
		for (String tag : tags) {
			// Applies the same validity rule as filterValidTags and also stops after 1000 kept
			// tags. Skipped tags are logged and do not count.
			if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
				if (tagsString == null) {
					tagsString = tag;
				} else {
					// Each tag after the first is preceded by a one-character separator.
					tagsString += decode(1888,1889,9824) + tag;
				}
			} else {
				Logger.ee(decode(1902,1916,9748), decode(1889,1902,7100) + tag);
				continue;
			}

			count++;
			if (count >= 1000) {
				break;
			}
		}
		return tagsString;
	}

	private static boolean checkLength(Context context, String string,
			long sequence, int protoType) {
		// A null string passes unchecked. Otherwise, every match of a one-character regular
		// expression is removed before the byte count, so those characters don't count toward the
		// limit.
		if (string != null) {
			if (!isLengthValid(string.replaceAll(decode(1916,1917,6339), ""),
					protoType != 0)) {
				// Reports TOO_LONG_TAGALIAS under the same protoType. The log cites 5000 or 7000,
				// matching the limit that isLengthValid applied.
				notifyError(context, protoType,
						JPushInterface.ErrorCode.TOO_LONG_TAGALIAS, sequence);
				Logger.ww(
						decode(1963,1977,6726),
						decode(1917,1956,1262) + (protoType != 0 ? 5000 : 7000)
								+ decode(1956,1963,3227));
				return false;
			}
		}
		return true;
	}
}
