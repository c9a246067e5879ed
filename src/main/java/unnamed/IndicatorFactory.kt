package unnamed

/**
 * Picks the drawer for an indicator's style ([ShapeStyle.shadowColor], which the guide screen sets):
 * 4 draws rounded rectangles, 2 plain rectangles; any other style lays the sliders out only.
 */
object IndicatorFactory {
    @JvmStatic
    fun create(style: ShapeStyle): GuideLayer = when (style.shadowColor) {
        4 -> RoundRectIndicatorDrawer(style)
        2 -> IndicatorDrawer(style)
        else -> DotsDrawer(style)
    }
}
