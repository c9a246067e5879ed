package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.MyBloodGlucoseMeterViewModel;

/**
 * Binding of device_activity_my_blood_glucose_meter: the views of BloodGlucoseMeterBinding, found by
 * id (tvTir is the add-meter button tv_sn_connect); variable viewModel.
 */
public class BloodGlucoseMeterBindingImpl extends BloodGlucoseMeterBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recycler_view, 1);
        VIEWS_WITH_IDS.put(R.id.title_bar, 2);
        VIEWS_WITH_IDS.put(R.id.tv_blood_sugar, 3);
        VIEWS_WITH_IDS.put(R.id.tv_sn_connect, 4);
    }

    public BloodGlucoseMeterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private BloodGlucoseMeterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TitleBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(MyBloodGlucoseMeterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((MyBloodGlucoseMeterViewModel) value);
            return true;
        }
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
