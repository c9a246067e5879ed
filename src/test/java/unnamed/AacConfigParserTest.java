package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

/** AAC AudioSpecificConfig: LC 44.1 kHz stereo is read; an object type the player lacks is refused as unsupported. */
public class AacConfigParserTest {

    @Test
    public void readsLcStereoConfigAndRefusesUnsupportedObjectType() throws Exception {
        AacConfigParser.ParsedConfig lc = AacConfigParser.parseConfigBytes(new byte[] {0x12, 0x10});
        assertEquals(44100, lc.sampleRate);
        assertEquals(2, lc.channelCount);

        try {
            AacConfigParser.parseConfig(new ByteScratch(new byte[] {0x42, 0x10}), true);
            fail();
        } catch (ParserException e) {
            assertFalse(e.contentIsMalformed);
        }
    }
}
