// Stand-in for the BLE common library's alert-level values (AlertLevelData) under the name the CGM
// manager uses: the alarm switch is written as high alert (2) or off (0).
package unnamed;

import hexbytes.HexByteArray;

public final class SwitchValues {
    public static final byte[] disabled = {0};

    private SwitchValues() {
    }

    public static HexByteArray enabled() {
        return new HexByteArray(new byte[]{2});
    }
}
