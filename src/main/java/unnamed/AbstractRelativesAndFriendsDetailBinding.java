package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Abstract binding of the friend detail's header (personalcenter_layout1_relatives_and_friendsdetail):
 * avatar, name, status, summary, likes, the report action and the tag (its binding:
 * RelativesAndFriendsDetailBinding).
 */
public abstract class AbstractRelativesAndFriendsDetailBinding extends ViewDataBinding {
    public final ConstraintLayout clRoot;
    public final ImageFilterView avatarView;
    public final TextView tvAction;
    public final TextView tvDescription;
    public final TextView tvLikeCount;
    public final TextView tvLikedToday;
    public final TextView tvSubtitle;
    public final TextView tvTag;
    public final TextView tvTitle;
    public final View viewDivide;
    public RelativesAndFriendsDetailViewModel viewModel;

    public AbstractRelativesAndFriendsDetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRoot,
                                                    ImageFilterView avatarView, TextView tvAction, TextView tvDescription,
                                                    TextView tvLikeCount, TextView tvLikedToday, TextView tvSubtitle, TextView tvTag,
                                                    TextView tvTitle, View viewDivide) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.avatarView = avatarView;
        this.tvAction = tvAction;
        this.tvDescription = tvDescription;
        this.tvLikeCount = tvLikeCount;
        this.tvLikedToday = tvLikedToday;
        this.tvSubtitle = tvSubtitle;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.viewDivide = viewDivide;
    }

    public abstract void setViewModel(RelativesAndFriendsDetailViewModel viewModel);
}
