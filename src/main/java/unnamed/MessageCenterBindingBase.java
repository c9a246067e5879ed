package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

/**
 * Base of MessageCenterBinding, the message centre's screen binding in its version with four
 * included panels (glucose readings, event, customer service, published research), the message
 * list, the title bar and the year-report stub.
 */
public abstract class MessageCenterBindingBase extends ViewDataBinding {
    public final MessageCenterBinding2 layoutBs;

    public final MsgCenterCsBinding layoutCs;

    public final MsgCenterEventBinding layoutEvent;

    public final MessageCenterLayoutBinding layoutUserPbRs;

    public final RecyclerView ryMsgList;

    public final TitleBar titleBar;

    public final ViewStubProxy viewStubYearEndReport;

    public MessageCenterViewModel viewModel;

    public MessageCenterBindingBase(Object bindingComponent, View root, int localFieldCount, MessageCenterBinding2 layoutBs,
                                    MsgCenterCsBinding layoutCs, MsgCenterEventBinding layoutEvent,
                                    MessageCenterLayoutBinding layoutUserPbRs, RecyclerView ryMsgList, TitleBar titleBar,
                                    ViewStubProxy viewStubYearEndReport) {
        super(bindingComponent, root, localFieldCount);
        this.layoutBs = layoutBs;
        this.layoutCs = layoutCs;
        this.layoutEvent = layoutEvent;
        this.layoutUserPbRs = layoutUserPbRs;
        this.ryMsgList = ryMsgList;
        this.titleBar = titleBar;
        this.viewStubYearEndReport = viewStubYearEndReport;
    }

    public abstract void setViewModel(@Nullable MessageCenterViewModel viewModel);
}
