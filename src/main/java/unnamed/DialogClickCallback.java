package unnamed;

import android.view.View;

/**
 * A click on a view of a floating {@link PickerDialog}: the dialog and the clicked view.
 */
public interface DialogClickCallback {
    void onClick(PickerDialog dialog, View view);
}
