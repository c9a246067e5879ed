package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

/**
 * Binding of bsmonitoring_activity_message_center: the title bar, the messages, the year-report
 * stub, and the panels of the glucose readings, the operator's event (its time, title and
 * introduction from the model), the customer service and the published research.
 */
public class ActivityMessageCenterBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.view_stub_year_end_report, 2);
        VIEWS_WITH_IDS.put(R.id.ry_msg_list, 3);
        VIEWS_WITH_IDS.put(R.id.rv_bs_reminder, 4);
        VIEWS_WITH_IDS.put(R.id.tv_no_data, 5);
        VIEWS_WITH_IDS.put(R.id.csl_more, 6);
        VIEWS_WITH_IDS.put(R.id.csl_event, 7);
        VIEWS_WITH_IDS.put(R.id.tv_event_more, 8);
        VIEWS_WITH_IDS.put(R.id.iv_event, 9);
        VIEWS_WITH_IDS.put(R.id.tv_event_time, 10);
        VIEWS_WITH_IDS.put(R.id.tv_event_title, 11);
        VIEWS_WITH_IDS.put(R.id.tv_event_intro, 12);
        VIEWS_WITH_IDS.put(R.id.tv_customer_service, 13);
        VIEWS_WITH_IDS.put(R.id.tv_research, 14);
    }

    /** The glucose readings panel. */
    public static final class RecordPanel {
        public RecyclerView recordList;
        public View emptyView;
        public View entryButton;
    }

    /** The operator's event panel. */
    public static final class ProjectPanel {
        public View projectCard;
        public View moreButton;
        public ImageView projectImage;
    }

    public static final class ServicePanel {
        public View serviceButton;
    }

    public static final class ResearchPanel {
        public View researchButton;
    }

    public final TitleBar titleBar;
    public final ViewStubProxy yearReportStub;
    public final RecyclerView messageList;
    public final RecordPanel recordPanel = new RecordPanel();
    public final ProjectPanel projectPanel = new ProjectPanel();
    public final ServicePanel servicePanel = new ServicePanel();
    public final ResearchPanel researchPanel = new ResearchPanel();
    private final TextView eventTime;
    private final TextView eventTitle;
    private final TextView eventIntro;
    private MessageCenterViewModel vm;
    private boolean dirty;

    public ActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private ActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 3);
        titleBar = (TitleBar) views[1];
        yearReportStub = new ViewStubProxy((ViewStub) views[2]);
        yearReportStub.setContainingBinding(this);
        messageList = (RecyclerView) views[3];
        recordPanel.recordList = (RecyclerView) views[4];
        recordPanel.emptyView = (View) views[5];
        recordPanel.entryButton = (View) views[6];
        projectPanel.projectCard = (View) views[7];
        projectPanel.moreButton = (View) views[8];
        projectPanel.projectImage = (ImageView) views[9];
        eventTime = (TextView) views[10];
        eventTitle = (TextView) views[11];
        eventIntro = (TextView) views[12];
        servicePanel.serviceButton = (View) views[13];
        researchPanel.researchButton = (View) views[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.vm == variableId || BR.viewModel == variableId) {
            vm = (MessageCenterViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        MessageCenterViewModel m = vm;
        updateRegistration(0, m == null ? null : m.pageTitle);
        updateRegistration(1, m == null ? null : m.pageSubtitle);
        updateRegistration(2, m == null ? null : m.emptyHint);
        if (m == null) return;
        eventTime.setText(m.pageTitle.get());
        eventTitle.setText(m.pageSubtitle.get());
        eventIntro.setText(m.emptyHint.get());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
