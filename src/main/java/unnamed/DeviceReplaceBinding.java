/*
 * Data-binding class for the device_activity_replace_device layout, holding its two image views,
 * two side containers, title bar and four text views. Its static factories inflate or bind that
 * layout. The plain factories pass the component from
 * DefaultBindingComponent.getDefaultComponent() to the deprecated ...WithComponent variants. Those
 * variants hand the layout id to ViewDataBinding and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.device.R;

public abstract class DeviceReplaceBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivLeft;

    @NonNull
    public final ShapeableImageView ivRight;

    @NonNull
    public final ConstraintLayout layoutLeft;

    @NonNull
    public final ConstraintLayout layoutRight;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvAction;

    /**
     * @param bindingComponent The data binding component.
     * @param root             The root View that needs binding.
     * @param localFieldCount  The number of local fields that sit on this layout.
     */
    public DeviceReplaceBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView ivLeft, ShapeableImageView ivRight, ConstraintLayout layoutLeft, ConstraintLayout layoutRight, TitleBar titleBar, TextView tvTitle, TextView tvSubtitle, TextView tvStatus, TextView tvAction) {
        // localFieldCount goes straight to ViewDataBinding; the view fields are final and assigned
        // only here, so a binding always refers to the views it was created with.
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
    }


    public static DeviceReplaceBinding bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static DeviceReplaceBinding inflate(@NonNull LayoutInflater inflater) {

        return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
    }


    // inflates a view, optionally attaching it to the parent
    @NonNull
    public static DeviceReplaceBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        return inflateAttachedWithComponent(inflater, parent, attachToParent, DefaultBindingComponent.getDefaultComponent());
    }


    @Deprecated
    public static DeviceReplaceBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view is bound against this layout id, and the cast expects the binding produced for
        // it to be a DeviceReplaceBinding.
        return (DeviceReplaceBinding) ViewDataBinding.bind(component, view, R.layout.device_activity_replace_device);
    }


    @Deprecated
    @NonNull
    public static DeviceReplaceBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // With no parent and no attachment, the inflated root gets no layout parameters from a
        // parent; inflateAttachedWithComponent is the variant that supplies one.
        return (DeviceReplaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_replace_device, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DeviceReplaceBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout parameters.
        return (DeviceReplaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_replace_device, parent, attachToParent, component);
    }


}
