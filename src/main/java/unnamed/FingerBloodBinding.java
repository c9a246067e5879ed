package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.fingerblood.R;

/**
 * Binding of fingerblood_fragment_child1, the head of the finger-blood page: the latest reading
 * in its ring (shareView is what the share pop-up captures), the share, bind/sync and rights
 * buttons.
 */
public class FingerBloodBinding extends NoVariableBinding {
    public final View layout;
    public final LinearLayout shareView;
    public final CircleProgress progress;
    public final TextView valueText;
    public final TextView sceneText;
    public final TextView timeText;
    public final TextView hintText;
    public final ImageView shareButton;
    public final TextView bindOrSyncText;
    public final TextView getRightsText;

    public FingerBloodBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        layout = root;
        shareView = root.findViewById(R.id.share_view);
        progress = root.findViewById(R.id.progress);
        valueText = root.findViewById(R.id.tv_bs_data_value);
        sceneText = root.findViewById(R.id.tv_scene);
        timeText = root.findViewById(R.id.tv_time);
        hintText = root.findViewById(R.id.hint_text);
        shareButton = root.findViewById(R.id.iv_bs_share);
        bindOrSyncText = root.findViewById(R.id.tv_bind_or_sync);
        getRightsText = root.findViewById(R.id.tv_get_rights);
        setRootTag(root);
    }
}
