/*
 * Abstract data-binding class for the help-center search layout. It holds the views found in that
 * layout and a bindable view model, and provides static inflate and bind entry points that all end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource.
 * Overloads without a binding component supply DefaultBindingComponent.getDefaultComponent(), and
 * subclasses implement setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HelpCenterSearchViewModel;

public abstract class HelpCenterSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputLayout searchLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final View divider;
    /**
     * getViewModel reads this field; writing it is left to the subclass's setViewModel.
     */
    @Bindable
    public HelpCenterSearchViewModel viewModel;
    /**
     * The parameter order differs from the field declaration order (searchInput first, divider
     * last), so callers must follow this signature rather than the field list.
     */
    public HelpCenterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, LinearLayout container, RecyclerView resultList, TextInputLayout searchLayout, AppCompatTextView titleText, AppCompatTextView emptyText, View divider) {
        // The base class receives the binding component, root view and local field count before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.container = container;
        this.resultList = resultList;
        this.searchLayout = searchLayout;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.divider = divider;
    }
    public abstract void setViewModel(@Nullable HelpCenterSearchViewModel viewModel);
    @Nullable
    public HelpCenterSearchViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload, keeping the
        // caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }
    @NonNull
    public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated view is returned detached from any
        // parent.
        return ViewDataBinding.<HelpCenterSearchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_help_center_search, null, false, bindingComponent);
    }
    public static HelpCenterSearchBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }
    @Deprecated
    public static HelpCenterSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Ties an existing view to this binding, identified by the help-center search layout
        // resource.
        return ViewDataBinding.<HelpCenterSearchBinding>bind(bindingComponent, view, R.layout.personalcenter_activity_help_center_search);
    }
    @NonNull
    @Deprecated
    public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot are passed through unchanged, so true adds the inflated view to
        // root.
        return ViewDataBinding.<HelpCenterSearchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_help_center_search, root, attachToRoot, component);
    }
}
