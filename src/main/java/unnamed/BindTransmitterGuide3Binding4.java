package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide3ViewModel;

/**
 * Binding base of launcher_view_bind_transmitter_by_scan, the scan part that step 3 of the
 * transmitter binding guide includes: the video card (slot 1) and the enter-by-hand, next and
 * previous texts (slots 4, 3, 2) hand their clicks to the view model. The original
 * `BindTransmitterGuide3Binding` maps and binds them and shows the part while the view model's
 * enabled is true.
 */
public abstract class BindTransmitterGuide3Binding4 extends ViewDataBinding {
    public final ConstraintLayout clickableLayout;
    public final TextView firstClickableText;
    public final TextView secondClickableText;
    public final TextView thirdClickableText;
    public BindTransmitterGuide3ViewModel viewModel;

    protected BindTransmitterGuide3Binding4(Object bindingComponent, View root, int localFieldCount,
                                            ConstraintLayout clickableLayout, ShapeableImageView guideVideo,
                                            AppCompatImageView play, ShapeableImageView scanImage,
                                            TextView firstClickableText, TextView scanBindTransmitter, TextView scanFailed,
                                            TextView secondClickableText, TextView thirdClickableText,
                                            TextView seeQrCode, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.clickableLayout = clickableLayout;
        this.firstClickableText = firstClickableText;
        this.secondClickableText = secondClickableText;
        this.thirdClickableText = thirdClickableText;
    }

    public abstract void setViewModel(BindTransmitterGuide3ViewModel viewModel);
}
