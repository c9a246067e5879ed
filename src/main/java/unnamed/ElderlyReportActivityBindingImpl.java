package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyReportViewModel;

/**
 * Binding of elderly_activity_report: the title bar, the report list and the view shown when there is none
 * (the original `ElderlyReportActivityBinding` names them); no bound expressions.
 */
public class ElderlyReportActivityBindingImpl extends ElderlyReportActivityBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.rv_report, 2);
        VIEWS_WITH_IDS.put(R.id.ll_empty, 3);
    }

    public ElderlyReportActivityBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ElderlyReportActivityBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (RecyclerView) bindings[2], (TitleBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((ElderlyReportViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(ElderlyReportViewModel viewModel) {
        this.viewModel = viewModel;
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
