/*
 * Supplies one animator that moves a float property of the view, named by a decoded string, from
 * minus its root view's width to 0 over 400 ms, slowing toward the end.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInAnimator : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator> {
        // With a root 1080 pixels wide, the value starts at -1080 and ends at 0. A root not yet
        // laid out has width 0, so the start and end values match.
        val slideAnimator = ObjectAnimator.ofFloat(
            view,
            decode(17, 29, 3862),
            -view.rootView.getWidth().toFloat(),
            0f
        )
        slideAnimator.setDuration(400)
        // A factor above 1 makes the slowdown stronger than the default.
        slideAnimator.setInterpolator(DecelerateInterpolator(1.8f))
        return arrayOf(slideAnimator)
    }

    companion object {
        // Each string is stored as its characters XOR-ed with a per-string key
        private val ENCODED = shortArrayOf(
            597, 586, 582, 596, 1024, 1055, 1043, 1025, 1112, 1028, 1049, 1049, 1026, 1056, 1055,
            1043, 1025, 3938, 3940, 3959, 3960, 3941, 3962, 3959, 3938, 3967, 3961, 3960, 3918, 8751, 8736, 8743, 8739,
            8751, 8762, 8737, 8764
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
