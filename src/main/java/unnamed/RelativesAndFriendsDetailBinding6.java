package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Abstract binding of the friend detail's clock-in part, shown with panel three (its binding:
 * RelativesDetailBinding).
 */
public abstract class RelativesAndFriendsDetailBinding6 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public RelativesAndFriendsDetailViewModel viewModel;

    public RelativesAndFriendsDetailBinding6(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                             RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(RelativesAndFriendsDetailViewModel viewModel);
}
