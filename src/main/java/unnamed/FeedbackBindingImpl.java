package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FeedbackViewModel;

/**
 * Binding of personalcenter_activity_feedback: the typed content and contact go to the view model's
 * contentText and inputText; the length count, the submit button's background and the picture
 * tip follow lengthCountSource, lengthColor and hintText; the submit click goes to onClickedView.
 */
public class FeedbackBindingImpl extends FeedbackBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.et_content, 1);
        VIEWS_WITH_IDS.put(R.id.et_contact, 2);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
        VIEWS_WITH_IDS.put(R.id.titleBar, 4);
        VIEWS_WITH_IDS.put(R.id.tv_type, 5);
        VIEWS_WITH_IDS.put(R.id.tv_count, 6);
        VIEWS_WITH_IDS.put(R.id.tv_submit_feedback, 7);
        VIEWS_WITH_IDS.put(R.id.tv_tip, 8);
    }

    private boolean dirty = true;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[2],
                (RecyclerView) bindings[3], (TitleBar) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        contentEdit.addTextChangedListener(watcher(contentEdit, true));
        contactEdit.addTextChangedListener(watcher(contactEdit, false));
    }

    private TextWatcher watcher(EditText edit, boolean content) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeedbackViewModel vm = viewModel;
                if (vm == null) return;
                if (content) {
                    vm.getContentText().setValue(s.toString());
                } else {
                    vm.getInputText().setValue(s.toString());
                }
            }
        };
    }

    @Override
    public void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.feedbackViewModel || variableId == BR.viewModel) {
            setViewModel((FeedbackViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        FeedbackViewModel vm = viewModel;
        updateLiveDataRegistration(0, vm == null ? null : vm.getLengthCountSource());
        updateLiveDataRegistration(1, vm == null ? null : vm.getLengthColor());
        updateRegistration(2, vm == null ? null : vm.getHintText());
        if (vm == null) return;
        Integer count = vm.getLengthCountSource().getValue();
        TextViewBindingAdapter.setText(countText, String.valueOf(count == null ? 0 : count));
        Integer color = vm.getLengthColor().getValue();
        if (color != null) submitText.setBackgroundResource(color);
        TextViewBindingAdapter.setText(tipText, vm.getHintText().get());
        submitText.setOnClickListener(vm::onClickedView);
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
        executeBindings();
        return false;
    }
}
