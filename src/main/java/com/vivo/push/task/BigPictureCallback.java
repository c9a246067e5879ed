/*
 * Reports how loading a notification's images turned out, as analytics events through
 * NotifyReporter. On success it first checks the push service version code; if that version
 * qualifies, it sends event 6 with the message id, the registration id when one exists and a fixed
 * decoded value under three keys. On failure it sends event 2122 with the message id and the
 * registration id, with no version check. Each instance is bound to one NotificationShowRunnable
 * and reads the message from that runnable when a callback fires.
 */
package com.vivo.push.task;

import android.text.TextUtils;

import com.vivo.push.PushManager;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.NotifyReporter;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

final class BigPictureCallback implements NotificationMessageTask.LoadCallback {
    /**
     * Runnable whose message supplies the id reported by both callbacks; it is set once in the
     * constructor.
     */
    public final NotificationShowRunnable task;

    /**
     * Shared table that decodeString slices; each call site passes its own start, end and key, so
     * any edit to the table shifts every later range.
     */
    private static short[] encodedChars = {21649, 28490, 31180, 27816, 21166, 17610, -2936,
            17801, 28331, 26757, 24807, 24469, 22481, 29374, 22811, -29831, -2936, 3060,
            3057, 3063, 3052, 3009, 3050, 3043, 3053, 3050, 3041, 3031, 3008, 3023, 3026,
            3041, 3062, 3063, 3053, 3051, 3050, -2914, 9574, 9543, 9575, 9542, 9565, 9536,
            9551, 9536, 9546, 9544, 9565, 9536, 9542, 9543, 9576, 9563, 9563, 9536, 9567,
            9548, 9549, 9597, 9544, 9562, 9538, 3924, 3925, 3923, 7847, 1019, 1011, 997,
            997, 1015, 1009, 1011, 969, 1023, 1010, 8128, 8145, 8145, 8190, 8136, 8133,
            559, 546, 555, 574, 6669, 6685, 6681, 8920, 8912, 8902, 8902, 8916, 8914, 8912,
            8956, 8945, 8606, 8585, 8577, 8579, 8600, 8585, 8621, 8604, 8604, 8613, 8584
    };

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        // The result length is end - start, so an end below start gives a negative array size and
        // throws.
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            out[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(out);
    }

    public BigPictureCallback(NotificationShowRunnable notificationShowRunnable) {
        this.task = notificationShowRunnable;
    }

    @Override
    public final void onImageLoaded() {
        long currentVersionCode = PushManager.getInstance().getServiceVersionCode();
        // Versions below 1400 are skipped with a warning, except 1340, which is let through: 1339
        // logs and returns, while 1340 and 1400 both report.
        if (currentVersionCode < 1400L && currentVersionCode != 1340L) {
            String msg = decodeString(0, 38, 2948).concat(String.valueOf(currentVersionCode));
            PushLogger.warn(decodeString(38, 63, 9513), msg);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // One decoded value is reused for three of the map entries below.
        String value = decodeString(66, 67, 7830);
        map.put(decodeString(63, 66, 3879), value);
        map.put(decodeString(67, 77, 918), String.valueOf(this.task.message.getId()));
        String clientId = PushComponents.getInstance().getSettingsStore().getRegId();
        // The registration id entry is added only when non-empty, so an unregistered client still
        // reports, just without that key.
        if (!TextUtils.isEmpty(clientId)) {
            map.put(decodeString(77, 83, 8097), clientId);
        }
        map.put(decodeString(83, 87, 603), value);
        map.put(decodeString(87, 90, 6761), value);
        NotifyReporter.reportEvent(6L, map);
    }

    @Override
    public final void onImageLoadFailed() {
        HashMap<String, String> map = new HashMap<>();
        // Failure reporting has no version gate, unlike onImageLoaded, and carries only the
        // message id and the optional registration id.
        map.put(decodeString(90, 99, 8885), String.valueOf(this.task.message.getId()));
        String clientId = PushComponents.getInstance().getSettingsStore().getRegId();
        if (!TextUtils.isEmpty(clientId)) {
            map.put(decodeString(99, 110, 8684), clientId);
        }
        NotifyReporter.reportEvent(2122L, map);
    }
}
