package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.FoodSearchViewModel;

/**
 * Binding of bsmonitoring_activity_food_search (the food search): the search bar with its input
 * (two-way bound to the model's keyword) and cancel, the results in their load-more layout.
 */
public class BaseBinding2 extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ll_search, 1);
        VIEWS_WITH_IDS.put(R.id.et_search_food, 2);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 3);
        VIEWS_WITH_IDS.put(R.id.smart, 4);
        VIEWS_WITH_IDS.put(R.id.ry_search_food, 5);
    }

    public final View headerView;
    public final EditText searchEdit;
    public final TextView backView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private FoodSearchViewModel viewModel;
    private boolean dirty;

    public BaseBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private BaseBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        headerView = (View) views[1];
        searchEdit = (EditText) views[2];
        backView = (TextView) views[3];
        refreshLayout = (SmartRefreshLayout) views[4];
        recyclerView = (RecyclerView) views[5];
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null && !Objects.equals(s.toString(), viewModel.getKeyword().get())) {
                    viewModel.getKeyword().set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (FoodSearchViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        updateRegistration(0, viewModel == null ? null : viewModel.getKeyword());
        if (viewModel == null) return;
        String keyword = viewModel.getKeyword().get();
        if (!Objects.equals(searchEdit.getText().toString(), keyword)) searchEdit.setText(keyword);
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
