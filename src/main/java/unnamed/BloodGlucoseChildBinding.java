/*
 * Binds the ten text labels and a blood-glucose view model to the device_blood_gluse_child1
 * layout. Callers get an instance from an inflate or bind factory. Each factory passes the layout
 * resource and a binding component to the ViewDataBinding base. A concrete subclass implements
 * setViewModel and pushes model values into the labels. Without a component argument, the
 * factories use DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel;

public abstract class BloodGlucoseChildBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelOne;


    @NonNull
    public final TextView labelTwo;


    @NonNull
    public final TextView labelThree;


    @NonNull
    public final TextView labelFour;


    @NonNull
    public final TextView labelFive;


    @NonNull
    public final TextView labelSix;


    @NonNull
    public final TextView labelSeven;


    @NonNull
    public final TextView labelEight;


    @NonNull
    public final TextView labelNine;


    @NonNull
    public final TextView labelTen;

    /**
     * Only setViewModel in the concrete subclass should assign this field, so that the labels stay
     * in step with the model.
     */
    @FieldAndMethodAliases
    public BloodGlucoseDeviceViewModel viewModel;
    /**
     * Takes every label view already found in the inflated root, so each final field is non-null
     * from construction onward.
     */
    public BloodGlucoseChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
        TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine,
        TextView labelTen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
    }

    /**
     * Each concrete subclass stores the model and schedules the label views to refresh. A null
     * model is accepted.
     */
    public abstract void setViewModel( @Nullable BloodGlucoseDeviceViewModel viewModel);

    @Nullable
    public BloodGlucoseDeviceViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BloodGlucoseChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
        // the layout parameters.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static BloodGlucoseChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here. inflateInternal inflates the fixed layout resource and
        // returns its binding.
        return ViewDataBinding.<BloodGlucoseChildBinding>inflateInternal(inflater, R.layout.device_blood_gluse_child1, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<BloodGlucoseChildBinding>inflateInternal(inflater, R.layout.device_blood_gluse_child1, null, false, component);
    }

    public static BloodGlucoseChildBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static BloodGlucoseChildBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, which must come from the same layout resource.
        return ViewDataBinding.<BloodGlucoseChildBinding>bind(component, view, R.layout.device_blood_gluse_child1);
    }
}
