/*
 * Routes SDK events, received packets, timeouts and action requests to JDispatchAction plugins
 * held in the static actionMap, keyed by a string name. The singleton's constructor fills that map
 * from ActionManager and then registers a default action under a fixed key. Most methods walk
 * every entry. Some call each plugin in turn (events, flags, version lists), and others stop at
 * the first plugin that gives a usable answer (before-login values, version by priority). A
 * received packet is first matched against PendingRequestManager by its header flags, so a reply
 * goes back to the plugin that sent the request; any other packet goes to every plugin that claims
 * its command. Connection changes also raise a broadcast limited to the host app's package.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.action.DefaultDispatchAction;
import cn.jiguang.api.JDispatchAction;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.protocol.PacketHeader;
import cn.jiguang.startup.PushBootstrap;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Only reachable through getInstance, since the constructor is private and Holder makes the single
 * instance.
 */
public class ActionDispatcher {

    /**
     * Holds every text literal the class uses, packed into one array; decodedStrings is built from
     * slices of it once, at class load.
     */
    private static short[] encodedStrings;
    /**
     * Filled in the static block; a position in this array matches the order of the decodeString
     * calls there.
     */
    private static final String[] decodedStrings;

    /**
     * Stays null until the singleton is constructed; every instance method reads it, so reaching
     * them through getInstance ensures it is set. It is a HashMap, so iteration order is
     * unspecified, and the first-match methods below can pick a different plugin when several
     * qualify.
     */
    public static HashMap<String, JDispatchAction> actionMap;

    private ActionDispatcher() {
        // The map must be assigned before registerAction runs, because registerAction checks
        // containsKey on it; if the fixed key is already present, the default action is not
        // instantiated.
        ActionDispatcher.actionMap = ActionManager.getDispatchActionMap();

        Logger2.debug(decodedStrings[1], decodedStrings[0] + ActionDispatcher.actionMap);
        Logger2.debug(decodedStrings[1], decodedStrings[2] + ActionDispatcher.actionMap.size());
        this.registerAction(decodedStrings[3], DefaultDispatchAction.class.getCanonicalName());

    }

    /**
     * Class initialization of Holder runs once, so the constructor runs at most once, on the first
     * getInstance call.
     */
    public static final class Holder {

        private static final ActionDispatcher instance = new ActionDispatcher();

        public static ActionDispatcher getInstance() {
            return instance;
        }
    }

    static {
        // Must be assigned before decodedStrings is built, because decodeString reads this array.
        ActionDispatcher.encodedStrings = new short[]{4050, 4048, 4039, 4058,
                4060, 4062, 3987, 4062, 4050, 4035, 3987, 3977, 5224, 5189,
                5215, 5212, 5197, 5208, 5199, 5188, 5229, 5199, 5208, 5189,
                5187, 5186, 5217, 5197, 5186, 5197, 5195, 5193, 5214, 3085,
                3087, 3096, 3077, 3075, 3073, 3148, 3073, 3085, 3100, 3148,
                3103, 3077, 3094, 3081, 3148, 3158, 469, 476, 496, 493, 506,
                1771, 1689, 3735, 3738, 3802, 3742, 3716, 3713, 3719, 3740,
                3802, 3733, 3738, 3728, 3718, 3739, 3741, 3728, 3802, 3741,
                3738, 3712, 3729, 3738, 3712, 3802, 3767, 3771, 3770, 3770,
                3761, 3767, 3744, 3773, 3771, 3770, 6082, 6095, 6031, 6091,
                6097, 6100, 6098, 6089, 6031, 6080, 6095, 6085, 6099, 6094,
                6088, 6085, 6031, 6088, 6095, 6101, 6084, 6095, 6101, 6031,
                6131, 6116, 6118, 6120, 6130, 6133, 6131, 6112, 6133, 6120,
                6126, 6127, 860, 849, 785, 853, 847, 842, 844, 855, 785, 862,
                849, 859, 845, 848, 854, 859, 785, 877, 890, 888, 886, 876,
                875, 877, 894, 875, 886, 880, 881, 864, 886, 891, 8885, 8888,
                8952, 8892, 8870, 8867, 8869, 8894, 8952, 8887, 8888, 8882,
                8868, 8889, 8895, 8882, 8952, 8853, 8857, 8856, 8856, 8851,
                8853, 8834, 8863, 8857, 8856, 8841, 8853, 8862, 8855, 8856,
                8849, 8851, 4982, 4960, 4971, 4961, 4945, 4970, 4938, 4969,
                4961, 4949, 4976, 4982, 4973, 4944, 4982, 4960, 4983, 4901,
                4963, 4964, 4972, 4969, 4960, 4961, 4927, 4869, 4904, 4914,
                4913, 4896, 4917, 4898, 4905, 4864, 4898, 4917, 4904, 4910,
                4911, 4876, 4896, 4911, 4896, 4902, 4900, 4915, 2198, 2186,
                2183, 2194, 2176, 2185, 2196, 2187, 2194, 2207, 2198, 2179,
                4064, 4045, 4055, 4052, 4037, 4048, 4039, 4044, 4069, 4039,
                4048, 4045, 4043, 4042, 4073, 4037, 4042, 4037, 4035, 4033,
                4054, 1370, 1289, 1310, 1297, 1370, 1307, 1305, 1294, 1299,
                1301, 1300, 1370, 1310, 1307, 1294, 1307, 1344, 4245, 4249,
                4312, 4314, 4301, 4304, 4310, 4311, 4333, 4288, 4297, 4316,
                4227, 4249, 3612, 3663, 3672, 3671, 3612, 3677, 3679, 3656,
                3669, 3667, 3666, 3612, 3669, 3663, 3612, 3666, 3657, 3664,
                3664, 9841, 9820, 9798, 9797, 9812, 9793, 9814, 9821, 9844,
                9814, 9793, 9820, 9818, 9819, 9848, 9812, 9819, 9812, 9810,
                9808, 9799, 1272, 1242, 1229, 1232, 1238, 1239, 1177, 1172,
                1177, 1245, 1232, 1226, 1225, 1240, 1229, 1242, 1233, 1268,
                1244, 1226, 1226, 1240, 1246, 1244, 1177, 1228, 1239, 1244,
                1217, 1242, 1244, 1225, 1229, 1244, 1245, 1177, 1172, 1177,
                1233, 1244, 1240, 1245, 1177, 1230, 1240, 1226, 1177, 1239,
                1228, 1237, 1237, 4079, 4066, 4088, 4091, 4074, 4072, 4095,
                4067, 4011, 4070, 4088, 4076, 4011, 4092, 4066, 4095, 4067,
                4011, 4089, 4078, 4094, 4090, 4078, 4088, 4095, 4011, 4017,
                8756, 8751, 8738, 5900, 5915, 5896, 5927, 5913, 5967, 7683,
                7726, 7732, 7735, 7718, 7731, 7716, 7727, 7686, 7716, 7731,
                7726, 7720, 7721, 7690, 7718, 7721, 7718, 7712, 7714, 7733,
                8184, 8177, 8157, 8128, 8151, 4238, 4248, 4233, 4286, 4242,
                4232, 4243, 4233, 4239, 4228, 4317, 4233, 4244, 4240, 4248,
                4317, 4242, 4232, 4233, 3053, 3066, 3049, 3014, 3064, 2987,
                2988, 8219, 8218, 8193, 8277, 8211, 8218, 8192, 8219, 8209,
                8277, 8209, 8220, 8198, 8197, 8212, 8193, 8214, 8221, 8277,
                8212, 8214, 8193, 8220, 8218, 8219, 8277, 8215, 8204, 8277,
                8198, 8209, 8222, 8193, 8204, 8197, 8208, 8271, 4355, 4398,
                4404, 4407, 4390, 4403, 4388, 4399, 4358, 4388, 4403, 4398,
                4392, 4393, 4362, 4390, 4393, 4390, 4384, 4386, 4405, 7029,
                7026, 7017, 6951, 7014, 7012, 7027, 7022, 7016, 7017, 6951,
                7013, 7026, 7017, 7011, 7019, 7010, 6951, 7022, 7028, 6951,
                7017, 7026, 7019, 7019, 3927, 3920, 3915, 3845, 3908, 3910,
                3921, 3916, 3914, 3915, 3845, 3926, 3905, 3918, 3921, 3932,
                3925, 3904, 3845, 3916, 3926, 3845, 3904, 3912, 3925, 3921,
                3932, 8504, 8497, 8477, 8448, 8471, 3765, 3768, 3746, 3745,
                3760, 3762, 3749, 3769, 3825, 3760, 3762, 3749, 3768, 3774,
                3775, 3825, 3768, 3746, 3825, 3775, 3748, 3773, 3773, 3825,
                3763, 3752, 3825, 3746, 3765, 3770, 3749, 3752, 3745, 3764,
                3819, 7613, 7610, 7584, 7601, 7590, 7610, 7605, 7608, 7563,
                7605, 7607, 7584, 7613, 7611, 7610, 862, 859, 859, 894, 860,
                843, 854, 848, 849, 799, 843, 838, 847, 858, 773, 3704, 3637,
                3639, 3616, 3645, 3643, 3642, 3694, 2314, 2343, 2365, 2366,
                2351, 2362, 2349, 2342, 2319, 2349, 2362, 2343, 2337, 2336,
                2307, 2351, 2336, 2351, 2345, 2347, 2364, 2606, 2604, 2619,
                2598, 2592, 2593, 2671, 2598, 2593, 2598, 2619, 2677, 4682,
                4694, 4695, 4685, 4638, 4703, 4701, 4682, 4695, 4689, 4688,
                4638, 4695, 4685, 4638, 4688, 4689, 4682, 4638, 4703, 4638,
                4724, 4730, 4695, 4685, 4686, 4703, 4682, 4701, 4694, 4735,
                4701, 4682, 4695, 4689, 4688, 4626, 4686, 4690, 4699, 4703,
                4685, 4699, 4638, 4701, 4694, 4699, 4701, 4693, 4638, 4703,
                4688, 4698, 4638, 4699, 4678, 4682, 4699, 4688, 4698, 4685,
                4638, 4724, 4730, 4695, 4685, 4686, 4703, 4682, 4701, 4694,
                4735, 4701, 4682, 4695, 4689, 4688, 3870, 3912, 3923, 3928,
                3909, 3934, 3928, 3917, 3913, 3928, 3929, 3869, 3856, 3869,
                3924, 3923, 3918, 3913, 3932, 3923, 3934, 3928, 3869, 3847,
                3908, 3915, 3910, 3924, 3924, 3847, 3905, 3910, 3918, 3915,
                3906, 3907, 3869, 3063, 3070, 3052, 3007, 3052, 3070, 3058,
                3066, 3007, 3051, 3046, 3055, 3066, 3007, 3070, 3068, 3051,
                3062, 3056, 3057, 4508, 4529, 4523, 4520, 4537, 4524, 4539,
                4528, 4505, 4539, 4524, 4529, 4535, 4534, 4501, 4537, 4534,
                4537, 4543, 4541, 4522, 6649, 6627, 6609, 6652, 6652, 6655,
                6631, 6609, 6643, 6628, 6649, 6655, 6654, 6576, 6641, 6643,
                6628, 6649, 6655, 6654, 6596, 6633, 6624, 6645, 6570, 4157,
                4194, 4213, 4218, 4197, 4200, 4193, 4212, 4139, 6480, 6429,
                6431, 6408, 6421, 6419, 6418, 6470, 8233, 8243, 8193, 8236,
                8236, 8239, 8247, 8193, 8227, 8244, 8233, 8239, 8238, 8288,
                8229, 8242, 8242, 8239, 8242, 8314, 3922, 3918, 3907, 3926,
                3908, 3917, 3920, 3919, 3920, 3911, 3909, 3915, 3910, 219,
                246, 236, 239, 254, 235, 252, 247, 222, 252, 235, 246, 240,
                241, 210, 254, 241, 254, 248, 250, 237, 5534, 5581, 5594,
                5589, 5534, 5599, 5597, 5578, 5591, 5585, 5584, 5534, 5581,
                5594, 5589, 5576, 5595, 5580, 5581, 5591, 5585, 5584, 5508,
                9811, 9728, 9751, 9752, 9811, 9746, 9744, 9735, 9754, 9756,
                9757, 9811, 9754, 9728, 9811, 9757, 9734, 9759, 9759, 9571,
                9594, 9591, 7089, 7101, 7076, 7164, 7086, 7097, 7099, 7164,
                7084, 7086, 7093, 7091, 7086, 7093, 7080, 7077, 7142, 7164,
                9949, 9968, 9962, 9961, 9976, 9965, 9978, 9969, 9944, 9978,
                9965, 9968, 9974, 9975, 9940, 9976, 9975, 9976, 9982, 9980,
                9963, 3959, 1035, 4339, 4351, 4326, 4286, 4338, 4337, 4345,
                4343, 4336, 4286, 4334, 4332, 4343, 4337, 4332, 4343, 4330,
                4327, 4260, 4286, 2092, 2049, 2075, 2072, 2057, 2076, 2059,
                2048, 2089, 2059, 2076, 2049, 2055, 2054, 2085, 2057, 2054,
                2057, 2063, 2061, 2074};
        // Each call takes the slice starting where the previous one ended, with its own key; the
        // slices run back to back from index 0.
        decodedStrings = new String[]{decodeString(0, 12, 4019), decodeString(12,
                33, 5164), decodeString(33, 50, 3180), decodeString(50, 55, 415),
                decodeString(55, 57, 1719), decodeString(57, 91, 3828),
                decodeString(91, 127, 6049), decodeString(127, 159, 831),
                decodeString(159, 193, 8918), decodeString(193, 218, 4869),
                decodeString(218, 239, 4929), decodeString(239, 251, 2278),
                decodeString(251, 272, 4004), decodeString(272, 289, 1402),
                decodeString(289, 303, 4281), decodeString(303, 322, 3644),
                decodeString(322, 343, 9781), decodeString(343, 394, 1209),
                decodeString(394, 421, 3979), decodeString(421, 424, 8774),
                decodeString(424, 430, 6008), decodeString(430, 451, 7751),
                decodeString(451, 456, 8114), decodeString(456, 475, 4349),
                decodeString(475, 482, 2969), decodeString(482, 519, 8309),
                decodeString(519, 540, 4423), decodeString(540, 565, 6919),
                decodeString(565, 592, 3877), decodeString(592, 597, 8562),
                decodeString(597, 632, 3793), decodeString(632, 647, 7636),
                decodeString(647, 662, 831), decodeString(662, 670, 3668),
                decodeString(670, 691, 2382), decodeString(691, 703, 2639),
                decodeString(703, 780, 4670), decodeString(780, 803, 3901),
                decodeString(803, 817, 3879), decodeString(817, 837, 2975),
                decodeString(837, 858, 4568), decodeString(858, 883, 6544),
                decodeString(883, 892, 4113), decodeString(892, 900, 6524),
                decodeString(900, 920, 8256), decodeString(920, 933, 3874),
                decodeString(933, 954, 159), decodeString(954, 977, 5566),
                decodeString(977, 996, 9843), decodeString(996, 999, 9491), decodeString(999,
                1017, 7132), decodeString(1017, 1038, 9881), decodeString(1038, 1039, 3851),
                decodeString(1039, 1040, 1143), decodeString(1040, 1060, 4254),
                decodeString(1060, 1081, 2152)};
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(final int start, final int end, final int key) {
        // The result has exactly end minus start characters; a start past end or an end past the
        // array length throws.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < (end - start); ++i) {
            // The XOR is computed as int and narrowed to a 16-bit char.
            chars[i] = (char) (encodedStrings[i + start] ^ key);
        }
        return new String(chars);
    }

    // Packs a three-part version string into one int: (major << 16) + (minor << 8) + patch.
    private static int parseVersionCode(final String sdkVersion) {
        // Null or empty input yields 0. Otherwise the input needs at least three numeric parts;
        // fewer parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
        // NumberFormatException, and neither is caught here. Example: parts 3, 1, 2 give (3 << 16)
        // + (1 << 8) + 2 = 196608 + 256 + 2 = 196866. Minor and patch each occupy 8 bits.
        if (!TextUtils.isEmpty(sdkVersion)) {
            // String.split treats its argument as a regular expression.
            final String[] split = sdkVersion.split(decodedStrings[4]);
            return (Integer.parseInt(split[0]) << 16)
                    + (Integer.parseInt(split[1]) << 8)
                    + Integer.parseInt(split[2]);
        }
        return 0;
    }

    public static ActionDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Turns a connection event into an app broadcast. The slices it reads match entries 5 through
     * 8 of decodedStrings. Any Throwable is logged and swallowed, so a failed broadcast never
     * disturbs dispatchEvent.
     */
    private void sendConnectionBroadcast(final Context context, final int jcode,
                                         final int reason, final String ip) {
        try {
            Intent intent = null;
            // Code 0 broadcasts only when reason is also 0, carrying the ip argument as an extra;
            // code 0 with any other reason sends nothing.
            if (jcode == 0) {
                if (reason == 0) {
                    intent = new Intent(decodeString(91, 127, 6049));
                    intent.putExtra(decodeString(127, 159, 831), ip);
                }
            } else if (jcode == -1 || jcode == 1) {
                intent = new Intent(decodeString(57, 91, 3828));
                if (jcode == -1) {
                    intent.putExtra(decodeString(159, 193, 8918), false);
                } else {
                    intent.putExtra(decodeString(159, 193, 8918), true);
                }
            }
            if (intent != null) {
                final String packageName = context.getPackageName();
                // Both the category and the explicit package are set to the host package, so only
                // that app receives the broadcast.
                intent.addCategory(packageName);
                intent.setPackage(packageName);
                DeviceInfo2.sendBroadcastSafely(context, intent);
            }
        } catch (final Throwable t) {
            Logger2.warn(decodedStrings[10], decodedStrings[9] + t.getMessage());
        }
    }

    /**
     * Asks each non-null plugin with request code 24 and a fixed string, and returns the first
     * Byte answer. Non-Byte answers, including null, are skipped. With no plugin answering, the
     * result is 0.
     */
    public byte getBeforeLoginByte(final Context context) {
        byte result = 0;
        final Iterator<Map.Entry<String, JDispatchAction>> iterator = ActionDispatcher.actionMap
                .entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, JDispatchAction> entry = iterator.next();
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                final Object beforLogin = jDispatchAction.beforLogin(context, entry.getKey(), 24,
                        decodedStrings[11]);
                if (!(beforLogin instanceof Byte)) {
                    continue;
                }
                result = (byte) beforLogin;
                return result;
            }
        }
        return result;
    }

    public Object getActionData(final Context context, final String s, final int cmd) {
        // At or below this SDK version threshold, no plugin is consulted and null is returned.
        if (JConstants.SDK_VERSION_INT <= 284) {
            return null;
        }
        // Returns the plugin's data for cmd. A missing plugin and a null answer both end in a
        // verbose log and a null result.
        final JDispatchAction jDispatchAction = ActionDispatcher.actionMap.get(s);
        String message;
        if (jDispatchAction != null) {
            final Object dataByCmd = jDispatchAction.getDataByCmd(context, cmd);
            if (dataByCmd == null) {
                message = s + decodedStrings[13] + dataByCmd + decodedStrings[14] + cmd;
            } else {
                return dataByCmd;
            }
        } else {
            message = s + decodedStrings[15];
        }
        Logger2.verbose(decodedStrings[12], message);
        return null;
    }

    /**
     * Every non-null plugin receives the event under its own key before the app broadcast goes
     * out. An exception thrown by onEvent is not caught here, so it would skip the remaining
     * plugins and the broadcast.
     */
    public void dispatchEvent(final Context context, final int n, final int n2,
                              final String s) {
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap.entrySet()) {
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                jDispatchAction.onEvent(context, entry.getKey(), n, n2, s);
            }
        }
        this.sendConnectionBroadcast(context, n, n2, s);
    }

    /**
     * A null header is logged and dropped.
     */
    public void dispatchReceivedMessage(final Context context, final PacketHeader packetHeader,
                                        final ByteBuffer byteBuffer) {
        if (packetHeader == null) {
            Logger2.warn(decodedStrings[16], decodedStrings[17]);
            return;
        }
        // The header flags act as the correlation id for an outstanding request.
        final PendingRequest pending = PendingRequestManager.getInstance()
                .getPending(packetHeader.headerFlags);
        // A reply goes only to the plugin named by the pending request's tag, along with that
        // request's id. SessionManager is then told which flags were answered, even if no plugin
        // is registered under the tag. The early return keeps replies out of the broadcast path
        // below.
        if (pending != null) {
            Logger2.debug(decodedStrings[16], decodedStrings[18] + pending);
            final JDispatchAction jDispatchAction = ActionDispatcher.actionMap.get(pending.tag);
            if (jDispatchAction != null) {
                jDispatchAction.dispatchMessage(context, pending.tag, packetHeader.command,
                        packetHeader.version, packetHeader.headerFlags, pending.requestId,
                        byteBuffer);
            }
            final Bundle bundle = new Bundle();
            bundle.putLong(decodedStrings[19], packetHeader.headerFlags);
            SessionManager.getInstance().dispatch(context, decodedStrings[20], bundle);
            return;
        }
        // An unsolicited packet goes to every plugin whose isSupportedCMD accepts the command,
        // with request id -1. They all get the same ByteBuffer instance, so relative reads by one
        // plugin move the position seen by the next.
        final Iterator<Map.Entry<String, JDispatchAction>> iterator = ActionDispatcher.actionMap
                .entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, JDispatchAction> entry = iterator.next();
            final JDispatchAction jDispatchAction2 = entry.getValue();
            if (jDispatchAction2 == null
                    || !jDispatchAction2.isSupportedCMD(entry.getKey(), packetHeader.command)) {
                continue;
            }
            jDispatchAction2.dispatchMessage(context, entry.getKey(), packetHeader.command,
                    packetHeader.version, packetHeader.headerFlags, -1L, byteBuffer);
        }
    }

    /**
     * Timeouts tagged with the reserved key are handled internally, and all other keys are
     * forwarded to their plugin. A null or empty key falls through to the plugin lookup, finds
     * nothing, and is logged.
     */
    public void dispatchTimeout(final Context context, final String s, final long n,
                                final int n2) {
        if (!TextUtils.isEmpty(s) && s.equals(decodedStrings[22])) {
            switch (n2) {
                // Code 26 cancels the pending request identified by n.
                case 26: {
                    ActionDispatcher2.getInstance().cancelPending(context, n);
                    break;
                }
                // Code 41 notifies SessionManager with an empty bundle. Other codes under the
                // reserved key are ignored.
                case 41: {
                    Logger2.info(decodedStrings[21], decodedStrings[23]);
                    final SessionManager instance = SessionManager.getInstance();
                    final Bundle bundle = new Bundle();
                    instance.dispatch(context, decodedStrings[24], bundle);
                    break;
                }
            }
        } else {
            final JDispatchAction jDispatchAction = ActionDispatcher.actionMap.get(s);
            if (jDispatchAction != null) {
                jDispatchAction.dispatchTimeOutMessage(context, s, n, n2);
            } else {
                Logger2.warn(decodedStrings[21], decodedStrings[25] + s);
            }
        }
    }

    public void runAction(final Context context, final String s, final Bundle bundle) {
        String key = s;
        // Null bundles and empty names are rejected before lookup. The empty check must come
        // before the contains test below, because every string contains the empty string.
        if (bundle == null) {
            Logger2.error(decodedStrings[26], decodedStrings[27]);
            return;
        }
        if (TextUtils.isEmpty(s)) {
            Logger2.error(decodedStrings[26], decodedStrings[28]);
            return;
        }
        // Any non-empty substring of the reserved key is normalized to that full key; for example,
        // a name that is a prefix of it resolves to the same plugin.
        if (decodedStrings[29].contains(s)) {
            key = decodedStrings[29];
        }
        final JDispatchAction jDispatchAction = ActionDispatcher.actionMap.get(key);
        if (jDispatchAction == null) {
            Logger2.error(decodedStrings[26], decodedStrings[30] + key);
        } else {
            // The action argument is read from the bundle under a fixed name; getString yields
            // null when it is absent.
            jDispatchAction.onActionRun(context, key, bundle.getString(decodedStrings[31]), bundle);
        }
    }

    /**
     * An empty class name does nothing beyond the log line. An existing key keeps its first
     * registration and is never replaced.
     */
    public void registerAction(final String s, final String s2) {
        Logger2.debug(decodedStrings[34], decodedStrings[32] + s + decodedStrings[33] + s2);
        if (!TextUtils.isEmpty(s2)) {
            if (!ActionDispatcher.actionMap.containsKey(s)) {
                try {
                    // Reflection needs a public no-argument constructor. Any failure, such as a
                    // missing class, is caught and only logged, so registration never throws.
                    final Object instance = Class.forName(s2).newInstance();
                    // Objects that are not JDispatchAction instances are discarded with a warning.
                    if (instance instanceof JDispatchAction) {
                        ActionDispatcher.actionMap.put(s, (JDispatchAction) instance);
                        Logger2.debug(decodedStrings[34], decodedStrings[35]
                                + instance.getClass().getName());
                    } else {
                        Logger2.warn(decodedStrings[34], decodedStrings[36]);
                    }
                } catch (final Throwable t) {
                    Logger2.error(decodedStrings[34], decodedStrings[37] + s2
                            + decodedStrings[38] + t);
                }
            } else {
                Logger2.debug(decodedStrings[34], decodedStrings[39]);
            }
        }
    }

    /**
     * Returns false as soon as one plugin rejects i, and true when every plugin accepts or the map
     * is empty.
     */
    public boolean checkAction(final int i) {
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap
                .entrySet()) {
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                try {
                    final String s = decodedStrings[40];
                    final StringBuilder sb = new StringBuilder();
                    sb.append(decodedStrings[41]);
                    sb.append(i);
                    sb.append(decodedStrings[42]);
                    sb.append(entry.getKey());
                    sb.append(decodedStrings[43]);
                    // The plugin's checkAction is called twice, once for this log line and once
                    // for the decision at the if below, so its answers must be consistent and any
                    // side effects happen twice.
                    sb.append(jDispatchAction.checkAction(entry.getKey(), i));
                    Logger2.info(s, sb.toString());
                    if (!jDispatchAction.checkAction(entry.getKey(), i)) {
                        return false;
                    }
                } catch (Throwable t) {
                    // An exception counts as acceptance: the loop just moves to the next plugin.
                    Logger2.warn(decodedStrings[40], decodedStrings[44] + t.getMessage());
                }
            }
        }
        return true;
    }

    /**
     * Returns the SDK version of the first plugin whose registration priority equals n, or an
     * empty string if none match.
     */
    public String getSdkVersionByPriority(final int n) {
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap.entrySet()) {
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null
                    && jDispatchAction.getRegPriority(entry.getKey()) == n) {
                return jDispatchAction.getSdkVersion(entry.getKey());
            }
        }
        return "";
    }

    /**
     * Works like getBeforeLoginByte with a different fixed string, returning the first String
     * answer or an empty string.
     */
    public String getBeforeLoginString(final Context context) {
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap.entrySet()) {
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                final Object beforLogin = jDispatchAction.beforLogin(context, entry.getKey(), 24,
                        decodedStrings[45]);
                if (!(beforLogin instanceof String)) {
                    continue;
                }
                return (String) beforLogin;
            }
        }
        return "";
    }

    /**
     * Returns the plugin's version when it is non-empty. Otherwise it returns the caller's
     * fallback s and logs why.
     */
    public String getSdkVersionOrDefault(final String key, final String s) {
        String s2;
        final JDispatchAction jDispatchAction = ActionDispatcher.actionMap.get(key);
        if (jDispatchAction != null) {
            final String sdkVersion = jDispatchAction.getSdkVersion(key);
            if (!TextUtils.isEmpty(sdkVersion)) {
                return sdkVersion;
            }
            s2 = key + decodedStrings[47] + sdkVersion;
        } else {
            s2 = key + decodedStrings[48];
        }
        Logger2.verbose(decodedStrings[46], s2);
        return s;
    }

    /**
     * ORs together the registration flags of all non-null plugins; for example, flags 0x01 and
     * 0x04 give 0x05. The compound |= narrows back to short implicitly.
     */
    public short getRegFlags() {
        short n = 0;
        final Iterator<Map.Entry<String, JDispatchAction>> iterator = ActionDispatcher.actionMap
                .entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, JDispatchAction> entry = iterator.next();
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                final short n2 = jDispatchAction.getRegFlag(entry.getKey());
                if (n2 == 0) {
                    continue;
                }
                n |= n2;
            }
        }
        return n;
    }

    /**
     * Same combination as getRegFlags, applied to login flags.
     */
    public short getLoginFlags() {
        short n = 0;
        final Iterator<Map.Entry<String, JDispatchAction>> iterator = ActionDispatcher.actionMap
                .entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, JDispatchAction> entry = iterator.next();
            final JDispatchAction jDispatchAction = entry.getValue();
            if (jDispatchAction != null) {
                final short n2 = jDispatchAction.getLoginFlag(entry.getKey());
                if (n2 == 0) {
                    continue;
                }
                n |= n2;
            }
        }
        return n;
    }

    /**
     * Keys each plugin's info bundle by an int read from the bundle itself. Null bundles and keys
     * that are 0, missing or negative are skipped. When two plugins report the same key, the one
     * seen later in iteration wins.
     */
    public Map<Integer, Bundle> getPInfoMap() {
        final HashMap<Integer, Bundle> hashMap = new HashMap<Integer, Bundle>();
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap.entrySet()) {
            final Bundle pInfo = entry.getValue().getPInfo(entry.getKey());
            if (pInfo == null) {
                continue;
            }
            final int mapKey = pInfo.getInt(decodedStrings[49], 0);
            if (mapKey <= 0) {
                continue;
            }
            hashMap.put(mapKey, pInfo);
        }
        return hashMap;
    }

    public String getRegSdkVersions() {
        final StringBuilder sb = new StringBuilder();
        // Starting at 3 guarantees that slots 0 through 3 are always visited, even with no
        // plugins.
        short b = 3;
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap.entrySet()) {
            final short registPriority = entry.getValue().getRegPriority(entry.getKey());
            if (b < registPriority) {
                b = registPriority;
            }
        }
        Logger2.debug(decodedStrings[51], decodedStrings[50] + b);
    nextPriority:
        for (int i = 0; i <= b; ++i) {
            String sdk;
            // Slot 3 always holds PushBootstrap.sdkVersion; a plugin registered at priority 3 is
            // never consulted.
            if (i == 3) {
                sdk = PushBootstrap.sdkVersion;
            } else {
                for (final Map.Entry<String, JDispatchAction> entry2 : ActionDispatcher.actionMap
                        .entrySet()) {
                    final JDispatchAction jDispatchAction = entry2.getValue();
                    if (jDispatchAction.getRegPriority(entry2.getKey()) != i) {
                        continue;
                    }
                    sdk = jDispatchAction.getSdkVersion(entry2.getKey());
                    sb.append(sdk);
                    sb.append(decodedStrings[52]);
                    // The labeled continue stops at the first plugin with this priority, so each
                    // slot contributes at most one version.
                    continue nextPriority;
                }
                // A slot with no matching plugin appends nothing, not even a placeholder.
                continue;
            }
            sb.append(sdk);
            sb.append(decodedStrings[52]);
        }
        if (sb.length() > 0) {
            // Cuts the final character, which is the last character of the separator added after
            // the final version.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public String getLogSdkVersions() {
        final StringBuilder sb = new StringBuilder();
        // The bootstrap version always comes first, as a packed int from parseVersionCode. Any
        // exception parseVersionCode throws propagates out of this method.
        sb.append(parseVersionCode(PushBootstrap.sdkVersion));
        sb.append(decodedStrings[53]);
        // Starting at 0 means plugins with log priority 0 or below are never listed; with no
        // positive priorities, only the bootstrap entry remains.
        short maxVal = 0;
        for (final Map.Entry<String, JDispatchAction> entry : ActionDispatcher.actionMap
                .entrySet()) {
            maxVal = (short) Math.max(maxVal, entry.getValue().getLogPriority(entry.getKey()));
        }
        Logger2.debug(decodedStrings[55], decodedStrings[54] + maxVal);
        int i = 1;
    nextPriority:
        while (i <= maxVal) {
            for (final Map.Entry<String, JDispatchAction> entry2 : ActionDispatcher.actionMap
                    .entrySet()) {
                final JDispatchAction jDispatchAction = entry2.getValue();
                if (jDispatchAction.getLogPriority(entry2.getKey()) != i) {
                    continue;
                }
                sb.append(parseVersionCode(jDispatchAction.getSdkVersion(entry2.getKey())));
                sb.append(decodedStrings[53]);
                // The labeled continue skips the increment at the bottom of the loop, so the
                // counter must advance here too, or the loop would never end.
                ++i;
                continue nextPriority;
            }
            ++i;
        }
        if (sb.length() > 0) {
            // Drops the last character, which is the end of the separator added after the final
            // entry.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
