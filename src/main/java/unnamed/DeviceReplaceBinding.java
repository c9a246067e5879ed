package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.device.R;

/**
 * Holds the views of layout device_activity_replace_device. Every factory below casts the created
 * binding to this type, so that layout's binding must extend it.
 */
public abstract class DeviceReplaceBinding extends ViewDataBinding {

    @NonNull3
    public final ShapeableImageView ivLeft;

    @NonNull3
    public final ShapeableImageView ivRight;

    @NonNull3
    public final ConstraintLayout layoutLeft;

    @NonNull3
    public final ConstraintLayout layoutRight;

    @NonNull3
    public final TitleBar titleBar;

    @NonNull3
    public final TextView tvTitle;

    @NonNull3
    public final TextView tvSubtitle;

    @NonNull3
    public final TextView tvStatus;

    @NonNull3
    public final TextView tvAction;

    /**
     * @param bindingComponent The data binding component.
     * @param root             The root View that needs binding.
     * @param localFieldCount  The number of local fields that sit on this layout.
     */
    public DeviceReplaceBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView ivLeft, ShapeableImageView ivRight, ConstraintLayout layoutLeft, ConstraintLayout layoutRight, TitleBar titleBar, TextView tvTitle, TextView tvSubtitle, TextView tvStatus, TextView tvAction) {
        // localFieldCount sizes the observed-field slots in the base class.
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


    public static DeviceReplaceBinding bind(@NonNull3 View view) {
        // Uses the default binding component; bindWithComponent takes an explicit one.
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull3
    public static DeviceReplaceBinding inflate(@NonNull3 LayoutInflater inflater) {

        return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
    }


    // inflates a view, optionally attaching it to the parent
    @NonNull3
    public static DeviceReplaceBinding inflateAttached(@NonNull3 LayoutInflater inflater, @Nullable3 ViewGroup parent, boolean attachToParent) {

        return inflateAttachedWithComponent(inflater, parent, attachToParent, DefaultBindingComponent.getDefaultComponent());
    }


    @Deprecated
    public static DeviceReplaceBinding bindWithComponent(@NonNull3 View view, @Nullable3 Object component) {
        return (DeviceReplaceBinding) ViewDataBinding.bind(component, view, R.layout.device_activity_replace_device);
    }


    @Deprecated
    @NonNull3
    public static DeviceReplaceBinding inflateWithComponent(@NonNull3 LayoutInflater inflater, @Nullable3 Object component) {

        // Inflated with no parent and not attached, so no parent layout params are applied.
        return (DeviceReplaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_replace_device, null, false, component);
    }

    @Deprecated
    @NonNull3
    public static DeviceReplaceBinding inflateAttachedWithComponent(@NonNull3 LayoutInflater inflater, @Nullable3 ViewGroup parent, boolean attachToParent, @Nullable3 Object component) {
        // When attachToParent is true, the inflated view is added to parent.
        return (DeviceReplaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_replace_device, parent, attachToParent, component);
    }


}
