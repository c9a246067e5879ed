package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.fingerblood.R;

/** Binding of fingerblood_daily_bs_layout3, the link to the finger-blood explanation page. */
public class DailyBsLayout3Binding extends NoVariableBinding {
    public final View clRoot;
    public final TextView tvViewNow;

    public DailyBsLayout3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        tvViewNow = root.findViewById(R.id.tv_view_now);
        setRootTag(root);
    }
}
