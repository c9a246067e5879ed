package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** String checks of the app. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for a plain decimal number such as "6", "6.5" or "-1.2". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /** A new file's name: prefix and the time to the millisecond, e.g. CROP_20261217_053012345. */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
