package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.FoodViewModel;

/**
 * Binding of bsmonitoring_fragment_food (one food tab): its title, the filter (text from the
 * model's typeLabel) with the tag colour dot, and the food rows in their load-more layout.
 */
public class FoodFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.tv_filter, 2);
        VIEWS_WITH_IDS.put(R.id.view_tag_indicator, 3);
        VIEWS_WITH_IDS.put(R.id.smart, 4);
        VIEWS_WITH_IDS.put(R.id.ry_food, 5);
    }

    public final TextView tvTitle;
    public final TextView tvFilter;
    public final View tagIndicator;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private FoodViewModel viewModel;
    private boolean dirty;

    public FoodFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private FoodFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 2);
        tvTitle = (TextView) views[1];
        tvFilter = (TextView) views[2];
        tagIndicator = (View) views[3];
        refreshLayout = (SmartRefreshLayout) views[4];
        recyclerView = (RecyclerView) views[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (FoodViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        updateRegistration(0, viewModel == null ? null : viewModel.getKeywordState());
        updateRegistration(1, viewModel == null ? null : viewModel.getTypeLabel());
        if (viewModel == null) return;
        tvTitle.setText(viewModel.getKeywordState().get());
        tvFilter.setText(viewModel.getTypeLabel().get());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
