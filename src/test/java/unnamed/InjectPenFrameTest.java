package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/**
 * The pen's frame protocol (InjectPenManager): a status command is framed 55 AA, length, command,
 * checksum; only a reply to the last command with a correct checksum reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class InjectPenFrameTest {

    @Test
    public void onlyAnAnswerToTheLastCommandWithItsChecksumGetsThrough() {
        InjectPenManager pen = InjectPenManager.INSTANCE;
        assertArrayEquals(new byte[]{0x55, (byte) 0xAA, 0x02, 0x0F, 0x11}, pen.buildFrame("", pen.getCMD_STATUS(), 0));

        List<Integer> answered = new ArrayList<>();
        // status reply: 55 AA 03 8F 01 checksum(03 + 8F + 01)
        pen.handleFrame(new byte[]{0x55, (byte) 0xAA, 0x03, (byte) 0x8F, 0x01, (byte) 0x93}, (cmd, payload) -> {
            answered.add(cmd);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(List.of(pen.getCMD_STATUS()), answered);

        pen.handleFrame(new byte[]{0x55, (byte) 0xAA, 0x03, (byte) 0x8F, 0x01, (byte) 0x94}, (cmd, payload) -> {
            answered.add(cmd);
            return kotlin.Unit.INSTANCE;
        });
        pen.buildFrame("", pen.getCMD_TIME_SYNC(), 0);
        pen.handleFrame(new byte[]{0x55, (byte) 0xAA, 0x03, (byte) 0x8F, 0x01, (byte) 0x93}, (cmd, payload) -> {
            answered.add(cmd);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("a wrong checksum and an answer to an earlier command are dropped", 1, answered.size());
    }
}
