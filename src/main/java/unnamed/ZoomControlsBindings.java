/*
 * Tells data binding to route the android:onZoomIn and android:onZoomOut layout attributes of
 * ZoomControls to its two click-listener setters.
 */
package unnamed;

import android.widget.ZoomControls;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(attribute = "android:onZoomIn", method = "setOnZoomInClickListener", type = ZoomControls.class),
        @BindingMethod(attribute = "android:onZoomOut", method = "setOnZoomOutClickListener", type = ZoomControls.class),
})
public class ZoomControlsBindings {

}
