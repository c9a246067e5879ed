package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

/**
 * A vendor push channel plug-in as ThirdPushManager loads it by class name: it says whether the
 * phone supports it and which rom type it is, registers with the vendor's service, keeps the
 * vendor token, and stops/resumes/clears the vendor's notifications.
 */
public abstract class JThirdPlatFormInterface {

    /**
     * The notification id a vendor shows a message under: the message id when it is a number,
     * else its hash, kept positive and apart per rom type.
     */
    public static int getNofiticationID(String messageId, byte romType) {
        if (messageId == null) {
            return 0;
        }
        int id;
        try {
            id = (int) Long.parseLong(messageId.trim());
        } catch (NumberFormatException e) {
            id = messageId.hashCode();
        }
        return Math.abs(id + romType);
    }

    public abstract void init(Context context);

    public abstract boolean isSupport(Context context);

    public abstract byte getRomType(Context context);

    public abstract String getToken(Context context);

    public abstract void register(Context context, Bundle extras);

    public boolean isNeedClearToken(Context context) {
        return false;
    }

    public abstract void resumePush(Context context);

    public abstract void stopPush(Context context);

    public abstract void clearNotification(Context context, int notificationId);

    public abstract void clearAllNotification(Context context);
}
