package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Fragment whose prompts go to its host screen when that screen shows prompts itself, and
 * otherwise fall back to a toast.
 */
public class PromptFragment extends Fragment implements PromptView {

    private PromptView host() {
        Activity activity = getActivity();
        return activity instanceof PromptView ? (PromptView) activity : null;
    }

    @Override
    public void showToast(String message) {
        PromptView host = host();
        if (host != null) host.showToast(message);
        else ToastUtils.showShort(message);
    }

    @Override
    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showProgress(String message) {
        PromptView host = host();
        if (host != null) host.showProgress(message);
    }

    @Override
    public void showTip(String message) {
        PromptView host = host();
        if (host != null) host.showTip(message);
        else ToastUtils.showShort(message);
    }

    @Override
    public void showHint(String message) {
        PromptView host = host();
        if (host != null) host.showHint(message);
        else ToastUtils.showShort(message);
    }

    @Override
    public void showWarning(String message) {
        PromptView host = host();
        if (host != null) host.showWarning(message);
        else ToastUtils.showShort(message);
    }

    @Override
    public void showSuccess(String message) {
        PromptView host = host();
        if (host != null) host.showSuccess(message);
        else ToastUtils.showShort(message);
    }

    @Override
    public void dismissPrompt() {
        PromptView host = host();
        if (host != null) host.dismissPrompt();
    }

    @Override
    public void handleErrorCode(int code) {
        PromptView host = host();
        if (host != null) host.handleErrorCode(code);
    }
}
