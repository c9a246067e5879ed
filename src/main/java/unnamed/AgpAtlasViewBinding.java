/*
 * Binds an AgpAtlasViewModel to a view tree through Android data binding, and only the title text
 * is driven by data: it shows the view model's messageText. Three dirty bits record why a rebind
 * is due: 1 when the observed text changes, 2 when a new view model is set, and 4 from
 * invalidateAll. setViewModel and invalidateAll mark bits and request a rebind. executeBindings
 * later takes the bits under the object lock, re-subscribes to the current text source and writes
 * its value into titleView. onFieldChange routes change callbacks from the observed text back to
 * the bit setter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

public class AgpAtlasViewBinding extends MultiDayStackChildBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 and
        // 1, the root layout and the title view, are not in this map, and the constructor clears
        // their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_multi_day, 2);
        sViewsWithIds.put(R.id.view_multi_day, 3);
        sViewsWithIds.put(R.id.iv_food_analysis_extend, 4);
        sViewsWithIds.put(R.id.lineChart_multi_day_bs_curve, 5);
        sViewsWithIds.put(R.id.cb_checkAll, 6);
        sViewsWithIds.put(R.id.ry_date_select, 7);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public AgpAtlasViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eight slots, indices 0 to 7, which the other constructor casts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    public AgpAtlasViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observable local fields and matches the single registration slot 0
        // used in executeBindings. Each cast must follow the slot numbers in sViewsWithIds.
        super(component, root, 1,
                (CheckBox) bindings[6], (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4], (LineChart) bindings[5]
                , (RecyclerView) bindings[7], (TextView) bindings[1]
                , (TextView) bindings[2], (View) bindings[3]
        );
        this.constraintLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object v) {
        boolean z2;
        if (BR3.viewModel == i) {
            setViewModel((AgpAtlasViewModel) v);
            z2 = true;
        } else {
            z2 = false;
        }
        return z2;
    }

    @Override
    public void setViewModel(@Nullable AgpAtlasViewModel viewModel_) {
        this.viewModel = viewModel_;
        synchronized (this) {
            // Sets the bit under the lock so that executeBindings, which reads and clears the bits
            // under the same lock, never loses this mark.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR3.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeTextLiveData(ObservableString<String> textLiveData, int fieldId) {
        // Only BR3._all marks the text dirty; any other property id from this source is reported
        // as unhandled.
        if (fieldId == BR3._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits in one locked step means a change marked while binding
            // runs leaves fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgpAtlasViewModel viewModel = this.viewModel;
        String date1 = null;
        // The mask 7 covers all three bits, so any cause reruns the text binding. For example,
        // after only setViewModel the flags are 2, and 2 & 7 = 2.
        long dirtyFlagsAndRead = dirtyFlags & 7;
        if (dirtyFlagsAndRead != 0) {
            ObservableString<String> textLiveData = null;
            if (viewModel != null) {
                textLiveData = viewModel.messageText;
            }
            // Registering even a null source drops the listener on any previous text object, so an
            // old view model stops triggering rebinds.
            updateRegistration(0, textLiveData);
            if (textLiveData != null) {
                date1 = textLiveData.get();
            }
        }
        if (dirtyFlagsAndRead != 0) {
            // date1 stays null when there is no view model or no text object, and that null is
            // passed to the title.
            TextViewBindingAdapter.setText(this.titleView, date1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the value set at startup.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the bit instead of OR-ing it, because bit 4 alone already makes the 7 mask
            // in executeBindings nonzero.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the text source registered in executeBindings; every other slot
                // returns false, so no rebind follows.
                return onChangeTextLiveData((ObservableString<String>) object, fieldId);
        }
        return false;
    }

}
