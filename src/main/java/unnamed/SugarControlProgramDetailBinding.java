/*
 * Data binding for the sugar-control program detail layout. It ties views to a
 * SugarControlProgramDetailViewModel: eight observable strings fill text views, two edit texts
 * write user input back into the view model, and four action views forward clicks to the view
 * model's onClick. All state changes go through mDirtyFlags. setViewModel, invalidateAll and the
 * field-change callbacks OR bits into it under the object lock, then a rebind runs
 * executeBindings. executeBindings takes the flags, clears them, re-reads and re-registers each
 * dirty observable, and updates only the views whose bit is set. The constructor ends with
 * invalidateAll, so the first pass fills every view and installs the text watchers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramDetailViewModel;

public class SugarControlProgramDetailBinding extends ViewDataBindingBase3 {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs of views with no binding expression to slots 13..44 of the bindings array.
     * Slot 0 is the root, and slots 1..12 are the views that take binding expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 13);
        sViewsWithIds.put(R.id.tv_program_name, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.tv_program_describe, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.tv_health_target, 18);
        sViewsWithIds.put(R.id.tv_bmi_tip, 19);
        sViewsWithIds.put(R.id.tv_calorie_requirement, 20);
        sViewsWithIds.put(R.id.tv_heat_unit, 21);
        sViewsWithIds.put(R.id.tv_nutritional_goals, 22);
        sViewsWithIds.put(R.id.tv_nutritional_goals_tip, 23);
        sViewsWithIds.put(R.id.tv_daily_nutritional_requirements, 24);
        sViewsWithIds.put(R.id.cp_carbs, 25);
        sViewsWithIds.put(R.id.tv_carbs, 26);
        sViewsWithIds.put(R.id.cp_protein, 27);
        sViewsWithIds.put(R.id.tv_protein, 28);
        sViewsWithIds.put(R.id.cp_fat, 29);
        sViewsWithIds.put(R.id.tv_fat, 30);
        sViewsWithIds.put(R.id.tv_nutritional_tip2, 31);
        sViewsWithIds.put(R.id.tv_sports_target, 32);
        sViewsWithIds.put(R.id.tv_sports_tip, 33);
        sViewsWithIds.put(R.id.tv_sports_exercise_calorie_target, 34);
        sViewsWithIds.put(R.id.tv_sports_unit, 35);
        sViewsWithIds.put(R.id.tv_sports_tip2, 36);
        sViewsWithIds.put(R.id.tv_sugar_control_goals, 37);
        sViewsWithIds.put(R.id.tv_scene_sugar_control, 38);
        sViewsWithIds.put(R.id.tv_sugar_control_target_tip, 39);
        sViewsWithIds.put(R.id.tv_set_scene_sugar_control, 40);
        sViewsWithIds.put(R.id.ry_scene_sugar_control, 41);
        sViewsWithIds.put(R.id.tv_behavior_management, 42);
        sViewsWithIds.put(R.id.tv_single_day_cycle, 43);
        sViewsWithIds.put(R.id.ry_behavior, 44);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;
    /**
     * Created lazily in executeBindings and reused on later passes. Each pass points it at the
     * current view model.
     */
    public ClickHandler mClickHandler;
    // listeners
    public InverseBindingListener mEditTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(SugarControlProgramDetailBinding.this.etPrimaryValue);
            SugarControlProgramDetailViewModel viewModel = SugarControlProgramDetailBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableString<String> viewModelPrimaryValue = viewModel.getDescribe();
                if (viewModelPrimaryValue != null) {
                    viewModelPrimaryValue.d(value);
                }
            }
        }
    };
    /**
     * Same pattern for etSecondaryValue, writing into the view model's getProgramName observable.
     */
    public InverseBindingListener mSecondEditTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(SugarControlProgramDetailBinding.this.etSecondaryValue);
            SugarControlProgramDetailViewModel viewModel = SugarControlProgramDetailBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableString<String> viewModelSecondaryValue = viewModel.getProgramName();
                if (viewModelSecondaryValue != null) {
                    viewModelSecondaryValue.d(value);
                }
            }
        }
    };
    // one bit per observed field (0x1..0x80), 0x100 for the view model, 0x200 for the initial binding
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 45-slot array (indices 0..44), locating views by tag or through
     * sViewsWithIds, then hands it to the main constructor.
     */
    public SugarControlProgramDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    /**
     * The 8 is the number of observable fields this binding tracks, matching localFieldId 0..7 in
     * onFieldChange. The casts fix the slot each view must occupy in the layout.
     */
    public SugarControlProgramDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (CircleProgress) bindings[25]
                , (CircleProgress) bindings[29]
                , (CircleProgress) bindings[27]
                , (EditText) bindings[2]
                , (RecyclerView) bindings[44]
                , (RecyclerView) bindings[41]
                , (TitleBar) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[42]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[24]
                , (TextView) bindings[3]
                , (TextView) bindings[30]
                , (TextView) bindings[7]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[21]
                , (EditText) bindings[1]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[31]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[28]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[38]
                , (TextView) bindings[40]
                , (TextView) bindings[8]
                , (TextView) bindings[43]
                , (TextView) bindings[34]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[36]
                , (TextView) bindings[35]
                , (TextView) bindings[9]
                , (TextView) bindings[37]
                , (TextView) bindings[39]
                , (TextView) bindings[10]
                , (View) bindings[15]
                , (View) bindings[17]
        );
        // Clears the tags that were used to find the bound views during mapping.
        this.etPrimaryValue.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvHeaderAction.setTag(null);
        this.tvCarbsValue.setTag(null);
        this.tvNutritionAction.setTag(null);
        this.tvFatValue.setTag(null);
        this.tvHeat.setTag(null);
        this.etSecondaryValue.setTag(null);
        this.tvProteinValue.setTag(null);
        this.tvSceneAction.setTag(null);
        this.tvCycleAction.setTag(null);
        this.tvSportsValue.setTag(null);
        this.tvTirTarget.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view.
        this.setRootTag(root);
        // Sets the initial-binding bit and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.viewModel == variableId) {
            setViewModel((SugarControlProgramDetailViewModel) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable SugarControlProgramDetailViewModel viewModel) {
        // Bit 0x100 is part of every group mask in executeBindings. A new model therefore causes
        // every observable to be re-read and re-registered against it, and the click handler to be
        // re-pointed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so only 0x200 remains. That bit is in every group mask, and on
        // its own it also selects the text-watcher setup.
        synchronized(this) {
                this.mDirtyFlags = 0x200L;
            }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSportsValue((ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelTirTarget((ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelFat((ObservableString) object, fieldId);
            case 3 :
                return onChangeViewModelCarbs((ObservableString) object, fieldId);
            case 4 :
                return onChangeViewModelSecondaryValue((ObservableString) object, fieldId);
            case 5 :
                return onChangeViewModelHeat((ObservableString) object, fieldId);
            case 6 :
                return onChangeViewModelPrimaryValue((ObservableString) object, fieldId);
            case 7 :
                return onChangeViewModelProtein((ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId BR._all, meaning a whole-value change. Any other fieldId returns
     * false and leaves the flags untouched. The seven methods below follow the same pattern with
     * bits 0x2 through 0x80.
     */
    public final boolean onChangeViewModelSportsValue(ObservableString<String> viewModelSportsValue, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTirTarget(ObservableString<String> viewModelTirTarget, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFat(ObservableString<String> viewModelFat, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCarbs(ObservableString<String> viewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondaryValue(ObservableString<String> viewModelSecondaryValue, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHeat(ObservableString<String> viewModelHeat, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrimaryValue(ObservableString<String> viewModelPrimaryValue, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    // Bit 0x40 tracks the describe observable. etPrimaryValue both displays it and
                    // writes it back through mEditTextCallback, so user input also marks this bit.
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProtein(ObservableString<String> viewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values for groups that are not dirty stay null. Their setter blocks below use the same
        // masks, so those nulls are never written to a view.
        java.lang.String viewModelSportsValueGet = null;
        SugarControlProgramDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelHeatGet = null;
        java.lang.String viewModelPrimaryValueGet = null;
        java.lang.String stringFormatTirTarget = null;
        java.lang.String viewModelSecondaryValueGet = null;
        java.lang.String stringFormatFat = null;
        java.lang.String stringFormatProtein = null;
        ClickHandler viewModelOnClickAndroidViewView = null;
        java.lang.String stringFormatCarbs = null;

        // 0x3ff covers all ten bits. The setter blocks sit outside this test but reuse the same
        // masks, so with no bits set no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each group's mask is 0x300 plus one field bit. For example, 0x301 fires when the
            // sports target changes (0x1), when a new model is set (0x100) or on the first pass
            // (0x200).
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableString<String> viewModelSportsValue = null;

                    if (viewModel != null) {
                        viewModelSportsValue = viewModel.getSportsTarget();
                    }
                    // Listens to this observable under local id 0, so its changes come back
                    // through onFieldChange case 0. With no view model the argument is null, and
                    // the listener for the previous observable is dropped.
                    updateRegistration(0, viewModelSportsValue);


                    if (viewModelSportsValue != null) {
                        viewModelSportsValueGet = viewModelSportsValue.c();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableString<String> viewModelTirTarget = null;
                    java.lang.String viewModelTirTargetGet = null;

                    if (viewModel != null) {
                        viewModelTirTarget = viewModel.getGlucoseRange();
                    }
                    updateRegistration(1, viewModelTirTarget);


                    if (viewModelTirTarget != null) {
                        viewModelTirTargetGet = viewModelTirTarget.c();
                    }


                    // read @string/personalcenter_health_file_your_cgm_tir_target with the TIR target
                    stringFormatTirTarget = tvTirTarget.getResources().getString(R.string.personalcenter_health_file_your_cgm_tir_target, viewModelTirTargetGet);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableString<String> viewModelFat = null;
                    java.lang.String viewModelFatGet = null;

                    if (viewModel != null) {
                        viewModelFat = viewModel.getAdipose();
                    }
                    updateRegistration(2, viewModelFat);


                    if (viewModelFat != null) {
                        viewModelFatGet = viewModelFat.c();
                    }


                    // read @string/common_unit_gram with the fat value
                    stringFormatFat = tvFatValue.getResources().getString(R.string.common_unit_gram, viewModelFatGet);
            }
            // getDescribe is the same observable that mEditTextCallback writes to. Typing
            // therefore triggers field 6 and a rebind that sets the text back onto etPrimaryValue.
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableString<String> viewModelPrimaryValue = null;

                    if (viewModel != null) {
                        viewModelPrimaryValue = viewModel.getDescribe();
                    }
                    updateRegistration(6, viewModelPrimaryValue);


                    if (viewModelPrimaryValue != null) {
                        viewModelPrimaryValueGet = viewModelPrimaryValue.c();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableString<String> viewModelSecondaryValue = null;

                    if (viewModel != null) {
                        viewModelSecondaryValue = viewModel.getProgramName();
                    }
                    updateRegistration(4, viewModelSecondaryValue);


                    if (viewModelSecondaryValue != null) {
                        viewModelSecondaryValueGet = viewModelSecondaryValue.c();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableString<String> viewModelHeat = null;

                    if (viewModel != null) {
                        viewModelHeat = viewModel.getDailyCalories();
                    }
                    updateRegistration(5, viewModelHeat);


                    if (viewModelHeat != null) {
                        viewModelHeatGet = viewModelHeat.c();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableString<String> viewModelProtein = null;
                    java.lang.String viewModelProteinGet = null;

                    if (viewModel != null) {
                        viewModelProtein = viewModel.getProtein();
                    }
                    updateRegistration(7, viewModelProtein);


                    if (viewModelProtein != null) {
                        viewModelProteinGet = viewModelProtein.c();
                    }


                    // read @string/common_unit_gram with the protein value
                    stringFormatProtein = tvProteinValue.getResources().getString(R.string.common_unit_gram, viewModelProteinGet);
            }
            // Depends only on 0x100 and 0x200, because the handler's target is the view model
            // itself and not any of its fields. Without a view model the handler stays null, and
            // the four action views are given a null listener.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewView = mClickHandler;
                    if (viewModelOnClickAndroidViewView == null) {
                        viewModelOnClickAndroidViewView = new ClickHandler();
                        mClickHandler = viewModelOnClickAndroidViewView;
                    }
                    // Inside the non-null branch setViewModel returns the handler itself, so the
                    // same instance is attached on every pass.
                    viewModelOnClickAndroidViewView = viewModelOnClickAndroidViewView.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableString<String> viewModelCarbs = null;
                    java.lang.String viewModelCarbsGet = null;

                    if (viewModel != null) {
                        viewModelCarbs = viewModel.getCarbs();
                    }
                    updateRegistration(3, viewModelCarbs);


                    if (viewModelCarbs != null) {
                        viewModelCarbsGet = viewModelCarbs.c();
                    }


                    // read @string/common_unit_gram with the carbs value
                    stringFormatCarbs = tvCarbsValue.getResources().getString(R.string.common_unit_gram, viewModelCarbsGet);
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged. This keeps
            // the echo from mEditTextCallback from resetting the field while the user types.
            TextViewBindingAdapter.setText(this.etPrimaryValue, viewModelPrimaryValueGet);
        }
        // Runs only on a pass that follows invalidateAll, so the inverse listeners are installed
        // on the first binding. They are not re-added when only the view model or a field changes.
        if ((dirtyFlags & 0x200L) != 0) {

            // The before, on and after callbacks are null; only the inverse-binding listener is
            // attached.
            TextViewBindingAdapter.setTextWatcher(this.etPrimaryValue, null, null, null, mEditTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.etSecondaryValue, null, null, null, mSecondEditTextCallback);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The four action views share one handler, which forwards the clicked view to the view
            // model.
            this.tvHeaderAction.setOnClickListener(viewModelOnClickAndroidViewView);
            this.tvNutritionAction.setOnClickListener(viewModelOnClickAndroidViewView);
            this.tvSceneAction.setOnClickListener(viewModelOnClickAndroidViewView);
            this.tvCycleAction.setOnClickListener(viewModelOnClickAndroidViewView);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.tvCarbsValue, stringFormatCarbs);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.tvFatValue, stringFormatFat);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.tvHeat, viewModelHeatGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // etSecondaryValue shows getProgramName, the same observable mSecondEditTextCallback
            // writes to, so the same echo and early return apply here.
            TextViewBindingAdapter.setText(this.etSecondaryValue, viewModelSecondaryValueGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.tvProteinValue, stringFormatProtein);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvSportsValue, viewModelSportsValueGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Shows the TIR target formatted through the string resource, not the raw value.
            TextViewBindingAdapter.setText(this.tvTirTarget, stringFormatTirTarget);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public SugarControlProgramDetailViewModel mViewModel;
        /**
         * Returns null for a null model, so the view is left without a listener rather than with a
         * handler that has no target.
         */
        public ClickHandler setViewModel(SugarControlProgramDetailViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check here; executeBindings attaches this handler only after giving it a
            // non-null view model.
            this.mViewModel.onClick(arg0); 
        }
    }
}
