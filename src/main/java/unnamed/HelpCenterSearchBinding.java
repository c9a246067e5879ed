package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HelpCenterSearchViewModel;

/**
 * Data-binding base for the help-center search layout. A concrete subclass implements
 * setViewModel; the view fields are fixed at construction.
 */
public abstract class HelpCenterSearchBinding extends ViewDataBinding {
    @qx5
    public final LinearLayout container;
    @qx5
    public final TextInputLayout searchLayout;
    @qx5
    public final EditText searchInput;
    @qx5
    public final AppCompatTextView titleText;
    @qx5
    public final AppCompatTextView emptyText;
    @qx5
    public final RecyclerView resultList;
    @qx5
    public final View divider;
    /**
     * getViewModel returns this field as is, so it stays null until a subclass stores a value
     * here.
     */
    @i00
    public HelpCenterSearchViewModel viewModel;
    /**
     * The parameter order is not the field order. Callers pass searchInput first and divider last,
     * and a swapped pair of same-typed views would still compile.
     */
    public HelpCenterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, LinearLayout container, RecyclerView resultList, TextInputLayout searchLayout, AppCompatTextView titleText, AppCompatTextView emptyText, View divider) {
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
    @qx5
    public static HelpCenterSearchBinding inflate(@qx5 LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }
    @qx5
    public static HelpCenterSearchBinding inflate(@qx5 LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }
    @qx5
    @Deprecated
    public static HelpCenterSearchBinding inflate(@qx5 LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root is never attached and gets no
        // parent layout params.
        return ViewDataBinding.<HelpCenterSearchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_help_center_search, null, false, bindingComponent);
    }
    public static HelpCenterSearchBinding bind(@qx5 View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }
    @Deprecated
    public static HelpCenterSearchBinding bind(@qx5 View view, @Nullable Object bindingComponent) {
        // The help-center search layout id chooses which binding is built, so the view should come
        // from that layout.
        return ViewDataBinding.<HelpCenterSearchBinding>bind(bindingComponent, view, R.layout.personalcenter_activity_help_center_search);
    }
    @qx5
    @Deprecated
    public static HelpCenterSearchBinding inflate(@qx5 LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HelpCenterSearchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_help_center_search, root, attachToRoot, component);
    }
}
