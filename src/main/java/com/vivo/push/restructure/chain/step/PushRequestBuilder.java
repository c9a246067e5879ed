/*
 * Captures an app id from a MessageIntent plus a token and turns them into an ExtraCommand only
 * when both are non-empty. Otherwise it logs both values and returns null.
 */
package com.vivo.push.restructure.chain.step;

import android.text.TextUtils;

import com.vivo.push.command.ExtraCommand;
import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.util.PushLogger;

final class PushRequestBuilder {
    /**
     * Masked character table for the two parts of the error message built in buildInfo.
     */
    private static short[] encodedChars = {6981, 6985, 6984, 6992, 6979, 6996, 6994, 7017, 6976, 6976, 7018, 6991, 6984, 6979,
            7019, 6997, 6977, 6926, 6927, 6918, 6979, 6996, 6996, 6985, 6996, 6922, 6918, 6987, 7019, 6979, 6997, 6997,
            6983, 6977, 6979, 7023, 7010, 6918, 6939, 6918, 2547, 2559, 2482, 2449, 2480, 2491, 2490, 2462, 2477, 2477,
            2494, 2470, 2454, 2481, 2489, 2480, 2559, 2530, 2559};

    // Decodes a slice of the XOR-masked character table.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null intent leaves appId null, which makes buildInfo log an error and return null.
     */
    public PushRequestBuilder(MessageIntent messageIntent, String token) {
        if (messageIntent != null) {
            appId = messageIntent.getAppId();
        }
        this.token = token;
    }

    public final ExtraCommand buildInfo() {
        // A null or empty value in either field gives null, so callers must check the result
        // before using it.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(token)) {
            PushLogger.error(new StringBuilder()
                    .append(decodeChars(0, 40, 6950))
                    .append(appId)
                    .append(decodeChars(40, 59, 2527))
                    .append(token)
                    .toString());
            return null;
        }
        // Both fields are passed unchanged into the command's constructor.
        return new ExtraCommand(appId, token);
    }
    /**
     * Set only by the constructor and never changed afterwards, so each builder always produces
     * the same outcome.
     */
    private String appId;
    private String token;
}
