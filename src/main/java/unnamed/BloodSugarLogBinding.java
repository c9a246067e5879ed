/*
 * Binds a layout whose root is a ConstraintLayout holding a text view, a divider view and a
 * RecyclerView, which mapBindings finds through the id-to-slot table built below. No expression
 * reads the view model, so executeBindings only clears the dirty flags. setVariable accepts just
 * the viewModel id and stores the value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

public class BloodSugarLogBinding extends FingerBloodAnalysisChild4Binding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the three
        // ids take slots 1 to 3, and the constructor passes 4 as the array size.
        sViewsWithIds = new SparseIntArray();
        BloodSugarLogBinding.sViewsWithIds.put(R.id.tv_blood_sugar_log, 1);
        BloodSugarLogBinding.sViewsWithIds.put(R.id.view_blood_sugar_log_divide, 2);
        BloodSugarLogBinding.sViewsWithIds.put(R.id.ry_blood_sugar_log, 3);
    }

    public BloodSugarLogBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, BloodSugarLogBinding.includes, BloodSugarLogBinding.sViewsWithIds));
    }

    public BloodSugarLogBinding(final DataBindingComponent component, final View root, final Object[] array) {
        // Each cast must match its slot above: 3 is the RecyclerView, 1 the TextView and 2 the
        // divider view. A local field count of 0 means no observable fields are tracked, which
        // matches onFieldChange returning false.
        super(component, root, 0, (RecyclerView) array[3], (TextView) array[1], (View) array[2]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) array[0]).setTag((Object) null);
        this.setRootTag(root);
        // invalidateAll sets dirty bit 2 and schedules a rebind, so hasPendingBindings stays true
        // until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true only when n equals BR3.viewModel. Any other id leaves the binding untouched
        // and returns false.
        boolean viewModel = true;
        if (BR3.viewModel == n) {
            this.setViewModel((FingerBloodAnalysisViewModel) o);
        } else {
            viewModel = false;
        }
        return viewModel;
    }

    @Override
    public void setViewModel(@Nullable final FingerBloodAnalysisViewModel viewModel) {
        // Only stores the reference, without touching mDirtyFlags or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.viewModel = viewModel;
    }
}
