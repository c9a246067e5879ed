package unnamed;

import android.view.View;

/** Binding of fingerblood_daily_bs_layout3, the link to the finger-blood explanation page. */
public class DailyBsLayout3Binding extends ItemFooterBinding {

    public DailyBsLayout3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
