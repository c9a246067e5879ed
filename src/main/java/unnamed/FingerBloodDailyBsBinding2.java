package unnamed;

import android.view.View;

/** Binding of fingerblood_daily_bs_layout1, the day's chart and its full-screen button. */
public class FingerBloodDailyBsBinding2 extends DailyBsBindingBase {

    public FingerBloodDailyBsBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
