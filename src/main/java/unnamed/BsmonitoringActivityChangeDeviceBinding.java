package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;

/** Binding of bsmonitoring_activity_change_device: the title bar and the list of the user's devices, by id. */
public class BsmonitoringActivityChangeDeviceBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_device, 2);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerDevice;

    public BsmonitoringActivityChangeDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityChangeDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleBar = (TitleBar) bindings[1];
        recyclerDevice = (RecyclerView) bindings[2];
        setRootTag(root);
    }
}
