/*
 * Drives the login screen from input to navigation. The phone, password, policy and mode LiveData
 * feed a mediator that picks the submit button drawable, and click handling either logs in with a
 * password at once or shows a captcha whose success requests an SMS code. A successful login
 * response is decrypted into a LoginBean and saved, and its access token is used to fetch
 * encrypted user info. That step saves the user, reports app info, refreshes cached config with a
 * next-day expiry and checks the locally stored device, which may query the server and clean or
 * update local rows before navigation finishes the screen. The step LiveData carries screen-switch
 * codes to observers, and text constants are rebuilt at runtime from XOR-coded short tables.
 */
package ru.lanrivo.login.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.Date
import java.util.Random
import kotlinx.coroutines.launch
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import ru.lanrivo.common.entity.Device.QdByTsIdAndSensorNumResponseBean
import ru.lanrivo.common.entity.login.ConfigBean
import ru.lanrivo.common.entity.login.LoginBean
import ru.lanrivo.common.entity.login.UserInfoBean
import ru.lanrivo.login.R
import unnamed.Analytics
import unnamed.AppState
import unnamed.AppStrings
import unnamed.CollectionUtils2
import unnamed.CryptoHelper
import unnamed.DateUtils2 as DateHelper
import unnamed.DateUtils2
import unnamed.DataBaseDealRepository as DeviceDataRepository
import unnamed.GsonUtils2
import unnamed.LogUploader
import unnamed.LoginApi
import androidx.lifecycle.MediatorLiveData as MediatorValue
import androidx.lifecycle.MutableLiveData as Observable2
import androidx.databinding.ObservableField as ObservableValue
import androidx.lifecycle.Observer as Observer4
import unnamed.PhoneValidator
import unnamed.PlayerConfig
import unnamed.ResultCallback2 as ResultCallback
import unnamed.RouterHelper
import unnamed.Callbacks

/**
 * Uses LoginApi as its model type; model is assigned in init, so every request method depends on
 * construction having finished.
 */
open class LoginViewModel(application: Application) : BaseViewModel<LoginApi>(application) {

    /**
     * Phone, password and policy are LiveData so the buttonBackground mediator can observe them;
     * the request paths read them with getValue at the moment they run.
     */
    var phone: Observable2<String> = Observable2<String>("")
    var password: Observable2<String> = Observable2<String>("")
    var policyChecked: Observable2<Boolean> = Observable2<Boolean>(false)
    /**
     * smsCode and errorMessage are data-binding fields, not LiveData, so changing them never
     * recomputes buttonBackground.
     */
    var smsCode: ObservableValue<String> = ObservableValue<String>("")
    /**
     * 页面错误信息提示
     */
    var errorMessage: ObservableValue<String> = ObservableValue<String>()
    /**
     * Screen-switch code posted for observers: 1 from forgot password, 2 when no online device is
     * found, 3 after switching login style, and 4, 10 and 11 from the remaining clicks.
     */
    var step: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Starts at 2. In onClick, mode 1 requires a password and logs in directly, while any other
     * value, null included, goes through the captcha; refreshButtonBackground treats only exactly
     * 2 as the phone-only case.
     */
    var loginMode: Observable2<Int?> = Observable2<Int?>(2)
    var loginEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var tipMessage: ObservableValue<String> = ObservableValue<String>()
    /**
     * Decoded from STRINGS indices 11 to 15, and sent with the SMS request, the login request and
     * the access-code redirect.
     */
    val areaCode: ObservableValue<String> = ObservableValue<String>(decode(STRINGS, 11, 16, 7304))
    /**
     * Holds a drawable resource id, recomputed when any of its four sources changes; as a
     * MediatorLiveData it listens to sources only while it has an active observer, so it stays
     * null until observed.
     */
    val buttonBackground: MediatorValue<Int?>

    /**
     * Each observer writes into the same local mediator it is registered on, so recomputation
     * never reads the buttonBackground field. model must be set here before any request method can
     * run.
     */
    init {
        val ik = MediatorValue<Int?>()
        ik.addSource<String>(
            phone,
            Observer4 { value: String? -> refreshButtonBackground(ik) })
        ik.addSource<String>(password, Observer4 { value: String? -> refreshButtonBackground(ik) })
        ik.addSource<Boolean>(
            policyChecked,
            Observer4 { value: Boolean? -> refreshButtonBackground(ik) })
        ik.addSource<Int?>(
            loginMode,
            Observer4 { value: Int? -> refreshButtonBackground(ik) })
        buttonBackground = ik
        model = LoginApi(this)
        tipMessage.set(DateUtils2.getTipText())
    }

    companion object {
        /**
         * Each decode call reads a half-open slice of one table with its own XOR key, so a slice
         * and its key must change together; editing an entry changes every string whose slice
         * covers it.
         */
        private val STRINGS = shortArrayOf(
            8055, 8038, 8038, 8058, 8063, 8053, 8055, 8034, 8063, 8057, 8056, 7371, 7360, 7361,
            7366, 7369, 3634, 3630, 3631, 3637, 3682, 3702, 11206, 11151, 11143, 11142, 11147, 11139, 11158, 11149,
            11152, 11182, 11147, 11156, 11143, 11174, 11139, 11158, 11139, 109, 113, 112, 106, 61, 41, 7163, 7090, 7098,
            7099, 7094, 7102, 7083, 7088, 7085, 7059, 7094, 7081, 7098, 7067, 7102, 7083, 7102, 7613, 7585, 7584, 7610,
            7661, 7673, 4403, 4474, 4466, 4467, 4478, 4470, 4451, 4472, 4453, 4443, 4478, 4449, 4466, 4435, 4470, 4451,
            4470, 6141, 6113, 6112, 6138, 6061, 6073, 6908, 6837, 6845, 6844, 6833, 6841, 6828, 6839, 6826, 6804, 6833,
            6830, 6845, 6812, 6841, 6828, 6841, 4668, 4640, 4641, 4667, 4716, 4728, 2410, 2363, 2365, 2347, 2364, 2311,
            2336, 2344, 2337, 2316, 2347, 2351, 2336, 5418, 5477, 5491, 5474, 5435, 5417, 5416, 3703, 3640, 3630, 3647,
            3686, 3700, 3701, 1536, 1615, 1625, 1608, 1553, 1539, 1538, 3983, 3976, 4051, 3983, 3983, 3980, 4058, 4058,
            4057, 3977, 4058, 4060, 4062, 4060, 4057, 4059, 4051, 3977, 4062, 3976, 4057, 4051, 3977, 4059, 4058, 3976,
            3982, 3980, 4050, 3982, 3979, 4051, 5465, 5454, 5443, 5446, 5451, 5454, 5467, 5450, 18914, 22957, 24631,
            18713, 32759, 31366, -30928, -27011, 26045, 27591, 17129, -27312, 19329, 17328, 24695, 28173, 18211, 224,
            226, 243, 212, 243, 245, 238, 233, 224, 175, 213, 169, 244, 243, 245, 238, 233, 224, 169, 235, 232, 224,
            238, 233, 216, 247, 239, 232, 233, 226, 216, 225, 232, 245, 234, 230, 243, 216, 226, 245, 245, 232, 245,
            174, 1632, 1650, 1605, 1625, 1620, 11531, 11604, 11585, 11606, 11607, 11595, 11594, 11589, 11592, 11531,
            11591, 11585, 11594, 11600, 11585, 11606, 11531, 11586, 11597, 11592, 11592, 11531, 11604, 11585, 11606,
            11607, 11595, 11594, 11589, 11592, 11531, 11597, 11594, 11586, 11595, 7779, 7712, 7725, 7737, 7714, 7727,
            7716, 7779, 7713, 7725, 7717, 7714, 5010, 5012, 4994, 5013, 5063, 5003, 5000, 4992, 5006, 5001, 5063, 5012,
            5010, 4996, 4996, 4994, 5012, 5012, 5666, 5693, 5681, 5667, 31133, 31980, -32422, -28649, 25559, 28077,
            17539, -28480, 19985, 17952, 26087, 27549, 17075, 2363, 2349, 2357, 2323, 2362, 2349, 2366, 11701, 11690,
            11686, 11700, 11757, 11680, 11692, 11693, 11703, 11686, 11707, 11703, 29782, 25625, 23939, 29869, 5084,
            4995, 5014, 4993, 4992, 5020, 5021, 5010, 5023, 5084, 5008, 5014, 5021, 4999, 5014, 4993, 5084, 5023, 5010,
            5021, 5012, 4998, 5010, 5012, 5014, 5084, 4992, 5014, 4999, 4999, 5018, 5021, 5012, 1244, 1171, 1157, 1172,
            1229, 1247, 1246, 7541, 7482, 7468, 7485, 7524, 7542, 7543, 11732, 11675, 11661, 11676, 11717, 11735, 11734,
            587, 516, 530, 515, 602, 584, 585, 11384, 11319, 11297, 11312, 11369, 11387, 11386, 8051, 7996, 7978, 7995,
            8034, 8048, 8049
        )

        /**
         * These smaller tables are read only by the access-code, SMS, online-device and config
         * paths respectively.
         */
        private val ACCESS_CODE_STRINGS = shortArrayOf(
            3581, 3518, 3517, 3509, 3515, 3516, 3581, 3504, 3515, 3516, 3510, 3581, 3490,
            3514, 3517, 3516, 3511, 3581, 3519, 3507, 3515, 3516, 9257, 9274, 9261, 9257, 9227, 9255, 9260,
            9261, 9250, 9273, 9248, 9248, 9324, 9263, 9261, 9250, 9250, 9251, 9272, 9324, 9262, 9257, 9324,
            9263, 9261, 9279, 9272, 9324, 9272, 9251, 9324, 9250, 9251, 9250, 9313, 9250, 9273, 9248, 9248,
            9324, 9272, 9269, 9276, 9257, 9324, 9255, 9251, 9272, 9248, 9253, 9250, 9314, 9247, 9272, 9278,
            9253, 9250, 9259, 6911, 6880, 6901, 6910, 6873, 6900, 8019, 8016, 8024, 8022, 8017, 8061, 8026,
            8030, 8017, 7953, 8030, 8028, 8028, 8026, 8012, 8012, 8032, 8011, 8016, 8020, 8026, 8017, -19724,
            -19716, -19734, -19734, -19720, -19714, -19716
        )

        private val PHONE_CODE_STRINGS = shortArrayOf(
            5368, 5307, 5304, 5296, 5310, 5305, 5368, 5284, 5306, 5284, 3397, 3421, 3418,
            3419, 3408, 6358, 6337, 6348, 6345, 6340, 6337, 6356, 6341, 5734, 5739, 5730, 5751, -21639, -21647,
            -21657, -21657, -21643, -21645, -21647
        )

        private val ONLINE_DEVICE_STRINGS = shortArrayOf(
            9468, 9407, 9404, 9396, 9402, 9405, 9468, 9394, 9392, 9392, 9404, 9382, 9405,
            9383, 9468, 9407, 9404, 9396, 9402, 9405, 9468, 9379, 9377, 9404, 9406, 9379, 9383, 8669, 8651,
            8670, 8649, 8642, -18656, -18648, -18626, -18626, -18644, -18646, -18648
        )

        private val CONFIG_STRINGS = shortArrayOf(
            6436, 6438, 6455, 6499, 6432, 6444, 6445, 6437, 6442, 6436, 6499, 6439, 6434, 6455,
            6434, 6499, 6444, 6445, 6405, 6434, 6442, 6447, 15, 17, 5, 9851, 9849, 9832, 9788, 9855, 9843, 9842, 9850,
            9845, 9851, 9788, 9848, 9853, 9832, 9853, 9766, 9766, -22753, -22761, -22783, -22783, -22765, -22763,
            -22761, -17861, -17863, -17880, -17796, -17857, -17869, -17870, -17862, -17867, -17861, -17796, -17864,
            -17859, -17880, -17859, -17796, -17869, -17870, -17895, -17874, -17874, -17869, -17874
        )

        // 对存储的字符数据按位异或还原出字符串
        private fun decode(data: ShortArray, from: Int, to: Int, key: Int): String {
            // Builds to - from characters, each from data[from + index] XORed with key and
            // narrowed to a 16-bit Char; for example from 2, to 5 reads indices 2, 3 and 4. from
            // greater than to, or to beyond data.size, makes the array creation or the read throw.
            val chars = CharArray(to - from)
            for (index in 0 until to - from) {
                chars[index] = (data[from + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Light drawable means not ready, primary means ready. With mode exactly 2 an unchecked
         * policy or a phone under 11 characters gives light and the password is ignored; otherwise
         * the phone needs 11 characters, the password 8 and a checked policy. Example: mode 1,
         * 11-digit phone, 7-character password, policy checked gives light; an 8-character
         * password gives primary.
         */
        fun LoginViewModel.refreshButtonBackground(ik: MediatorValue<Int?>) {
            // Null values count as empty text and as an unchecked policy.
            val value1: String = phone.getValue() ?: ""
            val value2: String = password.getValue() ?: ""
            val value3 = policyChecked.getValue() ?: false
            val loginMode = loginMode.getValue()
            val loginModeFlag = loginMode != null && loginMode == 2

            if (loginModeFlag && value1.length < 11 || !value3) {
                ik.setValue(R.drawable.bg_radius12_light_color_solid)
            } else {
                if (!loginModeFlag && (value1.length < 11 || value2.length < 8 || !value3)) {
                    ik.setValue(R.drawable.bg_radius12_light_color_solid)
                } else {
                    ik.setValue(R.drawable.bg_radius12_primary_color_solid)
                }
            }
        }

        /**
         * 绑定设备结果处理
         */
        private fun LoginViewModel.handleBindDeviceResult(
            user: UserInfoBean,
            userId: String?,
            device: DeviceEntity?
        ) {
            // A missing device, or one lacking either transmitterId or deviceId, skips the server
            // check and navigates at once.
            if (device == null)
                return navigateAfterLogin(user)
            if (device.transmitterId.isNullOrEmpty() || device.deviceId.isNullOrEmpty())
                return navigateAfterLogin(user)

            // The server reply decides whether local device data is kept. Only onSuccess leads to
            // navigation; onFailure shows a toast and onError does nothing, so the screen stays in
            // place.
            model.queryByTsIdAndSensorNum(
                true, device.transmitterId, device.deviceId,
                object : ResultCallback<QdByTsIdAndSensorNumResponseBean, Any> {
                    override fun onSuccess(
                        response: QdByTsIdAndSensorNumResponseBean?,
                        httpApi: String?
                    ) {
                        val sensor = response?.sensor
                        val transmitter = response?.transmitter

                        val repo = DeviceDataRepository()

                        // Only an explicit binded == false takes the cleanup path; a null response
                        // or transmitter falls to the else branch.
                        if (transmitter?.binded == false) {
                            // 未绑定 -> 清理设备并直接跳转
                            viewModelScope.launch {
                                // Both deletions run inside the same coroutine before
                                // navigateAfterLogin, so navigation happens only after the device
                                // and glucose rows for this transmitter and device name are
                                // removed.
                                repo.deleteDevicesByDeviceTransmitterId(userId!!, device.transmitterId)
                                repo.deleteBloodGlucoseByUserIdAndBleName(userId, device.deviceName)
                                navigateAfterLogin(user)
                            }
                        } else {
                            // 否则 -> 按传感器状态更新后再跳转
                            viewModelScope.launch {
                                // An availableStatus of 0 sets deviceStatus 4 and
                                // uploadDeviceStatus 1 and saves the row; any other status, or a
                                // null sensor, leaves the stored device unchanged.
                                if (sensor?.availableStatus == 0) {
                                    device.deviceStatus = 4
                                    device.uploadDeviceStatus = 1
                                    repo.insertOrReplaceDevice(device)
                                }
                                navigateAfterLogin(user)
                            }
                        }
                    }

                    override fun onError(msg: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?, data: Any?) {
                        ToastUtils.showShort(msg)
                    }
                }
            )
        }

    }

    fun showFormError(message: String) {
        showToast(message)
    }

    /**
     * 显示智能验证码
     */
    fun showCaptcha(context: Context) {
        // The captcha id is decoded from STRINGS indices 148 to 179. Only onValidate acts: result
        // goes through toBoolean, so only the text true, in any case, forwards the validate token
        // to the SMS request; closing or an error does nothing.
        val configuration = CaptchaConfiguration.Builder().captchaId(decode(STRINGS, 148, 180, 4074))
            .listener(object : CaptchaListener {
                override fun onCaptchaShow() {
                }

                override fun onValidate(result: String, validate: String, message: String) {
                    val isValid = result.toBoolean()
                    if (isValid) {
                        loginWithPhoneCode(validate)
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                }

                override fun onError(errorCode: Int, message: String) {
                }
            }).build(context)
        // init receives this configuration on the shared instance before validate is called on it.
        Captcha.getInstance().init(configuration).validate()
    }

    /**
     * Sends the stored info key, a fixed 7 and two PlayerConfig values; all three callbacks are
     * empty, so the outcome never affects the login flow.
     */
    fun fetchAppInfo() {
        model.submitAppInfo(
            DateUtils2.getInfoKey(),
            7,
            PlayerConfig.indexThird,
            PlayerConfig.stateReady,
            object : ResultCallback<String, Any> {
                override fun onError(msg: String) {
                }

                override fun onFailure(code: Int, msg: String?, data: Any?) {
                }

                override fun onSuccess(data: String?, httpApi: String?) {
                }
            })
    }

    /**
     * Failure code 202015 opens another route carrying the area code and the error payload, which
     * must be a String because the cast throws otherwise; every other failure shows msg.
     */
    fun loginWithAccessCode(code: String?) {
        model.loginByAccessCode(
            code,
            object : ResultCallback<String, Any> {
                override fun onFailure(code: Int, msg: String?, error: Any?) {
                    if (code == 202015) {
                        RouterHelper.getInstance().build(decode(ACCESS_CODE_STRINGS, 0, 22, 3538)).withString(
                            decode(ACCESS_CODE_STRINGS, 22, 30, 9288), areaCode.get()
                        ).withString(decode(ACCESS_CODE_STRINGS, 80, 86, 6800), error as String)
                            .navigation()
                    } else {
                        showToast(msg)
                    }
                }

                override fun onSuccess(encryptedData: String?, error: String?) {
                    if (encryptedData != null) {
                        // The login data is decrypted, parsed and saved before loginWithToken is
                        // called with its token, which must be non-null.
                        val decryptedData = CryptoHelper.decrypt(encryptedData)
                        val beanLogin = GsonUtils2.parseJsonString(
                            decryptedData,
                            LoginBean::class.java
                        )
                        DateUtils2.saveLoginBean(beanLogin)
                        //执行自动登录
                        loginWithToken(beanLogin.access_token!!)
                    }
                }

                override fun onError(msg: String) {
                }

            }
        )
    }

    /**
     * The expiry is the start of the next day plus 0 to 30 random minutes, fixed before the
     * request; for example 17 minutes gives start of today + 86,400,000 + 1,020,000 ms.
     */
    fun saveTokenExpiry() {
        val random = Random() // 用于生成随机数
        val randomMinutes = random.nextInt(31)
        val nextDayStartMillis =
            DateHelper.startOfDay(Date()).time + 24 * 60 * 60 * 1000 + randomMinutes * 60 * 1000
        model.getConfig(
            object : ResultCallback<ConfigBean, Any> {
                // Success stores the config as JSON together with the expiry and logs that JSON.
                override fun onSuccess(data: ConfigBean?, message: String) {
                    // 将ConfigBean对象转换为JSON字符串
                    val configBeanJson = GsonUtils2.toJson(data)
                    DateUtils2.saveConfigJson(configBeanJson)
                    DateUtils2.saveConfigExpiry(nextDayStartMillis)
                    LogUploader.getInstance().logSync(
                        decode(CONFIG_STRINGS, 25, 42, 9756) + configBeanJson,
                        false
                    )
                }

                // Failure clears the stored JSON but still saves the expiry.
                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    DateUtils2.saveConfigJson(null)
                    DateUtils2.saveConfigExpiry(nextDayStartMillis)
                    LogUploader.getInstance().logSync(decode(CONFIG_STRINGS, 0, 22, 6467), false)
                }

                // onError clears the stored JSON and leaves the stored expiry as it was.
                override fun onError(msg: String) {
                    DateUtils2.saveConfigJson(null)
                    LogUploader.getInstance()
                        .logSync(decode(CONFIG_STRINGS, 49, 72, -17828), false)
                }
            })
    }

    /**
     * Requests an SMS code with the phone, the captcha token and the area code; failure shows msg
     * and onError does nothing.
     */
    fun loginWithPhoneCode(validate: String) {
        val api = model
        val phoneVal = phone.getValue()
        val area = areaCode.get()
        api.sendVerifyCode(
            phoneVal, validate, area,
            object : ResultCallback<String, Any> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    showToast(msg)
                }

                override fun onSuccess(data: String?, httpApi: String?) {
                    // The phone is read again at response time rather than reused from the
                    // request, then passed with the token and a fixed 0 to the next route.
                    val phoneValue = phone.getValue()
                    RouterHelper.getInstance().build(decode(PHONE_CODE_STRINGS, 0, 10, 5335))
                        .withString(decode(PHONE_CODE_STRINGS, 10, 15, 3381), phoneValue)
                        .withString(decode(PHONE_CODE_STRINGS, 15, 23, 6304), validate)
                        .withInt(decode(PHONE_CODE_STRINGS, 23, 27, 5650), 0)
                        .navigation()
                }

                override fun onError(msg: String) {
                }
            }
        )
    }

    /**
     * 根据记录的登录方式返回对应的值
     */
    fun getLoginStyleTitle(): String {
        // Maps the session count set by onClick: 1 after a password attempt, 2 after a code
        // attempt, and any other value, such as 3 from the other login button, gives the default
        // title.
        val session = Analytics.tracker.sessionCount
        return when (session) {
            1 -> decode(STRINGS, 199, 205, 6262)
            2 -> decode(STRINGS, 192, 199, 7612)
            else -> decode(STRINGS, 188, 192, 5708)
        }
    }

    /**
     * 调用登录接口（使用access_token）
     */
    fun loginWithToken(token: String?) {
        // Only non-null data proceeds. User info is saved and the login state updated before the
        // three follow-up calls start; fetchAppInfo and saveTokenExpiry only report or store data,
        // while saveUserAndCheckDevice leads to navigation.
        model.getUserInfo(token, object : ResultCallback<String, Any> {
            override fun onSuccess(encryptedData: String?, message: String?) {
                if (encryptedData != null) {
                    val decryptedData = CryptoHelper.decrypt(encryptedData)
                    val userinfo =
                        GsonUtils2.parseJsonString(decryptedData, UserInfoBean::class.java)
                    AppState.saveUserInfo(userinfo)
                    DateUtils2.updateLoginState()
                    fetchAppInfo()
                    saveUserAndCheckDevice(userinfo)
                    saveTokenExpiry()
                }
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
                ToastUtils.showShort(msg)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * 检查设备信息
     */
    fun loadOnlineDevices() {
        // A null or empty list posts step 2; otherwise only the first entry goes, as a
        // serializable extra, to another route. Failure and error are ignored.
        model.getOnlineDevices(true, object : ResultCallback<List<OnlineDevicesEntity>, Any> {
            override fun onSuccess(data: List<OnlineDevicesEntity>?, message: String?) {
                if (data.isNullOrEmpty()) {
                    step.setValue(2)
                } else {
                    val first = data[0]
                    RouterHelper.getInstance().build(decode(ONLINE_DEVICE_STRINGS, 0, 27, 9427))
                        .withSerializable(decode(ONLINE_DEVICE_STRINGS, 27, 32, 8618), first)
                        .navigation()
                }
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
            }

            override fun onError(msg: String) {
            }

        })
    }

    /**
     * Checks stop at the first failure: an unchecked policy fails silently, though a null policy
     * value passes; input PhoneValidator rejects sets errorMessage; a trimmed phone under 11
     * characters shows a toast. So a 10-digit number that PhoneValidator accepted would still fail
     * the length check.
     */
    fun validateInput(): Boolean {
        if (policyChecked.getValue() == false) {
            return false
        }
        val phoneOrEmail: String? = phone.getValue()
        if (!PhoneValidator.isValid(phoneOrEmail)) {
            errorMessage.set(getAppContext().getString(R.string.common_account_pwd_error_input_again))
            return false
        }
        val phone = phone.getValue()!!
        // trim with it <= ' ' strips spaces and control characters at both ends before the length
        // is counted.
        if (phone.isEmpty() || phone.trim { it <= ' ' }.length < 11) {
            val show = AppStrings.getString(R.string.login_phone_format_error)
            showFormError(show)
            return false
        }
        return true
    }

    /**
     * An empty phone, as judged by CollectionUtils2.isEmpty, returns without feedback. The extra
     * decoded argument comes from STRINGS indices 249 to 253.
     */
    fun loginByMode(mode: Int) {
        val phone = phone.getValue()
        val pwd = password.getValue()
        val code = smsCode.get()
        if (CollectionUtils2.isEmpty(phone)) return
        model.login(
            mode, phone, pwd, code, decode(STRINGS, 249, 254, 1562), areaCode.get(),
            object : ResultCallback<String, Any> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    // Codes 202008 and 202012 put a message in errorMessage instead of a toast.
                    if (code == 202008 || code == 202012) {
                        errorMessage.set(
                            getAppContext()
                                .getString(R.string.common_account_pwd_error_input_again)
                        )
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }

                override fun onSuccess(data: String?, message: String?) {
                    // A null or empty payload ends the flow without feedback; otherwise it is
                    // decrypted, parsed, saved, and its access token must be non-null.
                    if (!data.isNullOrEmpty()) {
                        val parsedData = GsonUtils2.parseJsonString(
                            CryptoHelper.decrypt(data),
                            LoginBean::class.java
                        )

                        DateUtils2.saveLoginBean(parsedData)
                        val accessToken = parsedData.access_token
                        loginWithToken(accessToken!!)
                    }
                }

                override fun onError(msg: String?) {
                }
            }
        )
    }

    /**
     * 判断是否有生日信息
     */
    fun navigateAfterLogin(userinfo: UserInfoBean) {
        // Both branches navigate and then finish; only the route differs, chosen by whether the
        // birthday is empty. The log line runs after finish in either case.
        if (CollectionUtils2.isEmpty(userinfo.userInfo.birthday)) {
            RouterHelper.getInstance().build(decode(STRINGS, 254, 289, 11556)).navigation()
            finish()
        } else {
            RouterHelper.getInstance().build(decode(STRINGS, 289, 301, 7756)).navigation()
            finish()
        }
        LogUploader.getInstance().logSync(decode(STRINGS, 301, 319, 5095), false)
    }

    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    open fun onClick(view: View) {
        val id = view.id
        if (id == R.id.tv_forget_pwd) {
            step.setValue(1)
        } else if (id == R.id.tv_commit) {
            // The decoded event key and login values are logged with event type 3 on submit and
            // type 1 when switching style.
            val eventKey = decode(STRINGS, 336, 343, 2380)
            val codeLoginValue = decode(STRINGS, 323, 330, 7126)
            val pwdLoginValue = decode(STRINGS, 330, 336, 7654)
            val mode = loginMode.getValue()

            // Submit stops silently on an empty phone, and in mode 1 on an empty password, before
            // validateInput runs.
            if (phone.getValue().isNullOrEmpty()) return
            if (mode == 1 && password.getValue().isNullOrEmpty()) return
            if (!validateInput()) return
            // Mode 1 sets session count 1 and calls loginByMode(2) at once; any other mode sets
            // count 2 and shows the captcha. The count is set before any request, so
            // getLoginStyleTitle reflects the attempt even when it fails.
            if (mode == 1) {
                Analytics.tracker.sessionCount = 1
                loginByMode(2)
                Analytics.tracker.logEvent(
                    3,
                    arrayOf(eventKey),
                    arrayOf(pwdLoginValue)
                )
            } else {
                Analytics.tracker.sessionCount = 2
                Analytics.tracker.logEvent(
                    3,
                    arrayOf(eventKey),
                    arrayOf(codeLoginValue)
                )
                showCaptcha(view.context)
            }
        } else if (id == R.id.tv_login_style) {
            val mode = loginMode.getValue()
            val eventKey = decode(STRINGS, 336, 343, 2380)
            val codeLoginValue = decode(STRINGS, 323, 330, 7126)
            val pwdLoginValue = decode(STRINGS, 330, 336, 7654)
            // Mode 1 switches to 2 and clears errorMessage; any other value, null included,
            // switches to 1. Each setValue also recomputes buttonBackground through the mediator,
            // and step 3 is posted after either change.
            if (mode == 1) {
                errorMessage.set("")
                loginMode.setValue(2)
                Analytics.tracker.logEvent(
                    1, arrayOf(eventKey), arrayOf(codeLoginValue)
                )
            } else {
                loginMode.setValue(1)
                Analytics.tracker.logEvent(
                    1, arrayOf(eventKey), arrayOf(pwdLoginValue)
                )
            }
            step.setValue(3)
        } else if (id == R.id.iv_wechat) {
            val eventKey = decode(STRINGS, 336, 343, 2380)
            val wechatLoginValue = decode(STRINGS, 355, 359, 11256)
            // Session count 3 makes getLoginStyleTitle fall back to its default title.
            Analytics.tracker.sessionCount = 3
            step.setValue(4)
            Analytics.tracker.logEvent(3, arrayOf(eventKey), arrayOf(wechatLoginValue))
        } else if (id == R.id.tv_title) {
            step.setValue(10)
        } else if (id == R.id.tv_language_setting) {
            RouterHelper.getInstance().build(decode(STRINGS, 359, 392, 5107)).navigation()
        } else if (id == R.id.tv_area_code) {
            step.setValue(11)
        }
    }

    /**
     * 同步用户信息和查询是否绑定了设备
     */
    fun saveUserAndCheckDevice(userinfo: UserInfoBean) {
        // userId drives both the local lookup and, in handleBindDeviceResult, the row deletions
        // when the server reports the transmitter unbound.
        val userId = userinfo.userId
        // The lookup result, possibly null, becomes the current device and goes to
        // handleBindDeviceResult.
        Callbacks.query(
            AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(userId),
            { device: DeviceEntity? ->
                DeviceManager.getInstance().updateDevice(device)
                this.handleBindDeviceResult(
                    userinfo,
                    userId,
                    device
                )
            }
        )
    }

}
