/*
 * Builds a scale-in entrance animation for a view. createAnimators returns two 300 ms
 * ObjectAnimators with decelerating interpolation, each running from mFrom up to 1f. The property
 * name of each is XOR-decoded from a short array.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

// Strings are stored XOR-encoded and decoded on use.
private val ENCODED = shortArrayOf(
    5624, 5607, 5611, 5625, 1090, 1106, 1104, 1117, 1108, 1129, 9157, 9173, 9175, 9178,
    9171, 9199
)

/**
 * Maps each short in [start, end) through XOR with key to one character.
 */
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

class ScaleInAnimation @JvmOverloads constructor(
    private val mFrom: Float = defaultFrom
) : AnimatorProvider {
    companion object {
        /**
         * A view created through the default starts at half size.
         */
        const val defaultFrom = 0.5f
    }

    /**
     * Returns the two animators without starting them, so the caller must play them, for example
     * together.
     */
    override fun createAnimators(view: View): Array<android.animation.Animator> {

        // Slices 4 to 10 and 10 to 16 each use their own key.
        val scaleX: android.animation.Animator =
            ObjectAnimator.ofFloat(view, decode(4, 10, 1073), mFrom, 1f).setDuration(300L)
        scaleX.interpolator = DecelerateInterpolator()

        val scaleY: android.animation.Animator =
            ObjectAnimator.ofFloat(view, decode(10, 16, 9142), mFrom, 1f).setDuration(300L)
        scaleY.interpolator = DecelerateInterpolator()

        return arrayOf(scaleX, scaleY)
    }
}
