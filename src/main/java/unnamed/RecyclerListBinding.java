package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding base of a device-module list page: a list (rcy_list) in a pull-to-refresh layout
 * (smart). The original `RecyclerLayoutBinding` maps them; no screen in the sources inflates that
 * layout (the device list pages are built on written bindings of other layouts).
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rcyList,
                                  SmartRefreshLayout smart) {
        super(bindingComponent, root, localFieldCount);
    }
}
