package cn.jpush.android.api;

import java.io.Serializable;

/**
 * A custom (pass-through) message as the SDK hands it to JPushMessageReceiver.onMessage: the
 * fields MessageDispatcher.buildCustomMessage fills from the delivered intent.
 */
public class CustomMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String messageId;
    public String appId;
    public String senderId;
    public String message;
    public String contentType;
    public String title;
    public String extra;
    public byte platform;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', contentType='" + contentType + "', title='" + title + "', senderId='" + senderId
                + "', appId='" + appId + "', platform=" + platform + '}';
    }
}
