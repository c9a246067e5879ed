/*
 * Keeps a process-wide mode and records reported modes per network in a singleton. setMode stores
 * the global mode, and saveMode files a reported mode under the current network type. On one
 * network type, saveMode also uses the access point BSSID and persists the mode. effectiveMode
 * decides whether the global mode or a requested mode wins.
 */
package cn.jiguang.dns2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;

public class ModeManager {

    private static int mode;
    private final Map<String, Integer> reportedModes = new HashMap<>();

    private ModeManager() {
    }

    public static final class ModeHolder {

        private static final ModeManager INSTANCE = new ModeManager();

        public static ModeManager get() {
            return INSTANCE;
        }
    }

    public static ModeManager getInstance() {
        return ModeHolder.get();
    }

    /**
     * Values outside 0 to 3, such as -1 or 4, are ignored, leaving the previous global mode in
     * place.
     */
    public static void setMode(int mode) {
        if (mode <= 3 && mode >= 0) {
            ModeManager.mode = mode;
        }
    }

    public void saveMode(Context context, int mode) {
        String type = NetworkUtils2.getNetworkType(context);
        // The BSSID is looked up only when the network type matches one specific type; for every
        // other type it stays empty.
        String bssid = decode(0, 4, 2770).equals(type) ? DeviceInfo2.getInstance().getBssidCached(context, false) : "";
        boolean hasBssid = !TextUtils.isEmpty(bssid);
        // For that type an entry is kept only when a BSSID was found, keyed by type plus BSSID;
        // other types are keyed by type alone.
        if (!decode(0, 4, 2770).equals(type) || hasBssid) {
            reportedModes.put(type + bssid, mode);
        }
        // Only a known BSSID is also persisted in preferences, with the BSSID itself as the key.
        if (hasBssid) {
            PreferenceHelper.putValues(context,
                    PrefValue.integerFromKey(bssid).setValue(mode));
        }
    }

    public int effectiveMode(int mode) {
        // Global modes 1 and 2 override the argument, so global 1 with argument 2 yields 1.
        // Otherwise an argument of 1 or 2 wins, and anything else falls back to the global mode,
        // so global 3 with argument 0 yields 3.
        if (ModeManager.mode == 2 || ModeManager.mode == 1) {
            return ModeManager.mode;
        }
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return ModeManager.mode;
    }

    private static short[] ENCODED_STRINGS = {2725, 2747, 2740, 2747};
    /**
     * Rebuilds text by XOR-ing each table entry from start up to, but not including, end with key,
     * one char per entry.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i=0; i<end-start; i++) {
            chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
        }
        return new String(chars);
    }
}
