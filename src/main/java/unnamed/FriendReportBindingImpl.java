package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.viewmodel.FriendReportViewModel;

/** Binding of personalcenter_activity_friend_report: title bar, the refresh layout and its list; no expressions. */
public class FriendReportBindingImpl extends FriendReportBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.titleBar, 1);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.refreshLayout, 2);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.recyclerView, 3);
    }

    public final LinearLayout mboundView0;

    public FriendReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FriendReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (TitleBar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.friendReportViewModel == variableId || BR.viewModel == variableId) {
            setViewModel((FriendReportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FriendReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
