package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

/**
 * Base of the binding of bsmonitoring_layout_msg_center_cs, a panel the message centre's
 * MessageCenterBinding includes; its implementation is in no source.
 */
public abstract class MsgCenterCsBinding extends ViewDataBinding {
    public MsgCenterCsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable MessageCenterViewModel viewModel);
}
