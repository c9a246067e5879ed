/*
 * Turns a PorterDuff blend mode into a color filter for a given color, or into a transfer mode.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode

fun PorterDuff.Mode.createColorFilter(color: Int) = PorterDuffColorFilter(color, this)
fun PorterDuff.Mode.createXfermode() = PorterDuffXfermode(this)
