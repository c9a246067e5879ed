/*
 * Binds a ChangeAvatarFinishViewModel's onViewClick to the title and subtitle text views.
 * setViewModel sets dirty bit 1 and invalidateAll sets bit 2, and each requests a rebind.
 * executeBindings reads and clears the flags under a lock. If either bit was set, it attaches one
 * reused OnClickListenerImpl bound to the current model, or null when there is no model. There are
 * no observable fields, so onFieldChange never marks anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ChangeAvatarFinishViewModel;

/**
 * 修改头像完成dataBinding
 */
public class ChangeAvatarFinishBinding extends ActivityChangeAvatarFinishBinding   {
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head, 3);
    }
    @NonNull
    public final ConstraintLayout mRootLayout;
    public OnClickListenerImpl mCallback1;
    // dirty bits: 1 = viewModel, 2 = invalidate all
    public long mDirtyFlags = -1L;
    public ChangeAvatarFinishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    public ChangeAvatarFinishBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Runs last, after the views are assigned, so the first binding pass finds every field
        // set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidate replaces any pending bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, telling the caller this binding does not hold that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((ChangeAvatarFinishViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable ChangeAvatarFinishViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the same lock that the setters use. A change
            // arriving mid-pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeAvatarFinishViewModel viewModel = this.viewModel;
        OnClickListenerImpl viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener = null;
        // Mask 3 covers both the view-model bit and the invalidate-all bit.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                if (this.mCallback1 == null) {
                    viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mCallback1 = viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener;
                } else {
                    viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener = this.mCallback1;
                }
                viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener.bindViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.titleView.setOnClickListener(viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener);
            this.subtitleView.setOnClickListener(viewModelOnViewClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public ChangeAvatarFinishViewModel value;
        public OnClickListenerImpl bindViewModel(ChangeAvatarFinishViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever executeBindings attached this listener, because it binds
            // only when a model exists.
            this.value.onViewClick(view);
        }
    }
}
