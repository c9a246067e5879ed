/*
 * Sends the fragment's progress, warning, success, toast, error-code and dismiss calls to its host
 * activity, and sets the app-level language on the fragment's resources. Each forwarding method
 * casts getActivity() to BaseActivity and acts only when the host is a BaseMvvmActivity; in any
 * other case the call is dropped.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import ru.lanrivo.base.BaseMvvmActivity;
import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;

/**
 * Base fragment that forwards prompt calls to its hosting {@link BaseMvvmActivity}
 * and applies the app locale to its resources when attached.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends ru.lanrivo.base.BaseFragment<V, VM> {

    @Override
    public void showProgress(String message) {
        // A host that is not a BaseActivity makes this cast throw ClassCastException; a null host
        // from a detached fragment passes the cast but fails the instanceof check, so nothing is
        // shown.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.showProgress(message);
    }

    @Override
    public void showWarning(String message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.showWarning(message);
    }

    @Override
    public void showSuccess(String message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.showSuccess(message);
    }

    @Override
    public void handleErrorCode(int errorCode) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.handleErrorCode(errorCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach because getResources() needs an attached context and throws
        // IllegalStateException before it; updateConfiguration then changes the host context's
        // Resources in place.
        Locale myLocale = com.blankj.utilcode.util.LanguageUtils.getAppContextLanguage();
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void showToast(String message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.showToast(message);
    }

    @Override
    public void dismissPrompt() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BaseMvvmActivity)
            activity.dismissPrompt();
    }
}
