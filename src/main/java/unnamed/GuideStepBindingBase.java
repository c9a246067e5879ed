package unnamed;

import android.view.View;

/**
 * Base of the bindings of the device-binding guide steps: the step's clickable views hand their
 * clicks to the step's view model (its onClick) once it is set as the layout variable viewModel.
 */
public abstract class GuideStepBindingBase<VM> extends NoVariableBinding {
    private final View[] clickViews;
    public VM viewModel;

    protected GuideStepBindingBase(Object bindingComponent, View root, View... clickViews) {
        super(bindingComponent, root);
        this.clickViews = clickViews;
    }

    /** Calls the view model's click handler. */
    protected abstract void onClick(VM viewModel, View view);

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int id, Object value) {
        if (id != BR.viewModel) return false;
        viewModel = (VM) value;
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(viewModel == null ? null : view -> onClick(viewModel, view));
        }
        return true;
    }
}
