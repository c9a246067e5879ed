package unnamed;

import java.util.List;
import java.util.Locale;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

public class GlucoseStats2 {
    private static short[] encodedChars = {1401, 1394, 1389, 1338, 1513, 1506, 1533, 1450};

    /**
     * The low and high targets are converted like each reading, so all comparisons use one unit.
     * Both bounds are inclusive. For example, 3 of 4 readings in range gives 75. An empty list
     * divides 0 by 0, which in float is NaN.
     */
    public static String percentInRange(List<BloodGlucoseEntity> bgs, String userId) {
        float bgCount = (float) bgs.size();
        float lowTarget = toDisplayUnit(UserSettingsStore.getInstance().getLowValue(userId));
        float highTarget = toDisplayUnit(UserSettingsStore.getInstance().getHighValue(userId));

        float inRange = 0;
        for (int i = 0; i < bgCount; i++) {
            float bgValue = toDisplayUnit(bgs.get(i).getGlucoseValue());
            if ((bgValue >= lowTarget) && (bgValue <= highTarget)) {
                inRange++;
            }
        }

        float percentInTarget = (inRange / bgCount) * 100;

        return "" + DecimalMath.roundDouble(percentInTarget, 2);
    }

    /**
     * Converts a glucose value in mmol/L to the unit shown to the user, rounded by the format.
     *
     * @param aceValue The glucose value in mmol/L
     * @return The converted glucose value
     */
    public static float toDisplayUnit(float aceValue) {
        boolean shouldBeShownInMmol = UserSettingsStore.getInstance().isUnitMmol(AccountState.getCurrentUserId());
        String mgdlFormat = decodeString(0, 4, 1372);
        String value;

        // Either the user setting or the default can keep mmol/L. Otherwise the value is
        // multiplied by 18.016, so 5.5 becomes 99.088 before formatting.
        if (shouldBeShownInMmol || AccountState.isMmolDefault()) {
            value = String.format(Locale.US, mgdlFormat, Float.valueOf(aceValue));
        } else { // mg/dl
            value = String.format(Locale.US, mgdlFormat, Float.valueOf(aceValue * 18.016F));
        }

        // Locale.US always formats with a '.' decimal point, which Float.parseFloat accepts. The
        // format's rounding carries through to the result.
        return Float.parseFloat(value);
    }

    /**
     * Converts a glucose value in mmol/L to mmol/L or mg/dl, rounded by the format.
     *
     * @param glucoseValue The glucose value in mmol/L
     * @param isMmol Whether to keep mmol. If set to false, converted to mg/dl
     * @return The formatted glucose value
     */
    public static float formatGlucose(float glucoseValue, boolean isMmol) {
        // Same conversion as toDisplayUnit, but the unit comes from the caller, not from user
        // settings.
        String mgdlFormat = decodeString(4, 8, 1484);
        String value;

        if (isMmol) {
            value = String.format(Locale.US, mgdlFormat, Float.valueOf(glucoseValue));
        } else { // mg/dl
            value = String.format(Locale.US, mgdlFormat, Float.valueOf(glucoseValue * 18.016F));
        }

        return Float.parseFloat(value);
    }

    private static String decodeString(int start, int end, int key) {
        char[] tmp = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            tmp[i] = (char) (encodedChars[start + i] ^ key);
        }

        return new String(tmp);
    }

}
