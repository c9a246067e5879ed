package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

/**
 * Base of the binding of bsmonitoring_layout_msg_center_user_pb_rs, the message centre's panel of
 * the published research (MessageCenterBinding4 is its implementation). The screen's binding names
 * it MsgCenterUserPbRsBinding.
 */
public abstract class MessageCenterLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout moreLayout;

    /** The panel's root, shown while research is published. */
    @NonNull
    public final ConstraintLayout publishedResearchView;

    @NonNull
    public final TextView publishTimeText;

    @NonNull
    public final TextView moreTitleText;

    /** The "new" mark of research newer than the version the user opened last. */
    @NonNull
    public final TextView newResearchView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public MessageCenterViewModel viewModel;

    public MessageCenterLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout moreLayout,
                                      ConstraintLayout publishedResearchView, TextView publishTimeText, TextView moreTitleText,
                                      TextView newResearchView, TextView tipText, TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.moreLayout = moreLayout;
        this.publishedResearchView = publishedResearchView;
        this.publishTimeText = publishTimeText;
        this.moreTitleText = moreTitleText;
        this.newResearchView = newResearchView;
        this.tipText = tipText;
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable MessageCenterViewModel viewModel);
}
