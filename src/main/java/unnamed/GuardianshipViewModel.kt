/*
 * Wraps guardianship and related endpoints so that each public method builds one HTTP call and
 * hands it to the inherited request helper, together with the caller's callback and, where given,
 * a loading flag. Most GuardianshipApi calls go through guardianApi, which is created once per
 * instance. ApiService, DeviceApi and one GuardianshipApi call instead obtain a service from
 * ApiClient on every invocation. Bodies are built in three ways: createJsonBody on an entity,
 * createBody on a prepared string (raw JSON or an encrypted JSON payload), or an OkHttp
 * RequestBody whose media type string is XOR-decoded from a private table.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.CancelFollowDeleteEntity
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity
import ru.lanrivo.common.entity.guardianship.FollowPermissionRequestBean
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.entity.guardianship.RelativesFollowInfoEntity
import ru.lanrivo.common.entity.guardianship.RelativesScenesEnableEntity
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean
import ru.lanrivo.common.entity.personalcenter.AuthorizeAFriendEntity
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity

class GuardianshipViewModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {

    /**
     * Created when the object is built and reused by most guardianship calls, since it is a val.
     */
    val guardianApi: GuardianshipApi = ApiClient.getInstance().createService(
        GuardianshipApi::class.java
    )

    /**
     * Passes isShowLoading through to request. Methods without the flag use the two-argument
     * request overload, and some others pass a fixed true or false themselves.
     */
    fun getDeviceAndGlucose(isShowLoading: Boolean, jq: ResultCallback2<GuardianshipDeviceAndGlucoseEntity, Any>) {
        request(guardianApi.getDeviceAndGlucose(), isShowLoading, jq)
    }

    /**
     * Wraps followId in a CancelFollowDeleteEntity, serializes it with createJsonBody and sends it
     * to deleteFollow through the overload with no loading flag.
     */
    fun cancelFollow(followId: String, jq: ResultCallback2<Any, Any>?) {
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).deleteFollow(
                createJsonBody(
                    CancelFollowDeleteEntity(
                        followId
                    )
                )
            ), jq
        )
    }

    /**
     * Sends the JSON object's toString() text unchanged to updateFollow, so the caller supplies
     * every field; createBody receives a string, not an entity.
     */
    fun postRawJson(jsonObject: JSONObject, jq: ResultCallback2<Any, Any>?) {
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).updateFollow(
                createBody(
                    jsonObject.toString()
                )
            ), jq
        )
    }

    fun updateAlarmScene(
        alarmSceneVOList: RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO,
        jq: ResultCallback2<String, Any>
    ) {
        // Loading is always shown here, because the flag is fixed rather than taken from the
        // caller.
        request(guardianApi.updateAlarmScene(createJsonBody(alarmSceneVOList)), true, jq)
    }
    fun getAuthorizeFriend(authorizeId: String?, jq: ResultCallback2<AuthorizeAFriendEntity, Any>?) {
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).getAuthorizePermissions(authorizeId), jq
        )
    }

    /**
     * Passes false, so this lookup never asks for the loading display.
     */
    fun getCgmMessageInfo(msgId: Int, jq: ResultCallback2<CgmMsgInfoEntity, Any>?) {
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).getCgmMsgInfo(msgId), false, jq
        )
    }

    fun getDeviceAndGlucoseByUser(
        isShowLoading: Boolean,
        followId: String,
        jq: ResultCallback2<GuardianshipDeviceAndGlucoseEntity, Any>
    ) {
        request(guardianApi.getDeviceAndGlucoseByUser(followId), isShowLoading, jq)
    }

    fun getDefaultUser(isShowLoading: Boolean, callback: ResultCallback2<DefaultUserEntity, Any>) {
        request(guardianApi.getDefaultUser(), isShowLoading, callback)
    }
    /**
     * A fresh DeviceApi service is created on each call, and the callback receives a list of
     * OnlineDevicesEntity.
     */
    fun getOnlineDevices(isShowLoading: Boolean, jq: ResultCallback2<List<OnlineDevicesEntity>, Any>) {
        request(
            ApiClient.getInstance().createService(
                DeviceApi::class.java
            ).getOnlineTerminals(), isShowLoading, jq
        )
    }
    fun getLifeEvents(
        xAuthorizeId: String?,
        start: Int,
        end: Int,
        startDateMills: Long,
        endDateMills: Long,
        eventType: Int,
        jq: ResultCallback2<LifeEventEntity, Any>
    ) {
        // Arguments reach getNextActionByType in declaration order. A null xAuthorizeId is
        // forwarded as is, and loading is always shown.
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).getNextActionByType(
                xAuthorizeId,
                start,
                end,
                startDateMills,
                endDateMills,
                eventType
            ),
            true,
            jq
        )
    }

    fun getAlarmDetail(
        alarmId: String,
        jq: ResultCallback2<RelativesAlarmDetailResponseEntity, Any>?
    ) {
        // Builds a new GuardianshipApi service for this call rather than using guardianApi, and
        // passes false for loading.
        request(
            ApiClient.getInstance().createService(
                GuardianshipApi::class.java
            ).getAlarmDetail(alarmId),
            false,
            jq
        )
    }

    fun getLifeEventRecords(
        isShowLoading: Boolean,
        userId: String,
        startTime: Long,
        endTime: Long,
        resultCallback2: ResultCallback2<List<LifeEventEntity.RecordsDTO>, Any>
    ) {
        request(guardianApi.getLifeEventRecords(userId, startTime, endTime), isShowLoading, resultCallback2)
    }

    fun getFollowList(
        isShowLoading: Boolean,
        pageNum: Int,
        pageSize: Int,
        followType: Int?,
        status: Int,
        listener: ResultCallback2<MyFollowListEntity, Any>
    ) {
        // followType is nullable and forwarded unchanged, while pageNum, pageSize and status are
        // required.
        request(guardianApi.getFollowList(pageNum, pageSize, followType, status), isShowLoading, listener)
    }

    fun getLifeEventRecordsPage(
        isShowLoading: Boolean,
        userId: String,
        startTime: Long,
        page: Int,
        endTime: Long,
        resultCallback2: ResultCallback2<List<LifeEventEntity.RecordsDTO>, Any>
    ) {
        // page sits between startTime and endTime both here and in the API call, so positional
        // callers must keep that order, for example (true, id, 0L, 2, 86_400_000L, cb).
        request(
            guardianApi.getLifeEventRecordsPage(userId, startTime, page, endTime),
            isShowLoading,
            resultCallback2
        )
    }

    fun getRelativesFollowInfo(isShowLoading: Boolean, followId: String, jq: ResultCallback2<RelativesFollowInfoEntity, Any>) {
        request(guardianApi.getRelativesFollowInfo(followId), isShowLoading, jq)
    }

    fun saveDefaultUser(saveDefaultUserRequestBean: SaveDefaultUserRequestBean?, jq: ResultCallback2<Any, Any>) {
        // The bean may be null and is handed to createJsonBody as is; loading is always shown.
        request(guardianApi.saveDefaultUser(createJsonBody(saveDefaultUserRequestBean)), true, jq)
    }

    fun saveLifeEvent(
        eventName: String?,
        startTime: Int,
        endDateMills: Int,
        remark: String?,
        actionTime: String?,
        jq: ResultCallback2<LifeEventEntity, Any>
    ) {
        // Forwards the Int start and end values and the nullable text fields to
        // getNextActionByTime, with no loading display.
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).getNextActionByTime(
                eventName,
                startTime,
                endDateMills,
                remark,
                actionTime
            ),
            false,
            jq
        )
    }

    fun submitFollowPermission(followPermissionRequestBean: FollowPermissionRequestBean?, jq: ResultCallback2<Any, Any>?) {
        // decodeString(0, 16, 1196) reads all sixteen table entries. toMediaType() parses the
        // result and throws IllegalArgumentException if it is not a well-formed media type. The
        // bean is serialized with GsonUtils2 instead of createJsonBody.
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).saveFollowPermissions(
                RequestBody.create(
                    decodeString(0, 16, 1196).toMediaType(),
                    GsonUtils2.toJson(followPermissionRequestBean)
                )
            ), jq
        )
    }

    fun updateScenesEnable(entity: RelativesScenesEnableEntity, jq: ResultCallback2<Any, Any>) {
        // The entity goes through createJsonBody, and loading is always shown.
        request(guardianApi.updateScenesEnable(createJsonBody(entity)), true, jq)
    }

    fun uploadPersonalInfo(entity: PersonalInfoEntity, jq: ResultCallback2<Any, Any>?) {
        // The entity is turned into JSON by GsonUtils2, that text is passed to
        // CryptoHelper.encrypt, and the returned string goes to createBody, so updateUserInfo
        // receives the encrypted form rather than plain JSON.
        request(
            ApiClient.getInstance().createService(
                ApiService::class.java
            ).updateUserInfo(
                createBody(
                    CryptoHelper.encrypt(
                        GsonUtils2.toJson(
                            entity
                        )
                    )
                )
            ), jq
        )
    }

    companion object {
        /**
         * Sixteen encoded characters, read only by submitFollowPermission; this table is separate
         * from the adapter's table of the same name.
         */
        private val encodedStrings = shortArrayOf(
            (0x04cd).toShort(),
            (0x04dc).toShort(),
            (0x04dc).toShort(),
            (0x04c0).toShort(),
            (0x04c5).toShort(),
            (0x04cf).toShort(),
            (0x04cd).toShort(),
            (0x04d8).toShort(),
            (0x04c5).toShort(),
            (0x04c3).toShort(),
            (0x04c2).toShort(),
            (0x0483).toShort(),
            (0x04c6).toShort(),
            (0x04df).toShort(),
            (0x04c3).toShort(),
            (0x04c2).toShort()
        )

        // XOR-decodes the characters [start, end) of the table with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                // As in the adapter's decoder, toChar() drops the high bits of the XOR, so the
                // sign extension from toInt() has no effect; with start 0 and end 16 every entry
                // is read.
                result[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
