package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.RelativesReminderDetailViewModel;

/**
 * Binding of guardianship_activity_relatives_reminder_detail: the reminder's name is edited in
 * both directions, its times, limits, unit, ringtone and repeat count are shown from the view
 * model, and each row's tap goes to the view model's onClick.
 */
public class RelativesReminderDetailBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] CLICKABLE = {R.id.tv_select_start_time, R.id.iv_start_time_arrow, R.id.tv_select_end_time,
            R.id.iv_end_time_arrow, R.id.tv_input_range_upper, R.id.tv_input_range_lower, R.id.tv_select_reminder_voice,
            R.id.tv_select_repeat, R.id.tv_delete};
    private static final int[] SHOWN = {R.id.tv_select_start_time, R.id.tv_select_end_time, R.id.tv_input_range_upper,
            R.id.tv_input_range_lower, R.id.tv_unit, R.id.tv_select_reminder_voice, R.id.tv_select_repeat};

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.edit_group, 2);
        VIEWS_WITH_IDS.put(R.id.edit_actions, 3);
        VIEWS_WITH_IDS.put(R.id.edt_reminder_name, 4);
        VIEWS_WITH_IDS.put(R.id.delete_layout, 5);
    }

    public final TitleBar titleBar;
    public final View editGroup;
    public final View editActions;
    public final EditText editText;
    public final View deleteLayout;
    private final TextView[] shownViews = new TextView[SHOWN.length];
    public RelativesReminderDetailViewModel viewModel;

    public RelativesReminderDetailBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private RelativesReminderDetailBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8);
        this.titleBar = (TitleBar) bindings[1];
        this.editGroup = (View) bindings[2];
        this.editActions = (View) bindings[3];
        this.editText = (EditText) bindings[4];
        this.deleteLayout = (View) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        for (int i = 0; i < SHOWN.length; i++) {
            shownViews[i] = root.findViewById(SHOWN[i]);
        }
        for (int id : CLICKABLE) {
            root.findViewById(id).setOnClickListener(v -> {
                if (viewModel != null) viewModel.onClick(v);
            });
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null && !s.toString().equals(viewModel.getReminderTitle().get())) {
                    viewModel.getReminderTitle().set(s.toString());
                }
            }
        });
    }

    /** Whether the views wait for the view model's values. */
    private boolean dirty = true;

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        viewModel = (RelativesReminderDetailViewModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        RelativesReminderDetailViewModel vm = viewModel;
        if (vm == null) return;
        ObservableString<?>[] fields = {vm.getAlarmTime(), vm.getSceneName(), vm.getRemark(), vm.getRepeatDays(),
                vm.getSceneId(), vm.getEnableState(), vm.getEnableFlag()};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            Object value = fields[i].get();
            shownViews[i].setText(value == null ? null : value.toString());
        }
        updateRegistration(fields.length, vm.getReminderTitle());
        String title = vm.getReminderTitle().get();
        if (!String.valueOf(title).equals(editText.getText().toString())) {
            editText.setText(title);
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
