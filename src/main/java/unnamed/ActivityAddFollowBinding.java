/*
 * Binds the views of the add-follow layout and holds an AddFollowViewModel variable. Each bind or
 * inflate overload without a binding component fetches the default component and calls the
 * matching overload. That overload hands the layout resource to ViewDataBinding and casts the
 * result. A concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddFollowViewModel;

public abstract class ActivityAddFollowBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText remarkInput;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView statusText;

    @FieldAndMethodAliases
    public AddFollowViewModel viewModel;

    /**
     * Called by the concrete binding: localFieldCount goes to ViewDataBinding, and each view
     * argument is stored once in its final field.
     */
    public ActivityAddFollowBinding(Object bindingComponent, View root, int localFieldCount,
            Button submitButton, EditText nameInput, EditText remarkInput, ImageView avatarImage,
            ConstraintLayout rootLayout, TitleBar titleBar, TextView hintText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.remarkInput = remarkInput;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    public static ActivityAddFollowBinding bind(@NonNull View root) {
        // Same as the two-argument bind, using the component from DefaultBindingComponent.
        return bind(root, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddFollowBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // The cast holds only when root was inflated from personalcenter_activity_add_follow.
        return (ActivityAddFollowBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.personalcenter_activity_add_follow);
    }

    @NonNull
    public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAddFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_follow, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and false for attaching, so the returned binding's root has no parent
        // yet.
        return (ActivityAddFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_follow, null, false, bindingComponent);
    }

    @Nullable
    public AddFollowViewModel getViewModel() {
        // Returns the field as it stands, null until something assigns it.
        return viewModel;
    }

    /**
     * Implemented by the concrete binding; null is an accepted argument.
     */
    public abstract void setViewModel(@Nullable AddFollowViewModel viewModel);
}
