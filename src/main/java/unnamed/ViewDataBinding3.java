package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide2ViewModel;

/**
 * Binding base of launcher_fragment_bind_sensor_guide2, step 2 of the sensor binding guide: the
 * video card (slot 1) and the next/previous texts (slots 3 and 2) hand their clicks to the view
 * model. The original `BindSensorGuide2Binding` maps and binds them.
 */
public abstract class ViewDataBinding3 extends ViewDataBinding {
    public final ConstraintLayout actionLayout;
    public final TextView firstActionText;
    public final TextView secondActionText;
    public BindSensorGuide2ViewModel mViewModel;

    protected ViewDataBinding3(Object bindingComponent, View root, int localFieldCount, ConstraintLayout actionLayout,
                               ShapeableImageView guideVideo, AppCompatImageView play, ShapeableImageView openSensorImage,
                               TextView firstActionText, TextView secondActionText, TextView step, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
    }

    public abstract void setViewModel(BindSensorGuide2ViewModel viewModel);
}
