package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

/**
 * Binding of elderly_fragment_dailybs_child1, the day page's stats card (average, highest, lowest,
 * in/above/below the target, unit): the texts follow the view model's fields.
 */
public class IncludedChild1Binding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] IDS = {R.id.tv_average, R.id.tv_highest, R.id.tv_lowest, R.id.tv_in_range,
            R.id.tv_above_range, R.id.tv_below_range, R.id.tv_unit};

    static {
        for (int i = 0; i < IDS.length; i++) VIEWS_WITH_IDS.put(IDS[i], i + 1);
    }

    private final TextView[] texts = new TextView[IDS.length];
    private ElderlyDailyBsViewModel viewModel;
    private boolean dirty = true;

    public IncludedChild1Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, IDS.length);
        Object[] b = mapBindings(bindingComponent, root, IDS.length + 1, null, VIEWS_WITH_IDS);
        for (int i = 0; i < texts.length; i++) texts[i] = (TextView) b[i + 1];
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(ElderlyDailyBsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((ElderlyDailyBsViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ElderlyDailyBsViewModel vm = viewModel;
        if (vm == null) return;
        ObservableString<?>[] fields = {vm.averageText, vm.highestText, vm.lowestText, vm.inRangeText,
                vm.aboveRangeText, vm.belowRangeText, vm.headerText};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            Object text = fields[i].get();
            texts[i].setText(text == null ? null : text.toString());
        }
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
