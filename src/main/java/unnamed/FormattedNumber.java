package unnamed;

import java.text.NumberFormat;

/**
 * A numeric value paired with the NumberFormat used to present it.
 */
public interface FormattedNumber extends Element {

    NumberFormat getNumberFormat();

    /**
     * Returns the current value as a double.
     */
    double getValue();
}
