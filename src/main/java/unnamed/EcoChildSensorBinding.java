/*
 * Declares the binding for the guardianship_fragment_eco_child_sensor layout: nine non-null views
 * taken by the constructor, a mutable loading_icon and a reference to an
 * EcoGuardianshipHomeViewModel. Each static bind and inflate overload ends in one of two
 * ViewDataBinding calls with that layout id and casts the result to this type. The overloads
 * without a component argument pass DefaultBindingComponent.getDefaultComponent(). Assigning the
 * view model is left to a concrete subclass through setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

public abstract class EcoChildSensorBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container1;
    @NonNull
    public final ConstraintLayout container2;
    @NonNull
    public final ImageView sensorIcon1;
    @NonNull
    public final ImageView sensorIcon2;
    @NonNull
    public final ImageView sensorIcon3;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    /** The loading icon the eco home turns (set by the implementation). */
    public ImageView loading_icon;
    @FieldAndMethodAliases
    public EcoGuardianshipHomeViewModel viewModel;

    /**
     * The first three arguments go straight to ViewDataBinding. The nine views are stored as
     * given, and the parameters come in the order icons, containers, labels, which differs from
     * the order of the field declarations.
     */
    public EcoChildSensorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView sensorIcon1, ImageView sensorIcon2, ImageView sensorIcon3, ConstraintLayout container1, ConstraintLayout container2, TextView label1, TextView label2, TextView label3, TextView label4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sensorIcon1 = sensorIcon1;
        this.sensorIcon2 = sensorIcon2;
        this.sensorIcon3 = sensorIcon3;
        this.container1 = container1;
        this.container2 = container2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    public static EcoChildSensorBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static EcoChildSensorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding made for this layout is an
        // EcoChildSensorBinding; any other binding type throws ClassCastException.
        return (EcoChildSensorBinding) ViewDataBinding.l(component, view, R.layout.guardianship_fragment_eco_child_sensor);
    }

    @NonNull
    public static EcoChildSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static EcoChildSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EcoChildSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EcoChildSensorBinding) ViewDataBinding.s0(inflater, R.layout.guardianship_fragment_eco_child_sensor, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static EcoChildSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This behaves like the four-argument overload with no parent and no attaching, so the
        // caller must add the returned root view to a hierarchy itself.
        return (EcoChildSensorBinding) ViewDataBinding.s0(inflater, R.layout.guardianship_fragment_eco_child_sensor, null, false, component);
    }

    @Nullable
    public EcoGuardianshipHomeViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Subclasses decide how the value is kept. getViewModel only reads the viewModel field, so it
     * returns whatever a subclass stores there.
     */
    public abstract void setViewModel(@Nullable EcoGuardianshipHomeViewModel viewModel);
}
