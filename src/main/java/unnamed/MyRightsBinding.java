package unnamed;

import android.view.View;

/** Binding of personalcenter_activity_my_rights: the title bar, the refresh layout and the rights list. */
public class MyRightsBinding extends BaseRecyclerBinding {
    public MyRightsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
