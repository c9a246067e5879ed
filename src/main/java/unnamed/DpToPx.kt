package unnamed

import android.content.res.Resources

/** This many dp in pixels on this screen, rounded. */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
