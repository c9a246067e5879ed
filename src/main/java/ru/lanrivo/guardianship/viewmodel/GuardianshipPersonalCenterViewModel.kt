/*
 * Backs the personal-center screen with observable fields for the UI, routes its clicks to
 * navigation, popups, customer service or a permission-gated dial, and reports analytics. A
 * refresh interval picked in GuardianshipRulePop comes back through onValueSelected, which writes
 * into the shared personalInfo entity, updates refreshFrequency and uploads the entity. The
 * upload's SaveCallback saves the entity to AppState on success and toasts the message otherwise.
 * A broadcast choice from the wheel popup sets broadcastScope and stores the chosen index through
 * DateUtils2, keyed by the personal-info id. Route paths, event keys and intent values are taken
 * from the companion table through decodeString.
 */
package ru.lanrivo.guardianship.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup
import ru.lanrivo.common.view.popup.GuardianshipRulePop
import ru.lanrivo.guardianship.R

import unnamed.AnalyticsTracker
import unnamed.EventTracker
import unnamed.GuardianshipViewModel
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.PermissionRequester
import unnamed.PopupBuilder
import unnamed.ResultCallback2
import unnamed.Router
import unnamed.RxBusManager
import unnamed.AppState
import unnamed.DateUtils2

class GuardianshipPersonalCenterViewModel(application: Application) :
    BaseViewModel<GuardianshipViewModel>(application), GuardianshipRulePop.RuleValueListener {

    companion object {

        /**
         * Every call site reads a fixed [start, end) slice with its own key, so entries must not
         * be reordered or inserted without updating every range.
         */
        private val encodedChars = shortArrayOf(6412, 6429, 6429, 6401, 6404, 6414, 6412, 6425, 6404, 6402, 6403, 11756, 11760, 11761,
            11755, 11708, 11688, 6817, 6887, 6903, 6890, 6884, 6881, 6886, 6884, 6902, 6897, 6865, 6908, 6901, 6880,
            6857, 6892, 6902, 6897, 2481, 2466, 2489, 2484, 2467, 2494, 2488, 2489, 2457, 2486, 2490, 2482, 2440, 2465,
            2486, 2469, 6822, 6837, 6830, 6819, 6836, 6825, 6831, 6830, 6803, 6836, 6817, 6836, 6837, 6835, 6815, 6838,
            6817, 6834, 25644, 25124, 31994, 22282, 3327, 12068, 12075, 12065, 12087, 12074, 12076, 12065, 12139, 12076,
            12075, 12081, 12064, 12075, 12081, 12139, 12068, 12070, 12081, 12076, 12074, 12075, 12139, 12038, 12036,
            12041, 12041, 4210, 4195, 4202, 4156, 4146, 4150, 4150, 4139, 4145, 4159, 4145, 4159, 4145, 4159, 4158,
            3305, 3320, 3320, 3269, 3303, 3308, 3309, 3300, 3287, 3326, 3305, 3322, 152, 137, 143, 141, 166, 137, 133,
            141, 183, 158, 137, 154, 1438, 1423, 1417, 1419, 1453, 1414, 1423, 1408, 1408, 1419, 1410, 1457, 1432, 1423,
            1436, 3998, 3981, 3990, 3995, 3980, 3985, 3991, 3990, 4021, 3991, 3996, 3981, 3988, 3997, 4022, 3993, 3989,
            3997, 4007, 3982, 3993, 3978, 7053, 7070, 7045, 7048, 7071, 7042, 7044, 7045, 7078, 7044, 7055, 7070, 7047,
            7054, 7096, 7071, 7050, 7071, 7070, 7064, 7092, 7069, 7050, 7065, 4940, 4955, 4954, 4954, 4929, 4928, 4960,
            4943, 4931, 4939, 4977, 4952, 4943, 4956, 4538, 4536, 4521, 4508, 4525, 4525, 4496, 4530, 4537, 4536, 4499,
            4540, 4528, 4536, 4597, 4596, 18361, 18217, 18366, 22096, -28186, 1041, 4697, 4678, 4682, 4696, -28403,
            -26221, 24948, 19465, 17906, 2584, 2631, 2642, 2629, 2628, 2648, 2649, 2646, 2651, 2584, 2644, 2642, 2649,
            2627, 2642, 2629, 2584, 2678, 2631, 2631, 2584, 2650, 2648, 2643, 2642, 2584, 2627, 2648, 2640, 2640, 2651,
            2642, 18520, 31037, 28798, 17744, 11779, 11868, 11849, 11870, 11871, 11843, 11842, 11853, 11840, 11779,
            11855, 11849, 11842, 11864, 11849, 11870, 11779, 11871, 11849, 11864, 11864, 11845, 11842, 11851, -32385,
            30127, 23548, -30306, 24940, 5856, 5823, 5802, 5821, 5820, 5792, 5793, 5806, 5795, 5856, 5804, 5802, 5793,
            5819, 5802, 5821, 5856, 5773, 5795, 5792, 5792, 5803, 5856, 5788, 5818, 5800, 5806, 5821, 5856, 5788, 5799,
            5806, 5821, 5798, 5793, 5800, 28256, 31477, 17091, 24506, 2637, 2659, 2639, 2638, 2644, 2629, 2648, 2644,
            7219, 7217, 7200, 7189, 7204, 7204, 7224, 7229, 7223, 7221, 7200, 7229, 7227, 7226, 7272, 7189, 7204, 7204,
            7224, 7229, 7223, 7221, 7200, 7229, 15474, 7227, 7226, 7221, 7224, 7223, 7217, 7226, 7200, 7217, 7206, 7179,
            7222, 7206, 7227, 7221, 7216, 7223, 7221, 7207, 7200, 7179, 7221, 7224, 7224, 7293, 4172, 4174, 4191, 4202,
            4187, 4187, 4167, 4162, 4168, 4170, 4191, 4162, 4164, 4165, 4119, 4202, 4187, 4187, 4167, 4162, 4168, 4170,
            4191, 4162, 12301, 4165, 4191, 4174, 4185, 4212, 4169, 4185, 4164, 4170, 4175, 4168, 4170, 4184, 4191, 4212,
            4174, 4179, 4168, 4174, 4187, 4191, 4162, 4164, 4165, 4098, 1479, 1423, 1437, 1417, 1434, 1420, 1409, 1417,
            1414, 1435, 1408, 1409, 1432, 1479, 1417, 1419, 1419, 1415, 1437, 1414, 1436, 1479, 1420, 1421, 1438, 1409,
            1419, 1421, 1479, 1413, 1417, 1414, 1417, 1423, 1421, 1434, -28756, 20861, -30412, 23437, 31019, 30348,
            24848, 24960, 24855, 28921, 30305, -18404, 16635, 18868, 23841, 28679, 19624, 2837, 2830, 2839, 2839, 2907,
            2840, 2842, 2837, 2837, 2836, 2831, 2907, 2841, 2846, 2907, 2840, 2842, 2824, 2831, 2907, 2831, 2836, 2907,
            2837, 2836, 2837, 2902, 2837, 2830, 2839, 2839, 2907, 2831, 2818, 2827, 2846, 2907, 2842, 2837, 2847, 2825,
            2836, 2834, 2847, 2819, 2901, 2845, 2825, 2842, 2844, 2838, 2846, 2837, 2831, 2901, 2842, 2827, 2827, 2901,
            2877, 2825, 2842, 2844, 2838, 2846, 2837, 2831, 2874, 2840, 2831, 2834, 2829, 2834, 2831, 2818, 1473, 1486,
            1476, 1490, 1487, 1481, 1476, 1422, 1488, 1477, 1490, 1485, 1481, 1491, 1491, 1481, 1487, 1486, 1422, 1507,
            1505, 1516, 1516, 1535, 1520, 1512, 1519, 1518, 1509, 896, 917, 898, 899, 927, 926, 913, 924, 953, 926, 918,
            927, 949, 926, 900, 921, 900, 905, 22352, -28215, 4329, 4346, 4321, 4332, 4347, 4326, 4320, 4321, 4289,
            4334, 4322, 4330, 4304, 4345, 4334, 4349, 6662, 6677, 6670, 6659, 6676, 6665, 6671, 6670, 6707, 6676, 6657,
            6676, 6677, 6675, 6719, 6678, 6657, 6674, 17295, 17809, 29896, 17231, -19701, -20373, -28982, -28965,
            -28965, -28954, -28988, -28977, -28978, -28985, -28940, -28963, -28982, -28967, -30556, -30539, -30541,
            -30543, -30566, -30539, -30535, -30543, -30581, -30558, -30539, -30554, -25299, -25284, -25286, -25288,
            -25314, -25291, -25284, -25293, -25293, -25288, -25295, -25342, -25301, -25284, -25297, -32603, -32601,
            -32586, -32637, -32590, -32590, -32625, -32595, -32602, -32601, -32628, -32605, -32593, -32601, -32534,
            -32533, -12375, -12487, -12370, -8640, 6646, -32025)

        /**
         * Decodes one slice by XORing each entry in [start, end) with key; end < start gives a
         * negative array size and throws. Some callers reuse the same slice and key, for example
         * (235, 236) in trackEvent.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * selectedIndex indexes broadcastOptions, so it must fall within the two options built in
         * onClick. personalInfo is the value captured when the popup opened, not read at selection
         * time, and its id may be null.
         */
        private fun onBroadcastItemSelected(
            vm: GuardianshipPersonalCenterViewModel,
            broadcastOptions: List<String>,
            personalInfo: PersonalInfoEntity?,
            context: Context,
            selectedIndex: Int
        ) {
            vm.broadcastScope.set(broadcastOptions[selectedIndex])
            val id = personalInfo?.id
            DateUtils2.saveBroadcastType(id, selectedIndex)
            val tracker = EventTracker.getInstance(context)
            // Index 0 is logged as 38 and any other index as 39, so index 1 gives 39.
            tracker.logEvent(317, if (selectedIndex == 0) 38 else 39)
            // The key array and the value array are paired by position; the second value is the
            // chosen option's label.
            AnalyticsTracker.logSecondaryEvent(
                21, arrayOf(decodeString(35, 51, 2519), decodeString(51, 69, 6848)), arrayOf(decodeString(69, 73, 129), broadcastOptions[selectedIndex])
            )
        }

        /**
         * Called with the permission result; when it is denied nothing happens and no message is
         * shown.
         */
        private fun dialPhone(parent: Context, granted: Boolean) {
            if (granted) {
                val dialIntent =
                    Intent(decodeString(74, 100, 12101))
                // The intent's action and data URI both come from the table, and the intent is
                // started from the caller's context.
                dialIntent.data =
                    Uri.parse(decodeString(100, 115, 4102))
                parent.startActivity(dialIntent)
            }
        }
    }

    val popupVisible =
        ObservableBoolean2(false)
    val refreshing =
        ObservableBoolean2(false)
    val displayName =
        ObservableString("")
    val subtitle =
        ObservableString("")
    /**
     * Starts at 5; onClick reads it back for the rule popup and onValueSelected overwrites it.
     */
    val refreshFrequency =
        ObservableString(5)
    /**
     * Empty until set elsewhere; readers use get()?., so a null value skips the upload and saving
     * by id.
     */
    val personalInfo: ObservableString<PersonalInfoEntity> =
        ObservableString()
    val broadcastScope =
        ObservableString("")
    /**
     * Reset to 1 on each refresh-interval click and passed to the popup as its type.
     */
    var refreshRuleIndex: Int = 1

    /**
     * @property entity 个人信息实体
     * @property postRefresh 保存后是否发送刷新频率刷新事件
     */
    class SaveCallback(
        private val entity: PersonalInfoEntity,
        private val postRefresh: Boolean
    ) : ResultCallback2<Any, Any> {

        /**
         * Saves the entity to AppState only after the upload succeeds. The RxBus
         * OPEN_OR_CLOSE_REFRESH_RATE event is posted only when postRefresh is true, and
         * onValueSelected passes false.
         */
        override fun onSuccess(t: Any?, message: String) {
            AppState.savePersonalInfo(entity)
            if (postRefresh) {
                RxBusManager.getInstance().post(
                    RxBusGuardianshipHomeBean(
                        RxBusGuardianshipHomeType.OPEN_OR_CLOSE_REFRESH_RATE
                    )
                )
            }
        }

        /**
         * Shows the returned message; AppState is left unchanged, but the entity may already hold
         * the new value set before the upload.
         */
        override fun onFailure(code: Int, message: String, data: Any?) {
            ToastUtils.showShort(message)
        }

        override fun onError(message: String) {
            ToastUtils.showShort(message)
        }
    }


    override fun createModel(): GuardianshipViewModel = GuardianshipViewModel(this)

    /**
     * Logs event 35 with six keys paired by position with six values: the user id, a fixed value,
     * a fixed separator, modulePage, the same separator again and action. Both arrays must keep
     * the same length and order.
     */
    fun trackEvent(modulePage: String, action: String) {
        AnalyticsTracker.logEvent(
            35,
            arrayOf(
                decodeString(115, 127, 3208),
                decodeString(127, 139, 232),
                decodeString(139, 154, 1518),
                decodeString(154, 176, 4088),
                decodeString(176, 200, 7147),
                decodeString(200, 214, 4910)
            ),
            arrayOf(
                AppState.getUserId(),
                decodeString(230, 235, 2451),
                decodeString(235, 236, 1084),
                modulePage,
                decodeString(235, 236, 1084),
                action
            )
        )
    }

    /**
     * Dispatches on view.id, and ids not listed do nothing. Navigation branches call the Router
     * first, then clear a numbered EventTracker event, then call trackEvent; siv_head only logs.
     */
    fun onClick(view: View) {
        val context = view.context
        when (view.id) {
            R.id.siv_head -> {
                trackEvent(decodeString(240, 243, 2427), decodeString(243, 245, 5437))
            }

            R.id.tv_switch_mode -> {
                Router.getInstance().build(decodeString(245, 277, 2615)).navigation()
                EventTracker.getInstance(context).clearEvents(310)
                trackEvent(decodeString(240, 243, 2427), decodeString(277, 281, 6751))
            }

            R.id.iv_setting -> {
                Router.getInstance().build(decodeString(281, 305, 11820)).navigation()
                EventTracker.getInstance(context).clearEvents(313)
                trackEvent(decodeString(240, 243, 2427), decodeString(305, 307, 2753))
            }

            R.id.tv_my_relatives -> {
                Router.getInstance().build(decodeString(310, 346, 5839)).navigation()
                trackEvent(decodeString(307, 310, 2403), decodeString(346, 350, 3185))
            }

            R.id.tv_refresh_interval_select -> {
                refreshRuleIndex = 1
                // The !! throws if the field is null. The stored value is turned into an Int and
                // then a Float for the popup, so the initial 5 becomes 5.0f.
                val value = refreshFrequency.get()!!.toInt().toFloat()
                val type = refreshRuleIndex
                // Passing this registers the view model as the RuleValueListener, so the selected
                // value comes back through onValueSelected.
                PopupBuilder.Builder(context).asCustom(GuardianshipRulePop(context, this, type, value)).show()
            }

            R.id.tv_broadcast_select -> {
                // Option order fixes the index: 0 is the all option and 1 is the exception option,
                // matching the index saved by DateUtils2 and the 38/39 event values.
                val broadcastOptions = mutableListOf<String>()
                broadcastOptions.add(getContext().getString(R.string.personalcenter_broadcast_all))
                broadcastOptions.add(getContext().getString(R.string.personalcenter_broadcast_exception))
                // The info is read once here and the lambda captures it, so a later change to
                // personalInfo does not reach this popup's selection.
                val info = personalInfo.get()
                val popup = CustomWheelSelectPopup(
                    context,
                    broadcastOptions
                ) { index ->
                    onBroadcastItemSelected(
                        this,
                        broadcastOptions,
                        info,
                        context,
                        index
                    )
                }
                // Preselects the index saved earlier for this id.
                popup.setSelectItem(DateUtils2.getBroadcastType(info?.id))
                PopupBuilder.Builder(context).asCustom(popup).show()
            }

            R.id.tv_account_device_manager -> {
                Router.getInstance().build(decodeString(458, 494, 1512)).navigation()
                EventTracker.getInstance(context).clearEvents(318)
                trackEvent(decodeString(307, 310, 2403), decodeString(494, 500, 650))
            }

            R.id.tv_my_custom_service -> {
                // Only the middle ConsultSource argument is set; the other two are null.
                val consultSource = ConsultSource(
                    null,
                    decodeString(500, 504, 12090),
                    null
                )
                Unicorn.openServiceActivity(
                    context,
                    context.getString(R.string.common_eco_customer_service),
                    consultSource
                )
                // Logged after the service activity is requested, whatever that request's outcome.
                trackEvent(decodeString(504, 507, 10484), decodeString(507, 511, 11173))
            }

            R.id.tv_custom_service_tel -> {
                val permission = decodeString(586, 615, 1440)
                // Casts the view's context to FragmentActivity, which throws ClassCastException if
                // the view is hosted elsewhere.
                PermissionRequester(context as FragmentActivity)
                    .request(permission)
                    .subscribe { granted ->
                        dialPhone(context, granted)
                    }
            }
        }
    }

    /**
     * Uploads the whole entity; SaveCallback holds the same instance and saves it to AppState once
     * the server accepts it.
     */
    fun updatePersonalInfo(postRefresh: Boolean, entity: PersonalInfoEntity) {
        model.uploadPersonalInfo(entity, SaveCallback(entity, postRefresh))
    }

    /**
     * Writes the new value into the entity before uploading, so the upload carries it. If
     * personalInfo is null, only refreshFrequency and analytics change and nothing is uploaded.
     */
    override fun onValueSelected(value: Int) {
        personalInfo.get()?.autoDataRefreshFrequency = value
        refreshFrequency.set(value)
        personalInfo.get()?.let {
            updatePersonalInfo(false, it)
        }
        val unit = decodeString(633, 635, 1366)
        // The value is reported as text with a fixed unit suffix appended, so 10 becomes "10"
        // followed by the suffix.
        EventTracker.getInstance(getContext()).reportEvent(316, 40, value.toString() + unit)

        AnalyticsTracker.logSecondaryEvent(
            21,
            arrayOf(
                decodeString(635, 651, 4239),
                decodeString(651, 669, 6752)
            ),
            arrayOf(decodeString(669, 675, 9983), value.toString() + unit)
        )
    }

    /**
     * Calls super first, then logs page event 32 with the user id and two fixed values, once on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent(
            32,
            arrayOf(
                decodeString(675, 687, -29013),
                decodeString(687, 699, -30508),
                decodeString(699, 714, -25251)
            ),
            arrayOf(AppState.getUserId(), decodeString(730, 735, -32381), decodeString(735, 736, -32054))
        )
    }
}
