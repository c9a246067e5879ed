package cn.jpush.android.api;

import java.io.Serializable;

/**
 * A notification as the SDK reports it to JPushMessageReceiver when it arrives, is opened or is
 * dismissed. notificationExtras is the JSON of the extras sent with the message.
 */
public class NotificationMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String msgId;
    public String appkey;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String deeplink;
    public String notificationTargetEvent;
    public byte platform;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId + "', appkey='" + appkey
                + "', notificationContent='" + notificationContent + "', notificationTitle='" + notificationTitle
                + "', notificationExtras='" + notificationExtras + "', deeplink='" + deeplink + "', platform="
                + platform + '}';
    }
}
