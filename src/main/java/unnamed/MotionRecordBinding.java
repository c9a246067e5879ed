/*
 * Binds a motion-record layout to a MotionRecordViewModel. Eleven observable fields feed text
 * views and one layout's visibility, and three text views write user edits back. onFieldChange and
 * setViewModel set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits and refreshes only the views whose bits are set. Bits 0x1 to 0x400 stand for
 * the eleven fields in registration order, 0x800 for a new view model and 0x1000 for a full
 * invalidation. Every read or write of mDirtyFlags is under the instance lock.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MotionRecordViewModel;

public class MotionRecordBinding extends MotionRecordBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives views that are only located, not bound, their slots 12 to 34 in the bindings array.
     * Slots 0 to 11 hold the views this class binds.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.tv_punch_scenes, 14);
        sViewsWithIds.put(R.id.tv_scenes_record, 15);
        sViewsWithIds.put(R.id.view1, 16);
        sViewsWithIds.put(R.id.tv_begin_time_text, 17);
        sViewsWithIds.put(R.id.iv_begin_time_right, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.iv_end_time_right, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.view4, 22);
        sViewsWithIds.put(R.id.iv_motion_type_right, 23);
        sViewsWithIds.put(R.id.view5, 24);
        sViewsWithIds.put(R.id.tv_calories_unit, 25);
        sViewsWithIds.put(R.id.view6, 26);
        sViewsWithIds.put(R.id.tv_stroke_distance_title, 27);
        sViewsWithIds.put(R.id.view7, 28);
        sViewsWithIds.put(R.id.tv_strokes_title, 29);
        sViewsWithIds.put(R.id.view8, 30);
        sViewsWithIds.put(R.id.tv_and_title, 31);
        sViewsWithIds.put(R.id.view9, 32);
        sViewsWithIds.put(R.id.tv_and_five_hundred_title, 33);
        sViewsWithIds.put(R.id.tv_finish, 34);
    }

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so every bit reads as set until the constructor's invalidateAll narrows it to
     * 0x1000.
     */
    public long mDirtyFlags = -1L;


    public MotionRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, one past the highest index 34 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public MotionRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable fields registered, ids 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
                , (ImageView) bindings[18]
                , (ImageView) bindings[20]
                , (ImageView) bindings[23]
                , (View) bindings[13]
                , (TitleBar) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[33]
                , (TextView) bindings[31]
                , (TextView) bindings[2]
                , (TextView) bindings[17]
                , (EditText) bindings[6]
                , (TextView) bindings[25]
                , (TextView) bindings[3]
                , (TextView) bindings[34]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (EditText) bindings[8]
                , (TextView) bindings[27]
                , (EditText) bindings[9]
                , (TextView) bindings[29]
                , (View) bindings[16]
                , (View) bindings[19]
                , (View) bindings[21]
                , (View) bindings[22]
                , (View) bindings[24]
                , (View) bindings[26]
                , (View) bindings[28]
                , (View) bindings[30]
                , (View) bindings[32]
        );
        this.contentLayout = (LinearLayout) bindings[0];
        // Clears the tags on the bound views once mapBindings has used them to find those views.
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[7];
        this.rootLayout.setTag(null);
        this.tvAnd.setTag(null);
        this.tvAndFiveHundred.setTag(null);
        this.tvBeginTime.setTag(null);
        this.tvCalories.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvMotionDuration.setTag(null);
        this.tvMotionType.setTag(null);
        this.tvScenes.setTag(null);
        this.tvStrokeDistance.setTag(null);
        this.tvStrokes.setTag(null);
        setRootTag(root);
        // Sets 0x1000 and requests a rebind, so the first executeBindings reads every field and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((MotionRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MotionRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x800 is part of every field mask in executeBindings, so a new view model makes all
            // eleven fields be re-read and re-registered. With a null model, every text is set
            // from null and the layout is hidden.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 end time, 1 frequency, 2 begin time, 3
        // motion count, 4 count text, 5 rowing frequency, 6 displacement, 7 event consume, 8 event
        // detail, 9 loading, 10 event type.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEndTime((ObservableString<String>) object, fieldId);
            case 1:
                return onChangeViewModelAndValue((ObservableString<String>) object, fieldId);
            case 2:
                return onChangeViewModelBeginTime((ObservableString<String>) object, fieldId);
            case 3:
                return onChangeViewModelStrokes((ObservableString<String>) object, fieldId);
            case 4:
                return onChangeViewModelDuration((ObservableString<String>) object, fieldId);
            case 5:
                return onChangeViewModelAndFiveHundredValue((ObservableString<String>) object, fieldId);
            case 6:
                return onChangeViewModelStrokeDistance((ObservableString<String>) object, fieldId);
            case 7:
                return onChangeViewModelCalories((ObservableString<String>) object, fieldId);
            case 8:
                return onChangeViewModelScenes((ObservableString<String>) object, fieldId);
            case 9:
                return onChangeViewModelStrokeDataVisible((ObservableBoolean2<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelMotionType((ObservableString<String>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind follows.
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Notifications for any other property id
     * return false and leave tvEndTime as it is.
     */
    public final boolean onChangeViewModelEndTime(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x2, which refreshes tvAnd.
     */
    public final boolean onChangeViewModelAndValue(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x4, which refreshes tvBeginTime.
     */
    public final boolean onChangeViewModelBeginTime(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x8, which refreshes tvStrokes.
     */
    public final boolean onChangeViewModelStrokes(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x10, which refreshes tvMotionDuration.
     */
    public final boolean onChangeViewModelDuration(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x20, which refreshes tvAndFiveHundred.
     */
    public final boolean onChangeViewModelAndFiveHundredValue(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x40, which refreshes tvStrokeDistance.
     */
    public final boolean onChangeViewModelStrokeDistance(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x80, which refreshes tvCalories.
     */
    public final boolean onChangeViewModelCalories(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x100, which refreshes tvScenes.
     */
    public final boolean onChangeViewModelScenes(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x200, which drives rootLayout's visibility.
     */
    public final boolean onChangeViewModelStrokeDataVisible(ObservableBoolean2<Boolean> LiveFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule with bit 0x400, which refreshes tvMotionType.
     */
    public final boolean onChangeViewModelMotionType(ObservableString<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A change that arrives while views are being
        // updated then sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableString<String> endTime = null;
        String endTimeText = null;
        ObservableString<String> andValue = null;
        String andValueText = null;
        ObservableString<String> beginTime = null;
        String beginTimeText = null;
        ObservableString<String> strokes = null;
        String strokesText = null;
        ObservableString<String> duration = null;
        String durationText = null;
        ObservableString<String> andFiveHundredValue = null;
        String andFiveHundredValueText = null;
        ObservableString<String> strokeDistance = null;
        String strokeDistanceText = null;
        ObservableString<String> calories = null;
        String caloriesText = null;
        ObservableString<String> scenes = null;
        String scenesText = null;
        ObservableBoolean2<Boolean> strokeDataVisible = null;
        int strokeGroupVisibility = 0;
        ObservableString<String> motionType = null;
        String motionTypeText = null;
        MotionRecordViewModel ViewModel = mViewModel;

        // 0x1fff covers bits 0x1 through 0x1000. Every view update below tests a subset of it, so
        // when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask joins one field bit with 0x800 and 0x1000. For example, after only
            // endTimeText changes the flags are 0x1: 0x1 & 0x1801 is nonzero but 0x1 & 0x1802 is
            // zero, so only the end-time block and tvEndTime's update run.
            if ((dirtyFlags & 0x1801L) != 0) {
                endTime = ViewModel != null ? ViewModel.endTimeText : null;
                // Moves the listener for id 0 to the current observable. With a null view model it
                // gets null, and the old listener is dropped.
                updateRegistration(0, endTime);
                // A null view model or field leaves endTimeText null for the setText call below.
                endTimeText = endTime != null ? endTime.get() : null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                andValue = ViewModel != null ? ViewModel.frequency : null;
                updateRegistration(1, andValue);
                andValueText = andValue != null ? andValue.get() : null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                beginTime = ViewModel != null ? ViewModel.beginTimeText : null;
                updateRegistration(2, beginTime);
                beginTimeText = beginTime != null ? beginTime.get() : null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                strokes = ViewModel != null ? ViewModel.motionCount : null;
                updateRegistration(3, strokes);
                strokesText = strokes != null ? strokes.get() : null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                duration = ViewModel != null ? ViewModel.countText : null;
                updateRegistration(4, duration);
                String durationValue = duration != null ? duration.get() : null;
                // Unlike the other fields, the value is passed into a string resource through
                // String.format. The formatting runs even when the view model or countText is
                // null, in which case a null argument is formatted.
                durationText = String.format(tvMotionDuration.getResources().getString(R.string.bsmonitoring_motion_dur), durationValue);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                andFiveHundredValue = ViewModel != null ? ViewModel.rowingFrequency : null;
                updateRegistration(5, andFiveHundredValue);
                andFiveHundredValueText = andFiveHundredValue != null ? andFiveHundredValue.get() : null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                strokeDistance = ViewModel != null ? ViewModel.displacement : null;
                updateRegistration(6, strokeDistance);
                strokeDistanceText = strokeDistance != null ? strokeDistance.get() : null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                calories = ViewModel != null ? ViewModel.eventConsume : null;
                updateRegistration(7, calories);
                caloriesText = calories != null ? calories.get() : null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                scenes = ViewModel != null ? ViewModel.eventDetail : null;
                updateRegistration(8, scenes);
                scenesText = scenes != null ? scenes.get() : null;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                strokeDataVisible = ViewModel != null ? ViewModel.loading : null;
                updateRegistration(9, strokeDataVisible);
                // safeUnbox turns a null Boolean into false, so a missing view model or loading
                // field hides rootLayout.
                boolean strokeDataVisibleValue = safeUnbox(strokeDataVisible != null ? strokeDataVisible.getValue() : null);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (strokeDataVisibleValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0 = visible, 8 = gone
                strokeGroupVisibility = strokeDataVisibleValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                motionType = ViewModel != null ? ViewModel.eventType : null;
                updateRegistration(10, motionType);
                motionTypeText = motionType != null ? motionType.get() : null;
            }
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Visibility changes only when the loading bit, the view model bit or a full
            // invalidation is set; otherwise rootLayout keeps its last state.
            this.rootLayout.setVisibility(strokeGroupVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.tvAnd, andValueText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.tvAndFiveHundred, andFiveHundredValueText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.tvBeginTime, beginTimeText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.tvCalories, caloriesText);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Watchers are installed only when bit 0x1000 is set, which only invalidateAll does,
            // so ordinary field changes do not replace them.
            TextViewBindingAdapter.setTextWatcher(this.tvCalories, null, null, null, firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.tvStrokeDistance, null, null, null, secondTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.tvStrokes, null, null, null, thirdTextCallback);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.tvEndTime, endTimeText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // tvMotionDuration gets the formatted text, not the raw count text.
            TextViewBindingAdapter.setText(this.tvMotionDuration, durationText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.tvMotionType, motionTypeText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.tvScenes, scenesText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.tvStrokeDistance, strokeDistanceText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.tvStrokes, strokesText);
        }
    }

    /**
     * Pushes edits in tvCalories back into eventConsume. It does nothing when the view model or
     * that field is null.
     */
    public ChangeCallback firstTextCallback = new ChangeCallback() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(MotionRecordBinding.this.tvCalories);
            MotionRecordViewModel ViewModel = MotionRecordBinding.this.mViewModel;
            boolean viewModelNotNull = ViewModel != null;
            if (viewModelNotNull) {
                ObservableString<String> calories = ViewModel.eventConsume;
                boolean caloriesNotNull = calories != null;
                if (caloriesNotNull) {
                    calories.set(value);
                }
            }
        }
    };
    /**
     * Pushes edits in tvStrokeDistance back into displacement, with the same null checks.
     */
    public ChangeCallback secondTextCallback = new ChangeCallback() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(MotionRecordBinding.this.tvStrokeDistance);
            MotionRecordViewModel ViewModel = MotionRecordBinding.this.mViewModel;
            boolean viewModelNotNull = ViewModel != null;
            if (viewModelNotNull) {
                ObservableString<String> strokeDistance = ViewModel.displacement;
                boolean strokeDistanceNotNull = strokeDistance != null;
                if (strokeDistanceNotNull) {
                    strokeDistance.set(value);
                }
            }
        }
    };
    /**
     * Pushes edits in tvStrokes back into motionCount, with the same null checks.
     */
    public ChangeCallback thirdTextCallback = new ChangeCallback() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(MotionRecordBinding.this.tvStrokes);
            MotionRecordViewModel ViewModel = MotionRecordBinding.this.mViewModel;
            boolean viewModelNotNull = ViewModel != null;
            if (viewModelNotNull) {
                ObservableString<String> strokes = ViewModel.motionCount;
                boolean strokesNotNull = strokes != null;
                if (strokesNotNull) {
                    strokes.set(value);
                }
            }
        }
    };
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the initial -1 before invalidateAll runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces all pending bits with 0x1000. That is enough
            // because every mask in executeBindings includes 0x1000.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

}
