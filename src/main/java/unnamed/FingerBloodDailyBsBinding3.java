package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/** Binding of fingerblood_daily_bs_layout2, the day's life events and the way to all of them. */
public class FingerBloodDailyBsBinding3 extends NoVariableBinding {
    public final View clRoot;
    public final TextView tvMore;
    public final RecyclerView rvLifeEvents;
    public FingerBloodDailyBsViewModel viewModel;

    public FingerBloodDailyBsBinding3(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        tvMore = root.findViewById(R.id.tv_more);
        rvLifeEvents = root.findViewById(R.id.rv_life_events);
        setRootTag(root);
    }

    public void setViewModel(FingerBloodDailyBsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
