package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.ActionEventViewModel;

/**
 * Binding base of bsmonitoring_activity_medicine (the drug tree picker): the list and the title
 * bar, whose title is the view model's toastMessage. The original `ActionEventBinding` maps them.
 */
public abstract class MedicineBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public ActionEventViewModel mModel;

    protected MedicineBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                              TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setModel(ActionEventViewModel model);
}
