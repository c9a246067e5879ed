/*
 * Binds the health-file screen's views to a HealthFileViewModel: each of thirteen observable
 * string fields of the model drives one view, and three buttons share one click listener that
 * forwards to the model. Changes come in through setViewModel, invalidateAll or onFieldChange, and
 * each of them sets bits in dirtyFlags under the instance lock and requests a rebind.
 * executeBindings then takes and clears those bits, re-registers and reads only the observables
 * whose bits are set, and writes the results to their views. The observable registered under local
 * id n sets bit 1 << n, so ids and bits line up from 0 to 12.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HealthFileViewModel;

public class HealthFileBinding2 extends HealthFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Cached listener that executeBindings creates on first use and then re-points at the current
     * model on later passes.
     */
    public ViewModelClickListener oldClickListener;

    // Bits 0x1-0x1000 mark the observable fields, 0x2000 the view model, 0x4000 a full rebind.
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 17 to 42 of the 43-slot bindings array; slots 0 to 16 are the
        // views that mapBindings fills without this table, and the constructor casts each slot to
        // its typed field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.tv_bmi, 19);
        sViewsWithIds.put(R.id.tv_health_target, 20);
        sViewsWithIds.put(R.id.tv_bmi_tip, 21);
        sViewsWithIds.put(R.id.tv_calorie_requirement, 22);
        sViewsWithIds.put(R.id.tv_heat_unit, 23);
        sViewsWithIds.put(R.id.tv_nutritional_goals, 24);
        sViewsWithIds.put(R.id.tv_nutritional_goals_tip, 25);
        sViewsWithIds.put(R.id.tv_daily_nutritional_requirements, 26);
        sViewsWithIds.put(R.id.cp_carbs, 27);
        sViewsWithIds.put(R.id.tv_carbs, 28);
        sViewsWithIds.put(R.id.cp_protein, 29);
        sViewsWithIds.put(R.id.tv_protein, 30);
        sViewsWithIds.put(R.id.cp_fat, 31);
        sViewsWithIds.put(R.id.tv_fat, 32);
        sViewsWithIds.put(R.id.tv_nutritional_tip2, 33);
        sViewsWithIds.put(R.id.tv_sports_target, 34);
        sViewsWithIds.put(R.id.tv_sports_tip, 35);
        sViewsWithIds.put(R.id.tv_sports_exercise_calorie_target, 36);
        sViewsWithIds.put(R.id.tv_sports_unit, 37);
        sViewsWithIds.put(R.id.tv_sports_tip2, 38);
        sViewsWithIds.put(R.id.tv_sugar_control_goals, 39);
        sViewsWithIds.put(R.id.tv_scene_sugar_control, 40);
        sViewsWithIds.put(R.id.ry_scene_sugar_control, 41);
        sViewsWithIds.put(R.id.tv_scene_sugar_control_tip, 42);
    }

    public HealthFileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 43-entry array that the other constructor
        // unpacks; its size must cover the highest slot used, 42.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    public HealthFileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observables this binding can register, matching local ids 0 to 12 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 13
                , (CircleProgress) bindings[27]
                , (CircleProgress) bindings[31]
                , (CircleProgress) bindings[29]
                , (ShapeableImageView) bindings[1]
                , (RecyclerView) bindings[41]
                , (TitleBar) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[8]
                , (TextView) bindings[22]
                , (TextView) bindings[28]
                , (TextView) bindings[10]
                , (TextView) bindings[26]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[32]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (TextView) bindings[9]
                , (TextView) bindings[23]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[33]
                , (TextView) bindings[30]
                , (TextView) bindings[11]
                , (TextView) bindings[40]
                , (TextView) bindings[42]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[36]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[38]
                , (TextView) bindings[37]
                , (TextView) bindings[14]
                , (TextView) bindings[39]
                , (TextView) bindings[15]
                , (View) bindings[18]
        );
        // Tags are cleared on every view that has a bound expression once mapping has found it;
        // setRootTag below then ties root to this binding.
        this.avatarImage.setTag(null);
        // Slot 0 is the layout's root and has no field in the parent class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageText.setTag(null);
        this.bmiText.setTag(null);
        this.carbsText.setTag(null);
        this.diabetesTypeText.setTag(null);
        this.editButton.setTag(null);
        this.fatText.setTag(null);
        this.heatText.setTag(null);
        this.medicalHistoryText.setTag(null);
        this.nameText.setTag(null);
        this.proteinText.setTag(null);
        this.sceneSettingButton.setTag(null);
        this.targetSettingButton.setTag(null);
        this.genderText.setTag(null);
        this.sportsCalorieText.setTag(null);
        this.tirTargetText.setTag(null);
        setRootTag(root);

        // Leaves only the full-rebind bit set; every mask in executeBindings includes it, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HealthFileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HealthFileViewModel ViewModel) {
        // Null is allowed: the next pass unregisters every observable, plain-value text views get
        // null, formatted ones get their format filled with a null argument, and the buttons lose
        // their listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding's viewModel property, then asks for a rebind so
        // executeBindings runs with bit 0x2000 set.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Each onChangeViewModel handler reacts only to BR._all, meaning the observable as a whole
     * changed: it ORs in its own bit (here 0x400 for local id 10) and returns true so a rebind
     * follows. Any other field id returns false and leaves dirtyFlags as it was.
     */
    public final boolean onChangeViewModelAge(ObservableString<String> ViewModelAge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Avatar is local id 5, so its bit is 1 << 5 = 0x20.
     */
    public final boolean onChangeViewModelAvatar(ObservableString<String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelBmi(ObservableString<String> ViewModelBmi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCarbs(ObservableString<String> ViewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Diabetes type has the highest field bit, 0x1000, which is why its masks below read 0x7000
     * rather than 0x6xxx.
     */
    public final boolean onChangeViewModelDiabetesType(ObservableString<String> ViewModelDiabetesType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelFat(ObservableString<String> ViewModelFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelGender(ObservableString<String> ViewModelGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelHeat(ObservableString<String> ViewModelHeat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelMedicalHistory(ObservableString<String> ViewModelMedicalHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelName(ObservableString<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelProtein(ObservableString<String> ViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSportsCalorie(ObservableString<String> ViewModelSportsCalorie, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTirTarget(ObservableString<String> ViewModelTirTarget, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the same lock the setters use; a change that lands
        // while this pass runs sets bits again and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so every block in this pass works from the same model object.
        HealthFileViewModel viewModel = this.viewModel;

        // Every result starts as null, and that is what reaches the views for any field whose
        // model or observable is null.
        String heatValue = null;
        String proteinFormatted = null;
        String medicalHistoryFormatted = null;
        String genderValue = null;
        String tirTargetFormatted = null;
        ObservableString<String> viewModelAvatar = null;
        String fatFormatted = null;
        String carbsFormatted = null;
        String nameValue = null;
        ViewModelClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;
        String sportsCalorieValue = null;
        String ageFormatted = null;
        String bmiValue = null;
        String diabetesTypeValue = null;

        // 0x7fff is the union of all fifteen bits; every mask below falls inside it, so with no
        // bits set nothing is read or written.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each read block's mask is its own field bit plus 0x2000 and 0x4000: 0x6001 runs when
            // heat changed, the model was replaced, or everything was invalidated, while a change
            // to only protein (0x2) skips it.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableString<String> viewModelHeat = viewModel != null ? viewModel.getHeat() : null;
                // updateRegistration moves local id 0's listener onto the current observable, or
                // drops it when that is null, so later changes to it come back through
                // onFieldChange case 0.
                updateRegistration(0, viewModelHeat);


                heatValue = viewModelHeat != null ? viewModelHeat.get() : null;
            }

            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableString<String> viewModelProtein = viewModel != null ? viewModel.getProtein() : null;
                updateRegistration(1, viewModelProtein);


                String viewModelProteinGet = viewModelProtein != null ? viewModelProtein.get() : null;
                // Protein goes through a format resource with the raw value as its argument; the
                // resources are taken from the target view. Fat and carbs below use the same gram
                // resource.
                proteinFormatted = proteinText.getResources().getString(R.string.common_unit_gram, viewModelProteinGet);
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableString<String> viewModelMedicalHistory = viewModel != null ? viewModel.getMedicalHistory() : null;
                updateRegistration(2, viewModelMedicalHistory);


                String viewModelMedicalHistoryGet = viewModelMedicalHistory != null ? viewModelMedicalHistory.get() : null;
                // Medical history, TIR target and age each use their own format resource in the
                // same way.
                medicalHistoryFormatted = medicalHistoryText.getResources().getString(R.string.personalcenter_health_file_meidical_history, viewModelMedicalHistoryGet);
            }

            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableString<String> viewModelGender = viewModel != null ? viewModel.getGender() : null;
                updateRegistration(3, viewModelGender);


                genderValue = viewModelGender != null ? viewModelGender.get() : null;
            }

            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableString<String> viewModelTirTarget = viewModel != null ? viewModel.getTirTarget() : null;
                updateRegistration(4, viewModelTirTarget);


                String viewModelTirTargetGet = viewModelTirTarget != null ? viewModelTirTarget.get() : null;
                tirTargetFormatted = tirTargetText.getResources().getString(R.string.personalcenter_health_file_your_cgm_tir_target, viewModelTirTargetGet);
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                // Here the observable itself is kept, because loadAvatar below takes the
                // ObservableString and not its value.
                viewModelAvatar = viewModel != null ? viewModel.getAvatar() : null;
                updateRegistration(5, viewModelAvatar);


                if (viewModelAvatar != null) {
                    viewModelAvatar.get();
                }
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableString<String> viewModelFat = viewModel != null ? viewModel.getFat() : null;
                updateRegistration(6, viewModelFat);


                String viewModelFatGet = viewModelFat != null ? viewModelFat.get() : null;
                fatFormatted = fatText.getResources().getString(R.string.common_unit_gram, viewModelFatGet);
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableString<String> viewModelCarbs = viewModel != null ? viewModel.getCarbs() : null;
                updateRegistration(7, viewModelCarbs);


                String viewModelCarbsGet = viewModelCarbs != null ? viewModelCarbs.get() : null;
                carbsFormatted = carbsText.getResources().getString(R.string.common_unit_gram, viewModelCarbsGet);
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableString<String> viewModelName = viewModel != null ? viewModel.getName() : null;
                updateRegistration(8, viewModelName);


                nameValue = viewModelName != null ? viewModelName.get() : null;
            }

            // Mask 0x6000 has no field bit: the listener depends only on the model, so it is
            // rebuilt only when the model changes or everything is invalidated.
            if ((dirtyFlags & 0x6000L) != 0) {


                if (viewModel != null) {
                    // Reuses the one cached instance and points it at the current model; with a
                    // null model the local stays null.
                    viewModelClickListenerAndroidViewViewOnClickListener = oldClickListener;
                    if (viewModelClickListenerAndroidViewViewOnClickListener == null) {
                        viewModelClickListenerAndroidViewViewOnClickListener = new ViewModelClickListener();
                        oldClickListener = viewModelClickListenerAndroidViewViewOnClickListener;
                    }
                    viewModelClickListenerAndroidViewViewOnClickListener = viewModelClickListenerAndroidViewViewOnClickListener.withViewModel(viewModel);
                }
            }

            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableString<String> viewModelSportsCalorie = viewModel != null ? viewModel.getSportsCalorie() : null;
                updateRegistration(9, viewModelSportsCalorie);


                sportsCalorieValue = viewModelSportsCalorie != null ? viewModelSportsCalorie.get() : null;
            }

            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableString<String> viewModelAge = viewModel != null ? viewModel.getAge() : null;
                updateRegistration(10, viewModelAge);


                String viewModelAgeGet = viewModelAge != null ? viewModelAge.get() : null;
                ageFormatted = ageText.getResources().getString(R.string.personalcenter_health_file_age, viewModelAgeGet);
            }

            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableString<String> viewModelBmi = viewModel != null ? viewModel.getBmi() : null;
                updateRegistration(11, viewModelBmi);


                bmiValue = viewModelBmi != null ? viewModelBmi.get() : null;
            }

            // 0x7000 is 0x4000 | 0x2000 | 0x1000, the same pattern as the other blocks with the
            // diabetes-type bit.
            if ((dirtyFlags & 0x7000L) != 0) {
                ObservableString<String> viewModelDiabetesType = viewModel != null ? viewModel.getDiabetesType() : null;
                updateRegistration(12, viewModelDiabetesType);


                diabetesTypeValue = viewModelDiabetesType != null ? viewModelDiabetesType.get() : null;
            }
        }

        // The second phase applies values with the same masks as the first, so a view is written
        // only when its value was recomputed above.
        if ((dirtyFlags & 0x6020L) != 0) {

            // The avatar observable may be null here, either because the model is null or because
            // getAvatar returned null.
            ImageBinder.loadAvatar(this.avatarImage, viewModelAvatar);
        }

        if ((dirtyFlags & 0x6400L) != 0) {

            TextViewBindingAdapter.setText(this.ageText, ageFormatted);
        }

        if ((dirtyFlags & 0x6800L) != 0) {

            TextViewBindingAdapter.setText(this.bmiText, bmiValue);
        }

        if ((dirtyFlags & 0x6080L) != 0) {

            TextViewBindingAdapter.setText(this.carbsText, carbsFormatted);
        }

        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.diabetesTypeText, diabetesTypeValue);
        }

        if ((dirtyFlags & 0x6000L) != 0) {

            // All three buttons share one listener instance; when viewModel is null each one is
            // given null, removing any listener from an earlier pass.
            this.editButton.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);

            this.sceneSettingButton.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);

            this.targetSettingButton.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.fatText, fatFormatted);
        }

        if ((dirtyFlags & 0x6001L) != 0) {

            TextViewBindingAdapter.setText(this.heatText, heatValue);
        }

        if ((dirtyFlags & 0x6004L) != 0) {

            TextViewBindingAdapter.setText(this.medicalHistoryText, medicalHistoryFormatted);
        }

        if ((dirtyFlags & 0x6100L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }

        if ((dirtyFlags & 0x6002L) != 0) {

            TextViewBindingAdapter.setText(this.proteinText, proteinFormatted);
        }

        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.genderText, genderValue);
        }

        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.sportsCalorieText, sportsCalorieValue);
        }

        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.tirTargetText, tirTargetFormatted);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x4000 left by invalidateAll before the
        // first pass.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4000 alone is enough: every mask in
            // executeBindings contains it, so every block runs.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration; case n calls the handler that sets
        // bit 1 << n, for example case 9 sets 0x200. Ids outside 0 to 12 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHeat((ObservableString<String>) object, fieldId);
            case 1:
                return onChangeViewModelProtein((ObservableString<String>) object, fieldId);
            case 2:
                return onChangeViewModelMedicalHistory((ObservableString<String>) object, fieldId);
            case 3:
                return onChangeViewModelGender((ObservableString<String>) object, fieldId);
            case 4:
                return onChangeViewModelTirTarget((ObservableString<String>) object, fieldId);
            case 5:
                return onChangeViewModelAvatar((ObservableString<String>) object, fieldId);
            case 6:
                return onChangeViewModelFat((ObservableString<String>) object, fieldId);
            case 7:
                return onChangeViewModelCarbs((ObservableString<String>) object, fieldId);
            case 8:
                return onChangeViewModelName((ObservableString<String>) object, fieldId);
            case 9:
                return onChangeViewModelSportsCalorie((ObservableString<String>) object, fieldId);
            case 10:
                return onChangeViewModelAge((ObservableString<String>) object, fieldId);
            case 11:
                return onChangeViewModelBmi((ObservableString<String>) object, fieldId);
            case 12:
                return onChangeViewModelDiabetesType((ObservableString<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Listener shared by the three buttons; it holds the model that clicks are forwarded to.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        public HealthFileViewModel viewModel;

        /**
         * Returns null for a null model so the caller installs no listener; otherwise returns this
         * same instance.
         */
        public ViewModelClickListener withViewModel(HealthFileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // In this file withViewModel is only called with a non-null model, so the field is set
            // before the listener is installed on any button.
            this.viewModel.onViewChecked(arg0);
        }
    }
}
