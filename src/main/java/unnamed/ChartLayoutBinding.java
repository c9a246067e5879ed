/*
 * Data-binding class for a chart layout: a LinearLayout root holding a title row, a title TextView
 * and a LineChart. The static table gives each of these three view ids a slot in the array that
 * mapBindings fills, and the three-argument constructor casts the slots and passes them to the
 * base class. No variables are bound, so the dirty flag only records whether a rebind was
 * requested, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import org.jetbrains.annotations.NotNull;

import ru.lanrivo.guardianship.R;

public class ChartLayoutBinding extends ChartLayoutBindingBase {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    @NotNull
    public final LinearLayout rootLayout;

    static {
        // Slot numbers must match the casts in the three-argument constructor: 1 is the
        // LinearLayout, 2 the TextView, 3 the LineChart; slot 0 holds the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_title, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.lineChart, 3);
    }

    public ChartLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NotNull View view) {
        // 4 is the size of the bindings array: the root plus the three ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    public ChartLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LineChart) objArr[3], (LinearLayout) objArr[1], (TextView) objArr[2]);
        // -1 sets every flag bit; invalidateAll then sets it to 1 and asks for a rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        // Clears the root's tag before setRootTag marks the view that was passed in.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized on the instance, as the writers are, so a flag set on another thread is
            // seen here.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable looks accepted even though none is stored.
        return true;
    }
}
