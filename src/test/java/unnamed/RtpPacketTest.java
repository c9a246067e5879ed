package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** An RTP packet written to bytes parses back to the same header, CSRC list and payload. */
public class RtpPacketTest {
    @Test
    public void writtenPacketParsesBackAndBadHeadersAreRefused() {
        RtpPacket packet = new RtpPacket.Builder()
                .setMarker(true).setPayloadType((byte) 96).setSequenceNumber(0xBEEF)
                .setTimestamp(0xFFFFFFF0L).setSsrc(0x12345678)
                .setCsrc(new byte[] {1, 2, 3, 4}).setPayload(new byte[] {9, 8, 7})
                .build();
        byte[] bytes = new byte[40];
        int size = packet.writeTo(bytes, 0, bytes.length);
        assertEquals(12 + 4 + 3, size);
        assertEquals((byte) 0x81, bytes[0]);

        RtpPacket parsed = RtpPacket.parseAt(bytes, size);
        assertEquals(packet, parsed);
        assertEquals(0xFFFFFFF0L, parsed.timestamp);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, parsed.csrc);
        assertArrayEquals(new byte[] {9, 8, 7}, parsed.payload);

        assertEquals(-1, packet.writeTo(new byte[10], 0, 10));
        assertNull(RtpPacket.parseAt(bytes, 11));
        bytes[0] = 0x41; // version 1
        assertNull(RtpPacket.parseAt(bytes, size));
    }
}
