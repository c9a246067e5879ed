/*
 * Runs a Bluetooth LE link to a sensor transmitter. When services are found, it binds the
 * measurement, device-information and command characteristics. It reads six text values and a
 * battery level into a shared key/value map, and it routes command notifications to the
 * CgmCallbacks listener. Each public send method has CGMDataHandle130 build a packet in a
 * 1024-byte buffer and copies out the returned length. It then sets up a write on the command
 * write characteristic, attaches helpers that log the packet, log the reply and report error
 * codes, and calls a() on the request. Several senders branch on map values, chiefly a version
 * string parsed into two integers, so the discovery reads should answer before those senders run.
 * Static fields, shared by every instance, hold activation state: sendResetCommand does nothing
 * until sendDeviceInfoCommand has set activated.
 */
package app.cgm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.no.ralvaza.enanddecryption.CGMDataHandle130;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import hexbytes.HexByteArray;
import no.chuangan.android.ble.BleManagerHandler;
import no.chuangan.android.ble.WriteRequest;
import no.chuangan.android.ble.common.callback.battery.BatteryLevelDataCallback;
import no.chuangan.android.ble.ReadRequest;
import no.chuangan.android.ble.Request;
import no.ralvaza.android.bean.CGMInfoBean;
import no.ralvaza.android.bean.DeviceManageBean;

import unnamed.ByteText;
import unnamed.CgmCallbacks;
import unnamed.GsonUtils;
import unnamed.PacketLogger;
import unnamed.ResponseLogger;
import unnamed.StatusMessages;
import unnamed.StringBuilders;
import unnamed.SwitchValues;
import unnamed.DataSentCallback;
import unnamed.DataReceivedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.IntRange;

// 命令控制层#蓝牙服务连接#数据赋值#协议操作#全局条件#结果接收
public class CgmDeviceManager extends BleManagers.BaseManager<CgmCallbacks> {

    /**
     * Table of character codes that decodeString turns into text by XOR with a per-call key. Each
     * caller names a start, an end and a key, and the slices sit end to end: 0–36, 36–72 and
     * 72–108 serve the first three UUIDs. Editing one element changes every string whose slice
     * covers it.
     */
    private static short[] encodedStrings = {7013, 7013, 7013, 7013, 6963, 6963, 7014, 7013, 7032, 7013, 7013, 7013, 7013, 7032,
            7012, 7013, 7013, 7013, 7032, 7021, 7013, 7013, 7013, 7032, 7013, 7013, 7021, 7013, 7008, 6963, 7020, 6967,
            7014, 7009, 6963, 6967, 986, 986, 986, 986, 908, 908, 985, 987, 967, 986, 986, 986, 986, 967, 987, 986, 986,
            986, 967, 978, 986, 986, 986, 967, 986, 986, 978, 986, 991, 908, 979, 904, 985, 990, 908, 904, 2134, 2134,
            2134, 2134, 2048, 2048, 2133, 2132, 2123, 2134, 2134, 2134, 2134, 2123, 2135, 2134, 2134, 2134, 2123, 2142,
            2134, 2134, 2134, 2123, 2134, 2134, 2142, 2134, 2131, 2048, 2143, 2052, 2133, 2130, 2048, 2052, 5368, 5368,
            5368, 5368, 5369, 5360, 5368, 5289, 5349, 5368, 5368, 5368, 5368, 5349, 5369, 5368, 5368, 5368, 5349, 5360,
            5368, 5368, 5368, 5349, 5368, 5368, 5360, 5368, 5373, 5294, 5361, 5290, 5371, 5372, 5294, 5290, 4305, 4305,
            4305, 4305, 4307, 4224, 4307, 4312, 4300, 4305, 4305, 4305, 4305, 4300, 4304, 4305, 4305, 4305, 4300, 4313,
            4305, 4305, 4305, 4300, 4305, 4305, 4313, 4305, 4308, 4231, 4312, 4227, 4306, 4309, 4231, 4227, 10868,
            10868, 10868, 10868, 10870, 10789, 10870, 10864, 10857, 10868, 10868, 10868, 10868, 10857, 10869, 10868,
            10868, 10868, 10857, 10876, 10868, 10868, 10868, 10857, 10868, 10868, 10876, 10868, 10865, 10786, 10877,
            10790, 10871, 10864, 10786, 10790, 6490, 6490, 6490, 6490, 6488, 6411, 6488, 6495, 6471, 6490, 6490, 6490,
            6490, 6471, 6491, 6490, 6490, 6490, 6471, 6482, 6490, 6490, 6490, 6471, 6490, 6490, 6482, 6490, 6495, 6412,
            6483, 6408, 6489, 6494, 6412, 6408, 29, 29, 29, 29, 31, 76, 31, 26, 0, 29, 29, 29, 29, 0, 28, 29, 29, 29, 0,
            21, 29, 29, 29, 0, 29, 29, 21, 29, 24, 75, 20, 79, 30, 25, 75, 79, 1458, 1458, 1458, 1458, 1456, 1507, 1456,
            1460, 1455, 1458, 1458, 1458, 1458, 1455, 1459, 1458, 1458, 1458, 1455, 1466, 1458, 1458, 1458, 1455, 1458,
            1458, 1466, 1458, 1463, 1508, 1467, 1504, 1457, 1462, 1508, 1504, 10765, 10765, 10765, 10765, 10767, 10844,
            10767, 10757, 10768, 10765, 10765, 10765, 10765, 10768, 10764, 10765, 10765, 10765, 10768, 10757, 10765,
            10765, 10765, 10768, 10765, 10765, 10757, 10765, 10760, 10843, 10756, 10847, 10766, 10761, 10843, 10847,
            11614, 11614, 11614, 11614, 11615, 11606, 11614, 11560, 11587, 11614, 11614, 11614, 11614, 11587, 11615,
            11614, 11614, 11614, 11587, 11606, 11614, 11614, 11614, 11587, 11614, 11614, 11606, 11614, 11611, 11528,
            11607, 11532, 11613, 11610, 11528, 11532, 1485, 1485, 1485, 1485, 1487, 1436, 1484, 1476, 1488, 1485, 1485,
            1485, 1485, 1488, 1484, 1485, 1485, 1485, 1488, 1477, 1485, 1485, 1485, 1488, 1485, 1485, 1477, 1485, 1480,
            1435, 1476, 1439, 1486, 1481, 1435, 1439, 1923, 11001, 11003, 10920, 10942, 10933, 10927, 2409, 2412, 2423,
            2410, 2427, 2366, 2410, 2417, 2366, 2428, 2418, 2427, 2366, 2426, 2431, 2410, 2431, 2366, 2355, 2336, 11292,
            11288, 11282, 11391, 11272, 11309, 11318, 11307, 11322, 11391, 11324, 11319, 11326, 11309, 11326, 11324,
            11307, 11322, 11309, 11318, 11308, 11307, 11318, 11324, 11391, 11313, 11312, 11307, 11391, 11321, 11312,
            11306, 11313, 11323, 1258, 5603, 5601, 5554, 5540, 5551, 5557, 5010, 5015, 5004, 5009, 4992, 5061, 5009,
            5002, 5061, 4999, 5001, 4992, 5061, 4993, 4996, 5009, 4996, 5061, 5064, 5083, 8048, 8052, 8062, 7955, 8036,
            8001, 8026, 8007, 8022, 7955, 8016, 8027, 8018, 8001, 8018, 8016, 8007, 8022, 8001, 8026, 8000, 8007, 8026,
            8016, 7955, 8029, 8028, 8007, 7955, 8021, 8028, 8006, 8029, 8023, 4680, 3079, 3077, 3158, 3136, 3147, 3153,
            2224, 2228, 2238, 2259, 2212, 2177, 2202, 2183, 2198, 2259, 2192, 2203, 2194, 2177, 2194, 2192, 2183, 2198,
            2177, 2202, 2176, 2183, 2202, 2192, 2259, 2205, 2204, 2183, 2259, 2197, 2204, 2182, 2205, 2199, 6122, 6127,
            6132, 6121, 6136, 6077, 6121, 6130, 6077, 6143, 6129, 6136, 6077, 6137, 6140, 6121, 6140, 6077, 6064, 6051,
            4213, 3315, 3313, 3234, 3252, 3263, 3237, 322, 327, 348, 321, 336, 277, 321, 346, 277, 343, 345, 336, 277,
            337, 340, 321, 340, 277, 280, 267, 10995, 10999, 11005, 10896, 10983, 10946, 10969, 10948, 10965, 10896,
            10963, 10968, 10961, 10946, 10961, 10963, 10948, 10965, 10946, 10969, 10947, 10948, 10969, 10963, 10896,
            10974, 10975, 10948, 10896, 10966, 10975, 10949, 10974, 10964, 2245, 4654, 4652, 4735, 4713, 4706, 4728,
            5746, 5750, 5756, 5649, 5734, 5699, 5720, 5701, 5716, 5649, 5714, 5721, 5712, 5699, 5712, 5714, 5701, 5716,
            5699, 5720, 5698, 5701, 5720, 5714, 5649, 5727, 5726, 5701, 5649, 5719, 5726, 5700, 5727, 5717, 3498, 3503,
            3508, 3497, 3512, 3581, 3497, 3506, 3581, 3519, 3505, 3512, 3581, 3513, 3516, 3497, 3516, 3581, 3568, 3555,
            10326, 5019, 5017, 5066, 5084, 5079, 5069, 3035, 3038, 3013, 3032, 3017, 2956, 3032, 3011, 2956, 3022, 3008,
            3017, 2956, 3016, 3021, 3032, 3021, 2956, 2945, 2962, 4292, 4288, 4298, 4263, 4304, 4341, 4334, 4339, 4322,
            4263, 4324, 4335, 4326, 4341, 4326, 4324, 4339, 4322, 4341, 4334, 4340, 4339, 4334, 4324, 4263, 4329, 4328,
            4339, 4263, 4321, 4328, 4338, 4329, 4323, 5274, 5278, 5268, 5369, 5262, 5291, 5296, 5293, 5308, 5369, 5306,
            5297, 5304, 5291, 5304, 5306, 5293, 5308, 5291, 5296, 5290, 5293, 5296, 5306, 5369, 5303, 5302, 5293, 5369,
            5311, 5302, 5292, 5303, 5309, 3594, 3598, 3588, 3689, 3614, 3643, 3616, 3645, 3628, 3689, 3626, 3617, 3624,
            3643, 3624, 3626, 3645, 3628, 3643, 3616, 3642, 3645, 3616, 3626, 3689, 3623, 3622, 3645, 3689, 3631, 3622,
            3644, 3623, 3629, 6384, 4392, 4394, 4473, 4463, 4452, 4478, 3195, 4890, 4888, 4939, 4957, 4950, 4940, 2123,
            2127, 2117, 2088, 2143, 2170, 2145, 2172, 2157, 2088, 2155, 2144, 2153, 2170, 2153, 2155, 2172, 2157, 2170,
            2145, 2171, 2172, 2145, 2155, 2088, 2150, 2151, 2172, 2088, 2158, 2151, 2173, 2150, 2156, 10882, 10887,
            10908, 10881, 10896, 10965, 10881, 10906, 10965, 10903, 10905, 10896, 10965, 10897, 10900, 10881, 10900,
            10965, 10968, 10955, 5042, 5047, 5036, 5041, 5024, 5093, 5041, 5034, 5093, 5031, 5033, 5024, 5093, 5025,
            5028, 5041, 5028, 5093, 5096, 5115, 286, 307, 314, 301, 299, 383, 275, 314, 297, 314, 307, 383, 316, 311,
            318, 301, 318, 316, 299, 314, 301, 310, 300, 299, 310, 316, 383, 305, 304, 299, 383, 313, 304, 298, 305,
            315, 431, 427, 417, 460, 443, 414, 389, 408, 393, 460, 399, 388, 397, 414, 397, 399, 408, 393, 414, 389,
            415, 408, 389, 399, 460, 386, 387, 408, 460, 394, 387, 409, 386, 392, 3204, 3200, 3210, 3303, 3216, 3253,
            3246, 3251, 3234, 3303, 3236, 3247, 3238, 3253, 3238, 3236, 3251, 3234, 3253, 3246, 3252, 3251, 3246, 3236,
            3303, 3241, 3240, 3251, 3303, 3233, 3240, 3250, 3241, 3235, 1056, 11390, 11388, 11311, 11321, 11314, 11304,
            534, 1619, 1617, 1538, 1556, 1567, 1541, 7233, 7236, 7263, 7234, 7251, 7190, 7234, 7257, 7190, 7252, 7258,
            7251, 7190, 7250, 7255, 7234, 7255, 7190, 7195, 7176, 1090, 1095, 1116, 1089, 1104, 1045, 1089, 1114, 1045,
            1111, 1113, 1104, 1045, 1105, 1108, 1089, 1108, 1045, 1048, 1035, 387, 391, 397, 480, 407, 434, 425, 436,
            421, 480, 419, 424, 417, 434, 417, 419, 436, 421, 434, 425, 435, 436, 425, 419, 480, 430, 431, 436, 480,
            422, 431, 437, 430, 420, 4701, 4697, 4691, 4670, 4681, 4716, 4727, 4714, 4731, 4670, 4733, 4726, 4735, 4716,
            4735, 4733, 4714, 4731, 4716, 4727, 4717, 4714, 4727, 4733, 4670, 4720, 4721, 4714, 4670, 4728, 4721, 4715,
            4720, 4730, 10406, 7034, 7032, 6955, 6973, 6966, 6956, 2493, 2085, 2087, 2164, 2146, 2153, 2163, 7917, 7912,
            7923, 7918, 7935, 7866, 7918, 7925, 7866, 7928, 7926, 7935, 7866, 7934, 7931, 7918, 7931, 7866, 7863, 7844,
            6418, 6423, 6412, 6417, 6400, 6469, 6417, 6410, 6469, 6407, 6409, 6400, 6469, 6401, 6404, 6417, 6404, 6469,
            6472, 6491, 1239, 5362, 5360, 5283, 5301, 5310, 5284, 7825, 7829, 7839, 7922, 7813, 7840, 7867, 7846, 7863,
            7922, 7857, 7866, 7859, 7840, 7859, 7857, 7846, 7863, 7840, 7867, 7841, 7846, 7867, 7857, 7922, 7868, 7869,
            7846, 7922, 7860, 7869, 7847, 7868, 7862, 7590, 7586, 7592, 7621, 7602, 7575, 7564, 7569, 7552, 7621, 7558,
            7565, 7556, 7575, 7556, 7558, 7569, 7552, 7575, 7564, 7574, 7569, 7564, 7558, 7621, 7563, 7562, 7569, 7621,
            7555, 7562, 7568, 7563, 7553, 11756, 11711, 11756, 11751, 11468, 11423, 11468, 11466, 6622, 6541, 6622,
            6617, 10483, 10400, 10483, 10486, 7940, 8023, 7940, 7936, 1293, 1374, 1293, 1287, 3174, 3175, 3198, 3177,
            3172, 3197, 3181, 3376, 12019, 12017, 11938, 11956, 11967, 11941, 6972, 6503, 6501, 6454, 6432, 6443, 6449,
            4482, 4487, 4508, 4481, 4496, 4565, 4481, 4506, 4565, 4503, 4505, 4496, 4565, 4497, 4500, 4481, 4500, 4565,
            4568, 4555, 11937, 11940, 11967, 11938, 11955, 12022, 11938, 11961, 12022, 11956, 11962, 11955, 12022,
            11954, 11959, 11938, 11959, 12022, 12027, 12008, 7342, 7338, 7328, 7373, 7354, 7327, 7300, 7321, 7304, 7373,
            7310, 7301, 7308, 7327, 7308, 7310, 7321, 7304, 7327, 7300, 7326, 7321, 7300, 7310, 7373, 7299, 7298, 7321,
            7373, 7307, 7298, 7320, 7299, 7305, 7063, 7059, 7065, 7156, 7043, 7078, 7101, 7072, 7089, 7156, 7095, 7100,
            7093, 7078, 7093, 7095, 7072, 7089, 7078, 7101, 7079, 7072, 7101, 7095, 7156, 7098, 7099, 7072, 7156, 7090,
            7099, 7073, 7098, 7088, 5277, 6523, 6521, 6442, 6460, 6455, 6445, 5584, 10799, 10797, 10878, 10856, 10851,
            10873, 2926, 2904, 2889, 2889, 2900, 2899, 2906, 2845, 2908, 2897, 2908, 2895, 2896, 2845, 2889, 2898, 2845,
            2933, 2932, 2938, 2933, 2835, 2835, 2835, 4829, 4848, 4842, 4856, 4859, 4853, 4848, 4855, 4862, 4793, 4856,
            4853, 4856, 4843, 4852, 4791, 4791, 4791, 11342, 11339, 11344, 11341, 11356, 11289, 11341, 11350, 11289,
            11355, 11349, 11356, 11289, 11357, 11352, 11341, 11352, 11289, 11284, 11271, 7501, 7497, 7491, 7470, 7513,
            7548, 7527, 7546, 7531, 7470, 7533, 7526, 7535, 7548, 7535, 7533, 7546, 7531, 7548, 7527, 7549, 7546, 7527,
            7533, 7470, 7520, 7521, 7546, 7470, 7528, 7521, 7547, 7520, 7530, 5146, 5151, 5124, 5145, 5128, 5197, 5145,
            5122, 5197, 5135, 5121, 5128, 5197, 5129, 5132, 5145, 5132, 5197, 5184, 5203, 7752, 7756, 7750, 7723, 7772,
            7801, 7778, 7807, 7790, 7723, 7784, 7779, 7786, 7801, 7786, 7784, 7807, 7790, 7801, 7778, 7800, 7807, 7778,
            7784, 7723, 7781, 7780, 7807, 7723, 7789, 7780, 7806, 7781, 7791, 6811, 11604, 11606, 11525, 11539, 11544,
            11522, 921, 924, 903, 922, 907, 974, 922, 897, 974, 908, 898, 907, 974, 906, 911, 922, 911, 974, 963, 976,
            11136, 11140, 11150, 11235, 11156, 11185, 11178, 11191, 11174, 11235, 11168, 11179, 11170, 11185, 11170,
            11168, 11191, 11174, 11185, 11178, 11184, 11191, 11178, 11168, 11235, 11181, 11180, 11191, 11235, 11173,
            11180, 11190, 11181, 11175, 7385, 2073, 2075, 2120, 2142, 2133, 2127, 3242, 5225, 5227, 5176, 5166, 5157,
            5183, 6795, 6798, 6805, 6792, 6809, 6876, 6792, 6803, 6876, 6814, 6800, 6809, 6876, 6808, 6813, 6792, 6813,
            6876, 6865, 6850, 1983, 1979, 1969, 2012, 1963, 1934, 1941, 1928, 1945, 2012, 1951, 1940, 1949, 1934, 1949,
            1951, 1928, 1945, 1934, 1941, 1935, 1928, 1941, 1951, 2012, 1938, 1939, 1928, 2012, 1946, 1939, 1929, 1938,
            1944, 6639, 6634, 6641, 6636, 6653, 6584, 6636, 6647, 6584, 6650, 6644, 6653, 6584, 6652, 6649, 6636, 6649,
            6584, 6581, 6566, 12, 2964, 2966, 3013, 3027, 3032, 3010, 7991, 7986, 7977, 7988, 7973, 8032, 7988, 7983,
            8032, 7970, 7980, 7973, 8032, 7972, 7969, 7988, 7969, 8032, 8045, 8062, 3432, 3436, 3430, 3339, 3452, 3417,
            3394, 3423, 3406, 3339, 3400, 3395, 3402, 3417, 3402, 3400, 3423, 3406, 3417, 3394, 3416, 3423, 3394, 3400,
            3339, 3397, 3396, 3423, 3339, 3405, 3396, 3422, 3397, 3407, 5220, 7477, 7479, 7524, 7538, 7545, 7523, 11834,
            2997, 2999, 3044, 3058, 3065, 3043, 6213, 6208, 6235, 6214, 6231, 6162, 6214, 6237, 6162, 6224, 6238, 6231,
            6162, 6230, 6227, 6214, 6227, 6162, 6175, 6156, 6657, 6660, 6687, 6658, 6675, 6742, 6658, 6681, 6742, 6676,
            6682, 6675, 6742, 6674, 6679, 6658, 6679, 6742, 6747, 6728, 3766, 1212, 1214, 1261, 1275, 1264, 1258, 4330,
            4334, 4324, 4233, 4350, 4315, 4288, 4317, 4300, 4233, 4298, 4289, 4296, 4315, 4296, 4298, 4317, 4300, 4315,
            4288, 4314, 4317, 4288, 4298, 4233, 4295, 4294, 4317, 4233, 4303, 4294, 4316, 4295, 4301, 8108, 8105, 8114,
            8111, 8126, 8187, 8111, 8116, 8187, 8121, 8119, 8126, 8187, 8127, 8122, 8111, 8122, 8187, 8182, 8165, 6035,
            11364, 11366, 11317, 11299, 11304, 11314, 2659, 2663, 2669, 2560, 2679, 2642, 2633, 2644, 2629, 2560, 2627,
            2632, 2625, 2642, 2625, 2627, 2644, 2629, 2642, 2633, 2643, 2644, 2633, 2627, 2560, 2638, 2639, 2644, 2560,
            2630, 2639, 2645, 2638, 2628, 6277, 6272, 6299, 6278, 6295, 6354, 6278, 6301, 6354, 6288, 6302, 6295, 6354,
            6294, 6291, 6278, 6291, 6354, 6367, 6348, 1209, 1258, 1209, 1203, 7157, 7078, 7157, 7155, 10592, 10612,
            10518, 10563, 11381, 11271, 11460, 11472, 11442, 11432, 1322, 1357, 1357, 1356, 3686, 3585, 3586, 3584, 622,
            615, 482, 388, 397, 389, 4782, 4794, 4824, 4802, 31471, 29577, 31809, 10338, 10248, 10268, 10366, 10357,
            23621, 21795, 23275, 3784, 3746, 3766, 3796, 3807, 252, 175, 252, 246, 7233, 5055, 5046, 7299, 2673, 2209,
            2290, 2209, 2215, 9, 29, 127, 99, 125, 11, 2076, 2056, 2153, 2166, 2159, 2078, 7698, 7745, 7698, 7700, 976,
            964, 934, 956, 16531, 18933, 16510, 4617, 3066, 3066, 3067, 3006, 3001, 2995, 2994, 2991, 3050, 17358,
            19112, 17760, 4419, 4393, 4413, 4447, 4436, 31283, 29525, 31454, 10409, 4657, 4657, 4656, 4725, 4722, 4728,
            4729, 4708, 4641, 3548, 3515, 3512, 3514, 4036, 4002, 4011, 4003, 4379, 4476, 4479, 4477};

    /**
     * Each UUID is parsed from a 36-character slice, the length of the hyphenated UUID text form.
     * If a slice does not parse, UUID.fromString throws IllegalArgumentException inside the static
     * initializer, which surfaces as an ExceptionInInitializerError on first use of the class.
     */
    public static final UUID COMMAND_SERVICE_UUID = UUID.fromString(decodeString(0, 36, 6997));
    public static final UUID COMMAND_NOTIFY_UUID = UUID.fromString(decodeString(36, 72, 1002));
    public static final UUID COMMAND_WRITE_UUID = UUID.fromString(decodeString(72, 108, 2150));
    /**
     * Built from the same slices and keys as the three COMMAND_ constants, so SENSOR_SERVICE_UUID
     * equals COMMAND_SERVICE_UUID, SENSOR_READ_UUID equals COMMAND_NOTIFY_UUID and
     * SENSOR_WRITE_UUID equals COMMAND_WRITE_UUID. Discovery looks up the SENSOR_ names while the
     * command receiver reads COMMAND_SERVICE_UUID.
     */
    public static final UUID SENSOR_SERVICE_UUID = UUID.fromString(decodeString(0, 36, 6997));
    public static final UUID SENSOR_READ_UUID = UUID.fromString(decodeString(36, 72, 1002));
    public static final UUID SENSOR_WRITE_UUID = UUID.fromString(decodeString(72, 108, 2150));
    /**
     * Discovery compares every characteristic of this service against the six MEASUREMENT_CHAR_
     * UUIDs below and binds a read with its own callback to each match.
     */
    public static final UUID MEASUREMENT_SERVICE_UUID = UUID.fromString(decodeString(108, 144, 5320));
    public static final UUID MEASUREMENT_CHAR_1_UUID = UUID.fromString(decodeString(144, 180, 4321));
    public static final UUID MEASUREMENT_CHAR_2_UUID = UUID.fromString(decodeString(180, 216, 10820));
    public static final UUID MEASUREMENT_CHAR_3_UUID = UUID.fromString(decodeString(216, 252, 6506));
    public static final UUID MEASUREMENT_CHAR_4_UUID = UUID.fromString(decodeString(252, 288, 45));
    public static final UUID MEASUREMENT_CHAR_5_UUID = UUID.fromString(decodeString(288, 324, 1410));
    public static final UUID MEASUREMENT_CHAR_6_UUID = UUID.fromString(decodeString(324, 360, 10813));
    /**
     * Service and characteristic whose read result goes to batteryCallback.
     */
    public static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString(decodeString(360, 396, 11630));
    public static final UUID DEVICE_INFO_CHAR_UUID = UUID.fromString(decodeString(396, 432, 1533));
    /**
     * Written by sendDeviceInfoCommand from its timeout and slope arguments; being static, the
     * last call on any instance wins.
     */
    public static int userParamA = 0;
    public static int userParamB = 0;
    /**
     * Gate for sendResetCommand. In this class only sendDeviceInfoCommand writes it, always to 1,
     * so once set it stays set.
     */
    public static int activated = 0;
    /**
     * Set to the isec argument only by the keyed activation branch of sendActivationCommand.
     */
    public static int authFlag = 0;
    /** Which start packet a transmitter of protocol 2.2 or later gets: 0 the plain one, else the other. */
    public static int commandMode = 0;

    /**
     * Target of sendSwitchCommand's write. The disconnect hook j0 sets it to null.
     */
    public BluetoothGattCharacteristic controlCharacteristic;
    /**
     * Receives the enabled switch value written in the handler's e(); j0 sets it to null.
     */
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * e() attaches a DeviceStateHandler to it, and j0 sets it to null.
     */
    public BluetoothGattCharacteristic indicateCharacteristic;
    /**
     * Takes the switch value once sendSwitchCommand's f_3 hook runs; j0 forces it to false through
     * setAuthenticated.
     */
    public boolean authenticated;
    /**
     * Each of the six fields is assigned only during discovery, and only when the measurement
     * service holds the matching UUID; otherwise it keeps its previous value.
     */
    public BluetoothGattCharacteristic measurementChar1;
    public BluetoothGattCharacteristic measurementChar2;
    public BluetoothGattCharacteristic measurementChar3;
    public BluetoothGattCharacteristic measurementChar4;
    public BluetoothGattCharacteristic measurementChar5;
    public BluetoothGattCharacteristic measurementChar6;
    /**
     * Read during discovery with batteryCallback attached as the read's n.
     */
    public BluetoothGattCharacteristic deviceInfoChar;
    /**
     * Assigned from the command service during discovery. Discovery returns true only when both
     * this field and commandWriteChar are non-null.
     */
    public BluetoothGattCharacteristic commandNotifyChar;
    /**
     * Destination of every command packet. Several senders build their packet first and then
     * return without writing when this is null.
     */
    public BluetoothGattCharacteristic commandWriteChar;
    /**
     * Holds the key/value map from getCharactList. Discovery seeds it, the read callbacks fill it,
     * and getDeviceVersion and several senders take their branching values from it.
     */
    public DeviceManageBean deviceInfo;
    /**
     * In this class only isCgmInfoReady reads it, to compare its model string.
     */
    public CGMInfoBean cgmInfo;
    /**
     * Read callbacks bound during discovery. Each one except batteryCallback stores its text under
     * a four-character key and then calls readBatteryCharacteristic to check whether every value
     * is in.
     */
    public DataReceivedCallback batteryCallback;
    public DataReceivedCallback asciiCallback;
    public DataReceivedCallback stringCallback;
    public DataReceivedCallback hexCallback;
    public DataReceivedCallback stringCallback2;
    public DataReceivedCallback stringCallback3;
    public DataReceivedCallback stringCallback4;
    /** The last battery level the transmitter reported. */
    public int batteryLevel;

    /**
     * Creates both beans and all seven read callbacks up front, so discovery can attach them to
     * read requests without null checks. Each callback reaches this instance through
     * CgmDeviceManager.this.
     */
    public CgmDeviceManager(Context context) {
        super(context);
        new HashMap<>();
        new HashMap<>();
        // Must exist before any read callback runs: putDeviceInfo checks it for null, but
        // readBatteryCharacteristic dereferences it directly.
        this.deviceInfo = new DeviceManageBean();
        this.cgmInfo = new CGMInfoBean();
        // The library hands a() a device and a level annotated as 0 to 100, and hands b() a device
        // and a byte wrapper.
        this.batteryCallback = new BatteryLevelDataCallback() {
            // Private table for this callback's own decodeString; its 37 entries make up the
            // single message prefix that b() uses.
            private final short[] encodedStrings = {7763, 7796, 7788, 7803, 7798, 7795, 7806, 7738, 7768, 7803, 7790,
                    7790, 7807, 7784, 7779, 7738, 7766, 7807, 7788, 7807, 7798, 7738, 7806, 7803, 7790, 7803, 7738,
                    7784, 7807, 7801, 7807, 7795, 7788, 7807, 7806, 7712, 7738};

            // Same XOR scheme as the outer decodeString, applied to this callback's own table.
            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @IntRange(
                    from = 0L,
                    to = 100L
            ) final int batteryLevel) {
                // Stored before the listener is notified, so a listener that reads batteryLevel
                // sees the new value.
                CgmDeviceManager.this.batteryLevel = batteryLevel;
                ((CgmCallbacks) CgmDeviceManager.this.k).receiveBatteeryPercentageChage(device, batteryLevel);
            }

            @Override
            public void b(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                // Appends the received data's text to the fixed prefix and passes the result to
                // a(5, ...), the same call the report* status helpers make.
                CgmDeviceManager.this.a(5, decodeString(0, 37, 7706) + data);
            }
        };
        // Keeps the device and data on the StoringReceiver, saves the bytes as text, then checks
        // the whole map.
        this.asciiCallback = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {5735, 5684, 5735, 5740};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                GsonUtils.bytesToString(data.data);
                byte[] bytes = data.data;
                // new String(byte[]) uses the platform default charset, whereas the other text
                // callbacks convert through GsonUtils.bytesToString.
                String text = new String(bytes);
                // Stores under this callback's four-character key; putDeviceInfo overwrites any
                // value already there, such as the placeholder seeded at discovery.
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(0, 4, 5717), text);
                // Runs after every read; readBatteryCharacteristic decides whether the map is
                // complete enough to report.
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };
        // Same flow as asciiCallback, but the text comes from GsonUtils.bytesToString.
        this.stringCallback = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {6529, 6610, 6529, 6535};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                // The result is stored as returned, so whatever GsonUtils.bytesToString gives for
                // empty data decides whether this entry later counts as read.
                String text = GsonUtils.bytesToString(data.data);
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(0, 4, 6579), text);
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };
        // Stores the bytes as hex text with the last byte first, pairs joined by a one-character
        // separator.
        this.hexCallback = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {527, 5981, 5902, 5981, 5978};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                byte[] bytes = data.data;
                StringBuilder builder = new StringBuilder("");
                String hexText;
                // A null or empty array stores null. readBatteryCharacteristic treats that as
                // unread, because TextUtils.isEmpty is true for null.
                if (bytes != null && bytes.length > 0) {
                    // Bytes are written in reverse order as two-digit hex values joined by a separator
                    for (int length = bytes.length; length > 0; length--) {
                        // The 0xff mask stops sign extension, so (byte) 0xAB gives "ab" rather
                        // than "ffffffab". Single digits get a leading 0, so 0x05 gives "05".
                        String hex = Integer.toHexString(bytes[length - 1] & 0xff);
                        if (hex.length() < 2) {
                            builder.append(0);
                        }
                        builder.append(hex);
                        // The separator follows every byte: bytes {0x01, 0xAB} give "ab",
                        // separator, "01", separator before the trim.
                        builder.append(decodeString(0, 1, 565));
                    }
                    String joined = builder.toString();
                    // Drops the trailing one-character separator. At least one byte was appended,
                    // so the string has length 3 or more and the substring end is never negative.
                    hexText = joined.substring(0, joined.length() - 1);
                } else {
                    hexText = null;
                }
                // The storage key is slice 1–5 of this callback's table; slice 0–1 is the
                // separator.
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(1, 5, 5999), hexText);
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };
        // Same flow as stringCallback; only the storage key differs.
        this.stringCallback2 = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {5967, 5916, 5967, 5962};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                String text = GsonUtils.bytesToString(data.data);
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(0, 4, 6013), text);
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };
        // Same flow as stringCallback; only the storage key differs.
        this.stringCallback3 = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {2367, 2412, 2367, 2363};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                String text = GsonUtils.bytesToString(data.data);
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(0, 4, 2317), text);
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };
        // Same flow as stringCallback; only the storage key differs.
        this.stringCallback4 = new DataCallbacks.StoringReceiver() {
            private final short[] encodedStrings = {1998, 1949, 1998, 1988};

            private String decodeString(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int index = 0; index < i2 - i; index++) {
                    cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public void a(@NonNull final BluetoothDevice device, @NonNull final HexByteArray data) {
                this.device = device;
                this.data = data;
                String text = GsonUtils.bytesToString(data.data);
                CgmDeviceManager.putDeviceInfo(CgmDeviceManager.this, decodeString(0, 4, 2044), text);
                CgmDeviceManager.readBatteryCharacteristic(CgmDeviceManager.this, device);
            }
        };

    }

    /**
     * Returns the i2 - i characters at encodedStrings[i] up to but not including
     * encodedStrings[i2], each XORed with i3; for example, decodeString(0, 36, k) gives 36
     * characters. An i2 below i throws NegativeArraySizeException, and a slice past the table's
     * end throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int index = 0; index < i2 - i; index++) {
            cArr[index] = (char) (encodedStrings[i + index] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Supplies the GATT callback object. A new ServiceDiscoveryHandler is returned on each call;
     * it holds only its constant table, so connection state lives in this manager's fields.
     */
    @Override
    @NonNull
    public no.chuangan.android.ble.BleManager.b b() {
        return new ServiceDiscoveryHandler();
    }

    /**
     * Attached as n on sendDeviceInfoCommand's write. It passes the reply to ResponseLogger with a
     * builder holding a one-character prefix, a six-character tag, this manager and 3; each
     * on*AckReceived helper has this form with its own strings.
     */
    private void onDeviceInfoAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(432, 433, 1953)), decodeString(433, 439, 10971), this, 3);
    }

    /**
     * Attached as e on sendDeviceInfoCommand's write. It passes a twenty-character label, the sent
     * bytes, this manager and 2 to PacketLogger; each write*Packet helper has this form with its
     * own label.
     */
    private void writeDeviceInfoPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(439, 459, 2334), data, this, 2);
    }

    /**
     * Attached as g on sendGlouseCommand's write. The code -3 maps to a fixed 34-character message
     * and any other code to the text from StatusMessages.of; either goes to a(5, ...). Each
     * report*Status helper has this form.
     */
    private void reportGlouseStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(459, 493, 11359)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on the branch of sendActivationCommand taken for a first version part of 2 or
     * more and a second part of 0.
     */
    private void onActivationNoKeyAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(493, 494, 1224)), decodeString(494, 500, 5569), this, 3);
    }

    /**
     * Attached as e on that same no-key activation branch.
     */
    private void writeActivationNoKeyPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(500, 520, 5093), data, this, 2);
    }

    /**
     * Attached as g on the write for the second mode match in sendActivationRequest.
     */
    private void reportAltModeActivationStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(520, 554, 7987)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on sendResetCommand's write.
     */
    private void onResetAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(554, 555, 4714)), decodeString(555, 561, 3109), this, 3);
    }

    /**
     * Attached as g on sendRawDataCommand's write.
     */
    private void reportRawDataStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(561, 595, 2291)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as e on sendResetCommand's write.
     */
    private void writeResetPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(595, 615, 6045), data, this, 2);
    }

    /**
     * Attached as n on the keyed activation branch of sendActivationCommand, the branch that also
     * sets authFlag.
     */
    private void onActivationWithKeyAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(615, 616, 4183)), decodeString(616, 622, 3281), this, 3);
    }

    /**
     * Attached as e on that keyed activation branch.
     */
    private void writeActivationWithKeyPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(622, 642, 309), data, this, 2);
    }

    /**
     * Attached as g on sendAuthenticationCommand's write.
     */
    private void reportAuthStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(642, 676, 10928)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on sendResetWithAuth's write.
     */
    private void onResetWithAuthAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(676, 677, 2279)), decodeString(677, 683, 4620), this, 3);
    }

    /**
     * Attached as g on the V110 raw-data write that sendActivationCommand makes when no version is
     * stored.
     */
    private void reportRawDataV110Status(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(683, 717, 5681)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as e on sendResetWithAuth's write.
     */
    private void writeResetWithAuthPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(717, 737, 3549), data, this, 2);
    }

    /**
     * Attached as n on the V110 raw-data write that sendActivationCommand makes for a version pair
     * matching no activation branch.
     */
    private void onFallbackRawDataAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(737, 738, 10356)), decodeString(738, 744, 5049), this, 3);
    }

    /**
     * Attached as e on that fallback write. Its packet is built exactly as in the no-version case;
     * only the attached helpers differ.
     */
    private void writeFallbackRawDataPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(744, 764, 2988), data, this, 2);
    }

    /**
     * Attached as g on sendGlouseToRawCommand's write.
     */
    private void reportGlouseToRawStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(764, 798, 4231)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on sendSwitchAuthentication's write.
     */
    private void reportSwitchAuthStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(798, 832, 5337)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on sendActivationCommand's branch for version parts 0 and 9.
     */
    private void reportActivationStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(832, 866, 3657)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on sendResetV110Command's write.
     */
    private void onV110ResetAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(866, 867, 6354)), decodeString(867, 873, 4362), this, 3);
    }

    /**
     * Attached as n in sendRawPacket, and so for every sender that finishes through it.
     */
    private void onCustomAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(873, 874, 3161)), decodeString(874, 880, 4920), this, 3);
    }

    /**
     * Attached as g on sendSecretKey's write.
     */
    private void reportSecretKeyStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(880, 914, 2056)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as e on sendResetV110Command's write.
     */
    private void writeV110ResetPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(914, 934, 10997), data, this, 2);
    }

    /**
     * Attached as e in sendRawPacket, so the start, stop, time-sync and config packets are all
     * logged under this one label.
     */
    private void writeCustomPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(934, 954, 5061), data, this, 2);
    }

    /**
     * Attached as g on sendSwitchCommand's write. Its fixed message for -3 is 36 characters long,
     * while the other status helpers use 34.
     */
    private void reportSwitchStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(954, 990, 351)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on sendDeviceInfoCommand's write.
     */
    private void reportDeviceInfoStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(990, 1024, 492)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on the no-key activation branch of sendActivationCommand.
     */
    private void reportActivationNoKeyStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1024, 1058, 3271)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on sendIsecUpdate's first version match.
     */
    private void onIsecAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1058, 1059, 1026)), decodeString(1059, 1065, 11356), this, 3);
    }

    /**
     * Attached as n on sendThresholdCommand's write.
     */
    private void onThresholdAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1065, 1066, 564)), decodeString(1066, 1072, 1649), this, 3);
    }

    /**
     * Attached as e on sendIsecUpdate's first version match.
     */
    private void writeIsecPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1072, 1092, 7222), data, this, 2);
    }

    /**
     * Attached as e on sendThresholdCommand's write.
     */
    private void writeThresholdPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1092, 1112, 1077), data, this, 2);
    }

    /**
     * Attached as g on sendResetCommand's write.
     */
    private void reportResetStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1112, 1146, 448)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on the keyed activation branch of sendActivationCommand.
     */
    private void reportActivationWithKeyStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1146, 1180, 4638)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as n on sendIsecUpdate's second version match.
     */
    private void onIsecAltAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1180, 1181, 10372)), decodeString(1181, 1187, 7000), this, 3);
    }

    /**
     * Attached as n on sendGlouseToRawCommand's write.
     */
    private void onGlouseToRawAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1187, 1188, 2463)), decodeString(1188, 1194, 2055), this, 3);
    }

    /**
     * Attached as e on sendIsecUpdate's second version match.
     */
    private void writeIsecAltPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1194, 1214, 7834), data, this, 2);
    }

    /**
     * Attached as e on sendGlouseToRawCommand's write.
     */
    private void writeGlouseToRawPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1214, 1234, 6501), data, this, 2);
    }

    /**
     * Attached as n on the write for the first mode match in sendActivationRequest.
     */
    private void onModeActivationAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1234, 1235, 1269)), decodeString(1235, 1241, 5328), this, 3);
    }

    /**
     * Attached as g on sendResetWithAuth's write.
     */
    private void reportResetWithAuthStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1241, 1275, 7890)
                : StatusMessages.of(errorCode));
    }

    /**
     * Attached as g on the fallback V110 raw-data write in sendActivationCommand.
     */
    private void reportFallbackRawDataStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1275, 1309, 7653)
                : StatusMessages.of(errorCode));
    }

    /**
     * Collects six values from the map by their four-character keys; a missing key leaves an empty
     * string. Once the map is complete, it reports them with the device name through the
     * listener's readCharacteristicWithBattery. Every text read callback calls it, so it runs once
     * per read, and each call after the map is complete reports again. A null map does nothing.
     */
    public static void readBatteryCharacteristic(final CgmDeviceManager manager, final BluetoothDevice dev) {
        HashMap<String, String> charList = manager.deviceInfo.getCharactList();
        if (charList != null) {
            String serial = "", sw = "", hw = "", model = "", fw = "", date = "";
            if (charList.containsKey(decodeString(1309, 1313, 11742))) {
                serial = charList.get(decodeString(1309, 1313, 11742));
            }
            if (charList.containsKey(decodeString(1313, 1317, 11518))) {
                hw = charList.get(decodeString(1313, 1317, 11518));
            }
            if (charList.containsKey(decodeString(1317, 1321, 6636))) {
                sw = charList.get(decodeString(1317, 1321, 6636));
            }
            if (charList.containsKey(decodeString(1321, 1325, 10433))) {
                fw = charList.get(decodeString(1321, 1325, 10433));
            }
            if (charList.containsKey(decodeString(1325, 1329, 7990))) {
                date = charList.get(decodeString(1325, 1329, 7990));
            }
            if (charList.containsKey(decodeString(1329, 1333, 1343))) {
                model = charList.get(decodeString(1329, 1333, 1343));
            }
            // Report only once every stored value has been read
            boolean allReady = true;
            for (Map.Entry<String, String> entry : charList.entrySet()) {
                // A value counts as unread when it is null, empty or equal to the seven-character
                // marker. The scan covers every entry, not only the six collected above, and one
                // unread entry stops it.
                if (TextUtils.isEmpty(entry.getValue()) || entry.getValue().equals(decodeString(1333, 1340, 3112))) {
                    allReady = false;
                    break;
                }
            }
            // The listener receives serial, hw, sw, fw, date and model in that order, which
            // differs from the order the values were looked up.
            if (allReady) {
                manager.isTargetModel(hw);
                ((CgmCallbacks) manager.k).readCharacteristicWithBattery(dev, dev.getName(), serial, hw, sw, fw, date, model);
            }
        }
    }

    private void onDeviceInfoRequestAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1340, 1341, 3346)), decodeString(1341, 1347, 11985), this, 3);
    }

    private void onSecretKeyAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1347, 1348, 6942)), decodeString(1348, 1354, 6469), this, 3);
    }

    /**
     * Takes the manager as an argument so the anonymous callbacks can pass the outer instance. It
     * skips silently when deviceInfo is null; otherwise HashMap.put replaces any existing value
     * under the key.
     */
    public static void putDeviceInfo(CgmDeviceManager device, String key, String value) {
        DeviceManageBean info = device.deviceInfo;
        if (info != null) {
            info.getCharactList().put(key, value);
        }
    }

    private void writeDeviceInfoRequestPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1354, 1374, 4597), data, this, 2);
    }

    private void writeSecretKeyPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1374, 1394, 11990), data, this, 2);
    }

    private void reportV110ResetStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1394, 1428, 7405)
                : StatusMessages.of(errorCode));
    }

    private void reportCustomStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1428, 1462, 7124)
                : StatusMessages.of(errorCode));
    }

    private void onThreeRawAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1462, 1463, 5311)), decodeString(1463, 1469, 6489), this, 3);
    }

    private void onSwitchAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1469, 1470, 5618)), decodeString(1470, 1476, 10765), this, 3);
    }

    private void reportSwitchWritten(boolean enabled, BluetoothDevice device) {
        a(2, enabled
                ? decodeString(1476, 1500, 2877)
                : decodeString(1500, 1518, 4761));
    }

    private void writeThreeRawPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1518, 1538, 11321), data, this, 2);
    }

    private void reportThresholdStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1538, 1572, 7438)
                : StatusMessages.of(errorCode));
    }

    private void writeModeActivationPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1572, 1592, 5229), data, this, 2);
    }

    private void reportIsecStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1592, 1626, 7691)
                : StatusMessages.of(errorCode));
    }

    private void onActivationCodeAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1626, 1627, 6841)), decodeString(1627, 1633, 11638), this, 3);
    }

    /**
     * Returns its argument unchanged; j0 calls it to clear the flag.
     */
    public static boolean setAuthenticated(CgmDeviceManager manager, boolean authenticated) {
        manager.authenticated = authenticated;
        return authenticated;
    }

    private void writeActivationCodePacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1633, 1653, 1006), data, this, 2);
    }

    private void reportIsecAltStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1653, 1687, 11203)
                : StatusMessages.of(errorCode));
    }

    private void onGlouseAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1687, 1688, 7419)), decodeString(1688, 1694, 2107), this, 3);
    }

    private void onAltModeActivationAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1694, 1695, 3208)), decodeString(1695, 1701, 5195), this, 3);
    }

    private void writeGlousePacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1701, 1721, 6908), data, this, 2);
    }

    /**
     * Attached as f_3 on sendSwitchCommand's write. It copies the switch value into authenticated
     * before calling onSwitchStateChanged, so the listener sees the updated field.
     */
    private void updateConnectionState(boolean connected, BluetoothDevice device) {
        this.authenticated = connected;
        ((CgmCallbacks) this.k).onSwitchStateChanged(device, connected);
    }

    private void reportDeviceInfoRequestStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1721, 1755, 2044)
                : StatusMessages.of(errorCode));
    }

    private void writeAltModeActivationPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1755, 1775, 6552), data, this, 2);
    }

    private void onRawDataAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1775, 1776, 46)), decodeString(1776, 1782, 2998), this, 3);
    }

    private void writeRawDataPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1782, 1802, 8000), data, this, 2);
    }

    private void reportThreeRawStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1802, 1836, 3371)
                : StatusMessages.of(errorCode));
    }

    private void onAuthAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1836, 1837, 5190)), decodeString(1837, 1843, 7447), this, 3);
    }

    private void onRawDataV110AckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1843, 1844, 11800)), decodeString(1844, 1850, 2967), this, 3);
    }

    private void writeAuthPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1850, 1870, 6194), data, this, 2);
    }

    private void writeRawDataV110Packet(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1870, 1890, 6774), data, this, 2);
    }

    private void onSwitchAuthAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1890, 1891, 3732)), decodeString(1891, 1897, 1182), this, 3);
    }

    private void reportActivationCodeStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1897, 1931, 4265)
                : StatusMessages.of(errorCode));
    }

    private void writeSwitchAuthPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1931, 1951, 8155), data, this, 2);
    }

    private void onActivationAckReceived(BluetoothDevice device, HexByteArray value) {
        ResponseLogger.log(value, StringBuilders.of(decodeString(1951, 1952, 6065)), decodeString(1952, 1958, 11334), this, 3);
    }

    private void reportModeActivationStatus(BluetoothDevice device, int errorCode) {
        a(5, errorCode == -3
                ? decodeString(1958, 1992, 2592)
                : StatusMessages.of(errorCode));
    }

    private void writeActivationPacket(byte[] data, BluetoothDevice device) {
        PacketLogger.log(decodeString(1992, 2012, 6386), data, this, 2);
    }

    /**
     * Classifies the stored version into one of three four-character results. The stored string is
     * split with ByteText.split on a two-character separator, and the first two parts are parsed
     * as ints. A second part of 9 with a non-negative first part gives one result; otherwise a
     * first part of 2 or more gives the fallback; anything else keeps the default. For example,
     * parts 0 and 9 take the first branch, 2 and 0 the fallback, and 1 and 3 the default. Parts 3
     * and 9 take the first branch because it is tested first.
     */
    public final String getDeviceVersion() {
        String version;
        if (this.deviceInfo != null) {
            version = (String) this.deviceInfo.getCharactList().get(decodeString(2016, 2020, 7111));
            if (!TextUtils.isEmpty(version) && version.equals(decodeString(2020, 2023, 10535))) {
                String _version = (String) this.deviceInfo.getCharactList().get(decodeString(2012, 2016, 1163));
                String[] s = _version.split(decodeString(2023, 2024, 10524));
                s = s[s.length - 1].split(decodeString(2024, 2026, 11305));
                String version_prefix = s[0];
                if (!TextUtils.isEmpty(version_prefix) && version_prefix.length() >= 2) {
                    Integer.valueOf(s[0].substring(1)).intValue();
                }
            } else if (!TextUtils.isEmpty(version)) {
                version.equals(decodeString(2026, 2030, 11395));
            }
        }
        HashMap<String, String> charList = this.deviceInfo.getCharactList();
        // A missing key leaves an empty version, and an empty version returns the default result
        // without any parsing.
        if (charList.containsKey(decodeString(2012, 2016, 1163))) {
            version = charList.get(decodeString(2012, 2016, 1163));
        } else {
            version = "";
        }
        String ret = decodeString(2030, 2034, 1404);
        String fallback = decodeString(2034, 2038, 3632);
        // Fewer than two parts throw ArrayIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException; either propagates to callers such as sendIsecUpdate and the
        // command receiver.
        if (!TextUtils.isEmpty(version)) {
            String[] temp = ByteText.split(version, decodeString(2038, 2040, 561));
            int mod_00 = Integer.parseInt(temp[0]);
            int mod_01 = Integer.parseInt(temp[1]);
            if (mod_00 >= 0 && mod_01 == 9) {
                ret = decodeString(2040, 2044, 436);
            } else if (mod_00 >= 2) {
                ret = fallback;
            }
        }
        return ret;
    }

    /**
     * True only when cgmInfo is non-null and its model equals a fixed four-character string. A
     * null or empty model gives false before equals is reached.
     */
    public final boolean isCgmInfoReady() {
        boolean m_mode = false;
        if ((this.cgmInfo == null) || TextUtils.isEmpty(this.cgmInfo.getModel()) ||
                (!this.cgmInfo.getModel().equals(decodeString(2044, 2048, 4841)))) {
            m_mode = false;
        } else {
            m_mode = true;
        }
        return m_mode;
    }

    /**
     * Builds a secret-key packet with v120SetSecretkey and writes it. It returns 0 when the
     * handler flag n is false or commandWriteChar is null, and otherwise the builder's length. The
     * builder takes result before sw, so the first two parameters reach it in swapped order.
     */
    public int sendSecretKey(boolean sw, final int result, final int date, final String secret_key) {
        if (!c.n) {
            return 0;
        }
        byte[] buf = new byte[1024];
        // getBytes uses the platform default charset, and a null secret_key throws
        // NullPointerException here.
        int ret = CGMDataHandle130.v120SetSecretkey(result, sw, date, secret_key.getBytes(), buf, 1024);
        // Only a positive length is copied and written; zero or a negative result skips the write
        // and is returned unchanged.
        if (ret > 0) {
            byte[] data = new byte[ret];
            System.arraycopy(buf, 0, data, 0, ret);
            if (this.commandWriteChar == null) {
                return 0;
            }
            HexByteArray _data = new HexByteArray(data);
            WriteRequest req = a(this.commandWriteChar, _data);
            req.e = device -> writeSecretKeyPacket(data, device);
            req.n = (DataSentCallback) (device, val) -> onSecretKeyAckReceived(device, val);
            req.f_3 = device -> {};
            req.g = (device, err) -> reportSecretKeyStatus(device, err);
            req.a();
        }
        return ret;
    }

    /*重置命令*/
    public void sendResetCommand(final int timeout) {
        // Returns until sendDeviceInfoCommand has set the static activated flag, so that command
        // must have been issued first, on any instance.
        if (activated == 0) return;

        byte[] buf = new byte[1024];
        byte[] buf_key = new byte[2];
        // Builds with mode 0, the flag BuildPropReader.readFlag returns for the handler's b_3
        // device, a fresh two-byte buffer and the timeout. A negative length from the builder
        // would make the next line throw NegativeArraySizeException.
        int ret = CGMDataHandle130.V120Reset(0, BuildPropReader.readFlag(c.b_3), buf_key, timeout, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        // The builder has already run, so a missing characteristic costs a build but writes
        // nothing.
        if (this.commandWriteChar == null) return;
        HexByteArray hbaPayload = new HexByteArray(payload);
        StringBuilders.of(decodeString(2048, 2056, 10319)).append(hbaPayload.toString());
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeResetPacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onResetAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportResetStatus(device, err);
        req.a();
    }

    /*获取设备信息命令*/
    public void sendDeviceInfoCommand(final int timeout, final int slope) {
        // Sets activated and stores both arguments before any build. These take effect even when
        // the write is later skipped because commandWriteChar is null.
        activated = 1;
        userParamA = timeout;
        userParamB = slope;
        this.isCgmInfoReady();
        byte[] packet_1 = new byte[1024];
        byte[] authKey = new byte[2];
        // Built with a fixed 4 where sendDeviceInfoRequest passes its year argument; timeout and
        // slope go only into the static fields.
        int size = CGMDataHandle130.V120DeviceInformation(0, BuildPropReader.readFlag(c.b_3), authKey, 4, packet_1, 1024);
        byte[] payload = new byte[size];
        System.arraycopy(packet_1, 0, payload, 0, size);
        if (this.commandWriteChar == null) {
            return;
        }
        HexByteArray cmd = new HexByteArray(payload);
        StringBuilders.of(decodeString(2056, 2064, 3813)).append(cmd.toString());
        WriteRequest writeReq = a(this.commandWriteChar, cmd);
        writeReq.e = bl -> this.writeDeviceInfoPacket(payload, bl);
        writeReq.n = (DataSentCallback) (bt, val) -> this.onDeviceInfoAckReceived(bt, val);
        writeReq.f_3 = bu -> {};
        writeReq.g = (bv, err) -> this.reportDeviceInfoStatus(bv, err);
        writeReq.a();
    }

    //v120 设备激活
    public void sendActivationCommand(
            final int timer,
            final int random,
            final int encrypted,
            final int isec
    ) {
        // Returns before reading the map when the handler flag n is false.
        if (!c.n) return;

        // Picks one of four packets from the stored version. No version sends a V110 raw-data
        // packet. Parts 0 and 9 send an activation carrying encrypted. A first part of 2 or more
        // with second part 0 sends an activation with 0 in place of encrypted. A first part of 2
        // or more with a positive second part stores isec in authFlag and sends an activation
        // carrying encrypted. Any other pair, such as 1 and 4, sends the no-version raw-data
        // packet with different helpers.
        HashMap<String, String> charList = this.deviceInfo.getCharactList();
        String deviceVersion = charList.containsKey(decodeString(2064, 2068, 206)) ?
                charList.get(decodeString(2064, 2068, 206)) : "";
        boolean isEmpty = TextUtils.isEmpty(deviceVersion);
        String split_01 = decodeString(2068, 2069, 7291);
        if (isEmpty) {
            byte[] buf = new byte[50];
            byte[] out_ret = new byte[1024];
            // Splits the handler's device address on a one-character separator, joins the parts in
            // reverse order and turns the hex text into bytes; parts A, B and C become the text
            // CBA.
            String[] str = c.b_3.getAddress().split(split_01);
            // Reverse the address parts
            StringBuffer sb = new StringBuffer();
            for (int i = str.length - 1; i >= 0; i--) {
                sb.append(str[i]);
            }

            // The reversed address bytes and the timer go to V110RawData, with 30 passed as the
            // size argument.
            int ret = CGMDataHandle130.V110RawData(0, false, buf, GsonUtils.hexToBytes(sb.toString()), timer, 0, out_ret, 30);

            byte[] payload = new byte[ret];
            System.arraycopy(out_ret, 0, payload, 0, ret);
            HexByteArray _payload = new HexByteArray(payload);
            WriteRequest req = a(commandWriteChar, _payload);
            req.e = device -> writeRawDataV110Packet(payload, device);
            req.n = (DataSentCallback) (device, val) -> onRawDataV110AckReceived(device, val);
            req.f_3 = device -> {};
            req.g = (device, err) -> reportRawDataV110Status(device, err);
            req.a();
        } else {
            String[] temp = ByteText.split(deviceVersion, decodeString(2069, 2071, 5088));
            // Same two-integer parse as getDeviceVersion: fewer than two parts or a non-numeric
            // part throws before any packet is built.
            int dev_0 = Integer.parseInt(temp[0]);
            int dev_1 = Integer.parseInt(temp[1]);
            // Tested before the two first-part-of-2-or-more branches; only this branch passes
            // random and encrypted together.
            if (dev_0 == 0 && dev_1 == 9) {
                c.b_3.getName();
                byte[] out_ret = new byte[1024];
                byte[] buf = new byte[2];
                int ret = CGMDataHandle130.V120Activation(0, BuildPropReader.readFlag(c.b_3),
                        buf, random, encrypted, out_ret, 1024);
                byte[] payload = new byte[ret];
                System.arraycopy(out_ret, 0, payload, 0, ret);
                if (commandWriteChar == null) return;
                HexByteArray _payload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, _payload);
                req.e = device -> writeActivationPacket(payload, device);
                req.n = (DataSentCallback) (device, val) -> onActivationAckReceived(device, val);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportActivationStatus(device, err);
                req.a();
            } else if (dev_0 >= 2 && dev_1 == 0) {
                c.b_3.getName();
                byte buf[] = new byte[1024];
                byte buf_key[] = new byte[2];
                int ret_1 = CGMDataHandle130.V120Activation(0, BuildPropReader.readFlag(c.b_3), buf_key, random, 0, buf, 1024);
                byte[] payload = new byte[ret_1];
                System.arraycopy(buf, 0, payload, 0, ret_1);
                if (commandWriteChar == null) return;
                HexByteArray _payload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, _payload);
                req.e = device -> writeActivationNoKeyPacket(payload, device);
                req.n = (DataSentCallback) (device, val) -> onActivationNoKeyAckReceived(device, val);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportActivationNoKeyStatus(device, err);
                req.a();
            } else if (dev_0 >= 2 && dev_1 >= 1) {
                c.b_3.getName();
                authFlag = isec;
                byte buf[] = new byte[1024];
                byte buf_key[] = new byte[2];
                int ret_1 = CGMDataHandle130.V120Activation(0,
                        BuildPropReader.readFlag(c.b_3), buf_key, random, encrypted, buf, 1024);
                byte[] payload = new byte[ret_1];
                System.arraycopy(buf, 0, payload, 0, ret_1);
                if (commandWriteChar == null) return;
                HexByteArray _payload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, _payload);
                req.e = device -> writeActivationWithKeyPacket(payload, device);
                req.n = (DataSentCallback) (device, val) -> onActivationWithKeyAckReceived(device, val);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportActivationWithKeyStatus(device, err);
                req.a();
            } else {
                // Any pair not caught above, such as 1 and 4 or 0 and 5, ends here. The packet
                // matches the no-version case, but the fallback helpers log and report it.
                byte[] buf = new byte[50];
                byte[] out_ret = new byte[1024];
                String[] str = c.b_3.getAddress().split(split_01);
                StringBuffer sb = new StringBuffer();
                for (int i = str.length - 1; i >= 0; i--) {
                    sb.append(str[i]);
                }

                int ret = CGMDataHandle130.V110RawData(0, false, buf, GsonUtils.hexToBytes(sb.toString()), timer, 0, out_ret, 30);

                byte[] payload = new byte[ret];
                System.arraycopy(out_ret, 0, payload, 0, ret);
                HexByteArray _payload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, _payload);
                req.e = device -> writeFallbackRawDataPacket(payload, device);
                req.n = (DataSentCallback) (device, val) -> onFallbackRawDataAckReceived(device, val);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportFallbackRawDataStatus(device, err);
                req.a();
            }
        }
    }

    /**
     * Builds a V110 reset from the timeout and switch flag. No handler-flag check precedes the
     * build.
     */
    public void sendResetV110Command(final int timeout, final boolean sw) {
        byte[] buf = new byte[1024];
        int ret = CGMDataHandle130.V110Reset(timeout, sw, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        if (this.commandWriteChar == null) {
            return;
        }
        HexByteArray packet = new HexByteArray(payload);
        WriteRequest req = a(commandWriteChar, packet);
        req.e = device -> writeV110ResetPacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onV110ResetAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportV110ResetStatus(device, err);
        req.a();
    }

    /**
     * Sends the authentication packet built by V120ApplyAuthentication from config, enabled,
     * timeout and the reversed address bytes; it returns first when the handler flag n is false.
     */
    public void sendAuthenticationCommand(int config, boolean enabled, int timeout) {
        BleManagerHandler handler = c;
        if (!handler.n) return;
        byte[] buf = new byte[1024];
        String[] parts = handler.b_3.getAddress().split(decodeString(2071, 2072, 7353));
        // Reverse the address parts
        StringBuffer sb = new StringBuffer();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
        }
        byte[] address = GsonUtils.hexToBytes(sb.toString());
        int length = address.length;
        // The address bytes come from the same split, reverse and hex-to-bytes steps as in
        // sendActivationCommand.
        int result = CGMDataHandle130.V120ApplyAuthentication(config, enabled, timeout, address, buf, 1024);
        byte[] cmdData = new byte[result];
        System.arraycopy(buf, 0, cmdData, 0, result);

        HexByteArray cmdArray = new HexByteArray(cmdData);
        WriteRequest req = a(this.commandWriteChar, cmdArray);
        req.e = device -> writeAuthPacket(cmdData, device);
        req.n = (DataSentCallback) (device, response) -> onAuthAckReceived(device, response);
        req.f_3 = device -> {};
        req.g = (device, error) -> reportAuthStatus(device, error);
        req.a();
    }

    /**
     * Builds the threshold packet from isec, enabled, cycle and relevancy and writes it to
     * commandWriteChar; it returns first when the handler flag n is false.
     */
    public void sendThresholdCommand(final int isec, final boolean enabled, final int cycle, final int relevancy) {
        BleManagerHandler handler = c;
        if (!handler.n) return;
        byte[] buf = new byte[1024];
        String[] parts = handler.b_3.getAddress().split(decodeString(2072, 2073, 2635));
        StringBuffer sb = new StringBuffer();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
        }
        int length = GsonUtils.hexToBytes(sb.toString()).length;
        int ret = CGMDataHandle130.v120SetThreshold(isec, enabled, cycle, relevancy,
                buf, 1024);
        byte[] data = new byte[ret];
        System.arraycopy(buf, 0, data, 0, ret);
        HexByteArray _data = new HexByteArray(data);
        WriteRequest req = a(this.commandWriteChar, _data);
        req.e = bl -> this.writeThresholdPacket(data, bl);
        req.n = (DataSentCallback) (bt, val) -> this.onThresholdAckReceived(bt, val);
        req.f_3 = bu -> {};
        req.g = (bv, err) -> this.reportThresholdStatus(bv, err);
        req.a();
    }

    /**
     * Writes to controlCharacteristic, not to the command characteristic. The request carries
     * reportSwitchWritten as e, onSwitchAckReceived as n, updateConnectionState as f_3 and
     * reportSwitchStatus as g.
     */
    public void sendSwitchCommand(final boolean enabled) {
        if (!c.n) return;
        // The enabled value comes from SwitchValues.enabled(); the disabled value is wrapped from
        // the SwitchValues.disabled bytes.
        WriteRequest req = a(this.controlCharacteristic, enabled
                ? SwitchValues.enabled()
                : new HexByteArray(SwitchValues.disabled)
        );
        req.e = device -> reportSwitchWritten(enabled, device);
        req.n = (DataSentCallback) (device, val) -> onSwitchAckReceived(device, val);
        req.f_3 = device -> updateConnectionState(enabled, device);
        req.g = (device, err) -> reportSwitchStatus(device, err);
        req.a();
    }

    /**
     * Matches the map's four-character mode value against two six-character strings. Both matches
     * build the same packet from mode 0, authKey as the flag, isec and 0; they differ only in the
     * helpers attached. An empty, missing or unmatched value sends nothing.
     */
    public void sendActivationRequest(boolean authKey, int isec) {
        if (!c.n) return;
        String authMode = "";
        HashMap<String, String> charList = this.deviceInfo.getCharactList();
        if (charList.containsKey(decodeString(2073, 2077, 2195))) {
            authMode = charList.get(decodeString(2073, 2077, 2195));
        }
        if (!TextUtils.isEmpty(authMode)) {
            if (decodeString(2077, 2083, 78).equals(authMode)) {
                c.b_3.getName();
                byte[] buf = new byte[1024];
                int ret = CGMDataHandle130.V120Activation(0, authKey, new byte[2], isec, 0, buf, 1024);
                byte[] payload = new byte[ret];
                System.arraycopy(buf, 0, payload, 0, ret);
                if (this.commandWriteChar == null) return;
                HexByteArray hbaPayload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, hbaPayload);
                req.e = device -> writeModeActivationPacket(payload, device);
                req.n = (DataSentCallback) (device, bundle) -> onModeActivationAckReceived(device, bundle);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportModeActivationStatus(device, err);
                req.a();
            } else if (decodeString(2083, 2089, 2139).equals(authMode)) {
                c.b_3.getName();
                byte[] buf = new byte[1024];
                int ret = CGMDataHandle130.V120Activation(0, authKey, new byte[2], isec, 0, buf, 1024);
                byte[] payload = new byte[ret];
                System.arraycopy(buf, 0, payload, 0, ret);
                if (this.commandWriteChar == null) return;
                HexByteArray hbaPayload = new HexByteArray(payload);
                WriteRequest req = a(commandWriteChar, hbaPayload);
                req.e = device -> writeAltModeActivationPacket(payload, device);
                req.n = (DataSentCallback) (device, bundle) -> onAltModeActivationAckReceived(device, bundle);
                req.f_3 = device -> {};
                req.g = (device, err) -> reportAltModeActivationStatus(device, err);
                req.a();
            }
        }
    }

    /**
     * Returns without sending while the map holds no value for its four-character type key, so the
     * discovery reads must have filled that entry.
     */
    public void sendThreeRawDataCommand(final boolean enabled, final int duration, final int interval) {
        if (!c.n) return;
        HashMap<String, String> charList = deviceInfo.getCharactList();
        String deviceType = (charList.containsKey(decodeString(2089, 2093, 7712))) ? (String) charList.get(decodeString(2089, 2093, 7712)) : "";
        if (deviceType.isEmpty()) return;
        if (!c.n) return;
        byte[] buf = new byte[1024];
        // Built from mode 0, enabled, duration and interval; as elsewhere, the builder runs before
        // the commandWriteChar null check.
        int ret = CGMDataHandle130.V120ThreeRawData(0, enabled, duration, interval, buf, 1024);
        byte[] data = new byte[ret];
        System.arraycopy(buf, 0, data, 0, ret);
        if (this.commandWriteChar == null) return;
        HexByteArray _data = new HexByteArray(data);
        WriteRequest req = a(this.commandWriteChar, _data);
        req.e = device -> writeThreeRawPacket(data, device);
        req.n = (DataSentCallback) (device, val) -> onThreeRawAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportThreeRawStatus(device, err);
        req.a();
    }

    /**
     * Writes a caller-built payload unchanged. sendStart, sendStartAlt, sendStopCommand, syncTime
     * and applyConfig all finish here, so this flag check governs them, and they still build their
     * packets when the check then skips the write.
     */
    public void sendRawPacket(final byte[] payload) {
        if (!c.n) return;
        HexByteArray hbaPayload = new HexByteArray(payload);
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeCustomPacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onCustomAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportCustomStatus(device, err);
        req.a();
    }

    /** Starts the transmitter's measuring with the given transmit power (a packet the native builder makes). */
    public void sendStart(final int txPower) {
        byte[] buf = new byte[1024];
        // txPower is the builder's fourth argument; the flag comes from the handler's b_3 device.
        int ret = CGMDataHandle130.V120Start(0, BuildPropReader.readFlag(c.b_3), new byte[2], txPower, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        sendRawPacket(payload);
    }

    /** The start packet of the other command mode. */
    public void sendStartAlt(final int txPower) {
        byte[] buf = new byte[1024];
        // Same argument layout as sendStart, but with the alternate builder.
        int ret = CGMDataHandle130.V120StartAlt(0, BuildPropReader.readFlag(c.b_3), new byte[2], txPower, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        sendRawPacket(payload);
    }

    /** Stops the transmitter's measuring. */
    public void sendStopCommand(final int mode, final int time) {
        byte[] buf = new byte[1024];
        // mode goes in the first argument position, which most V120 builders here receive as a
        // fixed 0.
        int ret = CGMDataHandle130.V120Stop(mode, BuildPropReader.readFlag(c.b_3), time, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        sendRawPacket(payload);
    }

    /** Sets the transmitter's clock (epoch seconds). */
    public void syncTime(final BluetoothDevice device, final int time) {
        byte[] buf = new byte[1024];
        // Takes the flag from the passed device rather than from the handler's b_3 device used by
        // the other senders.
        int ret = CGMDataHandle130.V120SyncTime(0, BuildPropReader.readFlag(device), time, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        sendRawPacket(payload);
    }

    /** Hands the transmitter its reading interval and timeout. */
    public void applyConfig(final boolean ready, final int interval, final int timeout) {
        byte[] buf = new byte[1024];
        // ready fills the flag position that the other builders fill from
        // BuildPropReader.readFlag.
        int ret = CGMDataHandle130.V120Config(0, ready, interval, timeout, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        sendRawPacket(payload);
    }

    /**
     * True only for a non-empty ver equal to a fixed four-character string.
     */
    public final boolean isTargetModel(String ver) {
        return (!TextUtils.isEmpty(ver)) && ver.equals(decodeString(2093, 2097, 919));
    }

    public void sendGlouseCommand(final int slope) {
        byte[] buf_1 = new byte[1024];
        // Builds from slope and the per-device flag, with 30 passed as the size argument; the
        // payload is then written to commandWriteChar.
        int ret_1 = CGMDataHandle130.V120Glouse(0, BuildPropReader.readFlag(c.b_3), slope, 0, buf_1, 30);

        byte[] payload = new byte[ret_1];
        System.arraycopy(buf_1, 0, payload, 0, ret_1);

        new StringBuilder().append(decodeString(2097, 2101, 4659)).append(c.b_3.getAddress()).append(decodeString(2101, 2110, 3031)).append(slope);
        HexByteArray hbaPayload = new HexByteArray(payload);
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeGlousePacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onGlouseAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportGlouseStatus(device, err);
        req.a();
    }

    /**
     * Builds the same activation packet shape as the no-key branch of sendActivationCommand: isec
     * takes the place that branch fills with random, and 0 replaces encrypted.
     */
    public void sendActivationWithCode(final int authCode, final int isec) {
        BleManagerHandler handler = c;
        if (!handler.n) return;
        handler.b_3.getName();
        byte[] buf = new byte[1024];
        byte[] buf_key = new byte[2];
        int ret = CGMDataHandle130.V120Activation(0, BuildPropReader.readFlag(c.b_3),
                buf_key, isec, 0, buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        if (this.commandWriteChar == null) return;
        HexByteArray hbaPayload = new HexByteArray(payload);
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeActivationCodePacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onActivationCodeAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportActivationCodeStatus(device, err);
        req.a();
    }

    /**
     * Uses the same V120Reset builder as sendResetCommand, but with the caller's mode and flag in
     * place of 0 and readFlag, and without the activated gate.
     */
    public void sendResetWithAuth(final int authMode, final boolean enabled, final int timeout) {
        this.isCgmInfoReady();
        byte[] buf = new byte[1024];
        int ret = CGMDataHandle130.V120Reset(
                authMode,
                enabled,
                new byte[2],
                timeout,
                buf, 1024);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        if (this.commandWriteChar == null) return;
        HexByteArray hbaPayload = new HexByteArray(payload);
        StringBuilders.of(decodeString(2110, 2118, 4462)).append(hbaPayload.toString());
        WriteRequest req = a(this.commandWriteChar, hbaPayload);
        req.e = device -> writeResetWithAuthPacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onResetWithAuthAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportResetWithAuthStatus(device, err);
        req.a();
    }

    /**
     * Builds with a fixed first argument of 1, then mode and enable; it returns first when the
     * handler flag n is false.
     */
    public void sendSwitchAuthentication(final boolean mode, final int enable) {
        if (!c.n) return;
        byte[] buf = new byte[1024];
        int ret = CGMDataHandle130.V120SwitchAuthentication(1, mode, enable, buf, 1024);
        byte[] data = new byte[ret];
        System.arraycopy(buf, 0, data, 0, ret);
        HexByteArray _data = new HexByteArray(data);
        WriteRequest req = a(this.commandWriteChar, _data);
        req.e = device -> writeSwitchAuthPacket(data, device);
        req.n = (DataSentCallback) (device, val) -> onSwitchAuthAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportSwitchAuthStatus(device, err);
        req.a();
    }

    /**
     * authKey fills the builder's fourth argument, with 30 passed as the size argument.
     */
    public void sendRawDataCommand(int authKey) {
        byte[] buf = new byte[1024];
        byte[] buf_key = new byte[2];
        int ret = CGMDataHandle130.V120RawData(0,
                BuildPropReader.readFlag(c.b_3), buf_key, authKey,
                0, buf, 30);
        byte[] payload = new byte[ret];
        System.arraycopy(buf, 0, payload, 0, ret);
        new StringBuilder().append(decodeString(2118, 2122, 10387)).append(c.b_3.getAddress()).append(decodeString(2122, 2131, 4636))
                .append(authKey);
        HexByteArray hbaPayload = new HexByteArray(payload);
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeRawDataPacket(payload, device);
        req.n = (DataSentCallback) (device, val) -> onRawDataAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportRawDataStatus(device, err);
        req.a();
    }

    /**
     * Builds from startTime, enabled and isec; it returns first when the handler flag n is false.
     */
    public void sendGlouseToRawCommand(int startTime, boolean enabled, int isec) {
        if (!c.n) return;
        byte[] buf = new byte[1024];
        int ret = CGMDataHandle130.v120GlouseToRawData(
                startTime,
                enabled,
                isec,
                buf,
                1024
        );
        byte[] hexBytes = new byte[ret];
        System.arraycopy(buf, 0, hexBytes, 0, ret);
        HexByteArray hbaPayload = new HexByteArray(hexBytes);
        WriteRequest req = a(commandWriteChar, hbaPayload);
        req.e = device -> writeGlouseToRawPacket(hexBytes, device);
        req.n = (DataSentCallback) (device, val) -> onGlouseToRawAckReceived(device, val);
        req.f_3 = device -> {};
        req.g = (device, err) -> reportGlouseToRawStatus(device, err);
        req.a();
    }

    /**
     * Sends only when getDeviceVersion returns one of two four-character strings, and the match
     * picks which helpers are attached. The packet is the same in both branches and is built with
     * year; an empty or unmatched version sends nothing.
     */
    public void sendIsecUpdate(BluetoothDevice device, int year) {
        String version = getDeviceVersion();
        if (!TextUtils.isEmpty(version)) {
            if (version.equals(decodeString(2131, 2135, 3466))) {
                byte[] packet = new byte[1024];
                byte[] authKey = new byte[2];
                int size = CGMDataHandle130.V120IsecUpdate(0, BuildPropReader.readFlag(c.b_3), authKey, year, packet, 1024);
                byte[] payload = new byte[size];
                System.arraycopy(packet, 0, payload, 0, size);
                if (this.commandWriteChar == null) {
                    return;
                }
                HexByteArray cmd = new HexByteArray(payload);
                WriteRequest writeReq = a(this.commandWriteChar, cmd);
                writeReq.e = bl -> this.writeIsecPacket(payload, bl);
                writeReq.n = (DataSentCallback) (bt, val) -> this.onIsecAckReceived(bt, val);
                writeReq.f_3 = bu -> {};
                writeReq.g = (bv, err) -> this.reportIsecStatus(bv, err);
                writeReq.a();
            } else if (version.equals(decodeString(2135, 2139, 3986))) {
                byte[] packet = new byte[1024];
                byte[] authKey = new byte[2];
                int size = CGMDataHandle130.V120IsecUpdate(0, BuildPropReader.readFlag(c.b_3), authKey, year, packet, 1024);
                byte[] payload = new byte[size];
                System.arraycopy(packet, 0, payload, 0, size);
                if (this.commandWriteChar == null) {
                    return;
                }
                HexByteArray cmd = new HexByteArray(payload);
                WriteRequest writeReq = a(this.commandWriteChar, cmd);
                writeReq.e = bl -> this.writeIsecAltPacket(payload, bl);
                writeReq.n = (DataSentCallback) (bt, val) -> this.onIsecAltAckReceived(bt, val);
                writeReq.f_3 = bu -> {};
                writeReq.g = (bv, err) -> this.reportIsecAltStatus(bv, err);
                writeReq.a();
            }
        }
    }

    /*v120 CGM设备详情信息内容*/
    public void sendDeviceInfoRequest(BluetoothDevice device, int year) {
        String version = getDeviceVersion();
        if (!TextUtils.isEmpty(version)) {
            if (version.equals(decodeString(2139, 2143, 4429))) {
                byte[] packet = new byte[1024];
                byte[] authKey = new byte[2];
                int size = CGMDataHandle130.V120DeviceInformation(0, BuildPropReader.readFlag(c.b_3), authKey, year, packet, 1024);
                byte[] payload = new byte[size];
                System.arraycopy(packet, 0, payload, 0, size);
                if (this.commandWriteChar == null) {
                    return;
                }
                HexByteArray cmd = new HexByteArray(payload);
                WriteRequest writeReq = a(this.commandWriteChar, cmd);
                writeReq.e = bl -> this.writeDeviceInfoRequestPacket(payload, bl);
                writeReq.n = (DataSentCallback) (bt, val) -> this.onDeviceInfoRequestAckReceived(bt, val);
                writeReq.f_3 = bu -> {};
                writeReq.g = (bv, err) -> this.reportDeviceInfoRequestStatus(bv, err);
                writeReq.a();
            }
        }
    }

    /**
     * GATT callback returned by b(). a() binds the three services and reports whether the command
     * characteristics were found, e() sets up the notify, indicate and command-notification paths,
     * and j0 clears the switch-related state.
     */
    public class ServiceDiscoveryHandler extends BleManagers.BaseManager<CgmCallbacks>.BaseGattCallback {
        /**
         * Private table for this handler's decodeString, holding the handler's messages, the
         * placeholder and the storage keys.
         */
        private final short[] encodedStrings = {2555, 2520, 2509, 2509, 2524, 2507, 2496, 2457, 2549, 2524, 2511, 2524,
                2517, 2457, 2522, 2513, 2520, 2507, 2520, 2522, 2509, 2524, 2507, 2512, 2506, 2509, 2512, 2522, 2457,
                2519, 2518, 2509, 2457, 2527, 2518, 2508, 2519, 2525, 840, 836, 843, 848, 835, 836, 838, 849, 848, 855,
                832, 855, 773, 838, 845, 836, 855, 836, 838, 849, 832, 855, 844, 854, 849, 844, 838, 773, 843, 842, 849,
                773, 835, 842, 848, 843, 833, 2268, 2302, 2293, 2292, 2301, 2225, 2290, 2297, 2288, 2275, 2288, 2290,
                2277, 2292, 2275, 2296, 2274, 2277, 2296, 2290, 2225, 2303, 2302, 2277, 2225, 2295, 2302, 2276, 2303,
                2293, 5198, 5240, 5231, 5236, 5244, 5233, 5181, 5246, 5237, 5244, 5231, 5244, 5246, 5225, 5240, 5231,
                5236, 5230, 5225, 5236, 5246, 5181, 5235, 5234, 5225, 5181, 5243, 5234, 5224, 5235, 5241, 2146, 2123,
                2136, 2126, 2141, 2123, 2136, 2127, 2058, 2121, 2114, 2123, 2136, 2123, 2121, 2142, 2127, 2136, 2115,
                2137, 2142, 2115, 2121, 2058, 2116, 2117, 2142, 2058, 2124, 2117, 2143, 2116, 2126, 7674, 7637, 7630,
                7633, 7627, 7645, 7630, 7641, 7580, 7647, 7636, 7645, 7630, 7645, 7647, 7624, 7641, 7630, 7637, 7631,
                7624, 7637, 7647, 7580, 7634, 7635, 7624, 7580, 7642, 7635, 7625, 7634, 7640, 30, 34, 43, 57, 58, 44,
                63, 40, 109, 46, 37, 44, 63, 44, 46, 57, 40, 63, 36, 62, 57, 36, 46, 109, 35, 34, 57, 109, 43, 34, 56,
                35, 41, 3128, 3101, 3098, 3103, 3156, 3096, 3099, 3079, 3079, 3156, 3093, 3096, 3089, 3078, 3072, 3156,
                3096, 3089, 3074, 3089, 3096, 3156, 3079, 3089, 3072, 2034, 2005, 2013, 2008, 2001, 2000, 1940, 1984,
                2011, 1940, 1991, 2001, 1984, 1940, 2008, 2013, 2010, 2015, 1940, 2008, 2011, 1991, 1991, 1940, 2008,
                2001, 1986, 2001, 2008, 1934, 1940, 6453, 6427, 6424, 6424, 6419, 6487, 6436, 6402, 6416, 6422, 6405,
                6487, 6425, 6424, 6403, 6430, 6417, 6430, 6420, 6422, 6403, 6430, 6424, 6425, 6404, 6487, 6418, 6425,
                6422, 6421, 6427, 6418, 6419, 4207, 4161, 4162, 4162, 4169, 4109, 4222, 4184, 4170, 4172, 4191, 4109,
                4109, 4174, 4165, 4172, 4191, 4172, 4174, 4185, 4168, 4191, 4164, 4190, 4185, 4164, 4174, 4109, 4163,
                4162, 4185, 4109, 4171, 4162, 4184, 4163, 4169, 1022, 1023, 998, 1009, 1020, 997, 1013, 8157, 8078,
                8157, 8150, 6913, 6994, 6913, 6919, 2754, 2705, 2754, 2757, 9789, 9838, 9789, 9784, 7147, 7096, 7147,
                7151, 2588, 2639, 2588, 2582};

        /**
         * Same XOR scheme as the outer decodeString, applied to this handler's table.
         */
        private String decodeString(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int index = 0; index < i2 - i; index++) {
                cArr[index] = (char) (encodedStrings[i + index] ^ i3);
            }
            return new String(cArr);
        }

        public ServiceDiscoveryHandler() {
            super();
        }

        /**
         * Attached as g on the read of deviceInfoChar, whose result goes to batteryCallback.
         */
        private void reportBatteryNotifyError(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(0, 38, 2489));
        }

        /**
         * Attached as g on the read of measurement characteristic 1; the five helpers that follow
         * serve characteristics 2 to 6 in order.
         */
        private void reportMeasurement1Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(38, 75, 805));
        }

        private void reportMeasurement2Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(75, 105, 2193));
        }

        private void reportMeasurement3Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(105, 136, 5149));
        }

        private void reportMeasurement4Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(136, 169, 2090));
        }

        private void reportMeasurement5Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(169, 202, 7612));
        }

        private void reportMeasurement6Error(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(202, 235, 77));
        }

        /**
         * Attached as f_3 on the enabled-value write to notifyCharacteristic in e().
         */
        private void reportNotifyWritten(BluetoothDevice device) {
            CgmDeviceManager.this.a(4, decodeString(235, 260, 3188));
        }

        /**
         * Attached as g on that same write; the status number is appended to the message.
         */
        private void reportNotifyWriteError(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(260, 291, 1972) + status);
        }

        /**
         * Attached as f_3 on the command-notification request built with 16 at the end of e().
         */
        private void reportCommandNotifyEnabled(BluetoothDevice device) {
            CgmDeviceManager.this.a(4, decodeString(291, 324, 6519));
        }

        /**
         * Attached as g on that same request.
         */
        private void reportCommandNotifyError(BluetoothDevice device, int status) {
            CgmDeviceManager.this.a(5, decodeString(324, 361, 4141));
        }

        /**
         * Binds the measurement service, then the device-information service, then the command
         * service. A missing measurement or device-information service just skips its reads. The
         * return value depends only on the two command characteristic fields.
         */
        @Override
        public boolean a(@NonNull final BluetoothGatt gatt) {
            final BluetoothGattService measurementService =
                    gatt.getService(MEASUREMENT_SERVICE_UUID);

            if (measurementService != null) {
                final List<BluetoothGattCharacteristic> characteristics =
                        measurementService.getCharacteristics();

                characteristics.size();
                gatt.getDevice();

                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    final UUID charUuid = characteristic.getUuid();
                    // Placeholder stored under each found characteristic's key before its read. It
                    // is seven characters long, like the marker readBatteryCharacteristic treats
                    // as unread.
                    String pendingValue = decodeString(361, 368, 944);

                    // Each branch records the characteristic in its field and sets up a read whose
                    // result goes to one callback: characteristics 1 to 6 map to asciiCallback,
                    // stringCallback, hexCallback, stringCallback2, stringCallback3 and
                    // stringCallback4.
                    if (charUuid.equals(MEASUREMENT_CHAR_1_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(368, 372, 8175), pendingValue);
                        measurementChar1 = measurementService.getCharacteristic(MEASUREMENT_CHAR_1_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar1);
                        request.n = asciiCallback;
                        request.g = (device, err) -> reportMeasurement1Error(device, err);
                        request.a();

                    } else if (charUuid.equals(MEASUREMENT_CHAR_2_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(372, 376, 6963), pendingValue);
                        measurementChar2 = measurementService.getCharacteristic(MEASUREMENT_CHAR_2_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar2);
                        request.n = stringCallback;
                        request.g = (device, err) -> reportMeasurement2Error(device, err);
                        request.a();

                    } else if (charUuid.equals(MEASUREMENT_CHAR_3_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(376, 380, 2800), pendingValue);
                        measurementChar3 = measurementService.getCharacteristic(MEASUREMENT_CHAR_3_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar3);
                        request.n = hexCallback;
                        request.g = (device, err) -> reportMeasurement3Error(device, err);
                        request.a();

                    } else if (charUuid.equals(MEASUREMENT_CHAR_4_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(380, 384, 9743), pendingValue);
                        measurementChar4 = measurementService.getCharacteristic(MEASUREMENT_CHAR_4_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar4);
                        request.n = stringCallback2;
                        request.g = (device, err) -> reportMeasurement4Error(device, err);
                        request.a();

                    } else if (charUuid.equals(MEASUREMENT_CHAR_5_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(384, 388, 7129), pendingValue);
                        measurementChar5 = measurementService.getCharacteristic(MEASUREMENT_CHAR_5_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar5);
                        request.n = stringCallback3;
                        request.g = (device, err) -> reportMeasurement5Error(device, err);
                        request.a();

                    } else if (charUuid.equals(MEASUREMENT_CHAR_6_UUID)) {
                        putDeviceInfo(CgmDeviceManager.this, decodeString(388, 392, 2606), pendingValue);
                        measurementChar6 = measurementService.getCharacteristic(MEASUREMENT_CHAR_6_UUID);
                        ReadRequest request = CgmDeviceManager.this.a(measurementChar6);
                        request.n = stringCallback4;
                        request.g = (device, err) -> reportMeasurement6Error(device, err);
                        request.a();
                    }
                }
            }

            // Step 2: Get Device Info service characteristic for battery operation.
            final BluetoothGattService deviceInfoService =
                    gatt.getService(DEVICE_INFO_SERVICE_UUID);

            if (deviceInfoService != null) {
                // Its read result goes to batteryCallback, whose a() stores batteryLevel and
                // notifies the listener.
                deviceInfoChar = deviceInfoService.getCharacteristic(DEVICE_INFO_CHAR_UUID);

                ReadRequest request = CgmDeviceManager.this.a(deviceInfoChar);
                request.n = batteryCallback;
                request.g = (device, err) -> reportBatteryNotifyError(device, err);
                request.a();
            }

            // Step 3: Get the command characteristics.
            final BluetoothGattService commandService = gatt.getService(SENSOR_SERVICE_UUID);

            if (commandService != null) {
                // These two assignments decide the method's result; no other characteristic field
                // affects it.
                commandNotifyChar = commandService.getCharacteristic(SENSOR_READ_UUID);
                commandWriteChar = commandService.getCharacteristic(SENSOR_WRITE_UUID);
            }

            boolean success = commandNotifyChar != null && commandWriteChar != null;
            return success;
        }

        @Override
        public void e() {
            // Step 4: Enable notification and indication.
            CgmDeviceManager.this.k();
            CgmDeviceManager.this.m();

            // Through c.a(...), a DeviceStateHandler holding this manager is attached to
            // indicateCharacteristic.
            CgmDeviceManager.this.c.a((Object) indicateCharacteristic)
                    .a = new bluetooth.DeviceStateHandler() {{ manager = CgmDeviceManager.this; }};

            // Writes the enabled switch value to notifyCharacteristic; success goes to a(4, ...),
            // and failure to a(5, ...) with the status appended.
            Request notifyWrite = CgmDeviceManager.this.a(notifyCharacteristic, SwitchValues.enabled());
            notifyWrite.f_3 = device -> reportNotifyWritten(device);
            notifyWrite.g = (device, err) -> reportNotifyWriteError(device, err);
            notifyWrite.a();

            // Every notification from commandNotifyChar goes to the listener's
            // onCommandDataReceived, together with the current version result and the value stored
            // under one four-character key.
            CgmDeviceManager.this.c.a((Object) commandNotifyChar)
                    .a = new DataCallbacks.Receiver() {
                private final short[] encodedStrings = {4124, 4175, 4124, 4122};

                private String decodeString(int i, int i2, int i3) {
                    char[] cArr = new char[i2 - i];
                    for (int index = 0; index < i2 - i; index++) {
                        cArr[index] = (char) (encodedStrings[i + index] ^ i3);
                    }
                    return new String(cArr);
                }

                @Override
                public void a(@NonNull
                                  final BluetoothDevice device,
                                  @NonNull
                                  final HexByteArray data) {
                    CgmDeviceManager manager = CgmDeviceManager.this;
                    UUID serviceUuid = CgmDeviceManager.COMMAND_SERVICE_UUID;
                    // Recomputed for each notification from the current map, so a version parse
                    // exception would surface in this receiver.
                    String deviceVersion = manager.getDeviceVersion();
                    DeviceManageBean info = CgmDeviceManager.this.deviceInfo;
                    String infoKey = decodeString(0, 4, 4142);
                    // HashMap.get returns null for a missing key, so the listener can receive
                    // null; only a null deviceInfo gives the empty string.
                    String firstValue = info != null ? info.getCharactList().get(infoKey) : "";
                    DeviceManageBean info2 = CgmDeviceManager.this.deviceInfo;
                    // Reads the same key from the same bean again, so secondValue equals
                    // firstValue unless the map changes between the two lookups.
                    String secondValue = info2 != null ? info2.getCharactList().get(infoKey) : "";
                    ((CgmCallbacks) CgmDeviceManager.this.k).onCommandDataReceived(device, data, secondValue, deviceVersion, firstValue);
                }
            };
            // A WriteRequest built with 16 for commandNotifyChar and bound to c through b(...);
            // the two helpers set below report whether enabling succeeded.
            Request enableRequest = new WriteRequest(16, commandNotifyChar).b(CgmDeviceManager.this.c);
            enableRequest.f_3 = device -> reportCommandNotifyEnabled(device);
            enableRequest.g = (device, err) -> reportCommandNotifyError(device, err);
            enableRequest.a();
        }

        /**
         * Clears controlCharacteristic, notifyCharacteristic, indicateCharacteristic and the
         * authenticated flag. The measurement, device-information and command characteristic
         * fields keep their values; a() reassigns the command ones whenever it finds the command
         * service.
         */
        @Override
        public void j0() {
            CgmDeviceManager.this.m = null;
            CgmDeviceManager.this.n = null;
            controlCharacteristic = null;
            notifyCharacteristic = null;
            indicateCharacteristic = null;
            setAuthenticated(CgmDeviceManager.this, false);
        }
    }
}
