package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;

/**
 * Binding of bsmonitoring_activity_history_same_diet (meals like this one before): the foods as
 * tags, the same-products switch and the meals in their load-more layout.
 */
public class BsmonitoringActivityHistorySameDietBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.ry_tag, 2);
        VIEWS_WITH_IDS.put(R.id.cb_same_product, 3);
        VIEWS_WITH_IDS.put(R.id.smart, 4);
        VIEWS_WITH_IDS.put(R.id.ry_diet, 5);
    }

    public final TitleBar titleBar;
    public final RecyclerView tagRecyclerView;
    public final CheckBox sameProductCheck;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView dietRecyclerView;

    public BsmonitoringActivityHistorySameDietBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityHistorySameDietBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        titleBar = (TitleBar) views[1];
        tagRecyclerView = (RecyclerView) views[2];
        sameProductCheck = (CheckBox) views[3];
        refreshLayout = (SmartRefreshLayout) views[4];
        dietRecyclerView = (RecyclerView) views[5];
        setRootTag(root);
    }
}
