package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.AddFoodPopViewModel;

/**
 * Binding of bsmonitoring_activity_add_food_pop (a food's quantity pop-up): name, unit, GI label,
 * the quantity typed on the keypad, the four nutrients scaled to it, the colour tag, and the
 * buttons, whose taps go to the model's selectView.
 */
public class AddFoodPopViewsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.view_top, 1);
        VIEWS_WITH_IDS.put(R.id.tv_food_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_food_unit, 3);
        VIEWS_WITH_IDS.put(R.id.tv_gi_high_low, 4);
        VIEWS_WITH_IDS.put(R.id.iv_food_name_edit, 5);
        VIEWS_WITH_IDS.put(R.id.view_tag, 6);
        VIEWS_WITH_IDS.put(R.id.view_tag_color, 7);
        VIEWS_WITH_IDS.put(R.id.tv_add_tag, 8);
        VIEWS_WITH_IDS.put(R.id.tv_quantity, 9);
        VIEWS_WITH_IDS.put(R.id.tv_carbohydrates, 10);
        VIEWS_WITH_IDS.put(R.id.tv_protein, 11);
        VIEWS_WITH_IDS.put(R.id.tv_fat, 12);
        VIEWS_WITH_IDS.put(R.id.tv_energy, 13);
        VIEWS_WITH_IDS.put(R.id.ry_num, 14);
        VIEWS_WITH_IDS.put(R.id.tv_delete, 15);
        VIEWS_WITH_IDS.put(R.id.tv_save, 16);
    }

    public final View topView;
    public final TextView nameView;
    public final TextView unitView;
    public final TextView giView;
    public final ImageView editView;
    public final View tagAnchor;
    public final View tagColorView;
    public final TextView tagView;
    public final TextView quantityView;
    public final TextView carbohydrateView;
    public final TextView proteinView;
    public final TextView fatView;
    public final TextView energyView;
    public final RecyclerView rvNumber;
    public final TextView deleteView;
    public final TextView saveView;
    private AddFoodPopViewModel viewModel;
    private boolean dirty;

    public AddFoodPopViewsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    private AddFoodPopViewsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 14);
        topView = (View) views[1];
        nameView = (TextView) views[2];
        unitView = (TextView) views[3];
        giView = (TextView) views[4];
        editView = (ImageView) views[5];
        tagAnchor = (View) views[6];
        tagColorView = (View) views[7];
        tagView = (TextView) views[8];
        quantityView = (TextView) views[9];
        carbohydrateView = (TextView) views[10];
        proteinView = (TextView) views[11];
        fatView = (TextView) views[12];
        energyView = (TextView) views[13];
        rvNumber = (RecyclerView) views[14];
        deleteView = (TextView) views[15];
        saveView = (TextView) views[16];
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.selectView(v);
        };
        for (View v : new View[]{topView, giView, editView, tagAnchor, tagView, deleteView, saveView}) {
            v.setOnClickListener(click);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (AddFoodPopViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        AddFoodPopViewModel m = viewModel;
        Object[] fields = m == null ? new Object[14] : new Object[]{m.getNameInput(), m.getBrandInput(),
                m.getUnitInput(), m.getChecked(), m.getEditable(), m.getVisible(), m.getBusy(), m.getTagText(),
                m.getColorTag(), m.getHighlightedText(), m.getTitleText(), m.getSubtitleText(), m.getHintText(),
                m.getNotesText()};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, (androidx.databinding.Observable) fields[i]);
        }
        if (m == null) return;
        nameView.setText(m.getNameInput().get());
        unitView.setText(m.getBrandInput().get());
        giView.setText(m.getUnitInput().get());
        giView.setVisibility(Boolean.TRUE.equals(m.getChecked().get()) ? View.VISIBLE : View.GONE);
        editView.setVisibility(Boolean.TRUE.equals(m.getEditable().get()) ? View.VISIBLE : View.GONE);
        tagAnchor.setVisibility(Boolean.TRUE.equals(m.getVisible().get()) ? View.VISIBLE : View.GONE);
        tagColorView.setVisibility(Boolean.TRUE.equals(m.getBusy().get()) ? View.VISIBLE : View.GONE);
        tagView.setText(m.getTagText().get());
        if (m.getColorTag().get() != null) tagView.setTextColor(m.getColorTag().get());
        quantityView.setText(m.getHighlightedText().get());
        carbohydrateView.setText(m.getTitleText().get());
        proteinView.setText(m.getSubtitleText().get());
        fatView.setText(m.getHintText().get());
        energyView.setText(m.getNotesText().get());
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
