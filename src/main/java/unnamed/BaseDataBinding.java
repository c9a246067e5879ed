package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;

/**
 * Binding of bsmonitoring_activity_drug_search (the drug search): the search field with its cancel,
 * the recent drugs, the results in their load-more layout, the empty view and the manual input.
 */
public class BaseDataBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ll_title, 1);
        VIEWS_WITH_IDS.put(R.id.et_search, 2);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 3);
        VIEWS_WITH_IDS.put(R.id.ll_recent, 4);
        VIEWS_WITH_IDS.put(R.id.rv_recent, 5);
        VIEWS_WITH_IDS.put(R.id.ll_result, 6);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 7);
        VIEWS_WITH_IDS.put(R.id.rv_result, 8);
        VIEWS_WITH_IDS.put(R.id.ll_empty, 9);
        VIEWS_WITH_IDS.put(R.id.tv_manual_input, 10);
    }

    public final LinearLayout titleLayout;
    public final EditText etSearch;
    public final TextView tvCancel;
    public final LinearLayout llRecent;
    public final RecyclerView rvRecent;
    public final LinearLayout llResult;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvResult;
    public final LinearLayout emptyView;
    public final TextView tvManualInput;

    public BaseDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private BaseDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleLayout = (LinearLayout) bindings[1];
        etSearch = (EditText) bindings[2];
        tvCancel = (TextView) bindings[3];
        llRecent = (LinearLayout) bindings[4];
        rvRecent = (RecyclerView) bindings[5];
        llResult = (LinearLayout) bindings[6];
        refreshLayout = (SmartRefreshLayout) bindings[7];
        rvResult = (RecyclerView) bindings[8];
        emptyView = (LinearLayout) bindings[9];
        tvManualInput = (TextView) bindings[10];
        setRootTag(root);
    }
}
