package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Glucose numbers for display: values are kept in mmol/L; mg/dL is mmol/L x 18. */
public final class FloatRounder {
    private FloatRounder() {
    }

    /** The mmol/L value to one decimal when the user's unit is mmol/L, else whole mg/dL. */
    public static float formatGlucose(float mmol, boolean unitMmol) {
        if (unitMmol) return new BigDecimal(Float.toString(mmol)).setScale(1, RoundingMode.HALF_UP).floatValue();
        return Math.round(mmol * 18f);
    }
}
