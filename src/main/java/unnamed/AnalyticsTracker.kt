package unnamed

import android.util.Log

/**
 * The app's event tracking: each event goes out with its number, the table it belongs to (page
 * or error events) and its parameters, key by key in the order given. The analytics service
 * itself is outside the app; here the events go to the log under the tag "AnalyticsTracker".
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    /** The table of page events. */
    @JvmStatic
    val pageEventNames: String = "page"

    /** The table of general events (logEvent's). */
    @JvmStatic
    val eventMap: String = "event"

    /** The table of error events. */
    @JvmStatic
    val errorEventNames: String = "error"

    /** How the user logged in last (1 password, 2 SMS code, 3 WeChat), sent with the login events. */
    var sessionCount: Int = 0

    /** Whether the user agreed to the privacy policy (the welcome screen's agree): events go out only after it. */
    private var privacyAgreed = false

    fun setPrivacyAgreed(agreed: Boolean) {
        privacyAgreed = agreed
    }

    /** Parameters sent with every later event (such as the user id once the user is known). */
    private val commonParams = LinkedHashMap<String, String?>()

    /** Adds keys[i] = values[i] to the parameters of every later event. */
    fun putParams(keys: Array<String>, values: Array<String?>) {
        for (i in 0 until minOf(keys.size, values.size)) {
            commonParams[keys[i]] = values[i]
        }
    }

    /** The region later events are sent for ("" before it is set). */
    /** Sets the session the following events belong to. */
    fun setSessionId(sessionId: String) {
        commonParams["session_id"] = sessionId
    }

    fun getRegion(): String = commonParams["region"] ?: ""

    /** The region later events are sent for. */
    fun setRegion(region: String) {
        commonParams["region"] = region
    }

    /** Sends event [eventId] of the secondary (sign-up funnel) table with keys[i] = values[i]. */
    fun logSecondaryEvent(eventId: Int, keys: Array<String>, values: Array<out String?>) {
        logEventWithMap(eventId, "secondary", keys, values)
    }

    /** Sends the step [eventId] of the secondary (sign-up funnel) table, without parameters. */
    fun validateSecondaryEvent(eventId: Int) {
        logEventWithMap(eventId, "secondary", arrayOf(), arrayOf())
    }

    /** Sends event [eventId] of [table], without parameters. */
    fun validateEventMap(eventId: Int, table: String) {
        logEventWithMap(eventId, table, arrayOf(), arrayOf())
    }

    /** Sends event [eventId] of [table] with keys[i] = values[i]; extra keys or values are left out. */
    @JvmStatic
    fun logEventWithMap(eventId: Int, table: String, keys: Array<String>, values: Array<out String?>) {
        if (!privacyAgreed && AppState.isFirstLaunch()) return
        val params = LinkedHashMap<String, String?>(commonParams)
        for (i in 0 until minOf(keys.size, values.size)) {
            params[keys[i]] = values[i]
        }
        Log.i(TAG, "$table:$eventId $params")
    }

    /** Sends event [eventId] of the general table with keys[i] = values[i]. */
    fun logEvent(eventId: Int, keys: Array<out String?>, values: Array<out String?>) {
        logEventWithMap(eventId, "event", Array(keys.size) { keys[it] ?: "" }, Array(values.size) { values[it] })
    }

    /** Sends event [eventId] for a block of a page that came into sight ([view]), with keys[i] = values[i]. */
    @JvmStatic
    fun logViewEvent(view: android.view.View, eventId: Int, keys: Array<out String?>, values: Array<out String?>) {
        logEvent(eventId, keys, values)
    }

    /** Sends a page event (of the page table, without a number) with keys[i] = values[i]. */
    fun logEvent(keys: Array<out String?>, values: Array<out String?>) {
        logEventWithMap(0, pageEventNames, Array(keys.size) { keys[it] ?: "" }, Array(values.size) { values[it] })
    }

    /** The page the user was on before the current one (AppState.getPageName), "" at first. */
    private var lastPage: String = ""

    @JvmStatic
    fun getLastPageName(): String = lastPage

    @JvmStatic
    fun setLastPageName(name: String) {
        lastPage = name
    }

    /** Reports that the push message [msgId] was opened, with the extras it carried. */
    fun trackJsonResult(msgId: String?, extras: String?) {
        Log.i(TAG, "push:open $msgId $extras")
    }

    /** Reports that the push message [msgId] arrived, with the extras it carried. */
    fun trackJsonError(msgId: String?, extras: String?) {
        Log.i(TAG, "push:arrive $msgId $extras")
    }

    /** Reports the end of a punch (action record) dialog: whether the record is new, its kind and the user's choice. */
    fun trackRegister(isAdd: Boolean, from: String, result: String) {
        Log.i(TAG, "punch:${if (isAdd) "add" else "edit"} $from $result")
    }

    /** The id the pen-binding events carry for the user (AppState.getDeviceId). */
    fun getDeviceId(): String = AppState.getDeviceId()

    /** The user id the events carry. */
    val userId: String
        get() = AppState.getUserId()

    /** Analytics.channelName (what the later events are about, such as the report opened) under the tracker's name. */
    var channelName: String
        get() = Analytics.channelName
        set(value) {
            Analytics.channelName = value
        }

    /** The token and platform that the next events are sent under (set by the screen that sends them). */
    private var token: String? = null
    private var platformName: String? = null

    fun setTrackingToken(token: String?) {
        this.token = token
    }

    fun getTrackingToken(): String? = token

    fun setPlatform(name: String?) {
        platformName = name
    }

    /** setTrackingToken and setPlatform under the names the finger-blood page uses. */
    fun setUserId(token: String?) = setTrackingToken(token)

    fun setAppKey(name: String?) = setPlatform(name)

    /** setPlatform under the name the sharing pop-up uses. */
    fun setAccountName(name: String?) = setPlatform(name)

    /** The app key the events are sent with (the session's, see DateUtils2). */
    val appKey: String
        get() = DateUtils2.getAppKey()

    /** Reports that a record screen was left after deleting a record of kind [from]. */
    fun trackPageView(from: String) {
        Log.i(TAG, "punch:delete $from")
    }

    /** Reports a tap on save on a record screen: whether the record is new, the screen and the action. */
    fun trackSignIn(isAdd: Boolean, from: String, action: String) {
        Log.i(TAG, "punch:save ${if (isAdd) "add" else "edit"} $from $action")
    }

    /** Reports a record saved to the server: whether it is new and its kind. */
    fun trackLogout(isAdd: Boolean, from: String) {
        Log.i(TAG, "punch:saved ${if (isAdd) "add" else "edit"} $from")
    }

    /** trackPageView (a record deleted) under the name the finger-blood record uses. */
    fun reportEvent(from: String) {
        trackPageView(from)
    }

    /** The table of page events, as the diet analysis names it. */
    fun paramMap(): String = pageEventNames

    /** The platform the next events are sent under (setPlatform). */
    fun currentSource(): String? = platformName

    /** currentSource under the name the same-diet history uses. */
    val platform: String?
        get() = platformName

    /** logEventWithMap under the name the diet analysis uses. */
    fun report(eventId: Int, table: String, keys: Array<String>, values: Array<String?>) {
        logEventWithMap(eventId, table, keys, values)
    }

    /** Reports that a record screen of kind [from] was opened, for a new record or an edit. */
    fun trackAction(from: String, isAdd: Boolean) {
        Log.i(TAG, "punch:open ${if (isAdd) "add" else "edit"} $from")
    }

    /** Reports that a record screen's time picker was opened. */
    fun trackSearch(isAdd: Boolean, from: String) {
        Log.i(TAG, "punch:pick ${if (isAdd) "add" else "edit"} $from")
    }

    /** Reports an action in a record screen's time picker (confirm or cancel). */
    fun trackShare(isAdd: Boolean, from: String, action: String) {
        Log.i(TAG, "punch:picker ${if (isAdd) "add" else "edit"} $from $action")
    }
}
