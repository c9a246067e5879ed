package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding base of personalcenter_activity_life_events_new (the life-events list): the empty note,
 * the record list in its pull-to-refresh layout and the title bar. The original `LifeEventsBinding`
 * maps them.
 */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBar titleBar;

    protected ViewDataBindingBase2(Object bindingComponent, View root, int localFieldCount, View emptyView,
                                   RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
