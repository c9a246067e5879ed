package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that particle effects are drawn over and captured from (GraphicsUtils.captureView
 * takes its drawing cache; ParticleAnimator invalidates it each frame).
 */
public class CameraView extends View {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
