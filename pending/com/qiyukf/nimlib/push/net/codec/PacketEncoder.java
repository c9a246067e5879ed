/*
 * Converts outgoing messages to bytes. OutboundPacket and ChunkedPacket are each wrapped in a
 * Frame of packet plus body, passed through the SecureChannel's encode step, and returned as a
 * ByteBuffer. Any other message type raises CodecException, with the class name appended to the
 * message.
 */
package com.qiyukf.nimlib.push.net.codec;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.ipc.session.ChunkedPacket;
import com.qiyukf.nimlib.net.connection.codec.CodecException;
import com.qiyukf.nimlib.net.connection.codec.MessageEncoder;
import com.qiyukf.nimlib.push.net.SecureChannel;

import java.nio.ByteBuffer;

public final class PacketEncoder extends MessageEncoder<Object> {

    private static short[] ENCODED = {8425, 8434, 8431, 8425, 8428, 8428, 8435, 8430, 8424, 8380, 8430, 8441, 8429, 8425, 8441, 8431, 8424, 8380, 8424, 8421, 8428, 8441, 8358,8380};


    /**
     * Same XOR scheme as the decoder: entries start up to length, exclusive, each XORed with idx.
     */
    private static String decodeString(int start, int length, int idx) {

        char[] temp = new char[length - start];

        for (int n = 0; n < length - start; ++n) {
            temp[n] = (char) (ENCODED[start + n] ^ idx);
        }

        return new String(temp);
    }
    public SecureChannel connection;

    public PacketEncoder(SecureChannel connection) {
        // Declares Object as the accepted message type, so the type dispatch happens inside
        // encode.
        super(Object.class);

        this.connection = connection;
    }

    @Override
    public ByteBuffer encode(Object msg) throws Exception {
        if (msg instanceof OutboundPacket) {
            OutboundPacket outbound = (OutboundPacket) msg;
            // The body comes from the packet's own encode() call, while the header comes from
            // getPacket().
            OutboundPacket.Frame outFrame = connection.encode(new OutboundPacket.Frame(outbound.getPacket(), outbound.encode().getBody()));

            return outFrame.toByteBuffer();
        } else if (msg instanceof ChunkedPacket) {
            ChunkedPacket packet = (ChunkedPacket) msg;
            // The attachment is used directly as the frame body, with no separate encode step.
            OutboundPacket.Frame outFrame = new OutboundPacket.Frame(packet.toPacket(), packet.getAttachment());
            outFrame = connection.encode(outFrame);

            return outFrame.toByteBuffer();
        } else {

            throw new CodecException(decodeString(0,24,8348) + msg.getClass().getName());
        }
    }
}
