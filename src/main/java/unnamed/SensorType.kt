package unnamed

/**
 * What a meter reading was measured on, as the meter flags it: code is what the database keeps,
 * value the number the meter sends.
 */
enum class SensorType(val code: String, val value: Int, val displayName: String) {
    BLOOD("0", 0, "Blood"),
    CONTROL_SOLUTION("1", 1, "Control solution");
}
