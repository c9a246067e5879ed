/*
 * Turns received bytes into decoded packets for one SecureChannel. decode sets little-endian order
 * and asks the channel for one packet at a time until the buffer is empty or the channel returns
 * null, which leaves the remaining bytes for a later call. Each packet passes range checks before
 * it reaches the output list. A failed check or a PacketReadException clears the buffer and
 * reports the failure through the inherited context. onActive resets the channel's decoder state
 * when the connection starts.
 */
package com.qiyukf.nimlib.push.net.codec;

import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.connection.codec.MessageDecoder;
import com.qiyukf.nimlib.push.net.SecureChannel;
import com.qiyukf.nimlib.push.net.handshake.HandshakeMonitor;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReadException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public final class PacketDecoder extends MessageDecoder {

    private static short[] ENCODED = {2439, 2444, 2461, 2461, 2448, 1753, 1752, 1686, 1746, 1747, 1749, 1753, 1746, 1747, 1686, 1747, 1742, 1749, 1747, 1734, 1730, 1759, 1753, 1752, 6934, 6941, 6924, 6924, 6913, 8869, 8852, 8854, 8862, 8848, 8833, 8881, 8848, 8854, 8858, 8849, 8848, 8839, 8917, 8854, 8861, 8848, 8854, 8862, 8917, 8839, 8848, 8838, 8837, 8858, 8859, 8838, 8848, 8917, 8839, 8852, 8834, 8917, 8849, 8852, 8833, 8852, 8917, 8860, 8859, 8835, 8852, 8857, 8860, 8849};

    /**
     * Builds a string from ENCODED entries start up to length, exclusive, XORing each with idx;
     * length is an end index, not a count.
     */
    private static String decodeString(int start, int length, int idx) {

        char[] temp = new char[length - start];

        for (int n = 0; n < length - start; ++n) {
            temp[n] = (char) (ENCODED[start + n] ^ idx);
        }

        return new String(temp);
    }

    private SecureChannel connection;

    public PacketDecoder(SecureChannel connection) {
        this.connection = connection;
    }

    /**
     * Clearing drops every unread byte, so the next decode call starts on fresh input rather than
     * mid-packet.
     */
    private void resetBuffer(ByteBuffer src) {
        LogFacade.info(decodeString(0,5,2537), decodeString(5,24,1718));

        ((Buffer) src).clear();
        context.getChannel().onDecodeFailed();
    }

    @Override
    public void decode(ByteBuffer src, List<Object> out) throws Exception {
        src.order(ByteOrder.LITTLE_ENDIAN);

        while (src.remaining() > 0) {
            try {
                Response.ErrorPacket packet = connection.decode(src);
                if (packet == null) {
                    return;
                }
                // Runs for every packet the channel returns, before validation; the monitor
                // returns at once unless its diagnostics are enabled.
                HandshakeMonitor.getInstance().verify();

                Packet aPacket = packet.packet;
                // Accepts only a non-null packet of at most 20 MiB (20,971,520 bytes), a service
                // id in 0..127, and non-negative command and serial ids; a service id of 128, for
                // example, rejects the whole buffer.
                boolean valid = aPacket != null && aPacket.getPacketLength() <= (20 * 1024 * 1024) && packet.packet.getServiceId() >= 0 && packet.packet.getServiceId() <= 127 && packet.packet.getCommandId() >= 0 && packet.packet.getSerialId() >= 0;
                if (valid) {
                    out.add(packet);
                } else {
                    LogFacade.verbose(decodeString(24,29,7032), decodeString(29,74,8949));
                    // Returning here is required because the buffer has just been cleared and the
                    // loop must not read further.
                    resetBuffer(src);
                    return;
                }
            } catch (PacketReadException e) {
                e.printStackTrace();
                e.getMessage();

                // Decoding stops for this call after a read error; the cleared buffer holds
                // nothing left to parse.
                resetBuffer(src);
                break;
            }
        }
    }

    @Override
    public void onActive() {
        super.onActive();
        // Resets the channel's per-connection decoder state so that nothing carries over from an
        // earlier session.
        this.connection.resetDecoder();
    }
}
