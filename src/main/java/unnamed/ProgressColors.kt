package unnamed

import android.graphics.Color

/**
 * Colours of the glucose progress rings: the gradient of the value arc and the background arc.
 */
object ProgressColors {
    @JvmField
    val GRADIENT = intArrayOf(Color.rgb(68, 137, 255), Color.rgb(52, 199, 89))

    @JvmField
    val BG_ARC = Color.rgb(238, 238, 238)
}
