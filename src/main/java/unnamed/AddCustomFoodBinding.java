/*
 * Binds a custom-food entry form to an AddCustomFoodViewModel in both directions. Change callbacks
 * from the view model's observable fields, and setViewModel, set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads and re-registers only the
 * fields whose bits are set, and pushes their values into the edit texts, text views, image and
 * visibility targets. Text typed into the seven watched edit texts flows back through the
 * InverseBindingListener fields into view model fields. Bit 0x1000, which only invalidateAll sets,
 * is part of every mask, so a full invalidation refreshes everything and installs the text
 * watchers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel;

/**
 * The views handed to super, and the mViewModel field written below, are inherited from
 * ActivityDataBindingBase; the three views not handed to super get their own final fields in this
 * class.
 */
public class AddCustomFoodBinding extends ActivityDataBindingBase {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes ;

    /**
     * Maps each view that has an id but no binding expression to its slot in the bindings array,
     * 14 through 35; slots 0 through 13 are the bound views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds ;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.tv_food_name, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.tv_unit, 18);
        sViewsWithIds.put(R.id.view3, 19);
        sViewsWithIds.put(R.id.tv_number, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.tv_fill_more, 22);
        sViewsWithIds.put(R.id.view5, 23);
        sViewsWithIds.put(R.id.tv_energy_calories, 24);
        sViewsWithIds.put(R.id.view6, 25);
        sViewsWithIds.put(R.id.tv_carbohydrates_gram, 26);
        sViewsWithIds.put(R.id.view7, 27);
        sViewsWithIds.put(R.id.tv_protein_gram, 28);
        sViewsWithIds.put(R.id.view8, 29);
        sViewsWithIds.put(R.id.tv_fat_gram, 30);
        sViewsWithIds.put(R.id.view9, 31);
        sViewsWithIds.put(R.id.tv_pic, 32);
        sViewsWithIds.put(R.id.view10, 33);
        sViewsWithIds.put(R.id.tv_remark, 34);
        sViewsWithIds.put(R.id.tv_required_fields, 35);
    }

    /**
     * Holds the one click listener shared by five views; it stays null until an executeBindings
     * pass runs with a non-null view model.
     */
    public ViewModelClickHandler selectViewClickHandler;

    /**
     * Pending-change bits, guarded by synchronized(this): bit 1 << n for local field n (0x1 to
     * 0x400 for fields 0 to 10), 0x800 for a new view model and 0x1000 for a full invalidation. It
     * starts as all ones, but the constructor's invalidateAll call replaces that with 0x1000.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayoutCompat llContainer;

    @NonNull
    public final EditText foodNameEditText;
    @NonNull
    public final Group requiredGroup;

    /**
     * Inflation entry point: mapBindings walks the root view and fills a 36-slot array, one entry
     * per view index 0 to 35, using tags for the bound views and sViewsWithIds for the id-only
     * ones.
     */
    public AddCustomFoodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public AddCustomFoodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, ids 0 to 10, used by updateRegistration and
        // onFieldChange. The views follow in the fixed order the base constructor expects, so
        // swapping two arguments would attach a field to the wrong view.
        super(bindingComponent, root, 11
        , (EditText) bindings[6]
        , (EditText) bindings[5]
        , (EditText) bindings[8]
        , (EditText) bindings[12]
        , (EditText) bindings[3]
        , (EditText) bindings[7]
        , (ImageView) bindings[11]
        , (ImageView) bindings[4]
        , (ImageView) bindings[10]
        , (TitleBar) bindings[14]
        , (TextView) bindings[26]
        , (TextView) bindings[24]
        , (TextView) bindings[30]
        , (TextView) bindings[22]
        , (TextView) bindings[16]
        , (TextView) bindings[20]
        , (TextView) bindings[32]
        , (TextView) bindings[28]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (TextView) bindings[18]
        , (View) bindings[15]
        , (View) bindings[33]
        , (View) bindings[17]
        , (View) bindings[19]
        , (View) bindings[21]
        , (View) bindings[23]
        , (View) bindings[25]
        , (View) bindings[27]
        , (View) bindings[29]
        , (View) bindings[31]
        );
        // executeBindings calls getTextBindingAdapters on the binding component, so construction
        // fails here, not later, when no component was supplied.
        this.ensureBindingComponentIsNotNull(TextBindingAdapters.class);
        // Clears the binding tags that mapBindings used to find each bound view.
        this.caloriesEditText.setTag(null);
        this.unitEditText.setTag(null);
        this.fatEditText.setTag(null);
        this.searchEditText.setTag(null);
        this.brandEditText.setTag(null);
        this.proteinEditText.setTag(null);
        this.loadingImageView.setTag(null);
        this.selectImageView.setTag(null);
        this.picImageView.setTag(null);
        // Slots 0, 1 and 9 are not passed to the base class, so they are stored in this class's
        // own fields.
        this.llContainer = (LinearLayoutCompat) bindings[0];
        this.llContainer.setTag(null);
        this.foodNameEditText = (EditText) bindings[1];
        this.foodNameEditText.setTag(null);
        this.requiredGroup = (Group) bindings[9];
        this.requiredGroup.setTag(null);
        this.selectTextView.setTag(null);
        this.categoryTextView.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        this.setRootTag(root);
        // Sets 0x1000 and schedules the first executeBindings pass, which reads every field and
        // attaches the text watchers.
        this.invalidateAll();
    }


    /**
     * Static accessor that requiredListener uses to reach the food-name edit text of its enclosing
     * binding.
     */
    public static EditText getFoodNameEditText(AddCustomFoodBinding binding) {
        return binding.foodNameEditText;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Returns false for any id other than BR.viewModel, telling the caller the variable does
        // not belong to this layout.
        boolean z = false;
        if (BR.viewModel == variableId) {
            this.setViewModel((AddCustomFoodViewModel) object);
            z = true;
        }
        return z;
    }

    @Override
    public void setViewModel(@Nullable AddCustomFoodViewModel ViewModel) {
        // Bit 0x800 is in every view-model mask in executeBindings, so a new model re-reads and
        // re-registers every field. The 0x1000-only block does not run, so the text watchers stay
        // as they are. The rebind is requested, not run at once.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderTextChanged((ObservableString) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableString) object, fieldId);
            case 2 :
                return onFoodNameChanged((ObservableString) object, fieldId);
            case 3 :
                return onVisibleFlagChanged((ObservableBoolean2<Boolean>) object, fieldId);
            case 4 :
                return onUnitChanged((ObservableString) object, fieldId);
            case 5 :
                return onNumberChanged((ObservableString) object, fieldId);
            case 6 :
                return onEnergyChanged((ObservableString) object, fieldId);
            case 7 :
                return onProteinChanged((ObservableString) object, fieldId);
            case 8 :
                return onFatChanged((ObservableString) object, fieldId);
            case 9 :
                return onRemarkChanged((ObservableString) object, fieldId);
            case 10 :
                return onRequiredVisibleChanged((ObservableBoolean2<Boolean>) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Sets 0x4, which the 0x1804 mask ties to getCustomFoodCalories (local field 2) and the
     * caloriesEditText text. Only BR2._all counts; any other property id returns false and leaves
     * the flags untouched.
     */
    public final boolean onFoodNameChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which the 0x1880 mask ties to getCustomFoodUnit (local field 7) and unitEditText.
     */
    public final boolean onProteinChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which the 0x1900 mask ties to getCustomFoodFat (local field 8) and fatEditText.
     */
    public final boolean onFatChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which the 0x1820 mask ties to getCustomFoodName (local field 5) and
     * foodNameEditText.
     */
    public final boolean onNumberChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which the 0x1840 mask ties to getCustomFoodBrand (local field 6) and
     * brandEditText.
     */
    public final boolean onEnergyChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which the 0x1810 mask ties to getCustomFoodCategory (local field 4) and
     * categoryTextView.
     */
    public final boolean onUnitChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which the 0x1808 mask ties to getLoading (local field 3) and the visibility of
     * loadingImageView.
     */
    public final boolean onVisibleFlagChanged(ObservableBoolean2<Boolean> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, which the 0x1c00 mask ties to getSaveEnabled (local field 10) and the visibility
     * of requiredGroup.
     */
    public final boolean onRequiredVisibleChanged(ObservableBoolean2<Boolean> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which the 0x1802 mask ties to getCustomFoodProtein (local field 1) and
     * proteinEditText.
     */
    public final boolean onSubtitleChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which the 0x1a00 mask ties to getSearchText (local field 9) and searchEditText.
     */
    public final boolean onRemarkChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1, which the 0x1801 mask ties to getCustomFoodCarbs (local field 0) and the
     * picImageView load.
     */
    public final boolean onHeaderTextChanged(ObservableString<String> ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Write-back for caloriesEditText: on each text change it copies the text into
     * getCustomFoodCalories, and does nothing while the view model or the field is null. Setting
     * the field fires its change callback, and in the rebind that follows,
     * TextViewBindingAdapter.setText skips text that already matches, so the cycle stops there.
     */
    public InverseBindingListener nameListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(caloriesEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodCalories();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from unitEditText into getCustomFoodUnit, with the same null checks.
     */
    public InverseBindingListener unitListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(unitEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodUnit();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from fatEditText into getCustomFoodFat.
     */
    public InverseBindingListener numberListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(fatEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodFat();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from searchEditText into getSearchText.
     */
    public InverseBindingListener energyListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(searchEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getSearchText();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from brandEditText into getCustomFoodBrand.
     */
    public InverseBindingListener remarkListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(brandEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodBrand();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from proteinEditText into getCustomFoodProtein.
     */
    public InverseBindingListener picListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(proteinEditText);
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodProtein();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };
    /**
     * Write-back from foodNameEditText, reached through the static accessor, into
     * getCustomFoodName.
     */
    public InverseBindingListener requiredListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(AddCustomFoodBinding.getFoodNameEditText(AddCustomFoodBinding.this));
            ObservableString<String> absObservableField = null;
            AddCustomFoodViewModel aVoid = AddCustomFoodBinding.this.mViewModel;
            if ((aVoid != null) ? true : false){
                absObservableField = aVoid.getCustomFoodName();
            }
            if ((null != absObservableField) ? true : false){
                absObservableField.set(value);
            }
        }
    };

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelCustomFoodPicGetValue = null;
        String viewModelCustomFoodBrandGetValue = null;
        String viewModelSearchTextGetValue = null;
        ObservableBoolean2<Boolean> viewModelSaveEnabled = null;
        String viewModelCustomFoodFatGetValue = null;
        String viewModelCustomFoodUnitGetValue = null;
        String viewModelCustomFoodNameGetValue = null;
        String viewModelCustomFoodFatText = null;
        ObservableBoolean2<Boolean> viewModelLoading = null;
        Object dataValue_0 = null;
        Object dataValue_1 = null;
        ObservableString<String> viewModelCustomFoodProtein = null;
        String viewModelCustomFoodCategoryGetValue = null;
        ViewModelClickHandler viewModelSelectViewAndroidViewViewJavaLangRefer = null;
        ObservableString<String> viewModelCustomFoodFat = null;
        ObservableString<String> viewModelSearchText = null;
        ObservableString<String> viewModelCustomFoodCarbs = null;
        ObservableString<String> viewModelCustomFoodUnit = null;
        ObservableString<String> viewModelCustomFoodBrand = null;
        boolean dataValue = false;
        ObservableString<String> viewModelCustomFoodName = null;
        ObservableString<String> viewModelCustomFoodCalories = null;
        ObservableString<String> viewModelCustomFoodCategory = null;
        int viewModelLoadingVisibility = 0;
        int viewModelSaveEnabledVisibility = 0;

        // Takes and clears the flags under the lock; a change that arrives while the views are
        // being updated sets new bits and asks for another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass. With a null model every read value stays null, so text
        // targets get null and both visibility targets become GONE.
        AddCustomFoodViewModel viewModel = this.mViewModel;

        if (((dirtyFlags & 0x1801L) != 0)) {

            // read viewModel.getCustomFoodCarbs()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodCarbs = viewModel.getCustomFoodCarbs();
            }
            // Swaps the observable watched as local field 0 for the current one, or stops watching
            // when it is null, so case 0 of onFieldChange follows whatever field the model now
            // holds.
            this.updateRegistration(0, viewModelCustomFoodCarbs);
            if ((null != viewModelCustomFoodCarbs) ? true : false) {
                viewModelCustomFoodCarbs.get();
            }
        }
        if (((dirtyFlags & 0x1802L) != 0)) {

            // read viewModel.getCustomFoodProtein()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodProtein = viewModel.getCustomFoodProtein();
            }
            this.updateRegistration(1, viewModelCustomFoodProtein);
            if ((null != viewModelCustomFoodProtein) ? true : false) {
                // The protein value is kept in viewModelCustomFoodFatGetValue, which the 0x1802
                // write block puts into proteinEditText.
                viewModelCustomFoodFatGetValue = viewModelCustomFoodProtein.get();
            }
        }
        if (((dirtyFlags & 0x1804L) != 0)) {

            // read viewModel.getCustomFoodCalories()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodCalories = viewModel.getCustomFoodCalories();
            }
            this.updateRegistration(2, viewModelCustomFoodCalories);
            if ((null != viewModelCustomFoodCalories) ? true : false) {
                // The calories value is kept in viewModelCustomFoodUnitGetValue, which the 0x1804
                // write block puts into caloriesEditText.
                viewModelCustomFoodUnitGetValue = viewModelCustomFoodCalories.get();
            }
        }
        if (((dirtyFlags & 0x1808L) != 0)) {

            // read viewModel.getLoading()
            if ((viewModel != null) ? true : false) {

                viewModelLoading = viewModel.getLoading();
            }
            this.updateRegistration(3, viewModelLoading);
            if ((null != viewModelLoading) ? true : false) {
                dataValue_0 = viewModelLoading.get();
            }
            // safeUnbox turns a missing or null Boolean into false, so without a loading
            // observable the image is hidden.
            dataValue = ViewDataBinding.safeUnbox((Boolean) dataValue_0);
            if (((dirtyFlags & 0x1808L) != 0)) {
                if ((dataValue) ? true : false) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // shown while loading, gone otherwise
            viewModelLoadingVisibility = dataValue ? 0 : 8;
        }
        if (((dirtyFlags & 0x1810L) != 0)) {

            // read viewModel.getCustomFoodCategory()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodCategory = viewModel.getCustomFoodCategory();
            }
            this.updateRegistration(4, viewModelCustomFoodCategory);
            if ((null != viewModelCustomFoodCategory) ? true : false) {
                viewModelCustomFoodCategoryGetValue = viewModelCustomFoodCategory.get();
            }
        }
        if (((dirtyFlags & 0x1820L) != 0)) {

            // read viewModel.getCustomFoodName()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodName = viewModel.getCustomFoodName();
            }
            // Registered as local field 5, so a change reaches onNumberChanged and sets 0x20.
            this.updateRegistration(5, viewModelCustomFoodName);
            if ((null != viewModelCustomFoodName) ? true : false) {
                viewModelCustomFoodNameGetValue = viewModelCustomFoodName.get();
            }
        }
        if (((dirtyFlags & 0x1840L) != 0)) {

            // read viewModel.getCustomFoodBrand()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodBrand = viewModel.getCustomFoodBrand();
            }
            this.updateRegistration(6, viewModelCustomFoodBrand);
            if ((null != viewModelCustomFoodBrand) ? true : false) {
                viewModelCustomFoodBrandGetValue = viewModelCustomFoodBrand.get();
            }
        }
        if (((dirtyFlags & 0x1880L) != 0)) {

            // read viewModel.getCustomFoodUnit()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodUnit = viewModel.getCustomFoodUnit();
            }
            this.updateRegistration(7, viewModelCustomFoodUnit);
            if ((null != viewModelCustomFoodUnit) ? true : false) {
                // The unit value is kept in viewModelCustomFoodPicGetValue, which the 0x1880 write
                // block puts into unitEditText.
                viewModelCustomFoodPicGetValue = viewModelCustomFoodUnit.get();
            }
        }
        // Skipped for a null model. The listener variable then stays null, and the 0x1800 write
        // block removes the click listeners from all five views.
        if (((dirtyFlags & 0x1800L) != 0) && viewModel != null) {

            // the click handler is created once and then reused
            ViewModelClickHandler handler = this.selectViewClickHandler;
            if (handler == null) {
                handler = new ViewModelClickHandler();
                this.selectViewClickHandler = handler;
            }
            // Points the shared handler at the current model; for a non-null model setValue
            // returns the handler itself.
            viewModelSelectViewAndroidViewViewJavaLangRefer = handler.setValue(viewModel);
        }
        if (((dirtyFlags & 0x1900L) != 0)) {

            // read viewModel.getCustomFoodFat()
            if ((viewModel != null) ? true : false) {

                viewModelCustomFoodFat = viewModel.getCustomFoodFat();
            }
            this.updateRegistration(8, viewModelCustomFoodFat);
            if ((null != viewModelCustomFoodFat) ? true : false) {
                viewModelCustomFoodFatText = viewModelCustomFoodFat.get();
            }
        }
        if (((dirtyFlags & 0x1a00L) != 0)) {

            // read viewModel.getSearchText()
            if ((viewModel != null) ? true : false) {

                viewModelSearchText = viewModel.getSearchText();
            }
            this.updateRegistration(9, viewModelSearchText);
            if ((null != viewModelSearchText) ? true : false) {
                viewModelSearchTextGetValue = viewModelSearchText.get();
            }
        }
        if (((dirtyFlags & 0x1c00L) != 0)) {

            // read viewModel.getSaveEnabled()
            if ((viewModel != null) ? true : false) {

                viewModelSaveEnabled = viewModel.getSaveEnabled();
            }
            this.updateRegistration(10, viewModelSaveEnabled);
            if ((null != viewModelSaveEnabled) ? true : false) {
                dataValue_1 = viewModelSaveEnabled.get();
            }
            // dataValue is reused for the save-enabled flag; the loading visibility has already
            // been computed from its earlier value.
            dataValue = ViewDataBinding.safeUnbox((Boolean) dataValue_1);
            if (((dirtyFlags & 0x1c00L) != 0)) {
                if ((dataValue) ? true : false) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so requiredGroup shows only when
            // getSaveEnabled holds true.
            viewModelSaveEnabledVisibility = (dataValue)? 0 : 8;
        }

        // Runs only when 0x1000 is set, and only invalidateAll sets it, so field changes and
        // setViewModel never reapply setDecimalPlaces or re-attach watchers. searchEditText and
        // foodNameEditText get a watcher but no setDecimalPlaces call.
        if (((dirtyFlags & 0x1000L) != 0)) {

            ((DataBindingComponent) this.mBindingComponent).getTextBindingAdapters().setDecimalPlaces(this.caloriesEditText, 1);
            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.caloriesEditText, (null), (null), (null), nameListener);
            ((DataBindingComponent) this.mBindingComponent).getTextBindingAdapters().setDecimalPlaces(this.unitEditText, 1);
            TextViewBindingAdapter.setTextWatcher(this.unitEditText, (null), (null), (null), unitListener);
            ((DataBindingComponent) this.mBindingComponent).getTextBindingAdapters().setDecimalPlaces(this.fatEditText, 1);
            TextViewBindingAdapter.setTextWatcher(this.fatEditText, (null), (null), (null), numberListener);
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (null), (null), (null), energyListener);
            ((DataBindingComponent) this.mBindingComponent).getTextBindingAdapters().setDecimalPlaces(this.brandEditText, 1);
            TextViewBindingAdapter.setTextWatcher(this.brandEditText, (null), (null), (null), remarkListener);
            ((DataBindingComponent) this.mBindingComponent).getTextBindingAdapters().setDecimalPlaces(this.proteinEditText, 1);
            TextViewBindingAdapter.setTextWatcher(this.proteinEditText, (null), (null), (null), picListener);
            TextViewBindingAdapter.setTextWatcher(this.foodNameEditText, (null), (null), (null), requiredListener);
        }
        if (((dirtyFlags & 0x1804L) != 0)) {

            // setText leaves the edit text untouched when its text already equals the value, so a
            // value just written back by nameListener does not retype the field.
            TextViewBindingAdapter.setText(this.caloriesEditText, viewModelCustomFoodUnitGetValue);
        }
        if (((dirtyFlags & 0x1880L) != 0)) {

            TextViewBindingAdapter.setText(this.unitEditText, viewModelCustomFoodPicGetValue);
        }
        if (((dirtyFlags & 0x1900L) != 0)) {

            TextViewBindingAdapter.setText(this.fatEditText, viewModelCustomFoodFatText);
        }
        if (((dirtyFlags & 0x1a00L) != 0)) {

            TextViewBindingAdapter.setText(this.searchEditText, viewModelSearchTextGetValue);
        }
        if (((dirtyFlags & 0x1840L) != 0)) {

            TextViewBindingAdapter.setText(this.brandEditText, viewModelCustomFoodBrandGetValue);
        }
        if (((dirtyFlags & 0x1802L) != 0)) {

            TextViewBindingAdapter.setText(this.proteinEditText, viewModelCustomFoodFatGetValue);
        }
        if (((dirtyFlags & 0x1808L) != 0)) {

            // Shows or hides the loading image from the flag computed above.
            this.loadingImageView.setVisibility(viewModelLoadingVisibility);
        }
        if (((dirtyFlags & 0x1800L) != 0)) {

            // All five views share one listener; with a null model they all lose their click
            // handling.
            this.loadingImageView.setOnClickListener(viewModelSelectViewAndroidViewViewJavaLangRefer);
            this.selectImageView.setOnClickListener(viewModelSelectViewAndroidViewViewJavaLangRefer);
            this.picImageView.setOnClickListener(viewModelSelectViewAndroidViewViewJavaLangRefer);
            this.selectTextView.setOnClickListener(viewModelSelectViewAndroidViewViewJavaLangRefer);
            this.categoryTextView.setOnClickListener(viewModelSelectViewAndroidViewViewJavaLangRefer);
        }
        if (((dirtyFlags & 0x1801L) != 0)) {

            // loadFoodPic receives the observable itself, not its current value.
            ImageBinder.loadFoodPic(this.picImageView, viewModelCustomFoodCarbs);
        }
        if (((dirtyFlags & 0x1820L) != 0)) {

            TextViewBindingAdapter.setText(this.foodNameEditText, viewModelCustomFoodNameGetValue);
        }
        if (((dirtyFlags & 0x1c00L) != 0)) {

            // Visibility comes from getSaveEnabled, computed in the 0x1c00 read block.
            this.requiredGroup.setVisibility(viewModelSaveEnabledVisibility);
        }
        if (((dirtyFlags & 0x1810L) != 0)) {

            // categoryTextView is display-only: it gets its text here but has no write-back
            // listener.
            TextViewBindingAdapter.setText(this.categoryTextView, viewModelCustomFoodCategoryGetValue);
        }
    }

    /**
     * Shared click listener that forwards each click, with the clicked view, to selectView on the
     * stored model.
     */
    public static class ViewModelClickHandler implements android.view.View.OnClickListener{
        public AddCustomFoodViewModel viewModel;
        /**
         * Returns null for a null model so that no view is given a listener whose onClick would
         * dereference that null model.
         */
        public ViewModelClickHandler setValue(AddCustomFoodViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.selectView(arg0);
        }
    }

    /**
     * True while any bit set by setViewModel, invalidateAll or a field callback has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Pending field bits are dropped, but 0x1000 is in
                // every mask, so the next pass redoes every read and write and re-attaches the
                // watchers.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }
}
