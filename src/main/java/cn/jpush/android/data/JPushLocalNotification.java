package cn.jpush.android.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A notification the app schedules itself (NotificationScheduler): its id, the time it is due
 * (milliseconds since the epoch), and what it shows.
 */
public class JPushLocalNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private long notificationId;
    private long broadcastTime;
    private String title;
    private String content;
    private String extras;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /** The notification as JSON, as the scheduler keeps it until it is due. */
    public String toJSON() {
        try {
            JSONObject json = new JSONObject();
            json.put("notificationId", notificationId);
            json.put("broadcastTime", broadcastTime);
            json.put("title", title);
            json.put("content", content);
            json.put("extras", extras);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
