package unnamed;

/**
 * What a screen shows for its view model's UI events: toasts, progress, tips, hints and their
 * dismissal.
 */
public interface PromptView {
    void showToast(String message);

    void showToastRes(int resId);

    void showProgress(String message);

    void showTip(String message);

    void showHint(String message);

    void showWarning(String message);

    void showSuccess(String message);

    void dismissPrompt();

    void handleErrorCode(int code);
}
