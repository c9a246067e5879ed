package unnamed

/**
 * When a meter reading was taken, as the meter marks it: code is what the database keeps, value
 * the number the meter sends.
 */
enum class TypeCode(val code: String, val value: Int, val displayName: String) {
    GENERAL("0", 0, "General"),
    BEFORE_MEAL("1", 1, "Before meal"),
    AFTER_MEAL("2", 2, "After meal");
}
