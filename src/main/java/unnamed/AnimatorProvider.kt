package unnamed

import android.animation.Animator
import android.view.View

/**
 * Supplies the animators to run on a view.
 */
interface AnimatorProvider {
  /**
   * Creates animator for the given view.
   */
  fun createAnimators(view: View): Array<Animator>
}
