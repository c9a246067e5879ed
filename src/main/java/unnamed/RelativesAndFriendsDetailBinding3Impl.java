package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout3_relatives_and_friendsdetail, the friend's tabs (real-time curve,
 * daily glucose, finger blood) with the full-screen button, shown with panel two.
 */
public class RelativesAndFriendsDetailBinding3Impl extends RelativesAndFriendsDetailBinding3 {
    private final View.OnClickListener click = v -> {
        if (viewModel != null) {
            viewModel.onViewClicked(v);
        }
    };
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailBinding3Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1, (ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_fullscreen),
                (TabLayout) root.findViewById(R.id.tab), (ViewPager2) root.findViewById(R.id.vp2));
        tabDivider = root.findViewById(R.id.view_tab_divider);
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
        updateRegistration(0, vm.showPanelTwo);
        rootLayout.setVisibility(Boolean.TRUE.equals(vm.showPanelTwo.get()) ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(click);
    }
}
