package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of personalcenter_item_permission: the selection mark, the row and the permission name.
 */
public abstract class ItemPermissionBindingBase extends ViewDataBinding {
    public final ImageView ivSelectStatus;
    public final ConstraintLayout rootLayout;
    public final TextView tvPermission;

    public ItemPermissionBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     ImageView ivSelectStatus, ConstraintLayout rootLayout, TextView tvPermission) {
        super(bindingComponent, root, localFieldCount);
        this.ivSelectStatus = ivSelectStatus;
        this.rootLayout = rootLayout;
        this.tvPermission = tvPermission;
    }
}
