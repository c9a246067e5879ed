package unnamed;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.lanrivo.common.entity.guardianship.DefaultUserEntity;
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.guardianship.RelativesFollowInfoEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.http.BaseResponse;

/**
 * The family-follow (guardianship) calls: the user's own device and glucose, the followed
 * relatives (list, default one shown on the guardianship home, their info, device, glucose and
 * life events) and the alarms the user set for a relative's glucose.
 */
public interface GuardianshipApi {

    /** The user's own current device with its latest glucose and readings. */
    @GET("/fsapi/lite-sense-app/guardianship/device/glucose")
    Observable2<BaseResponse<GuardianshipDeviceAndGlucoseEntity, Object>> getDeviceAndGlucose();


    /** The device and glucose of the relative followed through the follow followId. */
    @GET("/fsapi/lite-sense-app/guardianship/device/glucose/follow")
    Observable2<BaseResponse<GuardianshipDeviceAndGlucoseEntity, Object>> getDeviceAndGlucoseByUser(@Query("followId") String followId);

    /** The relative shown on the guardianship home; null data while none is set. */
    @GET("/fsapi/lite-sense-app/guardianship/default/user")
    Observable2<BaseResponse<DefaultUserEntity, Object>> getDefaultUser();

    /** Sets the relative shown on the guardianship home (body: SaveDefaultUserRequestBean). */
    @POST("/fsapi/lite-sense-app/guardianship/default/user/save")
    Observable2<BaseResponse<Object, Object>> saveDefaultUser(@Body RequestBody body);

    /** The relatives the user follows. */
    @GET("/follow/app/list")
    Observable2<BaseResponse<MyFollowListEntity, Object>> getFollowList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                         @Query("followType") Integer followType, @Query("status") int status);

    /** A follow as the follower sees it: the relative, what is shared, their device and glucose. */
    @GET("/fsapi/lite-sense-app/follow/info")
    Observable2<BaseResponse<RelativesFollowInfoEntity, Object>> getRelativesFollowInfo(@Query("followId") String followId);


    /** A followed relative's life events between the two times (ms). */
    @GET("/fsapi/lite-sense-app/guardianship/action/list")
    Observable2<BaseResponse<List<LifeEventEntity.RecordsDTO>, Object>> getLifeEventRecords(@Query("userId") String userId, @Query("startTime") long startTime,
                                                                                            @Query("endTime") long endTime);

    /** One page of the same. */
    @GET("/fsapi/lite-sense-app/guardianship/action/list")
    Observable2<BaseResponse<List<LifeEventEntity.RecordsDTO>, Object>> getLifeEventRecordsPage(@Query("userId") String userId, @Query("startTime") long startTime,
                                                                                                @Query("pageNum") int page, @Query("endTime") long endTime);

    /** The alarms the user set for a followed relative (alarmId: the relative's user id). */
    @GET("/fsapi/lite-sense-app/guardianship/alarm")
    Observable2<BaseResponse<RelativesAlarmDetailResponseEntity, Object>> getAlarmDetail(@Query("followedUserId") String alarmId);


    /** Saves one alarm scene (body: RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO); answers its id. */
    @POST("/fsapi/lite-sense-app/guardianship/alarm/scene")
    Observable2<BaseResponse<String, Object>> updateAlarmScene(@Body RequestBody body);

    /** Turns an alarm scene on or off (body: RelativesScenesEnableEntity). */
    @POST("/fsapi/lite-sense-app/guardianship/alarm/scene/enable")
    Observable2<BaseResponse<Object, Object>> updateScenesEnable(@Body RequestBody body);
}
