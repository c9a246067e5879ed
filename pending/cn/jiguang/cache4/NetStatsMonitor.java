/*
 * Counts requests and bytes per day in two groups of counters, keeps them in preferences, and
 * checks them against ceilings that callers and stored config can set. Events come in through
 * mergeResponse: a worker thread passes the numbers to recordUsage, then folds the event into a
 * per-day JSON document that is held in cache and written to a dated file. resetIfNewCycle runs
 * before each counter update or quota check, and when the stored day start differs from today it
 * zeroes all six counters. The record* methods build DeviceInfoReport objects, and sendReport
 * either dispatches these as a push action (main process) or feeds them straight back into
 * mergeResponse. checkDailyUpload reports yesterday's file once a full day has passed since the
 * last upload. The literal strings are built at run time by XOR-ing slices of short tables with a
 * key.
 */
package cn.jiguang.cache4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.base.BaseReport;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.FileStore;
import cn.jiguang.dispatch.RequestManager2;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.stat.DeviceInfoReport;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求统计监控
 * 1. 按日累计请求次数与流量
 * 2. 次数或流量超出上限时限制请求
 * 3. 每日统计写入文件并上报
 */
public class NetStatsMonitor {
    /**
     * Application context taken once in the constructor and used by every preference, file and
     * dispatch call; the wifi counters declared just above share the same lifecycle as the mobile
     * ones below.
     */
    private Context context;
    // 当日计数器（持久化到配置）
    private long wifiRequestCount, wifiFlowBytes, wifiRequestBytes;
    /**
     * Running totals for the mobile branch of recordUsage (netType matched) and, above, for every
     * other netType. Each add is written straight to preferences. The limit checks compare the
     * count with its ceiling and the sum of the two byte fields with its byte ceiling.
     */
    private long mobileRequestCount, mobileFlowBytes, mobileRequestBytes;
    /**
     * Day-start millis last written by resetIfNewCycle, used only when the stored statDay reads
     * back as 0.
     */
    private long savedDay; // 最近一次统计日标识
    // 默认上限
    public static long maxTotalBytes = 300 * 1024 * 1024;
    /**
     * Static ceilings shared by the whole process: maxTotalCount/maxTotalBytes bound the wifi
     * counters and maxFlowCount/maxFlowBytes bound the mobile ones. The byte defaults come to
     * 314,572,800 and 104,857,600. Checks use a strict greater-than, so with the default 7000 a
     * count of 7000 still passes and 7001 fails. loadConfig and restoreCounters replace a ceiling
     * only with a positive value.
     */
    public static long maxTotalCount = 7000;
    public static long maxFlowBytes = 100 * 1024 * 1024;
    public static long maxFlowCount = 3000;
    /**
     * Tag passed to DeviceInfo2.sendPushAction when persistCounters sends the counter snapshot.
     */
    public static String monitorTag = "sync_net_monitor";    // 监控标识符
    /**
     * Character table for the static decode; each caller selects a half-open slice [start, end)
     * and an XOR key.
     */
    private static short[] encoded = {4619, 4619, 4619, 4619, 4671, 4671, 4630, 4630, 3783, 3783, 3783, 3783, 3827, 3827,
            3802, 3802, 6952, 7017, 7010, 7028, 5622, 5556, 8695, 8672, 8676, 8673, 8613, 8657, 8685, 8695, 8682, 8690,
            8676, 8679, 8681, 8672, 8613, 5521, 5562, 5547, 5531, 5566, 5547, 5566, 5522, 5552, 5553, 5558, 5547, 5552,
            5549, 5522, 5566, 5553, 5566, 5560, 5562, 5549, 8441, 8402, 8387, 8435, 8406, 8387, 8406, 8442, 8408, 8409,
            8414, 8387, 8408, 8389, 8442, 8406, 8409, 8406, 8400, 8402, 8389, 7165, 7153, 7152, 7152, 1147, 1133, 1130,
            1130, 1149, 1142, 1132, 1080, 1147, 1143, 1142, 1142, 1080, 1148, 1145, 1132, 1145, 1080, 1141, 1113, 1140,
            1140, 1098, 1149, 1129, 1108, 1149, 1142, 1151, 1132, 1136, 1076, 1080, 6326, 6304, 6311, 6311, 6320, 6331,
            6305, 6389, 6326, 6330, 6331, 6331, 6389, 6321, 6324, 6305, 6324, 6389, 6328, 6292, 6329, 6329, 6279, 6320,
            6310, 6297, 6320, 6331, 6322, 6305, 6333, 6393, 6389, 7704, 7694, 7689, 7689, 7710, 7701, 7695, 7771, 7704,
            7700, 7701, 7701, 7771, 7702, 7738, 7703, 7703, 7736, 7700, 7694, 7701, 7695, 7767, 7771, 7764, 7746, 7749,
            7749, 7762, 7769, 7747, 7703, 7763, 7766, 7747, 7766, 7703, 7770, 7798, 7771, 7771, 7781, 7762, 7750, 7803,
            7762, 7769, 7760, 7747, 7775, 7707, 7703, 7547, 7533, 7530, 7530, 7549, 7542, 7532, 7480, 7548, 7545, 7532,
            7545, 7480, 7541, 7513, 7540, 7540, 7498, 7549, 7531, 7508, 7549, 7542, 7551, 7532, 7536, 7476, 7480, 392,
            414, 409, 409, 398, 389, 415, 459, 459, 390, 426, 391, 391, 424, 388, 414, 389, 415, 455, 459, 4966, 4903,
            4908, 4922, 5519, 5519, 5519, 5519, 5563, 5563, 5522, 5522, 768, 834, 9293, 9311, 9288, 9307, 9313, 9306,
            9311, 9290, 9311, 606, 526, 525, 218, 196, 130, 206, 199, 206, 153, 222, 204, 7998, 9055, 9025, 8967, 9036,
            8976, 9030, 8987, 9024, 9026, 9486, 4800, 4743, 4761, 4805, 4802, 4823, 4802, 4803, 4805, 530, 1777, 1782,
            1772, 1782, 9404, 7304, 7301, 7296, 7364, 7322, 7325, 7304, 7325, 7322, 9417, 856, 859, 786, 844, 843, 862,
            843, 844, 7967, 437, 434, 423, 434, 437, 2909, 6788, 6851, 6877, 6788, 6807, 6784, 6785, 6811, 6813, 6812,
            6879, 6801, 6810, 6807, 6801, 6809, 6631, 4420, 4442, 4380, 4419, 4447, 4419, 4363, 4441, 4355, 4440, 9059,
            7694, 7696, 7766, 7690, 7689, 7702, 7700, 7701, 2339, 2338, 712, 720, 727, 720, 716, 713, 8865, 8865, 6321,
            6319, 6375, 6373, 6388, 6341, 6390, 6373, 6382, 6388, 9255, 9252, 1119, 1089, 1053, 1035, 1050, 1083, 1053,
            1035, 1052, 1063, 1024, 1032, 1025, 811, 809, 3601, 3599, 3667, 3653, 3668, 3683, 3656, 3649, 3662, 3662,
            3653, 3660, 3091, 3094, 7860, 7850, 7920, 7925, 7905, 7908, 7921, 7904, 7888, 7926, 7904, 7927, 7893, 7927,
            7914, 7925, 7904, 7927, 7921, 7916, 7904, 7926, 6675, 6679, 9501, 9475, 9567, 9563, 9541, 9560, 9551, 9593,
            9567, 9545, 9566, 9596, 9566, 9539, 9564, 9545, 9566, 9560, 9541, 9545, 9567, 2635, 2636, 7873, 7814, 7832,
            7874, 7876, 7890, 7877, 7209, 7215, 852, 842, 780, 850, 841, 786, 795, 844, 851, 9777, 9784, 9055, 9025,
            8967, 9031, 9048, 8976, 9026, 9036, 9053, 4966, 4974, 1723, 1788, 1762, 1727, 1704, 1724, 1721, 1700, 1696,
            1704, 4430, 4428, 5580, 5597, 5597, 5578, 5594, 5582, 5506, 5598, 5593, 5580, 5593, 5592, 5598, 4366, 4365,
            9747, 9730, 9730, 9747, 9733, 9747, 9753, 9751, 9821, 9729, 9734, 9747, 9734, 9735, 9729, 5110, 5110, 397,
            415, 456, 465, 390, 386, 464, 470, 388, 5888, 5889, 3543, 3529, 3471, 3539, 3543, 3525, 3532, 3522, 3542,
            5469, 5467, 3980, 3986, 4052, 3970, 3976, 3999, 3986, 3988, 3971, 831, 824, 9405, 9377, 9377, 9381, 7886,
            7887, 7887, 7887, 9126, 9141, 9140, 9141, 9138, 9125, 9151, 9140, 9121, 9139, 9131, 6055, 6028, 6045, 6061,
            6024, 6045, 6024, 6052, 6022, 6023, 6016, 6045, 6022, 6043, 6052, 6024, 6023, 6024, 6030, 6028, 6043, 4379,
            4368, 4381, 4379, 4371, 4440, 4378, 4365, 4363, 4369, 4374, 4381, 4363, 4363, 4440, 4379, 4375, 4365, 4374,
            4364, 4440, 4369, 4363, 4440, 4373, 4375, 4362, 4381, 4440, 4364, 4368, 4377, 4374, 4440, 4411, 4407, 4397,
            4406, 4396, 4421, 4440, 3486, 3477, 3480, 3486, 3478, 3549, 3487, 3464, 3470, 3476, 3475, 3480, 3470, 3470,
            3549, 3481, 3484, 3465, 3484, 3549, 3473, 3480, 3475, 3482, 3465, 3477, 3549, 3476, 3470, 3549, 3472, 3474,
            3471, 3480, 3549, 3465, 3477, 3484, 3475, 3549, 3507, 3512, 3497, 3490, 3505, 3512, 3507, 3514, 3497, 3509,
            3490, 3497, 3509, 3503, 3512, 3502, 3509, 3506, 3505, 3513, 3520, 3549, 3281, 3290, 3287, 3281, 3289, 3218,
            3281, 3293, 3292, 3292, 3218, 3281, 3293, 3271, 3292, 3270, 3218, 3291, 3265, 3218, 3295, 3293, 3264, 3287,
            3218, 3270, 3290, 3283, 3292, 3218, 3313, 3325, 3324, 3324, 3309, 3313, 3325, 3303, 3324, 3302, 3215, 3218,
            2724, 2735, 2722, 2724, 2732, 2791, 2724, 2728, 2729, 2729, 2791, 2723, 2726, 2739, 2726, 2791, 2731, 2722,
            2729, 2720, 2739, 2735, 2791, 2734, 2740, 2791, 2730, 2728, 2741, 2722, 2791, 2739, 2735, 2726, 2729, 2791,
            2697, 2690, 2707, 2712, 2692, 2696, 2697, 2697, 2712, 2699, 2690, 2697, 2688, 2707, 2703, 2712, 2707, 2703,
            2709, 2690, 2708, 2703, 2696, 2699, 2691, 2810, 2791, 811, 828, 815, 768, 830, 877, 876, 910, 901, 904, 910,
            902, 942, 920, 927, 927, 904, 899, 921, 937, 908, 916, 953, 900, 896, 904, 973, 926, 908, 923, 904, 942,
            920, 927, 927, 904, 899, 921, 937, 908, 916, 953, 900, 896, 904, 973, 1225, 1250, 1267, 1219, 1254, 1267,
            1254, 1226, 1256, 1257, 1262, 1267, 1256, 1269, 1226, 1254, 1257, 1254, 1248, 1250, 1269, 3212, 3207, 3210,
            3212, 3204, 3244, 3226, 3229, 3229, 3210, 3201, 3227, 3243, 3214, 3222, 3259, 3206, 3202, 3210, 3279, 3212,
            3226, 3229, 3229, 3210, 3201, 3227, 3243, 3214, 3222, 3259, 3206, 3202, 3210, 3279, 4069, 4082, 4084, 4088,
            4065, 4082, 4069, 4023, 4086, 4091, 4091, 4023, 4083, 4086, 4067, 4086, 9887, 9880, 9862, 8928, 8951, 8931,
            7097, 7086, 7096, 9734, 9739, 9730, 9751, 9073, 8973, 9070, 4001, 4061, 4030, 1237, 1222, 1223, 1222, 1217,
            1238, 1228, 1223, 1234, 1216, 1240, 7279, 7273, 7295, 7226, 7289, 7285, 7279, 7284, 7278, 7207, 9641, 9703,
            9708, 9725, 9641, 9725, 9697, 9723, 9708, 9722, 9697, 9702, 9701, 9709, 9652, 7098, 7057, 7040, 7088, 7061,
            7040, 7061, 7097, 7067, 7066, 7069, 7040, 7067, 7046, 7097, 7061, 7066, 7061, 7059, 7057, 7046, 9632, 9638,
            9648, 9717, 9654, 9658, 9659, 9659, 9717, 9654, 9658, 9632, 9659, 9633, 9704, 726, 664, 659, 642, 726, 661,
            665, 664, 664, 726, 642, 670, 644, 659, 645, 670, 665, 666, 658, 715, 1130, 1133, 1130, 1143, 1059, 1125,
            1130, 1137, 1136, 1143, 1059, 1134, 1090, 1135, 1135, 1088, 1132, 1142, 1133, 1143, 1086, 9520, 9597, 9553,
            9596, 9596, 9538, 9589, 9569, 9564, 9589, 9598, 9591, 9572, 9592, 9517, 8082, 8159, 8179, 8158, 8158, 8160,
            8151, 8129, 8190, 8151, 8156, 8149, 8134, 8154, 8079, 9959, 9952, 9959, 9978, 9902, 9960, 9959, 9980, 9981,
            9978, 9902, 9965, 9953, 9952, 9952, 9902, 9955, 9935, 9954, 9954, 9933, 9953, 9979, 9952, 9978, 9907, 7266,
            7229, 7201, 7278, 7229, 7210, 7205, 7278, 7202, 7207, 7203, 7207, 7226, 6368, 6347, 6362, 6378, 6351, 6362,
            6351, 6371, 6337, 6336, 6343, 6362, 6337, 6364, 6371, 6351, 6336, 6351, 6345, 6347, 6364, 2308, 2323, 2325,
            2319, 2312, 2307, 2325, 2325, 2374, 2309, 2313, 2323, 2312, 2322, 2374, 2319, 2325, 2374, 2315, 2313, 2324,
            2307, 2374, 2322, 2318, 2311, 2312, 2374, 2309, 2313, 2323, 2312, 2322, 2396, 2374, 5783, 5760, 5766, 5788,
            5787, 5776, 5766, 5766, 5845, 5777, 5780, 5761, 5780, 5845, 5785, 5776, 5787, 5778, 5761, 5789, 5845, 5788,
            5766, 5845, 5784, 5786, 5767, 5776, 5845, 5761, 5789, 5780, 5787, 5845, 5777, 5780, 5761, 5780, 5845, 5761,
            5789, 5767, 5776, 5766, 5789, 5786, 5785, 5777, 5839, 5845, 5256, 5253, 5271, 5264, 5302, 5249, 5268, 5259,
            5270, 5264, 5296, 5261, 5257, 5249, 5316, 247, 149, 162, 190, 187, 179, 148, 184, 185, 177, 190, 176, 249,
            158, 153, 131, 146, 133, 153, 150, 155, 136, 130, 132, 146, 234, 5344, 5323, 5338, 5354, 5327, 5338, 5327,
            5347, 5313, 5312, 5319, 5338, 5313, 5340, 5347, 5327, 5312, 5327, 5321, 5323, 5340, 1200, 1267, 1253, 1250,
            1250, 1269, 1278, 1252, 1220, 1273, 1277, 1269, 1251, 1252, 1265, 1277, 1248, 1200, 3666, 3663, 3611, 3669,
            3668, 3663, 3611, 3673, 3662, 3656, 3666, 3669, 3678, 3656, 3656, 3611, 3663, 3666, 3670, 3678, 3607, 3611,
            3666, 3669, 3663, 3678, 3657, 3661, 3674, 3671, 3585, 3611, 3587, 3597, 3599, 3595, 3595, 3595, 3595, 3595,
            9575, 9580, 9580, 9581, 9513, 9597, 9574, 9513, 9513, 9595, 9580, 9593, 9574, 9595, 9597, 9105, 9146, 9131,
            9115, 9150, 9131, 9150, 9106, 9136, 9137, 9142, 9131, 9136, 9133, 9106, 9150, 9137, 9150, 9144, 9146, 9133,
            5043, 5049, 5038, 5027, 5005, 5029, 5043, 5043, 5025, 5031, 5029, 5088, 5034, 5043, 5039, 5038, 5117, 1306,
            1302, 1292, 1303, 1293, 3786, 3805, 3787, 3815, 3796, 1295, 1304, 1292, 1314, 1297, 3199, 3187, 3177, 3186,
            3176, 3139, 3176, 3188, 7187, 7200, 7179, 7191, 3806, 3794, 3795, 3795, 3810, 3806, 3794, 3784, 3795, 3785,
            9092, 9096, 9097, 9097, 9144, 9109, 9090, 9108, 9144, 9099, 9999, 9987, 9986, 9986, 10035, 10014, 9993,
            10013, 10035, 9984, 2049, 2061, 2060, 2060, 2109, 2049, 2061, 2071, 2060, 2070, 2109, 2070, 2058, 7303,
            7307, 7306, 7306, 7355, 7304, 7297, 7306, 7299, 7312, 7308, 7355, 7312, 7308, 1099, 1044, 1032, 1095, 1044,
            1027, 1036, 1095, 1035, 1038, 1034, 1038, 1043, 8189, 8150, 8135, 8183, 8146, 8135, 8146, 8190, 8156, 8157,
            8154, 8135, 8156, 8129, 8190, 8146, 8157, 8146, 8148, 8150, 8129, 7778, 7790, 7791, 7791, 7713, 7778, 7790,
            7796, 7791, 7797, 7713, 7784, 7794, 7713, 7788, 7790, 7795, 7780, 7713, 7797, 7785, 7776, 7791, 7713, 7778,
            7790, 7796, 7791, 7797, 7739, 7713, 7768, 7764, 7765, 7765, 7707, 7775, 7770, 7759, 7770, 7707, 7767, 7774,
            7765, 7772, 7759, 7763, 7707, 7762, 7752, 7707, 7766, 7764, 7753, 7774, 7707, 7759, 7763, 7770, 7765, 7707,
            7775, 7770, 7759, 7770, 7707, 7759, 7763, 7753, 7774, 7752, 7763, 7764, 7767, 7775, 7681, 7707, 5110, 5114,
            5088, 5115, 5089, 651, 668, 650, 678, 661, 6299, 6284, 6296, 6326, 6277, 4453, 4457, 4467, 4456, 4466, 4441,
            4466, 4462, 6411, 6456, 6419, 6415, 5187, 5199, 5198, 5198, 5247, 5187, 5199, 5205, 5198, 5204, 2263, 2267,
            2266, 2266, 2283, 2246, 2257, 2247, 2283, 2264, 9574, 9578, 9579, 9579, 9562, 9591, 9568, 9588, 9562, 9577,
            2155, 2151, 2150, 2150, 2135, 2155, 2151, 2173, 2150, 2172, 2135, 2172, 2144, 4807, 4811, 4810, 4810, 4859,
            4808, 4801, 4810, 4803, 4816, 4812, 4859, 4816, 4812, 4310, 4349, 4332, 4316, 4345, 4332, 4345, 4309, 4343,
            4342, 4337, 4332, 4343, 4330, 4309, 4345, 4342, 4345, 4351, 4349, 4330, 4702, 4680, 4675, 4681, 4704, 4680,
            4702, 4702, 4684, 4682, 4680, 4729, 4674, 4704, 4684, 4676, 4675, 4621, 4679, 4702, 4674, 4675, 4624};
    /**
     * Null until loadConfig gets past its enabled check, then true. While it is null a non-forced
     * loadConfig runs again, so a call made while monitoring is disabled does not block later
     * loading.
     */
    private Boolean initialized; // 加载配置标识
    /**
     * In-memory copy of today's document. loadToday fills it lazily, the merge worker replaces it
     * after each event, and resetIfNewCycle clears and reloads it when the day changes.
     */
    private JSONObject cache;
    /**
     * Starts at 0, so the first recordUsage call always logs and checks limits.
     */
    private long lastSaveTime = 0;
    /**
     * Throttles only the logging and limit checks in recordUsage; the preference writes there
     * happen on every call.
     */
    private long saveIntervalMs = 3000; // 最小检查间隔 (毫秒)

    // 解码内嵌的混淆字符串
    private static String decode(int start, int end, int key) {
        // Returns end - start chars, each equal to table[start + i] XOR key, kept to its low 16
        // bits. For example, start 79 and end 83 give four chars. end must not be below start and
        // must stay within the table, otherwise array creation or indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Runs once, when InstanceHolder initializes, and loads config without forcing; if monitoring
     * is disabled then, nothing is loaded until a later loadConfig call.
     */
    private NetStatsMonitor() {
        this.context = JCoreManager.getAppContext(null);
        loadConfig(false);
    }
    /**
     * Holder idiom: the instance is built on the first access to InstanceHolder, and JVM class
     * initialization ensures only one is created across threads.
     */
    public static NetStatsMonitor getInstance() {
        return InstanceHolder.getInstance();
    }
    public static final class InstanceHolder {
        private static final NetStatsMonitor instance = new NetStatsMonitor();
        public static NetStatsMonitor getInstance() {
            return instance;
        }
    }
    /**
     * 累计流量使用情况，间隔到期时输出日志并检查上限
     */
    private void recordUsage(long uploadBytes, long downloadBytes, long requestCount, String netType) {
        // Holds the instance lock for the day check, the counter adds and the logging.
        // resetIfNewCycle first zeroes the counters on a new day, so the adds never land on the
        // previous day's totals.
        synchronized (this) {
        resetIfNewCycle();//判断是否需要新的统计周期
        // Computed before the adds. When fewer than 3000 ms have passed since the last logged
        // call, the early returns below skip logging, the timestamp update and checkLimits alike,
        // so limits are checked at most once per interval.
        boolean needSync = (System.currentTimeMillis() - lastSaveTime) >= saveIntervalMs;
        // A null or empty netType, or one without the table substring, falls to the wifi branch.
        if (!TextUtils.isEmpty(netType) && netType.contains(decode(79, 83, 7070))) {
            mobileRequestCount += requestCount;
            mobileFlowBytes += uploadBytes;
            mobileRequestBytes += downloadBytes;
            // Each counter is persisted right after its add, so a restart reloads the latest
            // totals through loadConfig.
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileRequestCount().setValue(mobileRequestCount)});
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileRequestBytes().setValue(mobileRequestBytes)});
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileFlowBytes().setValue(mobileFlowBytes)});
            // This return leaves the synchronized block and the method, so checkLimits is not
            // reached for this call.
            if (!needSync) return;
            Logger2.info(decode(58, 79, 8375), decode(83, 116, 1048) + mobileFlowBytes);
            Logger2.info(decode(58, 79, 8375), decode(116, 149, 6357) + mobileRequestBytes);
            Logger2.info(decode(58, 79, 8375), decode(149, 173, 7803) + mobileRequestCount);
        } else {
            // The same accumulation for the wifi counters. Note that downloadBytes goes to the
            // request-bytes field and uploadBytes to the flow-bytes field, as in the mobile
            // branch.
            wifiRequestCount += requestCount;
            wifiRequestBytes += downloadBytes;
            wifiFlowBytes += uploadBytes;
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiRequestCount().setValue(wifiRequestCount)});
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiRequestBytes().setValue(wifiRequestBytes)});
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiFlowBytes().setValue(wifiFlowBytes)});
            if (!needSync) return;
            Logger2.info(decode(58, 79, 8375), decode(173, 201, 7735) + wifiFlowBytes);
            Logger2.info(decode(58, 79, 8375), decode(201, 229, 7448) + wifiRequestBytes);
            Logger2.info(decode(58, 79, 8375), decode(229, 249, 491) + wifiRequestCount);
        }
        // Set only on the logging path, so the 3000 ms window starts from the last call that
        // logged.
        lastSaveTime = System.currentTimeMillis();
        }
        // Runs after the lock is released; it reads the counters without holding the lock.
        checkLimits();
    }
    /**
     * 读取当日统计（优先使用内存 cache）
     */
    private JSONObject loadToday() {
        // Reads today's file only while cache is null. If the text does not parse as a JSON
        // object, null is returned and cache stays null, so the next call tries the file again.
        try {
            if (cache == null) {
                cache = new JSONObject(getCachedContent(context, false));
            }
            return cache;
        } catch (Throwable t) {
            return null;
        }
    }
    /**
     * 读取昨日统计文件
     */
    private JSONObject loadYesterday() {
        try {
            // Not cached: each call reads and parses yesterday's file again, and a parse failure
            // gives null.
            return new JSONObject(getCachedContent(context, true));
        } catch (Throwable t) {
            return null;
        }
    }
    /**
     * Builds the path as the app files directory plus a subdirectory string, then a file named by
     * the formatted date plus a suffix. Any failure is logged and the empty initial text is
     * returned.
     */
    private String getCachedContent(Context context, boolean yesterday) {
        String fileContent = "";
        try {
            Calendar calendar = Calendar.getInstance();
            if (yesterday) {
                // Calendar handles rollover, so the first of a month steps back to the last day of
                // the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1); // 设置为昨天
            }

            // 创建 SimpleDateFormat 实例来格式化日期
            SimpleDateFormat sdf = new SimpleDateFormat(decode(8, 16, 3774)); // 自定义日期格式
            // Uses the default time zone of the Calendar, so the file chosen follows the device's
            // local date.
            String dateString = sdf.format(calendar.getTime());

            File filesDir = new File(context.getFilesDir() + decode(16, 20, 6919));  // 统计文件目录
            File file = new File(filesDir, dateString + decode(20, 22, 5592));
            fileContent = FileStore.readFileText(file);
        } catch (Throwable e) {
            // Failures such as a missing file end here, and the caller then gets the initial value
            // of fileContent.
            Logger2.info(decode(37, 58, 5599), decode(22, 37, 8581) + e);
        }
        return fileContent;
    }
    /**
     * 比较两个日期字符串相差的天数
     */
    private long daysBetween(String dateStr1, String dateStr2) {
        try {
            // Both strings are parsed with the same pattern. DateFormat.parse reads from the start
            // of the text and does not require it to be consumed fully, so a file name that begins
            // with a date in this pattern still parses.
            SimpleDateFormat sdf = new SimpleDateFormat(decode(0, 8, 4722));
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(sdf.parse(dateStr1));
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(sdf.parse(dateStr2));

            // 使用毫秒差值计算天数差
            long diffMillis = cal1.getTimeInMillis() - cal2.getTimeInMillis();
            return diffMillis / (1000 * 60 * 60 * 24); // 毫秒转天
        } catch (Exception e) {
            // Because of this value, writeDailyFile treats any file whose name cannot be parsed as
            // more than 15 days old.
            return Long.MAX_VALUE; // 如果解析失败，返回最大值
        }
    }
    /**
     * 写入当日统计文件，并清理过期文件
     */
    private void writeDailyFile(Context context, JSONObject data) {
        // Rewrites today's file with the whole document, then prunes old files. Only IOException
        // is handled here; other exceptions reach the caller, which in mergeResponse catches
        // Throwable.
        try {
            File filesDir = new File(context.getFilesDir() + decode(249, 253, 4937));  // 统计文件目录
            // Ensures the directory exists before the file is created; its result is not checked.
            if(!filesDir.exists()) filesDir.mkdirs();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(decode(253, 261, 5622));
            String dateString = sdf.format(calendar.getTime());
            File file = new File(filesDir, dateString + decode(261, 263, 814));
            if(!file.exists()){
                file.createNewFile();
            }
            // A null document is written as empty text, which loadToday later fails to parse and
            // so returns null.
            String content = "";
            if(data != null) {
                content = data.toString();
            }
            FileStore.writeEncodedFile(file, content);
            // 获取该目录下的所有文件
            File[] files = filesDir.listFiles();
            // Pruning starts only once the directory holds more than 15 entries, and then removes
            // those whose date lies over 15 days before today. For example, with 16 files where
            // one is 20 days old, that one file is deleted; with 16 files all within 15 days, none
            // are deleted. Today's file gives a difference of 0 and is kept.
            if (files != null && files.length > 15) {
                // 删除15天前的文件
                for (File f : files) {
                    String fileName = f.getName();
                    long dateDiff = daysBetween(dateString, fileName);
                    if (dateDiff > 15) {
                        f.delete();
                    }
                }
            }
        } catch (IOException e) {
            // 静默处理
        }
    }
    /**
     * In the main process the report JSON goes into a bundle under a table key and is dispatched
     * as an action. In other processes it goes to this singleton's mergeResponse. Errors,
     * including a failing toJson, are swallowed.
     */
    private void sendReport(BaseReport report){
        try {
            Bundle bundle = new Bundle();
            JSONObject json = report.toJson();
            if (DeviceInfo2.isMainProcess(context)) {
                bundle.putString(decode(263, 272, 9278), json.toString());
                PushBootstrap.dispatchAction(context, decode(272, 275, 575), bundle);
            } else {
                // getInstance returns this same object, so this is a direct call into
                // mergeResponse on the current instance.
                getInstance().mergeResponse(json.toString());
            }
        }catch (Throwable t){
            // 静默处理
        }
    }
    /**
     * 将 URL 归类为短标识，未匹配时原样返回
     */
    private String classifyUrl(String url){
        // Maps a URL to a short label by substring tests in a fixed order, and the first match
        // wins, so a URL containing two patterns gets the earlier label. A null url throws here
        // and the exception goes to the caller.
        if(url.contains(decode(275, 284, 173))) {
            return decode(284, 285, 7951);
        }else if(url.contains(decode(285, 294, 9000))) {
            return decode(294, 295, 9532);
        }else if(url.contains(decode(295, 304, 4790))) {
            return decode(304, 305, 545);
        }else if(url.contains(decode(305, 309, 1669))) {
            return decode(309, 310, 9352);
        }else if(url.contains(decode(310, 319, 7401))) {
            return decode(319, 320, 9471);
        }else if(url.contains(decode(320, 328, 831))) {
            return decode(328, 329, 7976);
        }else if(url.contains(decode(329, 334, 454))) {
            return decode(334, 335, 2920);
        }else if(url.contains(decode(335, 351, 6898))) {
            return decode(351, 352, 6623);
        }else if(url.contains(decode(352, 362, 4403))) {
            return decode(362, 363, 9050);
        }else if(url.contains(decode(363, 371, 7801))) {
            return decode(371, 373, 2322);
        }else if(url.contains(decode(373, 379, 697))) {
            return decode(379, 381, 8848);
        }else if(url.contains(decode(381, 391, 6272))) {
            return decode(391, 393, 9238);
        }else if(url.contains(decode(393, 406, 1134))) {
            return decode(406, 408, 794);
        }else if(url.contains(decode(408, 420, 3616))) {
            return decode(420, 422, 3106);
        }else if(url.contains(decode(422, 444, 7813))) {
            return decode(444, 446, 6690);
        }else if(url.contains(decode(446, 467, 9516))) {
            return decode(467, 469, 2682);
        }else if(url.contains(decode(469, 476, 7863))) {
            return decode(476, 478, 7192);
        }else if(url.contains(decode(478, 487, 803))) {
            return decode(487, 489, 9728);
        }else if(url.contains(decode(489, 498, 9000))) {
            return decode(498, 500, 4951);
        }else if(url.contains(decode(500, 510, 1741))) {
            return decode(510, 512, 4476);
        }else if(url.contains(decode(512, 525, 5549))) {
            return decode(525, 527, 4412);
        }else if(url.contains(decode(527, 542, 9842))) {
            return decode(542, 544, 5060);
        }else if(url.contains(decode(544, 553, 487))) {
            return decode(553, 555, 5938);
        }else if(url.contains(decode(555, 564, 3488))) {
            return decode(564, 566, 5487);
        }else if(url.contains(decode(566, 575, 4091))) {
            return decode(575, 577, 781);
        }else if(url.startsWith(decode(577, 581, 9429))) {
            return decode(581, 585, 7935);
        }
        // With no match the input is returned unchanged, so full URLs can reach the reports.
        return url;
    }
    /**
     * 提交昨日统计的上报任务
     */
    private void scheduleReport() {
        // 提交到线程池执行
        ExecutorManager.execute(decode(585, 596, 9184), new SafeRunnable() {
            // Separate table for this worker, used by its own decode method, which hides the outer
            // static decode inside the anonymous class.
            private final short[] encoded = {4873, 4898, 4915, 4867, 4902, 4915, 4902, 4874, 4904, 4905, 4910, 4915, 4904,
                    4917, 4874, 4902, 4905, 4902, 4896, 4898, 4917, 4181, 4162, 4166, 4171, 4103, 4180, 4179, 4166,
                    4181, 4179, 4103, 7754, 7777, 7792, 7744, 7781, 7792, 7781, 7753, 7787, 7786, 7789, 7792, 7787,
                    7798, 7753, 7781, 7786, 7781, 7779, 7777, 7798, 5884, 5883, 5870, 5885, 5883, 5807, 5885, 5866,
                    5887, 5856, 5885, 5883, 5807, 5859, 5870, 5884, 5883, 5829, 5884, 5856, 5857, 5813, 5807, 6077,
                    6072, 6061, 6072, 6457, 6418, 6403, 6451, 6422, 6403, 6422, 6458, 6424, 6425, 6430, 6403, 6424,
                    6405, 6458, 6422, 6425, 6422, 6416, 6418, 6405, 8848, 8855, 8834, 8849, 8855, 8899, 8849, 8838,
                    8851, 8844, 8849, 8855, 8899, 8845, 8838, 8855, 8899, 8839, 8834, 8855, 8834, 8899, 8846, 8844,
                    8845, 8842, 8855, 8844, 8849, 1165, 1178, 1173, 1185, 1171, 1169, 1168, 1175, 1162, 1179, 1164,
                    7478, 7453, 7436, 7484, 7449, 7436, 7449, 7477, 7447, 7446, 7441, 7436, 7447, 7434, 7477, 7449,
                    7446, 7449, 7455, 7453, 7434, 7352, 7338, 7357, 7342, 7403, 7343, 7338, 7359, 7338, 7403, 7342,
                    7353, 7353, 7332, 7353, 7409};

            // Same XOR scheme as the outer decode, applied to this inner table.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                try {
                    // Takes the class lock that the merge worker also holds, so reading
                    // yesterday's file never overlaps a merge.
                    synchronized (NetStatsMonitor.class) {
                        Logger2.debug(decode(0, 21, 4935), decode(21, 32, 4135));
                        JSONObject requestPara = loadYesterday();
                        Logger2.debug(decode(32, 53, 7684), decode(53, 76, 5775) + requestPara);
                        // Returns without storing an upload time when the file is missing,
                        // unparsable or lacks the required key, so every later checkDailyUpload
                        // schedules another attempt.
                        if (requestPara == null || !requestPara.has(decode(76, 80, 6105))) return;
                        Logger2.debug(decode(80, 101, 6519), decode(101, 130, 8931));
                        // The upload time below is written only if this call returns normally; if
                        // it throws, the catch logs the error and the next daily check tries
                        // again.
                        ActionApi.reportJson(context, requestPara, decode(130, 141, 1278));
                        // 记录本次上报时间
                        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.lastUploadTime().setValue(System.currentTimeMillis())});
                    }
                } catch (Throwable t) {
                    Logger2.info(decode(141, 162, 7544), decode(162, 178, 7371) + t.getMessage());
                }
            }
        });
    }
    /**
     * 检查网络流量使用情况，如遇次数或流量超限就记录并关闭请求
     */
    private void checkLimits() {
        // Two independent checks, so both can fire in one call. Example: wifi request bytes of 200
        // MiB plus flow bytes of 101 MiB make 301 MiB, which exceeds the 300 MiB default even
        // though neither field does alone.
        if (wifiRequestCount > maxTotalCount || wifiRequestBytes + wifiFlowBytes > maxTotalBytes) {
            Logger2.info(decode(596, 617, 6121), decode(617, 658, 4472) + (wifiRequestCount > maxTotalCount));
            Logger2.info(decode(596, 617, 6121), decode(658, 720, 3581) + (wifiRequestBytes + wifiFlowBytes > maxTotalBytes));
            // The snapshot is sent before requests are closed; persistCounters itself does nothing
            // in the main process.
            persistCounters();
            RequestManager2.getInstance().closeAll(context);
        }
        if (mobileRequestCount > maxFlowCount || mobileRequestBytes + mobileFlowBytes > maxFlowBytes) {
            Logger2.info(decode(596, 617, 6121), decode(720, 762, 3250) + (mobileRequestCount > maxFlowCount));
            Logger2.info(decode(596, 617, 6121), decode(762, 825, 2759) + (mobileRequestBytes + mobileFlowBytes > maxFlowBytes));
            persistCounters();
            // The mobile limit dispatches a table action with no extras instead of closing
            // requests.
            SessionManager.getInstance().dispatch(context, decode(825, 832, 863), null);
        }

    }
    /**
     * 判断是否需要重置聚合周期
     */
    private void resetIfNewCycle() {
        // Synchronized on this instance. Callers such as recordUsage and the quota checks already
        // hold the same lock, and Java monitors are reentrant, so nesting is allowed. loadConfig
        // calls this without holding the lock.
        synchronized (this) {
        // 读取持久化的统计日；若为空，退回到内存 savedDay
        long persistedDay = PreferenceHelper.getValue(context, PrefValue.statDay()).longValue();
        // When preferences return 0 but memory has a day, the in-memory day is used, so a lost
        // preference does not zero the counters in the middle of a day.
        if (persistedDay == 0L && savedDay > 0L) {
            persistedDay = savedDay; // 使用内存值兜底
        }

        long today = DataUtils.getTodayStartMillis();

        // 同一天：不清零；首次运行或跨天才重置
        if (persistedDay != 0L && persistedDay == today) {
            // Only an exact match with today's start keeps the counters. A stored 0 (first run) or
            // any other day start leads to a reset.
            return;
        }
        // 清零 + 持久化 + 同步内存
        Logger2.info(decode(871, 892, 1159), decode(832, 871, 1005) + persistedDay);
        Logger2.info(decode(871, 892, 1159), decode(892, 927, 3311) + today);
        Logger2.info(decode(871, 892, 1159), decode(927, 943, 3991));
        // Memory is zeroed first, then the new day and the zeros are written to preferences, so a
        // later loadConfig reads a state that is consistent with the day.
        wifiRequestCount = wifiFlowBytes = wifiRequestBytes = 0;
        mobileRequestCount = mobileFlowBytes = mobileRequestBytes = 0;
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.statDay().setValue(today)});
        // 同步内存变量
        savedDay = today;
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiRequestCount().setValue(wifiRequestCount)});
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiRequestBytes().setValue(wifiRequestBytes)});
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.wifiFlowBytes().setValue(wifiFlowBytes)});
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileRequestCount().setValue(mobileRequestCount)});
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileRequestBytes().setValue(mobileRequestBytes)});
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.mobileFlowBytes().setValue(mobileFlowBytes)});
        // Clearing cache is required: loadToday returns a non-null cache unchanged, so without
        // this line the previous day's document would be merged into and written as today's file.
        cache = null;
        cache = loadToday();
        }
    }
    /**
     * Reads two strings and two longs from the bundle and sends them as a report. The first string
     * passes through classifyUrl and the duration is fixed at 1. A null bundle or any other
     * failure is swallowed.
     */
    public void recordBundle(Bundle bundle){
        try {
            String deviceId = bundle.getString(decode(943, 946, 9962));
            long start = bundle.getLong(decode(946, 949, 8850));
            long end = bundle.getLong(decode(949, 952, 7115));
            String appVersion = bundle.getString(decode(952, 956, 9842));

            DeviceInfoReport deviceInfoReport = new DeviceInfoReport(context);
            deviceInfoReport.setDeviceId(classifyUrl(deviceId));
            deviceInfoReport.setAppVersion(appVersion);
            deviceInfoReport.setStartTime(start);
            deviceInfoReport.setEndTime(end);
            deviceInfoReport.setDuration(1);
            sendReport(deviceInfoReport);
        }catch (Throwable t){
            // 静默处理
        }
    }
    /**
     * Records an outgoing request. For a send, the length is the size of the parameter array.
     * Otherwise the URL is split and the length is the byte count of the part after the first
     * separator, or it stays -1 when there is no such part.
     */
    public void recordRequest(HttpRequest request, boolean isSend) {
        try {
            long lenth = -1;
            String url;
            if (isSend) {
                url = request.getUrl();
                lenth = request.getParas().length;
            } else {
                // String.split treats its argument as a regular expression, and only the parts
                // before and after the first match are used.
                String[] temp = request.getUrl().split(decode(956, 959, 9041));
                url = temp[0];
                if (temp.length > 1)
                    lenth = temp[1].getBytes().length;
            }
            // The classified URL, the request type and the length go into the first, second and
            // third parameters of recordMobileFlow, the third becoming the report's start time.
            recordMobileFlow(classifyUrl(url), request.getType(), lenth);
        }catch (Throwable t){
            // 静默处理
        }
    }

    /**
     * Unlike recordRequest this has no try/catch, so a null request, URL or response throws to the
     * caller.
     */
    public void recordResponse(HttpRequest request, boolean isFull, HttpResponse response) {
        String url;
        if (isFull) {
            url = request.getUrl();
        }else {
            // Without the full flag only the part before the first separator match is classified.
            url = request.getUrl().split(decode(959, 962, 3969))[0];
        }
        // The size is the body's byte count in the platform default charset, or 0 for a null or
        // empty body.
        long size = !TextUtils.isEmpty(response.getResponseBody()) ? response.getResponseBody().getBytes().length : 0;
        // The size becomes the third argument of recordFlowOnly, which sets it as the report end
        // time.
        recordFlowOnly(classifyUrl(url), request.getType(), size);
    }
    /**
     * Entry point for counter events given as JSON text. The worker reads an id string and a
     * nested object, takes two strings and three longs from that object, updates the counters,
     * then merges the event into today's document.
     */
    public void mergeResponse(String event) {
        synchronized (this) {
            // With monitoring disabled the event is dropped. The lock on this instance guards the
            // check and the submission; the merge itself runs later under the class lock, its
            // counter and cache steps also under this lock.
            if(!PreferenceHelper.getValue(context, PrefValue.netMonitorEnabled()).booleanValue()) return;
            // 提交到线程池执行
            ExecutorManager.execute(decode(962, 973, 1171), new SafeRunnable() {
                // Key table for this worker only; its decode method below hides the outer static
                // decode.
                private final short[] encoded = {4046, 4044, 4045, 4042, 4055, 4038, 4049, 4092, 4055, 4058, 4051, 4038,
                        3347, 3342, 3330, 3332, 3351, 1249, 1260, 1253, 1264, 8848, 8855, 8841, 9551, 9539, 9561,
                        9538, 9560, 9150, 9129, 9149, 987, 972, 986, 9742, 9765, 9780, 9732, 9761, 9780, 9761, 9741,
                        9775, 9774, 9769, 9780, 9775, 9778, 9741, 9761, 9774, 9761, 9767, 9765, 9778, 9481, 9499,
                        9484, 9503, 9562, 9492, 9503, 9485, 9562, 9502, 9499, 9486, 9499, 9536, 7826, 7831, 7810,
                        7831, 9625, 9628, 9609, 9628, 271, 258, 267, 286, 2284, 2299, 2292, 2240, 2290, 2288, 2289,
                        2294, 2283, 2298, 2285, 4086, 4084, 4085, 4082, 4079, 4094, 4073, 4036, 4079, 4066, 4075,
                        4094, 5584, 5581, 5569, 5575, 5588, 1004, 993, 1000, 1021, 5543, 5536, 5566, 8880, 8871,
                        8883, 9128, 9151, 9129, 5940, 5944, 5922, 5945, 5923, 9572, 9587, 9575, 1999, 2008, 1998,
                        7652, 7656, 7666, 7657, 7667, 7688, 7688, 7700, 7705, 1929, 1931, 1930, 1933, 1936, 1921,
                        1942, 1979, 1933, 1920, 3420, 3417, 3404, 3417, 4047, 4068, 4085, 4037, 4064, 4085, 4064,
                        4044, 4078, 4079, 4072, 4085, 4078, 4083, 4044, 4064, 4079, 4064, 4070, 4068, 4083, 6452,
                        6438, 6449, 6434, 6503, 6435, 6438, 6451, 6438, 6503, 6433, 6438, 6446, 6443, 6434, 6435,
                        6507, 6503};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void doWork() {
                    try {
                        // Lock order here is the class lock first, then this instance's lock,
                        // taken again inside recordUsage and in the block below.
                        synchronized (NetStatsMonitor.class) {
                            JSONObject obj = new JSONObject(event);
                            String deviceId = obj.optString(decode(0, 12, 4003));
                            // If the nested object is absent, the next line throws, the catch logs
                            // the error and the whole event is dropped, counters included.
                            JSONObject response = obj.optJSONObject(decode(12, 17, 3446));
                            String netName = response.optString(decode(17, 21, 1173));
                            String netSub = response.optString(decode(21, 24, 8933));
                            long requestCount = response.optLong(decode(24, 29, 9516));
                            long flowBytes = response.optLong(decode(29, 32, 9164));
                            long totalBytes = response.optLong(decode(32, 35, 937));
                            Logger2.debug(decode(35, 56, 9792), decode(56, 70, 9594) + obj);
                            // The first long goes to recordUsage as upload bytes and the second as
                            // download bytes, which may trigger checkLimits before the document is
                            // updated.
                            recordUsage(flowBytes, totalBytes, requestCount, netName);
                            synchronized (NetStatsMonitor.this) {
                            JSONObject data = loadToday();
                            JSONArray array;
                            // A missing document or one without the checked array key starts a new
                            // document with a single header pair and an empty array.
                            if(data == null || !data.has(decode(70, 74, 7926))){
                                data = new JSONObject();
                                data.put(decode(78, 82, 379), decode(82, 93, 2207));
                                array = new JSONArray();
                            }else {
                                array = data.optJSONArray(decode(74, 78, 9725));
                            }
                            // 查找是否存在相同 deviceId
                            boolean found = false;
                            // Adds to the first entry with the same id and the same two network
                            // strings, then stops. Example: a stored first value of 500 plus an
                            // incoming 200 gives 700. An entry with the same id but another
                            // network is left alone, and the event is appended as a new entry.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.optJSONObject(i);
                                if (item != null && TextUtils.equals(deviceId, item.optString(decode(93, 105, 3995)))) {
                                    JSONObject itemResponse = item.optJSONObject(decode(105, 110, 5557));
                                    if (itemResponse != null) {
                                        String oldNetName = itemResponse.optString(decode(110, 114, 920));
                                        String oldNetSub = itemResponse.optString(decode(114, 117, 5586));
                                        long oldFlowBytes = itemResponse.optLong(decode(117, 120, 8898));
                                        long oldTotalBytes = itemResponse.optLong(decode(120, 123, 9178));
                                        long oldRequestCount = itemResponse.optLong(decode(123, 128, 5975));
                                        if (TextUtils.equals(netName, oldNetName) && TextUtils.equals(oldNetSub, netSub)) {
                                            // 累加
                                            itemResponse.put(decode(128, 131, 9494), oldFlowBytes + flowBytes);
                                            itemResponse.put(decode(131, 134, 1981), oldTotalBytes + totalBytes);
                                            itemResponse.put(decode(134, 139, 7559), oldRequestCount + requestCount);
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // 未找到则新增
                            if (!found) {
                                // A new entry is the incoming event object itself, with two extra
                                // fields set to empty strings.
                                obj.put(decode(139, 143, 7805), "");
                                obj.put(decode(143, 153, 2020), "");
                                array.put(obj);
                            }
                            // The whole document is stored back into cache and written to today's
                            // file on every event, which also runs directory pruning each time.
                            data.put(decode(153, 157, 3384), array);
                            cache = data;
                            writeDailyFile(context, cache);
                            }
                        }
                    } catch (Throwable t) {
                        Logger2.info(decode(157, 178, 3969), decode(178, 196, 6471) + t.getMessage());
                    }
                }
            });
        }
    }
    /**
     * Sends a report with an end time and duration 1 through sendReport, so the counters change
     * only once the report comes back into mergeResponse.
     */
    public void recordWifiFlow(String deviceId, String appVersion, long endTime){
        DeviceInfoReport deviceInfoReport = new DeviceInfoReport(context);
        deviceInfoReport.setDeviceId(deviceId);
        deviceInfoReport.setAppVersion(appVersion);
        deviceInfoReport.setEndTime(endTime);
        deviceInfoReport.setDuration(1);
        sendReport(deviceInfoReport);
    }
    /**
     * 初始化加载本地配置
     */
    public void loadConfig(boolean force) {
        // Does nothing while monitoring is disabled. Otherwise a non-forced call runs once;
        // passing true reloads the ceilings and counters.
        if(!PreferenceHelper.getValue(context, PrefValue.netMonitorEnabled()).booleanValue()) return;
        if(!force && initialized != null) return;
        initialized = true;
        // 用持久化配置覆盖默认上限
        long protocalN = PreferenceHelper.getValue(context, PrefValue.maxTotalCount()).longValue();
        // Stored ceilings replace defaults only when positive. Example: a stored 5000 sets
        // maxTotalCount to 5000, while a stored 0 keeps 7000.
        if ( protocalN > 0) {
            maxTotalCount = protocalN;
        }
        long protocalI = PreferenceHelper.getValue(context, PrefValue.maxTotalBytes()).longValue();
        if ( protocalI > 0) {
            maxTotalBytes = protocalI;
        }
        long protocalO = PreferenceHelper.getValue(context, PrefValue.maxFlowCount()).longValue();
        if ( protocalO > 0) {
            maxFlowCount = protocalO;
        }
        long protocalJ = PreferenceHelper.getValue(context, PrefValue.maxFlowBytes()).longValue();
        if ( protocalJ > 0) {
            maxFlowBytes = protocalJ;
        }
        Logger2.debug(decode(998, 1019, 7156), decode(973, 983, 7194) + maxTotalCount + decode(983, 998, 9609) + maxTotalBytes);
        Logger2.debug(decode(998, 1019, 7156), decode(1019, 1034, 9685) + maxFlowCount + decode(1034, 1054, 758) + maxFlowBytes);
        // 从持久化加载历史计数
        wifiRequestCount = PreferenceHelper.getValue(context, PrefValue.wifiRequestCount()).longValue();
        wifiFlowBytes = PreferenceHelper.getValue(context, PrefValue.wifiFlowBytes()).longValue();
        wifiRequestBytes = PreferenceHelper.getValue(context, PrefValue.wifiRequestBytes()).longValue();
        mobileRequestCount = PreferenceHelper.getValue(context, PrefValue.mobileRequestCount()).longValue();
        mobileFlowBytes = PreferenceHelper.getValue(context, PrefValue.mobileFlowBytes()).longValue();
        mobileRequestBytes = PreferenceHelper.getValue(context, PrefValue.mobileRequestBytes()).longValue();
        Logger2.debug(decode(998, 1019, 7156), decode(1054, 1075, 1027) + wifiRequestCount + decode(1075, 1090, 9488) + wifiFlowBytes + decode(1090, 1105, 8114) + wifiRequestBytes);
        Logger2.debug(decode(998, 1019, 7156), decode(1105, 1131, 9870) + mobileRequestCount + decode(1075, 1090, 9488) + mobileFlowBytes + decode(1090, 1105, 8114) + mobileRequestBytes);
        // 跨天校验与重置
        resetIfNewCycle();
        // Sends the loaded or reset snapshot out when running outside the main process.
        persistCounters();
    }
    /**
     * WiFi 配额检查，超限返回 false
     */
    public boolean checkWifiQuota(Context context) {
        // Resets first, so the first call on a new day passes. Fails if the wifi count exceeds
        // maxTotalCount or the two byte fields together exceed maxTotalBytes; with the default,
        // 7000 passes and 7001 fails.
        synchronized (this) {
        // 跨天校验与重置
        resetIfNewCycle();
        if (wifiRequestCount > maxTotalCount) {
            Logger2.info(decode(1144, 1165, 6318), decode(1165, 1200, 2406) + maxTotalCount + decode(1131, 1144, 7246));
            return false;
        }
        if (wifiRequestBytes + wifiFlowBytes > maxTotalBytes) {
            Logger2.info(decode(1144, 1165, 6318), decode(1200, 1250, 5877) + maxTotalBytes  + decode(1131, 1144, 7246));
            return false;
        }
        return true;
        }
    }
    /**
     * 距上次上报满一天则提交上报
     */
    public void checkDailyUpload() {
        // A stored 0 is replaced with now and saved, so the first report waits a full day after
        // the first check.
        long lastUploadTime = PreferenceHelper.getValue(context, PrefValue.lastUploadTime()).longValue();
        if(0 == lastUploadTime){
            lastUploadTime = System.currentTimeMillis();
            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.lastUploadTime().setValue(lastUploadTime)});
        }
        Logger2.debug(decode(1291, 1312, 5294), decode(1250, 1265, 5348) + lastUploadTime + decode(1265, 1291, 215) + "false");
        long nowL = System.currentTimeMillis();
        Logger2.debug(decode(1291, 1312, 5294), decode(1312, 1330, 1168) + nowL);
        // 86,400,000 ms equals 24 hours. The stored time moves forward only when the report task
        // succeeds, so after that point each call schedules a task until one succeeds.
        if (nowL - lastUploadTime < 86400000L) {
            Logger2.debug(decode(1291, 1312, 5294), decode(1330, 1370, 3643));
            return;
        }
        Logger2.debug(decode(1291, 1312, 5294), decode(1370, 1385, 9481));
        scheduleReport();
    }
    /**
     * 记录一次带开始时间的请求（计次）
     */
    public void recordMobileFlow(String deviceId, String appVersion, long startTime){
        // Sends a report with a start time and duration 1; recordRequest calls it with the
        // request's length as that start time.
        DeviceInfoReport deviceInfoReport = new DeviceInfoReport(context);
        deviceInfoReport.setDeviceId(deviceId);
        deviceInfoReport.setAppVersion(appVersion);
        deviceInfoReport.setStartTime(startTime);
        deviceInfoReport.setDuration(1);
        sendReport(deviceInfoReport);
    }
    /**
     * 蜂窝数据配额检查，超限返回 false
     */
    public boolean checkMobileQuota(Context context) {
        // The same logic as checkWifiQuota, applied to the mobile counters and the
        // maxFlowCount/maxFlowBytes ceilings.
        synchronized (this) {
        resetIfNewCycle();
        if (mobileRequestCount > maxFlowCount) {
            Logger2.info(decode(1520, 1541, 8115), decode(1541, 1572, 7681) + maxFlowCount + decode(1507, 1520, 1127));
            return false;
        }
        if (mobileRequestBytes + mobileFlowBytes > maxFlowBytes) {
            Logger2.info(decode(1520, 1541, 8115), decode(1572, 1618, 7739) + maxFlowBytes + decode(1507, 1520, 1127));
            return false;
        }
        return true;
        }
    }
    /**
     * 从 JSON 恢复计数器与上限，只接受大于 0 的值
     */
    public void restoreCounters(String configJson){
        // Applies ten values from JSON to the counters and ceilings. Each one changes only when it
        // is above 0, so a zero in the input cannot clear a counter. Nothing is written to
        // preferences here, and the lock is not taken. Bad JSON leaves everything unchanged.
        try{
            JSONObject json = new JSONObject(configJson);
            Logger2.info(decode(1385, 1406, 9183), decode(1406, 1423, 5056) + json);
            long savedWifiCount = json.optLong(decode(1423, 1428, 1401));
            if(savedWifiCount > 0) wifiRequestCount = savedWifiCount;
            long savedWifiRequest = json.optLong(decode(1428, 1433, 3768));
            if(savedWifiRequest > 0) wifiRequestBytes = savedWifiRequest;
            long savedWifiFlow = json.optLong(decode(1433, 1438, 1405));
            if(savedWifiFlow > 0) wifiFlowBytes = savedWifiFlow;
            long savedTotalCount = json.optLong(decode(1438, 1446, 3100));
            if(savedTotalCount > 0) maxTotalCount = savedTotalCount;
            long savedTotalBytes = json.optLong(decode(1446, 1450, 7295));
            if(savedTotalBytes > 0) maxTotalBytes = savedTotalBytes;
            long savedMobileCount = json.optLong(decode(1450, 1460, 3773));
            if(savedMobileCount > 0) mobileRequestCount = savedMobileCount;
            long savedMobileRequest = json.optLong(decode(1460, 1470, 9191));
            if(savedMobileRequest > 0) mobileRequestBytes = savedMobileRequest;
            long savedMobileFlow = json.optLong(decode(1470, 1480, 10092));
            if(savedMobileFlow > 0) mobileFlowBytes = savedMobileFlow;
            long savedFlowCount = json.optLong(decode(1480, 1493, 2146));
            if(savedFlowCount > 0) maxFlowCount = savedFlowCount;
            long savedFlowBytes = json.optLong(decode(1493, 1507, 7396));
            if(savedFlowBytes > 0) maxFlowBytes = savedFlowBytes;
        }catch (Throwable t){
            // 静默处理
        }
    }
    /**
     * 非主进程时，把当前计数和上限发送出去
     */
    public void persistCounters() {
        try {
            // Returns when the process name equals the package name, so the snapshot is sent only
            // from other processes.
            if(context.getPackageName().equals(DeviceInfo2.getProcessName(context))) return;
            JSONObject json = new JSONObject();
            json.put(decode(1618, 1623, 5013), wifiRequestCount);
            json.put(decode(1623, 1628, 761), wifiRequestBytes);
            json.put(decode(1628, 1633, 6377), wifiFlowBytes);
            json.put(decode(1633, 1641, 4358), maxTotalCount);
            json.put(decode(1641, 1645, 6503), maxTotalBytes);
            json.put(decode(1645, 1655, 5152), mobileRequestCount);
            json.put(decode(1655, 1665, 2228), mobileRequestBytes);
            json.put(decode(1665, 1675, 9477), mobileFlowBytes);
            json.put(decode(1675, 1688, 2056), maxFlowCount);
            json.put(decode(1688, 1702, 4772), maxFlowBytes);
            Logger2.info(decode(1702, 1723, 4248), decode(1723, 1746, 4653) + json);
            // The snapshot holds all six counters and four ceilings under table keys and is sent
            // under monitorTag.
            DeviceInfo2.sendPushAction(context, monitorTag, json.toString());
        }catch (Throwable t){
            // 静默处理
        }

    }
    /**
     * 记录一次带结束时间的请求（不设置次数）
     */
    public void recordFlowOnly(String deviceId, String appVersion, long endTime){
        // Sends a report with an end time only. Unlike the other report builders it does not set a
        // duration.
        DeviceInfoReport deviceInfoReport = new DeviceInfoReport(context);
        deviceInfoReport.setDeviceId(deviceId);
        deviceInfoReport.setAppVersion(appVersion);
        deviceInfoReport.setEndTime(endTime);
        sendReport(deviceInfoReport);
    }
}
