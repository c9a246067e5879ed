package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.AllFingerBloodLogViewModel;

/**
 * Binding of dailytrendchart_activity_all_finger_blood (all finger-blood readings): the title bar,
 * the explanation, the refresh layout and the list; its variable v is the screen's view model.
 */
public class AllFingerBloodLogBinding extends NoVariableBinding {
    public final TitleBar titleBar;
    public final TextView explainView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public AllFingerBloodLogViewModel mV;

    public AllFingerBloodLogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        titleBar = root.findViewById(R.id.title_bar);
        explainView = root.findViewById(R.id.explain_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.v) {
            return false;
        }
        mV = (AllFingerBloodLogViewModel) value;
        return true;
    }
}
