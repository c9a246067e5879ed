/*
 * Keeps a registry of outstanding tag, alias, property and simple requests keyed by request id,
 * and drives their sending, retrying and completion. addAction records a request. dispatch builds
 * the request body by type, hands it to TagAliasHelper and stores the action back in the shared
 * map. When a reply arrives, finishAction, finishActionWithData or takeAction removes the entry
 * first and then may re-dispatch it, which puts it back. For scene 5 replies, finishActionWithData
 * keeps requesting further pages while the reported count is below the limit, and delivers the
 * gathered names or value only once paging stops.
 */
package cn.jpush.android.tagalias;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.helper.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance. The one map of pending actions is shared
 * by every caller, including resendAll and the finish methods.
 */
public class PendingManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile PendingManager instance;
    /**
     * Table of text that decode turns back into log messages and JSON keys. Each slice is XORed
     * with its own key, so the start, end and key values used by callers must stay exactly in step
     * with this table.
     */
    private static short[] encoded = {7126, 7124, 7107, 7134, 7128, 7129, 7063, 7066, 7063, 7128, 7129, 7138, 7111, 7123,
            7126, 7107, 7122, 7156, 7126, 7124, 7135, 7122, 7161, 7128, 7123, 7122, 7067, 7109, 7122, 7108, 7111, 7128,
            7129, 7108, 7122, 7165, 7108, 7128, 7129, 7053, 4683, 4627, 4614, 4608, 4646, 4619, 4622, 4614, 4628, 4644,
            4614, 4612, 4623, 4610, 4649, 4616, 4611, 4610, 4701, 1178, 1199, 1193, 1167, 1186, 1191, 1199, 1213, 1152,
            1195, 1209, 1182, 1212, 1185, 1210, 1185, 1180, 1195, 1210, 1212, 1207, 1158, 1195, 1186, 1214, 1195, 1212,
            1532, 1513, 1519, 1481, 1508, 1505, 1513, 1531, 1483, 1513, 1515, 1504, 1517, 1478, 1511, 1516, 1517, 1448,
            1535, 1513, 1531, 1448, 1510, 1533, 1508, 1508, 4942, 4945, 2857, 2859, 2874, 3941, 3952, 3958, 3938, 3881,
            3896, 3883, 3882, 3900, 3961, 3885, 3896, 3902, 3961, 3893, 3888, 3882, 3885, 3961, 3903, 3896, 3888, 3893,
            3900, 3901, 3961, 3956, 3961, 3900, 3883, 3883, 3894, 3883, 3939, 912, 925, 920, 912, 898, 6868, 6870, 6849,
            6876, 6874, 6875, 6805, 6808, 6805, 6902, 6877, 6864, 6870, 6878, 6900, 6875, 6865, 6886, 6864, 6875, 6865,
            6900, 6866, 6868, 6876, 6875, 6809, 6805, 6864, 6855, 6855, 6874, 6855, 6902, 6874, 6865, 6864, 6799, 5507,
            5595, 5582, 5576, 5614, 5571, 5574, 5582, 5596, 5612, 5582, 5580, 5575, 5578, 5601, 5568, 5579, 5578, 5525,
            8684, 8665, 8671, 8697, 8660, 8657, 8665, 8651, 8694, 8669, 8655, 8680, 8650, 8663, 8652, 8663, 8682, 8669,
            8652, 8650, 8641, 8688, 8669, 8660, 8648, 8669, 8650, 5289, 5276, 5274, 5308, 5265, 5268, 5276, 5262, 5299,
            5272, 5258, 5293, 5263, 5266, 5257, 5266, 5295, 5272, 5257, 5263, 5252, 5301, 5272, 5265, 5261, 5272, 5263,
            883, 870, 864, 838, 875, 878, 870, 884, 807, 868, 870, 868, 879, 866, 807, 880, 870, 884, 807, 873, 882,
            875, 875, 233, 235, 252, 225, 231, 230, 168, 165, 168, 231, 230, 220, 233, 239, 201, 228, 225, 233, 251,
            218, 237, 251, 248, 231, 230, 251, 237, 164, 168, 252, 233, 239, 201, 228, 225, 233, 251, 203, 233, 235,
            224, 237, 198, 231, 236, 237, 178, 9938, 9951, 9951, 9875, 9927, 9938, 9940, 9920, 9875, 9946, 9949, 9941,
            9948, 9875, 9924, 9938, 9920, 9875, 9951, 9948, 9938, 9943, 9942, 9943, 7888, 7890, 7877, 7896, 7902, 7903,
            7825, 7836, 7825, 7902, 7903, 7906, 7892, 7903, 7893, 7920, 7894, 7888, 7896, 7903, 7837, 7825, 7877, 7888,
            7894, 7920, 7901, 7896, 7888, 7874, 7922, 7888, 7890, 7897, 7892, 7935, 7902, 7893, 7892, 7819, 1994, 2047,
            2041, 2015, 2034, 2039, 2047, 2029, 2000, 2043, 2025, 1998, 2028, 2033, 2026, 2033, 1996, 2043, 2026, 2028,
            2023, 2006, 2043, 2034, 2030, 2043, 2028, 3697, 3696, 3661, 3707, 3696, 3706, 3679, 3705, 3711, 3703, 3696,
            3646, 3635, 3646, 3690, 3711, 3705, 3679, 3698, 3703, 3711, 3693, 3677, 3711, 3709, 3702, 3707, 3664, 3697,
            3706, 3707, 3646, 3689, 3711, 3693, 3646, 3696, 3691, 3698, 3698, 1772, 1774, 1779, 1768, 1779, 1763, 1768,
            1765, 1772, 1785, 1763, 1772, 1769, 1775, 1780, 1763, 1775, 1768, 1789, 1768, 1769, 1775, 8335, 8349, 8337,
            8345, 8412, 8328, 8349, 8347, 8403, 8349, 8336, 8341, 8349, 8335, 8412, 8334, 8345, 8333, 8329, 8345, 8335,
            8328, 8412, 8328, 8341, 8337, 8345, 8335, 8412, 8347, 8334, 8345, 8349, 8328, 8345, 8412, 8328, 8340, 8349,
            8338, 8412, 8398, 8396, 8396, 7434, 7452, 7447, 7453, 7513, 7435, 7452, 7432, 7436, 7452, 7434, 7437, 7513,
            7434, 7436, 7450, 7450, 7452, 7434, 7434, 9306, 9281, 9308, 9306, 9311, 9311, 9280, 9309, 9307, 9231, 9311,
            9309, 9280, 9307, 9280, 9231, 9307, 9302, 9311, 9290, 3253, 3255, 3232, 3261, 3259, 3258, 3316, 3321, 3316,
            3259, 3258, 3200, 3253, 3251, 3221, 3256, 3261, 3253, 3239, 3200, 3261, 3257, 3249, 3227, 3233, 3232, 3316,
            3310, 8765, 8712, 8718, 8744, 8709, 8704, 8712, 8730, 8743, 8716, 8734, 8761, 8731, 8710, 8733, 8710, 8763,
            8716, 8733, 8731, 8720, 8737, 8716, 8709, 8729, 8716, 8731, 7991, 7990, 7948, 7993, 7999, 7961, 7988, 7985,
            7993, 7979, 7948, 7985, 7989, 7997, 7959, 7981, 7980, 8052, 7978, 7997, 7989, 7991, 7982, 7997, 7996, 8056,
            7995, 7993, 7995, 7984, 7997, 7990, 7991, 7996, 7997, 8034, 7501, 7503, 7512, 7493, 7491, 7490, 7436, 7425,
            7436, 7491, 7490, 7548, 7518, 7491, 7519, 7550, 7497, 7519, 7516, 7491, 7490, 7519, 7497, 7424, 7436, 7519,
            7497, 7517, 7525, 7528, 7446, 8320, 8393, 8414, 8414, 8387, 8414, 8431, 8387, 8392, 8393, 8342, 4672, 4613,
            4610, 4632, 4617, 4610, 4632, 4694, 6505, 6492, 6490, 6524, 6481, 6484, 6492, 6478, 6515, 6488, 6474, 6509,
            6479, 6482, 6473, 6482, 6511, 6488, 6473, 6479, 6468, 6517, 6488, 6481, 6477, 6488, 6479, 2559, 2538, 2540,
            2506, 2535, 2530, 2538, 2552, 2504, 2538, 2536, 2531, 2542, 2501, 2532, 2543, 2542, 2481, 4199, 4210, 4212,
            4178, 4223, 4218, 4210, 4192, 4176, 4210, 4208, 4219, 4214, 4189, 4220, 4215, 4214, 4147, 4196, 4210, 4192,
            4147, 4221, 4198, 4223, 4223, 9854, 9833, 9848, 9854, 9845, 9772, 9837, 9839, 9848, 9829, 9827, 9826, 9772,
            9851, 9837, 9855, 9772, 9855, 9833, 9826, 9832, 9833, 9832, 6338, 6359, 6353, 6359, 6362, 6367, 6359, 6341,
            6377, 6355, 6340, 6340, 6361, 6340, 6357, 6361, 6354, 6355, 6088, 6084, 6101, 6101, 6080, 6081, 6021, 6080,
            6103, 6103, 6090, 6103, 6118, 6090, 6081, 6080, 6047, 6800, 6802, 6789, 6808, 6814, 6815, 6865, 6876, 6865,
            6814, 6815, 6821, 6800, 6806, 6832, 6813, 6808, 6800, 6786, 6819, 6804, 6786, 6785, 6814, 6815, 6786, 6804,
            6877, 6865, 6786, 6804, 6784, 6840, 6837, 6859, 6078, 6135, 6112, 6112, 6141, 6112, 6097, 6141, 6134, 6135,
            6056, 9657, 9724, 9723, 9697, 9712, 9723, 9697, 9647, 4931, 4982, 4976, 4950, 4987, 4990, 4982, 4964, 4953,
            4978, 4960, 4935, 4965, 4984, 4963, 4984, 4933, 4978, 4963, 4965, 4974, 4959, 4978, 4987, 4967, 4978, 4965,
            7876, 7889, 7895, 7921, 7900, 7897, 7889, 7875, 7923, 7889, 7891, 7896, 7893, 7934, 7903, 7892, 7893, 7818,
            3677, 3658, 3676, 3679, 3648, 3649, 3676, 3658, 3685, 3676, 3648, 3649, 3599, 3672, 3662, 3676, 3599, 3649,
            3674, 3651, 3651, 6508, 6521, 6527, 6489, 6516, 6513, 6521, 6507, 6491, 6521, 6523, 6512, 6525, 6486, 6519,
            6524, 6525, 6456, 6511, 6521, 6507, 6456, 6518, 6509, 6516, 6516, 8556, 8571, 8554, 8556, 8551, 8510, 8575,
            8573, 8554, 8567, 8561, 8560, 8510, 8553, 8575, 8557, 8510, 8557, 8571, 8560, 8570, 8571, 8570, 9270, 9248,
            9256, 9269, 4364, 4378, 4363, 4447, 4363, 4382, 4376, 4432, 4382, 4371, 4374, 4382, 4364, 4447, 4382, 4380,
            4363, 4374, 4368, 4369, 4447, 4360, 4374, 4371, 4371, 4447, 4377, 4365, 4378, 4378, 4357, 4378, 4447, 4955,
            4872, 4894, 4888, 4884, 4885, 4895, 4872, 7550, 7531, 7533, 7531, 7526, 7523, 7531, 7545, 7509, 7535, 7544,
            7544, 7525, 7544, 7529, 7525, 7534, 7535, 7284, 7288, 7273, 7273, 7292, 7293, 7225, 7292, 7275, 7275, 7286,
            7275, 7258, 7286, 7293, 7292, 7203, 9691, 9664, 9691, 9678, 9667, 5692, 5674, 5677, 5677, 5976, 5979, 5973,
            5968, 5908, 5978, 5969, 5964, 5952, 5908, 5956, 5973, 5971, 5969, 5912, 5908, 5975, 5953, 5958, 5958, 5956,
            5973, 5971, 5969, 5902, 4929, 4889, 4866, 4889, 4876, 4865, 4925, 4876, 4874, 4872, 4951, 8398, 8396, 8413,
            8329, 8391, 8396, 8401, 8413, 8329, 8409, 8392, 8398, 8396, 8329, 8411, 8396, 8408, 8412, 8396, 8410, 8413,
            8329, 8414, 8392, 8410, 8329, 8410, 8396, 8391, 8397, 8396, 8397, 9001, 9020, 9018, 9006, 2451, 2462, 2459,
            2451, 2433, 6868, 6851, 6862, 6859, 6854, 6851, 6870, 6855, 6854, 7976, 7987, 7982, 7976, 7981, 7981, 7986,
            7983, 7977, 8061, 8061, 7981, 7983, 7986, 7977, 7986, 8061, 7977, 7972, 7981, 7992, 1953, 1955, 1972, 1961,
            1967, 1966, 2016, 2029, 2016, 1967, 1966, 1936, 1970, 1967, 1971, 1938, 1957, 1971, 1968, 1967, 1966, 1971,
            1957, 2028, 2016, 1971, 1957, 1969, 1929, 1924, 2042, 296, 353, 374, 374, 363, 374, 327, 363, 352, 353, 318,
            5687, 5634, 5636, 5666, 5647, 5642, 5634, 5648, 5677, 5638, 5652, 5683, 5649, 5644, 5655, 5644, 5681, 5638,
            5655, 5649, 5658, 5675, 5638, 5647, 5651, 5638, 5649, 1206, 1187, 1189, 1155, 1198, 1195, 1187, 1201, 1153,
            1187, 1185, 1194, 1191, 1164, 1197, 1190, 1191, 1272, 903, 914, 916, 946, 927, 922, 914, 896, 944, 914, 912,
            923, 918, 957, 924, 919, 918, 979, 900, 914, 896, 979, 925, 902, 927, 927, 8218, 8205, 8220, 8218, 8209,
            8264, 8201, 8203, 8220, 8193, 8199, 8198, 8264, 8223, 8201, 8219, 8264, 8219, 8205, 8198, 8204, 8205, 8204,
            8316, 8318, 8297, 8308, 8306, 8307, 8253, 8240, 8253, 8318, 8303, 8312, 8316, 8297, 8312, 8275, 8312, 8298,
            8286, 8316, 8318, 8309, 8312, 8275, 8306, 8313, 8312, 8241, 8253, 8297, 8316, 8314, 8284, 8305, 8308, 8316,
            8302, 8286, 8316, 8318, 8309, 8312, 8275, 8306, 8313, 8312, 8231, 754, 711, 705, 743, 714, 719, 711, 725,
            744, 707, 721, 758, 724, 713, 722, 713, 756, 707, 722, 724, 735, 750, 707, 714, 726, 707, 724, 4536, 4493,
            4491, 4525, 4480, 4485, 4493, 4511, 4514, 4489, 4507, 4540, 4510, 4483, 4504, 4483, 4542, 4489, 4504, 4510,
            4501, 4516, 4489, 4480, 4508, 4489, 4510, 8852, 8833, 8839, 8911, 8833, 8844, 8841, 8833, 8851, 8896, 8833,
            8835, 8852, 8841, 8847, 8846, 8896, 8855, 8833, 8851, 8896, 8838, 8850, 8837, 8837, 8858, 8837, 8836};
    /**
     * Monitor that getInstance holds while it creates the instance, so two threads racing on first
     * use cannot each build one.
     */
    private static final Object lock = new Object();
    /**
     * Maps request id to its action. A concurrent map lets resendAll iterate while dispatch puts
     * entries and the finish methods remove them, without ConcurrentModificationException.
     */
    private ConcurrentHashMap<Long, PendingAction> cache = new ConcurrentHashMap<>();

    /**
     * Builds a string of length end minus start from the slice of the outer table, XORing each
     * element with key. The end index is exclusive, so decode(0, 40, k) yields 40 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Mutable record of one pending request. Its fields are read and changed directly by the outer
     * class as the request is sent, retried and paged. It is a non-static inner class, so
     * instances are tied to the manager that creates them.
     */
    public class PendingAction {
        /**
         * This class's own encoded table, which shadows the outer one. Only the inner decode reads
         * it, for toString.
         */
        private static short[] encoded = {20698, 20719, 20713, 20687, 20706, 20711, 20719, 20733, 20685, 20719, 20717, 20710,
                20715, 20684, 20715, 20719, 20704, 20725, 20734, 20732, 20705, 20730, 20705, 20698, 20727, 20734, 20715,
                20659, 20649, 20645, 20708, 20710, 20721, 20716, 20714, 20715, 20689, 20732, 20725, 20704, 20664, 30392,
                30388, 30439, 30449, 30437, 30429, 30416, 30377, 16584, 16580, 16528, 16517, 16515, 16535, 16601, 23372,
                23360, 23312, 23314, 23311, 23315, 23389, 18500, 18504, 18441, 18436, 18433, 18441, 18459, 18517, 18511,
                19650, 19662, 19610, 19585, 19610, 19599, 19586, 19646, 19599, 19593, 19595, 19667, 22170, 22166, 22229,
                22211, 22212, 22212, 22246, 22231, 22225, 22227, 22155, 18470, 18474, 18552, 18543, 18558, 18552, 18547,
                18505, 18533, 18559, 18532, 18558, 18487};
        /**
         * Item count reported by the server for paged scene 5 replies. It starts at -1 and is
         * increased before each follow-up page request.
         */
        public int count;
        public long id;
        /**
         * Page limit reported by the server. While both count and limit are -1, canRetry sees -1 <
         * -1 as false, so no paging happens before a reply sets them.
         */
        public int limit;
        public ArrayList<String> names;
        public Map<String, Object> params;
        /**
         * Number of sends of this action so far. It is incremented by each dispatch and by the
         * first-time retry in tryRetry. Once it passes 200, dispatch drops the action, and it is
         * reset to 0 on each successful reply.
         */
        public int retryCount;
        /**
         * Scene code that selects how replies are handled: 5 enables paging and result extras, 6
         * reads a boolean flag.
         */
        public int scene;
        public int state;
        /**
         * Request kind. 1 is built by buildTagsJson, 2 by buildAliasJson, 3 by buildPropertiesJson
         * and 4 is sent as a simple request. Other values are rejected by dispatch.
         */
        public int type;
        public String value;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public PendingAction(int type, int scene, long id, ArrayList<String> names, Map<String, Object> params, String value) {
            super();
            // A limit and count of -1 mean not yet reported by the server.
            this.limit = -1;
            this.count = -1;
            this.retryCount = 0;
            // state is set to 0 here and to 1 at the end of the constructor. The shown code never
            // reads it.
            this.state = 0;
            this.type = type;
            this.scene = scene;
            this.id = id;
            this.names = names;
            // Type 1 actions always get a non-null names list, because parseResponse and
            // finishActionWithData later call addAll and size on it without a null check.
            if (type == 1 && names == null) {
                this.names = new ArrayList<>();
            }
            this.params = params;
            // Likewise, type 3 actions always get a non-null params map.
            if (type == 3 && params == null) {
                this.params = new HashMap<>();
            }
            this.value = value;
            this.state = 1;
        }

        /**
         * Renders every field for debug logs, using labels decoded from the inner table. The
         * hard-coded quote closes the quoting of value that the preceding label opens.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(decode(0, 28, 20622));
            sb.append(this.type);
            sb.append(decode(28, 41, 20613));
            sb.append(this.scene);
            sb.append(decode(41, 49, 30356));
            sb.append(this.id);
            sb.append(decode(49, 56, 16612));
            sb.append(this.names);
            sb.append(decode(56, 63, 23392));
            sb.append(this.params);
            sb.append(decode(63, 72, 18536));
            sb.append(this.value);
            sb.append("'");
            sb.append(decode(72, 84, 19694));
            sb.append(this.limit);
            sb.append(decode(84, 95, 22198));
            sb.append(this.count);
            sb.append(decode(95, 108, 18442));
            sb.append(this.retryCount);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Maps a server result code to a public error code. Type 0 passes codes through unchanged.
     * Otherwise, for example, code 7 or 8 becomes ERROR_CODE_GET_FAILED, 1013 and 1014 map to the
     * property error codes, and an unmapped code such as 42 is returned as is.
     */
    public int toErrorCode(int type, int code) {
        if (type == 0) {
            return code;
        }
        if (code == 17) {
            // If reading the alias-limit constant throws, the caller gets ERROR_CODE_INVALIDREQ
            // instead of an exception.
            try {
                return JPushInterface.ErrorCode.ERROR_CODE_ALIAS_LIMIT;
            } catch (Throwable e) {
                return JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;
            }
        } else if (code == 100) {
            return JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE;
        } else {
            switch (code) {
                case 1:
                case 2:
                    return JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY;
                case 3:
                    return JPushInterface.ErrorCode.ERROR_CODE_BLACKLIST;
                case 4:
                    return JPushInterface.ErrorCode.ERROR_CODE_INVALIDUSER;
                case 5:
                    return JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;
                case 6:
                    return JPushInterface.ErrorCode.ERROR_CODE_INTERNEL_SERVER_ERROR;
                case 7:
                case 8:
                    return JPushInterface.ErrorCode.ERROR_CODE_GET_FAILED;
                case 9:
                    return JPushInterface.ErrorCode.ERROR_CODE_TOO_MANY_TAGS;
                default:
                    // The nested switch handles the larger 1013 and 1014 codes separately from the
                    // small 1 to 9 range above.
                    switch (code) {
                        case 1013:
                            return JPushInterface.ErrorCode.ERROR_CODE_APPKEY_NOT_AUTH_TO_SET_PROPERTY;
                        case 1014:
                            return JPushInterface.ErrorCode.ERROR_CODE_PROPERTY_ERROR;
                        default:
                            return code;
                    }
            }
        }
    }

    /**
     * Lazy double-checked singleton. The unsynchronized first check keeps later calls free of
     * locking, and the second check inside the lock stops a thread that waited on the lock from
     * creating a second instance.
     */
    public static PendingManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PendingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the entry for id and returns its type, or 0 when nothing was pending under that id.
     * The removal is logged before and after.
     */
    public int removeAction(long id) {
        String message = decode(574, 602, 3284) + id;
        String tag = decode(602, 629, 8809);
        Logger.d(tag, message);
        PendingAction removed = this.cache.remove(Long.valueOf(id));
        Logger.d(tag, decode(629, 665, 8024) + removed);
        if (removed != null) {
            return removed.type;
        }
        return 0;
    }

    /**
     * Wraps the arguments in a new action, whose constructor ensures the list or map needed by its
     * type exists. It then stores the action under id, replacing any action already pending with
     * the same id. It does not send anything; dispatch or resendAll does that.
     */
    public void addAction(int type, int scene, long id, ArrayList<String> names, String value, Map<String, Object> params) {
        PendingAction pendingAction = new PendingAction(type, scene, id, names, params, value);
        String message = decode(1345, 1392, 8221) + pendingAction;
        Logger.d(decode(1392, 1419, 678), message);
        this.cache.put(id, pendingAction);
    }

    /**
     * Re-sends every pending action, for example after the connection is restored. Each dispatch
     * increments that action's retryCount and puts it back under the same key. Any Throwable is
     * swallowed, so one failing action stops the loop silently.
     */
    public void resendAll(Context context) {
        try {
            if (this.cache != null && this.cache.size() > 0) {
                for (Map.Entry<Long, PendingAction> entry : this.cache.entrySet()) {
                    dispatch(context, entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
    }

    // Returns false while an action of the given type is still pending.
    public boolean hasPendingType(int type) {
        // With an empty map the loop is skipped and true is returned, meaning no action of this
        // type is pending.
        if (this.cache != null && !this.cache.isEmpty()) {
            for (Map.Entry<Long, PendingAction> entry : this.cache.entrySet()) {
                PendingAction value = entry.getValue();
                if (value != null && value.type == type) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Handles result code 1 by retrying exactly once. Only an action whose retryCount is 0
     * qualifies, and the count is raised to 1 first. If the cache is expired, notifyError reports
     * the failure and true is returned. Otherwise the action is re-dispatched, which raises
     * retryCount to 2, so a second code 1 reply falls through to false. A true result tells the
     * caller the reply was consumed.
     */
    private boolean tryRetry(Context context, int code, PendingAction pendingAction) {
        String message = decode(156, 194, 6837) + code + decode(194, 213, 5551) + pendingAction;
        Logger.d(decode(213, 240, 8632), message);
        if (code == 1) {
            int retryCount = pendingAction.retryCount;
            if (retryCount == 0) {
                pendingAction.retryCount = retryCount + 1;
                if (notifyError(context, pendingAction.type, pendingAction.id, pendingAction.scene)) {
                    return true;
                }
                return dispatch(context, pendingAction);
            }
        }
        return false;
    }

    /**
     * Decides whether another page must be requested: true only while count is below limit. For
     * example, count 1 and limit 3 gives true, while count 3 and limit 3, or a null action, gives
     * false after logging why.
     */
    private boolean canRetry(Context context, PendingAction pendingAction) {
        String tag = decode(240, 267, 5373);
        String message;
        if (pendingAction == null) {
            message = decode(267, 290, 775);
        } else {
            Logger.d(tag, decode(290, 337, 136) + pendingAction);
            if (pendingAction.count < pendingAction.limit) {
                return true;
            }
            message = decode(337, 361, 9907);
        }
        Logger.d(tag, message);
        return false;
    }

    /**
     * Builds the request for the action's type and sends it. It returns true when the action was
     * handled, either sent or dropped for exceeding the retry cap. It returns false for a null
     * action, an unknown type or a null request body.
     */
    private boolean dispatch(Context context, PendingAction pendingAction) {
        String message = decode(361, 401, 7857) + pendingAction;
        String tag = decode(401, 428, 1950);
        Logger.d(tag, message);
        if (pendingAction == null) {
            Logger.w(tag, decode(428, 468, 3614));
            return false;
        }
        int type = pendingAction.type;
        String request;
        if (type == 1) {
            request = TagAliasHelper.buildTagsJson(context, pendingAction.names, pendingAction.id, pendingAction.scene,
                    pendingAction.limit, pendingAction.count);
        } else if (type == 2) {
            request = TagAliasHelper.buildAliasJson(context, pendingAction.value, pendingAction.id, type);
        } else if (type == 3) {
            // Type 3 passes a null map rather than the action's params. The body is later sent
            // with sendStringRequest.
            request = TagAliasHelper.buildPropertiesJson(context, (Map<String, Object>) null, pendingAction.id, pendingAction.scene);
        } else {
            if (type != 4) {
                Logger.d(tag, decode(554, 574, 9263));
                return false;
            }
            // Type 4 uses a fixed decoded string as its body, so it always reaches the sending
            // step. sendSimpleRequest does not take that body.
            request = decode(468, 490, 1724);
        }
        if (request != null) {
            String result;
            // Cap on resends. Once retryCount exceeds 200 the action is removed and reported as
            // ERROR_CODE_TOO_BUSY, and true is still returned, so callers treat it as handled and
            // deliver nothing further.
            if (pendingAction.retryCount > 200) {
                this.cache.remove(Long.valueOf(pendingAction.id));
                TagAliasHelper.notifyErrorWithIndex(context, pendingAction.type, JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY,
                        pendingAction.id, pendingAction.scene);
                result = decode(490, 534, 8444);
            } else {
                int requestType = pendingAction.type;
                if (requestType == 3) {
                    TagAliasHelper.sendStringRequest(context, pendingAction.id, request, pendingAction.scene);
                } else if (requestType == 4) {
                    TagAliasHelper.sendSimpleRequest(context, pendingAction.id, pendingAction.scene);
                } else {
                    TagAliasHelper.sendTagAliasRequest(context, requestType, pendingAction.id, request);
                }
                // The action is stored again after sending because the finish methods remove it
                // before calling dispatch. Without this put, the reply to the re-sent request
                // would find no pending action.
                pendingAction.retryCount++;
                this.cache.put(pendingAction.id, pendingAction);
                result = decode(534, 554, 7545);
            }
            Logger.d(tag, result);
            return true;
        }
        return false;
    }

    /**
     * For the four known request types, when CachePrefs reports the cache as expired, the failure
     * is reported straight away with ERROR_CODE_SERVER_UNAVAILABLE and true is returned so the
     * caller stops processing. Any other type, or a cache that is not expired, yields false.
     */
    public boolean notifyError(Context context, int type, long id, int scene) {
        if ((type == 1 || type == 2 || type == 3 || type == 4) && CachePrefs.isExpired(context)) {
            Logger.w(decode(1419, 1446, 4588), decode(1446, 1474, 8928));
            TagAliasHelper.notifyErrorWithIndex(context, type, JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE, id, scene);
            return true;
        }
        return false;
    }

    /**
     * Completes a request that carries no reply data. It returns the same intent, with an
     * error-code extra when code is not 0, or null when a retry was started and the caller must
     * not deliver anything yet.
     */
    public Intent finishAction(Context context, long id, int code, Intent intent) {
        String message = decode(665, 696, 7468) + id + decode(696, 707, 8364) + code + decode(707, 715, 4716) + intent;
        String tag = decode(715, 742, 6461);
        Logger.d(tag, message);
        PendingAction pendingAction = this.cache.get(id);
        Logger.d(tag, decode(742, 760, 2443) + pendingAction);
        // The entry is removed before any retry. tryRetry, through dispatch, puts it back only if
        // it sends again.
        this.cache.remove(Long.valueOf(id));
        if (pendingAction == null) {
            Logger.w(tag, decode(760, 786, 4115));
            // An unknown id is returned without an error-code extra, even when code is not 0.
            return intent;
        }
        if (tryRetry(context, code, pendingAction)) {
            Logger.d(tag, decode(786, 809, 9740));
            return null;
        }
        if (code != 0) {
            int errorCode = toErrorCode(pendingAction.type, code);
            intent.putExtra(decode(809, 827, 6326), errorCode);
            Logger.d(tag, decode(827, 844, 6053) + errorCode);
        }
        return intent;
    }

    /**
     * Completes a request whose reply carries JSON. It handles errors, scene 5 paging and
     * extraction of results into intent extras. A null return means a follow-up request was sent,
     * or the failure was already reported, so the caller must not deliver the intent.
     */
    public Intent finishActionWithData(Context context, long id, int code, JSONObject response, Intent intent) {
        String message = decode(844, 879, 6897) + id + decode(879, 890, 6034) + code + decode(890, 898, 9621) + intent;
        String tag = decode(898, 925, 4887);
        Logger.d(tag, message);
        PendingAction pendingAction = this.cache.get(id);
        Logger.d(tag, decode(925, 943, 7856) + pendingAction);
        this.cache.remove(Long.valueOf(id));
        // A null reply returns the intent unchanged. The pending entry has already been removed
        // and is not re-dispatched.
        if (response == null) {
            Logger.w(tag, decode(943, 964, 3631));
            return intent;
        }
        if (pendingAction == null) {
            Logger.w(tag, decode(964, 990, 6424));
            return intent;
        }
        if (tryRetry(context, code, pendingAction)) {
            Logger.d(tag, decode(990, 1013, 8478));
            return null;
        }
        if (code != 0) {
            // For code 100 the reply may carry a timeout. Only a positive value is saved to
            // CachePrefs, and a missing field reads as -1 and is ignored.
            if (code == 100) {
                long timeout = response.optLong(decode(1013, 1017, 9281), -1L);
                Logger.ww(tag, decode(1017, 1050, 4479) + timeout + decode(1050, 1058, 4987));
                if (timeout > 0L) {
                    CachePrefs.saveTimeout(context, timeout);
                }
            }
            int errorCode = toErrorCode(pendingAction.type, code);
            intent.putExtra(decode(1058, 1076, 7434), errorCode);
            Logger.d(tag, decode(1076, 1093, 7193) + errorCode);
            return intent;
        }
        // A successful reply resets the resend counter, so the 200 cap in dispatch counts resends
        // since the last success rather than over the whole paging sequence.
        pendingAction.retryCount = 0;
        if (pendingAction.scene == 5) {
            // Each scene 5 reply overwrites limit and count with the server's figures, or -1 when
            // absent. Results are then merged into the action by parseResponse.
            pendingAction.limit = response.optInt(decode(1093, 1098, 9647), -1);
            pendingAction.count = response.optInt(decode(1098, 1102, 5727), -1);
            parseResponse(response, pendingAction);
        }
        // Paging step. With limit 3 and count 1 from the reply, count becomes 2 and the action is
        // dispatched for the next page. The intent is withheld by returning null until a reply
        // reports count equal to or above limit.
        if (canRetry(context, pendingAction)) {
            pendingAction.count++;
            Logger.d(tag, decode(1102, 1127, 5940) + pendingAction.count + decode(1127, 1138, 4973) + pendingAction.limit);
            if (notifyError(context, pendingAction.type, pendingAction.id, pendingAction.scene)) {
                return null;
            }
            if (dispatch(context, pendingAction)) {
                Logger.d(tag, decode(1138, 1170, 8361));
                return null;
            }
        }
        // Reached when paging is finished, or when dispatch returned false. Only now are the
        // collected results attached to the intent.
        int scene = pendingAction.scene;
        if (scene == 5) {
            int type = pendingAction.type;
            if (type == 1) {
                // Tags are attached only when at least one was gathered, so an empty result adds
                // no extra.
                if (pendingAction.names.size() > 0) {
                    ArrayList<String> names = pendingAction.names;
                    intent.putStringArrayListExtra(decode(1170, 1174, 9053), names);
                }
            } else if (type == 2) {
                String value = pendingAction.value;
                if (value != null) {
                    intent.putExtra(decode(1174, 1179, 2546), value);
                }
            }
        } else if (scene == 6) {
            if (pendingAction.type == 1) {
                // The same decoded key is used both to read the boolean from the reply and to
                // store it in the intent, defaulting to false when absent.
                String key = decode(1179, 1188, 6818);
                intent.putExtra(key, response.optBoolean(key, false));
            } else {
                Logger.w(tag, decode(1188, 1209, 8029));
            }
        }
        return intent;
    }

    /**
     * Removes the pending action for id and returns it to the caller for its own handling. It
     * returns null when a code 1 retry was started and the entry was re-added by dispatch, or when
     * no action was pending.
     */
    public PendingAction takeAction(Context context, long id, int code) {
        String message = decode(1209, 1240, 1984) + id + decode(1240, 1251, 260) + code;
        String tag = decode(1251, 1278, 5731);
        Logger.d(tag, message);
        PendingAction pendingAction = this.cache.get(id);
        Logger.d(tag, decode(1278, 1296, 1218) + pendingAction);
        this.cache.remove(Long.valueOf(id));
        if (pendingAction == null) {
            Logger.w(tag, decode(1296, 1322, 1011));
            return pendingAction;
        }
        if (tryRetry(context, code, pendingAction)) {
            Logger.d(tag, decode(1322, 1345, 8296));
            return null;
        }
        return pendingAction;
    }

    /**
     * Merges the result part of a reply into the action and returns that same action, or null when
     * it is null. Nothing is merged unless a decoded field of the reply equals a decoded marker
     * string.
     */
    private PendingAction parseResponse(JSONObject response, PendingAction pendingAction) {
        String message = decode(0, 40, 7095) + response + decode(40, 59, 4711) + pendingAction;
        String tag = decode(59, 86, 1230);
        Logger.d(tag, message);
        if (pendingAction == null) {
            Logger.w(tag, decode(86, 112, 1416));
            return null;
        }
        if (TextUtils.equals(response.optString(decode(112, 114, 4897)), decode(114, 117, 2894))) {
            if (pendingAction.type == 1) {
                try {
                    // Type 1 replies append the received names to those gathered from earlier
                    // pages. That is how the full list is built across scene 5 page requests.
                    JSONArray array = response.optJSONArray(decode(117, 121, 3857));
                    if (array != null && array.length() != 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getString(i));
                        }
                        // addAll runs only after the whole array has been read, so if getString
                        // throws midway the catch logs it and none of that page's names are added.
                        if (list.size() > 0) {
                            pendingAction.names.addAll(list);
                        }
                    }
                } catch (Throwable e) {
                    Logger.e(tag, decode(121, 151, 3929) + e);
                }
            } else {
                // For types other than 1, the single value from the reply replaces any earlier one
                // rather than accumulating.
                String value = response.optString(decode(151, 156, 1009));
                if (value != null) {
                    pendingAction.value = value;
                }
            }
        }
        return pendingAction;
    }
}
