package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import ru.lanrivo.elderly.R;

/**
 * Binding of elderly_activity_apply_manager: the title bar, the paged list of follow requests and
 * the button that shares the user's follow QR code; no bound expressions.
 */
public class ElderlyApplyManagerBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
        VIEWS_WITH_IDS.put(R.id.share_button, 4);
    }

    public final TitleBar titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View shareButton;

    public ElderlyApplyManagerBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ElderlyApplyManagerBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.shareButton = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.applyManagerViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
