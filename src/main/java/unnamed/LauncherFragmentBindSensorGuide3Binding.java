package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide3ViewModel;

/**
 * Binding base of launcher_fragment_bind_sensor_guide3, step 3 of the sensor binding guide: the
 * video card (slot 1) and the next/previous texts (slots 3 and 2) hand their clicks to the view
 * model. The original `SensorGuide3Binding` maps and binds them.
 */
public abstract class LauncherFragmentBindSensorGuide3Binding extends ViewDataBinding {
    public final ConstraintLayout clickableLayout;
    public final TextView clickableText;
    public final TextView secondClickableText;
    public BindSensorGuide3ViewModel viewModel;

    protected LauncherFragmentBindSensorGuide3Binding(Object bindingComponent, View root, int localFieldCount,
                                                      ConstraintLayout clickableLayout, ShapeableImageView guideVideo,
                                                      AppCompatImageView play, TextView clickableText,
                                                      TextView secondClickableText, TextView step, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.clickableLayout = clickableLayout;
        this.clickableText = clickableText;
        this.secondClickableText = secondClickableText;
    }

    public abstract void setViewModel(BindSensorGuide3ViewModel viewModel);
}
