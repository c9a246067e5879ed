package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * Base of the binding of fingerblood_fragment_child4 (the foot of the finger-blood page: today's
 * life events) as the page (FingerBloodFragmentBinding2) holds it.
 */
public abstract class ChildFourBinding extends NoVariableBinding {
    public final View footerLayout;
    public final TextView moreText;
    public final RecyclerView lifeEventList;

    protected ChildFourBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        footerLayout = root;
        moreText = root.findViewById(R.id.tv_more);
        lifeEventList = root.findViewById(R.id.life_event_list);
    }

    public FingerBloodViewModel viewModel;

    public abstract void setViewModel(FingerBloodViewModel viewModel);
}
