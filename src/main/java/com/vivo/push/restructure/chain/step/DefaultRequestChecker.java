/*
 * Checks a message intent and its task in a fixed order: null intent, then empty app id, then null
 * task. It logs only the first problem found. It neither throws nor returns a result, so callers
 * cannot learn from it whether validation passed.
 */
package com.vivo.push.restructure.chain.step;

import android.text.TextUtils;

import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.util.PushLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DefaultRequestChecker implements RequestChecker {
    private static short[] encodedChars = {299, 302, 302, 286, 293, 265, 299, 297, 290, 303, 362, 303, 312, 312, 293, 312, 356,
            362, 295, 313, 301, 362, 291, 313, 362, 292, 319, 294, 294, 5442, 5447, 5447, 5495, 5452, 5472, 5442, 5440,
            5451, 5446, 5379, 5446, 5457, 5457, 5452, 5457, 5389, 5379, 5454, 5446, 5456, 5456, 5442, 5444, 5446, 5482,
            5479, 5379, 5450, 5456, 5379, 5453, 5462, 5455, 5455, 564, 561, 561, 513, 570, 534, 564, 566, 573, 560, 629,
            560, 551, 551, 570, 551, 635, 629, 563, 572, 551, 550, 545, 539, 570, 561, 560, 629, 572, 550, 629, 571,
            544, 569, 569};
    private Map<String, PushRequestBuilder> clientCache = new ConcurrentHashMap<String, PushRequestBuilder>();

    // Decodes a slice of the XOR-masked character table.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    public DefaultRequestChecker() {
    }

    @Override
    public final void validate(MessageIntent messageIntent, Task task) {
        // The branches are exclusive, so with a null intent the app id and task are never checked.
        if (messageIntent == null) {
            PushLogger.error(decodeChars(0, 29, 330));
        } else if (TextUtils.isEmpty(messageIntent.getAppId())) {
            // Reached only for a non-null intent, so getAppId is never called on null.
            PushLogger.error(decodeChars(29, 64, 5411));
        } else if (task == null) {
            // The task is checked only after the intent and app id pass.
            PushLogger.error(decodeChars(64, 99, 597));
        }
    }
}
