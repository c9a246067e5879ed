/*
 * Binds the views of the personalcenter_activity_rights_receive layout through ViewDataBinding:
 * two ImageViews, a TitleBar and seven TextViews, each in a final field. The binding has no
 * bindable variables. The public bind and inflate factories pass DefaultBindingComponent's default
 * component to the deprecated variants that take a component. Those variants pass the layout id to
 * ViewDataBinding's inflateInternal or bind.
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

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public abstract class ActivityRightsReceiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (imageLeft, imageRight, titleBar, titleText, amountText, dateText,
     * statusText, nameText, detailText, hintText) differs from the field order, so callers must
     * follow the parameters. Passing two TextViews in swapped positions would compile and bind the
     * wrong fields.
     */
    public ActivityRightsReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLeft, ImageView imageRight, TitleBar titleBar, TextView titleText, TextView amountText, TextView dateText, TextView statusText, TextView nameText, TextView detailText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.hintText = hintText;
    }

    /**
     * Shortcut for bindWithComponent with the default binding component; view must be the root of
     * this layout.
     */
    public static ActivityRightsReceiveBinding bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    /**
     * Goes through inflateWithComponent, so there is no parent root and the view is not attached.
     */
    @NonNull
    public static ActivityRightsReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
    }
    
    /**
     * Same as inflateWithAttachComponent with the default binding component.
     */
    @NonNull
    public static ActivityRightsReceiveBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static ActivityRightsReceiveBinding inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ActivityRightsReceiveBinding>inflateInternal(inflater, R.layout.personalcenter_activity_rights_receive, root, attachToRoot, component);
    }
    
    @NonNull
    @Deprecated()
    public static ActivityRightsReceiveBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false mean no parent layout parameters and no attachment.
        return ViewDataBinding.<ActivityRightsReceiveBinding>inflateInternal(inflater, R.layout.personalcenter_activity_rights_receive, null, false, component);
    }
    
    @Deprecated()
    public static ActivityRightsReceiveBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Cast from the general type returned by ViewDataBinding.bind to this binding.
        return (ActivityRightsReceiveBinding)ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_rights_receive);
    }
}
