package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide4ViewModel;

/**
 * Binding base of launcher_fragment_bind_sensor_guide4, step 4 of the sensor binding guide (the
 * step picture). The original `SensorGuide4Binding` clears the tags of, and binds the view model's
 * clicks to, what it calls ivGuideVideo4, ivPlay and tvWatchVideo, in the order data binding clears
 * the tagged views: slot 1 (the video card), then slot 3 (next) and slot 2 (previous).
 */
public abstract class LauncherFragmentBindSensorGuide4Binding extends ViewDataBinding {
    public final View ivGuideVideo4;
    public final View ivPlay;
    public final View tvWatchVideo;
    public final ImageView ivStepDetail;
    public BindSensorGuide4ViewModel viewModel;

    protected LauncherFragmentBindSensorGuide4Binding(Object bindingComponent, View root, int localFieldCount,
                                                      ConstraintLayout videoCard, ShapeableImageView guideVideo,
                                                      AppCompatImageView play, ImageView ivStepDetail, TextView nextStep,
                                                      TextView preStep, TextView step, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.ivGuideVideo4 = videoCard;
        this.ivPlay = nextStep;
        this.tvWatchVideo = preStep;
        this.ivStepDetail = ivStepDetail;
    }

    public abstract void setViewModel(BindSensorGuide4ViewModel viewModel);
}
