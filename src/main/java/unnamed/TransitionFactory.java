/*
 * Callbacks that return an Animator, or null, for a view appearing or disappearing within a scene
 * root; usable from Lollipop upward per its annotation.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public interface TransitionFactory {
  @Nullable
  Animator onAppear(@NonNull ViewGroup sceneRoot,
                    @NonNull View view);

  @Nullable
  Animator onDisappear(@NonNull ViewGroup sceneRoot,
                       @NonNull View view);
}
