/*
 * Data-binding class for the add-alarm screen that copies four observable text fields of
 * AddAlarmClockViewModel into a title and three labels, and sends clicks on four rows to the view
 * model. Changes are tracked in the dirtyFlags bit mask: 0x1, 0x2, 0x4 and 0x8 stand for the
 * fields registered in slots 0 to 3, 0x10 for a new view model and 0x20 for a full rebind.
 * setViewModel, the onChange handlers and invalidateAll set bits under the object lock.
 * executeBindings takes and clears the mask under the same lock, then refreshes only the views
 * whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddAlarmClockViewModel;

public class AddAlarmClockBinding2 extends AddAlarmClockBinding {

    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title bar is looked up by id, and 9 is the index where mapBindings puts it in
        // the bindings array that the second constructor reads.
        sViewsWithIds.put(R.id.titleBar, 9);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * One click listener, created lazily in executeBindings and pointed at the current view model
     * on each rebind that touches listeners.
     */
    public AddAlarmClockBinding2.ClickHandler clickHandler;

    // dirty flags, one bit per observed field and one for the view model
    public long dirtyFlags = -1L;

    public AddAlarmClockBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 views from the layout under root, indexed as the second
        // constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 10, sIncludes, sViewsWithIds));
    }

    public AddAlarmClockBinding2(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // The 4 is the count of observable-field slots, matching slots 0 to 3 used by
        // updateRegistration. The array indices hand each row, label and the title bar to the base
        // class fields.
        super(bindingComponent, root, 4
                , (RelativeLayout) bindings[3], (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[7], (RelativeLayout) bindings[1]
                , (TitleBar) bindings[9], (TextView) bindings[4]
                , (TextView) bindings[6], (TextView) bindings[8]
                , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared on the root and on each bound view after mapping, and setRootTag then
        // ties the root to this binding.
        this.rootLayout.setTag(null);
        this.timeRow.setTag(null);
        this.repeatRow.setTag(null);
        this.ringtoneRow.setTag(null);
        this.vibrateRow.setTag(null);
        this.titleText.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so every view is filled on the first
        // execution.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only the viewModel variable is accepted. Any other id returns false to tell the caller
        // it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((AddAlarmClockViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable AddAlarmClockViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x10 is set under the lock that executeBindings also uses to read and clear the
        // mask. That bit makes every field read and the click listeners refresh.
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 handler, reached through onFieldChange. Only a whole-object change (BR._all) sets bit
     * 0x1 and returns true; any other property id is ignored.
     */
    public final boolean onChangeTitle(ObservableString<String> observableField, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 handler: bit 0x4 passes the 0x34 check in executeBindings, which refreshes labelOne
     * from frequencyText.
     */
    public final boolean onChangeTime(ObservableString<String> observableField, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 handler: bit 0x2 passes the 0x32 check, which rereads reminderStyleText for labelTwo.
     */
    public final boolean onChangeDays(ObservableString<String> observableField, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 handler: bit 0x8 passes the 0x38 check, which rereads timeText for labelThree.
     */
    public final boolean onChangeAlarm(ObservableString<String> observableField, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and the reset happen together under the lock, so a bit set during the
        // update stays in the mask for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleTextGetAndroidXDatabindingObservableFieldVal = null;
        AddAlarmClockViewModel m = this.viewModel;
        String timeTextGetAndroidXDatabindingObservableFieldVal = null;
        ClickHandler vmOnPickerClick = null;
        String frequencyTextGetAndroidXDatabindingObservableFieldVal = null;
        String reminderStyleTextGetAndroidXDatabindingObservableFieldVal = null;

        // 0x3f covers every bit. Each field read checks its own bit plus 0x30, so a new view model
        // or a full invalidation rereads all of them. For example, a mask of 0x4 (only
        // frequencyText changed) passes 0x34 but fails 0x31, 0x32 and 0x38, so only labelOne is
        // updated.
        if ((dirtyFlags & 0x3fL /*0b11 1111*/) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.eventText
                ObservableString<String> f0 = m != null ? m.eventText : null;
                // Binds slot 0 to the current field, or to null when there is no view model, so
                // later changes to that field come back through onFieldChange.
                this.updateRegistration(0, f0);

                if (f0 != null) {
                    // read viewModel.eventText.get()
                    titleTextGetAndroidXDatabindingObservableFieldVal = f0.get();
                }
            }
            // The listener is rebuilt only for a new view model or a full invalidation. With a
            // null view model, vmOnPickerClick stays null and the rows below get a null listener.
            if ((dirtyFlags & 0x30) != 0) {
                if (m != null) {
                    ClickHandler viewModelOnPickerClickAndroidViewViewOnClickListener = clickHandler;
                    if (viewModelOnPickerClickAndroidViewViewOnClickListener == null) {
                        viewModelOnPickerClickAndroidViewViewOnClickListener = new ClickHandler();
                        clickHandler = viewModelOnPickerClickAndroidViewViewOnClickListener;
                    }
                    vmOnPickerClick = viewModelOnPickerClickAndroidViewViewOnClickListener.withViewModel(m);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.reminderStyleText
                ObservableString<String> f1 = m != null ? m.reminderStyleText : null;
                updateRegistration(1, f1);

                if (f1 != null) {
                    // read viewModel.reminderStyleText.get()
                    reminderStyleTextGetAndroidXDatabindingObservableFieldVal = f1.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.frequencyText
                ObservableString<String> f2 = m != null ? m.frequencyText : null;
                updateRegistration(2, f2);

                if (f2 != null) {
                    // read viewModel.frequencyText.get()
                    frequencyTextGetAndroidXDatabindingObservableFieldVal = f2.get();
                }
            }
            if ((dirtyFlags & 0x38) != 0) {
                // read viewModel.timeText
                ObservableString<String> f3 = m != null ? m.timeText : null;
                this.updateRegistration(3, f3);
                if (f3 != null) {
                    // read viewModel.timeText.get()
                    timeTextGetAndroidXDatabindingObservableFieldVal = f3.get();
                }
            }
        }

        // All four rows share one handler, so a click on any row reaches onPickerClick with the
        // clicked view.
        if ((dirtyFlags & 0x30) != 0) {
            this.timeRow.setOnClickListener(vmOnPickerClick);
            this.repeatRow.setOnClickListener(vmOnPickerClick);
            this.ringtoneRow.setOnClickListener(vmOnPickerClick);
            this.vibrateRow.setOnClickListener(vmOnPickerClick);
        }

        // When the view model or the field is null, the value stays null and is still written to
        // the view.
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGetAndroidXDatabindingObservableFieldVal);
        }

        if ((dirtyFlags & 0x34) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, frequencyTextGetAndroidXDatabindingObservableFieldVal);
        }

        if ((dirtyFlags & 0x32) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, reminderStyleTextGetAndroidXDatabindingObservableFieldVal);
        }

        if ((dirtyFlags & 0x38) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, timeTextGetAndroidXDatabindingObservableFieldVal);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the full-rebind bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced rather than OR-ed, because 0x20 alone already forces every
            // field read and every view update.
            dirtyFlags = 0x20L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its handler. Slots match the indices passed to
        // updateRegistration in executeBindings, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableString<String>) object, fieldId);
            case 1:
                return this.onChangeDays((ObservableString<String>) object, fieldId);
            case 2:
                return this.onChangeTime((ObservableString<String>) object, fieldId);
            case 3:
                return this.onChangeAlarm((ObservableString<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards clicks to the view model.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        public AddAlarmClockViewModel viewModel;

        /**
         * Stores the view model and returns this, or returns null when the view model is null.
         */
        public ClickHandler withViewModel(AddAlarmClockViewModel v) {
            viewModel = v;
            return (v == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Relies on withViewModel having stored a non-null view model. executeBindings only
            // builds the listener after checking that one exists.
            this.viewModel.onPickerClick(view);
        }
    }
}
