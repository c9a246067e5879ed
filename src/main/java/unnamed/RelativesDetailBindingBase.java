package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Abstract binding of personalcenter_layout6_relatives_and_friendsdetail, shown with panel five: the
 * friend shares nothing to show here (its binding: RelativesDetailBinding2).
 */
public abstract class RelativesDetailBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView tipView;
    public RelativesAndFriendsDetailViewModel viewModel;

    public RelativesDetailBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                      ImageView imageView, TextView tipView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.tipView = tipView;
    }

    public abstract void setViewModel(RelativesAndFriendsDetailViewModel viewModel);
}
