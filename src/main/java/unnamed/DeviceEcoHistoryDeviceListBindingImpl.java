package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import ru.lanrivo.device.R;

/** Binding of device_activity_eco_history_device_list: the views of DeviceEcoHistoryDeviceListBinding, found by id; no variables. */
public class DeviceEcoHistoryDeviceListBindingImpl extends DeviceEcoHistoryDeviceListBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tabs, 1);
        VIEWS_WITH_IDS.put(R.id.title_bar, 2);
        VIEWS_WITH_IDS.put(R.id.view_pager, 3);
    }

    public DeviceEcoHistoryDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private DeviceEcoHistoryDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.tabs.TabLayout) bindings[1], (cn.com.titlebar.widget.TitleBar) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[3]);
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
