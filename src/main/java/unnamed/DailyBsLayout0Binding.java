package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Binding of fingerblood_daily_bs_layout0, the day's life events and the way to all of them (the
 * overview is the original FingerBloodDailyBsBinding2 in layout1, the chart FingerBloodDailyBsBinding4
 * in layout2); the card has none of the base's image and texts.
 */
public class DailyBsLayout0Binding extends FingerBloodDailyBsBinding {
    public final View clRoot;
    public final TextView tvMore;
    public final RecyclerView rvLifeEvents;

    public DailyBsLayout0Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, null, null, null);
        clRoot = root;
        tvMore = root.findViewById(R.id.tv_more);
        rvLifeEvents = root.findViewById(R.id.rv_life_events);
        setRootTag(root);
    }

    @Override
    public void setViewModel(FingerBloodDailyBsViewModel vm) {
        viewModel = vm;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
