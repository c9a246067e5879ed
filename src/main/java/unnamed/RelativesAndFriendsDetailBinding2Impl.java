package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout2_relatives_and_friendsdetail, the friend's latest glucose: the
 * value, its time, the time in range, the last update and the alert, shown while the friend shares
 * real-time glucose (showPanelOne).
 */
public class RelativesAndFriendsDetailBinding2Impl extends RelativesAndFriendsDetailBinding2 {
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailBinding2Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6, (ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_bs_trend),
                (TextView) root.findViewById(R.id.tv_bs_value), (TextView) root.findViewById(R.id.tv_bs_time),
                (TextView) root.findViewById(R.id.tv_tir), (TextView) root.findViewById(R.id.tv_update_info),
                (TextView) root.findViewById(R.id.tv_alert), (TextView) root.findViewById(R.id.tv_bs_unit),
                (TextView) root.findViewById(R.id.tv_real_time_blood_sugar));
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
        updateRegistration(0, vm.glucoseValueText);
        updateRegistration(1, vm.glucoseTimeText);
        updateRegistration(2, vm.tirText);
        updateRegistration(3, vm.lastUpdateInfo);
        updateRegistration(4, vm.alertText);
        updateRegistration(5, vm.showPanelOne);
        TextViewBindingAdapter.setText(textView1, vm.glucoseValueText.get());
        TextViewBindingAdapter.setText(textView2, vm.glucoseTimeText.get());
        TextViewBindingAdapter.setText(textView3, vm.tirText.get());
        TextViewBindingAdapter.setText(textView4, vm.lastUpdateInfo.get());
        TextViewBindingAdapter.setText(textView5, vm.alertText.get());
        constraintLayout.setVisibility(Boolean.TRUE.equals(vm.showPanelOne.get()) ? View.VISIBLE : View.GONE);
    }
}
