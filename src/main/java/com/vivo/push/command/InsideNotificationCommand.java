/*
 * Carries one notification item, as command number 4, in JSON form after IdentifiedCommand's
 * fields. writeTo serializes notificationItem with JsonParser, keeps the result in json and writes
 * it. readFrom reads the string back, parses it into notificationItem and stamps it with the
 * message id the superclass just read. json caches the last string written or read, and getJson
 * falls back to serializing the item when that cache is empty.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushDataStream;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.JsonParser;

/**
 * 通知栏消息命令
 */
public final class InsideNotificationCommand extends IdentifiedCommand {
    /**
     * 通知栏消息
     */
    public InsideNotificationItem notificationItem;
    /**
     * json格式的系统通知
     */
    private String json;

    /**
     * 无参构造方法
     */
    public InsideNotificationCommand() {
        super(4);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        // 把通知信息保存为json
        this.json = JsonParser.toJson(this.notificationItem);
        // Because json is refreshed on every write, getJson afterwards returns exactly the string
        // that was sent.
        pushDataStream.putString(decode(0, 15, 520), json);
    }

    /**
     * 获取通知栏消息
     *
     * @return 通知栏消息
     */
    public final InsideNotificationItem getNotificationItem() {
        return notificationItem;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);

        this.json = pushDataStream.getString(decode(15, 30, 2136));
        // TextUtils.isEmpty covers both null and "", and in either case notificationItem keeps
        // whatever value it had before readFrom.
        if (!TextUtils.isEmpty(this.json)) {
            this.notificationItem = JsonParser.fromJson(this.json);

            // 如果通知栏消息存在，手动设置消息ID
            if (this.notificationItem != null) {
                // super.readFrom has already run, so getId returns the id from this same stream.
                this.notificationItem.setMsgId(getId());
            }
        }
    }

    /**
     * 获取通知栏json数据
     *
     * @return 保存的通知栏数据
     */
    public final String getJson() {
        // Example: json empty but notificationItem assigned directly gives a freshly serialized
        // string, which is not stored back into json.
        if (TextUtils.isEmpty(this.json)) {
            if (this.notificationItem == null) {
                return null;
            }

            // 重新转化为json格式
            return JsonParser.toJson(this.notificationItem);
        }

        return this.json;
    }

    /**
     * 是否应用前台隐藏推送通知
     *
     * @return true隐藏 false不隐藏
     */
    public final boolean isHiddenOnForeground() {
        // With no item this is false, so a command without a notification is never treated as
        // hidden.
        return notificationItem != null && notificationItem.isNoShowOnForeground();
    }

    @Override
    public final String toString() {
        return decode(30, 52, 21723);
    }

    private static short[] keys = {614, 615, 636, 609, 622, 609, 619, 617, 636, 609, 615, 614, 599, 638, 569, 2102, 2103, 2092,
    2097, 2110, 2097, 2107, 2105, 2092, 2097, 2103, 2102, 2055, 2094, 2153, 21652, 21685, 21653, 21684, 21679, 21682, 21693,
    21666, 21658, 21673, 21673, 21682, 21677, 21694, 21695, 21656, 21684, 21686, 21686, 21690, 21685, 21695,};

    /**
     * Example: decode(15, 30, 2136) gives 15 chars from keys[15] to keys[29] XOR-ed with 2136.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
