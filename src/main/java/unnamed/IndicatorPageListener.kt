package unnamed

import androidx.viewpager.widget.ViewPager

/**
 * View pager listener that drives an indicator.
 */
interface IndicatorPageListener : ViewPager.OnPageChangeListener {
    /**
     * Declared beside the page callbacks inherited from ViewPager.j_2.
     */
    fun clearIndicator()

    /**
     * Set indicator options for controlling it.
     *
     * @param indicatorOptions indicator settings.
     */
    fun setIndicatorOptions(indicatorOptions: ShapeStyle)
}
