package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a layout that is one text view (its root). The original `SimpleTextBinding` maps
 * it; no screen in the sources inflates that layout.
 */
public abstract class SimpleTextBindingBase extends ViewDataBinding {
    public final TextView textView;

    protected SimpleTextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
