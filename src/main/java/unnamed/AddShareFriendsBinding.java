package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddShareFriendsViewModel;

/**
 * Binding of personalcenter_activity_add_share_friends: the phone, remark and notes fields write
 * into the view model's phone, remark and notes (two-way); the area code (statusText) and the
 * switch's explanation (title) follow the view model.
 */
public class AddShareFriendsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.et_phone, 2);
        VIEWS_WITH_IDS.put(R.id.et_remark, 3);
        VIEWS_WITH_IDS.put(R.id.et_notes, 4);
        VIEWS_WITH_IDS.put(R.id.tv_area_code, 5);
        VIEWS_WITH_IDS.put(R.id.sb_glucose, 6);
        VIEWS_WITH_IDS.put(R.id.tv_glucose_tip, 7);
        VIEWS_WITH_IDS.put(R.id.rv_permission, 8);
        VIEWS_WITH_IDS.put(R.id.tv_submit, 9);
    }

    public final TitleBar titleBar;
    public final EditText phoneInput;
    public final EditText remarkInput;
    public final EditText notesInput;
    public final TextView areaCodeText;
    public final SwitchButton glucoseSwitch;
    public final TextView glucoseTip;
    public final RecyclerView permissionRecycler;
    public final TextView submitButton;
    public AddShareFriendsViewModel viewModel;

    public AddShareFriendsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private AddShareFriendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        titleBar = (TitleBar) bindings[1];
        phoneInput = (EditText) bindings[2];
        remarkInput = (EditText) bindings[3];
        notesInput = (EditText) bindings[4];
        areaCodeText = (TextView) bindings[5];
        glucoseSwitch = (SwitchButton) bindings[6];
        glucoseTip = (TextView) bindings[7];
        permissionRecycler = (RecyclerView) bindings[8];
        submitButton = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        phoneInput.addTextChangedListener(into(() -> viewModel == null ? null : viewModel.phone));
        remarkInput.addTextChangedListener(into(() -> viewModel == null ? null : viewModel.remark));
        notesInput.addTextChangedListener(into(() -> viewModel == null ? null : viewModel.notes));
    }

    private interface FieldRef {
        ObservableString<String> get();
    }

    private static TextWatcher into(FieldRef field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableString<String> target = field.get();
                if (target != null) {
                    target.set(s.toString());
                }
            }
        };
    }

    public void setViewModel(AddShareFriendsViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((AddShareFriendsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        AddShareFriendsViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.statusText);
        updateRegistration(1, vm == null ? null : vm.title);
        TextViewBindingAdapter.setText(areaCodeText, vm == null ? null : vm.statusText.get());
        TextViewBindingAdapter.setText(glucoseTip, vm == null ? null : vm.title.get());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        executeBindings();
        return false;
    }
}
