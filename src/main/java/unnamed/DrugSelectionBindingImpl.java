package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSelectionViewModel;

/** The data-binding implementation of bsmonitoring_activity_drug_selection (views by id; no expressions). */
public class DrugSelectionBindingImpl extends DrugSelectionBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ll_drug_search, 1);
        VIEWS_WITH_IDS.put(R.id.ll_recent, 2);
        VIEWS_WITH_IDS.put(R.id.ll_empty, 3);
        VIEWS_WITH_IDS.put(R.id.rv_drug_lib, 4);
        VIEWS_WITH_IDS.put(R.id.rv_recent, 5);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 6);
        VIEWS_WITH_IDS.put(R.id.title_bar, 7);
    }

    public DrugSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private DrugSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5],
                (SmartRefreshLayout) bindings[6], (TitleBar) bindings[7]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(DrugSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((DrugSelectionViewModel) value);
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
