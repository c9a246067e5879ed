package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import java.util.Objects;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MdAndInsulinViewModel;

/**
 * The data-binding implementation of bsmonitoring_activity_md_insulin: the labels, the time, the
 * time slot (its hint while none is chosen), the scene and the insulin name show the view model's
 * texts; the dose input and the model's nameText (the insulin dose) follow each other; editMode
 * (the insulin kind) shows the insulin part and hides the drug rows.
 */
public class MdAndInsulinBindingImpl extends MdAndInsulinBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.md_search_input, 1);
        VIEWS_WITH_IDS.put(R.id.md_back_icon, 2);
        VIEWS_WITH_IDS.put(R.id.md_add_icon, 3);
        VIEWS_WITH_IDS.put(R.id.md_divider, 4);
        VIEWS_WITH_IDS.put(R.id.ll_add, 5);
        VIEWS_WITH_IDS.put(R.id.md_insulin_layout, 6);
        VIEWS_WITH_IDS.put(R.id.ll_reduce, 7);
        VIEWS_WITH_IDS.put(R.id.md_list, 8);
        VIEWS_WITH_IDS.put(R.id.md_insulin_list, 9);
        VIEWS_WITH_IDS.put(R.id.titleBar, 10);
        VIEWS_WITH_IDS.put(R.id.md_title_text, 11);
        VIEWS_WITH_IDS.put(R.id.tv_time, 12);
        VIEWS_WITH_IDS.put(R.id.md_second_value_text, 13);
        VIEWS_WITH_IDS.put(R.id.md_third_value_text, 14);
        VIEWS_WITH_IDS.put(R.id.tv_time_slot, 15);
        VIEWS_WITH_IDS.put(R.id.tv_scenes_name, 16);
        VIEWS_WITH_IDS.put(R.id.md_sixth_value_text, 17);
        VIEWS_WITH_IDS.put(R.id.md_seventh_value_text, 18);
        VIEWS_WITH_IDS.put(R.id.tv_insulin_name, 19);
        VIEWS_WITH_IDS.put(R.id.md_ninth_value_text, 20);
        VIEWS_WITH_IDS.put(R.id.tv_insulin_sync, 21);
        VIEWS_WITH_IDS.put(R.id.tv_finish, 22);
        VIEWS_WITH_IDS.put(R.id.md_twelfth_value_text, 23);
        VIEWS_WITH_IDS.put(R.id.md_thirteenth_value_text, 24);
        VIEWS_WITH_IDS.put(R.id.md_first_divider, 25);
        VIEWS_WITH_IDS.put(R.id.md_second_divider, 26);
        VIEWS_WITH_IDS.put(R.id.md_third_divider, 27);
        VIEWS_WITH_IDS.put(R.id.md_fourth_divider, 28);
    }

    private boolean dirty = true;

    public MdAndInsulinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, VIEWS_WITH_IDS));
    }

    private MdAndInsulinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 12, (ConstraintLayout) b[0], (EditText) b[1], (ImageView) b[2], (ImageView) b[3],
                (View) b[4], (LinearLayout) b[5], (LinearLayout) b[6], (LinearLayout) b[7], (RecyclerView) b[8],
                (RecyclerView) b[9], (TitleBar) b[10], (TextView) b[11], (TextView) b[12], (TextView) b[13],
                (TextView) b[14], (TextView) b[15], (TextView) b[16], (TextView) b[17], (TextView) b[18],
                (TextView) b[19], (TextView) b[20], (TextView) b[21], (TextView) b[22], (TextView) b[23],
                (TextView) b[24], (View) b[25], (View) b[26], (View) b[27], (View) b[28]);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (viewModel != null && !Objects.equals(viewModel.nameText.get(), s.toString())) {
                    viewModel.nameText.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MdAndInsulinViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((MdAndInsulinViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        MdAndInsulinViewModel m = viewModel;
        ObservableString<?>[] fields = m == null ? new ObservableString<?>[12] : new ObservableString<?>[]{m.titleText,
                m.doseText, m.timeText, m.unitText, m.timeSlot, m.hintText, m.typeText, m.sourceText, m.summaryText,
                m.noteText, m.nameText, m.editMode};
        for (int i = 0; i < fields.length; i++) updateRegistration(i, fields[i]);
        if (m == null) return;
        titleText.setText(m.titleText.get());
        secondValueText.setText(m.doseText.get());
        firstValueText.setText(m.timeText.get());
        thirdValueText.setText(m.unitText.get());
        fourthValueText.setText(m.timeSlot.get());
        fourthValueText.setHint(m.hintText.get());
        fifthValueText.setText(m.typeText.get());
        sixthValueText.setText(m.sourceText.get());
        seventhValueText.setText(m.summaryText.get());
        eighthValueText.setText(m.noteText.get());
        if (!Objects.equals(searchInput.getText().toString(), m.nameText.get())) searchInput.setText(m.nameText.get());
        int insulin = Boolean.TRUE.equals(m.editMode.get()) ? View.VISIBLE : View.GONE;
        int drugs = insulin == View.VISIBLE ? View.GONE : View.VISIBLE;
        eighthValueText.setVisibility(insulin);
        searchInput.setVisibility(insulin);
        tenthValueText.setVisibility(insulin);
        insulinList.setVisibility(insulin);
        mdList.setVisibility(drugs);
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
