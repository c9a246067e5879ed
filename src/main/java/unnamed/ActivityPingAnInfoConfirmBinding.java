package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import java.util.Objects;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PingAnInfoConfirmViewModel;

/**
 * Binding of personalcenter_activity_ping_an_info_confirm: the phone and name inputs follow the view
 * model's phone and userName both ways; the birthday row shows rightsCode (the picked birthday); the
 * device name, Bluetooth number and valid period show the model's texts.
 */
public class ActivityPingAnInfoConfirmBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.et_phone, 2);
        VIEWS_WITH_IDS.put(R.id.et_name, 3);
        VIEWS_WITH_IDS.put(R.id.birthday_layout, 4);
        VIEWS_WITH_IDS.put(R.id.tv_birthday, 5);
        VIEWS_WITH_IDS.put(R.id.tv_device_name, 6);
        VIEWS_WITH_IDS.put(R.id.tv_bluetooth_num, 7);
        VIEWS_WITH_IDS.put(R.id.tv_valid_period, 8);
        VIEWS_WITH_IDS.put(R.id.protocol_check_box, 9);
        VIEWS_WITH_IDS.put(R.id.tv_protocol, 10);
        VIEWS_WITH_IDS.put(R.id.tv_submit, 11);
    }

    public final TitleBar titleBar;
    public final EditText phoneInput;
    public final EditText nameInput;
    public final LinearLayout birthdayLayout;
    public final TextView birthdayText;
    public final TextView deviceNameText;
    public final TextView bluetoothNumText;
    public final TextView validPeriodText;
    public final CheckBox protocolCheckBox;
    public final TextView protocolText;
    public final TextView submitButton;
    public PingAnInfoConfirmViewModel viewModel;
    private boolean dirty = true;

    public ActivityPingAnInfoConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private ActivityPingAnInfoConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 6);
        this.titleBar = (TitleBar) b[1];
        this.phoneInput = (EditText) b[2];
        this.nameInput = (EditText) b[3];
        this.birthdayLayout = (LinearLayout) b[4];
        this.birthdayText = (TextView) b[5];
        this.deviceNameText = (TextView) b[6];
        this.bluetoothNumText = (TextView) b[7];
        this.validPeriodText = (TextView) b[8];
        this.protocolCheckBox = (CheckBox) b[9];
        this.protocolText = (TextView) b[10];
        this.submitButton = (TextView) b[11];
        follow(phoneInput, true);
        follow(nameInput, false);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Typing in the input sets the model's phone (or userName). */
    private void follow(EditText input, boolean phone) {
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    ObservableString<String> field = phone ? viewModel.phone : viewModel.userName;
                    if (!Objects.equals(field.get(), s.toString())) {
                        field.set(s.toString());
                    }
                }
            }
        });
    }

    public void setViewModel(PingAnInfoConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((PingAnInfoConfirmViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        PingAnInfoConfirmViewModel m = viewModel;
        ObservableString<?>[] fields = m == null ? new ObservableString<?>[6]
                : new ObservableString<?>[]{m.phone, m.userName, m.rightsCode, m.deviceName, m.bluetoothNum, m.validPeriod};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        if (m == null) {
            return;
        }
        if (!Objects.equals(phoneInput.getText().toString(), m.phone.get())) phoneInput.setText(m.phone.get());
        if (!Objects.equals(nameInput.getText().toString(), m.userName.get())) nameInput.setText(m.userName.get());
        birthdayText.setText(m.rightsCode.get());
        deviceNameText.setText(m.deviceName.get());
        bluetoothNumText.setText(m.bluetoothNum.get());
        validPeriodText.setText(m.validPeriod.get());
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
