/*
 * Holds one pushed notification as command number 5: request id, message id, notification item,
 * app name, byte payload, title, description, content, jump uri and an extras Bundle. It extends
 * PushCommand directly, so no token, sequence, name or signature is written. writeTo puts each
 * field under a key built by decode, serializes the item to JSON and writes the uri only when one
 * is set. readFrom reads the plain fields, rebuilds the item from JSON and gives it msgId, parses
 * the uri, and keeps the Bundle from getBundle as extras. getExtras returns a copy of that Bundle
 * with a fixed set of keys removed.
 */
package com.vivo.push.command;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.JsonParser;

/**
 * 推送通知命令
 */
public final class PushNotificationCommand extends PushCommand {
    /**
     * 任务ID
     */
    private String requestId;
    /**
     * 消息ID
     */
    private long msgId;
    /**
     * 通知栏消息
     */
    private InsideNotificationItem notificationItem;
    /**
     * 应用名
     */
    private String appName;
    /**
     * 负载数据
     */
    private byte[] payload;
    /**
     * 通知标题
     */
    private String title;
    /**
     * 通知概述
     */
    private String description;
    /**
     * 通知内容
     */
    private String content;
    /**
     * 跳转uri地址
     */
    private Uri uri;
    /**
     * 额外信息
     */
    private Bundle extras;

    /**
     * 无参构造方法
     */
    public PushNotificationCommand() {
        // With this constructor every field stays null, or 0 for msgId, until a setter or readFrom
        // fills it.
        super(5);
    }

    /**
     * 构造方法
     * @param requestId 任务Id
     * @param msgId 消息Id
     * @param notificationItem 通知栏消息
     */
    public PushNotificationCommand(String requestId, long msgId, InsideNotificationItem notificationItem) {
        // msgId is stored but not copied into notificationItem here; only readFrom sets the item's
        // message id.
        super(5);
        this.requestId = requestId;
        this.msgId = msgId;
        this.notificationItem = notificationItem;
    }

    /**
     * 从Url解析Uri
     *
     * @param uri url地址
     * @return uri结构
     */
    private static Uri parseUri(String uri) {
        // Any exception from Uri.parse is printed and turned into a null result, so a bad string
        // leaves uri null instead of aborting readFrom.
        try {
            return Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置跳转地址
     * @param uri 跳转地址
     */
    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        pushDataStream.putString(decode(0, 12, 2919), this.requestId);
        pushDataStream.putLong(decode(12, 21, 6381), this.msgId);
        // Unlike InsideNotificationCommand, the JSON is not cached in a field; it is produced
        // afresh on every write.
        pushDataStream.putString(decode(21, 36, 321), JsonParser.toJson(this.notificationItem));
        pushDataStream.putString(decode(36, 49, 2196), this.appName);
        // payload is the one binary field and goes through putByteArray rather than putString.
        pushDataStream.putByteArray(decode(49, 69, 4313), this.payload);
        pushDataStream.putString(decode(69, 82, 8000), this.title);
        pushDataStream.putString(decode(82, 101, 1347), this.description);
        pushDataStream.putString(decode(101, 127, 5345), this.content);
        // A null uri writes no entry at all rather than a null string.
        if (this.uri != null) {
            pushDataStream.putString(decode(127, 142, 2519), this.uri.toString());
        }
    }

    /**
     * 设置描述
     * @param description 描述
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取任务ID
     *
     * @return 任务ID
     */
    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        // Plain fields are read first; the notification JSON is read only after msgId, so the
        // parsed item can be given that id at once.
        this.requestId = pushDataStream.getString(decode(142, 154, 7607));
        this.msgId = pushDataStream.getLong(decode(154, 163, 362), -1L);
        this.appName = pushDataStream.getString(decode(163, 176, 7041));
        this.payload = pushDataStream.getByteArray(decode(176, 196, 6751));
        this.title = pushDataStream.getString(decode(196, 209, 2653));
        this.description = pushDataStream.getString(decode(209, 228, 3661));
        this.content = pushDataStream.getString(decode(228, 254, 6491));

        String notificationMessageJson = pushDataStream.getString(decode(254, 269, 4987));
        // Empty or missing JSON leaves notificationItem unchanged, so an item passed to the
        // constructor survives a read.
        if (!TextUtils.isEmpty(notificationMessageJson)) {
            this.notificationItem = JsonParser.fromJson(notificationMessageJson);
        }
        // This runs even when no JSON was read, so an item from the constructor also receives the
        // msgId just read from the stream.
        if (this.notificationItem != null) {
            this.notificationItem.setMsgId(this.msgId);
        }

        String uriString = pushDataStream.getString(decode(269, 284, 4755));
        // Example: an empty uri string skips parsing and keeps the current uri; a string Uri.parse
        // throws on sets uri to null through parseUri.
        if (!TextUtils.isEmpty(uriString)) {
            this.uri = parseUri(uriString);
        }
        // extras holds the Bundle just as getBundle returns it; filtering happens in getExtras on
        // each call, not here.
        this.extras = pushDataStream.getBundle();
    }

    /**
     * 设置通知内容
     * @param content 通知内容
     */
    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    public final long getMsgId() {
        return this.msgId;
    }

    /**
     * 获取通知栏消息
     *
     * @return 通知栏消息
     */
    public final InsideNotificationItem getNotificationItem() {
        return this.notificationItem;
    }

    /**
     * 获取通知标题
     *
     * @return 通知标题
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * 获取通知描述
     *
     * @return 通知描述
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * 获取通知内容
     *
     * @return 通知内容
     */
    public final String getContent() {
        return this.content;
    }

    /**
     * 获取跳转地址
     *
     * @return 跳转地址
     */
    public final Uri getUri() {
        return this.uri;
    }

    /**
     * 获取去除内置字段后的额外参数副本
     *
     * @return 参数
     */
    public final Bundle getExtras() {
        String duplicateKey = decode(284, 313, 4041);
        // Before any readFrom extras is null, and null is returned rather than an empty Bundle.
        if (this.extras == null) {
            return null;
        }
        // Removing from a copy leaves extras intact, so every call starts from the same full
        // Bundle.
        Bundle bundleCopied = new Bundle(this.extras);
        try {
            bundleCopied.remove(decode(313, 325, 2308));
            bundleCopied.remove(decode(325, 344, 686));
            bundleCopied.remove(decode(344, 367, 1204));
            bundleCopied.remove(duplicateKey);
            bundleCopied.remove(duplicateKey);
            bundleCopied.remove(decode(367, 380, 9364));
            bundleCopied.remove(decode(380, 399, 639));
            bundleCopied.remove(decode(399, 425, 6349));
            bundleCopied.remove(decode(425, 440, 5547));
            bundleCopied.remove(decode(440, 447, 3990));
            bundleCopied.remove(decode(447, 459, 1190));
            bundleCopied.remove(decode(459, 465, 357));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundleCopied;
    }

    @Override
    public final String toString() {
        // Returns a fixed 26-character string from decode with no field values.
        return decode(465, 491, 22068);
    }

    private static short[] keys = {2839, 2822, 2820, 2828, 2822, 2816, 2818, 2872, 2825, 2822, 2826, 2818, 6275, 6274, 6297,
    6276, 6283, 6292, 6322, 6276, 6281, 303, 302, 309, 296, 295, 296, 290, 288, 309, 296, 302, 303, 286, 311, 368, 2299,
    2276, 2289, 2298, 2251, 2276, 2303, 2291, 2251, 2298, 2293, 2297, 2289, 4278, 4265, 4284, 4279, 4230, 4265, 4274, 4286,
    4230, 4279, 4280, 4276, 4284, 4230, 4284, 4279, 4282, 4278, 4285, 4284, 7982, 7983, 7988, 7977, 7974, 7993, 7967, 7969,
    7971, 7988, 7977, 7983, 7982, 1325, 1324, 1335, 1322, 1317, 1338, 1308, 1312, 1324, 1326, 1331, 1324, 1325, 1318, 1335,
    1308, 1331, 1320, 1316, 5263, 5262, 5269, 5256, 5255, 5272, 5310, 5250, 5262, 5260, 5265, 5262, 5263, 5252, 5269, 5310,
    5250, 5261, 5248, 5266, 5266, 5310, 5263, 5248, 5260, 5252, 2489, 2488, 2467, 2494, 2481, 2478, 2440, 2466, 2469, 2494,
    2440, 2483, 2486, 2467, 2486, 7623, 7638, 7636, 7644, 7638, 7632, 7634, 7656, 7641, 7638, 7642, 7634, 260, 261, 286, 259,
    268, 275, 309, 259, 270, 7150, 7153, 7140, 7151, 7134, 7153, 7146, 7142, 7134, 7151, 7136, 7148, 7140, 6704, 6703, 6714,
    6705, 6656, 6703, 6708, 6712, 6656, 6705, 6718, 6706, 6714, 6656, 6714, 6705, 6716, 6704, 6715, 6714, 2611, 2610, 2601,
    2612, 2619, 2596, 2562, 2620, 2622, 2601, 2612, 2610, 2611, 3619, 3618, 3641, 3620, 3627, 3636, 3602, 3630, 3618, 3616,
    3645, 3618, 3619, 3624, 3641, 3602, 3645, 3622, 3626, 6453, 6452, 6447, 6450, 6461, 6434, 6404, 6456, 6452, 6454, 6443,
    6452, 6453, 6462, 6447, 6404, 6456, 6455, 6458, 6440, 6440, 6404, 6453, 6458, 6454, 6462, 4885, 4884, 4879, 4882, 4893,
    4882, 4888, 4890, 4879, 4882, 4884, 4885, 4900, 4877, 4938, 4861, 4860, 4839, 4858, 4853, 4842, 4812, 4838, 4833, 4858,
    4812, 4855, 4850, 4839, 4850, 4026, 4012, 4010, 4028, 4027, 4000, 4029, 4016, 3990, 4008, 4031, 4006, 4000, 4013, 3990,
    4027, 4026, 4008, 3990, 4025, 4028, 4011, 4005, 4000, 4010, 3990, 4002, 4012, 4016, 2407, 2411, 2409, 2409, 2405, 2410,
    2400, 2395, 2416, 2429, 2420, 2401, 733, 715, 717, 731, 732, 711, 730, 727, 753, 719, 728, 705, 711, 714, 753, 734, 731,
    706, 706, 1223, 1233, 1239, 1217, 1222, 1245, 1216, 1229, 1259, 1237, 1218, 1243, 1245, 1232, 1259, 1220, 1217, 1240,
    1240, 1259, 1222, 1223, 1237, 9466, 9467, 9440, 9469, 9458, 9453, 9419, 9461, 9463, 9440, 9469, 9467, 9466, 529, 528,
    523, 534, 537, 518, 544, 540, 528, 530, 527, 528, 529, 538, 523, 544, 527, 532, 536, 6307, 6306, 6329, 6308, 6315, 6324,
    6290, 6318, 6306, 6304, 6333, 6306, 6307, 6312, 6329, 6290, 6318, 6305, 6316, 6334, 6334, 6290, 6307, 6316, 6304, 6312,
    5573, 5572, 5599, 5570, 5581, 5570, 5576, 5578, 5599, 5570, 5572, 5573, 5620, 5597, 5530, 4085, 4089, 4091, 4091, 4087,
    4088, 4082, 1238, 1223, 1221, 1229, 1223, 1217, 1219, 1273, 1224, 1223, 1227, 1219, 264, 256, 273, 269, 266, 257, 22139,
    22106, 22138, 22107, 22080, 22109, 22098, 22109, 22103, 22101, 22080, 22109, 22107, 22106, 22135, 22104, 22109, 22103,
    22111, 22135, 22107, 22105, 22105, 22101, 22106, 22096,};

    /**
     * Example: decode(0, 12, 2919) yields a 12-character string, one char per keys[0] through
     * keys[11], each XOR-ed with 2919.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
