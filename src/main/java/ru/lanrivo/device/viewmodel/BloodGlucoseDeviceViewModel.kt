/*
 * Loads the signed-in user's CGM device, latest third-party glucose meter and insulin pens, and
 * publishes them through observable fields that the view binds to. getDevice runs the database
 * lookups on the IO dispatcher, fills the CGM fields, and starts the pen query. When a meter
 * exists, it chains loadWorryFeeBenefits and then loadBgmDevices through repository callbacks.
 * onCreate stores bindState, and onViewClick later reads it along with deviceEntity, injectPenList
 * and injectPenBound, which are set asynchronously, so a click before loading finishes sees null
 * or false. Route paths, extra keys and analytics values come from decodeString slices.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity
import ru.lanrivo.device.R
import unnamed.Analytics
import unnamed.AppState
import unnamed.BloodGlucoseRepository
import unnamed.TimeFormatter
import unnamed.DateUtils2
import unnamed.InjectPenManager
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ResultCallback2
import unnamed.RouterHelper
import unnamed.StringTable

/**
 * Network work goes through the BloodGlucoseRepository built in createRepository, while device
 * records are read directly from AppDatabase.
 */
class BloodGlucoseDeviceViewModel(application: Application) :
    BaseViewModel<BloodGlucoseRepository>(application) {
    companion object {
        /**
         * Default table for decodeString. Every caller passes an end index, so the table must be
         * at least as long as the largest end used here, or decoding throws.
         */
        private val stringTable: ShortArray = shortArrayOf(6776, 6761, 6761, 6773, 6768, 6778, 6776, 6765, 6768, 6774, 6775,
30800, 23835, -29377, 24454, 7550, 7473, 7463, 7478, 7535, 7549, 7548, 4260, 4331, 4349, 4332, 4277, 4263,
4262, 5685, 5754, 5740, 5757, 5668, 5686, 5687, 7336, 7353, 7353, 7300, 7334, 7341, 7340, 7333, 7318, 7359,
7336, 7355, 4445, 4425, 4429, 4433, 4424, 4437, 4445, 4438, 4428, 4460, 4417, 4424, 4445, 4455, 4430, 4441,
4426, 5903, 5912, 5913, 5913, 5890, 5891, 5923, 5900, 5888, 5896, 5938, 5915, 5900, 5919, 3840, 3842, 3859,
3878, 3863, 3863, 3882, 3848, 3843, 3842, 3881, 3846, 3850, 3842, 3919, 3918, 7905, 7907, 7918, 7918, 7842,
7926, 7917, 7842, 7845, 7920, 7911, 7921, 7927, 7919, 7911, 7845, 7842, 7904, 7911, 7908, 7917, 7920, 7911,
7842, 7845, 7915, 7916, 7924, 7917, 7913, 7911, 7845, 7842, 7925, 7915, 7926, 7914, 7842, 7905, 7917, 7920,
7917, 7927, 7926, 7915, 7916, 7911, 7751, 7749, 7752, 7752, 7684, 7760, 7755, 7684, 7683, 7766, 7745, 7767,
7761, 7753, 7745, 7683, 7684, 7750, 7745, 7746, 7755, 7766, 7745, 7684, 7683, 7757, 7754, 7762, 7755, 7759,
7745, 7683, 7684, 7763, 7757, 7760, 7756, 7684, 7751, 7755, 7766, 7755, 7761, 7760, 7757, 7754, 7745, -29835,
22302, 30373, 28817, 5559, 5628, 5629, 5614, 5617, 5627, 5629, 5559, 5626, 5617, 5622, 5628, 5559, 5622, 5629,
5615, 5559, 5617, 5622, 5618, 5629, 5627, 5612, 5559, 5608, 5629, 5622, 5559, 5611, 5612, 5629, 5608, 5559,
5623, 5622, 5629, 6771, 6712, 6713, 6698, 6709, 6719, 6713, 6771, 6709, 6706, 6710, 6713, 6719, 6696, 6709,
6707, 6706, 6771, 6700, 6713, 6706, 7296, 7303, 7299, 7308, 7306, 7325, 7350, 7321, 7308, 7303, 2505, 2518,
2522, 2504, 1606, 1601, 1631, 1373, 1285, 1303, 1296, 1373, 1311, 1299, 1307, 1308, -27930, 26224, -28392,
17313, 18609, -27954, -32045, 19395, 18757, 22388, -28655, 32518, 16616, 6255, 6259, 6259, 6263, 6260, 6205,
6184, 6184, 6250, 6263, 6185, 6256, 6242, 6254, 6271, 6254, 6249, 6185, 6262, 6262, 6185, 6244, 6248, 6250,
6184, 6260, 6200, 6232, 6232, 6245, 6254, 6269, 6202, 6218, 6269, 6252, 6256, 6217, 6227, 6222, 6198, 6218,
6253, 6214, 6196, 6218, 6240, 6202, 6202, 6177, 6250, 6254, 6243, 6202, 6197, 6197, 6195, 6192, 6194, 6199,
6193, 6197, 6196, 6194, 6177, 6254, 6243, 6271, 6202, 6198, 6177, 6260, 6249, 6202, 6193, 6206, 6195, 6193,
6207, 6244, 6197, 6244, 6242, 6243, 6246, 6244, 6207, 6193, 6193, 6245, 6245, 6245, 6245, 6193, 6197, 6193,
6193, 6206, 6243, 6198, 6195, 6192, 6199, 6242, 6206, 6199, 6177, 6244, 6255, 6252, 6260, 6250, 6202, 6244,
6199, 6241, 6207, 6199, 6195, 6245, 6244, 6241, 6192, 6207, 6241, 6207, 6243, 6246, 6246, 6198, 6192, 6198,
6199, 6245, 6198, 6194, 6192, 6193, 6243, 6206, 6243, 6194, 6196, 6245, 6242, 6193, 6193, 6192, 6196, 6241,
6242, 6198, 6245, 6243, 6192, 6206, 6244, 6242, 6206, 6196, 6207, 6207, 6246, 6206, 6206, 6196, 6207, 6196,
6246, 6243, 6206, 6193, 6243, 6246, 6242, 6241, 6243, 6199, 6241, 6245, 6194, 6244, 6206, 6196, 6207, 6207,
6245, 6193, 6242, 6180, 6261, 6243, 475, 391, 407, 405, 410, 475, 409, 405, 413, 410, 133, 142, 137, 131,
184, 137, 130, 144, 184, 131, 130, 145, 142, 132, 130, 5460, 5456, 5466, 10361, 10290, 10291, 10272, 10303,
10293, 10291, 10361, 10299, 10287, 10249, 10290, 10291, 10272, 10303, 10293, 10291, 4331, 4276, 4257, 4278,
4279, 4267, 4266, 4261, 4264, 4331, 4263, 4257, 4266, 4272, 4257, 4278, 4331, 4274, 4269, 4257, 4275, 4331,
4262, 4264, 4267, 4267, 4256, 4331, 4259, 4264, 4273, 4263, 4267, 4279, 4257, 4331, 4256, 4261, 4272, 4261,
2226, 2227, 2208, 2239, 2229, 2227, 2185, 2232, 2231, 2235, 2227, 7906, 7849, 7848, 7867, 7844, 7854, 7848,
7906, 7855, 7841, 7842, 7842, 7849, 7906, 7850, 7841, 7864, 7854, 7842, 7870, 7848, 7906, 7840, 7848, 7865,
7848, 7871, 2001, 2004, 2014, 2787, 2728, 2729, 2746, 2725, 2735, 2729, 2787, 2734, 2720, 2723, 2723, 2728,
2787, 2731, 2720, 2745, 2735, 2723, 2751, 2729, 2787, 2721, 2729, 2744, 2729, 2750, 2787, 2728, 2733, 2744,
2733, 265, 264, 283, 260, 270, 264, 3875, 3878, 3884, 3870, 3872, 3889, 3889, 3950, 3893, 3891, 3872, 3887,
3890, 3885, 3872, 3893, 3880, 3886, 3887, 3890, 3951, 3881, 3893, 3884, 3885, 3966, 3892, 3890, 3876, 3891,
3848, 3877, 3964, 3867, 3924, 3906, 3923, 3850, 3864, 3865, 919, 984, 974, 991, 902, 916, 917, 3048, 2983,
2993, 2976, 3065, 3051, 3050, 5506, 5581, 5595, 5578, 5523, 5505, 5504, 1509, 1450, 1468, 1453, 1524, 1510,
1511, 6007, 5944, 5934, 5951, 5990, 6004, 6005, 374, 313, 303, 318, 359, 373, 372, 7086, 7137, 7159, 7142, 7103,
7085, 7084, 6443, 6500, 6514, 6499, 6458, 6440, 6441, 11557, 11626, 11644, 11629, 11572, 11558, 11559)

        // String table used while loading the devices
        private val deviceStringTable: ShortArray = shortArrayOf(9361, 9367, 9345, 9366, 9389, 9344, 1331, 1329,
1340, 1340, 1392, 1316, 1343, 1392, 1399, 1314, 1333, 1315, 1317, 1341, 1333, 1399, 1392, 1330, 1333, 1334,
1343, 1314, 1333, 1392, 1399, 1337, 1342, 1318, 1343, 1339, 1333, 1399, 1392, 1319, 1337, 1316, 1336, 1392,
1331, 1343, 1314, 1343, 1317, 1316, 1337, 1342, 1333, 2229, 2229, 2229, 2229, 2275, 2177, 2177, 2275, 2216,
2216)

        // String table used by the BGM device callback
        private val bgmStringTable: ShortArray = shortArrayOf(7343, 7348, 7344)

        // Decodes an obfuscated string from the given table
        private fun decodeString(offset: Int, end: Int, key: Int, table: ShortArray = stringTable): String {
            // Each char is table[offset + i] XOR key, for i from 0 until end - offset, so
            // decodeString(11, 15, 1665) yields 4 chars from entries 11 to 14. offset == end gives
            // an empty string, end < offset throws on a negative array size, and an end past the
            // table throws an index error.
            val chars = CharArray(end - offset) { i -> (table[offset + i].toInt() xor key).toChar() }
            return String(chars)
        }
    }

    /**
     * Set by getDevice from the latest third-party device record. loadWorryFeeBenefits reads its
     * deviceId, and the tv_bgm_look_data click passes it as a Parcelable. It stays null when no
     * record exists or loading has not finished.
     */
    private var deviceEntity: ThirdPartyDeviceEntity? = null
    /**
     * Replaced on every pen query. A null or empty list sends openInjectPenPage to a different
     * route than a filled list.
     */
    var injectPenList: List<InjectPenResponseEntity>? = null
    /**
     * Holds isBind from the last pen query and decides whether the pen button opens the page at
     * once or queries again.
     */
    private var injectPenBound: Boolean = false
    /**
     * Read once in onCreate. The value 1 selects the "find out now" label and the first branch of
     * the tv_cgm_out_now click; any other value selects the bind path.
     */
    private var bindState = 0

    // Bound flag
    var cgmDeviceBound: ObservableBoolean2<Boolean> = ObservableBoolean2(false) // Whether CGM device is bound
    /**
     * True only when getFingerBloodDevice returned a record.
     */
    var fingerDeviceBound: ObservableBoolean2<Boolean> = ObservableBoolean2(false)// Whether blood glucose monitor is bound
    /**
     * First set from the benefit status, then forced to false when the first BGM record has an
     * empty type, so the later callback wins.
     */
    var worryFeeEnabled: ObservableBoolean2<Boolean> = ObservableBoolean2(false)

    /**
     * Set to rightCount >= 40, so 39 gives false and 40 gives true.
     */
    var rightEnoughFlag: ObservableBoolean2<Boolean> = ObservableBoolean2(false)

    // CGM device data
    var deviceNameText = ObservableString("")
    var bluetoothNumText = ObservableString("")
    /**
     * Holds firstBsMill formatted with a pattern decoded from deviceStringTable.
     */
    var firstBsMillText = ObservableString("")
    var cgmStatusText = ObservableString("")

    // Finger blood glucose monitor data
    var snNoText = ObservableString("")

    /**
     * The count followed by a 3-char suffix decoded from bgmStringTable, so a count of 12 becomes
     * "12" plus that suffix.
     */
    var rightCountText = ObservableString("")

    // Insulin pen data
    var injectPenText = ObservableString("")
    /**
     * Filled by the pen query callback and not in onCreate.
     */
    var bindButtonText = ObservableString("")
    /**
     * Set in onCreate from bindState.
     */
    var actionButtonText = ObservableString("")

    /**
     * Logs event type 38, pairing three decoded keys in order with the session key, the event and
     * the action. When no action is passed, the default is decoded from entries 11 to 14.
     */
    fun trackEvent(event: String?, action: String? = decodeString(11, 15, 1665)) {
        Analytics.logEvent(38,
            arrayOf(decodeString(36, 48, 7369), decodeString(48, 65, 4408), decodeString(65, 79, 5997)),
            arrayOf(DateUtils2.getSessionKey(), event, action)
        )
    }

    override fun createRepository(): BloodGlucoseRepository {
        return BloodGlucoseRepository(this)
    }

    /**
     * super.onCreate runs first. Any bindState other than 1 gets the bind-device label.
     */
    override fun onCreate() {
        super.onCreate()
        bindState = DateUtils2.getBindStatus()
        if (bindState == 1) {
            actionButtonText.set(context.getString(R.string.common_find_out_now))
        } else {
            actionButtonText.set(context.getString(R.string.common_bind_device))
        }
    }

    /**
     * Runs the DAO query on Dispatchers.IO so a main-thread caller is not blocked. The result is
     * null when the user has no CGM record.
     */
    private suspend fun getCgmDevice(userId: String?): DeviceEntity? {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().deviceDao().queryDeviceByUserId(userId)
        }
    }

    /**
     * Same IO-dispatcher pattern, returning the user's last third-party device or null.
     */
    private suspend fun getFingerBloodDevice(userId: String?): ThirdPartyDeviceEntity? {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().thirdPartyDeviceDao().findLastDeviceByUserId(userId)
        }
    }

    /**
     * Both database reads finish in order before the pen query starts and before any field is set.
     * The worry-fee and BGM requests follow only when a meter record exists.
     */
    fun getDevice() {
        viewModelScope.launch {
            val userId = AppState.getCurrentUserId()
            val cgmDevice = getCgmDevice(userId)
            deviceEntity = getFingerBloodDevice(userId)
            // autoOpen false only refreshes the pen texts, with no navigation and no toast. Its
            // callback arrives independently of the rest of this method.
            loadInjectPens(false)
            if (cgmDevice != null) {
                cgmDeviceBound.set(true)
                deviceNameText.set(cgmDevice.deviceName)
                bluetoothNumText.set(cgmDevice.blueToothNum)
                // The pattern is entries 53 to 62 of deviceStringTable, 10 chars.
                firstBsMillText.set(TimeFormatter.formatMillis(cgmDevice.firstBsMill, decodeString(53, 63, 2252, deviceStringTable)))
                when (cgmDevice.deviceStatus) {
                    // Statuses 2 and 4 map to expired; every other value, including 0, maps to in
                    // use.
                    2, 4 -> cgmStatusText.set(context.getString(R.string.device_expired))
                    else -> cgmStatusText.set(context.getString(R.string.device_using))
                }
            } else {
                cgmDeviceBound.set(false)
            }
            if (deviceEntity != null) {
                fingerDeviceBound.set(true)
                snNoText.set(deviceEntity?.snNo)
                loadWorryFeeBenefits()
            } else {
                fingerDeviceBound.set(false)
            }
        }
    }

    private fun loadWorryFeeBenefits() {
        // Alias so the anonymous callback can reach this view model's fields explicitly.
        val that = this
        repository.getWorryFeeBenefits(AppState.getCurrentUserId(),
            object: ResultCallback2<WorryFeeBenefitsEntity, Any> {
                override fun onSuccess(data: WorryFeeBenefitsEntity?, msg: String?) {
                    data?.let {
                        // Only a status of 1 enables the flag; any other status clears it.
                        that.worryFeeEnabled.set(it.getStatus() == 1)

                        if (that.deviceEntity != null) {
                            // Passes the meter's deviceId into the blueToothNum parameter, and
                            // only when the deviceId is non-empty.
                            if (!that.deviceEntity?.deviceId.isNullOrEmpty()) {
                                loadBgmDevices(that.deviceEntity?.deviceId)
                            }
                        }
                    }
                }

                // Errors and failures leave every field at its previous value.
                override fun onError(msg: String?) {
                }

                override fun onFailure(code: Int, msg: String?, data: Any?) {
                }
            }
        )
    }

    fun loadBgmDevices(blueToothNum: String?) {
        // Only the first returned record is used, and an empty or null list changes nothing.
        repository.queryBgmDevices(false, 1, 1, blueToothNum, object : ResultCallback2<List<BgmDeviceEntity>, Any> {
            override fun onSuccess(data: List<BgmDeviceEntity>?, msg: String?) {
                data?.let {
                    if (it.isNotEmpty()) {
                        val bgmDeviceEntity = it[0]
                        val rightCount = bgmDeviceEntity.rightCount
                        rightEnoughFlag.set(rightCount >= 40)
                        rightCountText.set("$rightCount${decodeString(0, 3, 7296, bgmStringTable)}")

                        // A null or empty type clears worryFeeEnabled even after the benefits call
                        // set it to true.
                        if (bgmDeviceEntity.type.isNullOrEmpty()) {
                            worryFeeEnabled.set(false)
                        }
                    }
                }
            }

            override fun onError(msg: String?) {
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
            }
        })
    }

    /**
     * Dispatches on view id; unmatched ids do nothing.
     */
    fun onViewClick(view: View) {
        if (view.id == R.id.tv_cgm_out_now) {
            // Bound users are tracked first and then sent to a route with a string extra. Others
            // navigate with a boolean extra set to true, are tracked afterwards, and then get a
            // new session id.
            if (bindState == 1) {
                trackEvent(decodeString(285, 289, 6642))
                RouterHelper.getInstance().build(decodeString(267, 276, 1394))
                    .withString(decodeString(264, 267, 1587), decodeString(289, 481, 6151))
                    .navigation()
            } else {
                RouterHelper.getInstance().build(decodeString(481, 491, 500))
                    .withBoolean(decodeString(491, 506, 231), true)
                    .navigation()
                trackEvent(decodeString(506, 509, 5399))
                Analytics.setSessionId(decodeString(276, 285, 6822))
            }
        } else if (view.id == R.id.tv_cgm_look_more) {
            RouterHelper.getInstance().build(decodeString(509, 526, 10326)).navigation()
        } else if (view.id == R.id.tv_cgm_look_data) {
            // Passes whatever deviceNameText holds at click time, which is empty before the CGM
            // loads.
            RouterHelper.getInstance().build(decodeString(526, 566, 4292))
                .withString(decodeString(566, 577, 2262), deviceNameText.get())
                .navigation()
        } else if (view.id == R.id.tv_bgm_bind) {
            RouterHelper.getInstance().build(decodeString(577, 604, 7885)).navigation()
            trackEvent(decodeString(604, 607, 1939))
            Analytics.setSessionId(decodeString(276, 285, 6822))
        } else if (view.id == R.id.tv_bgm_look_more) {
            RouterHelper.getInstance().build(decodeString(577, 604, 7885)).navigation()
        } else if (view.id == R.id.tv_bgm_look_data) {
            // deviceEntity may still be null if clicked before getDevice completes.
            RouterHelper.getInstance().build(decodeString(607, 639, 2764))
                .withParcelable(decodeString(639, 645, 365), deviceEntity)
                .navigation()
        } else if (view.id == R.id.tv_get_rights) {
            // The extra is built by concatenating StringTable.getStringBlockA(), a decoded slice
            // and the current user id.
            RouterHelper.getInstance().build(decodeString(267, 276, 1394))
                .withString(decodeString(264, 267, 1587),
                    StringTable.getStringBlockA() + decodeString(645, 678, 3905) + AppState.getCurrentUserId())
                .navigation()
        } else if (view.id == R.id.tv_insulin_pen_bind_check) {
            Analytics.setSessionId(decodeString(276, 285, 6822))
            // When not bound, loadInjectPens(true) queries again, then opens the page if the pen
            // is now bound or shows the returned message as a toast.
            if (injectPenBound) {
                openInjectPenPage()
            } else {
                loadInjectPens(true)
            }
        }
    }

    private fun openInjectPenPage() {
        // An empty or null list logs an event and opens one route; otherwise the list is passed to
        // another route.
        if (injectPenList.isNullOrEmpty()) {
            trackEvent(decodeString(189, 193, 2949))
            RouterHelper.getInstance().build(decodeString(193, 229, 5528)).navigation()
        } else {
            RouterHelper.getInstance().build(decodeString(229, 250, 6748))
                .withParcelableArrayList(decodeString(250, 260, 7401), injectPenList as java.util.ArrayList<out Parcelable>)
                .navigation()
        }
    }

    private fun loadInjectPens(autoOpen: Boolean) {
        // The list and bound flag are stored before the texts update, so a later click sees this
        // result.
        InjectPenManager.queryInjectPens { isBind, data, msg ->
            this.injectPenList = data
            injectPenBound = isBind

            if (data.isNullOrEmpty()) {
                injectPenText.set(context.getString(R.string.common_no_inject_pen_copywriting))
                bindButtonText.set(context.getString(R.string.common_bind_device))
            } else {
                // Only the first pen's name is shown, followed by a line from a string resource.
                val entity = data[0]
                injectPenText.set("${entity.name}\n${context.getString(R.string.common_inject_pen_injection_volume_record_automatic_check_in)}")
                bindButtonText.set(context.getString(R.string.ommon_check))
            }
            // Only the click path passes true, so a load from getDevice never navigates or shows a
            // toast.
            if (autoOpen) {
                if (isBind) {
                    openInjectPenPage()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }
}
