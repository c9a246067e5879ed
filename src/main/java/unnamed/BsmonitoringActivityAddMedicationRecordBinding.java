package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;

/** Binding of bsmonitoring_activity_add_medication_record: the title bar and the list of record kinds, by id. */
public class BsmonitoringActivityAddMedicationRecordBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;

    public BsmonitoringActivityAddMedicationRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityAddMedicationRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleBar = (TitleBar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
    }
}
