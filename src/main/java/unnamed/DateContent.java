package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * A date cell read from a sheet: the date, how it is shown, and whether it is only a time of day;
 * it holds its features (setHyperlink is its setListener).
 */
public interface DateContent extends Element, ListenerHolder {
    Date getDate();

    DateFormat getDateFormat();

    boolean isTimeOnly();

    /** True when the cell's column or row is hidden. */
    boolean isBlank();

    Token getType();

    MatrixParameters getFormat();

    String getFormattedValue();

    void setHyperlink(Listener features);

    default void setListener(Listener features) {
        setHyperlink(features);
    }
}
