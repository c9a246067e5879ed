package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.viewmodel.MainViewModel;

/**
 * Binding base of launcher_tab_guardianship, the guardianship users' tab bar that
 * `MainTabsBinding` includes and hands the main view model. Its implementation is in no source.
 */
public abstract class GuardianshipTabBinding extends ViewDataBinding {
    public MainViewModel viewModel;

    protected GuardianshipTabBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
