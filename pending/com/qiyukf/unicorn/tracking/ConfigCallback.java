/*
 * Handles the reply to the config request that PageTracker.fetchConfigIfStale sends. Exceptions
 * are logged at error level and failures log their integer code. A successful reply that contains
 * a nested object stores an enable flag and the current time in UnicornPrefs, then logs the flag
 * as getFlagD reads it back. The tracker is used only to reach its logger.
 */
package com.qiyukf.unicorn.tracking;

import com.qiyukf.nimlib.util.i;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.prefs.UnicornPrefs;

import org.json.JSONObject;
import org.slf4j.Logger;

final class ConfigCallback implements RequestCallback {
    private static short[] encoded = {6678, 6676, 6661, 6737, 6677, 6672, 6737, 6674, 6686, 6687, 6679, 6680, 6678, 6737,
            6680, 6658, 6737, 6676, 6665, 6674, 6676, 6657, 6661, 6680, 6686, 6687, 6731, 19559, 19557, 19572, 19488,
            19556, 19553, 19488, 19555, 19567, 19566, 19558, 19561, 19559, 19488, 19561, 19571, 19488, 19557, 19570,
            19570, 19567, 19570, 19488, 19555, 19567, 19556, 19557, 19517, 19579, 19581, 21735, 21744, 21734, 21728,
            21753, 21729, 16623, 16617, 16634, 16632, 16624, 24100, 24098, 24113, 24115, 24123, 24176, 24099, 24103,
            24121, 24100, 24115, 24120, 24176};
    public final PageTracker tracker;

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each output char is the table entry at start+index combined by XOR with key, and end
            // is exclusive, so the string length is end-start.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConfigCallback(PageTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onException(Throwable th) {
        String message = decode(0, 27, 6769);
        PageTracker.getLogger(this.tracker).error(message, th);
    }

    @Override
    public final void onFailed(int i) {
        Logger logger = PageTracker.getLogger(this.tracker);
        String message = decode(27, 57, 19456);
        logger.info(message, Integer.valueOf(i));
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        // A null reply or a reply without the nested object changes nothing in preferences.
        if (response != null) {
            JSONObject payload = i.f(response, decode(57, 63, 21653));
            if (payload != null) {
                String key = decode(63, 68, 16539);
                // Only an integer value of exactly 1 enables tracking, and any other value stores
                // false.
                UnicornPrefs.putEnabled(i.a(payload, key) == 1);
                UnicornPrefs.putNamespacedLong(System.currentTimeMillis());
                Logger logger = PageTracker.getLogger(this.tracker);
                String message = decode(68, 81, 24144);
                // The flag is logged as 1 or 0 using getFlagD, which is the gate PageTracker
                // checks before it records any event.
                logger.info(message + (UnicornPrefs.getFlagD() ? 1 : 0));
            }
        }
    }
}
