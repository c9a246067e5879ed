package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The meter frames: the app's own frames carry the checksum its parsers check, and a frame with a
 * changed byte or checksum digit is refused.
 */
public class MeterFrameChecksumTest {

    private static String hex(byte[] frame) {
        StringBuilder text = new StringBuilder();
        for (byte b : frame) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    @Test
    public void fixedCommandFramesCarryTheirChecksum() {
        DeviceTimeParser parser = new DeviceTimeParser();
        assertTrue(parser.isSupported(hex(ProtocolCommands.INSTANCE.getFRAME_7755())));
        assertTrue(parser.isSupported(hex(ProtocolCommands.INSTANCE.getFRAME_5566())));
    }

    @Test
    public void timeFrameRoundTripsThroughTheTimeParser() {
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        byte[] frame = ProtocolCommands.INSTANCE.buildTimestampFrame();
        assertEquals(20, frame.length);
        final String[] date = new String[1];
        new DeviceTimeParser().registerHandler(hex(frame), new CallbackListener() {
            @Override
            public void onUrlChanged(String callback) {
                date[0] = callback;
            }
        });
        assertNotNull(date[0]);
        String after = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        String minute = date[0].substring(0, 16);
        assertTrue(date[0], minute.equals(before) || minute.equals(after));
    }

    @Test
    public void changedPayloadOrSwappedChecksumDigitsAreRefused() {
        DeviceTimeParser parser = new DeviceTimeParser();
        byte[] frame = ProtocolCommands.INSTANCE.buildTimestampFrame();
        byte[] changed = frame.clone();
        changed[10] ^= 0x01;
        assertFalse(parser.isSupported(hex(changed)));
        // the four checksum digits travel in the order 2, 3, 0, 1
        byte[] swapped = frame.clone();
        swapped[15] = frame[17];
        swapped[16] = frame[18];
        swapped[17] = frame[15];
        swapped[18] = frame[16];
        if (!java.util.Arrays.equals(swapped, frame)) {
            assertFalse(parser.isSupported(hex(swapped)));
        }
        final boolean[] called = new boolean[1];
        parser.registerHandler(hex(changed), new CallbackListener() {
            @Override
            public void onUrlChanged(String callback) {
                called[0] = true;
            }
        });
        assertFalse(called[0]);
    }
}
