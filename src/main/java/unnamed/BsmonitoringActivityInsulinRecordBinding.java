package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.InsulinRecordViewModel;

/**
 * Binding of bsmonitoring_activity_insulin_record: the title bar, the injection time, time slot
 * and insulin name views; the view model comes in under BR2.insulinViewModel.
 */
public class BsmonitoringActivityInsulinRecordBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_injection_time, 2);
        VIEWS_WITH_IDS.put(R.id.tv_injection_time_slot, 3);
        VIEWS_WITH_IDS.put(R.id.edt_insulin_name, 4);
    }

    public final TitleBar titleBar;
    public final TextView tvInjectionTime;
    public final TextView tvInjectionTimeSlot;
    public final TextView edtInsulinName;
    public InsulinRecordViewModel insulinViewModel;

    public BsmonitoringActivityInsulinRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityInsulinRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.tvInjectionTime = (TextView) bindings[2];
        this.tvInjectionTimeSlot = (TextView) bindings[3];
        this.edtInsulinName = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR2.insulinViewModel) {
            return false;
        }
        insulinViewModel = (InsulinRecordViewModel) value;
        return true;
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
