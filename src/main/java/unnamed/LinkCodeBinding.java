package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.common.view.vcedittext.VerificationCodeEditText;
import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.link.LinkViewModel;

/**
 * Binding of activity_link_code: title bar, the code field (two-way with the view model's
 * inputCode) and the complete button (the view model's onCompleteClick); the variable viewModel.
 */
public class LinkCodeBinding extends NoVariableBinding {
    public final TitleBar titleBar;
    public final VerificationCodeEditText codeInput;
    public final TextView completeButton;
    public LinkViewModel viewModel;
    private androidx.databinding.Observable.OnPropertyChangedCallback inputCodeCallback;

    public LinkCodeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.codeInput = root.findViewById(R.id.code_input);
        this.completeButton = root.findViewById(R.id.tv_complete);
        codeInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The field's text now (a listener may have replaced it while this change was sent).
                String text = codeInput.getText().toString();
                if (viewModel != null && !text.equals(viewModel.getInputCode())) viewModel.setInputCode(text);
            }
        });
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        if (id != BR4.viewModel) return false;
        if (viewModel != null && inputCodeCallback != null) viewModel.inputCode.removeOnPropertyChangedCallback(inputCodeCallback);
        inputCodeCallback = null;
        viewModel = (LinkViewModel) value;
        completeButton.setOnClickListener(viewModel == null ? null : viewModel::onCompleteClick);
        if (viewModel != null) {
            inputCodeCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    String code = viewModel.getInputCode();
                    if (!String.valueOf(code == null ? "" : code).equals(codeInput.getText().toString())) codeInput.setText(code);
                }
            };
            viewModel.inputCode.addOnPropertyChangedCallback(inputCodeCallback);
        }
        return true;
    }
}
