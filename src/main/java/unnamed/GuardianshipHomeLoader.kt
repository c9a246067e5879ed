/*
 * Starts guardianship home requests, each with a callback that posts the result on the RxBus, so
 * callers get data only through bus events.
 */
package unnamed

internal class GuardianshipHomeLoader : ApiRequester() {
    @JvmField
    val guardianshipApi: GuardianshipApi = ApiClient.getInstance().createService(GuardianshipApi::class.java)
    fun loadMyDeviceAndGlucose() {
        // false turns the cache off, as in the other two requests here.
        request(guardianshipApi.deviceAndGlucose, false, MyDeviceGlucoseCallback())
    }

    //关注的成员警报
    fun loadFollowUserAlarm(followUserId: String) {
        request(guardianshipApi.getAlarmDetail(followUserId), false, FollowUserAlarmCallback())
    }

    //关注的成员信息
    fun loadFollowUserInfo(followUserId: String) {
        request(guardianshipApi.getRelativesFollowInfo(followUserId), false, FollowUserInfoCallback())

    }
}
