package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.SleepRecordViewModel;

/**
 * The data-binding implementation of bsmonitoring_activity_sleep_record: the sleep time, get-up
 * time, scene and duration show the view model's texts; the save button calls its onSaveClick.
 */
public class SleepRecordBindingImpl extends SleepRecordBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_sleep_time_right, 1);
        VIEWS_WITH_IDS.put(R.id.iv_get_up_time_right, 2);
        VIEWS_WITH_IDS.put(R.id.titleBar, 3);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_time_title, 4);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_time, 5);
        VIEWS_WITH_IDS.put(R.id.tv_get_up_time_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_get_up_time, 7);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_duration_title, 8);
        VIEWS_WITH_IDS.put(R.id.tv_finish, 9);
        VIEWS_WITH_IDS.put(R.id.tv_scenes_name, 10);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_duration, 11);
        VIEWS_WITH_IDS.put(R.id.view1, 12);
        VIEWS_WITH_IDS.put(R.id.view2, 13);
        VIEWS_WITH_IDS.put(R.id.view3, 14);
        VIEWS_WITH_IDS.put(R.id.view4, 15);
    }

    private boolean dirty = true;

    public SleepRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEWS_WITH_IDS));
    }

    private SleepRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[1], (ImageView) bindings[2], (TitleBar) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15]);
        textNote.setOnClickListener(v -> {
            if (viewModel != null) viewModel.onSaveClick(v);
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SleepRecordViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((SleepRecordViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SleepRecordViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.sleepTimeText);
        updateRegistration(1, m == null ? null : m.getUpTimeText);
        updateRegistration(2, m == null ? null : m.recordDateText);
        updateRegistration(3, m == null ? null : m.sleepDurationText);
        if (m != null) {
            textStart.setText(m.sleepTimeText.get());
            textDuration.setText(m.getUpTimeText.get());
            textScore.setText(m.recordDateText.get());
            textTotal.setText(m.sleepDurationText.get());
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
