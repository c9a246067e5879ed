/*
 * Tracks registration of third-party push IDs, one per type byte, through a single shared
 * instance. registerThirdPush skips type 0, and also skips an ID that is already pending or
 * already confirmed for that type. Otherwise it stores a PendingRegistration under the type and
 * sends its encoded payload through JCoreHelper. onRegisterSuccess, onRegisterFailed and
 * onRegisterTimeout find the entry by request id. Success saves the ID to Sp, moves it to
 * registeredIds and reports it to ThirdPushManager. Failure and timeout resend the same payload up
 * to three times, then drop the entry. Only registerThirdPush and dispatchRequest lock on the
 * instance.
 */
package cn.jpush.android.messaging;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.IdGenerator;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.protocol.MessageEncoder;

import java.util.HashMap;
import java.util.Map;

public class ThirdPushRegistry {
 private static short[] encoded = {};

 // Decodes an obfuscated string from the encoded table.
 private static String decode(int start, int len, int key) {
  char[] chars = new char[len - start];
  for (int i = 0; i < len - start; i++) {
   chars[i] = (char) (encoded[start + i] ^ key);
  }
  return new String(chars);
 }

 private static volatile ThirdPushRegistry instance;
    /**
     * Keyed by type, so at most one request per type is in flight. A newer registration replaces
     * the older one, and later replies for the old request id then find nothing.
     */
    private Map<Byte, PendingRegistration> pendingRequests = new HashMap<>();
    /**
     * Types whose ID was confirmed during this process, kept in memory alongside what Sp persists.
     */
    private Map<Byte, String> registeredIds = new HashMap<>();

    /**
     * Holds the encoded payload so that every retry resends identical bytes under the same request
     * id. retryCount starts at 0.
     */
    public class PendingRegistration {
 private static short[] encoded = {};

 private static String decode(int start, int len, int key) {
  char[] chars = new char[len - start];
  for (int i = 0; i < len - start; i++) {
   chars[i] = (char) (encoded[start + i] ^ key);
  }
  return new String(chars);
 }

        public byte type;
        public String regId;
        public long requestId;
        public byte[] payload;
        public int retryCount;

        public PendingRegistration(byte type, String regId, long requestId, byte[] payload) {
            this.type = type;
            this.regId = regId;
            this.requestId = requestId;
            this.payload = payload;
            this.retryCount = 0;
        }

        @Override
        public String toString() {
            return decode(0, 43, 21061) + type + decode(43, 52, 19000) + regId + '\'' + decode(52, 58, 17785) + requestId + decode(58, 71, 16795) + retryCount + '}';
        }
    }

    /**
     * Scans the pending entries in a loop. It returns null, after logging, when the id was already
     * completed, dropped, replaced or never sent.
     */
    private PendingRegistration findByRequestId(long requestId) {
        for (Map.Entry<Byte, PendingRegistration> entry : pendingRequests.entrySet()) {
            if (entry.getValue().requestId == requestId) {
                return entry.getValue();
            }
        }
        Logger.d(decode(0, 23, 1190), decode(23, 53, 1383));
        return null;
    }

    private ThirdPushRegistry() {
    }

    /**
     * Double-checked locking. The volatile field makes sure other threads see a fully built
     * instance.
     */
    public static ThirdPushRegistry getInstance() {
        if (instance == null) {
            synchronized (ThirdPushRegistry.class) {
                if (instance == null) {
                    instance = new ThirdPushRegistry();
                }
            }
        }
        return instance;
    }

    private void dispatchRequest(Context context, PendingRegistration request) {
        synchronized (this) {
            // The first send and every retry use the same request id and payload, so a reply to
            // any attempt matches the same pending entry.
            JCoreHelper.sendRequest(context, decode(53, 58, 675), 27, 2, request.requestId, 10000L, request.payload);
        }
    }

    private void createAndSend(Context context, byte type, String regId, boolean isUpload) {
        // Each new registration gets a fresh id. Retries reuse it instead of calling this again.
        long requestId = IdGenerator.nextId();
        Logger.v(decode(115, 138, 5765), decode(58, 82, 6327) + regId + decode(82, 87, 1447) + requestId + decode(87, 102, 4532) + (int) type + decode(102, 115, 7699) + isUpload);
        byte[] payload = MessageEncoder.encodeTextFlagged(regId, type, isUpload);
        PendingRegistration request = new PendingRegistration(type, regId, requestId, payload);
        // The entry is stored before sending, so a reply that arrives straight after the send can
        // still be found.
        pendingRequests.put(type, request);
        dispatchRequest(context, request);
    }

    public void registerThirdPush(Context context, byte type, String regId, boolean isUpload) {
        synchronized (this) {
            // Type 0 is rejected before anything is recorded or sent.
            if (type == 0) {
                Logger.w(decode(321, 344, 7522), decode(344, 372, 6821));
                return;
            }

            // A missing TCP connection is only reported with code 1109; the request is still
            // created and sent below.
            if (!JPushConstants.isTcpConnected()) {
                Logger.d(decode(138, 161, 9176), decode(161, 177, 9414));
                NotificationReporter.report(decode(177, 194, 6922), 1109L, context);
            }

            // The same ID already in flight for this type is skipped. A different ID goes on and
            // replaces the pending entry.
            if (pendingRequests.containsKey(type) && TextUtils.equals(pendingRequests.get(type).regId, regId)) {
                Logger.d(decode(194, 217, 342), decode(217, 244, 1462));
                return;
            }

            // The same ID already confirmed is skipped. A changed ID for that type registers
            // again.
            if (registeredIds.containsKey(type) && TextUtils.equals(registeredIds.get(type), regId)) {
                Logger.ke(decode(244, 267, 979), decode(267, 274, 9073) + (int) type + decode(274, 321, 853));
                return;
            }

            createAndSend(context, type, regId, isUpload);
        }
    }

    public void onRegisterSuccess(Context context, long requestId) {
        PendingRegistration request = findByRequestId(requestId);
        Logger.ki(decode(421, 444, 164), decode(372, 395, 6516) + requestId + decode(395, 421, 7951) + request);
        if (request != null) {
            // Persists the ID and an upload flag of true for this type before moving it from
            // pending to registered.
            Sp.set(context, Key.ThirdPush_RegID(request.type).set(request.regId));
            Sp.set(context, Key.ThirdPush_RegUpload(request.type).set(true));
            pendingRequests.remove(request.type);
            registeredIds.put(request.type, request.regId);
            // The report goes to ThirdPushManager only after both maps are updated.
            ThirdPushManager.getInstance().reportMessage(context, request.type, request.regId);
        }
    }

    public void onRegisterFailed(Context context, long requestId, int errorCode) {
        PendingRegistration request = findByRequestId(requestId);
        String tag = decode(503, 526, 1459);
        Logger.ki(tag, decode(444, 466, 9511) + requestId + decode(466, 477, 2619) + errorCode + decode(477, 503, 126) + request);
        if (request != null) {
            // Retries are allowed while retryCount is 0, 1 or 2, giving at most four sends in
            // total. On the fourth failure retryCount is already 3, so the entry is dropped.
            if (request.retryCount < 3) {
                request.retryCount++;
                dispatchRequest(context, request);
            } else {
                Logger.d(tag, decode(526, 544, 9119));
                pendingRequests.remove(request.type);
            }
        }
    }

    public void onRegisterTimeout(Context context, long requestId) {
        // Handled exactly like a failure and shares the same retryCount: one failure plus two
        // timeouts use up all three retries.
        PendingRegistration request = findByRequestId(requestId);
        String tag = decode(593, 616, 1262);
        Logger.ki(tag, decode(544, 567, 1064) + requestId + decode(567, 593, 900) + request);
        if (request != null) {
            if (request.retryCount < 3) {
                request.retryCount++;
                dispatchRequest(context, request);
            } else {
                Logger.d(tag, decode(616, 645, 5730));
                // A dropped entry is not added to registeredIds, so a later call with the same ID
                // sends a new request.
                pendingRequests.remove(request.type);
            }
        }
    }
}
