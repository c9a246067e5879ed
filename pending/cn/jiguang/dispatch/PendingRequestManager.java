/*
 * Tracks outgoing requests that wait for a reply, in a map keyed by session id that all methods of
 * the single instance share. addRequest and addRequestWithTimeout build a packet, send it when
 * SessionManager reports a started session, and store the request either way. The timed variant
 * also schedules a MessageScheduler task whose id is the session id plus 100000. When that task
 * fires, resendHandler recovers the id and hands it to SessionManager.dispatch. cancelPending and
 * completePending remove entries, and completePending reports through
 * ActionDispatcher.dispatchTimeout. resendTimedOut resends timed entries according to their
 * elapsed time.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.NetworkUtils2;
import cn.jpush.android.helper.IdGenerator;
import cn.jiguang.log.Logger2;
import cn.jiguang.protocol.PacketEncoder;
import cn.jiguang.schedule.MessageHandler;
import cn.jiguang.schedule.MessageScheduler;

import java.util.HashMap;
import java.util.Map;

public class PendingRequestManager {
    /**
     * Shared counter for nextSequence; it starts at 1, so the first call returns 2.
     */
    private static long sequence = 1;
    private static short[] encoded = {2459, 2476, 2495, 2461, 2474, 2494, 2490, 2474, 2492, 2491, 2434, 2478, 2465, 2478,
            2472, 2474, 2493, 8007, 8006, 7945, 8010, 8008, 8010, 8001, 8012, 7945, 8027, 8012, 8024, 8028, 8012, 8026,
            8029, 8121, 8111, 8100, 8110, 8170, 8107, 8109, 8107, 8099, 8100, 8176, 7317, 7310, 7305, 7315, 7298, 7366,
            7304, 7305, 7314, 7366, 7317, 7299, 7304, 7298, 7366, 7303, 7297, 7303, 7311, 7304, 7366, 7300, 7327, 7366,
            7383, 7382, 7382, 7382, 7382, 7307, 7317, 7370, 7310, 7303, 7317, 7348, 7299, 7319, 7315, 7299, 7317, 7314,
            7346, 7311, 7307, 7299, 7388, 4797, 4837, 4856, 4860, 4852, 4862, 4836, 4837, 4779, 9444, 9453, 9442, 9448,
            9440, 9449, 9388, 9470, 9449, 9468, 9443, 9442, 9471, 9449, 9388, 9398, 2928, 2887, 2900, 2934, 2881, 2901,
            2897, 2881, 2903, 2896, 2921, 2885, 2890, 2885, 2883, 2881, 2902, 6700, 6683, 6664, 6698, 6685, 6665, 6669,
            6685, 6667, 6668, 6709, 6681, 6678, 6681, 6687, 6685, 6666, 9554, 9584, 9595, 9584, 9575, 9588, 9569, 9594,
            9575, 9525, 9574, 9588, 9592, 9584, 9525, 9575, 9596, 9585, 9529, 9595, 9594, 9569, 9525, 9585, 9594, 9525,
            9569, 9597, 9596, 9574, 9525, 9592, 9574, 9586, 900, 914, 921, 915, 983, 914, 901, 901, 920, 901, 983, 986,
            899, 916, 903, 983, 916, 920, 921, 921, 914, 916, 899, 983, 896, 918, 900, 983, 926, 921, 897, 918, 923,
            926, 915, 7245, 7259, 7260, 7260, 7243, 7232, 7258, 7182, 7259, 7261, 7243, 7182, 7232, 7233, 7258, 7182,
            7234, 7233, 7241, 7239, 7232, 7182, 7261, 7259, 7245, 7245, 7243, 7261, 7261, 7170, 7257, 7247, 7239, 7258,
            7182, 7247, 7182, 7235, 7233, 7235, 7243, 7232, 7258, 4545, 4598, 4581, 4551, 4592, 4580, 4576, 4592, 4582,
            4577, 4568, 4596, 4603, 4596, 4594, 4592, 4583, 587, 617, 610, 617, 638, 621, 632, 611, 638, 556, 610, 617,
            635, 556, 638, 613, 616, 566, 6747, 6777, 6770, 6777, 6766, 6781, 6760, 6771, 6766, 6716, 6767, 6781, 6769,
            6777, 6716, 6766, 6773, 6776, 6704, 6770, 6771, 6760, 6716, 6776, 6771, 6716, 6760, 6772, 6773, 6767, 6716,
            6769, 6767, 6779, 899, 917, 926, 916, 976, 917, 898, 898, 927, 898, 976, 989, 900, 915, 896, 976, 915, 927,
            926, 926, 917, 915, 900, 976, 903, 913, 899, 976, 921, 926, 902, 913, 924, 921, 916, 4090, 4076, 4075, 4075,
            4092, 4087, 4077, 4025, 4076, 4074, 4092, 4025, 4087, 4086, 4077, 4025, 4085, 4086, 4094, 4080, 4087, 4025,
            4074, 4076, 4090, 4090, 4092, 4074, 4074, 4021, 4078, 4088, 4080, 4077, 4025, 4088, 4025, 4084, 4086, 4084,
            4092, 4087, 4077, 6437, 6418, 6401, 6435, 6420, 6400, 6404, 6420, 6402, 6405, 6460, 6416, 6431, 6416, 6422,
            6420, 6403, 6281, 6280, 6291, 6343, 6273, 6280, 6290, 6281, 6275, 6343, 6293, 6274, 6294, 6290, 6292, 6291,
            6343, 6277, 6302, 6343, 6293, 6286, 6275, 6365, 1764, 1779, 1767, 1763, 1779, 1765, 1762, 1718, 1762, 1791,
            1787, 1779, 1718, 1785, 1763, 1762, 1708};

    private MessageHandler resendHandler = new MessageHandler() {
        private static short[] encoded = {3350, 3341, 3328, 130, 149, 134, 169, 151, 192};

        // XOR-decodes the characters between start (inclusive) and end (exclusive)
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void handleMessage(Message msg) {
            // Task ids are the session id plus 100000, so subtracting the offset recovers the id,
            // e.g. task 100042 gives 42.
            long requestId = msg.what - 100000;
            // The recovered id goes in a bundle under a fixed decoded key and is passed to
            // SessionManager.dispatch with a fixed decoded action.
            Bundle data = new Bundle();
            data.putLong(decode(0, 3, 3428), requestId);
            SessionManager.getInstance().dispatch(JCoreManager.getAppContext(null), decode(3, 9, 246), data);
        }
    };
    /**
     * Keyed by session id, not request id; addRequest and timed requests with any command except
     * 10 refuse duplicates, while command 10 overwrites an existing entry.
     */
    private Map<Long, PendingRequest> pendingRequests = new HashMap<>();

    // XOR-decodes the characters between start (inclusive) and end (exclusive)
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private PendingRequestManager() {
    }

    public static PendingRequestManager getInstance() {
        return PendingRequestManager.InstanceHolder.getInstance();
    }

    private byte[] buildPacket(Context context, PendingRequest request) {
        // The packet carries the request's session id, not its request id, and always ends with
        // 0L.
        return PacketEncoder.buildDataPacket(context, request.command, request.version, request.sessionId, request.payload, 0L);
    }

    public static long nextSequence() {
        // Results run from 2 up to 2147483646 and then wrap: incrementing to 2147483647 resets the
        // counter to 1 and returns 1, which keeps every result within int range.
        sequence += 1L;
        if (sequence >= 2147483647L) {
            sequence = 1L;
        }
        return sequence;
    }

    public PendingRequest getPending(long sessionId) {
        // Plain HashMap lookup, so it returns null when no request is stored under that session
        // id.
        return (PendingRequest) this.pendingRequests.get(sessionId);
    }

    public void resendTimedOut(Context context) {
        String tag = decode(0, 17, 2511);
        if (this.pendingRequests.isEmpty()) {
            Logger2.debug(tag, decode(17, 33, 7977));
            return;
        }

        for (Map.Entry<Long, PendingRequest> entry : this.pendingRequests.entrySet()) {
            // Requests added without a positive timeout are never resent here.
            if (!entry.getValue().hasTimeout) {
                continue;
            }
            // Elapsed time in milliseconds since startNanos was set after the first send attempt.
            long elapsed = (System.nanoTime() - ((PendingRequest) entry.getValue()).startNanos) / 1000000L;
            // Example: a timeout of 30000 with 5000 elapsed leaves 25000, which takes the resend
            // branch; with 25000 elapsed only 5000 remain, which just logs.
            long remaining = ((PendingRequest) entry.getValue()).timeout - elapsed;

            // With under 10000 ms remaining the entry is only logged with its elapsed time and
            // timeout; otherwise its retry count grows and its packet is rebuilt and sent through
            // the current session.
            if (remaining < 10000L) {
                Logger2.debug(tag, decode(44, 91, 7398) + elapsed + decode(91, 100, 4753) + ((PendingRequest) entry.getValue()).timeout);
            } else {
                ((PendingRequest) entry.getValue()).incrementRetryCount();
                Logger2.debug(tag, decode(33, 44, 8138) + entry.getValue());
                // The entry stays in the map with its original startNanos, so the elapsed time
                // keeps counting from the first send.
                SessionManager.getInstance().getSession().getRequest().send(this.buildPacket(context, entry.getValue()));
            }
        }
    }

    public void cancelPending(Context context, long requestId) {
        // The given id is looked up in the session-id map; an unknown id returns without logging.
        PendingRequest request = this.pendingRequests.remove(requestId);
        if (request == null) {
            return;
        }
        String tag = decode(116, 133, 2852);
        if (request.hasTimeout) {
            // Only timed requests had a scheduler task; its id is the given id plus 100000, cast
            // to int.
            MessageScheduler.getInstance().cancelTask((int) (requestId + 100000L));
        }
        Logger2.debug(tag, decode(100, 116, 9356) + request);
    }

    public void addRequest(Context context, long requestId, int command, int version, byte[] payload, String tag) {
        // The session id comes from IdGenerator, not from requestId.
        long sessionId = IdGenerator.generate(context);
        PendingRequest request;
        String logTag = decode(133, 150, 6776);

        if (!this.pendingRequests.containsKey(sessionId)) {
            // A timeout of 0 leaves hasTimeout false, so this entry is never scheduled or resent.
            request = new PendingRequest(requestId, tag, command, version, sessionId, 0L, payload);
            if (SessionManager.getInstance().isStarted()) {
                SessionManager.getInstance().getSession().getRequest().send(this.buildPacket(context, request));
            } else {
                // The log text depends on NetworkUtils2.isConnected; the request is still stored
                // below even though nothing was sent.
                String errorMsg = (!NetworkUtils2.isConnected()) ?
                        decode(184, 219, 1015) :
                        decode(219, 262, 7214);
                Logger2.severe(logTag, errorMsg);
            }
            this.pendingRequests.put(sessionId, request);
        } else {
            // A colliding session id drops the new request after logging, and the earlier entry
            // stays.
            Logger2.error(logTag, decode(150, 184, 9493));
        }
    }

    public void addRequestWithTimeout(Context context, long requestId, int command, int version, byte[] payload, String tag, long timeout) {
        String logTag = decode(262, 279, 4501);
        // Command 10 keeps this value and skips the collision check, so a clash silently replaces
        // the stored entry.
        long sessionId = requestId;

        // Command 10 reuses the request id as session id
        if (command != 10) {
            sessionId = IdGenerator.generate(context);
            Logger2.debug(logTag, decode(279, 297, 524) + sessionId);

            // Session collision detection: prevent duplicate session IDs in request queue
            if (this.pendingRequests.containsKey(sessionId)) {
                Logger2.error(logTag, decode(297, 331, 6684));
                return;
            }
        }

        if (timeout <= 0L) {
            // A non-positive timeout falls back to 10000 ms, so every request made here gets
            // hasTimeout true.
            timeout = 10000L;
        }

        PendingRequest request = new PendingRequest(requestId, tag, command, version, sessionId, timeout, payload);
        if (SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().getSession().getRequest().send(this.buildPacket(context, request));
        } else {
            String errorMsg = (!NetworkUtils2.isConnected()) ?
                    decode(331, 366, 1008) :
                    decode(366, 409, 3993);
            Logger2.severe(logTag, errorMsg);
        }

        // startNanos is set after the send attempt and before storing; resendTimedOut measures
        // elapsed time from it.
        request.startNanos = System.nanoTime();
        this.pendingRequests.put(sessionId, request);
        // The task id is the session id plus 100000, and the timeout is passed along;
        // resendHandler later subtracts the offset.
        MessageScheduler.getInstance().rescheduleTask((int) (sessionId + 100000L), timeout, this.resendHandler);
    }

    public void completePending(Context context, long sessionId) {
        // Because the entry is removed first, a second call for the same id only logs a warning.
        PendingRequest request = this.pendingRequests.remove(sessionId);
        String tag = decode(409, 426, 6513);
        if (request == null) {
            Logger2.warn(tag, decode(426, 450, 6375) + sessionId);
            return;
        }
        Logger2.debug(tag, decode(450, 467, 1686) + request);
        // The stored tag, request id and command are passed on, so the listener sees the caller's
        // request id rather than the session id.
        ActionDispatcher.getInstance().dispatchTimeout(context, request.tag, request.requestId, request.command);
    }

    public static final class InstanceHolder {
        /**
         * Single instance, created when this holder class is first initialized.
         */
        private static final PendingRequestManager instance = new PendingRequestManager();

        public static PendingRequestManager getInstance() {
            return instance;
        }
    }
}
