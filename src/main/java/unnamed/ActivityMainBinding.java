package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.launcher.R;

/**
 * Binding of launcher_activity_main: the fragment container and the two included tab bars (the
 * normal one and the WeChat users' one); variable viewModel (BR4.viewModel).
 */
public class ActivityMainBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(4);
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"launcher_layout_tab_normal", "launcher_layout_tab_wechat"},
                new int[]{2, 3}, new int[]{R.layout.launcher_layout_tab_normal, R.layout.launcher_layout_tab_wechat});
        VIEWS_WITH_IDS.put(R.id.fr_container, 1);
    }

    public final FrameLayout frContainer;
    public final LauncherLayoutTabNormalBinding normalTabBar;
    public final LauncherLayoutTabWechatBinding wechatTabBar;
    public BaseViewModel<?> viewModel;

    public ActivityMainBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityMainBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frContainer = (FrameLayout) bindings[1];
        this.normalTabBar = (LauncherLayoutTabNormalBinding) bindings[2];
        this.wechatTabBar = (LauncherLayoutTabWechatBinding) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR4.viewModel) {
            viewModel = (BaseViewModel<?>) value;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(normalTabBar);
        executeBindingsOn(wechatTabBar);
    }

    @Override
    public void invalidateAll() {
        normalTabBar.invalidateAll();
        wechatTabBar.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return normalTabBar.hasPendingBindings() || wechatTabBar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        normalTabBar.setLifecycleOwner(lifecycleOwner);
        wechatTabBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
