package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScaleInAnimationTest {

    /** The view grows on both axes from the start scale and ends at full size after 300 ms. */
    @Test
    public void scalesViewUpToFullSize() {
        View view = new View(RuntimeEnvironment.getApplication());
        Animator[] animators = new ScaleInAnimation(0.2f).createAnimators(view);
        assertEquals(2, animators.length);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
        assertEquals(0.2f, view.getScaleX(), 0.01f);
        ShadowLooper.idleMainLooper(350, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getScaleY(), 0.001f);
    }
}
