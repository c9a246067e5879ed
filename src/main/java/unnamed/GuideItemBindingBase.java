package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.launcher.guide.GuideModel;

/**
 * Base of the bindings of the guide pages (guide_item_one … five): the page's buttons hand their
 * clicks to the guide's view model (onViewClicked) once it is set as the page's variable.
 */
public abstract class GuideItemBindingBase extends NoVariableBinding {
    private final int variableId;
    private final View[] clickViews;
    public GuideModel model;

    protected GuideItemBindingBase(View root, int variableId, View... clickViews) {
        super(null, root);
        this.variableId = variableId;
        this.clickViews = clickViews;
    }

    @Override
    public boolean setVariable(int id, Object value) {
        if (id != variableId) return false;
        model = (GuideModel) value;
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(model == null ? null : model::onViewClicked);
        }
        return true;
    }

    protected static TextView text(View root, int id) {
        return root.findViewById(id);
    }
}
