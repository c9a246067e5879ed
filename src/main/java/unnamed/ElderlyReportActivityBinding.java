/*
 * Binding for the elderly_activity_report layout that holds its root view, report RecyclerView and
 * TitleBar plus a bindable ElderlyReportViewModel. The static bind and inflate entry points use
 * DefaultBindingComponent when no component is given. They delegate to ViewDataBinding and cast
 * the result to this type. A concrete subclass must supply setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyReportViewModel;

public abstract class ElderlyReportActivityBinding extends ViewDataBinding {
    @Bindable
    public ElderlyReportViewModel viewModel;
    @NonNull
    public final View rootView;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the three views as given and passes localFieldCount to ViewDataBinding unchanged.
     */
    public ElderlyReportActivityBinding(Object component, View root, int localFieldCount, View rootView, RecyclerView recyclerView, TitleBar titleBar) {
        super(component, root, localFieldCount);
        this.rootView = rootView;
        this.reportList = recyclerView;
        this.titleBar = titleBar;
    }

    public static ElderlyReportActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ElderlyReportActivityBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against layout elderly_activity_report; the cast expects the view
        // to come from that layout.
        return (ElderlyReportActivityBinding) ViewDataBinding.bind(component, view, R.layout.elderly_activity_report);
    }

    @NonNull
    public static ElderlyReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ElderlyReportActivityBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // view hierarchy.
        return (ElderlyReportActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.elderly_activity_report, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ElderlyReportActivityBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ElderlyReportActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.elderly_activity_report, viewGroup, attachToParent, component);
    }

    @NonNull
    public static ElderlyReportActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed through; when true, the inflated root is added to viewGroup.
        return inflateWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DefaultBindingComponent.getDefaultComponent());
    }

    @Nullable
    public ElderlyReportViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Abstract, so each concrete binding decides how the model is stored and passed to the views.
     */
    public abstract void setViewModel(@Nullable ElderlyReportViewModel elderlyReportViewModel);
}
