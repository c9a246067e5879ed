package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

/** Binding of personalcenter_activity_sports_device: the device list and the title bar, in the order SportDeviceBinding passes them. */
public abstract class SportDeviceBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    public SportDeviceBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
