/*
 * Holds back outgoing requests after the server has answered the same command with code 416.
 * record handles each 416 response that has a body: it stores a key built from the command and
 * sub-command ids, with a timeout and the time the response was seen. shouldSend looks up an
 * outgoing packet's key in that map. While the timeout has not run out, it answers the request
 * locally with a 416 error packet and refuses to send it. Expired entries are removed on lookup,
 * and clear drops them all. The map is concurrent, so record and shouldSend can run on different
 * threads.
 */
package com.qiyukf.nimlib.config;

import android.text.TextUtils;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.log.facade.LogFacade;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestThrottle {

    private static String decode(int start, int end, int radix) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++)result[i] = (char) (encodedStrings[start + i] ^ radix);
        return new String(result);
    }

    private static short[] encodedStrings = {7256,5966,5963,5963,5903,5983,5981,5952,5979,5952,5964,5952,5955,5903,5961,5981,5962,5982,5978,5962,5953,5964,5974,5903,5964,5952,5953,5979,5981,5952,5955,5891,5903,5956,5962,5974,5906,4786,4798,4850,4855,4851,4855,4842,4798,4842,4855,4851,4859,4771,1626,1622,1541,1538,1559,1540,1538,1570,1567,1563,1555,1611,4341,4323,4326,4296,320,342,339,4270,4281,4273,4275,4266,4281,4348,4268,4270,4275,4264,4275,4287,4275,4272,4348,4282,4270,4281,4269,4265,4281,4274,4287,4261,4348,4287,4275,4274,4264,4270,4275,4272,4336,4348,4279,4281,4261,4321,4783,4772,4843,4795,4793,4772,4799,4772,4776,4772,4775,4843,4781,4793,4782,4794,4798,4782,4773,4776,4786,4843,4776,4772,4773,4799,4793,4772,4775,4839,4843,4768,4782,4786,4854,9475,9487,9565,9546,9538,9550,9542,9537,9487,9539,9542,9538,9542,9563,9487,9563,9542,9538,9546,9490};

    /**
     * Maps a command key to its timeout in milliseconds and the wall-clock time it was recorded. A
     * later 416 for the same key replaces the entry.
     */
    private ConcurrentHashMap<String, Entry2> cache = new ConcurrentHashMap<>();

    public static final class InstanceHolder {

        public static final RequestThrottle INSTANCE = new RequestThrottle();
    }

    public void clear() {
        cache.clear();
    }

    public void record(Response.ErrorPacket packet) {
        if (packet.header.getResCode() == 416 && packet.body != null) {
            StringBuilder sb = new StringBuilder();
            // TextUtils.isEmpty(null) is true, so nothing is appended after the sub-command id.
            sb.append(packet.header.getCommandId()).append(decode(0,1,7175)).append(packet.header.getSubCommandId()).append(TextUtils.isEmpty(null) ? "" : new StringBuilder(decode(0,1,7175)).append((String) null).toString());
            final String key = sb.toString();
            // The body gives the timeout in seconds, so 30 becomes 30000 ms; the long literal
            // makes the product a long.
            long timeout = packet.body.getTimeoutSeconds() * 1000L;
            final long current = System.currentTimeMillis();
            cache.put(key, new Entry2(timeout, current));
            StringBuilder message = new StringBuilder();
            message.append(decode(1,37,5935)).append(key).append(decode(37,50,4766)).append(timeout).append(decode(50,62,1654)).append(current);
            LogFacade.info(decode(62,65,4261), message.toString());
        }
    }

    public boolean shouldSend(OutboundPacket packet) {
        // 由命令号与子命令号拼出的键
        StringBuilder sb = new StringBuilder();
        sb.append(packet.getCommandId()).append(decode(65,66,4247)).append(packet.getSubCommand()).append(TextUtils.isEmpty(null) ? "" : new StringBuilder(decode(65,66,4247)).append((String) null).toString());
        String key = sb.toString();
        Entry2 entry = cache.get(key);
        if (entry != null) {
            long current = System.currentTimeMillis();
            // Remaining wait: with a timeout of 30000 recorded at 1000, a check at 21000 gives
            // 10000 and the packet is blocked. At 31000 the result is 0 and the packet is still
            // blocked; at 31001 it is -1 and the entry is removed.
            long remain = entry.timeout - (current - entry.time);
            if (remain >= 0) {
                Response.ErrorPacket errorPacket = ((Response.ErrorPacket) null).create(packet.getPacket(), (short) 416);
                LoginManager.getInstance().sendPacketFlush(errorPacket, false);
                LogFacade.info(decode(66,69,272), new StringBuilder().append(decode(108,143,4811)).append(key).append(decode(143,163,9519)).append(remain).toString());
                // Returning false tells the caller not to send, because a 416 reply has already
                // been passed to sendPacketFlush in its place.
                return false;
            } else {
                cache.remove(key);
                LogFacade.info(decode(66,69,272), decode(69,108,4316).concat(String.valueOf(key)));
                return true;
            }
        }
        return true;
    }

    /**
     * One throttle window: its length in milliseconds and its start time from
     * System.currentTimeMillis.
     */
    public final class Entry2 {

        public long timeout;
        public long time;

        public Entry2(long timeout, long time) {
            this.timeout = timeout;
            this.time = time;
        }
    }

}
