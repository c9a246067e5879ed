package unnamed

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Widens the view's touch area by [extra] pixels on each side (through its parent's TouchDelegate). */
fun View.ExpandViewTouch(extra: Int = (10 * resources.displayMetrics.density).toInt()) {
    val parentView = parent as? View ?: return
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        bounds.inset(-extra, -extra)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}
