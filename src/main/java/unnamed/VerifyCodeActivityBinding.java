package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.InputSmsCodeView;
import ru.lanrivo.login.viewmodel.VerifyCodeViewModel;

/**
 * Binding of login_activity_verifycode (VerifyCodeBinding makes it): title bar, the get-code
 * button, the subtitle with the phone, the title and the code input; variable viewModel.
 */
public abstract class VerifyCodeActivityBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView button;
    public final TextView subtitleView;
    public final TextView tvTitle;
    public final InputSmsCodeView codeInput;
    public VerifyCodeViewModel viewModel;

    protected VerifyCodeActivityBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar,
                                        TextView button, TextView subtitleView, TextView tvTitle,
                                        InputSmsCodeView codeInput) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.button = button;
        this.subtitleView = subtitleView;
        this.tvTitle = tvTitle;
        this.codeInput = codeInput;
    }

    public abstract void setViewModel(VerifyCodeViewModel viewModel);
}
