package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Keyword lists the device-name checks (DeviceNameFilter) match names against. Their rows did not
 * come with the sources, so the lists are empty here and no name matches any of them.
 */
public final class StringConstants {
    /** Keywords of the names a user enters (first transmitter type). */
    public static final List<String> INPUT_KEYWORDS = Collections.emptyList();
    /** Keywords of the advertised device names (second transmitter type). */
    public static final List<String> DEVICE_NAME_KEYWORDS = Collections.emptyList();
    /** Keywords of other device names. */
    public static final List<String> NAME_KEYWORDS = Collections.emptyList();

    /** Set while the replace screen connects the user's recent transmitter again. */
    public static boolean replacingDevice;

    private StringConstants() {
    }
}
