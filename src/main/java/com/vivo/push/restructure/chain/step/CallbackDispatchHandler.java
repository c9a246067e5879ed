/*
 * Final step of the message chain. It loads the receiver class configured for the intent's action
 * and creates it by reflection as a PushMessageCallback. It then does one of three things: routes
 * a valid request through RouterHelper, rejects a message whose target token or alias does not
 * match this device, or hands the intent and callback to PushManager.dispatchMessage. Each outcome
 * is returned as an int code, with 0 for success.
 */
package com.vivo.push.restructure.chain.step;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.PushManager;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.restructure.request.RouterHelper;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.ThreadPool;

/*
 * 消息回调分发
 */
final class CallbackDispatchHandler extends Task {

    public CallbackDispatchHandler(MessageIntent message, Callback callback) {
        super(decode(0, 18, 6164), message, callback);
    }

    @Override
    public final int process(Object context) {
        return dispatchCallback((MessageIntent) context);
    }

    /**
     * The callback is built first, so a null message or any reflection failure returns 2804 before
     * any later step reads the message.
     */
    private int dispatchCallback(MessageIntent message) {
        // 创建回调
        PushMessageCallback callback = createCallback(message);
        if (callback == null) {
            return 2804;
        }

        // Valid requests are routed and reported as 0 without target checks or callback dispatch.
        if (message != null && message.isValidRequest()) {
            RouterHelper.getInstance().route(message);
            return 0;
        }

        int result = 0;
        if (message != null) {
            int type = message.getTargetType2();
            String content = message.getTargetContent2();
            // Target type 3 must equal the current token exactly, and an empty token always fails.
            // Type 4 must be among the registered aliases. Other types skip the check.
            if (type == 3) {
                String token = PushManager.getInstance().getToken();
                if (TextUtils.isEmpty(token) || !TextUtils.equals(token, content)) {
                    result = 2810;
                }
            } else if (type == 4) {
                if (!PushManager.getInstance().getAliases().contains(content)) {
                    result = 2811;
                }
            }
            if (result != 0) {
                // Mismatch handling runs on the thread pool, so the returned code is not delayed.
                // It receives this task, the type and the content.
                ThreadPool.getExecutor().execute(new TargetMismatchTask(this, type, content));
                return result;
            }
        }

        // Any exception from dispatch maps to 2808; otherwise the code from dispatchMessage is
        // returned as is.
        try {
            return PushManager.getInstance().dispatchMessage(message.getIntent(), callback);
        } catch (Exception e) {
            return 2808;
        }
    }

    @SuppressWarnings("unchecked")
    private static PushMessageCallback createCallback(MessageIntent message) {
        PushMessageCallback callback;
        try {
            Context context = PushComponents.getInstance().getContext();
            Intent intent = message.getIntent();

            // The receiver class name comes from the settings store, keyed by the intent action. A
            // missing or unknown name makes Class.forName throw, which is caught below. The class
            // needs a public no-arg constructor.
            Class<PushMessageCallback> crx = (Class<PushMessageCallback>) Class.forName(PushComponents.getInstance().getSettingsStore().getReceiverClass(context, intent.getAction()));
            callback = crx.getConstructor().newInstance();
        } catch (Exception e) {
            callback = null;
            PushLogger.logError(decode(18, 30, 6098), decode(30, 41, 9029), e);
        }
        return callback;
    }

    private static short[] encryptedStrings = {6231, 6264, 6269, 6257, 6266, 6240, 6224, 6269, 6247, 6244, 6261, 6240, 6263, 6268, 6234, 6267, 6256, 6257, 6038, 6075, 6049, 6050, 6067, 6054, 6065, 6074, 6044, 6077, 6070, 6071, 9015, 8992, 8995, 9001, 8992, 8998, 9009, 9061, 8992, 9087, 9061};

    /**
     * Builds a string from the slice [i2, i3) of the table, XOR-ing each entry with i4. For
     * example, decode(0, 18, 6164) yields an 18-char string.
     */
    private static String decode(int i2, int i3, int i4) {
        char[] cArr = new char[(i3 - i2)];
        for (int i5 = 0; i5 < i3 - i2; i5++) {
            cArr[i5] = (char) (encryptedStrings[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }
}
