/*
 * Holds the icon and name views of one layout and offers static ways to bind an existing view or
 * inflate the layout. bind and both inflate overloads fill in
 * DefaultBindingComponent.getDefaultComponent() and forward to the component-taking variants.
 * Those variants call ViewDataBinding.bind or inflateInternal with the layout id and cast the
 * result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the personalcenter_item_friend_operate layout.
 */
public abstract class PersonalFriendOperateItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView operateIcon;

    @NonNull
    public final TextView operateName;

    /**
     * The concrete subclass supplies the two views; localFieldCount goes straight to
     * ViewDataBinding.
     */
    public PersonalFriendOperateItemBinding(Object bindingComponent,
                                            View root, int localFieldCount, ImageView operateIcon, TextView operateName) {
        super(bindingComponent, root, localFieldCount);
        this.operateIcon = operateIcon;
        this.operateName = operateName;
    }

    public static PersonalFriendOperateItemBinding bind(@NonNull View root) {
        return bindWithComponent(root, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static PersonalFriendOperateItemBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for root is not of this type.
        return (PersonalFriendOperateItemBinding) ViewDataBinding.bind(component, root, ru.lanrivo.common.R.layout.personalcenter_item_friend_operate);
    }

    @NonNull
    public static PersonalFriendOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates without a parent, so the view comes back unattached and the
        // caller must add it to a hierarchy.
        return inflateNoRoot(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static PersonalFriendOperateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalFriendOperateItemBinding inflateNoRoot(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as the parent and false for attaching means the inflated root carries no
        // parent layout params.
        return (PersonalFriendOperateItemBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.common.R.layout.personalcenter_item_friend_operate, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalFriendOperateItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and attachToRoot decides whether the inflated view is
        // added to it.
        return (PersonalFriendOperateItemBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.common.R.layout.personalcenter_item_friend_operate, root, attachToRoot, component);
    }
}
