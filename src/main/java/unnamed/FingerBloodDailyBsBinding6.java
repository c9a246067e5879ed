/*
 * Data binding for a daily view that shows a date line and a weekday and hosts four included
 * layouts. onFieldChange maps each local field id to one bit in mDirtyFlags, and setViewModel and
 * invalidateAll set further bits. executeBindings takes and clears the flags under the object's
 * lock, then refreshes only the views whose masks match. Each included binding is registered as
 * contained and receives the same lifecycle owner and view model. Each one is also executed at the
 * end of every pass.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

public class FingerBloodDailyBsBinding6 extends FingerBloodDailyBsBinding5  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 1 day, 2 includeLayout0, 4 includeLayout1, 8 weekday, 16 includeLayout2, 32 month,
     * 64 includeLayout3, 128 viewModel, 256 full invalidation. It starts at -1, so every bit is
     * set until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final LinearLayout llContent;
    private static short[] encodedChars={
            11045,11050,11053,11044,11046,11057,11041,11055,11052,11052,11047,11036,11047,11042,11050,11055,11066,11036,11041,11056,11036,11055,11042,11066,11052,11062,11063,11123,924,915,916,925,927,904,920,918,917,917,926,933,926,923,915,918,899,933,920,905,933,918,923,899,917,911,910,971,11157,11162,11165,11156,11158,11137,11153,11167,11164,11164,11159,11180,11159,11154,11162,11167,11146,11180,11153,11136,11180,11167,11154,11146,11164,11142,11143,11201,11326,11313,11318,11327,11325,11306,11322,11316,11319,11319,11324,11271,11324,11321,11313,11316,11297,11271,11322,11307,11271,11316,11321,11297,11319,11309,11308,11371
    };
    private static String decodeString(int startIndex,int endIndex,int key){
        char[] a=new char[(endIndex-startIndex)];
        for(int i=0;i<(endIndex-startIndex);i++){
            a[i]=(char)(encodedChars[startIndex+i]^key);
        }
        return new String(a);
    }
    

    public FingerBloodDailyBsBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array: slots 4 to 7 come from sIncludes and slots 8 to 15
        // from sViewsWithIds, matching the indices cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public FingerBloodDailyBsBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 covers ids 0 to 6, which onFieldChange dispatches.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[10]
                , (FingerBloodDailyBsBinding) bindings[4]
                , (DailyBsBindingBase) bindings[5]
                , (FingerBloodDailyBsBinding3) bindings[6]
                , (ItemFooterBinding) bindings[7]
                , (LinearLayout) bindings[12]
                , (NestedScrollView) bindings[15]
                , (SmartRefreshLayout) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (View) bindings[8]
        );
        this.setContainedBinding(this.includeLayout0);
        this.setContainedBinding(this.includeLayout1);
        this.setContainedBinding(this.includeLayout2);
        this.setContainedBinding(this.includeLayout3);
        this.llRoot = (LinearLayout) bindings[0];
        // Bound views have their tags cleared after mapping, and setRootTag then ties the root
        // view to this binding.
        this.llRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[3];
        this.llContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvWeekday.setTag(null);
        this.setRootTag(root);
        // Construction ends with a full invalidation, so the first executeBindings pass fills
        // every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the include bits 2, 4, 16 and 64 that no
            // executeBindings mask tests. Otherwise each include is asked in turn, and the first
            // true answer wins.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeLayout0.hasPendingBindings()) {
            return true;
        } else if (this.includeLayout1.hasPendingBindings()) {
            return true;
        } else if (this.includeLayout2.hasPendingBindings()) {
            return true;
        } else if (this.includeLayout3.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 256 is inside every mask in executeBindings, so the
            // bits it overwrites would be rebound anyway.
            this.mDirtyFlags = 256L;
        }

        this.includeLayout0.invalidateAll();
        this.includeLayout1.invalidateAll();
        this.includeLayout2.invalidateAll();
        this.includeLayout3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 3 and 5 match the updateRegistration calls for day, weekday and month in
        // executeBindings; ids 1, 2, 4 and 6 are the four includes.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDay((ObservableString) object, fieldId);
            case 1:
                return onChangeIncludeLayout0((FingerBloodDailyBsBinding) object, fieldId);
            case 2:
                return onChangeIncludeLayout1((DailyBsBindingBase) object, fieldId);
            case 3:
                return onChangeViewModelWeekday((ObservableString) object, fieldId);
            case 4:
                return onChangeIncludeLayout2((FingerBloodDailyBsBinding3) object, fieldId);
            case 5:
                return onChangeViewModelMonth((ObservableString) object, fieldId);
            case 6:
                return onChangeIncludeLayout3((ItemFooterBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelDay(ObservableString<String> day, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1 and reports true; any other field id is
        // ignored. The month, weekday and include handlers below follow the same rule with their
        // own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelMonth(ObservableString<String> month, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelWeekday(ObservableString<String> weekday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIncludeLayout0(FingerBloodDailyBsBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIncludeLayout1(DailyBsBindingBase binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIncludeLayout2(FingerBloodDailyBsBinding3 binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIncludeLayout3(ItemFooterBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeLayout0.setLifecycleOwner(lifecycleOwner);
        this.includeLayout1.setLifecycleOwner(lifecycleOwner);
        this.includeLayout2.setLifecycleOwner(lifecycleOwner);
        this.includeLayout3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        boolean result;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            this.setViewModel((FingerBloodDailyBsViewModel)variable);
        } else {
            handled = false;
        }

        result = handled;
        return result;
    }

    @Override
    public void setViewModel(@Nullable FingerBloodDailyBsViewModel viewModel) {
        // The field is stored before bit 128 is set, so a pass that sees the bit reads the new
        // model.
        this.viewModel = viewModel;

        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FingerBloodDailyBsViewModel viewModel = this.viewModel;
        String chooseDateText = null;
        String weekdayText = null;
        // 425 is 1 + 8 + 32 + 128 + 256, so any day, weekday, month, view model or full change
        // needs text recomputed. Example: a weekday change sets 8, which passes this test and 392
        // but not 417, so only tvWeekday is refreshed.
        if ((425L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 417L) != 0L) {
                ObservableString<String> day = null;
                ObservableString<String> month = null;
                if (viewModel != null) {
                    day = viewModel.getDay();
                    month = viewModel.getMonth();
                }

                // Registering under ids 0 and 5 routes later changes of these observables back
                // through onFieldChange to bits 1 and 32.
                updateRegistration(0, day);
                updateRegistration(5, month);
                String dayText = day != null ? day.get() : null;
                String monthText = (month != null ? month.get() : null);
                // Month comes before day in the format arguments for common_choose_date; with no
                // view model both arguments are null.
                chooseDateText = this.tvDate.getResources().getString(R.string.common_choose_date, new Object[]{monthText, dayText});

            }

            if ((dirtyFlags & 392L) != 0L) {
                ObservableString<String> weekday;
                if (viewModel != null) {
                    weekday = viewModel.getWeekday();
                } else {
                    weekday = null;
                }

                updateRegistration(3, weekday);
                if (weekday != null) {
                    weekdayText = weekday.get();
                } else {
                    weekdayText = null;
                }
            }
        }

        // 384 is 128 + 256, so the includes get the model only when it was replaced or everything
        // was invalidated.
        if ((384L & dirtyFlags) != 0L) {
            this.includeLayout0.setViewModel(viewModel);
            this.includeLayout1.setViewModel(viewModel);
            this.includeLayout2.setViewModel(viewModel);
            this.includeLayout3.setViewModel(viewModel);
        }

        if ((417L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvDate, chooseDateText);
        }

        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.tvWeekday, weekdayText);
        }

        // The included bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.includeLayout0);
        executeBindingsOn(this.includeLayout1);
        executeBindingsOn(this.includeLayout2);
        executeBindingsOn(this.includeLayout3);
    }

    static {
        // The 16 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The four includes sit inside the view at slot 3 (llContent) and land in slots 4 to 7,
        // each paired with its layout resource.
        sIncludes.setIncludes(3, new String[]{decodeString(0,28,11075), decodeString(28,56,1018), decodeString(56,84,11251), decodeString(84,112,11352)}, new int[]{4, 5, 6, 7}, new int[]{R.layout.fingerblood_daily_bs_layout0, R.layout.fingerblood_daily_bs_layout1, R.layout.fingerblood_daily_bs_layout2, R.layout.fingerblood_daily_bs_layout3});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get slots 8 to 15 for the constructor to cast.
        sViewsWithIds.put(R.id.view_top, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.cst_title, 10);
        sViewsWithIds.put(R.id.tv_day_before, 11);
        sViewsWithIds.put(R.id.ll_date, 12);
        sViewsWithIds.put(R.id.tv_day_next, 13);
        sViewsWithIds.put(R.id.smart, 14);
        sViewsWithIds.put(R.id.nested, 15);
    }
}
