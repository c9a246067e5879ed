/*
 * Data binding for a line-chart layout with no bound variables. The constructor maps four views
 * from the root and passes the chart, title row and title text up to LineChartBinding. It then
 * marks the bindings dirty, so executeBindings only has to clear the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;

public class LineChartFragmentBinding extends LineChartBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the title row, title text and chart ids to binding slots 1 to 3. Slot 0 is the root
     * layout.
     */
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Nonzero while a rebind is pending. It starts at -1 and is set to 1 by invalidateAll.
     */
    public long dirtyFlags;

    public LineChartFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids registered in SPARSE_VIEW_IDS.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }

    public LineChartFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LineChart) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        (SPARSE_VIEW_IDS = new SparseIntArray()).put(R.id.ll_title, 1);
        LineChartFragmentBinding.SPARSE_VIEW_IDS.put(R.id.tv_title, 2);
        LineChartFragmentBinding.SPARSE_VIEW_IDS.put(R.id.lineChart, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing the bindings just marks them clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the flag is set, so the scheduled pass sees pending work.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int localFieldId, @Nullable final Object obj) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }
}
