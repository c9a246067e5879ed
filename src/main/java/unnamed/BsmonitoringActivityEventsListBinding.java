package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;

/** Binding of bsmonitoring_activity_events_list: the title bar and the paged list of events, by id. */
public class BsmonitoringActivityEventsListBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
    }

    public final TitleBar titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public BsmonitoringActivityEventsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityEventsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleBar = (TitleBar) bindings[1];
        refreshLayout = (SmartRefreshLayout) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
    }
}
