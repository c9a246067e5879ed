package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.viewmodel.MyReportDynamicViewModel;

/** Binding of personalcenter_fragment_my_report_dynamic_report: the refresh layout (root) and its list; no expressions. */
public class MyReportDynamicFragmentBindingImpl extends MyReportDynamicFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.recyclerView, 1);
    }

    public MyReportDynamicFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MyReportDynamicFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MyReportDynamicViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MyReportDynamicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
