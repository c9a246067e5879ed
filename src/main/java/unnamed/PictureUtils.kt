/*
 * Records drawing commands into a Picture, ends the recording even if the block throws, and
 * returns that same picture.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Picture

object PictureUtils {
    @JvmStatic
    inline fun recordPicture(picture: Picture, width: Int, height: Int, block: (Canvas) -> kotlin.Unit): Picture {
        val record = picture.beginRecording(width, height)
        try {
            block(record)
        } finally {
            picture.endRecording()
        }
        return picture
    }
}
