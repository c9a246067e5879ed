package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

/**
 * Binding of view_input_sms_code: the code boxes and the hidden input; no variables.
 */
public class ViewInputSmsCodeBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rcy_content, 1);
        VIEWS_WITH_IDS.put(R.id.et_input, 2);
    }

    public final RecyclerView rcyContent;
    public final EditText etInput;

    public ViewInputSmsCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ViewInputSmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rcyContent = (RecyclerView) bindings[1];
        this.etInput = (EditText) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
