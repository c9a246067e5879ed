/*
 * Chain step that decides whether a push intent may go on to dispatch. It checks, in order:
 * consent to the privacy statement; app key and signature, for app ids containing a given
 * substring; a fixed message id extra; an ignored notify type outside the app process; and a
 * configured receiver class. Failures return 2809, 2801, 2803 or 2802, and any exception maps to
 * 2801. A result of 0 lets the chain continue.
 */
package com.vivo.push.restructure.chain.step;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.push.crypto.CryptoManager;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.sdk.SdkInfo;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.EncryptUtil;
import com.vivo.push.channel.SettingsReader;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.SignatureVerifier;

import java.util.Arrays;
import java.util.List;

/*
 * Intent校验
 */
final class ValidateIntentHandler extends Task {

    /**
     * Notify types rejected with 2803 when this app is the target package but the current process
     * is not the app process. Only 3 is listed.
     */
    private static final List<Integer> ignoredCodes = Arrays.asList(
            3
    );

    public ValidateIntentHandler(MessageIntent message, Callback callback) {
        super(decode(0, 9, 3809), message, callback);
    }

    @Override
    public final int process(Object context) {
        return checkIntent((MessageIntent) context);
    }

    /**
     * Static, so it reads no state from this task; everything comes from the message and the
     * shared components.
     */
    private static int checkIntent(MessageIntent message) {
        String tag = decode(9, 18, 4237);
        try {
            // Without consent nothing else is checked, and 2809 is returned.
            if (!PushComponents.getInstance().getSettingsStore().getPushConfig().isAgreePrivacyStatement()) {
                PushLogger.d(tag, decode(18, 63, 8285));
                return 2809;
            } else {
                Intent intent = message.getIntent();

                String appId = SdkInfo.getInstance().getAppId();
                // The app key and signature checks run only for app ids containing a specific
                // substring. When they are skipped, a null intent is only caught by the outer
                // handler, which returns 2801.
                if (!TextUtils.isEmpty(appId) && appId.contains(decode(63, 77, 9630))) {
                    if (intent == null || !checkAppKey(intent) || !verifySignature(intent)) {
                        PushLogger.log(tag, decode(77, 108, 7481));
                        return 2801;
                    }
                }

                Context context = PushComponents.getInstance().getContext();
                String pkgName = context.getPackageName();
                String messageId = intent.getStringExtra(decode(108, 120, 8441));

                // The message id extra must equal one fixed string. An absent or different id is
                // logged and fails with 2801.
                if (TextUtils.isEmpty(messageId) || !messageId.equals(decode(120, 136, 1990))) {
                    PushLogger.log(tag, decode(240, 273, 6743) + messageId);
                    return 2801;
                }

                // Reads the type from a primary extra and falls back to a second key. -1 means
                // neither was present, and -1 is not in the ignored list.
                int notifyType = intent.getIntExtra(decode(136, 143, 3775), -1);
                if (notifyType < 0) {
                    notifyType = intent.getIntExtra(decode(143, 149, 2662), -1);
                }

                if (ignoredCodes.contains(notifyType) && AppUtil.isTargetPackage(context, pkgName) && !AppUtil.isInAppProcess(context)) {
                    PushLogger.log(tag, decode(149, 181, 4782));
                    return 2803;
                }

                // 没有回调类时把Intent转发给本应用
                String action = intent.getAction();
                String callbackClassName = PushComponents.getInstance().getSettingsStore().getReceiverClass(context, action);
                // With no receiver class, the intent is restricted to this package and
                // rebroadcast. Returning 2802 keeps CallbackDispatchHandler from trying to
                // instantiate a missing class.
                if (TextUtils.isEmpty(callbackClassName)) {
                    PushLogger.d(tag, new StringBuilder(decode(181, 219, 2992)).append(action).append(decode(219, 240, 2164)).append(pkgName).toString());
                    intent.setPackage(pkgName);
                    context.sendBroadcast(intent);
                    return 2802;
                }
            }
        } catch (Exception e) {
            PushLogger.log(tag, e);
            return 2801;
        }
        return 0;
    }

    /**
     * Returns false only when a present key fails to decrypt to the expected value, or when
     * reading or decryption throws. A missing key is logged but still passes.
     */
    private static boolean checkAppKey(Intent intent) {
        String tag = decode(273, 282, 2590);
        try {
            String encodeAppKey = intent.getStringExtra(decode(282, 301, 3191));
            // An empty or absent key skips decryption and falls through to true.
            if (!TextUtils.isEmpty(encodeAppKey)) {
                try {
                    Context context = PushComponents.getInstance().getContext();
                    String decodeStr = EncryptUtil.getInstance(context).decrypt(encodeAppKey);
                    // The decrypted key must equal one fixed string; on a mismatch, the decrypted
                    // value is logged.
                    if (!decode(301, 321, 1254).equals(decodeStr)) {
                        PushLogger.log(tag, decode(321, 352, 7071) + decodeStr);
                        return false;
                    }
                } catch (Exception e) {
                    PushLogger.log(tag, new StringBuilder(decode(352, 385, 6344)).append(e.getMessage()).toString());
                    return false;
                }
            } else {
                PushLogger.log(tag, decode(385, 423, 103));
            }
        } catch (Exception e) {
            PushLogger.log(tag, decode(423, 443, 3773));
            return false;
        }
        return true;
    }

    /**
     * Reads a setting named by the first table string. Signature verification runs only when that
     * setting equals one fixed value; otherwise the method returns true without checking.
     */
    private static boolean verifySignature(Intent intent) {
        String pkgName = decode(443, 463, 9912), tag = decode(463, 472, 9111);
        try {
            Context context = PushComponents.getInstance().getContext();
            String hashKey = SettingsReader.readSetting(context, pkgName);
            PushLogger.d(tag, decode(472, 483, 7892) + hashKey);

            // 仅在该值匹配时才校验签名
            if (TextUtils.equals(hashKey, decode(483, 484, 4628))) {
                String sign = intent.getStringExtra(decode(484, 507, 1573));
                String appId = intent.getStringExtra(decode(507, 536, 9023));
                // Both the sign and appId extras are required; if either is missing, the check
                // fails and the sign is logged.
                if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(appId)) {
                    PushLogger.log(tag, new StringBuilder(decode(604, 643, 3688)).append(sign).append(decode(643, 666, 9736)).toString());
                    return false;
                }

                // If either extra equals the setting-name string, verification is skipped and
                // false is returned with both values logged.
                if (!TextUtils.equals(sign, pkgName) && !TextUtils.equals(appId, pkgName)) {
                    // Verifies the bytes of that string, encoded with a charset taken from the
                    // table, against the public key decoded from appId. The signature comes from
                    // sign decoded with Base64 flag 2, which is NO_WRAP.
                    if (CryptoManager.getInstance().getVerifier(context).verify(pkgName.getBytes(decode(536, 541, 7619)), SignatureVerifier.decodeKey(appId), Base64.decode(sign, 2))) {
                        PushLogger.d(tag, decode(541, 551, 8939));
                        return true;
                    } else {
                        PushLogger.d(tag, decode(551, 563, 4220));
                        return false;
                    }
                }

                PushLogger.log(tag, new StringBuilder(decode(563, 591, 6489)).append(sign).append(decode(591, 604, 5556)).append(appId).toString());
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as malformed Base64 or key data, returns false.
            PushLogger.log(tag, new StringBuilder(decode(666, 699, 5112)).append(e.getMessage()).toString());
            return false;
        }
        return true;
    }

    private static short[] encryptedStrings = {3746, 3721, 3716, 3714, 3722, 3759, 3726, 3717, 3716, 4302, 4325, 4328, 4334, 4326, 4291, 4322, 4329, 4328, 8317, 8254, 8245, 8248, 8254, 8246, 8211, 8248, 8248, 8249, 8207, 8248, 8237, 8242, 8239, 8233, 8223, 8228, 8205, 8239, 8244, 8235, 8252, 8254, 8228, 8206, 8233, 8252, 8233, 8248, 8240, 8248, 8243, 8233, 8317, 8244, 8238, 8317, 8251, 8252, 8241, 8238, 8248, 8317, 8317, 9693, 9713, 9715, 9715, 9727, 9712, 9722, 9677, 9723, 9708, 9704, 9719, 9725, 9723, 7449, 7448, 7514, 7505, 7516, 7514, 7506, 7536, 7511, 7501, 7516, 7511, 7501, 7536, 7498, 7530, 7516, 7514, 7500, 7499, 7504, 7501, 7488, 7441, 7504, 7511, 7501, 7516, 7511, 7501, 7440, 8346, 8342, 8340, 8340, 8344, 8343, 8349, 8358, 8333, 8320, 8329, 8348, 1972, 1955, 1952, 1962, 1955, 1957, 1970, 1945, 1972, 1955, 1957, 1955, 1967, 1968, 1955, 1972, 3804, 3792, 3794, 3794, 3806, 3793, 3803, 2571, 2563, 2578, 2574, 2569, 2562, 4835, 4843, 4858, 4838, 4833, 4842, 4849, 4833, 4832, 4849, 4835, 4843, 4861, 4861, 4847, 4841, 4843, 4750, 4807, 4829, 4750, 4800, 4801, 4826, 4750, 4829, 4827, 4830, 4830, 4801, 4828, 4826, 2960, 3010, 3029, 3030, 3036, 3029, 3027, 3012, 3042, 3029, 3027, 3029, 3033, 3014, 3029, 3010, 2960, 3029, 3010, 3010, 3039, 3010, 2954, 2960, 3010, 3029, 3027, 3029, 3033, 3014, 3029, 3010, 2960, 3030, 3039, 3010, 2954, 2960, 2132, 2074, 2075, 2048, 2132, 2066, 2075, 2049, 2074, 2064, 2136, 2132, 2052, 2069, 2071, 2079, 2069, 2067, 2065, 2126, 2132, 6708, 6712, 6714, 6714, 6710, 6713, 6707, 6659, 6702, 6695, 6706, 6660, 6691, 6693, 6775, 6718, 6692, 6775, 6713, 6712, 6691, 6775, 6692, 6710, 6691, 6718, 6692, 6705, 6702, 6775, 6762, 6762, 6775, 2653, 2678, 2683, 2685, 2677, 2640, 2673, 2682, 2683, 3076, 3090, 3092, 3074, 3077, 3102, 3075, 3086, 3112, 3094, 3073, 3096, 3102, 3091, 3112, 3079, 3074, 3099, 3099, 1157, 1161, 1163, 1224, 1168, 1167, 1168, 1161, 1224, 1174, 1171, 1173, 1166, 1173, 1155, 1172, 1168, 1167, 1157, 1155, 7102, 7163, 7162, 7164, 7149, 7142, 7151, 7147, 7089, 7162, 7150, 7146, 7166, 7155, 7148, 7091, 7103, 7148, 7152, 7103, 7163, 7162, 7164, 7149, 7142, 7151, 7147, 7103, 7074, 7074, 7103, 6315, 6304, 6317, 6315, 6307, 6273, 6310, 6332, 6317, 6310, 6332, 6273, 6331, 6299, 6317, 6315, 6333, 6330, 6305, 6332, 6321, 6376, 6285, 6320, 6315, 6317, 6328, 6332, 6305, 6311, 6310, 6386, 6376, 4, 15, 2, 4, 12, 46, 9, 19, 2, 9, 19, 46, 20, 52, 2, 4, 18, 21, 14, 19, 30, 51, 2, 31, 19, 50, 19, 14, 11, 20, 73, 14, 20, 34, 10, 23, 19, 30, 3802, 3800, 3785, 3822, 3785, 3791, 3796, 3795, 3802, 3832, 3781, 3785, 3791, 3804, 3741, 3800, 3791, 3791, 3794, 3791, 9947, 9943, 9941, 9878, 9934, 9937, 9934, 9943, 9878, 9928, 9933, 9931, 9936, 9931, 9949, 9930, 9934, 9937, 9947, 9949, 9172, 9215, 9202, 9204, 9212, 9177, 9208, 9203, 9202, 7924, -28775, 25018, 26704, -31656, 26026, 19734, 31652, 7924, 7913, 7924, 4645, 1622, 1600, 1606, 1616, 1623, 1612, 1617, 1628, 1658, 1604, 1619, 1610, 1612, 1601, 1658, 1621, 1616, 1609, 1609, 1658, 1623, 1622, 1604, 9036, 9050, 9052, 9034, 9037, 9046, 9035, 9030, 9056, 9054, 9033, 9040, 9046, 9051, 9056, 9037, 9036, 9054, 9056, 9039, 9034, 9053, 9043, 9046, 9052, 9056, 9044, 9050, 9030, 7574, 7575, 7557, 7662, 7675, 8907, 8889, 8888, 8874, -18329, 22933, -19727, -21204, 8907, 8907, 4188, 4142, 4143, 4157, -29968, 27394, 4188, 24177, -32666, -24645, 4188, 4188, 6521, -31787, 25127, 19099, 31785, 22137, 18492, -29632, -27978, 6521, 6442, 6460, 6458, 6444, 6443, 6448, 6445, 6432, 6426, 6454, 6455, 6445, 6460, 6455, 6445, 6521, 6500, 6521, 5524, 5572, 5569, 5590, 5592, 5597, 5591, 5599, 5631, 5585, 5581, 5513, 5524, 3657, 3596, 3597, 3595, 3610, 3601, 3608, 3612, 3654, 3597, 3609, 3613, 3593, 3588, 3611, 3652, 3656, 3611, 3591, 3656, 3611, 3597, 3595, 3613, 3610, 3585, 3612, 3601, 3627, 3591, 3590, 3612, 3597, 3590, 3612, 3656, 3669, 3669, 3656, 9768, 9831, 9850, 9768, 9848, 9853, 9834, 9828, 9825, 9835, 9827, 9795, 9837, 9841, 9768, 9825, 9851, 9837, 9829, 9848, 9852, 9841, 9768, 5019, 5008, 5021, 5019, 5011, 5041, 5014, 5004, 5021, 5014, 5004, 5041, 5003, 5035, 5021, 5019, 5005, 5002, 5009, 5004, 4993, 5080, 5053, 4992, 5019, 5021, 5000, 5004, 5009, 5015, 5014, 5058, 5080};

    // XOR-decodes a slice of the string table
    private static String decode(int i2, int i3, int i4) {
        // Every call's slice end must not exceed the table length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] cArr = new char[(i3 - i2)];
        for (int i5 = 0; i5 < i3 - i2; i5++) {
            cArr[i5] = (char) (encryptedStrings[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }
}
