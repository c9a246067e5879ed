package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.LifeEventsViewModel;

/**
 * Binding of personalcenter_activity_life_events: the title bar and the list of record kinds,
 * found by id; the view model (lifeEventsViewModel) binds nothing.
 */
public class ActivityLifeEventsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.recyclerView, 2);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public LifeEventsViewModel lifeEventsViewModel;

    public ActivityLifeEventsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ActivityLifeEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.lifeEventsViewModel) {
            lifeEventsViewModel = (LifeEventsViewModel) value;
            return true;
        }
        return false;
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
