/*
 * Declares the typed binding for the blood-sugar analysis fragment layout and the static ways to
 * obtain one: inflate a new view tree, with or without a parent, or bind a view already inflated
 * from that layout. Each non-deprecated overload supplies the default binding component and
 * delegates to a deprecated overload, which hands the layout id to the ViewDataBinding runtime and
 * casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBloodsugarAnalysisBinding extends ViewDataBinding {
    /**
     * _localFieldCount tells the runtime how many observable slots a subclass registers.
     */
    public FragmentBloodsugarAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentBloodsugarAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBloodsugarAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root.
        return (FragmentBloodsugarAnalysisBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_bloodsugar_analysis, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBloodsugarAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBloodsugarAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the tree is inflated detached from any container.
        return (FragmentBloodsugarAnalysisBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_bloodsugar_analysis, null, false, component);
    }

    public static FragmentBloodsugarAnalysisBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBloodsugarAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view tree; the layout id tells the runtime which binding to
        // create.
        return (FragmentBloodsugarAnalysisBinding) ViewDataBinding.bind(component, view, ru.lanrivo.guardianship.R.layout.guardianship_fragment_bloodsugar_analysis);
    }
}
