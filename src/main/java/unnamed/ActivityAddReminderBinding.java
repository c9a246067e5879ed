/*
 * Binds the add-reminder screen's views to an AddReminderViewModel through the data binding
 * runtime. Nine observable fields of the view model are registered in numbered local slots, and a
 * change in one of them reaches onFieldChange and sets one bit in dirtyFlags. setViewModel and
 * invalidateAll set higher bits, and each of these calls then asks for a rebind. executeBindings
 * takes and clears the flags under the object lock, re-reads only the observables whose masks
 * match, and writes text and click listeners to the views. Edits in the text field flow back to
 * the view model's title through a change callback installed on a full pass.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.viewmodel.AddReminderViewModel;

public class ActivityAddReminderBinding extends AddReminderBinding {
    @Nullable
    public static final ViewDataBinding.i includes = null;
    /**
     * Maps layout view ids to slots 12 through 35 of the bindings array that mapBindings fills;
     * slots 0 to 11 hold the root and the other views that the constructor takes by index.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Holds no state of its own and reads viewModel only when called, so it keeps working after
     * the view model is replaced.
     */
    public ChangeCallback callback;
    /**
     * Created lazily on the first pass that has a view model, then reused; each later pass rebinds
     * it to the current model instead of allocating a new one.
     */
    public ReminderClickListener clickListener;
    /**
     * Bits of pending work: 1 to 256 are local slots 0 to 8 in order, 512 marks a new view model
     * and 1024 a full invalidation. After construction it is read and written only inside
     * synchronized (this).
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.titleBar, 12);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_name, 13);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.view1, 14);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_effect_time, 15);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_start_time, 16);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_end_time, 17);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.view2, 18);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_range, 19);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_range_upper, 20);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_range_lower, 21);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.view5, 22);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_style, 23);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_voice, 24);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_voice_tip, 25);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.view3, 26);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_reminder_repeat, 27);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.view4, 28);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_delay_reminder, 29);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.sb_delay_reminder, 30);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_abnormal_duration_tip, 31);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_abnormal_duration_time, 32);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_except_broadcast, 33);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.sb_bs_except_broadcast, 34);
        sparseIntArray.put(ru.lanrivo.personalcenter.R.id.tv_except_broadcast_tip, 35);
    }

    public ActivityAddReminderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 36-slot array, using viewsWithIds to
        // place views that are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, includes, viewsWithIds));
    }

    public ActivityAddReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable slots, matching cases 0 to 8 of
        // onFieldChange; each cast expects its slot to hold a view of that type.
        super(bindingComponent, root, 9, (EditText) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3], (SwitchButton) bindings[34], (SwitchButton) bindings[30], (TitleBar) bindings[12], (TextView) bindings[32], (TextView) bindings[31], (TextView) bindings[29], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[33], (TextView) bindings[35], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[13], (TextView) bindings[19], (TextView) bindings[27], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[16], (View) bindings[14], (View) bindings[18], (View) bindings[26], (View) bindings[28], (View) bindings[22]);
        // Two-way binding: pushes the edited text back into the view model's title.
        this.callback = new ChangeCallback() {
            @Override
            public void onChange() {
                // When viewModel or its title is null, nothing is written back, so text typed
                // before a view model is set is not stored.
                String beforeTextChanged = TextViewBindingAdapter.getText(ActivityAddReminderBinding.this.editText);
                AddReminderViewModel addReminderViewModel = ActivityAddReminderBinding.this.viewModel;
                if (addReminderViewModel != null) {
                    ObservableString<String> observableString = addReminderViewModel.title;
                    boolean z = true;
                    if (observableString == null) {
                        z = false;
                    }
                    if (z) {
                        observableString.set(beforeTextChanged);
                    }
                }
            }
        };
        // All bits stay set only until invalidateAll below narrows the pending work to the
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        this.editText.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.labelFourth.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwenty.setTag(null);
        this.textTwentyOne.setTag(null);
        this.textTwentyTwo.setTag(null);
        this.textTwentyThree.setTag(null);
        // Links the root view to this binding so the runtime can find the binding from that view
        // later.
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough: every mask in executeBindings contains
            // 1024, so this bit alone covers any other pending bits.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the slot given to updateRegistration in executeBindings: 0 repeatDays, 1
        // time, 2 minuteInput, 3 label, 4 content, 5 hourInput, 6 minuteValue, 7 hourValue, 8
        // title. A true result means a dirty bit was set.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableString) object, fieldId);
            case 1:
                return onChangeViewModelStartTime((ObservableString) object, fieldId);
            case 2:
                return onChangeViewModelRangePrefix((ObservableString) object, fieldId);
            case 3:
                return onChangeViewModelEffectTime((ObservableString) object, fieldId);
            case 4:
                return onChangeViewModelRangeUpper((ObservableString) object, fieldId);
            case 5:
                return onChangeViewModelRangeLower((ObservableString) object, fieldId);
            case 6:
                return onChangeViewModelSnoozeInterval((ObservableString) object, fieldId);
            case 7:
                return onChangeViewModelRepeatInterval((ObservableString) object, fieldId);
            case 8:
                return onChangeViewModelTitle((ObservableString) object, fieldId);
            // Unknown slots report no change and leave the flags as they are.
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelName(ObservableString<String> observableString, int fieldId) {
        // Only a whole-value notification counts; any other field id leaves the flags untouched
        // and returns false. The same rule holds in the eight handlers below.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in mask 1537 only, so the next pass re-reads repeatDays and rewrites
            // textTwenty alone.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelStartTime(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in mask 1538 only, so just textTwentyThree gets the time again.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelRangePrefix(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is in masks 1588, 1556 and 1572, because both combined texts end with this
            // slot's value; a change here rewrites textNine and textTen.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelEffectTime(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeViewModelRangeUpper(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 16 matches masks 1588 and 1556, so slot 2 is re-read as well and textTen gets a
            // fresh concatenation.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeViewModelRangeLower(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 32 matches masks 1588 and 1572, so textNine is rebuilt with a freshly read slot
            // 2.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeViewModelSnoozeInterval(ObservableString<Integer> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 64 matches mask 1600 only: textNineteen gets the number followed by its unit.
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeViewModelRepeatInterval(ObservableString<Integer> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeViewModelTitle(ObservableString<String> observableString, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 256 matches mask 1792, which rewrites the edit text but not its watcher, since
            // that needs bit 1024.
            this.dirtyFlags |= 256;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AddReminderViewModel viewModel) {
        // Bit 512 is in every mask except the watcher mask 1024, so the next pass re-reads all
        // nine observables from the new model and rebinds the click listener without reinstalling
        // the watcher.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is handled; any other id returns false and changes nothing.
        // A value of another type makes the cast throw ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((AddReminderViewModel) variable);
        return true;
    }

    // Re-reads the observables selected by the dirty flags and pushes their values to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String repeatDays;
        String hourValueGet;
        ReminderClickListener bindViewModel;
        ObservableString<String> observableString;
        ObservableString<String> observableString2;
        ObservableString<Integer> observableString3;
        String content;
        String time;
        String str;
        String label;
        String hourInput;
        String str2;
        String str3;
        String title;
        String repeatText;
        Integer number;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the following pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddReminderViewModel viewModel = this.viewModel;
        // 2047 covers all eleven bits; when none is set every value stays null, and since each
        // later mask lies inside 2047, no view is touched.
        if ((2047 & dirtyFlags) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                if (viewModel != null) {
                    observableString = viewModel.repeatDays;
                } else {
                    observableString = null;
                }
                // Registers the observable in slot 0, or clears the slot when it is null, so its
                // later changes come back through onFieldChange with index 0.
                updateRegistration(0, observableString);
                if (observableString != null) {
                    repeatDays = observableString.get();
                } else {
                    repeatDays = null;
                }
            } else {
                repeatDays = null;
            }
            if ((dirtyFlags & 1538) != 0) {
                if (viewModel != null) {
                    observableString2 = viewModel.time;
                } else {
                    observableString2 = null;
                }
                updateRegistration(1, observableString2);
                if (observableString2 != null) {
                    time = observableString2.get();
                } else {
                    time = null;
                }
            } else {
                time = null;
            }
            // Listener wiring depends only on the view model, so it runs on bit 512 or 1024;
            // without a view model bindViewModel stays null and the click listeners below are
            // cleared.
            if ((dirtyFlags & 1536) != 0 && viewModel != null) {
                ReminderClickListener reminderClickListener = this.clickListener;
                if (reminderClickListener == null) {
                    reminderClickListener = new ReminderClickListener();
                    this.clickListener = reminderClickListener;
                }
                bindViewModel = reminderClickListener.bindViewModel(viewModel);
            } else {
                bindViewModel = null;
            }
            // Mask 1588 joins the bits of slots 2, 4 and 5: minuteInput must be re-read whenever
            // either text that ends with it is rebuilt, or hourValueGet would still be null there.
            if ((dirtyFlags & 1588) != 0) {
                if (viewModel != null) {
                    observableString2 = viewModel.minuteInput;
                } else {
                    observableString2 = null;
                }
                updateRegistration(2, observableString2);
                if (observableString2 != null) {
                    hourValueGet = observableString2.get();
                } else {
                    hourValueGet = null;
                }
            } else {
                hourValueGet = null;
            }
            if ((dirtyFlags & 1544) != 0) {
                if (viewModel != null) {
                    observableString2 = viewModel.label;
                } else {
                    observableString2 = null;
                }
                updateRegistration(3, observableString2);
                if (observableString2 != null) {
                    label = observableString2.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 1556) != 0) {
                if (viewModel != null) {
                    observableString2 = viewModel.content;
                } else {
                    observableString2 = null;
                }
                updateRegistration(4, observableString2);
                if (observableString2 != null) {
                    str3 = observableString2.get();
                } else {
                    str3 = null;
                }
                // Java string concatenation turns a null part into the text "null"; for example
                // content "8" and minuteInput "30" give "830".
                content = str3 + hourValueGet;
            } else {
                content = null;
            }
            if ((dirtyFlags & 1572) != 0) {
                if (viewModel != null) {
                    observableString2 = viewModel.hourInput;
                } else {
                    observableString2 = null;
                }
                updateRegistration(5, observableString2);
                if (observableString2 != null) {
                    str2 = observableString2.get();
                } else {
                    str2 = null;
                }
                hourInput = str2 + hourValueGet;
            } else {
                hourInput = null;
            }
            if ((dirtyFlags & 1600) != 0) {
                if (viewModel != null) {
                    observableString3 = viewModel.minuteValue;
                } else {
                    observableString3 = null;
                }
                updateRegistration(6, observableString3);
                if (observableString3 != null) {
                    number = observableString3.get();
                } else {
                    number = null;
                }
                // String.valueOf gives "null" for a null Integer; a value of 10 becomes "10"
                // followed by the snooze-interval unit from textNineteen's resources.
                str = String.valueOf(number) + this.textNineteen.getResources().getString(ru.lanrivo.personalcenter.R.string.personalcenter_bs_alarm_snooze_interval_unit);
            } else {
                str = null;
            }
            if ((dirtyFlags & 1664) != 0) {
                if (viewModel != null) {
                    observableString3 = viewModel.hourValue;
                } else {
                    observableString3 = null;
                }
                updateRegistration(7, observableString3);
                if (observableString3 != null) {
                    number = observableString3.get();
                } else {
                    number = null;
                }
                // Same pattern as above: a value of 3 becomes "3" followed by the repeat-reminders
                // unit string.
                repeatText = String.valueOf(number) + this.textTwentyTwo.getResources().getString(ru.lanrivo.personalcenter.R.string.personalcenter_bs_alarm_repeat_reminders_unit);
            } else {
                repeatText = null;
            }
            if ((dirtyFlags & 1792) != 0) {
                if (viewModel != null) {
                    observableString = viewModel.title;
                } else {
                    observableString = null;
                }
                updateRegistration(8, observableString);
                if (observableString != null) {
                    title = observableString.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            repeatDays = null;
            time = null;
            bindViewModel = null;
            label = null;
            content = null;
            hourInput = null;
            str = null;
            repeatText = null;
            title = null;
        }
        // Each view below is written only when its mask matched above, so it receives a value
        // computed in this pass.
        if ((dirtyFlags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.editText, title);
        }
        if ((dirtyFlags & 1024) != 0) {
            // Installed only on a full invalidation; since this follows the setText above, the
            // first title written on that pass does not go back through callback.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.callback);
        }
        // One listener instance, or null, goes to all ten clickable views; onClick hands the
        // clicked view on to onViewClicked.
        if ((dirtyFlags & 1536) != 0) {
            this.imageFirst.setOnClickListener(bindViewModel);
            this.imageSecond.setOnClickListener(bindViewModel);
            this.labelFourth.setOnClickListener(bindViewModel);
            this.textNine.setOnClickListener(bindViewModel);
            this.textTen.setOnClickListener(bindViewModel);
            this.textNineteen.setOnClickListener(bindViewModel);
            this.textTwenty.setOnClickListener(bindViewModel);
            this.textTwentyOne.setOnClickListener(bindViewModel);
            this.textTwentyTwo.setOnClickListener(bindViewModel);
            this.textTwentyThree.setOnClickListener(bindViewModel);
        }
        if ((dirtyFlags & 1572) != 0) {
            TextViewBindingAdapter.setText(this.textNine, hourInput);
        }
        if ((dirtyFlags & 1556) != 0) {
            TextViewBindingAdapter.setText(this.textTen, content);
        }
        if ((dirtyFlags & 1600) != 0) {
            TextViewBindingAdapter.setText(this.textNineteen, str);
        }
        if ((dirtyFlags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.textTwenty, repeatDays);
        }
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyOne, label);
        }
        if ((dirtyFlags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyTwo, repeatText);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyThree, time);
        }
    }

    public static class ReminderClickListener implements View.OnClickListener {
        public AddReminderViewModel viewModel;

        /**
         * The field is updated in both cases; null is returned for a null model so the caller can
         * clear the click listeners.
         */
        public ReminderClickListener bindViewModel(AddReminderViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Expects a non-null model, which holds because the listener is attached only after
            // bindViewModel returned this.
            this.viewModel.onViewClicked(view);
        }
    }
}
