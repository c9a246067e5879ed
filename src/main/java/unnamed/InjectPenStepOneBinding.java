/*
 * Abstract binding type for a device-pairing step layout, holding typed references to seven views.
 * Its static bind and inflate entry points all resolve to the same layout resource through
 * ViewDataBinding. The shorter overloads fill in DefaultBindingComponent.get() and delegate to
 * deprecated overloads that take an explicit component.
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
import ru.lanrivo.device.R;

public abstract class InjectPenStepOneBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final View separator;

    /**
     * Views come already resolved from the concrete binding; localFieldCount is passed up as the
     * number of observable slots the binding tracks.
     */
    public InjectPenStepOneBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TitleBar titleBar, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.separator = separator;
    }

    public static InjectPenStepOneBinding bind(@NonNull View root) {
        return bind(root, DefaultBindingComponent.get());
    }

    @Deprecated
    public static InjectPenStepOneBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from this layout, since ViewDataBinding
        // picks the binding class by layout id.
        return (InjectPenStepOneBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.device_activity_bind_new_inject_pen_step_one);
    }

    @NonNull
    public static InjectPenStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static InjectPenStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static InjectPenStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout is added to parent only when attachToParent is true; otherwise parent only
        // supplies layout parameters.
        return (InjectPenStepOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_one, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static InjectPenStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached.
        return (InjectPenStepOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_one, null, false, bindingComponent);
    }
}
