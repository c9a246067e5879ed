package unnamed

import android.content.res.Resources

/**
 * The screen's density factors for sizes given in code (the tab badge's defaults): dp() is the
 * whole pixels per dp, sp() the pixels per sp with the user's font scale.
 */
object DensityUtils {
    @JvmStatic
    fun dp(): Int = Resources.getSystem().displayMetrics.density.toInt()

    @JvmStatic
    fun sp(): Float = Resources.getSystem().displayMetrics.scaledDensity
}
