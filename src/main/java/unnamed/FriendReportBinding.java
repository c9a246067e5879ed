/*
 * Data-binding class for the personalcenter_activity_friend_report layout. It exposes the layout's
 * RecyclerView, SmartRefreshLayout and TitleBar, plus a FriendReportViewModel. Inflate and bind
 * calls without a component use DefaultBindingComponent's default component and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Setting the view
 * model is left abstract, while getViewModel reads the public viewModel field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendReportViewModel;

public abstract class FriendReportBinding extends ViewDataBinding {

    /**
     * Returned as it is by getViewModel, and null until assigned.
     */
    @FieldAndMethodAliases
    public FriendReportViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Views arrive already resolved and are kept in final fields for the binding's life.
     */
    public FriendReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FriendReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static FriendReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot go to inflateInternal unchanged, together with the friend report
        // layout id.
        return (FriendReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_friend_report, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FriendReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned binding's root to a view
        // tree itself.
        return (FriendReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_friend_report, null, false, component);
    }

    public static FriendReportBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static FriendReportBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the friend report layout for the cast to FriendReportBinding to
        // hold.
        return (FriendReportBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_friend_report);
    }

    /**
     * Implemented by subclasses; a null view model is accepted.
     */
    public abstract void setViewModel(@Nullable FriendReportViewModel viewModel);

    @Nullable
    public FriendReportViewModel getViewModel() {
        return viewModel;
    }
}
