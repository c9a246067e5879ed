package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Requires API 21. Both callbacks may return null and need non-null arguments.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public interface TransitionFactory {
  @Nullable3
  Animator onAppear(@NonNull3 ViewGroup sceneRoot,
                    @NonNull3 View view);

  @Nullable3
  Animator onDisappear(@NonNull3 ViewGroup sceneRoot,
                       @NonNull3 View view);
}
