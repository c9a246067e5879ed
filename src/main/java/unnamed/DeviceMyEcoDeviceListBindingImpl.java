package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.device.R;

/** Binding of device_activity_my_eco_device_list: the views of DeviceMyEcoDeviceListBinding, found by id; no variables. */
public class DeviceMyEcoDeviceListBindingImpl extends DeviceMyEcoDeviceListBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tab_layout, 1);
        VIEWS_WITH_IDS.put(R.id.title_bar, 2);
        VIEWS_WITH_IDS.put(R.id.view_pager, 3);
    }

    public DeviceMyEcoDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private DeviceMyEcoDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (TitleBar) bindings[2], (ViewPager2) bindings[3]);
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
