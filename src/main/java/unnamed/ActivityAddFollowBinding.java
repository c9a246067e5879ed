package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddFollowViewModel;

/**
 * Binding for the personalcenter_activity_add_follow layout. The view fields are set once in the
 * constructor, and setViewModel is left to a subclass.
 */
public abstract class ActivityAddFollowBinding extends ViewDataBinding {
    @NonNull3
    public final Button submitButton;

    @NonNull3
    public final EditText nameInput;

    @NonNull3
    public final EditText remarkInput;

    @NonNull3
    public final ImageView avatarImage;

    @NonNull3
    public final ConstraintLayout rootLayout;

    @NonNull3
    public final TitleBar titleBar;

    @NonNull3
    public final TextView hintText;

    @NonNull3
    public final TextView statusText;

    /**
     * Null until setViewModel stores a model. getViewModel returns this field as is.
     */
    @FieldAndMethodAliases
    public AddFollowViewModel viewModel;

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

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ActivityAddFollowBinding bind(@NonNull3 View root) {
        return bind(root, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddFollowBinding bind(@NonNull3 View root,
            @Nullable3 Object bindingComponent) {
        // The cast holds only when root was inflated from the add-follow layout.
        return (ActivityAddFollowBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.personalcenter_activity_add_follow);
    }

    @NonNull3
    public static ActivityAddFollowBinding inflate(@NonNull3 LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull3
    public static ActivityAddFollowBinding inflate(@NonNull3 LayoutInflater inflater,
            @Nullable3 ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the LayoutInflater meaning: when true, the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull3
    public static ActivityAddFollowBinding inflate(@NonNull3 LayoutInflater inflater,
            @Nullable3 ViewGroup root, boolean attachToRoot, @Nullable3 Object bindingComponent) {
        return (ActivityAddFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_follow, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull3
    public static ActivityAddFollowBinding inflate(@NonNull3 LayoutInflater inflater,
            @Nullable3 Object bindingComponent) {
        // A null parent and false for attaching mean the returned root view is not added to any
        // parent.
        return (ActivityAddFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_follow, null, false, bindingComponent);
    }

    @Nullable3
    public AddFollowViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable3 AddFollowViewModel viewModel);
}
