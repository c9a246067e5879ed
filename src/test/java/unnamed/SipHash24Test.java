package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** SipHash-2-4 with the reference key 00..0f against the reference vectors. */
public class SipHash24Test {

    @Test
    public void matchesReferenceVectorsAcrossChunkBoundaries() throws Exception {
        assertEquals(0x726fdb47dd0e0e31L, SipHash24.SIP_HASH_24.newHasher().hasher().asLong());
        assertEquals(0x74f839c593dc67fdL, SipHash24.SIP_HASH_24.newHasher().writeByte((byte) 0).hasher().asLong());
        byte[] fifteen = new byte[15];
        for (int i = 0; i < fifteen.length; i++) {
            fifteen[i] = (byte) i;
        }
        HashCode code = SipHash24.SIP_HASH_24.newHasher().writeBytes(fifteen).hasher();
        assertEquals(0xa129ca6149be45e5L, code.asLong());
        assertEquals("e545be4961ca29a1", code.toString());

        java.io.ByteArrayOutputStream sink = new java.io.ByteArrayOutputStream();
        HashingOutputStream out = new HashingOutputStream(SipHash24.SIP_HASH_24, sink);
        out.write(fifteen, 0, 10);
        for (int i = 10; i < 15; i++) {
            out.write(i);
        }
        assertEquals(code, out.getChecksum());
        assertEquals(15, sink.size());
    }
}
