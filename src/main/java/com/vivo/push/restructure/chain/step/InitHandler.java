/*
 * Chain step that initializes PushManager with the component context and logs the host package
 * next to the message's package name. It always returns 0, so its own result never stops the
 * chain.
 */
package com.vivo.push.restructure.chain.step;

import android.content.Context;

import com.vivo.push.PushManager;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.util.PushLogger;

final class InitHandler extends Task {

    public InitHandler(MessageIntent message, Callback callback) {
        super(decode(0, 8, 435), message, callback);
    }

    @Override
    public final int process(Object context) {
        Context parent = PushComponents.getInstance().getContext();
        PushManager.getInstance().initialize(parent);
        MessageIntent msgIntent = (MessageIntent) context;
        String msgCon = msgIntent.getPkgName();
        // The log text joins two table strings with the context's package name and the message's
        // package name.
        String logMsg = new StringBuilder(decode(8, 28, 404)).append(parent.getPackageName()).append(decode(28, 43, 8510)).append(msgCon).toString();
        PushLogger.d(decode(43, 51, 2582), logMsg);
        return 0;
    }

    private static short[] encryptedStrings = {506, 477, 474, 455, 509, 476, 471, 470, 452, 481, 487, 508, 473, 497, 487, 487, 501, 499, 497, 454, 497, 503, 497, 509, 482, 497, 486, 436, 8478, 8453, 8478, 8524, 8539, 8527, 8523, 8539, 8525, 8522, 8567, 8538, 8478, 8451, 8478, 2655, 2680, 2687, 2658, 2648, 2681, 2674, 2675};

    /**
     * Uses the same slice-and-XOR scheme as the other steps but over this class's own table, so
     * these offsets are only valid here.
     */
    private static String decode(int i2, int i3, int i4) {
        char[] cArr = new char[(i3 - i2)];
        for (int i5 = 0; i5 < i3 - i2; i5++) {
            cArr[i5] = (char) (encryptedStrings[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }
}
