/*
 * Describes how a badge looks and where it sits: text, colors, stroke, text size, radii, offsets,
 * padding, anchor child and minimum size, with pixel defaults scaled by DensityUtils.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup

/**
 * Every field is a mutable var with a default, so callers override only what they need. The
 * generated copy and equals cover all fields. badgeAnchorChildIndex defaults to -1, and the
 * minimum sizes default to the LayoutParams size constants.
 */
data class ChipBadge(
    var badgeText: String? = null,
    var badgeGravity: Int = Gravity.CENTER,
    var badgeSolidColor: Int = Color.RED,
    var badgeStrokeColor: Int = 0,
    var badgeStrokeWidth: Int = 0,
    var badgeTextColor: Int = Color.WHITE,
    var badgeTextSize: Float = 12 * DensityUtils.sp(),
    var badgeCircleRadius: Int = 4 * DensityUtils.dp(),
    var badgeRadius: Int = 10 * DensityUtils.dp(),
    var badgeOffsetX: Int = 0,
    var badgeOffsetY: Int = 0,
    var badgeCircleOffsetX: Int = 0,
    var badgeCircleOffsetY: Int = 0,
    var badgePaddingLeft: Int = 4 * DensityUtils.dp(),
    var badgePaddingRight: Int = 4 * DensityUtils.dp(),
    var badgePaddingTop: Int = 0,
    var badgePaddingBottom: Int = 0,
    var badgeAnchorChildIndex: Int = -1,
    var badgeIgnoreChildPadding: Boolean = true,
    var badgeMinHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    var badgeMinWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
)
