package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;

/**
 * Binding base of bsmonitoring_activity_drug_search (the drug search): the top bar with the search
 * field and its cancel, the recent drugs, the results in their load-more layout, the empty view
 * and the manual input; the variable viewModel. The original `DrugSearchBinding` maps them.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public final ConstraintLayout emptyView;
    public final EditText etSearch;
    public final ImageView ivNoData;
    public final LinearLayout llDrugSearch;
    public final LinearLayout llRecent;
    public final LinearLayout llResult;
    public final LinearLayout titleLayout;
    public final RecyclerView rvRecent;
    public final RecyclerView rvResult;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvCancel;
    public final TextView tvManualInput;
    public final TextView tvNoData;
    public DrugSearchViewModel viewModel;

    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cstNoData,
                              EditText editSearch, ImageView ivNoData, LinearLayout llDrugSearch, LinearLayout llSearchHis,
                              LinearLayout llSearchResult, LinearLayout llTop, RecyclerView rySearchHis,
                              RecyclerView rySearchResult, SmartRefreshLayout smart, TextView tvCancel,
                              TextView tvManualInput, TextView tvNoData) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = cstNoData;
        this.etSearch = editSearch;
        this.ivNoData = ivNoData;
        this.llDrugSearch = llDrugSearch;
        this.llRecent = llSearchHis;
        this.llResult = llSearchResult;
        this.titleLayout = llTop;
        this.rvRecent = rySearchHis;
        this.rvResult = rySearchResult;
        this.refreshLayout = smart;
        this.tvCancel = tvCancel;
        this.tvManualInput = tvManualInput;
        this.tvNoData = tvNoData;
    }

    public abstract void setViewModel(DrugSearchViewModel viewModel);
}
