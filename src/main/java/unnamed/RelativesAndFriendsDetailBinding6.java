package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout4_relatives_and_friendsdetail, the friend's clock-in (punch)
 * records, shown with panel three.
 */
public class RelativesAndFriendsDetailBinding6 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public RelativesAndFriendsDetailViewModel viewModel;
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailBinding6(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        rootLayout = (ConstraintLayout) root;
        recyclerView = root.findViewById(R.id.ry_punch_record);
        titleView = root.findViewById(R.id.tv_punch_record);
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
        updateRegistration(0, vm.showPanelThree);
        rootLayout.setVisibility(Boolean.TRUE.equals(vm.showPanelThree.get()) ? View.VISIBLE : View.GONE);
    }
}
