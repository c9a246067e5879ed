package ru.lanrivo.common.entity

/**
 * What the floating glucose ball shows: the reading's time and value, its trend, and whether the
 * trend arrow shows.
 */
data class HoverBallBsBean(val bsTime: String?, val bsValue: String?, val bsTrend: Int, val isVisibleTrend: Boolean)
