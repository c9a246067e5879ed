/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method's annotations give the verb and
 * the relative path, and Retrofit turns the arguments into query parameters, path segments, a
 * request body or a multipart part. Every call returns an Observable2 wrapping a BaseResponse,
 * whose first type argument is the payload expected from that endpoint. Callers build the
 * RequestBody instances themselves, so the content of POST and PUT bodies is decided outside this
 * interface.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.lanrivo.common.entity.BloodGlucoseEntity.RemoteDataBean;
import ru.lanrivo.common.entity.CgmMsgEntity;
import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.common.entity.FoodTypeList;
import ru.lanrivo.common.entity.NewlyAddedBsDataEntity;
import ru.lanrivo.common.entity.PingAnSkuEntity;
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import ru.lanrivo.common.entity.actionRecord.HisSameDietEntity;
import ru.lanrivo.common.entity.actionRecord.TodayDietIntakeEntity;
import ru.lanrivo.common.entity.drug.DrugLibEntity;
import ru.lanrivo.http.BaseResponse;

public interface ApiService2 {
    /**
     * Marks messages as read; which messages is carried in the caller-built body, and the reply
     * payload is typed as Object.
     */
    @POST("/user/app/cgm-msg/read")
    Observable2<BaseResponse<Object, Object>> markCgmMsgRead(@Body RequestBody param);

    /**
     * The tag id is sent as the query parameter id, since this request has no body.
     */
    @DELETE("/user/app/food/tag")
    Observable2<BaseResponse<Object, Object>> deleteFoodTag(@Query("id") String id);

    @POST("/user/app/food/tag")
    Observable2<BaseResponse<String, Object>> saveFoodTag(@Body RequestBody param);

    /**
     * Paged listing: pageNum and pageSize are sent as given. The nullable typeId and userId are
     * left out of the URL when null, because Retrofit skips null query values.
     */
    @GET("/user/app/food/library/user/list")
    Observable2<BaseResponse<FoodEntity, Object>> listUserFoods(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                       @Nullable @Query("typeId") String typeId, @Nullable @Query("userId") String userId);

    @POST("/user/app/food/library/user/save")
    Observable2<BaseResponse<String, Object>> saveUserFood(@Body RequestBody param);

    @DELETE("/user/app/food/library/user/del")
    Observable2<BaseResponse<Object, Object>> deleteUserFood(@Query("foodId") String foodId);

    /**
     * Same paging as listUserFoods, but it filters by foodName instead of typeId.
     */
    @GET("/user/app/food/library/all/list")
    Observable2<BaseResponse<FoodEntity, Object>> listAllFoods(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                       @Nullable @Query("foodName") String foodName, @Nullable @Query("userId") String userId);

    @GET("/user/app/food/library/preset/list")
    Observable2<BaseResponse<FoodEntity, Object>> listPresetFoods(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                         @Nullable @Query("typeId") String typeId, @Nullable @Query("userId") String userId);

    @POST("/user/user/action/food/analysis/history/list")
    Observable2<BaseResponse<HisSameDietEntity, Object>> listSameDietHistory(@Body RequestBody param);

    @POST("/user/user/action/food/save")
    Observable2<BaseResponse<String, Object>> saveFood(@Body RequestBody param);
    /**
     * The action writes (add, delete, update and batch add) use a different path prefix than the
     * food endpoints. The single add returns a String payload, while the batch add returns a list
     * of Strings.
     */
    @POST("/fsapi/lite-sense-app/user/action/add")
    Observable2<BaseResponse<String, Object>> addAction(@Body RequestBody param);

    @PUT("/user/user/action/medication/food/association/update")
    Observable2<BaseResponse<Object, Object>> updateMedicationAssociation(@Body RequestBody param);

    @GET("/user/user/action/food/analysis/detail")
    Observable2<BaseResponse<DietAnalysisEntity, Object>> getDietAnalysisDetail(@Query("actionId") String actionId);

    @POST("/user/user/action/finger-blood")
    Observable2<BaseResponse<String, Object>> postFingerBlood(@Body RequestBody param);

    @GET("/user/app/food/intake/today")
    Observable2<BaseResponse<TodayDietIntakeEntity, Object>> getTodayIntake();

    @POST("/fsapi/lite-sense-app/user/action/delete")
    Observable2<BaseResponse<String, Object>> deleteAction(@Body RequestBody param);

    @POST("/fsapi/lite-sense-app/user/action/update")
    Observable2<BaseResponse<String, Object>> updateAction(@Body RequestBody param);

    @GET("/user/app/food/library/tag/list")
    Observable2<BaseResponse<FoodEntity, Object>> listTaggedFoods(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                         @Nullable @Query("tag") String tag, @Nullable @Query("userId") String userId);

    /**
     * Takes no paging arguments and expects a list of FoodEntity.RecordsDTO rather than a
     * FoodEntity.
     */
    @GET("/user/app/food/library/latest/list")
    Observable2<BaseResponse<List<FoodEntity.RecordsDTO>, Object>> listLatestFoods();

    @GET("/user/app/cgm-msg/list")
    Observable2<BaseResponse<List<CgmMsgEntity>, Object>> listCgmMsgs();

    @POST("/fsapi/lite-sense-app/user/action/batch/add")
    Observable2<BaseResponse<List<String>, Object>> addActionBatch(@Body RequestBody param);

    /**
     * Because of Multipart, the single MultipartBody.Part argument must already carry its own
     * form-data name and body; Retrofit adds it to the request unchanged.
     */
    @Multipart
    @POST("/fsapi/lite-sense-app/file/upload/user/action")
    Observable2<BaseResponse<String, Object>> uploadActionFile(@Part MultipartBody.Part filePart);

    /**
     * dictType is substituted into the path segment, URL-encoded by Retrofit.
     */
    @GET("/system/dict/data/type/{dictType}")
    Observable2<BaseResponse<List<FoodTypeList>, Object>> getDictData(@Path("dictType") String dictType);

    //drug lib
    @GET("/fsapi/lite-sense-app/medicine/drug")
    Observable2<BaseResponse<DrugLibEntity, Object>> searchDrugs(@Query("categoryName") String categoryName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                               @Query("drugName") String drugName);

    /**
     * Takes no arguments; the reply is read as a PingAnSkuEntity, the same type getDeviceSku
     * returns for a specific device.
     */
    @GET("/cgm/app/device/rights/remind")
    Observable2<BaseResponse<PingAnSkuEntity, Object>> getRightsRemind();

    /**
     * A POST with no parameters and no body argument; the reply payload is untyped.
     */
    @POST("/cgm/app/device/rights/updataRemind")
    Observable2<BaseResponse<Object, Object>> updateRightsRemind();
    /**
     * deviceId fills the path segment; getFullIndexInfo below uses the same device path with a
     * different suffix.
     */
    @GET("/cgm/app/device/{deviceId}/sku")
    Observable2<BaseResponse<PingAnSkuEntity, Object>> getDeviceSku(@Path("deviceId") String deviceId);
    //血糖数据
    @GET("/cgm/app/device/{deviceId}/fullIndexInfo")
    Observable2<BaseResponse<RemoteDataBean, Object>> getFullIndexInfo(@Path("deviceId") String deviceId);


    //事件
    @GET("/user/app/operate/version")
    Observable2<BaseResponse<String, Object>> getOperateVersion(@Query("operateProject") int operateProject, @Query("operateTarget") int operateTarget);

    /**
     * operateProject and operateTarget are the same pair passed to getOperateVersion, here
     * combined with pageNum and pageSize paging.
     */
    @GET("/user/app/operate/list")
    Observable2<BaseResponse<EventsEntity, Object>> listOperates(@Query("operateProject") int operateProject, @Query("operateTarget") int operateTarget,
                                                      @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Posts new glucose data in a caller-built body and expects a NewlyAddedBsDataEntity back.
     */
    @POST("/fsapi/lite-sense-app/device/glucoseData/add")
    Observable2<BaseResponse<NewlyAddedBsDataEntity, Object>>addGlucoseData(@Body RequestBody param);
}
