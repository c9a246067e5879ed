package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ble.sim.GlucoseMeterDevice;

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

    /** A meter answer: its protocol prefix, the payload, the checksum digits in order 2, 3, 0, 1, then 7D. */
    static String answer(String prefix, String payloadHex) {
        return GlucoseMeterDevice.answer(prefix, payloadHex);
    }

    @Test
    public void meterTimeAnswerIsReadAsADate() {
        DeviceTimeParser parser = new DeviceTimeParser();
        // 2024-03-09 07:05:30 as the meter sends it: years since 2000, month, day, hour, minute, second
        String frame = answer(parser.getProtocols().get(0), "18030907051E");
        final String[] date = new String[1];
        parser.registerHandler(frame, new CallbackListener() {
            @Override
            public void onUrlChanged(String callback) {
                date[0] = callback;
            }
        });
        assertEquals("2024-03-09 07:05:30", date[0]);
    }

    @Test
    public void changedPayloadOrSwappedChecksumDigitsAreRefused() {
        DeviceTimeParser parser = new DeviceTimeParser();
        byte[] frame = ProtocolCommands.INSTANCE.buildTimestampFrame();
        assertTrue(parser.isSupported(hex(frame)));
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
        String answer = answer(parser.getProtocols().get(0), "18030907051E");
        parser.registerHandler(answer.substring(0, 30) + "F" + answer.substring(31), new CallbackListener() {
            @Override
            public void onUrlChanged(String callback) {
                called[0] = true;
            }
        });
        assertFalse(called[0]);
    }
}
