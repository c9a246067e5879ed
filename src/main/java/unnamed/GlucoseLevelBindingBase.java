package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

/**
 * Binding base of the AGP page's glucose-level block: its list, title and divider (ids
 * ry_glucose_level, tv_glucose_level, view_glucose_level) and the variable viewModel. The original
 * `GlucoseLevelBinding` maps them.
 */
public abstract class GlucoseLevelBindingBase extends ViewDataBinding {
    public final RecyclerView ryGlucoseLevel;
    public final TextView tvGlucoseLevel;
    public final View viewGlucoseLevel;
    public AgpAtlasViewModel viewModel;

    protected GlucoseLevelBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView ryGlucoseLevel, TextView tvGlucoseLevel, View viewGlucoseLevel) {
        super(bindingComponent, root, localFieldCount);
        this.ryGlucoseLevel = ryGlucoseLevel;
        this.tvGlucoseLevel = tvGlucoseLevel;
        this.viewGlucoseLevel = viewGlucoseLevel;
    }

    public abstract void setViewModel(AgpAtlasViewModel viewModel);
}
