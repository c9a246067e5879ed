/*
 * Forwards a notification-click broadcast to the click handler held by the shared
 * AppConstants2.sink, but only when the intent's action equals a string decoded from the char
 * table; otherwise it does nothing.
 */
package ru.lanrivo.common.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppConstants2;
import unnamed.Handle;

public final class NotificationClickReceiver extends BroadcastReceiver {

    private static short[] encodedChars = {22293, 22298, 22303, 22293, 22301, 22281, 22296, 22297, 22274, 22303, 22288, 22303, 22293, 22295, 22274, 22303, 22297, 22296, 5347, 5356, 5353, 5347, 5355, 5375, 5358, 5359, 5364, 5353, 5350, 5353, 5347, 5345, 5364, 5353, 5359, 5358};
    public static String keyName = decodeString(18, 36, 5280);

    /**
     * Rebuilds a string by XOR-ing each short in encodedChars from index i up to i2 with the key
     * i3, so the result has i2 - i chars.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(decodeString(0, 18, 22358))) {
            Handle sink = AppConstants2.sink;
            // Both the sink and its handler may be unset, so the broadcast is dropped silently
            // unless both are present.
            if (sink != null && sink.getClickHandler() != null) {
                AppConstants2.sink.getClickHandler().onNotificationClick(context, intent);
            }
        }
    }
}
