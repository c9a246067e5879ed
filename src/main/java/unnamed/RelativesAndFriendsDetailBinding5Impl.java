package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_activity_relatives_and_friends_detail: the title bar, the refresh
 * layout and the six included parts, each bound to the same view model.
 */
public class RelativesAndFriendsDetailBinding5Impl extends RelativesAndFriendsDetailBinding5 {
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailBinding5Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                new RelativesAndFriendsDetailBinding(bindingComponent, root.findViewById(R.id.include_header)),
                new BloodGlucoseBindingImpl(bindingComponent, root.findViewById(R.id.include_bs)),
                new RelativesAndFriendsDetailBinding4(bindingComponent, root.findViewById(R.id.include_tabs)),
                new RelativesDetailBinding(bindingComponent, root.findViewById(R.id.include_punch)),
                new RelativesAndFriendsDetailBinding7Impl(bindingComponent, root.findViewById(R.id.include_add)),
                new RelativesDetailBinding2(bindingComponent, root.findViewById(R.id.include_empty)),
                (SmartRefreshLayout) root.findViewById(R.id.refreshLayout), (TitleBar) root.findViewById(R.id.titleBar));
        for (ViewDataBinding included : includes()) {
            setContainedBinding(included);
        }
        setRootTag(root);
        invalidateAll();
    }

    private ViewDataBinding[] includes() {
        return new ViewDataBinding[]{headerLayout, avatarView, nameView, phoneView, addButton, deleteButton};
    }

    @Override
    public void setViewModel(RelativesAndFriendsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((RelativesAndFriendsDetailViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding included : includes()) {
            if (included.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        if (dirty != 0) {
            headerLayout.setViewModel(viewModel);
            avatarView.setViewModel(viewModel);
            nameView.setViewModel(viewModel);
            phoneView.setViewModel(viewModel);
            addButton.setViewModel(viewModel);
            deleteButton.setViewModel(viewModel);
        }
        for (ViewDataBinding included : includes()) {
            executeBindingsOn(included);
        }
    }
}
