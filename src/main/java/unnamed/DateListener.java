/*
 * Single-method callback that is handed a Date whenever the implementer should react to a date
 * change.
 */
package unnamed;

import java.util.Date;

public interface DateListener {
    void onDateChanged(Date date);
}
