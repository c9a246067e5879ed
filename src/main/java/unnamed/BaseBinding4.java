package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

/**
 * Binding base of launcher_view_bind_sensor_by_scan, the scan part that step 5 of the sensor
 * binding guide includes. The original `SensorGuide5Binding` clears the tags of, and binds the
 * view model's clicks to, what it calls ivGuideVideo1, ivPlay, sivScanImg and tvWatchVideo, in the
 * order data binding clears the tagged views: slot 1 (the video card), then slots 4, 3 and 2
 * (enter by hand, next, previous); it shows the part while the view model's enabled is true.
 */
public abstract class BaseBinding4 extends ViewDataBinding {
    public final View ivGuideVideo1;
    public final View ivPlay;
    public final View sivScanImg;
    public final View tvWatchVideo;
    public BindSensorGuide5ViewModel viewModel;

    protected BaseBinding4(Object bindingComponent, View root, int localFieldCount, ConstraintLayout videoCard,
                           ShapeableImageView guideVideo, AppCompatImageView play, ShapeableImageView scanImage,
                           TextView enterByHand, TextView scanBindTransmitter, TextView scanFailed, TextView nextStep,
                           TextView preStep, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.ivGuideVideo1 = videoCard;
        this.ivPlay = enterByHand;
        this.sivScanImg = nextStep;
        this.tvWatchVideo = preStep;
    }

    public abstract void setViewModel(BindSensorGuide5ViewModel viewModel);
}
