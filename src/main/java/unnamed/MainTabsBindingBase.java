package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.viewmodel.MainViewModel;

/**
 * Binding base of a version of the launcher's main layout with three included tab bars (specialized
 * finger blood, guardianship, elderly) under the fragment container. The original `MainTabsBinding`
 * maps them; the built main screen uses launcher_activity_main with the normal and WeChat tab bars
 * (`ActivityMainBinding`), so no screen opens this one.
 */
public abstract class MainTabsBindingBase extends ViewDataBinding {
    public final FingerTabBinding fingerTab;
    public final GuardianshipTabBinding guardianshipTab;
    public final LauncherTabElderlyBinding elderlyTab;
    public final FrameLayout tabContainer;
    public MainViewModel viewModel;

    protected MainTabsBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frContainer,
                                  FingerTabBinding fingerTab, GuardianshipTabBinding guardianshipTab,
                                  LauncherTabElderlyBinding elderlyTab, FrameLayout tabContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fingerTab = fingerTab;
        this.guardianshipTab = guardianshipTab;
        this.elderlyTab = elderlyTab;
        this.tabContainer = tabContainer;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
