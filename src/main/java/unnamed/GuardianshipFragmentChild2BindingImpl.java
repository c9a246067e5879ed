package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_child2, the guardianship home's chart card (its implementation is
 * in no source): the screen draws the chart; the binding shows the finger-blood averages of the
 * day (before breakfast, after breakfast, before lunch) in the card's first three labels.
 */
public class GuardianshipFragmentChild2BindingImpl extends GuardianshipFragmentChild2Binding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.check_box, 1);
        VIEWS_WITH_IDS.put(R.id.constraint_layout, 2);
        VIEWS_WITH_IDS.put(R.id.constraint_layout_second, 3);
        VIEWS_WITH_IDS.put(R.id.linear_layout, 4);
        VIEWS_WITH_IDS.put(R.id.constraint_layout_third, 5);
        VIEWS_WITH_IDS.put(R.id.image_view, 6);
        VIEWS_WITH_IDS.put(R.id.line_chart, 7);
        VIEWS_WITH_IDS.put(R.id.linear_layout_second, 8);
        VIEWS_WITH_IDS.put(R.id.radio_button, 9);
        VIEWS_WITH_IDS.put(R.id.radio_button_second, 10);
        VIEWS_WITH_IDS.put(R.id.radio_button_third, 11);
        VIEWS_WITH_IDS.put(R.id.radio_button_fourth, 12);
        VIEWS_WITH_IDS.put(R.id.radio_group, 13);
        VIEWS_WITH_IDS.put(R.id.label1, 14);
        VIEWS_WITH_IDS.put(R.id.label2, 15);
        VIEWS_WITH_IDS.put(R.id.label3, 16);
        VIEWS_WITH_IDS.put(R.id.label4, 17);
        VIEWS_WITH_IDS.put(R.id.label5, 18);
        VIEWS_WITH_IDS.put(R.id.label6, 19);
        VIEWS_WITH_IDS.put(R.id.label7, 20);
        VIEWS_WITH_IDS.put(R.id.label8, 21);
        VIEWS_WITH_IDS.put(R.id.label9, 22);
        VIEWS_WITH_IDS.put(R.id.label10, 23);
        VIEWS_WITH_IDS.put(R.id.label11, 24);
        VIEWS_WITH_IDS.put(R.id.label12, 25);
        VIEWS_WITH_IDS.put(R.id.label13, 26);
        VIEWS_WITH_IDS.put(R.id.label14, 27);
        VIEWS_WITH_IDS.put(R.id.label15, 28);
        VIEWS_WITH_IDS.put(R.id.label16, 29);
        VIEWS_WITH_IDS.put(R.id.label17, 30);
        VIEWS_WITH_IDS.put(R.id.label18, 31);
        VIEWS_WITH_IDS.put(R.id.label19, 32);
        VIEWS_WITH_IDS.put(R.id.label20, 33);
        VIEWS_WITH_IDS.put(R.id.label21, 34);
        VIEWS_WITH_IDS.put(R.id.label22, 35);
        VIEWS_WITH_IDS.put(R.id.label23, 36);
        VIEWS_WITH_IDS.put(R.id.label24, 37);
        VIEWS_WITH_IDS.put(R.id.label25, 38);
        VIEWS_WITH_IDS.put(R.id.separator_a, 39);
        VIEWS_WITH_IDS.put(R.id.separator_b, 40);
        VIEWS_WITH_IDS.put(R.id.separator_c, 41);
    }

    private boolean dirty = true;

    public GuardianshipFragmentChild2BindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, VIEWS_WITH_IDS));
    }

    private GuardianshipFragmentChild2BindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (CheckBox) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (LineChart) bindings[7], (LinearLayout) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioGroup) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (View) bindings[39], (View) bindings[40], (View) bindings[41]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(GuardianshipHomeViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((GuardianshipHomeViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        ObservableString<?>[] averages = {viewModel.beforeBreakfastAverage(), viewModel.afterBreakfastAverage(), viewModel.beforeLunchAverage()};
        TextView[] labels = {label1, label2, label3};
        for (int i = 0; i < averages.length; i++) {
            updateRegistration(i, averages[i]);
            Object text = averages[i].get();
            labels[i].setText(text == null ? null : text.toString());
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
