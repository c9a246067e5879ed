/*
 * Data-binding class for a screen that shows a date built from the view model's year, month and
 * day texts, a not-today label, and two included child layouts. Every change sets bits in
 * mDirtyFlags under the object lock, through setViewModel, invalidateAll or the onChange handlers.
 * executeBindings takes and clears the flags in one step and refreshes only the views whose bits
 * are set. The view model is also handed down to both children, and their lifecycle owner and
 * invalidation follow this binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

public class ElderlyDailyBsBinding2 extends ElderlyDailyBsBinding {

    /**
     * Produces the two strings registered with sIncludes by XORing table ranges 0-31 and 31-62
     * with a key.
     */
    private static short[] encodedChars = {4145, 4152, 4144, 4145, 4134, 4152, 4141, 4107, 4146, 4134, 4149, 4147, 4153, 4145, 4154, 4128, 4107, 4144, 4149, 4157, 4152, 4141, 4150, 4135, 4107, 4151, 4156, 4157, 4152, 4144, 4197, 11005, 10996, 11004, 11005, 10986, 10996, 10977, 10951, 11006, 10986, 11001, 11007, 10997, 11005, 10998, 10988, 10951, 11004, 11001, 10993, 10996, 10977, 11002, 10987, 10951, 11003, 10992, 10993, 10996, 11004, 10922}; private static String decrypt(int offset, int limit, int code) { char[] ret = new char[limit - offset]; for(int i = 0; i < (limit - offset); i++) ret[i] = (char)(encodedChars[offset + i] ^ code); return new String(ret); }

    @Nullable
    public static final ViewDataBinding.i sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout llContainerStart;
    @NonNull
    public final LinearLayout llContainerEnd;

    static {
        // The 12 here and in mapBindings is the slot count, indexes 0 to 11, that the constructor
        // reads.
        sIncludes = new ViewDataBinding.i(12);
        // Slot 3 gets two entries with target indexes 4 and 5 and the two child layout ids; the
        // constructor casts those slots to the included child bindings.
        sIncludes.a(3, new String[]{decrypt(0, 31, 4180), decrypt(31, 62, 10904)}, new int[]{4, 5}, new int[]{R.layout.elderly_fragment_dailybs_child1, R.layout.elderly_fragment_dailybs_child2});
        sViewsWithIds = new SparseIntArray();
        // Views known only by id take slots 6 to 11, which the constructor passes to the base
        // class.
        sViewsWithIds.put(R.id.view_top, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.cst_title, 8);
        sViewsWithIds.put(R.id.tv_day_before, 9);
        sViewsWithIds.put(R.id.ll_date, 10);
        sViewsWithIds.put(R.id.nested, 11);
    }

    public ElderlyDailyBsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 and 3 are the two LinearLayout containers and 1 and 2 the two text views given
     * tag-cleared setup below. The 6 passed to the base equals the number of local field ids, 0 to
     * 5, that onFieldChange routes.
     */
    public ElderlyDailyBsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[8]
                , (IncludedChild1Binding) bindings[4]
                , (IncludedChild2Binding) bindings[5]
                , (LinearLayout) bindings[10]
                , (NestedScrollView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (View) bindings[6]
        );
        // Links each included binding to this parent before any rebind can run.
        setContainedBinding(includeChild1);
        setContainedBinding(includeChild2);
        this.llContainerStart = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.llContainerStart.setTag((Object)null);
        this.llContainerEnd = (LinearLayout) bindings[3];
        this.llContainerEnd.setTag((Object)null);
        this.tvChosenDate.setTag((Object)null);
        this.tvNotToday.setTag((Object)null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches both included bindings and
        // requests a rebind.
        this.invalidateAll();
    }

    /**
     * Pending-change bits, guarded by this object's lock. Bits 0x1 to 0x20 come from the six field
     * handlers, 0x40 from setViewModel and 0x80 from invalidateAll. The initial -1 is replaced
     * with 0x80 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ElderlyDailyBsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ElderlyDailyBsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        // Строка с выбранной датами
        String viewModelYearMonthDaySelectedDate = null;
        boolean viewModelIsNotVisibleGetValue = false;
        int viewModelIsNotVisibleViewVISIBLEViewGONE = 0;
        Boolean viewModelEnabledAppGetValue1 = null;
        boolean viewModelIsNotVisible = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ElderlyDailyBsViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0xdbL) != 0L) {
            if ((dirtyFlags & 0xd9L) != 0L) {
                ObservableString<String> modelStartDate = null;
                ObservableString<String> modelEndDate = null;
                ObservableString<String> modelDayBefore = null;
                String modelStartDateGetValue1 = null;
                String modelEndDateGetValue0 = null;
                String modelDayBeforeGetValue2 = null;
                if (viewModel != null) {
                    modelStartDate = viewModel.yearText;
                    modelEndDate = viewModel.monthText;
                    modelDayBefore = viewModel.dayText;
                }
                // Registering on every pass keeps listeners on the current model's fields. Ids 0,
                // 3 and 4 match the year, month and day handlers in onFieldChange.
                updateRegistration(0, modelStartDate);
                updateRegistration(3, modelEndDate);
                updateRegistration(4, modelDayBefore);
                modelStartDateGetValue1 = (modelStartDate != null) ? modelStartDate.c() : null;
                modelEndDateGetValue0 = (modelEndDate != null) ? modelEndDate.c() : null;
                modelDayBeforeGetValue2 = (modelDayBefore != null) ? modelDayBefore.c() : null;

                // With no model or no value, the format arguments are null and String.format
                // prints them as null.
                viewModelYearMonthDaySelectedDate = this.tvChosenDate.getResources().getString(R.string.elderly_choose_date, modelStartDateGetValue1, modelEndDateGetValue0, modelDayBeforeGetValue2);
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableString<Boolean> modelEnabledApp = null;
                if (viewModel != null) {
                    modelEnabledApp = viewModel.isDateNotToday;
                }
                updateRegistration(1, modelEnabledApp);
                viewModelEnabledAppGetValue1 = (modelEnabledApp != null) ? modelEnabledApp.c() : null;
                // A null Boolean unboxes to false, so the label is hidden with GONE unless the
                // flag is true.
                viewModelIsNotVisibleGetValue = ViewDataBinding.safeUnbox(viewModelEnabledAppGetValue1);
                if ((dirtyFlags & 0xc2L) != 0L) {
                    if (viewModelIsNotVisibleGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewModelIsNotVisible = !viewModelIsNotVisibleGetValue;
                viewModelIsNotVisibleViewVISIBLEViewGONE = (viewModelIsNotVisible) ? View.GONE : View.VISIBLE;
            }
        }
        // вложенные тоже
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.includeChild1.setViewModel(viewModel);
            this.includeChild2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xd9L) != 0L) {
            TextViewBindingAdapter.setText(this.tvChosenDate, viewModelYearMonthDaySelectedDate);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.tvNotToday.setVisibility(viewModelIsNotVisibleViewVISIBLEViewGONE);
        }
        ViewDataBinding.q(this.includeChild1);
        ViewDataBinding.q(this.includeChild2);
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock first, then each included binding is asked, so
        // a child's pending work also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeChild1.hasPendingBindings()) {
            return true;
        }
        if (includeChild2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the flags to 0x80 rather than OR-ing it in; every mask in executeBindings contains
        // 0x80, so all views refresh, and both children are invalidated too.
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        includeChild1.invalidateAll();
        includeChild2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // Local ids 0, 3 and 4 are the year, month and day texts, 1 is the not-today flag, and 2
        // and 5 are the included bindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStartDate((ObservableString<String>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((ObservableString<Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludedChild1((IncludedChild1Binding) object, fieldId);
            case 3 :
                return onChangeModelEndDate((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeModelDayBefore((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeIncludedChild2((IncludedChild2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own bit only when fieldId is BR._all. Any other field id
     * returns false and leaves the flags alone.
     */
    public final boolean onChangeModelStartDate(ObservableString<String> ModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelEnabled(ObservableString<Boolean> ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedChild1(IncludedChild1Binding IncludedChild1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelEndDate(ObservableString<String> ModelEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelDayBefore(ObservableString<String> ModelDayBefore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedChild2(IncludedChild2Binding IncludedChild2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeChild1.setLifecycleOwner(lifecycleOwner);
        includeChild2.setLifecycleOwner(lifecycleOwner);
    }

}
