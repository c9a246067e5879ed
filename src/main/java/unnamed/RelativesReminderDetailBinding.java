/*
 * Binds a reminder detail layout to a RelativesReminderDetailViewModel through a long dirty-flag
 * mask. Bits 0–7 stand for the eight observables registered in executeBindings, bit 8 for a new
 * view model and bit 9 for full invalidation. setViewModel, the change handlers and invalidateAll
 * set bits and request a rebind. executeBindings then snapshots and clears the mask, rereads only
 * the observables whose bits are set, re-registers them, and writes the texts and click listeners.
 * Text typed into the title field flows back through mCallback into the view model's title
 * observable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.RelativesReminderDetailViewModel;

public class RelativesReminderDetailBinding extends RelativesReminderDetailBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that are found by ID rather than by binding tag to slots of the bindings array;
     * slots 12–21 are reached only this way.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.tv_reminder_name, 13);
        sViewsWithIds.put(R.id.tv_effect_time, 14);
        sViewsWithIds.put(R.id.tv_start_time, 15);
        sViewsWithIds.put(R.id.tv_end_time, 16);
        sViewsWithIds.put(R.id.tv_reminder_range, 17);
        sViewsWithIds.put(R.id.tv_range_upper, 18);
        sViewsWithIds.put(R.id.tv_range_lower, 19);
        sViewsWithIds.put(R.id.tv_reminder_voice, 20);
        sViewsWithIds.put(R.id.tv_reminder_repeat, 21);
    }
    // views
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final ImageView mAddIcon;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener mCallback = new InverseBindingListener() {
        // Installed as the title field's text watcher on full invalidation. It reads the field's
        // current text and stores it in the view model's title observable.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getReminderTitle()
            String title = TextViewBindingAdapter.getTextString(reminderTitleInput);
            // localize variables for thread safety
            // viewModel.getReminderTitle() != null
            boolean viewModelReminderTitleJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getReminderTitle()
            ObservableString<String> viewModelReminderTitle = null;
            // viewModel
            RelativesReminderDetailViewModel viewModel = RelativesReminderDetailBinding.this.viewModel;

            // If either the view model or its title observable is null, the edit is dropped
            // without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelReminderTitle = viewModel.getReminderTitle();

                viewModelReminderTitleJavaLangObjectNull = (viewModelReminderTitle) != (null);
                if (viewModelReminderTitleJavaLangObjectNull) {

                    viewModelReminderTitle.set(title);
                }
            }
        }
    };

    public RelativesReminderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array from the layout: tagged views go to their tag index,
        // and ID-mapped views go to the slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public RelativesReminderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching cases 0–7 in onFieldChange and the
        // updateRegistration calls. bindings[12] is the title bar, found by ID.
        super(bindingComponent, root, 8
                , (EditText) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (TitleBar) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
                );
        // Clears the binding tags that mapBindings used to locate these views.
        this.reminderTitleInput.setTag(null);
        this.firstActionIcon.setTag(null);
        this.secondActionIcon.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAddIcon = (ImageView) bindings[2];
        this.mAddIcon.setTag(null);
        this.actionText.setTag(null);
        this.rangeStartText.setTag(null);
        this.rangeEndText.setTag(null);
        this.sceneNameText.setTag(null);
        this.enableStateText.setTag(null);
        this.repeatCountText.setTag(null);
        this.repeatDaysText.setTag(null);
        // Registers this binding on the root. invalidateAll then replaces the all-ones initial
        // mask with bit 9 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only BR.viewModel and returns false for any other ID. A value of another type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelativesReminderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 8, which is part of every mask in executeBindings except the one that attaches the
     * text watcher, so a new view model rereads all observables and rebuilds the click listener.
     * notifyPropertyChanged then informs observers of this binding.
     */
    @Override
    public void setViewModel(@Nullable RelativesReminderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings. Slot 2
     * holds an Integer observable and the others hold String ones. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservable0((ObservableString<String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservable1((ObservableString<String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservable2((ObservableString<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelObservable3((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeViewModelObservable4((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeViewModelObservable5((ObservableString<String>) object, fieldId);
            case 6 :
                return onChangeViewModelObservable6((ObservableString<String>) object, fieldId);
            case 7 :
                return onChangeViewModelObservable7((ObservableString<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the eight handlers reacts only to BR._all: it sets its slot's bit (slot n sets 1 <<
     * n, e.g. slot 3 sets 0x8) and returns true, so a rebind follows. Other property IDs return
     * false and change nothing.
     */
    public final boolean onChangeViewModelObservable0(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable1(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable2(ObservableString<Integer> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable3(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable4(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable5(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable6(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelObservable7(ObservableString<String> ViewModelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the mask under the lock keeps any bits that observers set during
        // this pass for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelativesReminderDetailViewModel viewModel = this.viewModel;
        String viewModelSceneNameValue = null;
        String repeatCountWithUnit = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        String viewModelRepeatDaysValue = null;
        String rangeStartWithUnit = null;
        String rangeEndWithUnit = null;
        String viewModelReminderTitleValue = null;
        String viewModelEnableStateValue = null;

        // 0x3ff covers bits 0–9. With no bit set nothing is read, and the writes below are skipped
        // as well, since each needs some bit.
        if ((dirtyFlags & 0x3ffL) != 0) {
            String viewModelRangeUnitValue = null;

            // 0x331 is slots 0, 4 and 5 plus bits 8–9, because the unit string from slot 0 (taken
            // from getSceneId()) is needed whenever either range text is rebuilt. For example, if
            // only slot 4 changes (0x10), the unit is reread and the start text rebuilt, while the
            // end text under 0x321 is left alone.
            if ((dirtyFlags & 0x331L) != 0) {
                ObservableString<String> viewModelRangeUnit = null;
                if (viewModel != null) {
                    // read viewModel.getRangeUnit()
                    viewModelRangeUnit = viewModel.getSceneId();
                }
                // Re-registering with the current observable, or with null, moves the listener to
                // it, so an observable that has been replaced stops triggering slot 0.
                updateRegistration(0, viewModelRangeUnit);

                if (viewModelRangeUnit != null) {
                    viewModelRangeUnitValue = viewModelRangeUnit.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableString<String> viewModelSceneName = null;
                if (viewModel != null) {
                    // read viewModel.getSceneName()
                    viewModelSceneName = viewModel.getSceneName();
                }
                updateRegistration(1, viewModelSceneName);

                if (viewModelSceneName != null) {
                    viewModelSceneNameValue = viewModelSceneName.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableString<Integer> viewModelRepeatCount = null;
                Integer viewModelRepeatCountValue = null;
                if (viewModel != null) {
                    // read viewModel.getRepeatCount()
                    viewModelRepeatCount = viewModel.getEnableFlag();
                }
                updateRegistration(2, viewModelRepeatCount);

                if (viewModelRepeatCount != null) {
                    viewModelRepeatCountValue = viewModelRepeatCount.get();
                }
                // String.valueOf turns a null count into the text null. A count of 3 gives 3
                // followed by the unit resource string.
                repeatCountWithUnit = String.valueOf(viewModelRepeatCountValue) + repeatCountText.getResources()
                        .getString(R.string.personalcenter_bs_alarm_repeat_reminders_unit);
            }
            // The click listener is built only when a view model exists, and it is reused across
            // passes. With no view model it stays null, and the views below lose their click
            // handlers.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                OnClickListenerImpl listener = mOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    mOnClickListener = listener;
                }
                viewModelOnClickListener = listener.setValue(viewModel);
            }
            // Slot 3 is taken from getAlarmTime() and shown unchanged in repeatDaysText.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableString<String> viewModelRepeatDays = null;
                if (viewModel != null) {
                    // read viewModel.getRepeatDays()
                    viewModelRepeatDays = viewModel.getAlarmTime();
                }
                updateRegistration(3, viewModelRepeatDays);

                if (viewModelRepeatDays != null) {
                    viewModelRepeatDaysValue = viewModelRepeatDays.get();
                }
            }
            // Slot 4 comes from getRepeatDays() and slot 5 below from getRemark(). Each is joined
            // to the unit read above, and Java concatenation writes a null part as null; e.g. 10
            // with unit cm gives 10cm.
            if ((dirtyFlags & 0x311L) != 0) {
                ObservableString<String> viewModelRangeStartValue = null;
                String viewModelRangeStartValueValue = null;
                if (viewModel != null) {
                    // read viewModel.getRangeStartValue()
                    viewModelRangeStartValue = viewModel.getRepeatDays();
                }
                updateRegistration(4, viewModelRangeStartValue);

                if (viewModelRangeStartValue != null) {
                    viewModelRangeStartValueValue = viewModelRangeStartValue.get();
                }
                rangeStartWithUnit = viewModelRangeStartValueValue + viewModelRangeUnitValue;
            }
            if ((dirtyFlags & 0x321L) != 0) {
                ObservableString<String> viewModelRangeEndValue = null;
                String viewModelRangeEndValueValue = null;
                if (viewModel != null) {
                    // read viewModel.getRangeEndValue()
                    viewModelRangeEndValue = viewModel.getRemark();
                }
                updateRegistration(5, viewModelRangeEndValue);

                if (viewModelRangeEndValue != null) {
                    viewModelRangeEndValueValue = viewModelRangeEndValue.get();
                }
                rangeEndWithUnit = viewModelRangeEndValueValue + viewModelRangeUnitValue;
            }
            // Slot 6 is the same title observable that mCallback writes into, so the field text
            // and the observable stay paired.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableString<String> viewModelReminderTitle = null;
                if (viewModel != null) {
                    // read viewModel.getReminderTitle()
                    viewModelReminderTitle = viewModel.getReminderTitle();
                }
                updateRegistration(6, viewModelReminderTitle);

                if (viewModelReminderTitle != null) {
                    viewModelReminderTitleValue = viewModelReminderTitle.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableString<String> viewModelEnableState = null;
                if (viewModel != null) {
                    // read viewModel.getEnableState()
                    viewModelEnableState = viewModel.getEnableState();
                }
                updateRegistration(7, viewModelEnableState);

                if (viewModelEnableState != null) {
                    viewModelEnableStateValue = viewModelEnableState.get();
                }
            }
        }
        // All view writes come after all reads, and each is gated by the same mask as its read. A
        // view is therefore touched only when one of its inputs or the view model changed, or on
        // full invalidation.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.reminderTitleInput, viewModelReminderTitleValue);
        }
        // The watcher is attached only on full invalidation (bit 9), so a new view model keeps the
        // watcher already installed; mCallback reads this.viewModel on every change.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.reminderTitleInput, null, null, null, mCallback);
        }
        // One shared listener, or null, goes to all ten tappable views, and onClick forwards each
        // tap with its view to the view model.
        if ((dirtyFlags & 0x300L) != 0) {
            this.firstActionIcon.setOnClickListener(viewModelOnClickListener);
            this.secondActionIcon.setOnClickListener(viewModelOnClickListener);
            this.mAddIcon.setOnClickListener(viewModelOnClickListener);
            this.actionText.setOnClickListener(viewModelOnClickListener);
            this.rangeStartText.setOnClickListener(viewModelOnClickListener);
            this.rangeEndText.setOnClickListener(viewModelOnClickListener);
            this.sceneNameText.setOnClickListener(viewModelOnClickListener);
            this.enableStateText.setOnClickListener(viewModelOnClickListener);
            this.repeatCountText.setOnClickListener(viewModelOnClickListener);
            this.repeatDaysText.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x311L) != 0) {
            TextViewBindingAdapter.setText(this.rangeStartText, rangeStartWithUnit);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            TextViewBindingAdapter.setText(this.rangeEndText, rangeEndWithUnit);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.sceneNameText, viewModelSceneNameValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.enableStateText, viewModelEnableStateValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.repeatCountText, repeatCountWithUnit);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.repeatDaysText, viewModelRepeatDaysValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null view model, so views get no listener rather than one
         * whose onClick would dereference null.
         */
        public RelativesReminderDetailViewModel viewModel;
        public OnClickListenerImpl setValue(RelativesReminderDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onClick(view);
        }
    }

    /**
     * True while any bit remains set, that is, from any change until executeBindings clears the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the mask with bit 9 instead of OR-ing it in. Nothing is lost, because every mask
     * tested in executeBindings includes bit 9.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRangeUnit()
        flag 1 (0x2L): viewModel.getSceneName()
        flag 2 (0x4L): viewModel.getRepeatCount()
        flag 3 (0x8L): viewModel.getRepeatDays()
        flag 4 (0x10L): viewModel.getRangeStartValue()
        flag 5 (0x20L): viewModel.getReminderTitle() is not this one: viewModel.getRangeEndValue()
        flag 6 (0x40L): viewModel.getReminderTitle()
        flag 7 (0x80L): viewModel.getEnableState()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
