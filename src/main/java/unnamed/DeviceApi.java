/*
 * Declares a Retrofit service for the device backend: blood glucose meter records and devices,
 * report creation and PDF lookup, sensor and transmitter binding and status, terminal
 * authorization codes, insulin pen devices with their data and PIN codes, online terminals,
 * benefits info, connection codes and scanned codes. Each method describes one HTTP call through
 * its annotations, and Retrofit builds the implementation, turning @Query arguments into query
 * parameters, @Path arguments into URL segments and each RequestBody into the raw request body.
 * Every method returns an Observable2 of BaseResponse, with two type arguments that vary per
 * endpoint.
 */
package unnamed;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BgmBsDataResponseEntity;
import ru.lanrivo.common.entity.Device.BgmDataEntity;
import ru.lanrivo.common.entity.Device.BgmDeviceEntity;
import ru.lanrivo.common.entity.Device.BindSensorResponseBean;
import ru.lanrivo.common.entity.Device.BindTransmitterInfoResponseBean;
import ru.lanrivo.common.entity.Device.EcoEmitterResponseEntity;
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity;
import ru.lanrivo.common.entity.Device.EcoSensorResponseEntity;
import ru.lanrivo.common.entity.Device.InjectPenPasswordEntity;
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity;
import ru.lanrivo.common.entity.Device.InjectRecordResponseEntity;
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity;
import ru.lanrivo.common.entity.Device.QdByTsIdAndSensorNumResponseBean;
import ru.lanrivo.common.entity.Device.QueryBindSensorInfoResponseBean;
import ru.lanrivo.common.entity.Device.QueryBindTransmitterInfoResponseBean;
import ru.lanrivo.common.entity.Device.ReportBean;
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity;
import ru.lanrivo.common.entity.QueryDeviceEntity;
import ru.lanrivo.http.BaseResponse;

public interface DeviceApi {

    /**
     * 添加血糖记录
     */
    @POST("/cgm/app/bgm-data/v2")
    Observable2<BaseResponse<List<BgmBsDataResponseEntity>, Object>> addBgmData(@Body RequestBody requestBody);

    /**
     * 获取血糖数据
     */
    @GET("/cgm/app/bgm-data")
    Observable2<BaseResponse<BgmDataEntity, Object>> getBgmData(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取血糖数据
     */
    @GET("/cgm/app/bgm-data/v2")
    Observable2<BaseResponse<List<BgmDataEntity.RecordsDTO>, Object>> getBgmDataV2(@Query("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * 更新血糖仪信息
     */
    @PUT("/cgm/app/bgm-device")
    Observable2<BaseResponse<BgmDeviceEntity, Object>> updateBgmDevice(@Body RequestBody requestBody);

    /**
     * 添加血糖仪
     */
    @POST("/cgm/app/bgm-device")
    Observable2<BaseResponse<BgmDeviceEntity, Object>> addBgmDevice(@Body RequestBody requestBody);

    /**
     * 获取设备列表
     */
    @GET("/cgm/app/device")
    Observable2<BaseResponse<QueryDeviceEntity, Object>> getDevicePage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("lastEndTime") long lastEndTime);

    /*
     * 添加设备
     */
    @POST("/cgm/app/device")
    Observable2<BaseResponse<String, String>> addDevice(@Body RequestBody requestBody);


    /**
     * 根据设备获取血糖仪设备信息
     */
    @GET("/cgm/app/bgm-device/deviceInfo")
    Observable2<BaseResponse<List<BgmDeviceEntity>, Object>> getBgmDeviceInfo(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") String deviceId);

    /**
     * 创建报告
     */
    @GET("/cgm/app/report/{deivceId}/report/create")
    Observable2<BaseResponse<Object, Object>> createReport(@Path("deivceId") String deivceId);

    /**
     * 获取报告信息
     */
    @GET("/cgm/app/report/{deivceId}/report")
    Observable2<BaseResponse<ReportBean, Object>> getReport(@Path("deivceId") String deivceId);

    /**
     * 获取报告 PDF
     */
    @GET("/cgm/app/report/{reportId}/pdf")
    Observable2<BaseResponse<String, Object>> getReportPdf(@Path("reportId") long reportId);

    /**
     * 获取传感器绑定信息
     */
    @GET("/fsapi/lite-sense-app/sensor/query/sensor/bindInfo/v2")
    Observable2<BaseResponse<QueryBindSensorInfoResponseBean, Object>> getSensorBindInfo(@Query("identifyCode") String identifyCode);

    /**
     * 获取发射器信息
     */
    @GET("/fsapi/lite-sense-app/transmitter/query/transmitter/bindInfo/v2")
    Observable2<BaseResponse<QueryBindTransmitterInfoResponseBean, Object>> getTransmitterBindInfo(@Query("connectionCode") String connectCode);

    /**
     * 获取发射器信息
     */
    @GET("/fsapi/lite-sense-app/transmitter/query/userTransmitterPage")
    Observable2<BaseResponse<EcoEmitterResponseEntity, Object>> getTransmitterPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * bind transmitter
     */
    @POST("/fsapi/lite-sense-app/transmitter/bind")
    Observable2<BaseResponse<BindTransmitterInfoResponseBean, Object>> bindTransmitter(@Body RequestBody requestBody);

    /**
     * unbind transmitter
     */
    @POST("/fsapi/lite-sense-app/transmitter/unbind")
    Observable2<BaseResponse<Object, Object>> unbindTransmitter(@Body RequestBody requestBody);

    /**
     * 发射器，传感器绑定
     */
    @POST("/fsapi/lite-sense-app/sensor/bind/v2")
    Observable2<BaseResponse<BindSensorResponseBean, String>> bindSensor(@Body RequestBody requestBody);

    /**
     * 鉴权码获取设备
     */
    @POST("/auth/app/terminal/check/authCode/{authCode}")
    Observable2<BaseResponse<Object, Object>> checkAuthCode(@Path("authCode") String authCode);

    /**
     * 鉴权码确认
     */
    @POST("/auth/app/terminal/auth/action")
    Observable2<BaseResponse<Object, Object>> authorizeTerminal(@Query("authCode") String authCode, @Query("confirm") boolean confirm);

    /**
     * 重启次数
     */
    @POST("/fsapi/lite-sense-app/device/restart/count")
    Observable2<BaseResponse<Object, Object>> reportRestartCount(@Body RequestBody requestBody);

    /**
     * 扩展信息上报
     */
    @PUT("/fsapi/lite-sense-app/device/extension")
    Observable2<BaseResponse<Object, Object>> updateExtension(@Body RequestBody requestBody);

    /**
     * 恢复设备状态
     */
    @POST("/fsapi/lite-sense-app/device/restore/status")
    Observable2<BaseResponse<Object, Object>> restoreDeviceStatus(@Body RequestBody requestBody);

    /**
     * 更新设备
     */
    @POST("/fsapi/lite-sense-app/device/update")
    Observable2<BaseResponse<Boolean, Object>> updateDevice(@Body RequestBody requestBody);

    /**
     * 查询设备状态信息
     */
    @GET("/fsapi/lite-sense-app/sensor/query/deviceStatusInfo/v2")
    Observable2<BaseResponse<QdByTsIdAndSensorNumResponseBean, Object>> getDeviceStatusInfo(@Query("deviceId") String deviceId, @Query("transmitterId") String transmitterId);

    /**
     * 添加注射笔设备
     */
    @POST("/cgm/app/insulin/pen/device")
    Observable2<BaseResponse<Object, Object>> addPenDevice(@Body RequestBody requestBody);

    /**
     * 更新注射笔设备信息
     */
    @PUT("/cgm/app/insulin/pen/device/info")
    Observable2<BaseResponse<Object, Object>> updatePenDeviceInfo(@Body RequestBody requestBody);

    /**
     * 更新注射笔设备状态
     */
    @PUT("/cgm/app/insulin/pen/device/status")
    Observable2<BaseResponse<Object, Object>> updatePenDeviceStatus(@Body RequestBody requestBody);

    /**
     * 获取注射笔列表
     */
    @GET("/cgm/app/insulin/pen/device/list")
    Observable2<BaseResponse<List<InjectPenResponseEntity>, Object>> getPenDeviceList(@Query("bgmSource") int bgmSource,
                                                                                      @Query("status") int status,
                                                                                      @Query("userId") String userId);

    /**
     * 查询注射笔的数据的最新序列号
     */
    @GET("/cgm/app/insulin/pen/device/{insulinPenDeviceId}/latest-index")
    Observable2<BaseResponse<Integer, Object>> getPenLatestIndex(@Path("insulinPenDeviceId") String insulinPenDeviceId);

    /**
     * 添加注射笔数据
     */
    @POST("/cgm/app/insulin/pen/data/add")
    Observable2<BaseResponse<Object, Object>> addPenData(@Body RequestBody requestBody);

    /**
     * 查询注射数据
     */
    @GET("/cgm/app/insulin/pen/data/list")
    Observable2<BaseResponse<InjectRecordResponseEntity, Object>> getPenDataList(@Query("insulinPenDeviceId") String insulinPenDeviceId,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("userId") String userId);
    /**
     * 获取注射笔pin码
     */
    @GET("/cgm/app/insulin/pen/device/pin-code")
    Observable2<BaseResponse<InjectPenPasswordEntity, Object>> getPenPinCode(@Query("macAddress") String macAddress);

    /**
     * 获取当前在线
     */
    @GET("/user/online/terminal/all")
    Observable2<BaseResponse<List<OnlineDevicesEntity>, Object>> getOnlineTerminals();

    /**
     * 获取手表在线设备
     */
    @GET("/user/online/terminal/watchTerminal")
    Observable2<BaseResponse<List<OnlineDevicesEntity>, Object>> getWatchTerminals();

    /**
     * 无忧费尊享权益
     */
    @GET("/cgm/app/device/rights/wu-you/info")
    Observable2<BaseResponse<WorryFeeBenefitsEntity, Object>> getWorryFeeBenefits(@Query("userId") String userId);

    /**
     * 获取设备连接码
     */
    @POST("/cgm/app/device/connection/code")
    Observable2<BaseResponse<String, Object>> getConnectionCode(@Body RequestBody requestBody);

    /**
     * 获取传感器列表
     */
    @GET("/fsapi/lite-sense-app/sensor/query/userSensorPage/v2")
    Observable2<BaseResponse<EcoSensorResponseEntity, Object>> getSensorPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取传感器历史应用列表
     */
    @GET("/fsapi/lite-sense-app/sensor/query/userHistorySensorList/v2")
    Observable2<BaseResponse<EcoSensorListResponseEntity, Object>> getSensorHistoryList();

    /**
     * Whether the scanned code is known (ScanRepository)
     */
    @GET("/scan/code/check")
    Observable2<BaseResponse<Boolean, Object>> checkCode(@Query("code") String code);

    /**
     * The connection code kept for the scanned code
     */
    @GET("/scan/code/query")
    Observable2<BaseResponse<String, Object>> queryCode(@Query("code") String code);

    /**
     * Submit the scanned code
     */
    @POST("/scan/code/submit")
    Observable2<BaseResponse<Object, Object>> submitCode(@Body RequestBody requestBody);
}
