package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.FrameLayout;

import ru.lanrivo.common.R;

/**
 * Binding of common_activity_gd_location: the status-bar spacer G above the map area; no variables.
 */
public class CommonActivityGdLocationBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.v_status_bar, 1);
        VIEWS_WITH_IDS.put(R.id.fl_map, 2);
    }

    public final View G;
    public final FrameLayout flMap;

    public CommonActivityGdLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private CommonActivityGdLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.G = (View) bindings[1];
        this.flMap = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
