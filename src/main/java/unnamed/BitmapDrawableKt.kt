/*
 * Converts any Drawable into a Bitmap of a requested size and config. A BitmapDrawable whose
 * bitmap already has an acceptable config returns that bitmap, or a scaled copy of it. Every other
 * drawable is painted onto a new bitmap. The drawable's bounds are temporarily overwritten for
 * that paint and then put back. The nullable variant and the bounds helper both build on the same
 * receiver-extension pattern.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

// XOR-encoded exception message, read back by decodeMessage
private val encodedMessage = shortArrayOf(
    6024, 6019, 6046, 6023, 6027, 6042, 6090, 6019, 6041, 6090, 6020, 6047, 6022, 6022
)

/**
 * Rebuilds the exception text by XOR-ing each stored short with the key, one character per entry,
 * so the result has the same length as encodedMessage.
 */
private fun decodeMessage(key: Int): String {
    val chars = CharArray(encodedMessage.size)
    for (index in encodedMessage.indices) {
        chars[index] = (encodedMessage[index].toInt() xor key).toChar()
    }
    return String(chars)
}

/**
 * Width and height default to the intrinsic size, which can be non-positive for drawables without
 * one; Bitmap.createBitmap rejects that, so such drawables need explicit dimensions.
 */
fun Drawable.drawableToBitmap(
    width: Int = this.intrinsicWidth,
    height: Int = this.intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        // A BitmapDrawable with no bitmap cannot be converted and throws here;
        // drawableToBitmapOrNull exists to avoid this.
        if (bitmap == null) throw IllegalArgumentException(decodeMessage(6122))
        // The shortcut applies only when no config is requested or the existing one matches;
        // otherwise the drawable falls through and is redrawn in the requested config.
        if (config == null || bitmap.config == config) {
            if ((width != bitmap.width || height != bitmap.height)) {
                // Filtering is enabled, so scaling smooths the pixels rather than using
                // nearest-neighbour sampling.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                return scaledBitmap
            }
            // Returns the drawable's own bitmap instance, not a copy, so callers share it with the
            // drawable.
            return bitmap
        }
    }
    // Bounds are saved because draw() paints into the current bounds, and setBounds below replaces
    // them for the render.
    val originalBounds = this.bounds
    val originalLeft = originalBounds.left
    val originalTop = originalBounds.top
    val originalRight = originalBounds.right
    val originalBottom = originalBounds.bottom

    val b = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    this.setBounds(0, 0, width, height)
    this.draw(Canvas(b))
    // Restores the caller's bounds so the conversion leaves the drawable's layout unchanged.
    this.setBounds(originalLeft, originalTop, originalRight, originalBottom)
    return b
}

/**
 * Returns null only for a BitmapDrawable with no bitmap; any other failure from drawableToBitmap
 * still throws.
 */
fun Drawable.drawableToBitmapOrNull(
    width: Int = this.intrinsicWidth,
    height: Int = this.intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap? {
    if (this is BitmapDrawable && this.bitmap == null) {
        return null
    }
    return drawableToBitmap(width, height, config)
}
/**
 * Each side defaults to the current bound, so callers can change one edge, e.g.
 * setDrawableBounds(right = 100), and keep the rest.
 */
fun Drawable.setDrawableBounds(
    left: Int = this.bounds.left,
    top: Int = this.bounds.top,
    right: Int = this.bounds.right,
    bottom: Int = this.bounds.bottom
) {
    this.setBounds(left, top, right, bottom)
}
