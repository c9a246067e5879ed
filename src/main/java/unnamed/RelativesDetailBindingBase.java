package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout6_relatives_and_friendsdetail, shown with panel five: the friend
 * shares nothing to show here.
 */
public class RelativesDetailBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView tipView;
    public RelativesAndFriendsDetailViewModel viewModel;
    private long dirtyFlags = -1L;

    public RelativesDetailBindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        rootLayout = (ConstraintLayout) root;
        imageView = root.findViewById(R.id.iv_not_connect);
        tipView = root.findViewById(R.id.tv_empty_tip);
        invalidateAll();
    }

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
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        RelativesAndFriendsDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.showPanelFive);
        rootLayout.setVisibility(Boolean.TRUE.equals(vm.showPanelFive.get()) ? View.VISIBLE : View.GONE);
    }
}
