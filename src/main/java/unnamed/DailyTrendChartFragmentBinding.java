/*
 * Binds a DailyTrendChartViewModel to a fragment layout, copying six observable strings from the
 * view model into six TextViews. The constructor maps the inflated views into slots. Every change
 * is recorded as a bit in mDirtyFlags under the object lock, whether it comes from invalidateAll,
 * setViewModel or a field callback routed through onFieldChange. requestRebind then leads to
 * executeBindings, which snapshots and clears the bits and refreshes only the affected views. Each
 * observable is registered under a local field id 0 to 5, so its notifications return to the
 * matching onChange method and set that field's bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel;

public class DailyTrendChartFragmentBinding extends DtcBgAnalysisBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 7 to 25 of the array filled by mapBindings. Slots 0 and 1
     * become the root and title view, and slots 2 to 6 go to the superclass as text views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.csl_title, 7);
        sViewsWithIds.put(R.id.view_tab, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.csl_average_glucose, 10);
        sViewsWithIds.put(R.id.tv_average_glucose_title, 11);
        sViewsWithIds.put(R.id.csl_tir, 12);
        sViewsWithIds.put(R.id.tv_tir_title, 13);
        sViewsWithIds.put(R.id.tv_tir_unit, 14);
        sViewsWithIds.put(R.id.csl_eHb1c, 15);
        sViewsWithIds.put(R.id.tv_eHb1c_title, 16);
        sViewsWithIds.put(R.id.tv_eHb1c_unit, 17);
        sViewsWithIds.put(R.id.csl_coefficient_of_variation, 18);
        sViewsWithIds.put(R.id.tv_coefficient_of_variation_title, 19);
        sViewsWithIds.put(R.id.tv_coefficient_of_variation_unit, 20);
        sViewsWithIds.put(R.id.csl_fragment, 21);
        sViewsWithIds.put(R.id.rg_bs, 22);
        sViewsWithIds.put(R.id.rb_bs_curve, 23);
        sViewsWithIds.put(R.id.rb_agp, 24);
        sViewsWithIds.put(R.id.vp2, 25);
    }
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final TextView mTitleView;

    /**
     * Pending-update bits, guarded by synchronized(this); the flag mapping at the end lists them.
     * It starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x80.
     */
    public long mDirtyFlags = -1L;

    public DailyTrendChartFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the length of the bindings array, covering slot indexes 0 to 25 read by the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public DailyTrendChartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids, matching cases 0 to 5 in onFieldChange. Each cast
        // must match the view type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (LinearLayout) bindings[21]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[23]
            , (RadioGroup) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (View) bindings[8]
            , (ViewPager2) bindings[25]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Views that mapBindings located by tag have their tags reset to null once captured.
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.tvAverageGlucose.setTag(null);
        this.tvAverageGlucoseUnit.setTag(null);
        this.tvCoefficientOfVariation.setTag(null);
        this.tvEHb1c.setTag(null);
        this.tvTir.setTag(null);
        // setRootTag ties the root view to this binding before invalidateAll schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x80 alone suffices because every mask in
            // executeBindings includes it, so one pass re-reads and resets all six views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit 0x40, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id changes nothing, and false tells the
        // caller this layout has no such variable.
        if (BR3.viewModel == variableId) {
            setViewModel((DailyTrendChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DailyTrendChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new view model causes all
            // six observables to be re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR3.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 sdText, 1
        // meanText, 2 titleText, 3 dateRangeText, 4 cvText, 5 percentText. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEHb1c((ObservableString<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAverageGlucose((ObservableString<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAverageGlucoseUnit((ObservableString<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCoefficientOfVariation((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTir((ObservableString<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(ObservableString<String> ViewModelTitle, int fieldId) {
        // Only a notification with fieldId BR3._all marks the view dirty; any other field id
        // returns false and schedules nothing. The same rule holds in the five methods below.
        if (fieldId == BR3._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCoefficientOfVariation(ObservableString<String> ViewModelCoefficientOfVariation, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized(this) {
                    // Bit 0x10 is checked by the 0xd0 mask, which reads cvText and sets
                    // tvCoefficientOfVariation.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEHb1c(ObservableString<String> ViewModelEHb1c, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAverageGlucose(ObservableString<String> ViewModelAverageGlucose, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTir(ObservableString<String> ViewModelTir, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized(this) {
                    // Bit 0x20 is checked by the 0xe0 mask, which reads percentText and sets
                    // tvTir.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAverageGlucoseUnit(ObservableString<String> ViewModelAverageGlucoseUnit, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes during this pass set
            // fresh bits for the next rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelEHb1cGet = null;
        java.lang.String ViewModelTitleGet = null;
        java.lang.String ViewModelTirGet = null;
        java.lang.String ViewModelAverageGlucoseGet = null;
        java.lang.String ViewModelAverageGlucoseUnitGet = null;
        java.lang.String ViewModelCoefficientOfVariationGet = null;
        ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel viewModel = mViewModel;
        ObservableString<java.lang.String> ViewModelEHb1c = null;
        ObservableString<java.lang.String> ViewModelTir = null;
        ObservableString<java.lang.String> ViewModelAverageGlucose = null;
        ObservableString<java.lang.String> ViewModelCoefficientOfVariation = null;
        ObservableString<java.lang.String> ViewModelAverageGlucoseUnit = null;
        ObservableString<java.lang.String> ViewModelTitle = null;

        // 0xff covers all eight flag bits; when none is set, no observable is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = 0x80 | 0x40 | 0x01, so this block runs on full invalidation, on a new view
            // model, or on a change to field id 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.eHb1c
                            ViewModelEHb1c = viewModel.sdText;
                        }
                        // Registers sdText under field id 0 so its changes reach
                        // onChangeViewModelEHb1c; passing null when the view model is missing
                        // drops any earlier registration for that id.
                        updateRegistration(0, ViewModelEHb1c);


                        if (ViewModelEHb1c != null) {
                            // read ViewModel.eHb1c.get()
                            ViewModelEHb1cGet = ViewModelEHb1c.get();
                        }
            }
            // Same pattern for meanText, with bit 0x02 and field id 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.averageGlucose
                            ViewModelAverageGlucose = viewModel.meanText;
                        }
                        updateRegistration(1, ViewModelAverageGlucose);


                        if (ViewModelAverageGlucose != null) {
                            // read ViewModel.averageGlucose.get()
                            ViewModelAverageGlucoseGet = ViewModelAverageGlucose.get();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.averageGlucoseUnit
                            ViewModelAverageGlucoseUnit = viewModel.titleText;
                        }
                        updateRegistration(2, ViewModelAverageGlucoseUnit);


                        if (ViewModelAverageGlucoseUnit != null) {
                            // read ViewModel.averageGlucoseUnit.get()
                            ViewModelAverageGlucoseUnitGet = ViewModelAverageGlucoseUnit.get();
                        }
            }
            // 0xc8 pairs dateRangeText with bit 0x08 and field id 3; the value goes to mTitleView.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.title
                            ViewModelTitle = viewModel.dateRangeText;
                        }
                        updateRegistration(3, ViewModelTitle);


                        if (ViewModelTitle != null) {
                            // read ViewModel.title.get()
                            ViewModelTitleGet = ViewModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.coefficientOfVariation
                            ViewModelCoefficientOfVariation = viewModel.cvText;
                        }
                        updateRegistration(4, ViewModelCoefficientOfVariation);


                        if (ViewModelCoefficientOfVariation != null) {
                            // read ViewModel.coefficientOfVariation.get()
                            ViewModelCoefficientOfVariationGet = ViewModelCoefficientOfVariation.get();
                        }
            }
            // 0xe0 = 0x80 | 0x40 | 0x20, pairing percentText with field id 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.tir
                            ViewModelTir = viewModel.percentText;
                        }
                        updateRegistration(5, ViewModelTir);


                        if (ViewModelTir != null) {
                            // read ViewModel.tir.get()
                            ViewModelTirGet = ViewModelTir.get();
                        }
            }
        }
        // Each view update reuses its read mask, so a view is set only in a pass that read its
        // value; a missing view model or observable passes null text.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.tvAverageGlucose, ViewModelAverageGlucoseGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.tvAverageGlucoseUnit, ViewModelAverageGlucoseUnitGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.tvCoefficientOfVariation, ViewModelCoefficientOfVariationGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.tvEHb1c, ViewModelEHb1cGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.tvTir, ViewModelTirGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.eHb1c
        flag 1 (0x2L): ViewModel.averageGlucose
        flag 2 (0x4L): ViewModel.averageGlucoseUnit
        flag 3 (0x8L): ViewModel.title
        flag 4 (0x10L): ViewModel.coefficientOfVariation
        flag 5 (0x20L): ViewModel.tir
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
