package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.punchrecord.viewmodel.PunchRecordViewModel;

/** Binding of punchrecord_fragment: the top bar, the record list in its refresh layout, the empty view; variable viewModel. */
public abstract class PunchRecordFragmentBinding extends ViewDataBinding {
    public final TextView topBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    protected PunchRecordViewModel mViewModel;

    protected PunchRecordFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView topBar,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public PunchRecordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(PunchRecordViewModel viewModel);
}
