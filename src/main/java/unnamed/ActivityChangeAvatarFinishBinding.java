/*
 * Data binding for the change-avatar-finish layout. It holds that layout's avatar image view, its
 * title and subtitle text views, and the bound view model. The inflate and bind overloads that
 * take no component fill in DefaultBindingComponent.getDefaultComponent(). They then hand off to
 * the deprecated overloads, which call ViewDataBinding with this layout id and cast the result to
 * this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.viewmodel.ChangeAvatarFinishViewModel;

public abstract class ActivityChangeAvatarFinishBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @Bindable
    public ChangeAvatarFinishViewModel viewModel;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The constructor takes titleView before subtitleView, which differs from the field order;
     * callers must pass the views in this parameter order.
     */
    public ActivityChangeAvatarFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each concrete binding decides how a new view model is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable ChangeAvatarFinishViewModel changeAvatarFinishViewModel);

    @Nullable
    public ChangeAvatarFinishViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ActivityChangeAvatarFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the overload that takes only a component.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeAvatarFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeAvatarFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated; the cast assumes inflateInternal built
        // this binding type.
        return (ActivityChangeAvatarFinishBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_change_avatar_finish, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChangeAvatarFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view is not attached to any parent.
        return (ActivityChangeAvatarFinishBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_change_avatar_finish, null, false, component);
    }

    public static ActivityChangeAvatarFinishBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangeAvatarFinishBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout id to this binding type.
        return (ActivityChangeAvatarFinishBinding) ViewDataBinding.bind(component, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_change_avatar_finish);
    }
}
