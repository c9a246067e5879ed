package ru.lanrivo.common.entity.fingerblood

/**
 * One scene's finger-blood statistics: the average, the share of readings within the scene's
 * band, the three counts (below, within, above the band) and the band's upper and lower bound.
 */
data class FingerBloodScenesChildBean(
    val average: String,
    val achievingRate: String,
    val lowCount: Int,
    val normalCount: Int,
    val highCount: Int,
    val upper: String,
    val lower: String
)
