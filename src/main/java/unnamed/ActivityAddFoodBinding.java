package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.AddFoodViewModel;

/**
 * Binding of bsmonitoring_activity_add_food (food picking for a meal): title bar, search, the four
 * food tabs with their pages, and the bottom bar with the picked count, their energy and "done",
 * whose taps go to the model's selectView; "done" is enabled while foods are picked.
 */
public class ActivityAddFoodBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_search, 2);
        VIEWS_WITH_IDS.put(R.id.tab_layout, 3);
        VIEWS_WITH_IDS.put(R.id.view_pager, 4);
        VIEWS_WITH_IDS.put(R.id.cst_total_add, 5);
        VIEWS_WITH_IDS.put(R.id.tv_select_count, 6);
        VIEWS_WITH_IDS.put(R.id.tv_total_kcal, 7);
        VIEWS_WITH_IDS.put(R.id.tv_add_completed, 8);
    }

    public final TitleBar titleBar;
    public final TextView tvSearch;
    public final DslTabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View bottomBar;
    public final TextView tvSelectCount;
    public final TextView tvTotalKcal;
    public final TextView tvAddCompleted;
    private AddFoodViewModel viewModel;
    private boolean dirty;

    public ActivityAddFoodBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private ActivityAddFoodBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        titleBar = (TitleBar) views[1];
        tvSearch = (TextView) views[2];
        tabLayout = (DslTabLayout) views[3];
        viewPager = (ViewPager2) views[4];
        bottomBar = (View) views[5];
        tvSelectCount = (TextView) views[6];
        tvTotalKcal = (TextView) views[7];
        tvAddCompleted = (TextView) views[8];
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.selectView(v);
        };
        tvSearch.setOnClickListener(click);
        bottomBar.setOnClickListener(click);
        tvAddCompleted.setOnClickListener(click);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (AddFoodViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        updateRegistration(0, viewModel == null ? null : viewModel.getSaveEnabled());
        if (viewModel == null) return;
        tvAddCompleted.setEnabled(Boolean.TRUE.equals(viewModel.getSaveEnabled().get()));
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
