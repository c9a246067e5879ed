/*
 * Abstract data-binding holder for the personalcenter_activity_my_like layout, keeping its list,
 * refresh container and title bar in final fields set by the constructor. Static inflate and bind
 * overloads build an instance from that layout; the shorter ones fill in DataBindingUtil's default
 * binding component. Subclasses implement setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.viewmodel.MyLikeViewModel;

public abstract class MyLikeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Never written in this class, so getViewModel returns null until a subclass stores a model
     * here.
     */
    @Bindable
    public MyLikeViewModel mViewModel;

    /**
     * The view arguments are positional and must follow the generated subclass call; they are
     * stored without null checks.
     */
    public MyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable MyLikeViewModel viewModel);

    @Nullable
    public MyLikeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MyLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_my_like, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MyLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root view's layout parameters are not resolved against any
        // container.
        return inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_my_like, null, false, bindingComponent);
    }

    public static MyLikeBinding bind(@NonNull View view) {
        // Uses the default binding component, which may be null when none is registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyLikeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from the my-like layout.
        return (MyLikeBinding)bind(bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_my_like);
    }
}
