/*
 * Abstract data-binding base for the guardianship_fragment_child3 layout, holding its constraint
 * layout, recycler view and two text views plus a bindable view model. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. When no component is given, DefaultBindingComponent.getDefault() is supplied. A subclass
 * implements setViewModel to push the model into the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

public abstract class GuardianshipChild3Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Marked bindable so setViewModel implementations can notify observers; getViewModel returns
     * null until a model has been assigned.
     */
    @Bindable
    public GuardianshipHomeViewModel viewModel;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    /**
     * The first three arguments go straight to ViewDataBinding; the views are stored in final
     * fields, so they stay fixed for the life of the binding.
     */
    public GuardianshipChild3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout constraintLayout,
                                     RecyclerView recyclerView,
                                     TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public static GuardianshipChild3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by way of the component overload.
        return inflate(inflater, DefaultBindingComponent.getDefault());
    }

    @NonNull
    public static GuardianshipChild3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefault());
    }

    @Deprecated
    @NonNull
    public static GuardianshipChild3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while the binding generated for this layout id is a subclass of this
        // type; any other layout id would fail with ClassCastException.
        return (GuardianshipChild3Binding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GuardianshipChild3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GuardianshipChild3Binding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child3, null, false, component);
    }

    public static GuardianshipChild3Binding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefault());
    }

    @Deprecated
    public static GuardianshipChild3Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating one, so the view must come
        // from this same layout.
        return (GuardianshipChild3Binding) ViewDataBinding.bind(component, view, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child3);
    }

    @Nullable
    public GuardianshipHomeViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable GuardianshipHomeViewModel viewModel);
}
