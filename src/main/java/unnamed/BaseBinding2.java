package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.viewmodel.FoodSearchViewModel;

/**
 * Binding base of bsmonitoring_activity_food_search (the food search): the top view, the search
 * bar with its input (two-way bound to the model's keyword) and cancel, the results in their
 * load-more layout. The original `FoodSearchBinding` maps them.
 */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final EditText searchEdit;
    public final LinearLayout llSearch;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView backView;
    public final View headerView;
    public FoodSearchViewModel viewModel;

    protected BaseBinding2(Object bindingComponent, View root, int localFieldCount, EditText searchEdit,
                           LinearLayout llSearch, RecyclerView rySearchFood, SmartRefreshLayout smart,
                           TextView tvCancel, View view) {
        super(bindingComponent, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.llSearch = llSearch;
        this.recyclerView = rySearchFood;
        this.refreshLayout = smart;
        this.backView = tvCancel;
        this.headerView = view;
    }

    public abstract void setViewModel(FoodSearchViewModel viewModel);
}
