package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel;

/**
 * Abstract base of the custom food's binding (bsmonitoring_activity_add_custom_food): the views the
 * original {@link AddCustomFoodBinding} passes up, in its order, and its view model. The screen
 * reads some of them under its own names (etUnitNum, etEnergy, ivMoreArrow, editModeGoneView, ...),
 * which point at the same views.
 */
public abstract class ActivityDataBindingBase extends ViewDataBinding {
    /** et_carbohydrate: the model's customFoodCalories. */
    public final EditText caloriesEditText;
    /** et_energy: the model's customFoodUnit. */
    public final EditText unitEditText;
    public final EditText fatEditText;
    /** et_remark: the model's searchText. */
    public final EditText searchEditText;
    /** et_unit_num: the model's customFoodBrand. */
    public final EditText brandEditText;
    public final EditText proteinEditText;
    /** iv_delete: shown while the model's loading is on. */
    public final ImageView loadingImageView;
    /** iv_more: the arrow that opens or closes the nutrients. */
    public final ImageView selectImageView;
    public final ImageView picImageView;
    public final TitleBar titleBar;
    public final TextView tvCarbohydratesGram;
    public final TextView tvEnergyCalories;
    public final TextView tvFatGram;
    public final TextView tvFillMore;
    public final TextView tvFoodName;
    public final TextView tvNumber;
    public final TextView tvPic;
    public final TextView tvProteinGram;
    public final TextView tvRemark;
    public final TextView tvRequiredFields;
    /** tv_save_diy_food. */
    public final TextView selectTextView;
    /** tv_select_unit: the model's customFoodCategory. */
    public final TextView categoryTextView;
    public final TextView tvUnit;
    public final View view1;
    public final View view10;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final EditText etUnitNum;
    public final EditText etEnergy;
    public final EditText etCarbohydrate;
    public final EditText etProtein;
    public final EditText etFat;
    public final ImageView ivMoreArrow;
    /** Gone when a food is edited: the required-fields hint. */
    public final View editModeGoneView;
    /** Invisible when a food is edited: the save button. */
    public final View editModeInvisibleView;
    protected AddCustomFoodViewModel mViewModel;

    protected ActivityDataBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      EditText caloriesEditText, EditText unitEditText, EditText fatEditText,
                                      EditText searchEditText, EditText brandEditText, EditText proteinEditText,
                                      ImageView loadingImageView, ImageView selectImageView, ImageView picImageView,
                                      TitleBar titleBar, TextView tvCarbohydratesGram, TextView tvEnergyCalories,
                                      TextView tvFatGram, TextView tvFillMore, TextView tvFoodName, TextView tvNumber,
                                      TextView tvPic, TextView tvProteinGram, TextView tvRemark, TextView tvRequiredFields,
                                      TextView selectTextView, TextView categoryTextView, TextView tvUnit, View view1,
                                      View view10, View view2, View view3, View view4, View view5, View view6, View view7,
                                      View view8, View view9) {
        super(bindingComponent, root, localFieldCount);
        this.caloriesEditText = caloriesEditText;
        this.unitEditText = unitEditText;
        this.fatEditText = fatEditText;
        this.searchEditText = searchEditText;
        this.brandEditText = brandEditText;
        this.proteinEditText = proteinEditText;
        this.loadingImageView = loadingImageView;
        this.selectImageView = selectImageView;
        this.picImageView = picImageView;
        this.titleBar = titleBar;
        this.tvCarbohydratesGram = tvCarbohydratesGram;
        this.tvEnergyCalories = tvEnergyCalories;
        this.tvFatGram = tvFatGram;
        this.tvFillMore = tvFillMore;
        this.tvFoodName = tvFoodName;
        this.tvNumber = tvNumber;
        this.tvPic = tvPic;
        this.tvProteinGram = tvProteinGram;
        this.tvRemark = tvRemark;
        this.tvRequiredFields = tvRequiredFields;
        this.selectTextView = selectTextView;
        this.categoryTextView = categoryTextView;
        this.tvUnit = tvUnit;
        this.view1 = view1;
        this.view10 = view10;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.etUnitNum = brandEditText;
        this.etEnergy = unitEditText;
        this.etCarbohydrate = caloriesEditText;
        this.etProtein = proteinEditText;
        this.etFat = fatEditText;
        this.ivMoreArrow = selectImageView;
        this.editModeGoneView = tvRequiredFields;
        this.editModeInvisibleView = selectTextView;
    }

    public abstract void setViewModel(AddCustomFoodViewModel viewModel);
}
