/*
 * Keeps a stored copy of the device identity in step with what IdentityProvider reports.
 * loadIdentity reads the stored value and decrypts it with PushBootstrap.sdkTag; when that slot is
 * empty it moves a legacy plain value into the encrypted preference. syncIdentity compares the
 * loaded value with the current identity. On a change it stores the new one encrypted, starts a
 * location report and returns true. saveDefaultIdentity separately keeps another preference set to
 * a fixed decoded string.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.identity.IdentityProvider;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

public class IdentityHelper {
    private static short[] encoded = {5356, 5373, 5373, 5350, 5352, 5364, 5296, 3188, 3128, 3125, 3111, 3104, 3177, 9569,
            9542, 9537, 9564, 9568, 9549, 9540, 9560, 9549, 9562, 7638, 7629, 7636, 7636, 4115, 4129, 4196, 4130, 4139,
            4145, 4138, 4128, 4196, 4144, 4140, 4129, 4196, 4133, 4148, 4148, 4111, 4129, 4157, 4196, 4141, 4151, 4196,
            4135, 4140, 4133, 4138, 4131, 4129, 4128, 4196, 4139, 4150, 4196, 4150, 4129, 4131, 4141, 4151, 4144, 4129,
            4150, 4196, 4133, 4148, 4148, 4143, 4129, 4157, 4196, 4141, 4151, 4196, 4129, 4137, 4148, 4144, 4157, 4202,
            4196, 4115, 4141, 4136, 4136, 4196, 4150, 4129, 4201, 4150, 4129, 4131, 4141, 4151, 4144, 4129, 4150, 4202,
            959, 928, 4199, 4221, 4202, 4221, 4198};

    // XOR-decodes the characters between start (inclusive) and end (exclusive)
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean syncIdentity(Context context) {
        // Loading can write preferences as well: when no encrypted value exists it migrates the
        // legacy value and clears the legacy slot.
        String savedIdentity = loadIdentity(context);
        String currentIdentity = IdentityProvider.getIdentity(context);

        String logMsg = decode(0, 7, 5261) + currentIdentity + decode(7, 13, 3156) + savedIdentity;
        String tag = decode(13, 23, 9512);
        Logger2.debug(tag, logMsg);

        // The stored value counts as matching only when it is non-blank, differs from a fixed
        // four-character sentinel and equals the current identity ignoring case; a blank or
        // sentinel value always falls through and gets overwritten.
        if (!StringUtils2.isBlank(savedIdentity) && !decode(23, 27, 7608).equals(savedIdentity)) {
            if (savedIdentity.equalsIgnoreCase(currentIdentity)) {
                return false;
            }
        }

        // Reached on any mismatch, so the current identity replaces the stored one, a location
        // report is started and the method returns true.
        PreferenceHelper.putValues(context, PrefValue.encryptedIdentity()
                .setValue(CryptoUtils.encryptString(currentIdentity, PushBootstrap.sdkTag)));

        Logger2.info(tag, decode(27, 104, 4164));

        ActionApi.startLocationReport(context);

        return true;
    }

    public static void saveDefaultIdentity(Context context) {
        String oldIdentity = PreferenceHelper.getValue(context, PrefValue.stringCommitPrefs());
        if (!TextUtils.isEmpty(oldIdentity)) {
            oldIdentity.startsWith(decode(104, 106, 910));
        }

        String defaultIdentity = decode(106, 111, 4179);
        // Writes only when the stored value is empty or differs, so repeat calls after the first
        // leave the preferences untouched.
        if (TextUtils.isEmpty(oldIdentity) || !defaultIdentity.equals(oldIdentity)) {
            PreferenceHelper.putValues(context, PrefValue.stringCommitPrefs().setValue(defaultIdentity));
        }
    }

    private static String loadIdentity(Context context) {
        String identity = PreferenceHelper.getValue(context, PrefValue.encryptedIdentity());
        // A non-empty encrypted value means the migration below already ran; it is decrypted with
        // the same sdkTag used when writing.
        if (!TextUtils.isEmpty(identity)) {
            return CryptoUtils.decryptString(identity, PushBootstrap.sdkTag);
        }

        String legacyIdentity = PreferenceHelper.getValue(context, PrefValue.legacyIdentity());

        // The legacy value is copied in encrypted form and the legacy slot is then set to an empty
        // string; the plain legacy value is returned directly, without decrypting the copy.
        PreferenceHelper.putValues(context, PrefValue.encryptedIdentity()
                .setValue(CryptoUtils.encryptString(legacyIdentity, PushBootstrap.sdkTag)));

        PreferenceHelper.putValues(context, PrefValue.legacyIdentity().setValue(""));

        return legacyIdentity;
    }
}
