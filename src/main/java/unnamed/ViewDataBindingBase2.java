package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;

/**
 * Binding of personalcenter_activity_life_events_new (the life-events list): the title bar, the
 * pull-to-refresh layout with the record list, and the empty note. It binds no variable.
 */
public class ViewDataBindingBase2 extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public final LinearLayout rootLayout;
    public final TitleBar titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public ViewDataBindingBase2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewDataBindingBase2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        titleBar = (TitleBar) bindings[1];
        refreshLayout = (SmartRefreshLayout) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        emptyView = (View) bindings[4];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
