/*
 * Declares the binding for the report screen layout, holding its title bar and web view. The
 * static bind and inflate helpers all resolve to the same layout id. The overloads without a
 * component argument supply DefaultBindingComponent.get(). Each result is cast to this type, which
 * assumes the framework built this binding for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

public abstract class ReportActivityBinding2 extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final WebView webView;

    /**
     * _localFieldCount is passed straight to the base class. The two views are stored as given by
     * the concrete binding.
     */
    public ReportActivityBinding2(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    public static ReportActivityBinding2 bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static ReportActivityBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view of this layout. A view inflated from another layout yields a
        // binding of a different type, and the cast then throws.
        return (ReportActivityBinding2)ViewDataBinding.bind(bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_report);
    }

    @NonNull
    public static ReportActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static ReportActivityBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static ReportActivityBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the report layout and attaches it to root only when attachToRoot is true.
        return (ReportActivityBinding2)ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_report,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ReportActivityBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment. The caller must add the returned root view
        // itself.
        return (ReportActivityBinding2)ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_report,
                null, false, bindingComponent);
    }
}
