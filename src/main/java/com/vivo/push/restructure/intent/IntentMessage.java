/*
 * Wraps an incoming Intent and exposes typed fields from its extras: message id, app id, package
 * name, type and a request object. Most values are read lazily from extras whose names come from
 * the $ helper. Non-empty values and successful parses are cached in fields, while empty results
 * are read again on the next call. getType decides whether the payload is a notification (type 4)
 * or a pass-through message (type 3), and the matching parse method supplies the target type and
 * content.
 */
package com.vivo.push.restructure.intent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.restructure.request.a.a_2;
import com.vivo.push.util.JsonParser;
import com.vivo.push.util.PushLogger;

import org.json.JSONException;

/**
 * 接收处理内部央求的附带Intent的央求音讯
 * 也就是Message
 */
public final class IntentMessage implements MessageIntent {
    private static short[] $ = {2449, 2448, 2443, 2454, 2457, 2454, 2460, 2462, 2443, 2454, 2448, 2449, 2464, 2441,
            2510, 4540, 4542, 4527, 4501, 4532, 4527, 4530, 4541, 4530, 4536, 4538, 4527, 4530, 4532, 4533, 4502, 4542,
            4520, 4520, 4538, 4540, 4542, 4603, 2894, 2937, 2943, 2937, 2933, 2922, 2937, 2936, 2897, 2937, 2927, 2927,
            2941, 2939, 2937, 2901, 2929, 2924, 2928, 2262, 2248, 2268, 2276, 2253, 2186, 5725, 5727, 5710, 5742, 5704,
            5723, 5716, 5705, 5719, 5715, 5705, 5705, 5715, 5717, 5716, 5751, 5727, 5705, 5705, 5723, 5725, 5727, 5658,
            9974, 9921, 9927, 9921, 9933, 9938, 9921, 9920, 9961, 9921, 9943, 9943, 9925, 9923, 9921, 9965, 9929, 9940,
            9928, 7969, 7968, 7995, 7974, 7977, 7990, 7952, 7974, 7979, 3006, 2985, 3005, 2963, 2981, 2984, 8890, 8867,
            8880, 8844, 8864, 8871, 8882, 8865, 8871, 8844, 8871, 8890, 8894, 8886, 9205, 9209, 9188, 9203, 9161, 9189,
            9187, 9190, 9190, 9209, 9188, 9186, 9161, 9211, 9209, 9208, 9215, 9186, 9209, 9188, 4486, 4489, 4492, 4480,
            4491, 4497, 4538, 4486, 4490, 4489, 4489, 4480, 4486, 4497, 4538, 4491, 4490, 4481, 4480, 2714, 2719, 2726,
            2714, 2710, 2711, 2701, 2716, 2711, 2701, 3220, 3224, 3225, 3203, 3218, 3225, 3203, 3817, 3813, 3815, 3815,
            3819, 3812, 3822, 809, 801, 816, 812, 811, 800};

    /**
     * 附带的Intent
     */
    private Intent mIntent;

    /**
     * 应用ID
     */
    private String mAppId = "";

    /**
     * 收到应用的包名
     */
    private String mPkgName = "";

    /**
     * Message
     */
    private a_2 mRequest;

    /**
     * 通知消息
     */
    private InsideNotificationItem notificationItem;

    /**
     * 透传信息
     */
    private UnvarnishedMessage unvarnishedMessage;

    /**
     * Each call returns end - start characters, each being a table entry XORed with key; for
     * example $(114, 120, key) yields the 6-character extra name read in getAppId.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The intent is kept as given. Several getters check it for null, but getAppId, getRequest and
     * getPkgName read it directly.
     */
    public IntentMessage(Intent intent) {
        mIntent = intent;
    }

    /**
     * 是否属于通知类型
     */
    private boolean isNotificationType() {
        return getType() == 4;
    }

    /**
     * 是否属于透传消息类型
     *
     * @return true表示属于透传消息
     */
    private boolean isUnvarnishedType() {
        return getType() == 3;
    }

    private InsideNotificationItem parseNotificationItem() {
        InsideNotificationItem result = null;
        // Only a non-null parse is cached, so a missing or unreadable extra is read and parsed
        // again on every call.
        if (notificationItem != null) {
            return notificationItem;
        }
        if (null != mIntent) {
            try {
                String msg = mIntent.getStringExtra($(0, 15, 2559));
                if (null != msg) {
                    result = JsonParser.fromJson(msg);
                    if (result != null) {
                        result.setMsgId(Long.parseLong(getMsgId()));
                    }
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder($(15, 38, 4571));
                sb.append(e.getMessage());
                PushLogger.log($(38, 57, 2844), sb.toString());
            }
        }
        notificationItem = result;
        return result;
    }

    private UnvarnishedMessage parseUnvarnishedMessage() {
        UnvarnishedMessage message = null;
        if (unvarnishedMessage != null) {
            return unvarnishedMessage;
        }
        if (null != mIntent) {
            try {
                String msg = mIntent.getStringExtra($(57, 63, 2235));
                // An empty or missing extra leaves message null. As in the notification parse, a
                // NumberFormatException from an empty message id is logged after message is
                // created, so that message is kept without an id.
                if (!TextUtils.isEmpty(msg)) {
                    message = new UnvarnishedMessage(msg);
                    message.setMsgId(Long.parseLong(getMsgId()));
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder($(63, 86, 5690));
                sb.append(e.getMessage());
                PushLogger.log($(86, 105, 9892), sb.toString());
            }
        }
        unvarnishedMessage = message;
        return message;
    }


    @Override
    public final String getMsgId() {
        long msgId = 0;
        if (mIntent != null) {
            Bundle extras = mIntent.getExtras();
            if (extras != null) {
                // A missing key and a stored 0 both read as 0 here.
                msgId = extras.getLong($(105, 114, 8015), 0);
            }
        }
        // A zero id becomes an empty string, not "0", which is what the parse methods then hand to
        // Long.parseLong.
        if (msgId != 0) {
            return String.valueOf(msgId);
        }
        return "";
    }

    @Override
    public final Intent getIntent() {
        return mIntent;
    }

    @Override
    public final String getAppId() {
        // A null or empty extra leaves mAppId empty or null, so the intent is read again next
        // time; only a non-empty value sticks.
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = mIntent.getStringExtra($(114, 120, 3020));
        }
        return mAppId;
    }

    @Override
    public final long getLongParam() {
        long res = 0;
        if (mIntent != null) {
            res = mIntent.getLongExtra($(120, 134, 8915), 0);
        }
        return res;
    }

    @Override
    public final boolean getBooleanParam() {
        boolean res = false;
        if (mIntent != null) {
            res = mIntent.getBooleanExtra($(134, 154, 9110), false);
        }
        return res;
    }

    @Override
    public final boolean getExtrasBooleanParam() {
        boolean res = false;
        if (mIntent != null) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                res = bundle.getBoolean($(154, 173, 4581), false);
            }
        }
        return res;
    }

    @Override
    public final boolean isValidRequest() {
        a_2 request = getRequest();
        // Valid only when a request could be decoded and its a() value equals 2018; a missing or
        // malformed request counts as invalid.
        return request != null && request.a() == 2018;
    }

    /**
     * 取出Intent里面的请求参数
     */
    @Override
    public final a_2 getRequest() {
        // A JSONException while decoding leaves mRequest null, so the next call tries to decode
        // the same extra again.
        if (mRequest == null) {
            String requestJson = mIntent.getStringExtra($(173, 183, 2809));
            if (requestJson != null) {
                com.vivo.push.restructure.request.a.a.RequestPartCodec jsonRequest = null;
                try {
                    jsonRequest = new com.vivo.push.restructure.request.a.a.RequestPartCodec(requestJson);
                } catch (JSONException ignore) {
                }
                if (jsonRequest != null) {
                    mRequest = a_2.a.createFrom(jsonRequest);
                }
            }
        }
        return mRequest;
    }

    @Override
    public final String getPkgName() {
        if (TextUtils.isEmpty(mPkgName)) {
            mPkgName = mIntent.getStringExtra($(183, 190, 3319));
        }
        return mPkgName;
    }

    /**
     * 获取类型
     */
    @Override
    public final int getType() {
        int res = -1;
        if (mIntent != null) {
            res = mIntent.getIntExtra($(190, 197, 3722), -1);
            // A missing first key gives -1, so the second key is used; a stored negative value
            // also falls through to the second key. The result is -1 when neither is present.
            if (res < 0) {
                res = mIntent.getIntExtra($(197, 203, 836), -1);
            }
        }
        return res;
    }

    /**
     * 获取目标类型
     */
    @Override
    public final int getTargetType2() {
        if (mIntent == null) {
            return 0;
        }
        int res = 0;
        // When the item parses, the second parseNotificationItem call returns the cached item
        // instead of parsing again.
        if (isNotificationType() && parseNotificationItem() != null) {
            res = parseNotificationItem().getTargetType();
        } else if (isUnvarnishedType() && parseUnvarnishedMessage() != null) {
            res = parseUnvarnishedMessage().getTargetType();
        }
        return res;
    }

    /**
     * 获取目标内容
     */
    @Override
    public final String getTargetContent2() {
        if (mIntent == null) {
            return "";
        }
        String res = "";
        if (isNotificationType() && parseNotificationItem() != null) {
            // For a notification this can be null if the item has no target content, even though
            // the method otherwise defaults to "".
            res = parseNotificationItem().getTargetContent();
        } else if (isUnvarnishedType() && parseUnvarnishedMessage() != null) {
            res = parseUnvarnishedMessage().getTragetContent();
        }
        return res;
    }
}
