/*
 * Sends a state report as a push command. report always logs the call first. For a positive type
 * and a non-empty message, it packs the message into an ExtrasMessage, adds the token from the
 * injected provider when there is one, and hands the command to the PushManager singleton. The
 * provider is fixed at construction and may be null, in which case reports go out without a token.
 */
package com.vivo.push.restructure.c;

import android.text.TextUtils;

import com.vivo.push.command.ExtrasMessage;
import com.vivo.push.PushManager;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

public final class StateReporterImpl implements StateReporter {
    private static short[] $ = {8585, 8606, 8587, 8596, 8585, 8591, 8626, 8597, 8591, 8606, 8585, 8600, 8606, 8587, 8591, 8606, 8607, 8659, 8658, 8667, 8663, 8667, 8598, 8584, 8604, 8626, 8639, 8667, 8646, 8667, 90, 86, 21, 25, 18, 19, 86, 75, 86, 8603, 8620, 8633, 8614, 8635, 8637, 8576, 8612, 8633, 8613, 1018, 1010, 996, 996, 1014, 1008, 1010, 990, 979, 1610, 1629, 1621, 1623, 1612, 1629, 1657, 1608, 1608, 1649, 1628};
    private com.vivo.push.restructure.b.TokenProvider a;

    /**
     * Builds a string by XORing each table entry from start (inclusive) to end (exclusive) with
     * key, so end must not be below start and must stay within the table.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    public StateReporterImpl(com.vivo.push.restructure.b.TokenProvider provider) {
        this.a = provider;
    }

    // 编号为正且消息非空时，把消息和提供方返回的值封装成命令交给 m_2 发出
    @Override
    public final void report(int stateType, String message) {
        PushLogger.d($(39, 49, 8649), $(0, 30, 8699) + message + $(30, 39, 118) + stateType);
        // A type of 0 or less, or a null or empty message, stops here, so such calls are only
        // logged; for example report(0, msg) sends nothing.
        if (stateType > 0 && !TextUtils.isEmpty(message)) {
            ExtrasMessage extras = new ExtrasMessage(stateType);
            HashMap<String, String> params = new HashMap<>();
            params.put($(49, 58, 919), message);
            com.vivo.push.restructure.b.TokenProvider provider = a;
            if (provider != null) {
                String token = provider.getToken();
                // An empty token is left out of the map rather than sent as an empty value.
                if (!TextUtils.isEmpty(token)) {
                    params.put($(58, 69, 1592), token);
                }
            }
            extras.setExtras(params);
            PushManager.getInstance().sendCommand(extras);
        }
    }
}
