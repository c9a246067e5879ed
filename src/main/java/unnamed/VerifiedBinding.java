package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.VerifiedViewModel;

/**
 * Binding of personalcenter_activity_verified: the title bar; the name/sex section and the ID
 * section (shown by the view model's nameValid and idValid); the hints (nameHint, birthHint, and
 * idNumberHint on the birth field); the ID number typed into the view model's idNumber; the sex
 * and birth fields, whose clicks go to onViewClick, and the submit button (submitVerification).
 */
public class VerifiedBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.ll_name, 2);
        VIEWS_WITH_IDS.put(R.id.ll_id, 3);
        VIEWS_WITH_IDS.put(R.id.tv_name_hint, 4);
        VIEWS_WITH_IDS.put(R.id.tv_birth_hint, 5);
        VIEWS_WITH_IDS.put(R.id.tv_male, 6);
        VIEWS_WITH_IDS.put(R.id.tv_female, 7);
        VIEWS_WITH_IDS.put(R.id.tv_input_birth, 8);
        VIEWS_WITH_IDS.put(R.id.et_id_number, 9);
        VIEWS_WITH_IDS.put(R.id.tv_submit, 10);
    }

    public final TitleBar titleBar;
    public final LinearLayout llName;
    public final LinearLayout llId;
    public final TextView tvNameHint;
    public final TextView tvBirthHint;
    public final TextView tvMale;
    public final TextView tvFemale;
    public final TextView tvInputBirth;
    public final EditText etIdNumber;
    public final TextView tvSubmit;
    public VerifiedViewModel viewModel;

    public VerifiedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private VerifiedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6);
        titleBar = (TitleBar) bindings[1];
        llName = (LinearLayout) bindings[2];
        llId = (LinearLayout) bindings[3];
        tvNameHint = (TextView) bindings[4];
        tvBirthHint = (TextView) bindings[5];
        tvMale = (TextView) bindings[6];
        tvFemale = (TextView) bindings[7];
        tvInputBirth = (TextView) bindings[8];
        etIdNumber = (EditText) bindings[9];
        tvSubmit = (TextView) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        TextViewBindingAdapter.setTextWatcher(etIdNumber, null, null, null, () -> {
            if (viewModel != null) viewModel.idNumber.set(TextViewBindingAdapter.getText(etIdNumber));
        });
    }

    public void setViewModel(VerifiedViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.verifiedViewModel) {
            setViewModel((VerifiedViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        VerifiedViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.nameValid);
        updateRegistration(1, vm == null ? null : vm.idValid);
        updateRegistration(2, vm == null ? null : vm.nameHint);
        updateRegistration(3, vm == null ? null : vm.birthHint);
        updateRegistration(4, vm == null ? null : vm.idNumberHint);
        updateRegistration(5, vm == null ? null : vm.idNumber);
        if (vm == null) return;
        llName.setVisibility(Boolean.TRUE.equals(vm.nameValid.get()) ? View.VISIBLE : View.GONE);
        llId.setVisibility(Boolean.TRUE.equals(vm.idValid.get()) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(tvNameHint, vm.nameHint.get());
        TextViewBindingAdapter.setText(tvBirthHint, vm.birthHint.get());
        TextViewBindingAdapter.setText(tvInputBirth, vm.idNumberHint.get());
        TextViewBindingAdapter.setText(etIdNumber, vm.idNumber.get());
        View.OnClickListener click = vm::onViewClick;
        tvMale.setOnClickListener(click);
        tvFemale.setOnClickListener(click);
        tvInputBirth.setOnClickListener(click);
        tvSubmit.setOnClickListener(v -> vm.submitVerification());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The views follow at once, also before the screen is started.
        executeBindings();
        return false;
    }
}
