/*
 * Data-binding adapters for SwitchCompat. The class annotations map android:thumb and
 * android:track to the widget's drawable setters. A static adapter applies
 * android:switchTextAppearance.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({@BindingMethod(attribute = "android:thumb", method = "setThumbDrawable", type = SwitchCompat.class),
        @BindingMethod(attribute = "android:track", method = "setTrackDrawable", type = SwitchCompat.class)})
public class SwitchCompatBindingAdapter {
    @BindingAdapter({"android:switchTextAppearance"})
    public static void setSwitchTextAppearance(SwitchCompat view, int switchTextAppearance) {
        // The switch's own context is used to resolve the text appearance style resource.
        view.setSwitchTextAppearance(view.getContext(), switchTextAppearance);
    }

}
