package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Base of the binding of fingerblood_daily_bs_layout3 as the day page (FingerBloodDailyBsBinding6)
 * names it: the link to the finger-blood explanation page; the page hands it the view model.
 */
public abstract class ItemFooterBinding extends NoVariableBinding {
    public final View clRoot;
    public final TextView tvViewNow;
    public FingerBloodDailyBsViewModel viewModel;

    protected ItemFooterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        tvViewNow = root.findViewById(R.id.tv_view_now);
    }

    public void setViewModel(FingerBloodDailyBsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
