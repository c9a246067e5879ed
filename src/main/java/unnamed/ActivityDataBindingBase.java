package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.util.Objects;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel;

/**
 * Binding of bsmonitoring_activity_add_custom_food (the custom food): name, quantity, energy,
 * carbohydrate, protein, fat and remark inputs two-way bound to the model; the unit the model
 * holds; the nutrient part shown while the model's saveEnabled is off; the picture of the model's
 * customFoodCarbs with its delete shown while loading (an uploaded picture) is on; taps on unit,
 * more, picture, delete and save go to the model's selectView.
 */
public class ActivityDataBindingBase extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] CLICKS = {R.id.tv_select_unit, R.id.iv_more, R.id.iv_pic, R.id.iv_delete, R.id.tv_save_diy_food};

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.et_food_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_select_unit, 3);
        VIEWS_WITH_IDS.put(R.id.et_unit_num, 4);
        VIEWS_WITH_IDS.put(R.id.iv_more_arrow, 5);
        VIEWS_WITH_IDS.put(R.id.ll_more, 6);
        VIEWS_WITH_IDS.put(R.id.et_energy, 7);
        VIEWS_WITH_IDS.put(R.id.et_carbohydrate, 8);
        VIEWS_WITH_IDS.put(R.id.et_protein, 9);
        VIEWS_WITH_IDS.put(R.id.et_fat, 10);
        VIEWS_WITH_IDS.put(R.id.iv_pic, 11);
        VIEWS_WITH_IDS.put(R.id.iv_delete, 12);
        VIEWS_WITH_IDS.put(R.id.et_remark, 13);
        VIEWS_WITH_IDS.put(R.id.tv_required_fields, 14);
        VIEWS_WITH_IDS.put(R.id.tv_save_diy_food, 15);
    }

    public final TitleBar titleBar;
    public final EditText etFoodName;
    public final TextView tvSelectUnit;
    public final EditText etUnitNum;
    public final ImageView ivMoreArrow;
    public final View moreLayout;
    public final EditText etEnergy;
    public final EditText etCarbohydrate;
    public final EditText etProtein;
    public final EditText etFat;
    public final ImageView ivPic;
    public final ImageView ivDelete;
    public final EditText etRemark;
    /** Gone when a food is edited: the required-fields hint. */
    public final View editModeGoneView;
    /** Invisible when a food is edited: the save button. */
    public final View editModeInvisibleView;
    private AddCustomFoodViewModel viewModel;
    private boolean dirty;
    private String shownPicture;

    public ActivityDataBindingBase(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEWS_WITH_IDS));
    }

    private ActivityDataBindingBase(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 11);
        titleBar = (TitleBar) views[1];
        etFoodName = (EditText) views[2];
        tvSelectUnit = (TextView) views[3];
        etUnitNum = (EditText) views[4];
        ivMoreArrow = (ImageView) views[5];
        moreLayout = (View) views[6];
        etEnergy = (EditText) views[7];
        etCarbohydrate = (EditText) views[8];
        etProtein = (EditText) views[9];
        etFat = (EditText) views[10];
        ivPic = (ImageView) views[11];
        ivDelete = (ImageView) views[12];
        etRemark = (EditText) views[13];
        editModeGoneView = (View) views[14];
        editModeInvisibleView = (View) views[15];
        bindBack(etFoodName, 0);
        bindBack(etUnitNum, 1);
        bindBack(etEnergy, 2);
        bindBack(etCarbohydrate, 3);
        bindBack(etProtein, 4);
        bindBack(etFat, 5);
        bindBack(etRemark, 6);
        for (int id : CLICKS) {
            root.findViewById(id).setOnClickListener(v -> {
                if (viewModel != null) viewModel.selectView(v);
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    /** The model's text fields in the order of the inputs bound to them (then the unit). */
    private ObservableString<?>[] texts(AddCustomFoodViewModel m) {
        return new ObservableString<?>[]{m.getCustomFoodName(), m.getCustomFoodBrand(), m.getCustomFoodUnit(),
                m.getCustomFoodCalories(), m.getCustomFoodProtein(), m.getCustomFoodFat(), m.getSearchText(),
                m.getCustomFoodCategory()};
    }

    @SuppressWarnings("unchecked")
    private void bindBack(EditText input, int field) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel == null) return;
                ObservableString<String> value = (ObservableString<String>) texts(viewModel)[field];
                if (!Objects.equals(s.toString(), value.get())) value.set(s.toString());
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (AddCustomFoodViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        AddCustomFoodViewModel m = viewModel;
        ObservableString<?>[] fields = m == null ? new ObservableString<?>[8] : texts(m);
        for (int i = 0; i < fields.length; i++) updateRegistration(i, fields[i]);
        updateRegistration(8, m == null ? null : m.getSaveEnabled());
        updateRegistration(9, m == null ? null : m.getLoading());
        updateRegistration(10, m == null ? null : m.getCustomFoodCarbs());
        if (m == null) return;
        EditText[] inputs = {etFoodName, etUnitNum, etEnergy, etCarbohydrate, etProtein, etFat, etRemark};
        for (int i = 0; i < inputs.length; i++) {
            Object text = fields[i].get();
            if (!Objects.equals(inputs[i].getText().toString(), text == null ? "" : text)) inputs[i].setText((String) text);
        }
        tvSelectUnit.setText(m.getCustomFoodCategory().get());
        moreLayout.setVisibility(Boolean.TRUE.equals(m.getSaveEnabled().get()) ? View.GONE : View.VISIBLE);
        ivDelete.setVisibility(Boolean.TRUE.equals(m.getLoading().get()) ? View.VISIBLE : View.GONE);
        String picture = m.getCustomFoodCarbs().get();
        if (picture != null && !picture.isEmpty() && !picture.equals(shownPicture)) {
            shownPicture = picture;
            Glide.with(ivPic.getContext()).load(picture).into(ivPic);
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
