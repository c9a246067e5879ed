/*
 * Singleton holding the four SDK switch flags, persisted in SharedPreferences scoped by app key.
 * The constructor runs when the holder class first initialises and loads each flag from
 * preferences, defaulting to true, which overrides the SwitchConfig field defaults. updateFromJson
 * merges server-sent booleans into the fields. Only when something changed does it write all four
 * back, log the new state and call IpcClient.notifySwitchChanged.
 */
package com.qiyukf.nimlib.settings;

import android.content.SharedPreferences;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.log.facade.LogFacade;

import org.json.JSONObject;

public final class SdkSwitchConfig extends SwitchConfig {

    /**
     * Each decode call takes a start, end and key that must match its slice, so inserting
     * characters shifts every later range.
     */
    private static short[] encodedChars = {8141, 8142, 8130, 8195, 8221, 8210, 8221, 7535, 7542, 7525, 7513, 7527, 7525, 7533,
            7617, 7639, 7646, 7636, 7661, 7641, 7643, 7646, 7646, 332, 347, 351, 346, 286, 333, 346, 341, 286, 349, 337,
            336, 344, 343, 345, 286, 344, 332, 337, 339, 286, 365, 366, 274, 286, 5763, 5764, 5760, 5790, 5769, 5766,
            5778, 5774, 5762, 5763, 5771, 5764, 5770, 5778, 5790, 5785, 5791, 5772, 5785, 5768, 5770, 5780, 5778, 4562,
            4548, 4557, 4551, 4606, 4554, 4552, 4557, 4557, 6404, 6429, 6414, 6450, 6412, 6414, 6406, 8188, 8162, 8173,
            8162, 8711, 8708, 8712, 1161, 1182, 1178, 1183, 1243, 1160, 1183, 1168, 1243, 1176, 1172, 1173, 1181, 1170,
            1180, 1243, 1181, 1161, 1172, 1174, 1243, 1175, 1177, 1160, 1239, 1243, 4452, 4456, 4395, 4384, 4393, 4390,
            4399, 4397, 4396, 4469, 8958, 8955, 8928, 8957, 8940, 8873, 8954, 8941, 8930, 8873, 8938, 8934, 8935, 8943,
            8928, 8942, 8873, 8957, 8934, 8873, 8922, 8921, 8869, 8873, 1077, 1076, 1071, 1074, 1085, 1058, 1147, 1064,
            1087, 1072, 1147, 1080, 1076, 1077, 1085, 1074, 1084, 1147, 1071, 1076, 1147, 1038, 1042, 1141, 1141, 1141,
            3884, 3899, 3903, 3898, 3966, 3885, 3898, 3893, 3966, 3901, 3889, 3888, 3896, 3895, 3897, 3966, 3896, 3884,
            3889, 3891, 3966, 3890, 3900, 3885, 3966, 3899, 3884, 3884, 3889, 3884, 3954, 3966, 3899, 3939, 9107, 9110,
            9104, 9099};

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The constructor is private, so instances come only from SdkSwitchHolder. Values are read
     * here with keys decoded from the first table ranges, while updateFromJson saves with keys
     * decoded from other ranges. Saved values are read back only if each pair decodes to the same
     * string.
     */
    private SdkSwitchConfig() {
        super.flagOne = loadFlag(decode(0, 3, 8097));
        super.flagTwo = loadFlag(decode(3, 7, 8308));
        super.flagThree = loadFlag(decode(7, 14, 7430));
        super.flagFour = loadFlag(decode(14, 23, 7602));
        LogFacade.info(getLogTag(), decode(23, 48, 318) + toString());
    }

    /**
     * A missing key yields true, so a fresh install starts with all four flags on, including
     * flagOne, whose field default in SwitchConfig is false.
     */
    private static boolean loadFlag(String key) {
        return getPreferences().getBoolean(key, true);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply() queues the write asynchronously; the in-memory fields are already set, so this
        // process sees new values at once.
        editor.apply();
    }

    public static SdkSwitchConfig getInstance() {
        return SdkSwitchHolder.getInstance();
    }

    private static SharedPreferences getPreferences() {
        // The file name is a fixed prefix plus the app key, so each app key keeps separate
        // switches; mode 0 is MODE_PRIVATE.
        return NimClient.getAppContext().getSharedPreferences(decode(48, 71, 5837) + NimClient.getAppKey(), 0);
    }

    public final void updateFromJson(JSONObject json) {
        String flagFourKey = decode(71, 80, 4513);
        String flagThreeKey = decode(80, 87, 6509);
        String flagTwoKey = decode(87, 91, 8075);
        String flagOneKey = decode(91, 94, 8811);
        if (json == null) {
            return;
        }
        // changed is set only when a value differs from the current field, so resending identical
        // values causes no write, log of the saved state or broadcast.
        boolean changed = false;
        // Keys absent from the JSON keep their current values. getBoolean throws when a value is
        // not a boolean or a "true"/"false" string. Fields assigned before the failing key keep
        // their new values, which are still saved and broadcast.
        try {
            if (json.has(flagOneKey)) {
                boolean value = json.getBoolean(flagOneKey);
                if (value != super.flagOne) {
                    super.flagOne = value;
                    changed = true;
                }
            }
            if (json.has(flagTwoKey)) {
                boolean value = json.getBoolean(flagTwoKey);
                if (value != super.flagTwo) {
                    super.flagTwo = value;
                    changed = true;
                }
            }
            if (json.has(flagThreeKey)) {
                boolean value = json.getBoolean(flagThreeKey);
                if (value != super.flagThree) {
                    super.flagThree = value;
                    changed = true;
                }
            }
            if (json.has(flagFourKey)) {
                boolean value = json.getBoolean(flagFourKey);
                if (value != super.flagFour) {
                    super.flagFour = value;
                    changed = true;
                }
            }
        } catch (Throwable throwable) {
            // With no earlier change, return right after the error log; if an earlier key already
            // changed a field, fall through and persist it.
            LogFacade.info(getLogTag(), decode(180, 214, 3934) + throwable.getMessage());
            if (!changed) {
                return;
            }
        }
        LogFacade.info(getLogTag(), decode(94, 120, 1275) + toString() + decode(120, 130, 4424) + changed);
        if (!changed) {
            return;
        }
        // All four flags are written, not just the changed ones, so preferences match memory even
        // after a partial update.
        saveBoolean(flagOneKey, super.flagOne);
        saveBoolean(flagTwoKey, super.flagTwo);
        saveBoolean(flagThreeKey, super.flagThree);
        saveBoolean(flagFourKey, super.flagFour);
        LogFacade.info(getLogTag(), decode(130, 154, 8841) + toString());
        // The broadcast is made only after the fields are set and all four edits are queued.
        IpcClient.notifySwitchChanged();
        LogFacade.info(getLogTag(), decode(154, 180, 1115));
    }

    @Override
    public final String getTagName() {
        return decode(214, 218, 9187);
    }

    /**
     * The JVM initialises this holder, and so runs the constructor with its preference reads, only
     * on the first getInstance call, and class initialisation runs it once.
     */
    public static final class SdkSwitchHolder {

        private static final SdkSwitchConfig instance = new SdkSwitchConfig();

        public static SdkSwitchConfig getInstance() {
            return instance;
        }
    }

}
