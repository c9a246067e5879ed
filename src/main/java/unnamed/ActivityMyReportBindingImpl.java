package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.viewmodel.MyReportViewModel;

/** Binding of personalcenter_activity_my_report: title bar, tabs and the pager; no expressions. */
public class ActivityMyReportBindingImpl extends ActivityMyReportBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.titleBar, 1);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tabLayout, 2);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.viewPager, 3);
    }

    public final LinearLayout mboundView0;

    public ActivityMyReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMyReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (TitleBar) bindings[1], (ViewPager2) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.myReportViewModel == variableId || BR.viewModel == variableId) {
            setViewModel((MyReportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MyReportViewModel viewModel) {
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
