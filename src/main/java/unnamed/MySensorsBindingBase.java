package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.viewmodel.MySensorsViewModel;

/** Binding of personalcenter_activity_my_sensors: the sensor list and the title bar, in the order MySensorsBinding passes them. */
public abstract class MySensorsBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public MySensorsViewModel viewModel;

    public MySensorsBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(MySensorsViewModel viewModel);
}
