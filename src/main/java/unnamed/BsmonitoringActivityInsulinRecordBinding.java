package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import java.util.Objects;

import kotlin.Unit;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.InsulinRecordViewModel;

/**
 * Binding of bsmonitoring_activity_insulin_record: the title bar, the injection time, time slot,
 * insulin name and dose views and the save button; the view model comes in under
 * BR2.insulinViewModel. The views show the model's fields, the name and dose inputs write back to
 * them, and the save button calls the model's onSaveClick.
 */
public class BsmonitoringActivityInsulinRecordBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_injection_time, 2);
        VIEWS_WITH_IDS.put(R.id.tv_injection_time_slot, 3);
        VIEWS_WITH_IDS.put(R.id.edt_insulin_name, 4);
        VIEWS_WITH_IDS.put(R.id.edt_insulin_dose, 5);
        VIEWS_WITH_IDS.put(R.id.tv_save, 6);
    }

    public final TitleBar titleBar;
    public final TextView tvInjectionTime;
    public final TextView tvInjectionTimeSlot;
    public final TextView edtInsulinName;
    public final EditText edtInsulinDose;
    public final TextView tvSave;
    public InsulinRecordViewModel insulinViewModel;
    private boolean dirty = true;

    public BsmonitoringActivityInsulinRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityInsulinRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.titleBar = (TitleBar) bindings[1];
        this.tvInjectionTime = (TextView) bindings[2];
        this.tvInjectionTimeSlot = (TextView) bindings[3];
        this.edtInsulinName = (TextView) bindings[4];
        this.edtInsulinDose = (EditText) bindings[5];
        this.tvSave = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        TextViewWatchersKt.addAfterTextChangedListener(edtInsulinName, s -> follow(insulinViewModel == null ? null : insulinViewModel.insulinName, s));
        TextViewWatchersKt.addAfterTextChangedListener(edtInsulinDose, s -> follow(insulinViewModel == null ? null : insulinViewModel.insulinDose, s));
        tvSave.setOnClickListener(v -> {
            if (insulinViewModel != null) insulinViewModel.onSaveClick(v);
        });
        setRootTag(root);
        invalidateAll();
    }

    /** A typed text goes to the model's field. */
    private static Unit follow(ObservableString<String> field, CharSequence typed) {
        if (field != null && !Objects.equals(field.get(), typed.toString())) field.set(typed.toString());
        return Unit.INSTANCE;
    }

    /** The model's field is shown, unless the view holds it already (as the input typed it). */
    private static void show(TextView view, ObservableString<String> field) {
        if (!Objects.equals(view.getText().toString(), field.get())) view.setText(field.get());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR2.insulinViewModel) {
            return false;
        }
        insulinViewModel = (InsulinRecordViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        InsulinRecordViewModel m = insulinViewModel;
        ObservableString<?>[] fields = m == null ? new ObservableString<?>[4]
                : new ObservableString<?>[] {m.injectionTime, m.timeSlot, m.insulinName, m.insulinDose};
        for (int i = 0; i < fields.length; i++) updateRegistration(i, fields[i]);
        if (m == null) return;
        show(tvInjectionTime, m.injectionTime);
        show(tvInjectionTimeSlot, m.timeSlot);
        show(edtInsulinName, m.insulinName);
        show(edtInsulinDose, m.insulinDose);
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
