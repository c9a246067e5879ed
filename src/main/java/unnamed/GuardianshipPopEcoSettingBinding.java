/*
 * Typed view holder for the guardianship_pop_eco_setting layout, exposing its single text view as
 * ecoSettingText. Unlike the other bindings here, it has no view model. bind and inflate only hand
 * the layout id to ViewDataBinding, and DefaultBindingComponent.getDefaultComponent() fills in
 * when no component is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.guardianship.R;

public abstract class GuardianshipPopEcoSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView ecoSettingText;

    public GuardianshipPopEcoSettingBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        // localFieldCount is passed to ViewDataBinding first; the one TextView argument then
        // becomes ecoSettingText.
        super(bindingComponent, root, localFieldCount);
        this.ecoSettingText = textView;
    }

    public static GuardianshipPopEcoSettingBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static GuardianshipPopEcoSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of this layout.
        return (GuardianshipPopEcoSettingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.guardianship_pop_eco_setting);
    }

    @NonNull
    public static GuardianshipPopEcoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static GuardianshipPopEcoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuardianshipPopEcoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is added to root only when attachToRoot is true and root is non-null.
        return (GuardianshipPopEcoSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guardianship_pop_eco_setting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuardianshipPopEcoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent, so the caller attaches the view.
        return (GuardianshipPopEcoSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guardianship_pop_eco_setting, null, false, bindingComponent);
    }
}
