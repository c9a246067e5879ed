/*
 * Data binding class for a layout whose root is a ConstraintLayout holding 18 other views. The
 * static table maps each view id to a slot in the array that ViewDataBinding.mapBindings fills.
 * The three-argument constructor casts those slots to their widget types and hands them to the
 * superclass. dirtyFlags tracks pending work: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it, but no view property is written from the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.viewmodel.MultiDayStackViewModel;

public class MultiDayStackBinding extends MultiDayStackChildBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ru.lanrivo.dailytrendchart.R.id.tv_diet_analysis, 1);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.view_diet_analysis, 2);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.iv_food_analysis_extend, 3);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.rg_meals, 4);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.rb_bk, 5);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.rb_lu, 6);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.rb_dn, 7);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.lineChart_diet_analysis, 8);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ll_diet_all_select, 9);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.iv_diet_all_select, 10);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ry_diet_date_select, 11);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.tv_three_meals, 12);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.view1_child2, 13);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ll_meals_title, 14);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ll_meals_divide, 15);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ll_meals_title2, 16);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.view2_child2, 17);
        MultiDayStackBinding.sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.ry_three_meals_data, 18);
    }
    
    public MultiDayStackBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree and returns the 19-slot array that the three-argument
        // constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, MultiDayStackBinding.sIncludes, MultiDayStackBinding.sViewsWithIds));
    }
    
    public MultiDayStackBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass parameter order differs from slot order: for example, slot 4 (rg_meals)
        // is cast to RadioGroup and slot 3 (iv_food_analysis_extend) to ImageView. A slot number
        // changed in the table has to change here too.
        super(bindingComponent, view, 0, (ImageView)array[10], (ImageView)array[3], (LineChart)array[8], (LinearLayout)array[9], (LinearLayout)array[15], (LinearLayout)array[14], (LinearLayout)array[16], (RadioButton)array[5], (RadioButton)array[7], (RadioButton)array[6], (RadioGroup)array[4], (RecyclerView)array[11], (RecyclerView)array[18], (TextView)array[1], (TextView)array[12], (View)array[13], (View)array[17], (View)array[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // invalidateAll overwrites the -1 set above with 2 and requests a rebind.
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only the viewModel variable id is accepted; any other id returns false, telling the
        // caller that this layout does not hold the variable.
        if (BR3.viewModel == n) {
            this.setViewModel((MultiDayStackViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setViewModel(@Nullable final MultiDayStackViewModel multiDayStackViewModel) {
        // Stores the model only; dirtyFlags is left as it is and no rebind is requested.
        super.viewModel = multiDayStackViewModel;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views here; the call only marks all pending work as done.
            this.dirtyFlags = 0L;
            return;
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }
}
