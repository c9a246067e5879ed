package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding of activity_my_device (the device list screen): its title bar, list and empty view.
 */
public abstract class ActivityMyDeviceBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    public ActivityMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBar titleBar, RecyclerView recyclerView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
