/*
 * Binds a GuardianshipHomeViewModel to the guardianship home layout: nineteen sources from the
 * view model drive the text, colour, size, visibility and images of its views, and a click
 * listener forwards taps on tvAction to the view model. Each source, the view model and a full
 * rebind own one bit of dirtyFlags. Change callbacks and setViewModel set bits and request a
 * rebind; executeBindings then takes and clears the flags under a lock, reads and re-registers
 * only the sources whose bits are set, and writes only the views those sources feed. The
 * constructor ends with invalidateAll, so the first pass refreshes everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

public class GuardianshipHomeBinding2 extends GuardianshipFragmentChild1Binding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Views listed here are found by their id and stored in slots 17 to 25 of the 26-slot
        // bindings array that mapBindings fills.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cp_sensor_init_syn, 17);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_init_syn_desc, 18);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_init_syn_value, 19);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_init_syn_unit, 20);
        VIEWS_WITH_IDS.put(R.id.cp_bs, 21);
        VIEWS_WITH_IDS.put(R.id.cst_sensor_days, 22);
        VIEWS_WITH_IDS.put(R.id.cst_bs_target_area_time, 23);
        VIEWS_WITH_IDS.put(R.id.tv_bs_target_area_time, 24);
        VIEWS_WITH_IDS.put(R.id.tv_no_default_user_desc, 25);
    }

    @NonNull
    public final TextView tvHeader;

    /**
     * Created on the first pass that has a non-null view model and reused afterwards;
     * withViewModel points it at the current view model.
     */
    public ViewModelClickListener clickListener;

    // One bit per observed source; 0x80000 marks the view model, 0x100000 a full rebind.
    public long dirtyFlags = -1;

    public GuardianshipHomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once, filling a 26-element array with views found by
        // binding tag or by the ids in VIEWS_WITH_IDS, which the second constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS));
    }

    public GuardianshipHomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observed sources, matching the local field ids 0 to 18 handled in
        // onFieldChange; the array indices fix which view becomes which base-class field.
        super(bindingComponent, root, 19
                , (CircleProgress) bindings[21]
                , (CircleProgress) bindings[17]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[25]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
        );
        // Each view the bindings write to has its tag reset to null, and setRootTag then tags root
        // for this binding.
        this.cstWarning.setTag(null);
        this.cstRoot.setTag(null);
        this.cstAlert.setTag(null);
        this.cstSync.setTag(null);
        this.cstEnabled.setTag(null);
        this.cstSwitch.setTag(null);
        this.ivCount.setTag(null);
        this.ivProgress.setTag(null);
        // tvHeader is the only view this class stores in its own field; the others are passed to
        // the base constructor.
        this.tvHeader = (TextView) bindings[7];
        this.tvHeader.setTag(null);
        this.tvNote.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnit.setTag(null);
        this.tvTime.setTag(null);
        this.tvTargetArea.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvAction.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR replaces any pending bits with the single full-rebind
                // bit, which every block in executeBindings tests, so no pending change is lost.
                dirtyFlags = 0x100000L;
        }
        // requestRebind asks the framework to run executeBindings on a later pass instead of
        // binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1 before invalidateAll runs, counts as pending
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing,
        // and a value that is not a GuardianshipHomeViewModel fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((GuardianshipHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuardianshipHomeViewModel viewModel) {
        // The reference is stored before the dirty bit is set, so the pass requested below reads
        // the new view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80000 is in every block mask of executeBindings, so a new view model makes every
            // source be re-read and re-registered.
            dirtyFlags |= 0x80000L;
        }
        // Observers of this binding hear about the variable change before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; ids 0 to 18 each cast the source to the type registered under that id
        // and mark its bit, and any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelSwitchOn((ObservableBoolean2<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelTitle((ObservableString<String>) object, fieldId);
        case 2 :
            return onChangeViewModelSyncEnabled((ObservableBoolean2<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelUnit((ObservableString<String>) object, fieldId);
        case 4 :
            return onChangeViewModelAlertShown((ObservableBoolean2<Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelSubtitle((ObservableString<String>) object, fieldId);
        case 6 :
            return onChangeViewModelTargetArea((ObservableBoolean2<String>) object, fieldId);
        case 7 :
            return onChangeViewModelDescription((ObservableString<String>) object, fieldId);
        case 8 :
            return onChangeViewModelWarningShown((ObservableBoolean2<Boolean>) object, fieldId);
        case 9 :
            return onChangeViewModelTimeText((ObservableString<String>) object, fieldId);
        case 10 :
            return onChangeViewModelVisibleFlag((ObservableBoolean2<Boolean>) object, fieldId);
        case 11 :
            return onChangeViewModelStatusText((ObservableString<String>) object, fieldId);
        case 12 :
            return onChangeViewModelTextColor((ObservableBoolean2<Integer>) object, fieldId);
        case 13 :
            return onChangeViewModelProgressValue((ObservableString<Integer>) object, fieldId);
        case 14 :
            return onChangeViewModelTextSize((ObservableBoolean2<Integer>) object, fieldId);
        case 15 :
            return onChangeViewModelLoading((MutableEvent<Boolean>) object, fieldId);
        case 16 :
            return onChangeViewModelNote((ObservableString<String>) object, fieldId);
        case 17 :
            return onChangeViewModelCount((ObservableString<Integer>) object, fieldId);
        case 18 :
            return onChangeViewModelEnabled((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangeViewModel handler sets bit 1 << localFieldId, here 0x1 for id 0, while id 12
     * gives 1 << 12 = 0x1000; only a whole-object change (BR._all) marks the bit, and any other
     * fieldId returns false with the flags untouched.
     */
    public final boolean onChangeViewModelSwitchOn(ObservableBoolean2<Boolean> ViewModelSwitchOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(ObservableString<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSyncEnabled(ObservableBoolean2<Boolean> ViewModelSyncEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUnit(ObservableString<String> ViewModelUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAlertShown(ObservableBoolean2<Boolean> ViewModelAlertShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(ObservableString<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTargetArea(ObservableBoolean2<String> ViewModelTargetArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDescription(ObservableString<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWarningShown(ObservableBoolean2<Boolean> ViewModelWarningShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTimeText(ObservableString<String> ViewModelTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisibleFlag(ObservableBoolean2<Boolean> ViewModelVisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatusText(ObservableString<String> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTextColor(ObservableBoolean2<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressValue(ObservableString<Integer> ViewModelProgressValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTextSize(ObservableBoolean2<Integer> ViewModelTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is the LiveData source registered with updateLiveDataRegistration, yet it marks its
     * bit the same way as the other handlers.
     */
    public final boolean onChangeViewModelLoading(MutableEvent<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNote(ObservableString<String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(ObservableString<Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 uses 0x40000, the highest source bit; the next bit, 0x80000, belongs to the view
     * model.
     */
    public final boolean onChangeViewModelEnabled(ObservableBoolean2<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied into a local and cleared under the same lock the handlers use, so a
        // change arriving while this pass runs sets a fresh bit and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local so every block below works with the same
        // instance.
        GuardianshipHomeViewModel viewModel = this.viewModel;
        // Locals start at null or 0; each is written to its view only under the same mask that
        // computes it, so a default reaches a view only when the view model or the source itself
        // is null.
        int viewModelSwitchOnVisibility = 0;
        ViewModelClickListener viewModelClickListenerOnClickAndroidViewViewOnClickListener = null;
        String viewModelTitleGetValue = null;
        int viewModelSyncEnabledVisibility = 0;
        String viewModelUnitGetValue = null;
        int viewModelAlertShownVisibility = 0;
        String viewModelSubtitleGetValue = null;
        String viewModelTargetAreaGetValue = null;
        String viewModelDescriptionGetValue = null;
        int viewModelWarningShownVisibility = 0;
        String viewModelTimeTextGetValue = null;
        int viewModelVisibleFlagVisibility = 0;
        String viewModelStatusTextGetValue = null;
        int viewModelTextColorGetValue = 0;
        ObservableString<Integer> viewModelProgressValue = null;
        int viewModelTextSizeGetValue = 0;
        int viewModelLoadingVisibility = 0;
        String viewModelNoteGetValue = null;
        ObservableString<Integer> viewModelCount = null;
        int viewModelEnabledVisibility = 0;
        // 0x1fffff covers bits 0 to 20: the nineteen source bits, the view-model bit 0x80000 and
        // the full-rebind bit 0x100000; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // The higher bits record which branch each visibility flag took.
            if ((dirtyFlags & 0x180001L) != 0) {
                // Every block follows one pattern: its mask is 0x180000 plus the source's own bit,
                // here 0x1, so it runs on a full rebind, a new view model or a change to that
                // source alone.
                ObservableBoolean2<Boolean> viewModelSwitchOn = null;
                if (viewModel != null) {
                    viewModelSwitchOn = viewModel.getSwitchOn();
                }
                // updateRegistration moves the listener for id 0 onto the current observable and
                // drops any earlier one, so later changes come back through onFieldChange with id
                // 0; a null argument only unregisters.
                updateRegistration(0, viewModelSwitchOn);
                // safeUnbox turns a null view model, null observable or null value into false, so
                // the view is set to GONE rather than left visible.
                boolean viewModelSwitchOnGetValue = ViewDataBinding.safeUnbox(viewModelSwitchOn != null ? viewModelSwitchOn.getValue() : null);
                if ((dirtyFlags & 0x180001L) != 0) {
                    if (viewModelSwitchOnGetValue) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                viewModelSwitchOnVisibility = viewModelSwitchOnGetValue ? View.VISIBLE : View.GONE;
            }
            // The click listener depends only on the view model, so this block tests just the two
            // shared bits.
            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // withViewModel points the single reused listener at the current view model
                    // and returns it.
                    viewModelClickListenerOnClickAndroidViewViewOnClickListener = (((this.clickListener == null) ? (this.clickListener = new ViewModelClickListener()) : this.clickListener).withViewModel(viewModel));
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                ObservableString<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getLatestGlucose();
                }
                // Registration runs even when the observable is null, so a view model without a
                // title source stops the binding listening to the old one.
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                ObservableBoolean2<Boolean> viewModelSyncEnabled = null;
                if (viewModel != null) {
                    viewModelSyncEnabled = viewModel.getSyncEnabled();
                }
                updateRegistration(2, viewModelSyncEnabled);
                boolean viewModelSyncEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSyncEnabled != null ? viewModelSyncEnabled.getValue() : null);
                if ((dirtyFlags & 0x180004L) != 0) {
                    if (viewModelSyncEnabledGetValue) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                viewModelSyncEnabledVisibility = viewModelSyncEnabledGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                ObservableString<String> viewModelUnit = null;
                if (viewModel != null) {
                    viewModelUnit = viewModel.glucoseUnit();
                }
                updateRegistration(3, viewModelUnit);
                if (viewModelUnit != null) {
                    viewModelUnitGetValue = viewModelUnit.get();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                ObservableBoolean2<Boolean> viewModelAlertShown = null;
                if (viewModel != null) {
                    viewModelAlertShown = viewModel.getAlertShown();
                }
                updateRegistration(4, viewModelAlertShown);
                boolean viewModelAlertShownGetValue = ViewDataBinding.safeUnbox(viewModelAlertShown != null ? viewModelAlertShown.getValue() : null);
                if ((dirtyFlags & 0x180010L) != 0) {
                    if (viewModelAlertShownGetValue) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                viewModelAlertShownVisibility = viewModelAlertShownGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                ObservableString<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.alarmUserName();
                }
                updateRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                ObservableBoolean2<String> viewModelTargetArea = null;
                if (viewModel != null) {
                    viewModelTargetArea = viewModel.getTargetArea();
                }
                updateRegistration(6, viewModelTargetArea);
                if (viewModelTargetArea != null) {
                    // TargetArea is an ObservableBoolean2 typed to String and is read through
                    // getValue, not get as the ObservableString sources are.
                    viewModelTargetAreaGetValue = viewModelTargetArea.getValue();
                }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                ObservableString<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(7, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGetValue = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                ObservableBoolean2<Boolean> viewModelWarningShown = null;
                if (viewModel != null) {
                    viewModelWarningShown = viewModel.getWarningShown();
                }
                updateRegistration(8, viewModelWarningShown);
                boolean viewModelWarningShownGetValue = ViewDataBinding.safeUnbox(viewModelWarningShown != null ? viewModelWarningShown.getValue() : null);
                if ((dirtyFlags & 0x180100L) != 0) {
                    if (viewModelWarningShownGetValue) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                viewModelWarningShownVisibility = viewModelWarningShownGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                ObservableString<String> viewModelTimeText = null;
                if (viewModel != null) {
                    viewModelTimeText = viewModel.getTimeText();
                }
                updateRegistration(9, viewModelTimeText);
                if (viewModelTimeText != null) {
                    viewModelTimeTextGetValue = viewModelTimeText.get();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                ObservableBoolean2<Boolean> viewModelVisibleFlag = null;
                if (viewModel != null) {
                    viewModelVisibleFlag = viewModel.getVisibleFlag();
                }
                updateRegistration(10, viewModelVisibleFlag);
                boolean viewModelVisibleFlagGetValue = ViewDataBinding.safeUnbox(viewModelVisibleFlag != null ? viewModelVisibleFlag.getValue() : null);
                if ((dirtyFlags & 0x180400L) != 0) {
                    if (viewModelVisibleFlagGetValue) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelVisibleFlagVisibility = viewModelVisibleFlagGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                ObservableString<String> viewModelStatusText = null;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
                updateRegistration(11, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGetValue = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                ObservableBoolean2<Integer> viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.getTextColor();
                }
                updateRegistration(12, viewModelTextColor);
                // A null colour source or value becomes 0 through safeUnbox, and that 0, a fully
                // transparent ARGB value, is passed to setTextColor.
                viewModelTextColorGetValue = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                if (viewModel != null) {
                    // The observable itself is kept in an outer local because
                    // ImageBinder.loadResource below receives the observable, not its current
                    // value.
                    viewModelProgressValue = viewModel.getProgressValue();
                }
                updateRegistration(13, viewModelProgressValue);
                if (viewModelProgressValue != null) {
                    Integer viewModelProgressValueGetValue = viewModelProgressValue.get();
                }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                ObservableBoolean2<Integer> viewModelTextSize = null;
                if (viewModel != null) {
                    viewModelTextSize = viewModel.getTextSize();
                }
                updateRegistration(14, viewModelTextSize);
                // A null size source or value becomes 0 through safeUnbox before it reaches
                // setTextSize.
                viewModelTextSizeGetValue = ViewDataBinding.safeUnbox(viewModelTextSize != null ? viewModelTextSize.getValue() : null);
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // Loading is LiveData, so it is registered with updateLiveDataRegistration,
                    // which observes it through the binding's lifecycle owner when one is set.
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(15, viewModelLoading);
                // getValue on the raw LiveData returns Object, so it is cast to Boolean before
                // unboxing; a null value becomes false and hides ivCount.
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x188000L) != 0) {
                    if (viewModelLoadingGetValue) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Loading drives the visibility of ivCount, while getCount below supplies the
                // image loaded into that same view.
                viewModelLoadingVisibility = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                ObservableString<String> viewModelNote = null;
                if (viewModel != null) {
                    viewModelNote = viewModel.getNote();
                }
                updateRegistration(16, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteGetValue = viewModelNote.get();
                }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                if (viewModel != null) {
                    // As with progress, the Count observable itself goes to
                    // ImageBinder.loadResource for ivCount.
                    viewModelCount = viewModel.getCount();
                }
                updateRegistration(17, viewModelCount);
                if (viewModelCount != null) {
                    Integer viewModelCountGetValue = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                ObservableBoolean2<Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateRegistration(18, viewModelEnabled);
                boolean viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                if ((dirtyFlags & 0x1c0000L) != 0) {
                    if (viewModelEnabledGetValue) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelEnabledVisibility = viewModelEnabledGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // In the second phase each view is written only when its mask, the same one used to
        // compute its value, has a bit set, so views whose sources did not change are left as they
        // are.
        if ((dirtyFlags & 0x180100L) != 0) {
            // Visibility sources map to containers by name: warning to cstWarning, alert to
            // cstAlert, sync to cstSync, enabled to cstEnabled and switch on to cstSwitch.
            this.cstWarning.setVisibility(viewModelWarningShownVisibility);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            this.cstAlert.setVisibility(viewModelAlertShownVisibility);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.cstSync.setVisibility(viewModelSyncEnabledVisibility);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            this.cstEnabled.setVisibility(viewModelEnabledVisibility);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            this.cstSwitch.setVisibility(viewModelSwitchOnVisibility);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.ivCount.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // ivCount takes its visibility from the loading source and its image from the count
            // source, each under its own mask, so either can update alone.
            ImageBinder.loadResource(this.ivCount, viewModelCount);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            ImageBinder.loadResource(this.ivProgress, viewModelProgressValue);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            // tvHeader, the view this class holds itself, shows the status-text source marked by
            // bit 0x800.
            TextViewBindingAdapter.setText(this.tvHeader, viewModelStatusTextGetValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            TextViewBindingAdapter.setText(this.tvNote, viewModelNoteGetValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            // tvNote likewise takes its text from the note source and its visibility from the
            // visible-flag source.
            this.tvNote.setVisibility(viewModelVisibleFlagVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // tvTitle's text, colour and size come from three sources with separate bits, so a
            // colour change does not rewrite the text.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            this.tvTitle.setTextColor(viewModelTextColorGetValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            // TextViewBindingAdapter.setTextSize applies the size in pixels.
            TextViewBindingAdapter.setTextSize(this.tvTitle, viewModelTextSizeGetValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnit, viewModelUnitGetValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, viewModelTimeTextGetValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            TextViewBindingAdapter.setText(this.tvTargetArea, viewModelTargetAreaGetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // With a null view model the listener local stays null, so the click listener is
            // removed rather than left pointing at an old view model.
            this.tvAction.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, viewModelDescriptionGetValue);
        }
    }

    /**
     * Forwards clicks to the view model it was last given; one instance is reused across passes
     * through the clickListener field.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public GuardianshipHomeViewModel viewModel;
        public ViewModelClickListener withViewModel(GuardianshipHomeViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model means setOnClickListener receives null and no
            // listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
