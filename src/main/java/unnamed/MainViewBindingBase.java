package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.viewmodel.MainViewModel;

/**
 * Binding base of a launcher main layout that is one linear layout holding the view model
 * (MainViewModel). The original `MainViewBinding` maps it; the built main screen uses another
 * layout (launcher_activity_main with its tab bars, `ActivityMainBinding`).
 */
public abstract class MainViewBindingBase extends ViewDataBinding {
    public final LinearLayout layoutMain;
    public MainViewModel viewModel;

    protected MainViewBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutMain) {
        super(bindingComponent, root, localFieldCount);
        this.layoutMain = layoutMain;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
