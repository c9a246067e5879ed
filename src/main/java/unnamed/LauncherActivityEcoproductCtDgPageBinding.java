package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.launcher.R;

/**
 * Binding of launcher_activity_ecoproduct_ct_dg_page: the title bar and the list of the product's
 * components; no variables.
 */
public class LauncherActivityEcoproductCtDgPageBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;

    public LauncherActivityEcoproductCtDgPageBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private LauncherActivityEcoproductCtDgPageBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleBar = (TitleBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
