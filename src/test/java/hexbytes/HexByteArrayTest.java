package hexbytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Values read from a sensor packet: width and sign from the format type, both byte orders. */
public class HexByteArrayTest {

    @Test
    public void readsSignedAndUnsignedValuesInBothByteOrders() {
        HexByteArray packet = new HexByteArray(new byte[]{0x34, 0x12, (byte) 0xFE, (byte) 0xFF});
        assertEquals(Integer.valueOf(0x1234), packet.readValue(0x12, 0));
        assertEquals(Integer.valueOf(0x3412), packet.readValue(0x112, 0));
        assertEquals(Integer.valueOf(-2), packet.readValue(0x22, 2));
        assertEquals(Integer.valueOf(0xFFFE), packet.readValue(0x12, 2));
        assertEquals(Integer.valueOf(-257), packet.readValue(0x122, 2));
        assertNull("runs past the end", packet.readValue(0x14, 1));
        assertNull("unknown format", packet.readValue(0x15, 0));
    }
}
