/*
 * Builds and registers Android notification channels from a requested importance, three feature
 * bits and an optional sound, and writes the chosen settings back into a mutable ChannelConfig.
 * The public entry points wrap their arguments in a ChannelConfig, run resolveChannel, then pass
 * the config to NotificationHelper to apply to a Notification.Builder or a built Notification.
 * resolveChannel first honours quiet hours, then reuses an existing channel found by id, otherwise
 * normalizes importance, flags and sound, derives an id and calls createOrUpdateChannel.
 * Importance moves between a legacy scale (-2..2) and the platform channel scale through
 * toPriorityLevel and toLegacyImportance. Log text, id prefixes and fallback names are produced at
 * run time by decode from one shared static array.
 */
package cn.jpush.android.cache6;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.helper.Logger;

import java.util.Locale;

public class ChannelHelper {
    /**
     * One table holds every string the class uses, each a contiguous slice with its own key; every
     * decode call hard-codes slice bounds, so inserting or removing entries shifts all later
     * slices and breaks them.
     */
    private static short[] encodedStrings = {9516, 9479, 9486, 9473, 9473, 9482, 9475, 9511, 9482, 9475, 9503, 9482, 9501, 3749, 3748, 3754, 3749, 8437, 8438, 8430, 9140, 9141, 9142, 9137, 9125, 9148, 9124, 3488, 3492, 3491, 2186, 2183, 2239, 2179, 2184, 2177, 2190, 2190, 2181, 2188, 2239, 2190, 2177, 2189, 2181, 2239, 2192, 2239, 4072, 4079, 4073, 4082, 4085, 4092, 8416, 8425, 8435, 8424, 8418, 8358, 494, 424, 444, 417, 419, 494, 444, 427, 445, 417, 443, 444, 429, 427, 494, 428, 439, 494, 416, 431, 419, 427, 500, 1670, 1671, 1692, 1736, 1678, 1671, 1693, 1670, 1676, 1736, 1691, 1692, 1690, 1665, 1670, 1679, 1736, 1694, 1673, 1668, 1693, 1677, 1736, 1678, 1690, 1671, 1669, 1736, 1690, 1677, 1691, 1671, 1693, 1690, 1675, 1677, 1736, 1674, 1681, 1736, 1670, 1673, 1669, 1677, 1746, 5511, 5509, 5524, 5568, 5522, 5509, 5523, 5519, 5525, 5522, 5507, 5509, 5568, 5507, 5512, 5505, 5518, 5518, 5509, 5516, 5568, 5545, 5540, 5568, 5510, 5505, 5513, 5516, 5509, 5508, 5594, 9639, 9653, 4793, 4795, 4778, 4862, 4786, 4799, 4784, 4793, 4779, 4799, 4793, 4795, 4862, 4792, 4799, 4791, 4786, 4795, 4794, 4836, 26859, -24929, 9571, 9570, 9599, 9568, 9580, 9569, -25204, -31296, 22674, -30894, -24802, 5418, 5424, 5397, 5395, 5384, 5439, 5641, 271, 260, 269, 258, 258, 265, 256, 293, 264, 342, 4736, 4815, 4804, 4813, 4802, 4802, 4809, 4800, 4834, 4813, 4801, 4809, 4758, 8401, 8340, 8336, 8333, 8338, 8335, 8329, 8348, 8339, 8350, 8344, 8391, 2934, 2909, 2900, 2907, 2907, 2896, 2905, 2941, 2896, 2905, 2885, 2896, 2887, 9208, 9186, 9159, 9153, 9178, 9197, 5714, 2307, 2344, 2337, 2350, 2350, 2341, 2348, 2312, 2341, 2348, 2352, 2341, 2354, 8787, 8788, 8730, 8777, 8787, 8790, 8799, 8788, 8793, 8799, 8730, 8778, 8783, 8777, 8786, 8730, 8782, 8787, 8791, 8799, 8726, 8793, 8786, 8795, 8788, 8797, 8799, 8730, 8798, 8799, 8796, 8795, 8783, 8790, 8782, 8777, 8730, 8782, 8789, 8730, 8714, 9320, 9316, 9340, 9280, 9291, 9282, 9293, 9293, 9286, 9295, 9340, 9293, 9292, 9297, 9294, 9282, 9295, 2258, 2270, 2268, 2207, 2245, 2260, 2271, 2258, 2260, 2271, 2245, 2207, 2266, 2256, 2243, 2256, 2270, 2266, 2260, 18347, -20001, 8602, 8590, 19081, 751, 766, 745, 749, 760, 745, 684, 751, 740, 749, 738, 738, 745, 736, 709, 744, 694, 5858, 5805, 5798, 5807, 5792, 5792, 5803, 5794, 5760, 5807, 5795, 5803, 5876, 7454, 7489, 7517, 7495, 7516, 7510, 7527, 7488, 7515, 7432, 1913, 1852, 1848, 1829, 1850, 1831, 1825, 1844, 1851, 1846, 1840, 1903, 5875, 5887, 5815, 5822, 5804, 5782, 5810, 5807, 5808, 5805, 5803, 5822, 5809, 5820, 5818, 5861, 6980, 7023, 7014, 7017, 7017, 7010, 7019, 6991, 7010, 7019, 7031, 7010, 7029, 8481, 8480, 8507, 8486, 8489, 8486, 8492, 8494, 8507, 8486, 8480, 8481, 23, 54, 45, 48, 63, 48, 58, 56, 45, 48, 54, 55, 20, 56, 55, 56, 62, 60, 43, 121, 48, 42, 121, 55, 44, 53, 53, 120, 8581, 8583, 8592, 8581, 8596, 8583, 8592, 8661, 8635, 8602, 8577, 8604, 8595, 8604, 8598, 8596, 8577, 8604, 8602, 8603, 8630, 8605, 8596, 8603, 8603, 8592, 8601, 8665, 8661, 8598, 8605, 8596, 8603, 8603, 8592, 8601, 8636, 8593, 8648, 1791, 1789, 1770, 1791, 1774, 1789, 1770, 1711, 1729, 1760, 1787, 1766, 1769, 1766, 1772, 1774, 1787, 1766, 1760, 1761, 1740, 1767, 1774, 1761, 1761, 1770, 1763, 1699, 1711, 1772, 1767, 1774, 1761, 1761, 1770, 1763, 1734, 1771, 1717, 1711, 9862, 9872, 9857, 9941, 9884, 9880, 9861, 9882, 9863, 9857, 9876, 9883, 9878, 9872, 9935, 9083, 9072, 9085, 9083, 9075, 9016, 9083, 9072, 9081, 9078, 9078, 9085, 9076, 9041, 9052, 9016, 9086, 9081, 9073, 9076, 9085, 9084, 8994, 5417, 5418, 5412, 5430, 5410, 5421, 5412, 5436, 5408, 5419, 5410, 5421, 5421, 5414, 5423, 5436, 5412, 5425, 5420, 5430, 5427, 1528, 1524, 1525, 1533, 1522, 1532, 1467, 1528, 1523, 1530, 1525, 1525, 1534, 1527, 1467, 1532, 1513, 1524, 1518, 1515, 1467, 1533, 1530, 1522, 1527, 1534, 1535, 1441, 2053, 2062, 2049, 2050, 2060, 2053, 2092, 2057, 2055, 2056, 2068, 2067, 2112, 2054, 2049, 2057, 2060, 2138, 9766, 9773, 9762, 9761, 9775, 9766, 9749, 9770, 9761, 9777, 9762, 9783, 9770, 9772, 9773, 9827, 9765, 9762, 9770, 9775, 9849, 5052, 5034, 5051, 5020, 5024, 5050, 5025, 5035, 5103, 5033, 5038, 5030, 5027, 5109, 5022, 5013, 4999, 5072, 5054, 5023, 4996, 5017, 5014, 5017, 5011, 5009, 4996, 5017, 5023, 5022, 5043, 5016, 5009, 5022, 5022, 5013, 5020, 5072, 5014, 5009, 5017, 5020, 5066, 6388, 6371, 6380, 6385, 6370, 6389, 6388, 6382, 6376, 6377, 6311, 6331, 6311, 6325, 6321, 6315, 6311, 6377, 6376, 6311, 6377, 6370, 6370, 6371, 6311, 6386, 6388, 6370, 6311, 6377, 6376, 6387, 6382, 6369, 6382, 6372, 6374, 6387, 6382, 6376, 6377, 6340, 6383, 6374, 6377, 6377, 6370, 6379, 6310, 7659, 7616, 7625, 7622, 7622, 7629, 7620, 7648, 7629, 7620, 7640, 7629, 7642, 7014, 7015, 7036, 7009, 7022, 7009, 7019, 7017, 7036, 7009, 7015, 7014, 1988, 1999, 1990, 1993, 1993, 1986, 1995, 1927, 1999, 1990, 2004, 1927, 1988, 2005, 1986, 1990, 2003, 1986, 1987, 1949, 1927, 3433, 3382, 3360, 3377, 3429, 3372, 3368, 3381, 3370, 3383, 3377, 3364, 3371, 3366, 3360, 3455, 8104, 8105, 8114, 8166, 8096, 8105, 8115, 8104, 8098, 8166, 8101, 8110, 8103, 8104, 8104, 8099, 8098, 8166, 8111, 8098, 8166, 8096, 8116, 8105, 8107, 8166, 8115, 8117, 8099, 8116, 8166, 8117, 8099, 8114, 8170, 8113, 8111, 8106, 8106, 8166, 8115, 8117, 8099, 8166, 8117, 8098, 8109, 8166, 8098, 8099, 8096, 8103, 8115, 8106, 8114, 8166, 8101, 8110, 8103, 8104, 8104, 8099, 8106, 8166, 8079, 8066, 4537, 4533, 4532, 4540, 4531, 4541, 4602, 4537, 4530, 4539, 4532, 4532, 4543, 4534, 4499, 4510, 4602, 4543, 4520, 4520, 4533, 4520, 4598, 4525, 4531, 4534, 4534, 4602, 4527, 4521, 4543, 4602, 4521, 4542, 4529, 4602, 4542, 4543, 4540, 4539, 4527, 4534, 4526, 4602, 4537, 4530, 4539, 4532, 4532, 4543, 4534, 4602, 4499, 4510, 4576};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        // The result length is end - start, so end must not be below start and must stay within
        // the array, or construction or indexing throws.
        char[] cs = new char[end - start];
          for (int i = 0; i < end - start; i++) {
            // The short is sign-extended to int before the XOR and the char cast keeps only the
            // low 16 bits, so negative entries decode correctly.
            cs[i] = (char)(encodedStrings[start + i] ^ key);
          }
        return new String(cs);
    }

    /**
     * Mutable holder that resolveChannel overwrites in place; afterwards id names the channel to
     * post on and created reports whether a channel was found or registered.
     */
    public static class ChannelConfig {
        public String id;
        public CharSequence name;
        /**
         * Legacy scale: -2 and -1 are the quiet levels, 1 and 2 the high level, and other values
         * act as default.
         */
        public int importance;
        // bit 0: default sound, bit 1: vibration, bit 2: lights
        public int flags;
        /**
         * Derived in the constructor; when true, findChannel and createOrUpdateChannel push the
         * requested importance onto an already registered channel.
         */
        public boolean importanceSet;
        /**
         * Resource name for the sound; it is cleared when no URI resolves, and it becomes part of
         * the generated id when a sound is present.
         */
        public String soundPath;
        /**
         * On input, -1 means unset; after resolveChannel it holds the platform importance, either
         * computed or read from an existing channel.
         */
        public int rawImportance;
        public Uri sound;
        public boolean created;

        public ChannelConfig(String id, CharSequence name, int importance, int flags, String soundPath, int rawImportance) {
            this.id = id;
            this.name = name;
            this.importance = importance;
            this.flags = flags;
            this.soundPath = soundPath;
            this.rawImportance = rawImportance;
            this.importanceSet = -1 != rawImportance;
        }
    }

    /**
     * Maps legacy to platform importance: -2→1, -1→2, 1 or 2→4, and anything else, including 0 and
     * out-of-range values, →3. These match NotificationManager's MIN, LOW, HIGH and DEFAULT
     * constants.
     */
    public static int toPriorityLevel(int importance) {
        return importance == -2 ? 1 : importance == -1 ? 2 : (importance == 1 || importance == 2) ? 4 : 3;
    }

    /**
     * Chooses a level name, then looks for a string resource named by a fixed prefix plus that
     * lowercased level name in the app package; a non-empty resource wins, otherwise a built-in
     * label is picked by default language.
     */
    private static String resolveChannelName(Context context, int importance) {
        String tag = decode(0, 13, 9583);
        String highName = decode(13, 17, 3821);
        String lowName = decode(17, 20, 8377);
        // -2 has its own level name for the resource lookup, but the fallback below groups -2 with
        // -1.
        String levelName = importance == -2 ? decode(27, 30, 3565) : importance == -1 ? lowName : (importance == 1 || importance == 2) ? highName : decode(20, 27, 9200);
        String label = "";
        try {
            String resourceKey = decode(30, 48, 2272) + levelName.toLowerCase();
            // getIdentifier returns 0 when no resource of that name and type exists, which takes
            // the log-only branch and leaves label empty.
            int identifier = context.getResources().getIdentifier(resourceKey, decode(48, 54, 3995), context.getPackageName());
            if (identifier != 0) {
                label = context.getResources().getString(identifier);
                Logger.dd(tag, decode(54, 60, 8326) + label + decode(60, 83, 462) + resourceKey);
            } else {
                Logger.dd(tag, decode(83, 128, 1768) + resourceKey);
            }
        } catch (Throwable e) {
            // Any resource failure is only logged; label stays empty, so the locale fallback runs.
            Logger.ww(tag, decode(128, 159, 5600) + e.getMessage());
        }
        if (!TextUtils.isEmpty(label)) {
            return label;
        }
        boolean contains;
        try {
            contains = Locale.getDefault().getLanguage().contains(decode(159, 161, 9693));
        } catch (Throwable e) {
            Logger.ww(tag, decode(161, 181, 4830) + e.getMessage());
            // If the locale cannot be read, the first label of each pair below is used.
            contains = true;
        }
        // Example: importance 2 with contains false returns highName, while importance -2 returns
        // the same label as -1.
        return (importance == -2 || importance == -1) ? contains ? decode(191, 194, 5791) : lowName : (importance == 1 || importance == 2) ? contains ? decode(189, 191, 3137) : highName : contains ? decode(181, 183, 3717) : decode(183, 189, 9517);
    }

    /**
     * Id is prefix + platform level + separator + flags; for importance 0 and flags 7 the level is
     * 3, giving prefix, "3", separator, "7". Returns "" when the channel is not created, for
     * example below API 26.
     */
    private static String createChannel(Context context, int importance, int flags) {
        int priorityLevel = toPriorityLevel(importance);
        String channelId = decode(194, 200, 5472) + priorityLevel + decode(200, 201, 5718) + flags;
        String channelName = resolveChannelName(context, importance);
        Logger.d(decode(236, 249, 2869), decode(201, 211, 364) + channelId + decode(211, 224, 4780) + channelName + decode(224, 236, 8445) + priorityLevel);
        return createOrUpdateChannel(context, channelId, channelName, priorityLevel, flags, null, false) ? channelId : "";
    }

    /**
     * Must run after normalization so rawImportance and flags are final; the sound path is
     * appended only when a URI resolved, so requests with different sounds get different ids.
     */
    private static String buildChannelId(ChannelConfig config) {
        String channelId = decode(249, 255, 9138) + config.rawImportance + decode(255, 256, 5645) + config.flags;
        return config.sound != null ? channelId + decode(255, 256, 5645) + config.soundPath : channelId;
    }

    /**
     * Pre-registers two channels: legacy -1 with no flags (platform 2) and legacy 0 with all three
     * bits (platform 3); the returned ids are discarded.
     */
    public static void createDefaultChannels(Context context) {
        createChannel(context, -1, 0);
        createChannel(context, 0, 7);
    }

    /**
     * rawImportance -1 means the caller set no importance, so existing channels keep theirs.
     */
    public static void applyToBuilder(Context context, Notification.Builder builder, String channelId, CharSequence channelName, int importance, int flags, String soundName, int rawImportance) {
        ChannelConfig channelConfig = new ChannelConfig(channelId, channelName, importance, flags, soundName, rawImportance);
        resolveChannel(context, channelConfig);
        NotificationHelper.applyNotificationOptions(context, builder, channelConfig);
    }

    /**
     * Same resolution as applyToBuilder, but the result is applied to an already built
     * Notification.
     */
    public static void applyToNotification(Context context, Notification notification, String channelId, CharSequence channelName, int importance, int flags, String soundName, int rawImportance) {
        ChannelConfig channelConfig = new ChannelConfig(channelId, channelName, importance, flags, soundName, rawImportance);
        resolveChannel(context, channelConfig);
        NotificationHelper.applyConfig(notification, channelConfig);
    }

    public static void resolveChannel(Context context, ChannelConfig config) {
        boolean inQuietHours = NotificationHelper.isInQuietHours(context);
        String tag = decode(256, 269, 2368);
        // Quiet hours clear id, flags and sound and skip the lookup, so the code below demotes any
        // level to -1 and builds a silent id. Example: importance 1 becomes -1, then platform 2,
        // and the id ends in level 2 and flags 0.
        if (inQuietHours) {
            Logger.d(tag, decode(269, 310, 8762));
            config.id = "";
            config.flags = 0;
            config.soundPath = null;
        } else if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel existing = findChannel(context, config);
            if (existing != null) {
                config.id = existing.getId();
                config.name = existing.getName();
                config.rawImportance = existing.getImportance();
                config.importance = toLegacyImportance(config.rawImportance);
                Uri sound = existing.getSound();
                config.sound = sound;
                if (sound != null) {
                    config.soundPath = sound.getPath();
                }
                config.created = true;
                return;
            }
        }
        int importance = config.importance;
        // Min and low levels never get sound, vibration or lights.
        if (importance == -2 || importance == -1) {
            config.flags = 0;
            config.soundPath = null;
        } else if (importance >= 0 && config.flags == 0 && TextUtils.isEmpty(config.soundPath)) {
            config.importance = -1;
        }
        config.flags &= 7;
        // Legacy 2 and 1 both map to platform 4, so folding 2 into 1 changes neither the generated
        // id nor the channel.
        if (config.importance == 2) {
            config.importance = 1;
        }
        // The round trip normalizes out-of-range input: importance 5 becomes platform 3, then
        // legacy 0.
        config.rawImportance = toPriorityLevel(config.importance);
        config.importance = toLegacyImportance(config.rawImportance);
        Uri resourceUri = NotificationHelper.getResourceUri(context, config.soundPath);
        config.sound = resourceUri;
        // A resolved custom sound clears bit 0, so the default-sound bit never competes with it;
        // without a URI the path is dropped so it cannot enter the id.
        if (resourceUri != null) {
            config.flags &= ~1;
        } else {
            config.soundPath = null;
        }
        // An id is generated only when the caller gave none or quiet hours cleared it, and a
        // channel already registered under that id is reused without re-creation.
        if (TextUtils.isEmpty(config.id)) {
            config.id = buildChannelId(config);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel existingById = findChannel(context, config);
                if (existingById != null) {
                    config.id = existingById.getId();
                    config.name = existingById.getName();
                    config.created = true;
                    return;
                }
            }
        }
        // One specific id inside one specific package gets a fixed name; every other unnamed
        // channel is named by resolveChannelName.
        if (TextUtils.isEmpty(config.name)) {
            config.name = decode(310, 327, 9251).equals(config.id) ? decode(327, 346, 2225).equals(context.getPackageName()) ? decode(346, 351, 8645) : resolveChannelName(context, config.importance) : resolveChannelName(context, config.importance);
        }
        Logger.d(tag, decode(351, 368, 652) + config.id + decode(368, 381, 5838) + config.name + decode(381, 391, 7474) + config.sound + decode(391, 403, 1877) + config.rawImportance + decode(403, 419, 5855) + config.importanceSet);
        // created is false below API 26, for apps targeting below 26, or on any failure; id is
        // still set in those cases.
        config.created = createOrUpdateChannel(context, config.id, config.name, config.rawImportance, config.flags, config.sound, config.importanceSet);
    }

    /**
     * Returns true only when a channel was updated or created through the NotificationManager; the
     * version check tests both the device and the app's target SDK.
     */
    private static boolean createOrUpdateChannel(Context context, String channelId, CharSequence channelName, int importance, int flags, Uri sound, boolean updateImportance) {
        String tag = decode(419, 432, 6919);
        if (Build.VERSION.SDK_INT < 26 || context.getApplicationInfo().targetSdkVersion < 26) {
            Logger.d(tag, decode(720, 769, 6279));
            return false;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(432, 444, 8527));
            if (notificationManager == null) {
                Logger.ee(tag, decode(444, 472, 89));
                return false;
            }
            Logger.dd(tag, decode(472, 511, 8693) + channelId);
            try {
                NotificationChannel existing = notificationManager.getNotificationChannel(channelId);
                // An existing channel is always renamed to channelName, and its importance is
                // overwritten only when updateImportance is set, before it is resubmitted.
                if (existing != null) {
                    existing.setName(channelName);
                    if (updateImportance) {
                        existing.setImportance(importance);
                        Logger.dd(tag, decode(511, 551, 1679) + channelId + decode(551, 566, 9973) + importance);
                    }
                    notificationManager.createNotificationChannel(existing);
                    return true;
                }
            } catch (Throwable e) {
                Logger.w(tag, decode(566, 589, 8984) + e.getMessage());
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            String groupId = decode(589, 610, 5475);
            try {
                // getNotificationChannelGroup exists only from API 28, so earlier versions create
                // the group on every call.
                if (Build.VERSION.SDK_INT < 28 || notificationManager.getNotificationChannelGroup(groupId) == null) {
                    notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, PushUtils.getAppLabel(context)));
                }
                // Group errors are caught here so the channel is still created, possibly without a
                // group.
                channel.setGroup(groupId);
            } catch (Throwable e) {
                Logger.ww(tag, decode(610, 638, 1435) + e.getMessage());
            }
            try {
                // Bit 2 controls lights and bit 1 controls vibration; each setter is guarded on
                // its own, so one failure does not block the others.
                channel.enableLights((flags & 4) != 0);
            } catch (Throwable e) {
                Logger.ww(tag, decode(638, 656, 2144) + e);
            }
            try {
                channel.enableVibration((flags & 2) != 0);
            } catch (Throwable e) {
                Logger.ww(tag, decode(656, 677, 9795) + e);
            }
            try {
                // An explicit URI wins; with no URI and bit 0 clear the channel is silenced, and
                // with bit 0 set the platform default sound is left in place.
                if (sound != null) {
                    channel.setSound(sound, null);
                } else if ((flags & 1) == 0) {
                    channel.setSound(null, null);
                }
            } catch (Throwable e) {
                Logger.ww(tag, decode(677, 691, 5071) + e);
            }
            notificationManager.createNotificationChannel(channel);
            return true;
        } catch (Throwable e) {
            // Any failure outside the inner guards, including creation itself, yields false, so
            // callers see created as false.
            Logger.ee(tag, decode(691, 720, 5104) + e);
            return false;
        }
    }

    /**
     * Platform to legacy: 0 or 1→-2, 2→-1, 4 or 5→1, anything else→0. Legacy 2 therefore returns
     * as 1 after a round trip.
     */
    public static int toLegacyImportance(int importance) {
        return (importance == 0 || importance == 1) ? -2 : importance == 2 ? -1 : (importance == 4 || importance == 5) ? 1 : 0;
    }

    /**
     * Returns null below API 26, for a null config or empty id, when the manager is unavailable,
     * when the id is unknown, or on any exception, so callers treat every failure as not found.
     */
    private static NotificationChannel findChannel(Context context, ChannelConfig config) {
        String tag = decode(769, 782, 7592);
        try {
            if (Build.VERSION.SDK_INT < 26 || config == null) {
                return null;
            }
            String channelId = config.id;
            if (TextUtils.isEmpty(channelId)) {
                return null;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(782, 794, 6920));
            NotificationChannel existing = notificationManager != null ? notificationManager.getNotificationChannel(channelId) : null;
            if (existing == null) {
                Logger.dd(tag, decode(831, 897, 8134));
                return null;
            }
            String foundMessage = decode(794, 815, 1959);
            // Only the returned object is changed here; the new importance is not submitted back
            // to the manager in this method.
            if (config.importanceSet) {
                int priorityLevel = toPriorityLevel(config.importance);
                existing.setImportance(priorityLevel);
                Logger.dd(tag, foundMessage + channelId + decode(815, 831, 3397) + priorityLevel);
            }
            Logger.dd(tag, foundMessage + channelId);
            return existing;
        } catch (Throwable e) {
            Logger.e(tag, decode(897, 952, 4570) + e);
            return null;
        }
    }
}
