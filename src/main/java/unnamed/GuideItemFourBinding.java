package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Binding of guide_item_four: its skip button (variable guideFourModel).
 */
public class GuideItemFourBinding extends GuideItemBindingBase {
    public final TextView jumpView;

    private GuideItemFourBinding(View root, TextView jumpView) {
        super(root, BR4.guideFourModel, jumpView);
        this.jumpView = jumpView;
    }

    public static GuideItemFourBinding bind(View root) {
        return new GuideItemFourBinding(root, text(root, R.id.tv_guide4_jump));
    }
}
