package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout5_relatives_and_friendsdetail, the card of a friend who no longer
 * shares (panel four): name and status, with the reapply and delete buttons.
 */
public class RelativesAndFriendsDetailBinding7Impl extends RelativesAndFriendsDetailBinding7 {
    private final View.OnClickListener click = v -> {
        if (viewModel != null) {
            viewModel.onViewClicked(v);
        }
    };
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailBinding7Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3, (ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_friend_head),
                (TextView) root.findViewById(R.id.tv_friend_name), (TextView) root.findViewById(R.id.tv_friend_detail),
                (TextView) root.findViewById(R.id.tv_friend_status));
        invalidateAll();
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
        updateRegistration(0, vm.displayName);
        updateRegistration(1, vm.statusText);
        updateRegistration(2, vm.showPanelFour);
        TextViewBindingAdapter.setText(nameView, vm.displayName.get());
        TextViewBindingAdapter.setText(statusView, vm.statusText.get());
        rootLayout.setVisibility(Boolean.TRUE.equals(vm.showPanelFour.get()) ? View.VISIBLE : View.GONE);
        rootLayout.findViewById(R.id.tv_reapply).setOnClickListener(click);
        rootLayout.findViewById(R.id.tv_delete_friend).setOnClickListener(click);
    }
}
