package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.RowingMachineViewModel;

/**
 * Binding of device_activity_rowing_machine: the title bar, the connect (log) and stop buttons, and
 * the machine's name and counters and the last glucose value shown from the view model's fields.
 */
public class RowingMachineBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_connect, 2);
        VIEWS_WITH_IDS.put(R.id.tv_stop, 3);
        VIEWS_WITH_IDS.put(R.id.tv_device_name, 4);
        VIEWS_WITH_IDS.put(R.id.tv_glucose_value, 5);
        VIEWS_WITH_IDS.put(R.id.tv_glucose_unit, 6);
        VIEWS_WITH_IDS.put(R.id.tv_time, 7);
        VIEWS_WITH_IDS.put(R.id.tv_calories, 8);
        VIEWS_WITH_IDS.put(R.id.tv_displacement, 9);
        VIEWS_WITH_IDS.put(R.id.tv_motion_count, 10);
        VIEWS_WITH_IDS.put(R.id.tv_frequency, 11);
        VIEWS_WITH_IDS.put(R.id.tv_rowing_frequency, 12);
    }

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView logButton;
    @NonNull
    public final TextView stopButton;
    /** Name, glucose, unit, time, calories, displacement, strokes, frequency, rowing frequency. */
    @NonNull
    public final TextView[] values;

    @Nullable
    public RowingMachineViewModel viewModel;

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };
    private boolean dirty = true;

    public RowingMachineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }

    private RowingMachineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleBar = (TitleBar) bindings[1];
        logButton = (TextView) bindings[2];
        stopButton = (TextView) bindings[3];
        values = new TextView[9];
        for (int i = 0; i < 9; i++) values[i] = (TextView) bindings[4 + i];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    private ObservableField<?>[] fields() {
        RowingMachineViewModel m = viewModel;
        return new ObservableField<?>[]{m.getDeviceName(), m.getGlucoseValue(), m.getLogText(), m.getTime(), m.getCalories(),
                m.getDisplacement(), m.getMotionCount(), m.getFrequency(), m.getRowingMachineFrequency()};
    }

    public void setViewModel(@Nullable RowingMachineViewModel viewModel) {
        if (this.viewModel != null) {
            for (ObservableField<?> field : fields()) field.removeOnPropertyChangedCallback(rebind);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            for (ObservableField<?> field : fields()) field.addOnPropertyChangedCallback(rebind);
        }
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != ResultCodes.CODE_100) return false;
        setViewModel((RowingMachineViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        ObservableField<?>[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            Object text = fields[i].get();
            values[i].setText(text == null ? null : text.toString());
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
        return false;
    }
}
