package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ru.lanrivo.common.R;

/**
 * Binding of view_item_input_sms_code: one code box; no variables.
 */
public class ViewItemInputSmsCodeBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv, 1);
    }

    public final TextView tv;

    public ViewItemInputSmsCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private ViewItemInputSmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tv = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
