package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ru.lanrivo.bsmonitoring.R;

/** Binding of bsmonitoring_layout_msg_center_year_report: the year-report notice with its check button. */
public class YearReportBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_year_report_content, 1);
        VIEWS_WITH_IDS.put(R.id.tv_year_report_check, 2);
    }

    public final TextView contentText;
    public final TextView checkButton;

    public YearReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private YearReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        contentText = (TextView) bindings[1];
        checkButton = (TextView) bindings[2];
        setRootTag(root);
    }
}
