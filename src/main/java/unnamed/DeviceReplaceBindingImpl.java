package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import ru.lanrivo.device.R;

/** Binding of device_activity_replace_device: the views of DeviceReplaceBinding, found by id; no variables. */
public class DeviceReplaceBindingImpl extends DeviceReplaceBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_left, 1);
        VIEWS_WITH_IDS.put(R.id.iv_right, 2);
        VIEWS_WITH_IDS.put(R.id.layout_left, 3);
        VIEWS_WITH_IDS.put(R.id.layout_right, 4);
        VIEWS_WITH_IDS.put(R.id.title_bar, 5);
        VIEWS_WITH_IDS.put(R.id.tv_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_subtitle, 7);
        VIEWS_WITH_IDS.put(R.id.tv_status, 8);
        VIEWS_WITH_IDS.put(R.id.tv_action, 9);
    }

    public DeviceReplaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private DeviceReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.imageview.ShapeableImageView) bindings[1], (com.google.android.material.imageview.ShapeableImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (cn.com.titlebar.widget.TitleBar) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
