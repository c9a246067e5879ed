package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Binding of guide_item_one: its skip button (variable guideOneModel).
 */
public class GuideItemOneBinding extends GuideItemBindingBase {
    public final TextView jumpView;

    private GuideItemOneBinding(View root, TextView jumpView) {
        super(root, BR4.guideOneModel, jumpView);
        this.jumpView = jumpView;
    }

    public static GuideItemOneBinding bind(View root) {
        return new GuideItemOneBinding(root, text(root, R.id.tv_guide1_jump));
    }
}
