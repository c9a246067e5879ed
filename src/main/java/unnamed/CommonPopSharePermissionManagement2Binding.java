package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

/**
 * Binding of common_pop_share_permission_management2: close, the permission list, cancel and save; no variables.
 */
public class CommonPopSharePermissionManagement2Binding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_close, 1);
        VIEWS_WITH_IDS.put(R.id.ry_share_permission_list, 2);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 3);
        VIEWS_WITH_IDS.put(R.id.tv_save, 4);
    }

    public final ImageView ivClose;
    public final RecyclerView rySharePermissionList;
    public final TextView tvCancel;
    public final TextView tvSave;

    public CommonPopSharePermissionManagement2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private CommonPopSharePermissionManagement2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.ivClose = (ImageView) bindings[1];
        this.rySharePermissionList = (RecyclerView) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        this.tvSave = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
