package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide2ViewModel;

/**
 * Binding base of launcher_fragment_bind_transmitter_guide2, step 2 of the transmitter binding
 * guide (the light blinks; bind): the video card (slot 1) and the next/previous texts (slots 3
 * and 2) hand their clicks to the view model. The original `TransmitterGuide2Binding` maps and
 * binds them.
 */
public abstract class BindTransmitterGuide2Binding extends ViewDataBinding {
    public final ConstraintLayout clickableLayout;
    public final TextView firstClickableText;
    public final TextView secondClickableText;
    public BindTransmitterGuide2ViewModel mViewModel;

    protected BindTransmitterGuide2Binding(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout clickableLayout, ShapeableImageView guideVideo,
                                           AppCompatImageView play, ShapeableImageView accessoriesImage,
                                           TextView eachTimeWithNewSensor, TextView lightBlinksEight,
                                           TextView lightBlinksPrompt, TextView firstClickableText,
                                           TextView secondClickableText, TextView step, TextView watchVideo) {
        super(bindingComponent, root, localFieldCount);
        this.clickableLayout = clickableLayout;
        this.firstClickableText = firstClickableText;
        this.secondClickableText = secondClickableText;
    }

    public abstract void setViewModel(BindTransmitterGuide2ViewModel viewModel);
}
