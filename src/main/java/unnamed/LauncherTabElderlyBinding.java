/*
 * Abstract data-binding base for the launcher_tab_elderly layout: a RadioGroup with three
 * TabRadioButton tabs and a bindable MainViewModel. Every inflate and bind helper ends in
 * ViewDataBinding's inflateInternal or bind for this layout id. The overloads without a component
 * pass the DefaultBindingComponent instance. A concrete subclass supplies setViewModel and the
 * binding logic.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.common.view.TabRadioButton;
import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.MainViewModel;

public abstract class LauncherTabElderlyBinding
      extends ViewDataBinding
{
      @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final TabRadioButton firstTabButton;
    @NonNull
    public final TabRadioButton secondTabButton;
    @NonNull
    public final TabRadioButton thirdTabButton;
    /**
     * Read by getViewModel; no setter is defined here, so writes go through the subclass's
     * setViewModel.
     */
    @Bindable
    public MainViewModel viewModel;

    /**
     * n goes to ViewDataBinding as its count of locally observed fields.
     */
    public LauncherTabElderlyBinding(Object object, View view, int n, RadioGroup radioGroup, TabRadioButton firstTabButton, TabRadioButton secondTabButton, TabRadioButton thirdTabButton) {

        super(object, view, n);
        this.tabGroup = radioGroup;
        this.firstTabButton = firstTabButton;
        this.secondTabButton = secondTabButton;
        this.thirdTabButton = thirdTabButton;
    }

    @NonNull
    public static LauncherTabElderlyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent by calling the deprecated overload that takes a LayoutInflater
        // and a component object, passing the default component.
        return LauncherTabElderlyBinding.inflate(layoutInflater, DefaultBindingComponent.getInstance());
    }

    @NonNull
    public static LauncherTabElderlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // bl says whether to attach the inflated root to viewGroup.
        return LauncherTabElderlyBinding.inflate(layoutInflater, viewGroup, bl, DefaultBindingComponent.getInstance());
    }

    @Deprecated
    @NonNull
    public static LauncherTabElderlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable Object object) {
        return inflateInternal(layoutInflater, R.layout.launcher_tab_elderly, viewGroup, bl, object);
    }

    @Deprecated
    @NonNull
    public static LauncherTabElderlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        return inflateInternal(layoutInflater, R.layout.launcher_tab_elderly, null, false, object);
    }

    public static LauncherTabElderlyBinding bind(@NonNull View view) {
        return LauncherTabElderlyBinding.bind(view, DefaultBindingComponent.getInstance());
    }

    @Deprecated
    public static LauncherTabElderlyBinding bind(@NonNull View view, @Nullable Object object) {
        // Returns the binding for a view already inflated from this layout.
        return ViewDataBinding.bind(object, view, R.layout.launcher_tab_elderly);
    }

    @Nullable
    public MainViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
