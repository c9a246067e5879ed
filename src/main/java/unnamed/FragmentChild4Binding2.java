package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.fingerblood.R;

/** Binding of fingerblood_fragment_child4, the foot of the finger-blood page: today's life events. */
public class FragmentChild4Binding2 extends NoVariableBinding {
    public final View footerLayout;
    public final TextView moreText;
    public final RecyclerView lifeEventList;

    public FragmentChild4Binding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        footerLayout = root;
        moreText = root.findViewById(R.id.tv_more);
        lifeEventList = root.findViewById(R.id.life_event_list);
        setRootTag(root);
    }
}
