package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BloodSugarSharingViewModel;

/**
 * Binding of personalcenter_activity_blood_sugar_sharing: the count of follow requests
 * (searchKeyword) with its dot (isShared), the friends total (userRemark), the list while friends
 * share (isLoading) and the empty note while none does (isSwitchOn).
 */
public class BloodSugarSharingActivityBindingImpl extends BloodSugarSharingActivityBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.layout_top, R.id.layout_bottom, R.id.image_back, R.id.image_share, R.id.scroll_view,
                R.id.recycler_list, R.id.refresh_layout, R.id.titleBar, R.id.text_title, R.id.text_name,
                R.id.text_value, R.id.text_time, R.id.text_remark};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public BloodSugarSharingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private BloodSugarSharingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 5, (ConstraintLayout) b[1], (ConstraintLayout) b[2], (ImageView) b[3],
                (ImageView) b[4], (NestedScrollView) b[5], (RecyclerView) b[6], (SmartRefreshLayout) b[7],
                (TitleBar) b[8], (TextView) b[9], (TextView) b[10], (TextView) b[11], (TextView) b[12], (TextView) b[13]);
        rootLayout = (LinearLayout) b[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(BloodSugarSharingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((BloodSugarSharingViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3fL;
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
        if (fieldId != BR._all) {
            return false;
        }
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
        BloodSugarSharingViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.searchKeyword);
        updateRegistration(1, vm.isShared);
        updateRegistration(2, vm.userRemark);
        updateRegistration(3, vm.isSwitchOn);
        updateRegistration(4, vm.isLoading);
        TextViewBindingAdapter.setText(textValue, vm.searchKeyword.get());
        imageShare.setVisibility(Boolean.TRUE.equals(vm.isShared.get()) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(textRemark, vm.userRemark.get());
        layoutBottom.setVisibility(Boolean.TRUE.equals(vm.isSwitchOn.get()) ? View.VISIBLE : View.GONE);
        recyclerList.setVisibility(Boolean.TRUE.equals(vm.isLoading.get()) ? View.VISIBLE : View.GONE);
    }
}
