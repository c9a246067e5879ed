/*
 * Lets a Paint apply a TintMode through BlendModeHelper and return its result.
 */
package unnamed

import android.graphics.Paint

fun Paint.applyBlendMode(blendModeCompat: TintMode?): Boolean =
    BlendModeHelper.applyBlendMode(this, blendModeCompat)
