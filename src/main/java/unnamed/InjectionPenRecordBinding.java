/*
 * Wires the injection pen record layout to an InjectionPenViewModel through data binding. The
 * static table gives each view id its slot in the array that mapBindings fills, and the
 * constructor hands those slots to the parent binding. Three observable strings from the view
 * model (dose, number and hint text) are each registered in a listener slot and copied into one
 * text view. Changes are tracked as bits in mDirtyFlags, and executeBindings takes and clears
 * those bits under a lock, then rereads and rewrites only the affected views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.InjectionPenViewModel;

public class InjectionPenRecordBinding extends InjectionPenActivityBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 dose text, 2 number text, 4 hint text, 8 view model replaced, 16 full rebind. The
     * initial -1 has every bit set until invalidateAll in the constructor replaces it with 16.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // Slots 4 to 17 are found by id. Slots 0 to 3 are not in this table, but the constructor
        // still reads them from the array as the root and three text views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.ry_inject_pen, 5);
        sViewsWithIds.put(R.id.ll_indicator, 6);
        sViewsWithIds.put(R.id.cst_inject_record_, 7);
        sViewsWithIds.put(R.id.view_inject_record1, 8);
        sViewsWithIds.put(R.id.view_inject_record2, 9);
        sViewsWithIds.put(R.id.tv_inject_total_dose_title, 10);
        sViewsWithIds.put(R.id.tv_inject_total_dose_unit, 11);
        sViewsWithIds.put(R.id.tv_inject_number_title, 12);
        sViewsWithIds.put(R.id.tv_inject_number_unit, 13);
        sViewsWithIds.put(R.id.tv_inject_last_title, 14);
        sViewsWithIds.put(R.id.tv_inject_last_unit, 15);
        sViewsWithIds.put(R.id.smart, 16);
        sViewsWithIds.put(R.id.ry_record, 17);
    }

    public InjectionPenRecordBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 is the array length, which must cover the highest slot used, 17.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    public InjectionPenRecordBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 3 is the number of observable listener slots, matching the slots 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 3, (ConstraintLayout) objArr[7], (LinearLayout) objArr[6], (RecyclerView) objArr[5], (RecyclerView) objArr[17], (SmartRefreshLayout) objArr[16], (TitleBar) objArr[4], (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[3], (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[2], (TextView) objArr[10], (TextView) objArr[11], (TextView) objArr[1], (View) objArr[8], (View) objArr[9]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.thirdTextView.setTag(null);
        this.sixthTextView.setTag(null);
        this.ninthTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the view model's variable id is accepted. Returning false for any other id tells
        // the caller that this binding has no such variable.
        if (ResultCodes.CODE_100 != i) {
            return false;
        }
        setViewModel((InjectionPenViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable InjectionPenViewModel injectionPenViewModel) {
        this.viewModel = injectionPenViewModel;
        synchronized (this) {
            // Bit 8 is part of all three masks (25, 26 and 28), so replacing the view model makes
            // the next pass reread all three strings.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(ResultCodes.CODE_100);
        super.requestRebind();
    }

    public final boolean onChangeFirstValue(ObservableString<String> observableString, int i) {
        // Only the generic change id CODE_0 marks the field dirty; any other property id is
        // ignored and false is returned.
        if (i != ResultCodes.CODE_0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeSecondValue(ObservableString<String> observableString, int i) {
        if (i != ResultCodes.CODE_0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeThirdValue(ObservableString<String> observableString, int i) {
        if (i != ResultCodes.CODE_0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        ObservableString<String> observableString;
        String str;
        String str2;
        synchronized (this) {
            // Taking and clearing the flags under the lock means that changes arriving while
            // bindings run set fresh bits for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InjectionPenViewModel injectionPenViewModel2 = this.viewModel;
        String str3 = null;
        // 31 is 1|2|4|8|16. Each field's mask is its own bit plus 8 and 16: 25 for dose, 26 for
        // number, 28 for hint. For example, if only the number text changed, j is 2, so 25 & 2 = 0
        // and 28 & 2 = 0 while 26 & 2 = 2, and only ninthTextView is rewritten.
        if ((31 & j) != 0) {
            if ((j & 25) != 0) {
                if (injectionPenViewModel2 != null) {
                    observableString = injectionPenViewModel2.getDoseText();
                } else {
                    observableString = null;
                }
                // Moves listener slot 0 onto the current observable, dropping the old one; a null
                // removes it. Later changes then arrive as onFieldChange(0, ...).
                updateRegistration(0, observableString);
                if (observableString != null) {
                    str2 = observableString.get();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((j & 26) != 0) {
                if (injectionPenViewModel2 != null) {
                    observableString = injectionPenViewModel2.getNumText();
                } else {
                    observableString = null;
                }
                updateRegistration(1, observableString);
                if (observableString != null) {
                    str = observableString.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 28) != 0) {
                if (injectionPenViewModel2 != null) {
                    observableString = injectionPenViewModel2.getHintText();
                } else {
                    observableString = null;
                }
                updateRegistration(2, observableString);
                if (observableString != null) {
                    str3 = observableString.get();
                }
            }
        } else {
            str2 = null;
            str = null;
        }
        if ((28 & j) != 0) {
            // Hint text goes to thirdTextView, dose text to sixthTextView, and number text to
            // ninthTextView.
            TextViewBindingAdapter.setText(this.thirdTextView, str3);
        }
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.sixthTextView, str2);
        }
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.ninthTextView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 rather than OR-ing it is enough, because 16 is in every mask and so
            // forces all three fields.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the listener slot given to updateRegistration: 0 dose, 1 number, 2 hint.
        if (i == 0) {
            return onChangeFirstValue((ObservableString) obj, i2);
        }
        if (i == 1) {
            return onChangeSecondValue((ObservableString) obj, i2);
        }
        if (i != 2) {
            return false;
        }
        return onChangeThirdValue((ObservableString) obj, i2);
    }
}
