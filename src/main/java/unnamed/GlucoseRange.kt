/*
 * Holds glucose thresholds for each diabetes type code and checks readings against them. The four
 * limit functions map a type code and a unit flag to a threshold, or null when the type has none.
 * The isHigh, isLow and severe checks read the unit flag from UserSettingsStore on each call and
 * default the type to AppState's current code, so a reading must already be in the unit the user
 * has chosen.
 */
package unnamed

import unnamed.AppState.getTirTypeCode as getDiabetesType
import unnamed.DateUtils2.getUnitKey
import unnamed.UserSettingsStore as PreferenceHolder

object GlucoseRange {

    // Границы диапазонов гликемии для текущего типа диабета
    fun getRanges(): IntArray {
        // Types 0 and 7 give two bounds, 1 to 3 give four, 4 and 5 to 6 give three, and any other
        // code gives the single value 0.
        return when (getDiabetesType()) {
            0, 7 -> intArrayOf(70, 140)
            1, 2, 3 -> intArrayOf(54, 70, 180, 250)
            4 -> intArrayOf(54, 63, 140)
            5, 6 -> intArrayOf(70, 180, 250)
            else -> intArrayOf(0)
        }
    }

    const val MG_PER_MMOL: Float = 18.016f

    /**
     * With mol true the value is returned unchanged; otherwise it is multiplied by 18.016, so 5.0
     * becomes 90.08.
     */
    fun convert(mol: Boolean, value: Float): Float {
        return value * if (mol) 1f else MG_PER_MMOL
    }

    /**
     * For type 0 the mg limit is 139.9 rather than 140, so isHigh(140f, 0) is true while
     * isHigh(140f, 4) is false.
     */
    fun upperLimit(resultMol: Boolean, drType: Int): Float? =
        if (resultMol) {
            when (drType) {
                0-> 7.799f

                1, 2, 3 -> 10f
                5, 6 -> 10f

                4 -> 7.8f
                7 -> 7.8f

                else -> null
            }
        } else {
            when (drType) {
                0-> 139.9f

                1, 2, 3 -> 180f

                5, 6 -> 180f

                4 -> 140f
                7 -> 140f

                else -> null
            }
        }

    fun lowerLimit(resultMol: Boolean, drType: Int): Float? =
        if (resultMol) {
            when (drType) {
                0-> 3.91f
                1, 2, 3 -> 3.9f

                5, 6 -> 3.9f

                4 -> 3.5f
                7 -> 3.9f

                else -> null
            }
        } else {
            when (drType) {
                0-> 70.6f
                1, 2, 3 -> 70f

                5, 6 -> 70f

                4 -> 63f
                7 -> 70f

                else -> null
            }
        }

    /**
     * Only types 1, 2, 3, 5 and 6 have a severe high limit, so isSevereHigh is false for every
     * other type.
     */
    fun severeUpperLimit(resultMol: Boolean, drType: Int): Float? =
        if (resultMol) {
            when (drType) {
                1, 2, 3 -> 13.9f
                5, 6 -> 13.9f

                0, 7, 4 -> null
                else -> null
            }
        } else {
            when (drType) {
                1, 2, 3 -> 250f
                5, 6 -> 250f

                0, 7, 4 -> null
                else -> null
            }
        }

    /**
     * Only types 1 to 4 have a severe low limit, 3.0 mmol or 54 mg.
     */
    fun severeLowerLimit(resultMol: Boolean, drType: Int): Float? =
        if (resultMol) {
            when (drType) {
                1, 2, 3 -> 3.0f
                4 -> 3.0f

                0,5,6, 7 -> null
                else -> null
            }
        } else {
            when (drType) {
                1, 2, 3 -> 54f
                4 -> 54f

                0,5,6, 7 -> null
                else -> null
            }
        }


    @JvmOverloads
    fun isHigh(value: Float, drType: Int = getDiabetesType()): Boolean = upperLimit(
        resultMol = PreferenceHolder.getInstance().isUnitMmol(getUnitKey()),drType = drType)
        ?.let { value > it } ?: false

    @JvmOverloads
    fun isLow(value: Float, drType: Int = getDiabetesType()): Boolean = lowerLimit(
        resultMol = PreferenceHolder.getInstance().isUnitMmol(getUnitKey()),drType = drType)
        ?.let { value < it } ?: false

    @JvmOverloads
    fun isSevereHigh(value: Float, drType: Int = getDiabetesType()): Boolean = severeUpperLimit(
        resultMol = PreferenceHolder.getInstance().isUnitMmol(getUnitKey()),drType = drType)
        ?.let { value > it } ?: false

    @JvmOverloads
    fun isSevereLow(value: Float, drType: Int = getDiabetesType()): Boolean = severeLowerLimit(
        resultMol = PreferenceHolder.getInstance().isUnitMmol(getUnitKey()),drType = drType)
        ?.let { value < it } ?: false

}
