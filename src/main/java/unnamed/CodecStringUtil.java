package unnamed;

import java.util.Locale;

/**
 * Builds the RFC 6381 codecs strings of video tracks from the values of their parameter sets.
 */
public final class CodecStringUtil {

    private CodecStringUtil() {
    }

    /** "avc1." and profile_idc, the constraint flags and level_idc as two hex digits each. */
    public static String buildCodecString(int profileIdc, int levelIdc, int constraintFlags) {
        return String.format(Locale.US, "avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc);
    }

    /**
     * "hvc1.", profile space letter and profile, compatibility flags (hex), tier (L/H) and
     * level, then the constraint bytes (hex) up to the last non-zero one.
     */
    public static String buildHevcCodecString(int generalProfileSpace, boolean generalTierFlag,
            int generalProfileIdc, int generalProfileCompatibilityFlags, int[] constraintBytes,
            int generalLevelIdc) {
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d",
                new String[] {"", "A", "B", "C"}[generalProfileSpace], generalProfileIdc,
                generalProfileCompatibilityFlags, generalTierFlag ? 'H' : 'L', generalLevelIdc));
        int trailingZeroIndex = constraintBytes.length;
        while (trailingZeroIndex > 0 && constraintBytes[trailingZeroIndex - 1] == 0) {
            trailingZeroIndex--;
        }
        for (int i = 0; i < trailingZeroIndex; i++) {
            builder.append(String.format(Locale.US, ".%02X", constraintBytes[i]));
        }
        return builder.toString();
    }
}
