package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;

/** Binding of the list screens made of a title bar, a refresh layout and a list (data authorisation, my rights). */
public class BaseRecyclerBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
    }

    public final TitleBar titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public BaseRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    protected BaseRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /** The form of the list bindings written on this one (PersonalAtManageBinding): the views in list, refresh, title order. */
    protected BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                                  SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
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
