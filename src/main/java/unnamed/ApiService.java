/*
 * Declares HTTP endpoints through Retrofit annotations: each method maps one verb and path to a
 * call whose result comes as Observable2 of BaseResponse, with the payload type as the first type
 * argument. @Path values are substituted into the URL, @Query values are appended to the query
 * string, and @Body or @Part arguments become the request body. The interface holds no state and
 * its methods need no call order. Several paths are served by more than one method, differing only
 * in the verb or in which query parameters they send.
 */
package unnamed;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.lanrivo.common.entity.BgmFingerBloodEntity;
import ru.lanrivo.common.entity.BgmReportEntity;
import ru.lanrivo.common.entity.BgmReportPetitionFormEntity;
import ru.lanrivo.common.entity.QueryDeviceEntity;
import ru.lanrivo.common.entity.UserPublishedResearchEntity;
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.AuthorizeAFriendEntity;
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity;
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity;
import ru.lanrivo.common.entity.personalcenter.DataAuthorizeManageEntity;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.entity.personalcenter.DoctorDetailEntity;
import ru.lanrivo.common.entity.personalcenter.EcoReportListResponseBean;
import ru.lanrivo.common.entity.personalcenter.FingerBloodDataEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeListEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;
import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;
import ru.lanrivo.common.entity.personalcenter.SugarControlProgramEntity;
import ru.lanrivo.common.entity.personalcenter.YearEndReportResponse;
import ru.lanrivo.http.BaseResponse;

/**
 * Paths that start with a slash replace the base URL's path, while the two without one
 * (lite-sense-app/user/info) are resolved relative to the base URL's path.
 */
public interface ApiService {

    /**
     * doctorId fills the {doctorId} segment; Retrofit rejects a null path value with
     * IllegalArgumentException while building the request.
     */
    @GET("/medicine/miniprogram/sign/doctor/{doctorId}/cancel")
    Observable2<BaseResponse<Boolean, Object>> cancelDoctorSign(@Path("doctorId") String doctorId);

    /**
     * The userId argument is sent under the query name followedUserId; a null value leaves the
     * parameter out.
     */
    @GET("/fsapi/lite-sense-app/follow/permissions/info")
    Observable2<BaseResponse<AuthorizeAFriendEntity, Object>> getAuthorizePermissions(@Query("followedUserId") String userId);

    /**
     * The caller builds the RequestBody, so its content type and bytes are sent as given, with no
     * converter involved.
     */
    @POST("/fsapi/lite-sense-app/user/jpush/alias/save")
    Observable2<BaseResponse<Object, Object>> saveJpushAlias(@Body RequestBody body);

    /**
     * pageNum and pageSize are primitive ints and so are always sent; userId is dropped from the
     * query when null.
     */
    @GET("/cgm/app/device/rights/rightsList/v2")
    Observable2<BaseResponse<MyRightsEntity, Object>> getMyRightsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId
    );

    /**
     * The result data is typed only as Object, so callers get no specific entity back.
     */
    @POST("/fsapi/lite-sense-app/follow/add")
    Observable2<BaseResponse<Object, Object>> addFollow(@Body RequestBody body);

    /**
     * Returns a list; the topic argument goes out as helpContentTopic.
     */
    @GET("/fsapi/lite-sense-app/helpContent/list")
    Observable2<BaseResponse<List<FrequentlyAskedQuestionsEntity>, Object>> getHelpContents(@Query("helpContentTopic")  String topic);

    /**
     * The DELETE carries its key in the query string as sceneId rather than in the path or a body.
     */
    @DELETE("/fsapi/lite-sense-app/alarm")
    Observable2<BaseResponse<Object, Object>> deleteAlarm(@Query("sceneId")  String sceneId);

    /**
     * First of four methods on this path; this one sends both time bounds as strings the caller
     * has already formatted.
     */
    @GET("/user/app/{userId}/action/next")
    Observable2<BaseResponse<LifeEventEntity, Object>> getNextActionByTime(@Path("userId") String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize, @Query("startActionTime") String startActionTime, @Query("endActionTime") String endActionTime
    );

    /**
     * The static header en-request: 1 is added to every call of this method.
     */
    @Headers("en-request: 1")
    @POST("/fsapi/lite-sense-app/user/info")
    Observable2<BaseResponse<Object, Object>> updateUserInfo(@Body RequestBody body);

    /**
     * Same path as getNextActionByTime, but the times are long values and a sceneType int is
     * added.
     */
    @GET("/user/app/{userId}/action/next")
    Observable2<BaseResponse<LifeEventEntity, Object>> getNextActionBySceneType(@Path("userId") String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize, @Query("startActionTime") long startActionTime, @Query("endActionTime") long endActionTime, @Query("sceneType") int sceneType
    );

    /**
     * pageType and rightsId both go out as query parameters; the payload is a plain String.
     */
    @GET("/cgm/app/device/rights/get/pingAnFreeDiagnosePage")
    Observable2<BaseResponse<String, Object>> getPingAnFreeDiagnosePage(@Query("pageType") int pageType, @Query("rightsId") String rightsId
    );

    @GET("/medicine/miniprogram/sign/own/signDoctor")
    Observable2<BaseResponse<DoctorDetailEntity, Object>> getSignedDoctor();

    @GET("/user/app/region/phoneRegion/list")
    Observable2<BaseResponse<List<CountryRegionRequestEntity>, Object>> getPhoneRegions();

    /**
     * Same path again, with long times and a type int in place of sceneType.
     */
    @GET("/user/app/{userId}/action/next")
    Observable2<BaseResponse<LifeEventEntity, Object>> getNextActionByType(@Path("userId")  String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize, @Query("startActionTime") long startActionTime, @Query("endActionTime") long endActionTime, @Query("type") int type
    );

    @GET("/user/app/user/sugar/control/plan")
    Observable2<BaseResponse<SugarControlProgramEntity, Object>> getSugarControlPlan();

    /**
     * Unlike addAlarm, this posts to /user/app/alarm/save and types the payload as String.
     */
    @POST("/user/app/alarm/save")
    Observable2<BaseResponse<String, Object>> saveAlarm(@Body RequestBody body);

    @GET("/user/app/sugar-control/strategy")
    Observable2<BaseResponse<List<HealthFileEntity>, Object>> getSugarControlStrategy();

    /**
     * Paging only; no user id is sent here, unlike getMyRightsList.
     */
    @GET("/cgm/app/device/grant/grantList")
    Observable2<BaseResponse<DataAuthorizeManageEntity, Object>> getGrantList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize
    );

    /**
     * Fourth variant on this path: only paging is sent, with no time range and no filter.
     */
    @GET("/user/app/{userId}/action/next")
    Observable2<BaseResponse<LifeEventEntity, Object>> getNextActions(@Path("userId")  String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("/user/app/year/report/config")
    Observable2<BaseResponse<YearEndReportResponse, Object>> getYearEndReportConfig();

    /**
     * The payload is a boxed Integer, not int, so code reading it must allow for null.
     */
    @GET("/fsapi/lite-sense-app/follow/apply/num")
    Observable2<BaseResponse<Integer, Object>> getFollowApplyCount();

    /**
     * Sends the static header de-response: 1 and types the payload as a raw String.
     */
    @Headers({"de-response: 1"})
    @GET("/user/app/health-record")
    Observable2<BaseResponse<String, Object>> getHealthRecord();

    /**
     * typeId is a primitive int and is therefore always present in the query.
     */
    @GET("/user/app/cgm-msg/info")
    Observable2<BaseResponse<CgmMsgInfoEntity, Object>> getCgmMsgInfo(@Query("typeId") int typeId
    );

    @GET("/user/miniprogram/sign/user/follow/share/qrcode")
    Observable2<BaseResponse<String, Object>> getFollowShareQrcode();

    @POST("/fsapi/lite-sense-app/likes/add")
    Observable2<BaseResponse<Object, Object>> addLike(@Body RequestBody body);

    @GET("/user/app/research/published")
    Observable2<BaseResponse<UserPublishedResearchEntity, Object>> getPublishedResearch();

    /**
     * The Boolean payload is boxed and can be null.
     */
    @POST("/user/app/approve/own/info")
    Observable2<BaseResponse<Boolean, Object>> submitApproveInfo(@Body RequestBody body);

    /**
     * startTime and endTime are longs and are written into the query as their decimal text.
     */
    @GET("/cgm/app/bgm-data/user/deviceData")
    Observable2<BaseResponse<BgmFingerBloodEntity, Object>> getBgmDeviceData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("startTime") long startTime, @Query("endTime") long endTime
    );

    /**
     * platform and version are ints, so version has to be an integer code, not a dotted version
     * string.
     */
    @GET("/fsapi/lite-sense-app/appManager/app/check")
    Observable2<BaseResponse<AppUpdateEntity, Object>> checkAppUpdate(@Query("appCode") String appCode, @Query("platform") int platform, @Query("version") int version
    );

    /**
     * Returns a single nested RecordsDTO rather than a whole LifeEventEntity page.
     */
    @GET("/user/user/action/getDetailByBgmDataId/{bgmDataId}")
    Observable2<BaseResponse<LifeEventEntity.RecordsDTO, Object>> getActionDetailByBgmDataId(@Path("bgmDataId") String bgmDataId);

    /**
     * All three query values are strings, and any of them that is null is left out of the URL.
     */
    @GET("/fsapi/lite-sense-app/follow/action/list")
    Observable2<BaseResponse<List<FollowFriendPunchEntity>, Object>> getFollowActionList(@Query("followId")  String followId, @Query("startDate")  String startDate, @Query("endDate")  String endDate);

    @GET("/fsapi/lite-sense-app/likes/today/statistics")
    Observable2<BaseResponse<MyLikeNumEntity, Object>> getTodayLikeStatistics();

    /**
     * The phone number and its area code travel as two separate query parameters.
     */
    @GET("/fsapi/lite-sense-app/follow/user/phone")
    Observable2<BaseResponse<String, Object>> getFollowUserByPhone(@Query("phoneNumber")  String phoneNumber, @Query("phoneAreaCode")  String phoneAreaCode);

    /**
     * Unlike getFollowActionList, the dates here are long values and a type int is sent as well.
     */
    @GET("/fsapi/lite-sense-app/follow/unauth/action/list")
    Observable2<BaseResponse<List<FollowFriendPunchEntity>, Object>> getUnauthActionList(@Query("followId")  String followId, @Query("type") int type,
            @Query("startDate") long startDate, @Query("endDate") long endDate);

    /**
     * Without a leading slash this path is appended to the base URL's path; the payload is String,
     * unlike updateUserInfo.
     */
    @POST("lite-sense-app/user/info")
    Observable2<BaseResponse<String, Object>> saveUserInfo(@Body RequestBody body);

    /**
     * bigClassifyId is dropped when null, while the paging ints are always sent.
     */
    @GET("/fsapi/lite-sense-app/helpClassify/miniAndHelp/page")
    Observable2<BaseResponse<HelpCenterCategoriesDetailEntity, Object>> getMiniHelpPage(
            @Query("bigClassifyId")  String bigClassifyId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * status is a required int filter sent together with the paging values.
     */
    @GET("/user/app/bgm/report/list")
    Observable2<BaseResponse<List<BgmReportEntity>, Object>> getBgmReportList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") int status
    );

    /**
     * PUT that combines a path id with a body the caller builds.
     */
    @PUT("/cgm/app/device/{deviceId}/signDoctor")
    Observable2<BaseResponse<Object, Object>> signDoctorForDevice(@Path("deviceId") String deviceId, @Body RequestBody body);

    @POST("/cgm/app/device/rights/receive")
    Observable2<BaseResponse<String, Object>> receiveRights(@Body RequestBody body);

    /**
     * Plain paging on this path; getUserActionPageByTime adds a time range to the same path.
     */
    @GET("/fsapi/lite-sense-app/user/action/page")
    Observable2<BaseResponse<LifeEventEntity, Object>> getUserActionPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Six query parameters: deviceId, the two times and userId are strings, and each is dropped
     * when null.
     */
    @GET("/user/app/finger-blood-record")
    Observable2<BaseResponse<FingerBloodDataEntity, Object>> getFingerBloodRecords(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("deviceId") String deviceId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("userId") String userId
    );

    @GET("/fsapi/lite-sense-app/helpClassify/big/list")
    Observable2<BaseResponse<List<ProblemCategoryEntity>, Object>> getBigProblemClassifies();

    /**
     * Uses the /follow/app prefix rather than the /fsapi prefix of most follow endpoints.
     */
    @GET("/follow/app/list")
    Observable2<BaseResponse<MyFollowListEntity, Object>> getFollowList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/fsapi/lite-sense-app/follow/apply/records")
    Observable2<BaseResponse<ApplyManageEntity, Object>> getFollowApplyRecords(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * cardNumber travels in the URL query of a GET.
     */
    @GET("/vip/user/rights/item/receive/youzan/qyg")
    Observable2<BaseResponse<Object, Object>> receiveYouzanRights(@Query("cardNumber") String cardNumber);

    @PUT("/user/app/alarm/enable-error-broadcast")
    Observable2<BaseResponse<Object, Object>> setErrorBroadcastEnabled(@Query("enableErrorBroadcast") boolean enableErrorBroadcast);

    /**
     * The time bounds are strings here, as in getNextActionByTime.
     */
    @GET("/fsapi/lite-sense-app/user/action/page")
    Observable2<BaseResponse<LifeEventEntity, Object>> getUserActionPageByTime(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("startActionTime") String startActionTime, @Query("endActionTime") String endActionTime
    );

    @POST("/fsapi/lite-sense-app/follow/update")
    Observable2<BaseResponse<Object, Object>> updateFollow(@Body RequestBody body);

    /**
     * dictType fills the path segment and is percent-encoded by Retrofit, since encoded is not
     * set.
     */
    @GET("/system/dict/data/type/{dictType}")
    Observable2<BaseResponse<List<DictTypeEntity>, Object>> getDictData(@Path("dictType") String dictType
    );

    @GET("/fsapi/lite-sense-app/likes/list")
    Observable2<BaseResponse<MyLikeListEntity, Object>> getLikeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/fsapi/lite-sense-app/user/login-out")
    Observable2<BaseResponse<Object, Object>> logout();

    /**
     * Deletion is sent as a POST with a body, not as an HTTP DELETE.
     */
    @POST("/fsapi/lite-sense-app/follow/delete")
    Observable2<BaseResponse<Object, Object>> deleteFollow(@Body RequestBody body);

    @POST("/fsapi/lite-sense-app/follow/agree")
    Observable2<BaseResponse<Object, Object>> agreeFollow(@Body RequestBody body);

    /**
     * PUT with a caller-built body; the payload is typed String.
     */
    @PUT("/cgm/app/device/grant/grantStatus")
    Observable2<BaseResponse<String, Object>> updateGrantStatus(@Body RequestBody body);

    @POST("/fsapi/lite-sense-app/feedback/add")
    Observable2<BaseResponse<Object, Object>> addFeedback(@Body RequestBody body);

    @GET("/fsapi/lite-sense-app/follow/info")
    Observable2<BaseResponse<FollowDetailEntity, Object>> getFollowInfo(
            @Query("followId")  String followId
    );

    /**
     * status is a primitive int and is always sent next to the paging values.
     */
    @GET("/fsapi/lite-sense-app/follow/list")
    Observable2<BaseResponse<MyFollowNewEntity, Object>> getFollowListByStatus(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") int status
    );

    @POST("/fsapi/lite-sense-app/follow/alarm/save")
    Observable2<BaseResponse<Object, Object>> saveFollowAlarm(@Body RequestBody body);

    /**
     * reportTimeInterval is a required int query value.
     */
    @GET("/user/app/bgm/report/qualifications/v2")
    Observable2<BaseResponse<BgmReportPetitionFormEntity, Object>> getBgmReportQualifications(@Query("reportTimeInterval") int reportTimeInterval
    );

    /**
     * Submission returns the same entity type as the qualification check above.
     */
    @POST("/user/app/bgm/report/v2")
    Observable2<BaseResponse<BgmReportPetitionFormEntity, Object>> submitBgmReport(@Body RequestBody body);

    /**
     * Multipart request with one part passed whole, so its name and headers come from the caller's
     * MultipartBody.Part.
     */
    @Multipart
    @POST("/fsapi/lite-sense-app/user/upload/img")
    Observable2<BaseResponse<Object, Object>> uploadImage(@Part MultipartBody.Part file);

    @POST("/fsapi/lite-sense-app/alarm/config")
    Observable2<BaseResponse<Object, Object>> saveAlarmConfig(@Body RequestBody body);

    /**
     * userId goes into the path and the paging values into the query.
     */
    @GET("/cgm/app/report/{userId}/list")
    Observable2<BaseResponse<ReportListEntity, Object>> getCgmReportList(@Path("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize
    );

    /**
     * Same response type as getFollowList, but read from the followed list path.
     */
    @GET("/follow/app/followed/list")
    Observable2<BaseResponse<MyFollowListEntity, Object>> getFollowedList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize
    );

    /**
     * Also relative, and it is a GET on the same text as saveUserInfo's POST; the payload is
     * String.
     */
    @GET("lite-sense-app/user/info")
    Observable2<BaseResponse<String, Object>> getUserInfo();

    /**
     * fileType is a URL query parameter, not a multipart part, and is dropped when null.
     */
    @Multipart
    @POST("/fsapi/lite-sense-app/file/upload/user/feedBack")
    Observable2<BaseResponse<String, Object>> uploadFeedbackFile(@Part MultipartBody.Part file,
            @Query("fileType") String fileType);

    /**
     * Both static headers, en-request and de-response, are sent on every call.
     */
    @Headers({"en-request: 1",  "de-response: 1"})
    @POST("/user/app/sugar-control-strategy")
    Observable2<BaseResponse<Object, Object>> saveSugarControlStrategy(@Body RequestBody body);

    /**
     * The Integer payload is boxed and may be null.
     */
    @GET("/cgm/app/device/rights/count")
    Observable2<BaseResponse<Integer, Object>> getRightsCount();

    @POST("/fsapi/lite-sense-app/follow/permissions/save")
    Observable2<BaseResponse<Object, Object>> saveFollowPermissions(@Body RequestBody body);

    /**
     * Carries both static headers as saveSugarControlStrategy does, and takes a body, unlike
     * logout.
     */
    @Headers({"en-request: 1",  "de-response: 1"})
    @POST("/fsapi/lite-sense-app/user/login-off")
    Observable2<BaseResponse<Object, Object>> loginOff(@Body RequestBody body);

    /**
     * The page request travels as a POST body instead of as query parameters.
     */
    @POST("/fsapi/lite-sense-app/report/myCgmReport/page")
    Observable2<BaseResponse<EcoReportListResponseBean, Object>> getMyCgmReportPage(@Body RequestBody body);

    /**
     * Same path as updateUserInfo but as a GET, sending de-response: 1 instead of en-request: 1.
     */
    @Headers({"de-response: 1"})
    @GET("/fsapi/lite-sense-app/user/info")
    Observable2<BaseResponse<String, Object>> getUserInfoDetail();

    /**
     * POST with only a query parameter, so Retrofit sends an empty body.
     */
    @POST("/user/app/settings/language")
    Observable2<BaseResponse<Object, Object>> setLanguage(@Query("language") String language);

    /*
     * The next one is called by the personal centre's repository (PersonalCenterViewModel2) but
     * named in no interface of the sources; its path follows the neighbouring ones.
     */

    @GET("/fsapi/lite-sense-app/agreement/text")
    Observable2<BaseResponse<String, Object>> getAgreementText();

    /**
     * Returns one RecordsDTO for the deviceId placed in the path.
     */
    @GET("/cgm/app/device/{deviceId}")
    Observable2<BaseResponse<QueryDeviceEntity.RecordsDTO, Object>> getDeviceInfo(@Path("deviceId") String deviceId);

    /**
     * size is the only parameter and, as an int, is always sent.
     */
    @GET("/fsapi/lite-sense-app/helpContent/commonProblems/list")
    Observable2<BaseResponse<List<FrequentlyAskedQuestionsEntity>, Object>> getCommonProblems(@Query("size") int size);

    /**
     * followId is dropped when null, while the paging ints are always present.
     */
    @GET("/fsapi/lite-sense-app/follow/reportTask/history")
    Observable2<BaseResponse<MyFollowFriendReportEntity, Object>> getFollowReportHistory(@Query("followId")  String followId, @Query("pageNum") int pageNum, @Query(
            "pageSize") int pageSize);

    /**
     * Same path as deleteAlarm but POST; this one takes a body, while the delete sends sceneId in
     * the query.
     */
    @POST("/fsapi/lite-sense-app/alarm")
    Observable2<BaseResponse<Object, Object>> addAlarm(@Body RequestBody body);
}
