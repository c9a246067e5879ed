package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Binding of guide_item_two: its skip button (variable guideTwoModel).
 */
public class GuideItemTwoBinding extends GuideItemBindingBase {
    public final TextView jumpView;

    private GuideItemTwoBinding(View root, TextView jumpView) {
        super(root, BR4.guideTwoModel, jumpView);
        this.jumpView = jumpView;
    }

    public static GuideItemTwoBinding bind(View root) {
        return new GuideItemTwoBinding(root, text(root, R.id.tv_guide2_jump));
    }
}
