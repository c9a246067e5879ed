package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.guide.GuideModel;

/**
 * Binding base of guide_item_four, page four of the guide: its action text (the skip button, slot
 * 1) hands its clicks to the guide's view model (variable model). The original `GuideItemBinding`
 * maps and binds it.
 */
public abstract class GuideItemFourBinding extends ViewDataBinding {
    public final TextView actionText;
    public GuideModel model;

    protected GuideItemFourBinding(Object bindingComponent, View root, int localFieldCount, ImageView guide41,
                                   ImageView guide42, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
    }

    public abstract void setModel(GuideModel model);

    public static GuideItemFourBinding bind(View view) {
        return bind(DefaultBindingComponent.getDefaultComponent(), view, R.layout.guide_item_four);
    }
}
