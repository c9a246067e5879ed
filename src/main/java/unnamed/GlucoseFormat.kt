package unnamed

/** The time (ms) as text in the pattern (TimeFormatter.formatTime). */
fun Long.formatTime(pattern: String): String = TimeFormatter.formatTime(this, pattern)

/** A kept glucose value (mmol/L) in the user's unit: mg/dL values are multiplied by 18.016, as elsewhere in the app. */
fun Float.toDisplayUnit(): Float =
    if (UserSettingsStore.getInstance().isUnitMmol(AppState.getGlucoseUnitKey())) this else this * 18.016f

/** The time (ms) that this text gives in the pattern (TimeFormatter.parseTime). */
fun String.parseTime(pattern: String): Long = TimeFormatter.parseTime(this, pattern)
