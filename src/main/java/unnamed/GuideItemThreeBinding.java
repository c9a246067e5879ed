package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Binding of guide_item_three: its skip button (variable guideThreeModel).
 */
public class GuideItemThreeBinding extends GuideItemBindingBase {
    public final TextView jumpView;

    private GuideItemThreeBinding(View root, TextView jumpView) {
        super(root, BR4.guideThreeModel, jumpView);
        this.jumpView = jumpView;
    }

    public static GuideItemThreeBinding bind(View root) {
        return new GuideItemThreeBinding(root, text(root, R.id.tv_guide3_jump));
    }
}
