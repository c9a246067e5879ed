package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ViewBloodGlucoseViewModel;

/** ViewBloodGlucoseDataBinding: binds the view model's title (the glucose unit) into the value column head. */
public class ViewBloodGlucoseDataBindingImpl extends ViewBloodGlucoseDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.firstTextView, 2);
        sViewsWithIds.put(R.id.secondTextView, 3);
        sViewsWithIds.put(R.id.thirdTextView, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    /** 0x1 title changed, 0x2 view model replaced. */
    private long dirtyFlags = -1L;

    public ViewBloodGlucoseDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewBloodGlucoseDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5],
                (TitleBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewBloodGlucoseViewModel == variableId) {
            setViewModel((ViewBloodGlucoseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ViewBloodGlucoseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ObservableString<String> title = viewModel != null ? viewModel.title : null;
        updateRegistration(0, title);
        TextViewBindingAdapter.setText(secondTextView, title != null ? title.get() : null);
    }
}
