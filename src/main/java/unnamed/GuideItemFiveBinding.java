package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Binding of guide_item_five: its complete button (variable guideFiveModel).
 */
public class GuideItemFiveBinding extends GuideItemBindingBase {
    public final TextView completeView;

    private GuideItemFiveBinding(View root, TextView completeView) {
        super(root, BR4.guideFiveModel, completeView);
        this.completeView = completeView;
    }

    public static GuideItemFiveBinding bind(View root) {
        return new GuideItemFiveBinding(root, text(root, R.id.bt_guide_complete));
    }
}
