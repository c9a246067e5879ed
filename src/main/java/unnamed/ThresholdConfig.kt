/*
 * Maps the mode code from AppState.getTirTypeCode() to fixed float thresholds, reading the code
 * again on every call so no value is cached. Codes 0 and 7 share one set of values, codes 1 to 3
 * share another, and codes 5 and 6 share a third. Any other code gives null, an empty array or an
 * array holding only 0. getLowerLimit and getAltThreshold also pass AppState.getSnapshot() to
 * StateTracker before answering.
 */
package unnamed

object ThresholdConfig {
    // region mode-indexed threshold helpers
    /**
     * Primary threshold for the current mode.
     */
    @JvmStatic
    fun getPrimaryThreshold(): Float? {
        val state = AppState.getTirTypeCode()
        return when (state) {
            // Mode 4 shares 7.8 with modes 0 and 7, while modes 1 to 3, 5 and 6 use 10.0.
            MODE_DEFAULT, MODE_ALT -> 7.8f
            MODE_ONE, MODE_TWO, MODE_THREE -> 10.0f
            MODE_FOUR -> 7.8f
            MODE_FIVE, MODE_SIX -> 10.0f
            else -> null
        }
    }

    /**
     * Thresholds of the current mode, multiplied by [BASE_SCALE] and truncated to Int.
     */
    @JvmStatic
    fun getAxisTicks(): IntArray {
        val state = AppState.getTirTypeCode()
        return when (state) {
            // Each value is multiplied by 18.016 and truncated: 3.9 gives 70.26, stored as 70, and
            // 7.8 gives 140.52, stored as 140.
            MODE_DEFAULT, MODE_ALT -> intArrayOf((3.9f * BASE_SCALE).toInt(), (7.8f * BASE_SCALE).toInt())
            MODE_ONE, MODE_TWO, MODE_THREE -> intArrayOf((3.0f * BASE_SCALE).toInt(), (3.9f * BASE_SCALE).toInt(), (10.0f * BASE_SCALE).toInt(), (13.9f * BASE_SCALE).toInt())
            MODE_FOUR -> intArrayOf((3.0f * BASE_SCALE).toInt(), (3.5f * BASE_SCALE).toInt(), (7.8f * BASE_SCALE).toInt())
            // Modes 5 and 6 give 70, 180 and 250; an unknown code returns a one-element array
            // holding 0, while getIntervalSteps returns an empty one.
            MODE_FIVE, MODE_SIX -> intArrayOf((3.9f * BASE_SCALE).toInt(), (10.0f * BASE_SCALE).toInt(), (13.9f * BASE_SCALE).toInt())
            else -> intArrayOf(0)
        }
    }

    /**
     * Thresholds of the current mode.
     */
    @JvmStatic
    fun getIntervalSteps(): FloatArray {
        val state = AppState.getTirTypeCode()
        return when (state) {
            // Same values and order as those getAxisTicks scales, so indexes line up between the
            // two arrays.
            MODE_DEFAULT, MODE_ALT -> floatArrayOf(3.9f, 7.8f)
            MODE_ONE, MODE_TWO, MODE_THREE -> floatArrayOf(3.0f, 3.9f, 10.0f, 13.9f)
            MODE_FOUR -> floatArrayOf(3.0f, 3.5f, 7.8f)
            MODE_FIVE, MODE_SIX -> floatArrayOf(3.9f, 10.0f, 13.9f)
            else -> floatArrayOf()
        }
    }

    /**
     * Lower range boundary.
     */
    @JvmStatic
    fun getLowerLimit(): Float? {
        val state = AppState.getTirTypeCode()
        // The snapshot is reported on every call, even when the result is null.
        StateTracker.getInstance().track(AppState.getSnapshot())
        return when (state) {
            MODE_DEFAULT, MODE_ALT -> 3.9f
            MODE_ONE, MODE_TWO, MODE_THREE -> 3.9f
            MODE_FOUR -> 3.5f
            MODE_FIVE, MODE_SIX -> 3.9f
            else -> null
        }
    }

    /**
     * Upper range boundary.
     */
    @JvmStatic
    fun getUpperLimit(): Float? {
        val state = AppState.getTirTypeCode()
        return when (state) {
            // Modes 0, 4 and 7 have no upper limit and return null.
            MODE_DEFAULT, MODE_ALT -> null
            MODE_ONE, MODE_TWO, MODE_THREE -> 13.9f
            MODE_FOUR -> null
            MODE_FIVE, MODE_SIX -> 13.9f
            else -> null
        }
    }

    /**
     * Alternative threshold used in specific modes.
     */
    @JvmStatic
    fun getAltThreshold(): Float? {
        val state = AppState.getTirTypeCode()
        StateTracker.getInstance().track(AppState.getSnapshot())
        // Only modes 1 to 4 have an alternative threshold, 3.0; modes 5 and 6 return null.
        return when (state) {
            MODE_DEFAULT, MODE_ALT -> null
            MODE_ONE, MODE_TWO, MODE_THREE -> 3.0f
            MODE_FOUR -> 3.0f
            else -> null
        }
    }
    
    // endregion
    // region shared mode constants
    const val MODE_DEFAULT = 0
    const val MODE_ONE = 1
    const val MODE_TWO = 2
    const val MODE_THREE = 3
    const val MODE_FOUR = 4
    const val MODE_FIVE = 5
    const val MODE_SIX = 6
    /**
     * Used only by getAxisTicks, so changing it shifts every tick value.
     */
    const val BASE_SCALE = 18.016f
    /**
     * Code 7 sits in the same branches as MODE_DEFAULT in every getter.
     */
    const val MODE_ALT = 7
    // endregion
}
