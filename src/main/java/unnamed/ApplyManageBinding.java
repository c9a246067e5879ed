package unnamed;

import android.view.View;

/** Binding of personalcenter_activity_apply_manage: the title bar, the refresh layout and the request list. */
public class ApplyManageBinding extends BaseRecyclerBinding {
    public ApplyManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
