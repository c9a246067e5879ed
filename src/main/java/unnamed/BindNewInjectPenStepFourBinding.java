/*
 * Abstract data-binding class for the layout device_activity_bind_new_inject_pen_step_four. It
 * holds final references to that layout's edit text, image, title bar and three text views, plus a
 * bindable view model. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, either with the default binding component or with one the caller supplies, and
 * cast the result to this type. A concrete subclass supplies setViewModel, which is how a model
 * reaches the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFourViewModel;

public abstract class BindNewInjectPenStepFourBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    /**
     * Read through getViewModel; the only writer here is a subclass's setViewModel, so the field
     * is null until a model is set.
     */
    @Bindable
    public BindNewInjectPenStepFourViewModel viewModel;

    /**
     * The view references arrive already located in the inflated layout. _localFieldCount is
     * handed to ViewDataBinding as the number of observable fields the subclass registers.
     */
    public BindNewInjectPenStepFourBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editText, ImageView imageView, TitleBar titleBar, TextView textView1, TextView textView2
            , TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * The implementation decides how a new or null model is pushed into the views.
     */
    public abstract void setViewModel(@Nullable BindNewInjectPenStepFourViewModel viewModel);

    @Nullable
    public BindNewInjectPenStepFourViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BindNewInjectPenStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static BindNewInjectPenStepFourBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindNewInjectPenStepFourBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because inflateInternal builds the binding class registered for this
        // layout id.
        return (BindNewInjectPenStepFourBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_four, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BindNewInjectPenStepFourBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned root view has no parent.
        return (BindNewInjectPenStepFourBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_four, null, false, component);
    }

    public static BindNewInjectPenStepFourBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static BindNewInjectPenStepFourBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which must be the root of
        // device_activity_bind_new_inject_pen_step_four for the cast to succeed.
        return (BindNewInjectPenStepFourBinding) ViewDataBinding.bind(component, view, R.layout.device_activity_bind_new_inject_pen_step_four);
    }
}
