package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RomUtilsTest {

    /** Without the vendor properties (no property command here) the rom is the generic type, kept once found. */
    @Test
    public void plainBuildIsGenericRom() {
        RomUtils.cachedRomType = null;
        assertEquals(0, RomUtils.getSysPropertyInt());
        assertEquals(RomUtils.RomType.TYPE_3, RomUtils.getRomType());
        assertEquals(Integer.valueOf(RomUtils.RomType.TYPE_3), RomUtils.cachedRomType);
    }
}
