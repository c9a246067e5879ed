/*
 * Retrofit service for account actions: several login methods, verification codes, registration,
 * passwords, client configuration, agreement records and terminal reports. Every call returns an
 * Observable2 of BaseResponse. Many calls carry the en-request and de-response headers, which are
 * sent as plain header values. Paths beginning with a slash replace the base URL's path, while
 * paths without one are resolved relative to it.
 */
package unnamed;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.lanrivo.common.entity.login.ConfigBean;
import ru.lanrivo.http.BaseResponse;

public interface UserApi {

    /**
     * 登录
     */
    @Headers({"en-request: 1", "de-response: 1"})
    @POST("/auth/app/user/login")
    Observable2<BaseResponse<String, Object>> login(@Body RequestBody requestBody);

    /**
     * No header flags here, unlike the login calls; the parameter named userName is sent as the
     * whole request body.
     */
    @POST("/fsapi/lite-sense-app/user/client/config")
    Observable2<BaseResponse<ConfigBean, Object>> getClientConfig(@Body RequestBody userName);


    /**
     * A GET that sends the given value as the code query parameter, with only the de-response flag
     * set.
     */
    @Headers({"de-response: 1"})
    @GET("/auth/app/user/weChatLogin")
    Observable2<BaseResponse<String, Object>> loginWithWeChat(@Query("code") String weChat);

    /**
     * 获取验证码
     */
    @Headers({"en-request: 1", "de-response: 1"})
    @POST("lite-sense-app/user/sms-code")
    Observable2<BaseResponse<String, Object>> requestSmsCode(@Body RequestBody requestBody);

    // 查询用户是否已注册
    @GET("user/app/register/{phoneNumber}")
    Observable2<BaseResponse<Object, Object>> checkPhoneRegistered(@Path("phoneNumber") String phone);

    // 使用手机号注册
    @POST("/user/app/register")
    Observable2<BaseResponse<String, Object>> register(@Body RequestBody requestBody);

    // 微信注册
    @Headers({"en-request: 1", "de-response: 1"})
    @POST("user/app/weChatRegist")
    Observable2<BaseResponse<String, Object>> registerWithWeChat(@Body RequestBody requestBody);

    /**
     * Retrofit ignores annotation order; this sends the same two flags as login.
     */
    @POST("/fsapi/lite-sense-app/user/password/login")
    @Headers({"en-request: 1", "de-response: 1"})
    Observable2<BaseResponse<String, Object>> loginWithPassword(@Body RequestBody requestBody);

    /**
     * The token string becomes the Authorization header verbatim, so any scheme prefix must
     * already be part of it; the path has no leading slash, so it resolves relative to the base
     * URL.
     */
    @GET("auth/token/info")
    @Headers({"de-response: 1"})
    Observable2<BaseResponse<String, Object>> getUserInfo(@Header("Authorization") String token);


    /**
     * Relative path, like requestSmsCode, resolved against the base URL's path.
     */
    @POST("lite-sense-app/user/sms-code/login")
    @Headers({"en-request: 1", "de-response: 1"})
    Observable2<BaseResponse<String, Object>> loginWithSmsCode(@Body RequestBody requestBody);


    /**
     * The payload type is Object, so callers receive the body data untyped.
     */
    @POST("/fsapi/lite-sense-app/user/reset/password")
    @Headers({"en-request: 1", "de-response: 1"})
    Observable2<BaseResponse<Object, Object>> resetPassword(@Body RequestBody requestBody);


    /**
     * Retrofit URL-encodes the phone value and substitutes it into the path segment; the body is
     * sent as given.
     */
    @PUT("/user/app/{phoneNumber}/password")
    @Headers({"en-request: 1", "de-response: 1"})
    Observable2<BaseResponse<String, Object>> updatePassword(@Path("phoneNumber") String phone, @Body RequestBody requestBody);

    // 用户协议搜索历史
    @GET("/fsapi/lite-sense-app/agreement-user-record/last")
    Observable2<BaseResponse<Boolean, Object>> getLastAgreementRecord(@Query("language") String language,
                                                                     @Query("productLine") int productLine,
                                                                     @Query("type") int type,
                                                                     @Query("bigVersion") int bigVersion);

    // 用户协议保存历史
    @POST("/fsapi/lite-sense-app/agreement-user-record/add")
    Observable2<BaseResponse<String, Object>> addAgreementRecord(@Body RequestBody requestBody);


    @Headers({"en-request: 1", "de-response: 1"})
    @POST("/fsapi/lite-sense-app/user/validate/sms-code")
    Observable2<BaseResponse<String, Object>> validateSmsCode(@Body RequestBody requestBody);

    /**
     * The terminal reports send no header flags and expect an untyped payload.
     */
    @POST("/fsapi/lite-sense-app/terminal/connect/info")
    Observable2<BaseResponse<Object, Object>> uploadTerminalConnectInfo(@Body RequestBody connectInfo);

    @POST("/fsapi/lite-sense-app/terminal/info")
    Observable2<BaseResponse<Object, Object>> uploadTerminalInfo(@Body RequestBody terminal);


}
