package unnamed

/**
 * Analytics as the screens name it: its tracker is the app's event tracking (AnalyticsTracker).
 * (pending/unnamed/Analytics.java is another class under the same name, a coroutine helper.)
 */
object Analytics {
    @JvmField
    val tracker: AnalyticsTracker = AnalyticsTracker
}
