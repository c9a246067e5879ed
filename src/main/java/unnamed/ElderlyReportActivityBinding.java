package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.elderly.R;

/**
 * Binding of elderly_activity_report: the title bar, the report list and the view shown when there is none; no bound expressions.
 */
public class ElderlyReportActivityBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.rv_report, 2);
        VIEWS_WITH_IDS.put(R.id.ll_empty, 3);
    }

    public final TitleBar titleBar;
    public final RecyclerView reportList;
    public final View llEmpty;

    public ElderlyReportActivityBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ElderlyReportActivityBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.reportList = (RecyclerView) bindings[2];
        this.llEmpty = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel;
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
