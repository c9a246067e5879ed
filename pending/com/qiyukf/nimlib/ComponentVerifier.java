/*
 * Checks that the SDK's components resolve through ComponentChecker as expected, and throws
 * IllegalStateException with a masked message when a required one is wrong. verifyServices
 * requires the IPC content provider under an authority made of the package name plus a fixed
 * suffix. It then requires NimService to run in that provider's process and ResponseService to
 * exist. verifyProviders checks PreferenceContentProvider for presence, authority and a process
 * equal to the package name; it throws only when told it runs in the main process and otherwise
 * logs. Every message and suffix comes from unmask over the shared masked table.
 */
package com.qiyukf.nimlib;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.ipc.NIMContentProvider;
import com.qiyukf.nimlib.ipc.cp.provider.PreferenceContentProvider;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.service.NimService;
import com.qiyukf.nimlib.service.ResponseService;
import com.qiyukf.nimlib.util.ComponentChecker;

public final class ComponentVerifier {

    /**
     * Masked text for every message and suffix in this class, stored back to back; each caller
     * passes its own start, end and XOR key, so the slice offsets break if entries are inserted or
     * removed.
     */
    private static short[] masked = {3643, 3684, 3708, 3692, 3680, 3710, 3699, 3643, 3708, 3685, 3702, 3643, 3685, 3687,
            3706, 3683, 3708, 3697, 3696, 3687, 5490, 5477, 5482, 5377, 5472, 5455, 5445, 5459, 5454, 5448, 5445, 5484,
            5440, 5455, 5448, 5447, 5444, 5458, 5461, 5391, 5465, 5452, 5453, 5377, 5442, 5449, 5444, 5442, 5450, 5377,
            5458, 5460, 5442, 5442, 5444, 5458, 5458, 5377, 5376, 6120, 6122, 6117, 6060, 6143, 6059, 6125, 6114, 6117,
            6127, 6059, 6105, 6126, 6136, 6139, 6116, 6117, 6136, 6126, 6104, 6126, 6137, 6141, 6114, 6120, 6126, 6059,
            6114, 6117, 6059, 6090, 6117, 6127, 6137, 6116, 6114, 6127, 6086, 6122, 6117, 6114, 6125, 6126, 6136, 6143,
            6053, 6131, 6118, 6119, 6055, 6059, 6139, 6119, 6126, 6122, 6136, 6126, 6059, 6120, 6115, 6126, 6120, 6112,
            6059, 6114, 6143, 6059, 6058, 470, 465, 469, 475, 503, 502, 492, 509, 502, 492, 456, 490, 503, 494, 497,
            508, 509, 490, 440, 507, 503, 502, 510, 497, 511, 440, 503, 510, 440, 488, 490, 503, 507, 509, 491, 491,
            470, 505, 501, 509, 440, 497, 502, 440, 473, 502, 508, 490, 503, 497, 508, 469, 505, 502, 497, 510, 509,
            491, 492, 438, 480, 501, 500, 440, 491, 496, 503, 493, 500, 508, 440, 506, 509, 440, 492, 496, 509, 440,
            491, 505, 501, 509, 440, 505, 491, 440, 470, 497, 501, 459, 509, 490, 494, 497, 507, 509, 436, 440, 488,
            500, 509, 505, 491, 509, 440, 507, 496, 509, 507, 499, 440, 497, 492, 440, 441, 3062, 3060, 3067, 2994,
            3041, 2997, 3059, 3068, 3067, 3057, 2997, 3035, 3068, 3064, 3014, 3056, 3047, 3043, 3068, 3062, 3056, 2997,
            3068, 3067, 2997, 3028, 3067, 3057, 3047, 3066, 3068, 3057, 3032, 3060, 3067, 3068, 3059, 3056, 3046, 3041,
            3003, 3053, 3064, 3065, 3001, 2997, 3045, 3065, 3056, 3060, 3046, 3056, 2997, 3062, 3069, 3056, 3062, 3070,
            2997, 3068, 3041, 2997, 2996, 3772, 3771, 3775, 3761, 3741, 3740, 3718, 3735, 3740, 3718, 3746, 3712, 3741,
            3716, 3739, 3734, 3735, 3712, 3794, 3729, 3741, 3740, 3732, 3739, 3733, 3794, 3741, 3732, 3794, 3731, 3719,
            3718, 3738, 3741, 3712, 3739, 3718, 3723, 3794, 3739, 3740, 3794, 3763, 3740, 3734, 3712, 3741, 3739, 3734,
            3775, 3731, 3740, 3739, 3732, 3735, 3713, 3718, 3804, 3722, 3743, 3742, 3794, 3739, 3713, 3794, 3739, 3740,
            3716, 3731, 3742, 3739, 3734, 3806, 3794, 3714, 3742, 3735, 3731, 3713, 3735, 3794, 3729, 3738, 3735, 3729,
            3737, 3794, 3739, 3718, 3794, 3795, 1278, 1276, 1267, 1210, 1257, 1213, 1275, 1268, 1267, 1273, 1213, 1235,
            1236, 1232, 1246, 1266, 1267, 1257, 1272, 1267, 1257, 1229, 1263, 1266, 1259, 1268, 1273, 1272, 1263, 1213,
            1268, 1267, 1213, 1244, 1267, 1273, 1263, 1266, 1268, 1273, 1232, 1276, 1267, 1268, 1275, 1272, 1262, 1257,
            1203, 1253, 1264, 1265, 1201, 1213, 1261, 1265, 1272, 1276, 1262, 1272, 1213, 1278, 1269, 1272, 1278, 1270,
            1213, 1268, 1257, 1213, 1212, 1965, 1978, 1973, 2014, 1949, 1942, 1947, 1949, 1941, 2014, 1966, 1932, 1947,
            1944, 1947, 1932, 1947, 1936, 1949, 1947, 1981, 1937, 1936, 1930, 1947, 1936, 1930, 1966, 1932, 1937, 1928,
            1943, 1946, 1947, 1932, 7322, 7309, 7298, 7300, 7336, 7335, 7328, 7343, 7340, 7354, 7357, 7306, 7329, 7340,
            7338, 7330, 525, 527, 512, 585, 538, 590, 520, 519, 512, 522, 590, 574, 540, 523, 520, 523, 540, 523, 512,
            525, 523, 557, 513, 512, 538, 523, 512, 538, 574, 540, 513, 536, 519, 522, 523, 540, 590, 519, 512, 590,
            559, 512, 522, 540, 513, 519, 522, 547, 527, 512, 519, 520, 523, 541, 538, 576, 534, 515, 514, 578, 590,
            542, 514, 523, 527, 541, 523, 590, 525, 518, 523, 525, 517, 590, 519, 538, 590, 591, 9730, 9821, 9797, 9813,
            9817, 9799, 9802, 9730, 9797, 9820, 9807, 9730, 9820, 9822, 9795, 9818, 9797, 9800, 9801, 9822, 9730, 9820,
            9822, 9801, 9802, 9801, 9822, 9801, 9794, 9807, 9801, 7646, 7676, 7659, 7656, 7659, 7676, 7659, 7648, 7661,
            7659, 7629, 7649, 7648, 7674, 7659, 7648, 7674, 7646, 7676, 7649, 7672, 7655, 7658, 7659, 7676, 7598, 7661,
            7649, 7648, 7656, 7655, 7657, 7598, 7649, 7656, 7598, 7663, 7675, 7674, 7654, 7649, 7676, 7655, 7674, 7671,
            7598, 7655, 7648, 7598, 7631, 7648, 7658, 7676, 7649, 7655, 7658, 7619, 7663, 7648, 7655, 7656, 7659, 7677,
            7674, 7584, 7670, 7651, 7650, 7598, 7655, 7677, 7598, 7655, 7648, 7672, 7663, 7650, 7655, 7658, 7586, 7598,
            7678, 7650, 7659, 7663, 7677, 7659, 7598, 7661, 7654, 7659, 7661, 7653, 7598, 7655, 7674, 7598, 7599, 1433,
            1467, 1452, 1455, 1452, 1467, 1452, 1447, 1450, 1452, 1418, 1446, 1447, 1469, 1452, 1447, 1469, 1433, 1467,
            1446, 1471, 1440, 1453, 1452, 1467, 1513, 1450, 1446, 1447, 1455, 1440, 1454, 1513, 1446, 1455, 1513, 1465,
            1467, 1446, 1450, 1452, 1466, 1466, 1415, 1448, 1444, 1452, 1513, 1440, 1447, 1513, 1416, 1447, 1453, 1467,
            1446, 1440, 1453, 1412, 1448, 1447, 1440, 1455, 1452, 1466, 1469, 1511, 1457, 1444, 1445, 1513, 1466, 1441,
            1446, 1468, 1445, 1453, 1513, 1451, 1452, 1513, 1452, 1444, 1465, 1469, 1456, 1509, 1513, 1465, 1445, 1452,
            1448, 1466, 1452, 1513, 1450, 1441, 1452, 1450, 1442, 1513, 1440, 1469, 1513, 1512, 5726, 5705, 5702, 5677,
            5708, 5731, 5737, 5759, 5730, 5732, 5737, 5696, 5740, 5731, 5732, 5739, 5736, 5758, 5753, 5667, 5749, 5728,
            5729, 5677, 5728, 5752, 5758, 5753, 5710, 5733, 5736, 5742, 5734, 5677, 5758, 5752, 5742, 5742, 5736, 5758,
            5758, 5677, 5676};

    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        // Builds end - start chars, each the table entry XORed with key and narrowed to a char;
        // for example unmask(0, 20, 3605) yields 20 chars from entries 0 to 19. It needs 0 <=
        // start <= end <= masked.length, or the array allocation or access throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each failed check throws at once, so a later check runs only when every earlier one passed.
     */
    public static void verifyServices(Context context) {
        // The content provider must be present first; nothing else is checked if it is missing.
        ComponentChecker.ComponentResult result = ComponentChecker.queryComponent(context, NIMContentProvider.class);
        if (!result.isFound()) {
            throw new IllegalStateException(unmask(396, 467, 1181));
        }
        String authority = result.getAuthority();
        // The expected authority is the package name followed by a fixed 20-character suffix, so a
        // provider declared under any other authority fails.
        String nimAuthority = new StringBuilder().append(context.getPackageName()).append(unmask(0, 20, 3605)).toString();
        if (!nimAuthority.equals(authority)) {
            throw new IllegalStateException(unmask(305, 396, 3826));
        }
        // The provider's process is captured here, before result is reused, because the NimService
        // check compares against it.
        String processName = result.getProcessName();

        result = ComponentChecker.queryComponent(context, NimService.class);
        if (!result.isFound()) {
            throw new IllegalStateException(unmask(242, 305, 2965));
        }
        // NimService must share the provider's process; for example a provider in pkg:core and a
        // service in pkg fails.
        if (!result.getProcessName().equals(processName)) {
            throw new IllegalStateException(unmask(127, 242, 408));
        }

        // ResponseService only has to be present; its process is not compared.
        result = ComponentChecker.queryComponent(context, ResponseService.class);
        if (!result.isFound()) {
            throw new IllegalStateException(unmask(59, 127, 6027));
        }

        // Reached only when all checks above pass.
        LogFacade.logVerbose(unmask(20, 59, 5409));
    }

    /**
     * mainProcess decides whether a failed check throws or is only logged; the provider's own
     * process is checked separately at the end.
     */
    public static void verifyProviders(Context context, boolean mainProcess) {
        // Logged before any check, so the log shows that verification began.
        LogFacade.logVerbose(unmask(467, 502, 2046));

        ComponentChecker.ComponentResult result = ComponentChecker.queryComponent(context, PreferenceContentProvider.class);

        // Tag shared by the three log-only branches below.
        String tag = unmask(502, 518, 7369);
        String errorMsg;

        // In a non-main process each failed check is logged three times under tag and execution
        // goes on to the next check instead of stopping.
        if (!result.isFound()) {
            errorMsg = unmask(518, 596, 622);
            if (mainProcess) {
                // When called for the main process, any failed check aborts with its masked
                // message.
                throw new IllegalStateException(errorMsg);
            } else {
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
            }
        }

        String authority = result.getAuthority();
        // The expected authority is the package name plus a fixed 31-character suffix.
        String rightAuthority = context.getPackageName() + unmask(596, 627, 9772);

        if (!rightAuthority.equals(authority)) {
            errorMsg = unmask(627, 725, 7566);

            if (mainProcess) {
                throw new IllegalStateException(errorMsg);
            } else {
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
            }
        }

        String processName = result.getProcessName();
        // True only when the provider's process name is non-empty and equals the package name
        // exactly, which is Android's default process; a process such as pkg:remote makes it
        // false.
        boolean isMainProcess = !TextUtils.isEmpty(processName)
                && TextUtils.equals(processName, context.getPackageName());
        if (!isMainProcess) {
            errorMsg = unmask(725, 830, 1481);

            if (mainProcess) {
                throw new IllegalStateException(errorMsg);
            } else {
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
                LogFacade.verbose(tag, errorMsg);
            }
        }

        // Also reached after logged failures in a non-main process, since those branches do not
        // return.
        LogFacade.logVerbose(unmask(830, 873, 5645));
    }
}
