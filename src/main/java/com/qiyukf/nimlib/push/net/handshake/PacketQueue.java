/*
 * Queue of received chunks bounded at two entries. When HandshakeMonitor's verbose logging is on,
 * each push also logs the chunk's data in hex.
 */
package com.qiyukf.nimlib.push.net.handshake;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.util.BoundedQueue;
import com.qiyukf.nimlib.util.HexUtil;

public final class PacketQueue extends BoundedQueue<PacketChunk> {

    private static short[] ENCODED = {565, 565, 565, 565, 552, 614, 609, 615, 552, 634, 621, 617, 620, 565};



    private static String decodeString(int start, int length, int idx) {

        char[] temp = new char[length - start];

        for (int n = 0; n < length - start; ++n) {
            temp[n] = (char) (ENCODED[start + n] ^ idx);
        }

        return new String(temp);
    }
    public PacketQueue() {
        // Capacity 2, so HandshakeMonitor.verify searches at most two stored chunks for the
        // previous head.
        super(2);
    }

    @Override
    public void push(PacketChunk item) {
        super.push(item);
        if (HandshakeMonitor.isLogging()) {
            Logger3.verbose(decodeString(0,14,520)+HexUtil.toHex(item.getData()));
        }
    }
}
