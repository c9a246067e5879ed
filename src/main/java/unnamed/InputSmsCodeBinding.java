/*
 * Abstract binding for the view_input_sms_code layout, exposing its EditText and RecyclerView as
 * final fields that the subclass constructor fills. Each bind and inflate overload without a
 * component delegates to the matching overload that takes one, passing
 * DefaultBindingComponent.getDefaultComponent(). Those overloads hand the layout id to
 * ViewDataBinding and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

public abstract class InputSmsCodeBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
     * fields by it.
     */
    public InputSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, RecyclerView rcyContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = etInput;
        this.recyclerView = rcyContent;
    }

    public static InputSmsCodeBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static InputSmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, and the layout id tells the binding mapper which
        // concrete class to build.
        return (InputSmsCodeBinding) ViewDataBinding.bind(component, view, R.layout.view_input_sms_code);
    }

    @NonNull
    public static InputSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InputSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached
        // and gets no layout params from a parent.
        return (InputSmsCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_input_sms_code, null, false, component);
    }

    @NonNull
    public static InputSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InputSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root at once, and root may be null
        // only when attachToRoot is false.
        return (InputSmsCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_input_sms_code, root, attachToRoot, component);
    }
}
