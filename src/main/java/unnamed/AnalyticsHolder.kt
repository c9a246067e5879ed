package unnamed

/**
 * Analytics as the screens name it: its tracker is the app's event tracking (AnalyticsTracker).
 * (pending/unnamed/Analytics.java is another class under the same name, a coroutine helper.)
 */
object Analytics {
    @JvmField
    val tracker: AnalyticsTracker = AnalyticsTracker

    /** Sends event [eventId] of the general table (the tracker's logEvent). */
    fun logEvent(eventId: Int, keys: Array<out String?>, values: Array<out String?>) = tracker.logEvent(eventId, keys, values)

    /** logEvent under the name the device screens use. */
    fun track(eventId: Int, keys: Array<out String?>, values: Array<out String?>) = tracker.logEvent(eventId, keys, values)

    fun logSecondaryEvent(eventId: Int, keys: Array<String>, values: Array<String?>) = tracker.logSecondaryEvent(eventId, keys, values)

    /** The channel the app was installed from, sent with the device events (the app key of the session). */
    fun getChannelCode(): String = tracker.appKey

    /** The region the events are sent for. */
    fun getRegion(): String = tracker.getRegion()

    /** The user id the events carry. */
    fun getUserId(): String = AppState.getUserId()

    /** The tracker's view event, token and platform under the names the finger-blood day page uses. */
    fun logViewEvent(view: android.view.View, eventId: Int, keys: Array<out String?>, values: Array<out String?>) =
        tracker.logViewEvent(view, eventId, keys, values)

    fun setTrackingToken(token: String?) = tracker.setTrackingToken(token)

    fun setPlatform(name: String?) = tracker.setPlatform(name)

    /** setSessionId under the name the scan screen uses (the code source the next events carry). */
    fun setBuildNumber(value: String?) = tracker.setTrackingToken(value)

    /** The app key the events are sent with. */
    fun getAppKey(): String = tracker.appKey

    /** The tracker's trackSignIn (a tap on save or delete of a record screen). */
    fun trackSignIn(isAdd: Boolean, from: String, action: String) = tracker.trackSignIn(isAdd, from, action)

    /** The tracker's trackAction (a record screen opened, for a new record or an edit). */
    fun trackAction(from: String, isAdd: Boolean) = tracker.trackAction(from, isAdd)

    /** The tracker's trackSearch (a record screen's time picker opened). */
    fun trackSearch(isAdd: Boolean, from: String) = tracker.trackSearch(isAdd, from)

    /** The tracker's trackShare (confirm or cancel in a record screen's time picker). */
    fun trackShare(isAdd: Boolean, from: String, action: String) = tracker.trackShare(isAdd, from, action)

    /** The source the next events carry (the insulin sync), as setBuildNumber. */
    fun setDeviceId(value: String?) = tracker.setTrackingToken(value)

    /** Sends the later events of this session under [sessionId] (the tracking token). */
    fun setSessionId(sessionId: String?) = tracker.setTrackingToken(sessionId)

    /** The source the next page is opened from (the sports-device screen's start button): the tracker's platform. */
    fun setReferrer(source: String?) = tracker.setPlatform(source)

    /** The campaign the next events belong to: sent as the tracking token. */
    fun setCampaignId(campaignId: String?) = tracker.setTrackingToken(campaignId)

    /** The campaign set by setCampaignId (the tracking token). */
    fun getCampaignId(): String = tracker.getTrackingToken() ?: ""

    /** The source set by setReferrer (the tracker's platform). */
    fun getReferrer(): String = tracker.currentSource() ?: ""

    /** What the screen's later events are about (the care edition's report opened), "" at first. */
    @JvmStatic
    var channelName: String = ""
}
