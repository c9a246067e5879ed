/*
 * Runs block on a new GradientShapeDrawable, then returns its built GradientDrawable and throws if
 * that is null.
 */
package unnamed

import android.graphics.drawable.GradientDrawable

fun gradientDrawable(block: GradientShapeDrawable.() -> Unit): GradientDrawable =
    GradientShapeDrawable().apply(block).updateGradientDrawable()!!
