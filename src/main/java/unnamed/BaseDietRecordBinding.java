package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel;

/**
 * Binding of bsmonitoring_activity_diet_record (the meal record): the scene, time and meal type
 * rows show the view model's texts; the food name input and the model's foodName follow each other.
 */
public class BaseDietRecordBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_scene, 2);
        VIEWS_WITH_IDS.put(R.id.tv_time, 3);
        VIEWS_WITH_IDS.put(R.id.tv_type, 4);
        VIEWS_WITH_IDS.put(R.id.et_food_name, 5);
        VIEWS_WITH_IDS.put(R.id.ry_food_pic, 6);
        VIEWS_WITH_IDS.put(R.id.tv_finish, 7);
    }

    public final TitleBar titleBar;
    public final TextView sceneView;
    public final TextView timeView;
    public final TextView mealTypeView;
    public final EditText foodNameInput;
    public final RecyclerView picList;
    public final TextView submitButton;
    public DietRecordViewModel viewModel;
    private boolean dirty = true;

    public BaseDietRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private BaseDietRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        titleBar = (TitleBar) bindings[1];
        sceneView = (TextView) bindings[2];
        timeView = (TextView) bindings[3];
        mealTypeView = (TextView) bindings[4];
        foodNameInput = (EditText) bindings[5];
        picList = (RecyclerView) bindings[6];
        submitButton = (TextView) bindings[7];
        foodNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DietRecordViewModel m = viewModel;
                if (m != null && !s.toString().equals(m.foodName.get())) {
                    m.foodName.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (DietRecordViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        DietRecordViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.eventConsume);
        updateRegistration(1, m == null ? null : m.dateText);
        updateRegistration(2, m == null ? null : m.mealType);
        updateRegistration(3, m == null ? null : m.foodName);
        if (m != null) {
            sceneView.setText(m.eventConsume.get());
            timeView.setText(m.dateText.get());
            mealTypeView.setText(m.mealType.get());
            String food = m.foodName.get();
            if (!foodNameInput.getText().toString().equals(food == null ? "" : food)) {
                foodNameInput.setText(food);
            }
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
