/*
 * Routes share, authorization and user-info requests for social platforms to one UMSSOHandler per
 * SHARE_MEDIA value. The constructor maps each platform to a handler class name decoded from
 * STRING_DATA, and initHandlers instantiates those classes by reflection into the handlers map.
 * Public entry points check permissions through PermissionChecker, call onCreate on the handler
 * and store the caller's listener in a SparseArray keyed by platform ordinal. They then pass the
 * handler a wrapping listener that runs on QueuedWork.runInMain, removes and calls the stored
 * listener, and reports analytics. Activity results and saved instance state reach the pending
 * handler through request-code lookup and lastAuthMedia.
 */
package com.umeng.socialize.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.SocializeException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.handler.UMMoreHandler;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.net.analytics.SocialAnalytics;
import com.umeng.socialize.net.dplus.DplusApi;
import com.umeng.socialize.net.dplus.cache1.DplusCacheApi;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.umeng.socialize.utils.CommonUtil;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;
import com.umeng.socialize.utils.UrlUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance owns the handler map and three listener tables; every listener table access goes
 * through synchronized (this), so all three share one monitor.
 */
public final class PlatformManager {

    // XOR-masked text, decoded per call with its own key
    private static short[] STRING_DATA = {2942, 2930, 2928, 2867, 2920, 2928, 2936, 2931, 2938, 2867, 2926, 2930, 2942, 2932,
            2940, 2929, 2932, 2919, 2936, 2867, 2933, 2940, 2931, 2937, 2929, 2936, 2927, 2867, 2894, 2932, 2931, 2940,
            2894, 2926, 2930, 2901, 2940, 2931, 2937, 2929, 2936, 2927, 2766, 2754, 2752, 2691, 2776, 2752, 2760, 2755,
            2762, 2691, 2782, 2754, 2766, 2756, 2764, 2753, 2756, 2775, 2760, 2691, 2757, 2764, 2755, 2761, 2753, 2760,
            2783, 2691, 2808, 2784, 2812, 2812, 2814, 2782, 2754, 2789, 2764, 2755, 2761, 2753, 2760, 2783, 1236, 1240,
            1242, 1177, 1218, 1242, 1234, 1241, 1232, 1177, 1220, 1240, 1236, 1246, 1238, 1243, 1246, 1229, 1234, 1177,
            1247, 1238, 1241, 1235, 1243, 1234, 1221, 1177, 1254, 1261, 1240, 1241, 1234, 1252, 1220, 1240, 1279, 1238,
            1241, 1235, 1243, 1234, 1221, 8068, 8072, 8074, 8137, 8082, 8074, 8066, 8073, 8064, 8137, 8084, 8072, 8068,
            8078, 8070, 8075, 8078, 8093, 8066, 8137, 8079, 8070, 8073, 8067, 8075, 8066, 8085, 8137, 8114, 8106, 8112,
            8127, 8111, 8070, 8073, 8067, 8075, 8066, 8085, 2282, 2278, 2276, 2215, 2300, 2276, 2284, 2279, 2286, 2215,
            2298, 2278, 2282, 2272, 2280, 2277, 2272, 2291, 2284, 2215, 2273, 2280, 2279, 2285, 2277, 2284, 2299, 2215,
            2268, 2244, 2265, 2272, 2279, 2301, 2284, 2299, 2284, 2298, 2301, 2241, 2280, 2279, 2285, 2277, 2284, 2299,
            3517, 3505, 3507, 3568, 3499, 3507, 3515, 3504, 3513, 3568, 3501, 3505, 3517, 3511, 3519, 3506, 3511, 3492,
            3515, 3568, 3510, 3519, 3504, 3514, 3506, 3515, 3500, 3568, 3467, 3475, 3465, 3462, 3465, 3505, 3500, 3509,
            3478, 3519, 3504, 3514, 3506, 3515, 3500, 8308, 8312, 8314, 8249, 8290, 8314, 8306, 8313, 8304, 8249, 8292,
            8312, 8308, 8318, 8310, 8315, 8318, 8301, 8306, 8249, 8319, 8310, 8313, 8307, 8315, 8306, 8293, 8249, 8258,
            8282, 8270, 8271, 8287, 8310, 8313, 8307, 8315, 8306, 8293, 4737, 4749, 4751, 4812, 4759, 4751, 4743, 4748,
            4741, 4812, 4753, 4749, 4737, 4747, 4739, 4750, 4747, 4760, 4743, 4812, 4746, 4739, 4748, 4742, 4750, 4743,
            4752, 4812, 4775, 4751, 4739, 4747, 4750, 4778, 4739, 4748, 4742, 4750, 4743, 4752, 1912, 1908, 1910, 1845,
            1902, 1910, 1918, 1909, 1916, 1845, 1896, 1908, 1912, 1906, 1914, 1911, 1906, 1889, 1918, 1845, 1907, 1914,
            1909, 1919, 1911, 1918, 1897, 1845, 1870, 1878, 1886, 1901, 1918, 1897, 1909, 1908, 1903, 1918, 1875, 1914,
            1909, 1919, 1911, 1918, 1897, 631, 635, 633, 570, 609, 633, 625, 634, 627, 570, 615, 635, 631, 637, 629,
            632, 637, 622, 625, 570, 636, 629, 634, 624, 632, 625, 614, 570, 577, 601, 594, 629, 631, 625, 630, 635,
            635, 639, 604, 629, 634, 624, 632, 625, 614, 6496, 6508, 6510, 6445, 6518, 6510, 6502, 6509, 6500, 6445,
            6512, 6508, 6496, 6506, 6498, 6511, 6506, 6521, 6502, 6445, 6507, 6498, 6509, 6503, 6511, 6502, 6513, 6445,
            6486, 6478, 6469, 6511, 6506, 6496, 6504, 6513, 6475, 6498, 6509, 6503, 6511, 6502, 6513, 2124, 2112, 2114,
            2049, 2138, 2114, 2122, 2113, 2120, 2049, 2140, 2112, 2124, 2118, 2126, 2115, 2118, 2133, 2122, 2049, 2119,
            2126, 2113, 2123, 2115, 2122, 2141, 2049, 2170, 2146, 2153, 2112, 2138, 2141, 2172, 2142, 2138, 2126, 2141,
            2122, 2151, 2126, 2113, 2123, 2115, 2122, 2141, 534, 538, 536, 603, 512, 536, 528, 539, 530, 603, 518, 538,
            534, 540, 532, 537, 540, 527, 528, 603, 541, 532, 539, 529, 537, 528, 519, 603, 544, 568, 572, 539, 518,
            513, 532, 530, 519, 532, 536, 573, 532, 539, 529, 537, 528, 519, 4628, 4632, 4634, 4697, 4610, 4634, 4626,
            4633, 4624, 4697, 4612, 4632, 4628, 4638, 4630, 4635, 4638, 4621, 4626, 4697, 4639, 4630, 4633, 4627, 4635,
            4626, 4613, 4697, 4642, 4666, 4668, 4630, 4636, 4630, 4632, 4671, 4630, 4633, 4627, 4635, 4626, 4613, 4477,
            4465, 4467, 4400, 4459, 4467, 4475, 4464, 4473, 4400, 4461, 4465, 4477, 4471, 4479, 4466, 4471, 4452, 4475,
            4400, 4470, 4479, 4464, 4474, 4466, 4475, 4460, 4400, 4427, 4435, 4434, 4471, 4464, 4475, 4438, 4479, 4464,
            4474, 4466, 4475, 4460, 7177, 7173, 7175, 7236, 7199, 7175, 7183, 7172, 7181, 7236, 7193, 7173, 7177, 7171,
            7179, 7174, 7171, 7184, 7183, 7236, 7170, 7179, 7172, 7182, 7174, 7183, 7192, 7236, 7231, 7207, 7206, 7171,
            7172, 7169, 7183, 7182, 7203, 7172, 7202, 7179, 7172, 7182, 7174, 7183, 7192, 1769, 1765, 1767, 1700, 1791,
            1767, 1775, 1764, 1773, 1700, 1785, 1765, 1769, 1763, 1771, 1766, 1763, 1776, 1775, 1700, 1762, 1771, 1764,
            1774, 1766, 1775, 1784, 1700, 1759, 1735, 1754, 1765, 1769, 1761, 1775, 1790, 1730, 1771, 1764, 1774, 1766,
            1775, 1784, 4122, 4118, 4116, 4183, 4108, 4116, 4124, 4119, 4126, 4183, 4106, 4118, 4122, 4112, 4120, 4117,
            4112, 4099, 4124, 4183, 4113, 4120, 4119, 4125, 4117, 4124, 4107, 4183, 4140, 4148, 4142, 4113, 4120, 4109,
            4106, 4152, 4105, 4105, 4145, 4120, 4119, 4125, 4117, 4124, 4107, 2950, 2954, 2952, 3019, 2960, 2952, 2944,
            2955, 2946, 3019, 2966, 2954, 2950, 2956, 2948, 2953, 2956, 2975, 2944, 3019, 2957, 2948, 2955, 2945, 2953,
            2944, 2967, 3019, 2992, 2984, 3004, 2987, 2954, 2961, 2944, 2989, 2948, 2955, 2945, 2953, 2944, 2967, 7938,
            7950, 7948, 8015, 7956, 7948, 7940, 7951, 7942, 8015, 7954, 7950, 7938, 7944, 7936, 7949, 7944, 7963, 7940,
            8015, 7945, 7936, 7951, 7941, 7949, 7940, 7955, 8015, 7986, 7948, 7954, 7977, 7936, 7951, 7941, 7949, 7940,
            7955, 585, 581, 583, 516, 607, 583, 591, 580, 589, 516, 601, 581, 585, 579, 587, 582, 579, 592, 591, 516,
            578, 587, 580, 590, 582, 591, 600, 516, 622, 581, 607, 584, 587, 580, 610, 587, 580, 590, 582, 591, 600,
            9231, 9219, 9217, 9282, 9241, 9217, 9225, 9218, 9227, 9282, 9247, 9219, 9231, 9221, 9229, 9216, 9221, 9238,
            9225, 9282, 9220, 9229, 9218, 9224, 9216, 9225, 9246, 9282, 9273, 9249, 9272, 9241, 9217, 9230, 9216, 9246,
            9252, 9229, 9218, 9224, 9216, 9225, 9246, 9053, 9041, 9043, 8976, 9035, 9043, 9051, 9040, 9049, 8976, 9037,
            9041, 9053, 9047, 9055, 9042, 9047, 9028, 9051, 8976, 9046, 9055, 9040, 9050, 9042, 9051, 9036, 8976, 9066,
            9033, 9047, 9034, 9034, 9051, 9036, 9078, 9055, 9040, 9050, 9042, 9051, 9036, 5940, 5944, 5946, 6009, 5922,
            5946, 5938, 5945, 5936, 6009, 5924, 5944, 5940, 5950, 5942, 5947, 5950, 5933, 5938, 6009, 5951, 5942, 5945,
            5939, 5947, 5938, 5925, 6009, 5910, 5947, 5950, 5927, 5942, 5934, 5919, 5942, 5945, 5939, 5947, 5938, 5925,
            5424, 5436, 5438, 5501, 5414, 5438, 5430, 5437, 5428, 5501, 5408, 5436, 5424, 5434, 5426, 5439, 5434, 5417,
            5430, 5501, 5435, 5426, 5437, 5431, 5439, 5430, 5409, 5501, 5382, 5406, 5406, 5436, 5409, 5430, 5403, 5426,
            5437, 5431, 5439, 5430, 5409, 5538, 5550, 5548, 5615, 5556, 5548, 5540, 5551, 5542, 5615, 5554, 5550, 5538,
            5544, 5536, 5549, 5544, 5563, 5540, 5615, 5545, 5536, 5551, 5541, 5549, 5540, 5555, 5615, 5524, 5516, 5509,
            5544, 5551, 5542, 5522, 5522, 5550, 5513, 5536, 5551, 5541, 5549, 5540, 5555, 8679, 8683, 8681, 8618, 8689,
            8681, 8673, 8682, 8675, 8618, 8695, 8683, 8679, 8685, 8677, 8680, 8685, 8702, 8673, 8618, 8684, 8677, 8682,
            8672, 8680, 8673, 8694, 8618, 8657, 8649, 8658, 8655, 8652, 8677, 8682, 8672, 8680, 8673, 8694, 1848, 1844,
            1846, 1909, 1838, 1846, 1854, 1845, 1852, 1909, 1832, 1844, 1848, 1842, 1850, 1847, 1842, 1825, 1854, 1909,
            1843, 1850, 1845, 1855, 1847, 1854, 1833, 1909, 1806, 1814, 1823, 1833, 1844, 1835, 1817, 1844, 1827, 1811,
            1850, 1845, 1855, 1847, 1854, 1833, 4914, 4926, 4924, 4991, 4900, 4924, 4916, 4927, 4918, 4991, 4898, 4926,
            4914, 4920, 4912, 4925, 4920, 4907, 4916, 4991, 4921, 4912, 4927, 4917, 4925, 4916, 4899, 4991, 4868, 4892,
            4885, 4872, 4889, 4912, 4927, 4917, 4925, 4916, 4899, 2094, 2082, 2080, 2147, 2104, 2080, 2088, 2083, 2090,
            2147, 2110, 2082, 2094, 2084, 2092, 2081, 2084, 2103, 2088, 2147, 2085, 2092, 2083, 2089, 2081, 2088, 2111,
            2147, 2072, 2048, 2053, 2082, 2083, 2082, 2111, 2053, 2092, 2083, 2089, 2081, 2088, 2111, 9030, 9038, 9027,
            2714, 2696, 436, 417, 4886, 4886, 4886, 1775, 1783, 1791, 1780, 1789, 1733, 1769, 1778, 1787, 1768, 1791,
            1733, 1770, 1782, 1787, 1774, 1788, 1781, 1768, 1783, 6560, 6587, 6578, 6561, 6582, 6540, 6578, 6576, 6567,
            6586, 6588, 6589, 8913, 8904, 8917, 8904, 8916, 265, 273, 281, 274, 283, 291, 271, 276, 285, 270, 281, 291,
            268, 272, 285, 264, 282, 275, 270, 273, 5280, 5307, 5298, 5281, 5302, 5260, 5298, 5296, 5287, 5306, 5308,
            5309, 7208, 7216, 7224, 7219, 7226, 7170, 7214, 7221, 7228, 7215, 7224, 7170, 7213, 7217, 7228, 7209, 7227,
            7218, 7215, 7216, 7934, 7909, 7916, 7935, 7912, 7890, 7916, 7918, 7929, 7908, 7906, 7907};

    /**
     * Each short array below is decoded by decodeString(data, start, end, key) with a negative key
     * at the call site. The *_ERROR_DATA arrays hold two segments, 0..4 and 4..8, decoded with
     * different keys.
     */
    private static final short[] AUTH_COMPLETE_DATA = {-23828, -23830, -23812, -23812, -23814, -23828, -23828};
    private static final short[] AUTH_ERROR_DATA = {-26030, -26039, -26032, -26032, -25353, -25360, -25352, -25347};
    private static final short[] AUTH_CANCEL_DATA = {-18950, -18952, -18953, -18950, -18948, -18955};
    private static final short[] INFO_COMPLETE_DATA = {-17818, -17824, -17802, -17802, -17808, -17818, -17818};
    private static final short[] INFO_ERROR_DATA = {-18466, -18471, -18479, -18476};
    private static final short[] INFO_CANCEL_DATA = {-19116, -19114, -19111, -19116, -19118, -19109};
    private static final short[] SHARE_RESULT_DATA = {-18665, -18671, -18681, -18681, -18687, -18665, -18665};
    private static final short[] SHARE_ERROR_DATA = {-20823, -20814, -20821, -20821, -19123, -19126, -19134, -19129};
    private static final short[] SHARE_CANCEL_DATA = {-24888, -24886, -24891, -24888, -24882, -24889};

    /**
     * Set by authorize only after handler.authorize returns. It is cleared by any auth callback
     * through removeAuthListener, and also by saveInstanceState and release. saveInstanceState
     * reads it to decide whether a pending authorization is worth restoring.
     */
    private SHARE_MEDIA lastAuthMedia;

    /**
     * Filled once by initHandlers. Alias platforms such as WEIXIN_CIRCLE map to the same handler
     * object as their base platform, and platforms whose class failed to load map to null.
     */
    private final Map<SHARE_MEDIA, UMSSOHandler> handlers = new HashMap<>();

    private Context context;

    /**
     * Ordered list of platform to handler class name; an empty name marks an alias that reuses
     * another platform's handler and is never passed to Class.forName.
     */
    private final List<Pair<SHARE_MEDIA, String>> platformClasses = new ArrayList<>();
    /**
     * Holds the same map object as handlers, so it sees the entries initHandlers adds after this
     * checker is constructed.
     */
    private final PermissionChecker permissionChecker;
    /**
     * Pending authorize listeners keyed by SHARE_MEDIA.ordinal(); only one per platform, so a
     * second authorize for the same platform replaces the first listener before its callback
     * arrives.
     */
    private final SparseArray<UMAuthListener> authListeners;
    private final SparseArray<UMShareListener> shareListeners;

    /**
     * Used by getPlatformInfo to hold its pending listeners, keyed by platform ordinal like the
     * other tables.
     */
    private final SparseArray<UMAuthListener> deleteAuthListeners;

    /**
     * Both set once by the static block at the end of the class from fixed ranges of STRING_DATA.
     */
    private static String stateKeyBase;
    private static String stateKeyAlt;

    /**
     * The handler table is built last: platformClasses must be complete before initHandlers walks
     * it. Alias entries rely on their base platform coming earlier in the list.
     */
    public PlatformManager(Context context) {
        // Each decodeString(start, end, key) call yields an end - start character name; for
        // example, 0..42 gives a 42-character string handed later to Class.forName.
        platformClasses.add(Pair.create(SHARE_MEDIA.SINA, decodeString(0, 42, 2845)));
        platformClasses.add(Pair.create(SHARE_MEDIA.QQ, decodeString(42, 84, 2733)));
        platformClasses.add(Pair.create(SHARE_MEDIA.QZONE, decodeString(84, 127, 1207)));
        platformClasses.add(Pair.create(SHARE_MEDIA.WEIXIN, decodeString(127, 166, 8167)));
        // Empty name: initHandlers resolves WEIXIN_CIRCLE to the WEIXIN handler, which must
        // already be in the map, so WEIXIN is added above.
        platformClasses.add(Pair.create(SHARE_MEDIA.WEIXIN_CIRCLE, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.WEIXIN_FAVORITE, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.PINTEREST, decodeString(166, 212, 2185)));
        platformClasses.add(Pair.create(SHARE_MEDIA.WXWORK, decodeString(212, 255, 3550)));
        platformClasses.add(Pair.create(SHARE_MEDIA.YIXIN, decodeString(255, 294, 8215)));
        platformClasses.add(Pair.create(SHARE_MEDIA.YIXIN_CIRCLE, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.EMAIL, decodeString(294, 334, 4834)));
        platformClasses.add(Pair.create(SHARE_MEDIA.EVERNOTE, decodeString(334, 379, 1819)));
        platformClasses.add(Pair.create(SHARE_MEDIA.FACEBOOK, decodeString(379, 424, 532)));
        platformClasses.add(Pair.create(SHARE_MEDIA.FACEBOOK_MESSAGER, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.FLICKR, decodeString(424, 467, 6403)));
        platformClasses.add(Pair.create(SHARE_MEDIA.FOURSQUARE, decodeString(467, 514, 2095)));
        platformClasses.add(Pair.create(SHARE_MEDIA.INSTAGRAM, decodeString(514, 560, 629)));
        platformClasses.add(Pair.create(SHARE_MEDIA.KAKAO, decodeString(560, 602, 4727)));
        platformClasses.add(Pair.create(SHARE_MEDIA.LINE, decodeString(602, 643, 4382)));
        platformClasses.add(Pair.create(SHARE_MEDIA.LINKEDIN, decodeString(643, 688, 7274)));
        platformClasses.add(Pair.create(SHARE_MEDIA.POCKET, decodeString(688, 731, 1674)));
        platformClasses.add(Pair.create(SHARE_MEDIA.WHATSAPP, decodeString(731, 776, 4217)));
        platformClasses.add(Pair.create(SHARE_MEDIA.YNOTE, decodeString(776, 818, 3045)));
        platformClasses.add(Pair.create(SHARE_MEDIA.SMS, decodeString(818, 856, 8033)));
        platformClasses.add(Pair.create(SHARE_MEDIA.DOUBAN, decodeString(856, 897, 554)));
        platformClasses.add(Pair.create(SHARE_MEDIA.TUMBLR, decodeString(897, 940, 9324)));
        platformClasses.add(Pair.create(SHARE_MEDIA.TWITTER, decodeString(940, 982, 9022)));
        platformClasses.add(Pair.create(SHARE_MEDIA.ALIPAY, decodeString(982, 1023, 5975)));
        platformClasses.add(Pair.create(SHARE_MEDIA.MORE, decodeString(1023, 1064, 5459)));
        platformClasses.add(Pair.create(SHARE_MEDIA.DINGTALK, decodeString(1064, 1108, 5569)));
        platformClasses.add(Pair.create(SHARE_MEDIA.VKONTAKTE, decodeString(1108, 1147, 8580)));
        platformClasses.add(Pair.create(SHARE_MEDIA.DROPBOX, decodeString(1147, 1191, 1883)));
        platformClasses.add(Pair.create(SHARE_MEDIA.BYTEDANCE, decodeString(1191, 1230, 4945)));
        platformClasses.add(Pair.create(SHARE_MEDIA.BYTEDANCE_PUBLISH, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.BYTEDANCE_FRIENDS, ""));
        platformClasses.add(Pair.create(SHARE_MEDIA.HONOR, decodeString(1230, 1272, 2125)));

        // Created before initHandlers runs; it keeps a reference to the still-empty handlers map,
        // not a copy.
        permissionChecker = new PermissionChecker(handlers);

        authListeners = new SparseArray<>();
        shareListeners = new SparseArray<>();
        deleteAuthListeners = new SparseArray<>();

        // Stored as given here, unlike setContext, which keeps the application context. getHandler
        // later passes this value to handler.onCreate.
        this.context = context;
        initHandlers();
    }

    /**
     * Convenience overload over the shared STRING_DATA table.
     */
    private static String decodeString(int start, int end, int key) {
        return decodeString(STRING_DATA, start, end, key);
    }

    /**
     * Produces one char per short in the half-open range [start, end): each element is XORed with
     * key and narrowed to char. An empty range (start == end) gives an empty string; end < start
     * throws NegativeArraySizeException from the array allocation.
     */
    private static String decodeString(short[] data, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // XOR with the same key is its own inverse, so the same routine can both mask and
            // unmask.
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds the wrapper a handler receives for authorization. Each callback hops to
     * QueuedWork.runInMain, takes the caller's listener out of authListeners by platform ordinal
     * and forwards the event. It then reports the outcome with the captured requestTime and
     * install flag. Removal means each stored listener gets at most one terminal callback.
     */
    private UMAuthListener createAuthListener(final int authPlatform, final String requestTime, final boolean isInstall) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(final SHARE_MEDIA platform, final int requestCode, final Map<String, String> params) {
                // The caller's listener and analytics are both touched only inside this runnable,
                // and any Throwable is printed rather than propagated back into the handler.
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Also clears lastAuthMedia, so a finished authorization is no longer
                            // saved by saveInstanceState.
                            UMAuthListener listener = removeAuthListener(authPlatform);
                            if (listener != null) {
                                listener.onComplete(platform, requestCode, params);
                            }

                            // Analytics is skipped entirely when no global context is available.
                            // The caller has already been notified by this point, so it is
                            // unaffected.
                            if (ContextUtil.getContext() != null) {
                                // fillPlatformConfig writes three config entries into the same
                                // params map the caller's listener just received, so the caller
                                // can see those keys added after its callback returns.
                                SocialAnalytics.authendt(ContextUtil.getContext(), platform, decodeString(AUTH_COMPLETE_DATA, 0, 7, -23905), isInstall, "", requestTime, fillPlatformConfig(platform, params));
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onError(final SHARE_MEDIA platform, final int requestCode, final Throwable error) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // Fallback text logged when the handler reports an error without a
                        // Throwable.
                        String defInfo = decodeString(AUTH_ERROR_DATA, 0, 4, -26052);
                        try {
                            UMAuthListener listener = removeAuthListener(authPlatform);
                            if (listener != null) {
                                listener.onError(platform, requestCode, error);
                            }

                            if (error != null) {
                                SLog.E(error.getMessage());
                                SLog.runtimePrint(error.getMessage());
                            } else {
                                SLog.E(defInfo);
                                SLog.runtimePrint(defInfo);
                            }
                            // Error analytics need error.getMessage(), so a null error is logged
                            // above but not reported.
                            if (ContextUtil.getContext() != null &&
                                    error != null) {
                                SocialAnalytics.authendt(ContextUtil.getContext(), platform, decodeString(AUTH_ERROR_DATA, 4, 8, -25455), isInstall, error.getMessage(), requestTime, null);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onCancel(final SHARE_MEDIA platform, final int requestCode) {

                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UMAuthListener listener = removeAuthListener(authPlatform);
                            if (listener != null) {
                                listener.onCancel(platform, requestCode);
                            }
                            if (ContextUtil.getContext() != null) {
                                SocialAnalytics.authendt(ContextUtil.getContext(), platform, decodeString(AUTH_CANCEL_DATA, 0, 6, -19047), isInstall, "", requestTime, null);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }
        };
    }

    /**
     * Maps an onActivityResult request code to the handler whose getRequestCode() matches. Several
     * codes are first folded into one canonical code: 11101 becomes 10103; 64207 and 64208 become
     * 64206; 32973 and 765 become 10001; 5650 becomes 5659. For example, 64208 is rewritten to
     * 64206 and then matched against each handler; an unmatched code returns null.
     */
    private UMSSOHandler findHandler(int requestCode) {
        if (requestCode == 11101 || requestCode == 10103) {
            requestCode = 10103;
        }
        if (requestCode == 64207 || requestCode == 64206 || requestCode == 64208) {
            requestCode = 64206;
        }
        if (requestCode == 32973 || requestCode == 765) {
            requestCode = 10001;
        }
        if (requestCode == 5650) {
            requestCode = 5659;
        }
        // Alias platforms share handler objects, so one handler may be visited several times; the
        // first match is returned and null entries from failed class loads are skipped.
        for (UMSSOHandler handler : handlers.values()) {
            if (handler == null) {
                continue;
            }
            if (requestCode == handler.getRequestCode()) {
                return handler;
            }
        }
        return null;
    }

    /**
     * Instantiates the named class through its no-argument constructor. Any exception, including a
     * missing class or an inaccessible constructor, yields null, which later shows up as an
     * unavailable platform in PermissionChecker.
     */
    private UMSSOHandler createHandler(String name) {
        UMSSOHandler result = null;
        try {
            @SuppressWarnings("unchecked") Class<? extends UMSSOHandler> clazz =
                    (Class<? extends UMSSOHandler>) Class.forName(name);
            result = clazz.newInstance();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Writes the platform's app id, app secret and click key into params under three decoded keys
     * and returns the same map. When PlatformConfig has no entry for the platform, all three
     * values are empty strings. The map must be mutable, since put is called on it directly.
     */
    private Map<String, String> fillPlatformConfig(SHARE_MEDIA platform, Map<String, String> params) {
        String key = "", secret = "", clickKey = "";
        if (PlatformConfig.getPlatform(platform) != null) {
            key = PlatformConfig.getPlatform(platform).getAppid();
            secret = PlatformConfig.getPlatform(platform).getAppSecret();
            clickKey = PlatformConfig.getPlatform(platform).getClick_key();
        }

        // Keys are decoded per call from short slices: 1272..1275 is three characters; the other
        // two keys are two characters each.
        params.put(decodeString(1272, 1275, 8999), key);
        params.put(decodeString(1275, 1277, 2811), secret);
        params.put(decodeString(1277, 1279, 469), clickKey);

        return params;
    }

    /**
     * Overwrites any listener already stored for this platform ordinal.
     */
    private void putAuthListener(int authPlatform, UMAuthListener listener) {
        synchronized (this) {
            authListeners.put(authPlatform, listener);
        }

    }

    /**
     * Same replace-on-put rule as putAuthListener, but for share listeners.
     */
    private void putShareListener(int sharePlatform, UMShareListener shareListener) {
        synchronized (this) {
            shareListeners.put(sharePlatform, shareListener);
        }
    }

    /**
     * Builds a human-readable description of a share request for debug logging: platform, share
     * type and text first, then details per media kind and the attached file name. The three
     * leading entries plus INFO mean the list is never empty, so toArray always fills a fresh
     * array sized to the list.
     */
    private void logShareAction(ShareAction shareAction) {
        ShareContent shareContent = shareAction.getShareContent();
        List<String> shareInfo = new ArrayList<String>();
        shareInfo.add(UmengText.SHARE.INFO);
        shareInfo.add(UmengText.SHARE.SHAREPLAT + shareAction.getPlatform().toString());
        shareInfo.add(UmengText.SHARE.SHARESTYLE + shareAction.getShareContent().getShareType());
        shareInfo.add(UmengText.SHARE.SHARETEXT + shareContent.mText);
        UMediaObject mediaObject = shareContent.mMedia;

        if (mediaObject != null) {
            if (mediaObject instanceof UMImage) {
                UMImage img = (UMImage) mediaObject;
                if (img.isUrlMedia()) {
                    shareInfo.add(UmengText.SHARE.URLIMAGE + img.asUrlImage());
                } else {
                    byte[] data = img.asBinImage();
                    // A local image with no bytes is logged as length 0, while a thumbnail without
                    // bytes is left out of the log entirely.
                    int len = data == null ? 0 : data.length;
                    shareInfo.add(UmengText.SHARE.LOCALIMAGE + len);
                }

                if (img.getThumbImage() != null) {
                    UMImage thumb = img.getThumbImage();
                    if (thumb.isUrlMedia()) {
                        shareInfo.add(UmengText.SHARE.URLTHUMB + thumb.asUrlImage());
                    } else {
                        byte[] thumbBytes = thumb.asBinImage();
                        if (thumbBytes != null) {
                            int len = thumbBytes.length;
                            shareInfo.add(UmengText.SHARE.LOCALTHUMB + len);

                        }
                    }
                }
            }

            // The media checks are separate ifs rather than else-ifs, so a media object matching
            // several types would be described once per matching type.
            if (shareContent.mMedia instanceof UMVideo) {
                UMVideo video = (UMVideo) shareContent.mMedia;

                shareInfo.add(UmengText.SHARE.VIDEOURL + video.toUrl());
                shareInfo.add(UmengText.SHARE.VIDEOTITLE + video.getTitle());
                shareInfo.add(UmengText.SHARE.VIDEODES + video.getDescription());
                if (video.getThumbImage() != null) {
                    if (video.getThumbImage().isUrlMedia()) {
                        if (video.getThumbImage().asUrlImage() != null) {
                            shareInfo.add(UmengText.SHARE.URLTHUMB + video.getThumbImage().asUrlImage());
                        }
                    } else {
                        byte[] thumbBytes = video.getThumbImage().asBinImage();
                        if (thumbBytes != null) {
                            int len = thumbBytes.length;
                            shareInfo.add(UmengText.SHARE.LOCALTHUMB + len);

                        }
                    }
                }
            }
            if (shareContent.mMedia instanceof UMusic) {
                UMusic music = (UMusic) shareContent.mMedia;
                // The music URL and target URL are logged on one line joined by a three-character
                // decoded separator.
                shareInfo.add(UmengText.SHARE.MUSICURL + music.toUrl() + decodeString(1279, 1282, 4918) + music.getmTargetUrl());
                shareInfo.add(UmengText.SHARE.MUSICTITLE + music.getTitle());
                shareInfo.add(UmengText.SHARE.MUSICDES + music.getDescription());


                if (music.getThumbImage() != null) {
                    if (music.getThumbImage().isUrlMedia()) {
                        shareInfo.add(UmengText.SHARE.URLTHUMB + music.getThumbImage().asUrlImage());
                    } else {
                        byte[] thumbBytes = music.getThumbImage().asBinImage();
                        if (thumbBytes != null) {
                            int len = thumbBytes.length;
                            shareInfo.add(UmengText.SHARE.LOCALTHUMB + len);
                        }
                    }
                }
            }
            if (shareContent.mMedia instanceof UMWeb) {
                UMWeb urlMediaObject = (UMWeb) shareContent.mMedia;
                shareInfo.add(UmengText.SHARE.URLURL + urlMediaObject.toUrl());
                shareInfo.add(UmengText.SHARE.URLTITLE + urlMediaObject.getTitle());
                shareInfo.add(UmengText.SHARE.URLDES + urlMediaObject.getDescription());
                if (urlMediaObject.getThumbImage() != null) {
                    if (urlMediaObject.getThumbImage().isUrlMedia()) {
                        shareInfo.add(UmengText.SHARE.URLTHUMB + urlMediaObject.getThumbImage().asUrlImage());
                    } else {
                        byte[] thumbBytes = urlMediaObject.getThumbImage().asBinImage();
                        if (thumbBytes != null) {
                            int len = thumbBytes.length;
                            shareInfo.add(UmengText.SHARE.LOCALTHUMB + len);
                        }
                    }
                }
            }

        }

        if (shareContent.file != null) {
            shareInfo.add(UmengText.SHARE.FILENAME + shareContent.file.getName());

        }

        // Emitted as one multi-line log entry through SLog.mutlI.
        SLog.mutlI(shareInfo.toArray(new String[1]));

    }

    /**
     * Attaches a caller listener to a handler that is already mid-authorization, as after an
     * activity restart. If the handler already holds an auth listener, nothing is stored, so the
     * passed listener is silently not registered.
     */
    private void bindAuthListener(final SHARE_MEDIA platform, UMAuthListener listener, UMSSOHandler handler, final String requestTime) {
        if (handler.isHasAuthListener()) {
            return;
        }
        // Platform ordinal is the key shared with createAuthListener, which later removes the
        // listener under the same value.
        final int platformValue = platform.ordinal();
        putAuthListener(platformValue, listener);
        handler.setAuthListener(createAuthListener(platformValue, requestTime, handler.isInstall()));
    }

    /**
     * Picks which platform's config to pass to onCreate for a request code. 11101 and 10103 give
     * QQ, 32973 and 765 give SINA, and every other code also falls back to QQ.
     */
    private SHARE_MEDIA getMediaForRequestCode(int requestCode) {
        if (requestCode == 11101 || requestCode == 10103) {
            return SHARE_MEDIA.QQ;
        } else if (requestCode == 32973 || requestCode == 765) {
            return SHARE_MEDIA.SINA;
        } else {
            return SHARE_MEDIA.QQ;
        }
    }

    /**
     * Walks platformClasses in order and fills handlers. Alias entries read their base platform's
     * handler from the map, so the base must have been processed earlier, or the alias would get
     * null. MORE always gets a fresh UMMoreHandler; every other entry is loaded by class name.
     */
    private void initHandlers() {
        for (Pair<SHARE_MEDIA, String> ele : platformClasses) {
            UMSSOHandler handler;
            if (ele.first == SHARE_MEDIA.WEIXIN_CIRCLE) {
                handler = handlers.get(SHARE_MEDIA.WEIXIN);
            } else if (ele.first == SHARE_MEDIA.WEIXIN_FAVORITE) {
                handler = handlers.get(SHARE_MEDIA.WEIXIN);
            } else if (ele.first == SHARE_MEDIA.FACEBOOK_MESSAGER) {
                handler = handlers.get(SHARE_MEDIA.FACEBOOK);
            } else if (ele.first == SHARE_MEDIA.BYTEDANCE_PUBLISH) {
                handler = handlers.get(SHARE_MEDIA.BYTEDANCE);
            } else if (ele.first == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                handler = handlers.get(SHARE_MEDIA.BYTEDANCE);
            } else if (ele.first == SHARE_MEDIA.YIXIN_CIRCLE) {
                handler = handlers.get(SHARE_MEDIA.YIXIN);
            } else if (ele.first == SHARE_MEDIA.MORE){
                handler = new UMMoreHandler();
            }else {
                // A null result from a failed load is still put into the map, so the platform key
                // exists but PermissionChecker treats it as missing.
                handler = createHandler(ele.second);
            }
            handlers.put(ele.first, handler);
        }
    }

    /**
     * Stores getPlatformInfo's listener, replacing any earlier one for the same platform.
     */
    private void putDeleteAuthListener(int authPlatform, UMAuthListener listener) {
        synchronized (this) {
            deleteAuthListeners.put(authPlatform, listener);
        }
    }

    /**
     * Rejects the app key from SocializeUtils.getAppkey by throwing SocializeException in three
     * cases: it is empty, it contains special characters, or isSelfAppkey reports it. All three
     * errors carry the same APPKEY_NOT_FOUND text; only the attached URL constant differs. share
     * calls this first, so an invalid key aborts before any permission check or handler work.
     */
    private void checkAppkey(Context context) {
        String appkey = SocializeUtils.getAppkey(context);
        if (TextUtils.isEmpty(appkey)) {
            throw new SocializeException(UmengText.errorWithUrl(UmengText.CHECK.APPKEY_NOT_FOUND, UrlUtil.ALL_NO_APPKEY));
        }
        if (SocializeNetUtils.isConSpeCharacters(appkey)) {
            throw new SocializeException(UmengText.errorWithUrl(UmengText.CHECK.APPKEY_NOT_FOUND, UrlUtil.ALL_ERROR_APPKEY));
        }
        if (SocializeNetUtils.isSelfAppkey(appkey)) {
            throw new SocializeException(UmengText.errorWithUrl(UmengText.CHECK.APPKEY_NOT_FOUND, UrlUtil.ALL_ERROR_APPKEY));
        }
    }

    /**
     * Returns and removes the pending auth listener for a platform ordinal, or null if none is
     * stored or it was already taken. It always clears lastAuthMedia, even when nothing is found.
     */
    private UMAuthListener removeAuthListener(int authPlatform) {
        UMAuthListener listener;
        synchronized (this) {
            // Clearing here means any auth callback for any platform ends the "pending
            // authorization" state used by saveInstanceState.
            lastAuthMedia = null;
            listener = authListeners.get(authPlatform, null);
            if (listener != null) {
                authListeners.remove(authPlatform);
            }

        }
        return listener;
    }

    /**
     * Drops every pending listener. Wrappers already handed to handlers will then find nothing to
     * remove and forward no callback to the caller.
     */
    private void clearListeners() {
        synchronized (this) {
            authListeners.clear();
            shareListeners.clear();
            deleteAuthListeners.clear();
        }

    }

    /**
     * Remove-and-return for getPlatformInfo listeners; a second callback for the same platform
     * finds null and forwards nothing.
     */
    private UMAuthListener removeDeleteAuthListener(int authPlatform) {
        UMAuthListener listener;
        synchronized (this) {
            listener = deleteAuthListeners.get(authPlatform, null);
            if (listener != null) {
                deleteAuthListeners.remove(authPlatform);
            }
        }
        return listener;
    }

    /**
     * Remove-and-return for share listeners, giving each stored share listener at most one
     * terminal callback.
     */
    private UMShareListener removeShareListener(int sharePlatform) {
        UMShareListener listener;
        synchronized (this) {
            listener = shareListeners.get(sharePlatform, null);
            if (listener != null) {
                shareListeners.remove(sharePlatform);
            }
        }
        return listener;
    }

    /**
     * Returns the handler for a platform after calling onCreate with this manager's stored context
     * and the platform's PlatformConfig entry. It returns null without any call when the handler
     * could not be created.
     */
    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        UMSSOHandler handler = handlers.get(platform);
        // skip platforms whose handler could not be created
        if (handler != null) {
            PlatformConfig.Platform configInfo = PlatformConfig.getPlatform(platform);
            handler.onCreate(context, configInfo);
        }

        return handler;
    }

    /**
     * Tears down the session: clears all listener tables and the Dplus cache, releases the SINA,
     * MORE, DINGTALK, WEIXIN and QQ handlers when present, and clears lastAuthMedia. The database
     * connection is closed last, after the cache is cleaned, because cleanCache runs against that
     * same cache.
     */
    public void release() {
        clearListeners();

        // Uses the global ContextUtil context, not the one stored in this manager.
        DplusCacheApi.getInstance().cleanCache(ContextUtil.getContext());
        UMSSOHandler sinaSsoHandler = handlers.get(SHARE_MEDIA.SINA);
        if (sinaSsoHandler != null) {
            sinaSsoHandler.release();
        }
        UMSSOHandler moreHandler = handlers.get(SHARE_MEDIA.MORE);
        if (moreHandler != null) {
            moreHandler.release();
        }
        UMSSOHandler dingHandler = handlers.get(SHARE_MEDIA.DINGTALK);
        if (dingHandler != null) {
            dingHandler.release();
        }
        UMSSOHandler weixinHandler = handlers.get(SHARE_MEDIA.WEIXIN);
        if (weixinHandler != null) {
            weixinHandler.release();
        }

        UMSSOHandler qqHandler = handlers.get(SHARE_MEDIA.QQ);
        if (qqHandler != null) {
            qqHandler.release();
        }

        lastAuthMedia = null;


        // Any cache access after this point needs a new connection from DplusCacheApi.
        DplusCacheApi.getInstance().closeDBConnection(ContextUtil.getContext());
    }

    /**
     * Forwards the activity result with the original, unfolded request code; only the handler
     * lookup uses the folded value from findHandler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMSSOHandler handler = findHandler(requestCode);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only request codes 11101 and 10103 do anything. Other codes are ignored even when
     * findHandler finds a handler, and the listener is always bound under SHARE_MEDIA.QQ.
     */
    @Deprecated
    public void authorizeByRequestCode(Activity activity, int requestCode, UMAuthListener listener) {
        UMSSOHandler handler = findHandler(requestCode);
        if (handler != null && (requestCode == 11101 || requestCode == 10103)) {
            handler.onCreate(activity, PlatformConfig.getPlatform(getMediaForRequestCode(requestCode)));
            String requestTime = String.valueOf(System.currentTimeMillis());
            bindAuthListener(SHARE_MEDIA.QQ, listener, handler, requestTime);
        }
    }

    /**
     * Rebinds a caller listener after activity recreation using the name and state int read from
     * the bundle. The state must be exactly 0 (the default when absent is -1), and the name must
     * convert to a SHARE_MEDIA value. The requestTime for analytics is reset to now.
     */
    public void restoreAuth(Activity activity, Bundle savedInstanceState, UMAuthListener authListener) {
        if (savedInstanceState == null || authListener == null) {
            return;
        }

        String platformName = savedInstanceState.getString(decodeString(1282, 1302, 1690), null);
        int ret = savedInstanceState.getInt(decodeString(1302, 1314, 6611), -1);
        // saveInstanceState produces state 0 only for WEIXIN, QQ or SINA, so other platforms
        // normally stop here.
        if (ret == 0 && !TextUtils.isEmpty(platformName)) {
            SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(platformName);
            if (platform != null) {
                UMSSOHandler handler;
                // QQ is prepared with the recreated activity, unlike other platforms, which go
                // through getHandler and receive the manager's stored context.
                if (platform == SHARE_MEDIA.QQ) {
                    handler = handlers.get(platform);
                    handler.onCreate(activity, PlatformConfig.getPlatform(platform));
                } else {
                    handler = getHandler(platform);
                }
                if (handler != null) {
                    bindAuthListener(platform, authListener, handler, String.valueOf(System.currentTimeMillis()));
                }
            }
        }
    }

    /**
     * 客户调用分享接口，内部分发到指定的第三方中
     */
    public void share(final Activity activity, final ShareAction shareAction, final UMShareListener listener) {
        // Throws SocializeException for a bad app key before any listener is stored, so the
        // caller's listener gets no callback in that case.
        checkAppkey(activity);
        // The activity is read back through this reference immediately for onCreate below.
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        // On refusal the method returns without notifying the listener; canShare only logs the
        // reason.
        if (!permissionChecker.canShare(shareAction, activity)) {
            return;
        }

        if (SLog.isDebug()) {
            SLog.E(UmengText.SHARE.VERSION + decodeString(1314, 1319, 8934));
            logShareAction(shareAction);
        }

        SHARE_MEDIA platform = shareAction.getPlatform();
        // canShare has already confirmed this handler is non-null.
        final UMSSOHandler mHandler = handlers.get(platform);
        mHandler.onCreate(activityRef.get(), PlatformConfig.getPlatform(platform));
        final String requestTime = String.valueOf(System.currentTimeMillis());
        //dplus上报分享数据
        if (ContextUtil.getContext() != null) {
            // Only UMImage media can carry a watermark flag; all other media report false to the
            // upload.
            boolean hasWaterMark = false;
            if (shareAction.getShareContent().mMedia instanceof UMImage){
                hasWaterMark = ((UMImage) shareAction.getShareContent().mMedia).isHasWaterMark();
            }
            DplusApi.uploadShare(ContextUtil.getContext(), shareAction.getShareContent(), mHandler.isInstall(), platform, requestTime,hasWaterMark);
        }

        // The ordinal ties the stored caller listener to the wrapper below, which removes it by
        // the same value.
        final int platformValue = platform.ordinal();
        putShareListener(platformValue, listener);
        // Wrapper passed to the handler. Each terminal callback reports analytics first, then
        // removes and forwards to the caller's listener on QueuedWork.runInMain. The order is the
        // reverse of the auth wrapper.
        final UMShareListener shareListener = new UMShareListener() {

            @Override
            public void onStart(final SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(final SHARE_MEDIA platform) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ContextUtil.getContext() != null) {
                                SocialAnalytics.shareend(ContextUtil.getContext(), platform, decodeString(SHARE_RESULT_DATA, 0, 7, -18588), "", requestTime);
                            }
                            // Removing before forwarding means a duplicate onResult from a handler
                            // reaches the caller only once.
                            UMShareListener listener = removeShareListener(platformValue);
                            if (listener != null) {
                                listener.onResult(platform);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onError(final SHARE_MEDIA platform, final Throwable error) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        String defInfo = decodeString(SHARE_ERROR_DATA, 0, 4, -20793);
                        try {
                            if (ContextUtil.getContext() != null && error != null) {
                                SocialAnalytics.shareend(ContextUtil.getContext(), platform, decodeString(SHARE_ERROR_DATA, 4, 8, -19157), error.getMessage(), requestTime);
                            }
                            UMShareListener listener = removeShareListener(platformValue);
                            if (listener != null) {
                                listener.onError(platform, error);
                            }

                            if (error != null) {
                                SLog.E(error.getMessage());
                                SLog.E(UmengText.SOLVE + UrlUtil.ALL_SHAREFAIL);
                                SLog.runtimePrint(error.getMessage());
                            } else {
                                SLog.E(defInfo);
                                SLog.E(UmengText.SOLVE + UrlUtil.ALL_SHAREFAIL);
                                SLog.runtimePrint(defInfo);
                            }

                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ContextUtil.getContext() != null) {
                                SocialAnalytics.shareend(ContextUtil.getContext(), platform, decodeString(SHARE_CANCEL_DATA, 0, 6, -24917), "", requestTime);
                            }
                            UMShareListener listener = removeShareListener(platformValue);
                            if (listener != null) {
                                listener.onCancel(platform);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }
        };

        // An invalid URL is reported through the wrapper, so the caller gets onError, the stored
        // listener is removed and analytics records the failure. The handler's share is never
        // called and onStart is never sent.
        if (!shareAction.getUrlValid()) {
            QueuedWork.runInMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        shareListener.onError(shareAction.getPlatform(), new Throwable(UmengErrorCode.ShareFailed.getMessage() + UmengText.SHARE.WEB_HTTP));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
            return;
        }

        // onStart is posted to the main queue before handler.share runs, and it is skipped when
        // the caller passed a null listener.
        QueuedWork.runInMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onStart(shareAction.getPlatform());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

        // A Throwable thrown by the handler is only logged; no onError reaches the caller unless
        // the handler reports one itself through the wrapper.
        try {
            mHandler.share(shareAction.getShareContent(), shareListener);
        } catch (Throwable t) {
            SLog.error(t);
        }
    }

    /**
     * Revokes authorization for a platform after canAuthorize passes. A null listener is replaced
     * by a no-op one, so the handler always receives a non-null listener. No listener table or
     * analytics is involved.
     */
    public void deleteAuth2(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return;
        }

        UMAuthListener tempListener = listener;
        if (tempListener == null) {
            tempListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            };
        }
        // canAuthorize has verified the handler exists, so both lookups return the same non-null
        // object.
        handlers.get(platform).onCreate(activity, PlatformConfig.getPlatform(platform));
        handlers.get(platform).deleteAuth(tempListener);
    }

    /**
     * A null argument keeps the previous context; otherwise only the application context is kept.
     */
    public void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Records whether an authorization is pending so restoreAuth can rebind after recreation. The
     * state int is 0 only when lastAuthMedia is WEIXIN, QQ or SINA; otherwise it is -1 with an
     * empty name. lastAuthMedia is cleared afterwards in every case.
     */
    public void saveInstanceState(Bundle outState) {
        int ret = -1;
        String platformName = "";
        SHARE_MEDIA platform = lastAuthMedia;
        // For example, a pending SINA authorization writes SINA's toString() with state 0, while a
        // pending EMAIL authorization writes an empty name with -1.
        if (platform != null && (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.SINA)) {
            ret  = 0;
            platformName = platform.toString();
        }
        outState.putString(decodeString(1319, 1339, 380), platformName);
        outState.putInt(decodeString(1339, 1351, 5331), ret);
        lastAuthMedia = null;
    }

    /**
     * Pushes the config to every non-null handler. Alias entries share handler objects, so such a
     * handler receives the same config once per platform key that maps to it.
     */
    public void setShareConfig(UMShareConfig config) {
        if (handlers.isEmpty()) {
            return;
        }
        for (Map.Entry<SHARE_MEDIA, UMSSOHandler> entry : handlers.entrySet()) {
            UMSSOHandler hander = entry.getValue();
            if (hander != null) {
                hander.setShareConfig(config);
            }
        }
    }

    /**
     * Unlike the other *2 methods there is no permission check: a missing handler simply yields
     * false, and otherwise the handler is prepared with the activity before being asked.
     */
    public boolean isInstall2(Activity activity, SHARE_MEDIA platform) {
        UMSSOHandler handler = handlers.get(platform);
        if (handler == null) {
            return false;
        }
        handler.onCreate(activity, PlatformConfig.getPlatform(platform));
        return handler.isInstall();
    }

    /**
     * Fetches user info for a platform. The caller's listener is stored in deleteAuthListeners
     * under the platform ordinal, and a proxy forwards the handler's result through
     * removeDeleteAuthListener on QueuedWork.runInMain. getInfostart and getInfoendt analytics are
     * reported with the same requestTime.
     */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return;
        }

        final UMSSOHandler handler = handlers.get(platform);
        handler.onCreate(activity, PlatformConfig.getPlatform(platform));
        final String requestTime = String.valueOf(System.currentTimeMillis());
        if (ContextUtil.getContext() != null) {
            SocialAnalytics.getInfostart(ContextUtil.getContext(), platform, requestTime);
        }

        final int platformValue = platform.ordinal();
        // Shares the table with nothing else that puts entries, so a second getPlatformInfo for
        // the same platform replaces the first caller's listener.
        putDeleteAuthListener(platformValue, listener);
        // Forwards to the caller first and reports analytics second; errors with a null Throwable
        // are logged but not reported.
        UMAuthListener authListenerProxy = new UMAuthListener() {
            @Override
            public void onComplete(final SHARE_MEDIA platform, final int requestCode, final Map<String, String> params) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UMAuthListener listener = removeDeleteAuthListener(platformValue);
                            if (listener != null) {
                                listener.onComplete(platform, requestCode, params);
                            }
                            if (ContextUtil.getContext() != null) {
                                SocialAnalytics.getInfoendt(ContextUtil.getContext(), platform, decodeString(INFO_COMPLETE_DATA, 0, 7, -17899), "", requestTime, params);

                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onError(final SHARE_MEDIA platform, final int requestCode, final Throwable error) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UMAuthListener listener = removeDeleteAuthListener(platformValue);
                            if (listener != null) {
                                listener.onError(platform, requestCode, error);
                            }
                            if (error != null) {
                                SLog.E(error.getMessage());
                                SLog.E(UmengText.SOLVE + UrlUtil.ALL_AUTHFAIL);
                                SLog.runtimePrint(error.getMessage());
                            } else {
                                SLog.E(UmengText.SOLVE + UrlUtil.ALL_AUTHFAIL);
                            }

                            if (ContextUtil.getContext() != null && error != null) {
                                SocialAnalytics.getInfoendt(ContextUtil.getContext(), platform, decodeString(INFO_ERROR_DATA, 0, 4, -18504), error.getMessage(), requestTime, null);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA platform, final int requestCode) {
                QueuedWork.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UMAuthListener listener = removeDeleteAuthListener(platformValue);
                            if (listener != null) {
                                listener.onCancel(platform, requestCode);
                            }
                            if (ContextUtil.getContext() != null) {
                                SocialAnalytics.getInfoendt(ContextUtil.getContext(), platform, decodeString(INFO_CANCEL_DATA, 0, 6, -19145), "", requestTime, null);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onStart(final SHARE_MEDIA platform) {

            }
        };
        // onStart is called on the caller's listener directly rather than from the table; a null
        // listener throws inside the runnable, which is caught and printed.
        QueuedWork.runInMain(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onStart(platform);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // Called after onStart is queued, so onStart is already pending when any result the
        // handler posts is queued.
        handler.getPlatformInfo(authListenerProxy);
    }

    /**
     * Returns false without touching the handler when canAuthorize refuses; otherwise the handler
     * is prepared with the activity and asked.
     */
    public boolean isSupport2(Activity activity, SHARE_MEDIA platform) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return false;
        }
        handlers.get(platform).onCreate(activity, PlatformConfig.getPlatform(platform));
        return handlers.get(platform).isSupport();
    }

    /**
     * Returns an empty string when canAuthorize refuses, otherwise the handler's own version text
     * after onCreate.
     */
    public String getSDKVersion2(Activity activity, SHARE_MEDIA platform) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return "";
        }
        handlers.get(platform).onCreate(activity, PlatformConfig.getPlatform(platform));
        return handlers.get(platform).getSDKVersion();
    }

    /**
     * Starts authorization: checks permission, prepares the handler, reports authstart with the
     * handler's SDK version and install state, and stores the caller listener under the platform
     * ordinal. It then queues onStart and calls handler.authorize with the wrapper from
     * createAuthListener.
     */
    public void authorize(final Activity activity, final SHARE_MEDIA platform, UMAuthListener listener) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return;
        }
        final UMSSOHandler handler = handlers.get(platform);
        handler.onCreate(activity, PlatformConfig.getPlatform(platform));
        final String requestTime = String.valueOf(System.currentTimeMillis());

        if (ContextUtil.getContext() != null) {
            SocialAnalytics.authstart(ContextUtil.getContext(), platform, handler.getSDKVersion(), handler.isInstall(), requestTime);
        }

        final int platformValue = platform.ordinal();
        // Stored before handler.authorize is called, so a callback the handler posts during that
        // call can find the listener.
        putAuthListener(platformValue, listener);
        UMAuthListener authListener = createAuthListener(platformValue, requestTime, handler.isInstall());
        // Kept for the onStart runnable only; the table entry is what terminal callbacks use.
        final UMAuthListener finalAuthListener = listener;
        QueuedWork.runInMain(new Runnable() {
            @Override
            public void run() {
                try {
                    finalAuthListener.onStart(platform);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // The wrapper, not the caller's listener, goes to the handler; the caller is reached
        // through authListeners.
        handler.authorize(authListener);
        // Set after authorize returns. A callback processed before this line would clear
        // lastAuthMedia, and this assignment would then set it again.
        lastAuthMedia = platform;
    }

    /**
     * Reports whether the handler considers the platform authorized; false when canAuthorize
     * refuses.
     */
    public boolean isAuthorize2(Activity activity, SHARE_MEDIA platform) {
        if (!permissionChecker.canAuthorize(activity, platform)) {
            return false;
        }

        UMSSOHandler handler = handlers.get(platform);
        handler.onCreate(activity, PlatformConfig.getPlatform(platform));

        return handler.isAuthorize();
    }

    /**
     * Gatekeeper for the entry points: rejects silent mode, a null context, platforms without a
     * handler, and, for authorization, handlers that do not support it. Refusals are logged, never
     * thrown.
     */
    public static class PermissionChecker {

        /**
         * The live handler map of the owning manager; entries added or replaced there are visible
         * here.
         */
        private final Map<SHARE_MEDIA, UMSSOHandler> handlers;

        public PermissionChecker(Map<SHARE_MEDIA, UMSSOHandler> handlers) {
            this.handlers = handlers;
        }

        private boolean isContextValid(Context mContext) {
            return mContext != null;
        }

        /**
         * A null entry, from a failed class load or a platform never listed, is logged with the
         * missing-library message and treated as unavailable.
         */
        private boolean isHandlerAvailable(SHARE_MEDIA platform) {
            if (handlers.get(platform) == null) {
                SLog.mutlE(UmengText.CHECK.noJar(platform), UrlUtil.ALL_NO_JAR);
                return false;
            }
            return true;
        }

        /**
         * Checks run in order: silent mode, then context, then handler existence, then
         * isSupportAuth. The handler is only dereferenced after isHandlerAvailable has confirmed
         * it is non-null.
         */
        public boolean canAuthorize(Context context, SHARE_MEDIA platform) {

            // Runs before the null-context check, so CommonUtil.isSilentMode receives the context
            // as passed, possibly null.
            if (CommonUtil.isSilentMode(context)) {
                return false;
            }

            if (!isContextValid(context)) {
                return false;
            }

            if (!isHandlerAvailable(platform)) {
                return false;
            }
            // An existing handler that cannot authorize is logged with the platform name and
            // refused.
            if (!handlers.get(platform).isSupportAuth()) {
                SLog.E(platform.toString() + UmengText.AUTH.NOT_SUPPORT_PLATFROM);
                return false;
            }
            // all the check are ok
            return true;
        }

        /**
         * Refuses silent mode and a null platform. SINA and QQ additionally need a configured
         * PlatformConfig entry. Finally it requires a non-null handler; auth support is not
         * checked for sharing.
         */
        public boolean canShare(ShareAction action, Activity context) {
            // 当前为静默状态
            if (CommonUtil.isSilentMode(context)) {
                return false;
            }

            SHARE_MEDIA platform = action.getPlatform();
            if (null == platform) {
                return false;
            }
            // Only SINA and QQ are checked for configuration here; for other platforms a missing
            // key is left to the handler.
            if ((platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.QQ)
                    && !PlatformConfig.configs.get(platform).isConfigured()) {
                SLog.E(UmengText.CHECK.noKey(platform));
                return false;
            }
            // The last check, so the caller can rely on handlers.get(platform) being non-null when
            // this returns true.
            return isHandlerAvailable(platform);
        }

    }

    static {
        // Static initializers run in textual order, and STRING_DATA is declared above this block,
        // so the table is already filled when these ranges are decoded.
        stateKeyBase = decodeString(1351, 1371, 7261);
        stateKeyAlt = decodeString(1371, 1383, 7821);
    }
}
