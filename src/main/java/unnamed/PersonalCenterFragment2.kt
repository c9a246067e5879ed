/*
 * Shows personal-center settings bound to GuardianshipPersonalCenterViewModel and reacts to three
 * SwitchButton toggles. init fills the broadcast option list, restores the view model and the
 * switches from AppState's personal info and from DateUtils2, and registers the fragment as the
 * switches' listener. onCheckedChanged then stores each toggle, records it with EventTracker and
 * AnalyticsTracker, and for the hover-ball switch checks overlay permission before posting a
 * FLOAT_WINDOW event on RxBusManager. Event labels and keys are built by decode from the
 * XOR-encoded ENCODED table.
 */
package unnamed

import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.yc.window.permission.PermissionActivity
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType
import ru.lanrivo.common.view.SwitchButton
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.GuardianshipPersonalCenterViewModel

/**
 * Registered with ARouter under this path so the fragment can be opened by route.
 */
@Route(path = "/guardianship/personal/center")
class PersonalCenterFragment2 : BaseMvvmFragment<FragmentPersonalCenterBinding, GuardianshipPersonalCenterViewModel>(),
    SwitchButton.CheckedChangeListener {

    /**
     * Indexed by DateUtils2.getBroadcastType in init, so that call must return 0 or 1 or the
     * lookup throws.
     */
    private lateinit var broadcastOptions: MutableList<String>
    private var userInfoCache: PickerDialog? = null
    /**
     * Stays null when AppState has no personal info. The auto-refresh branch then only updates
     * popupVisible, and the broadcast branch stores its flag with a null id.
     */
    private var personalInfo: PersonalInfoEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.guardianship_fragment_personal_center
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * broadcastOptions must be filled before the info block below reads it by index.
     */
    override fun init() {
        ViewStyleHelper.applyStyle(binding.divider6)
        broadcastOptions = ArrayList()
        broadcastOptions.add(getString(R.string.personalcenter_broadcast_all))
        broadcastOptions.add(getString(R.string.personalcenter_broadcast_exception))

        binding.emailSwitch.setOnCheckedChangeListener(this)
        binding.pushSwitch.setOnCheckedChangeListener(this)
        binding.smsSwitch.setOnCheckedChangeListener(this)
        val info = AppState.getPersonalInfo()

        // Skipped when no personal info is stored; the hover-ball switch is still restored after
        // this block.
        info?.let {
            val isEnablePlayNotificatio = DateUtils2.isBroadcastEnabled(it.id)
            personalInfo = it
            viewModel.popupVisible.setValue(info.isEnableAutoDataRefresh)
            viewModel.refreshing.setValue(isEnablePlayNotificatio)
            binding.pushSwitch.setChecked(it.isEnableAutoDataRefresh)
            binding.smsSwitch.setChecked(isEnablePlayNotificatio)
            // The view model's frequency is left unchanged when the entity has none.
            it.autoDataRefreshFrequency?.let { frequency -> viewModel.refreshFrequency.set(frequency) }
            viewModel.personalInfo.set(it)
            viewModel.broadcastScope.set(broadcastOptions[DateUtils2.getBroadcastType(info.id)])
            viewModel.displayName.set(info.avatar)
            viewModel.subtitle.set(info.nickName)
        }
        binding.emailSwitch.setChecked(DateUtils2.isHoverBallEnabled())
    }


    /**
     * Each case is matched by view id; a null buttonView matches no branch and nothing happens.
     */
    override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
        when (buttonView?.getId()) {
            R.id.sb_hoverball -> {

                // Every branch records the change twice: once with the label alone and once with
                // the label plus its on or off state.
                val label = decode(0, 3, 7331)
                trackSettingChange(label)
                trackSettingChangeWithState(label, isChecked)

                EventTracker.getInstance(requireActivity()).logEvent(
                    315,
                    if (isChecked) 38 else 39
                )

                val eventType = decode(3, 6, 3652)
                if (isChecked) {
                    // From API 23, drawing over other apps needs a granted permission; on older
                    // versions the hover ball is enabled directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (OverlayPermissionHelper.canDrawOverlays(activity)) {
                            DateUtils2.setHoverBallEnabled(true)
                            postFloatWindowEvent(decode(6, 8, 5371))
                        } else {
                            // In this path the preference is written only in the callbacks. On
                            // denial emailSwitch is unchecked, false is stored and a toast is
                            // shown. On success true is stored and the event is posted.
                            PermissionActivity.requestPermission(
                                activity,
                                object : PermissionActivity.PermissionCallback {
                                    override fun onDenied() {
                                        binding.emailSwitch.setChecked(false)
                                        DateUtils2.setHoverBallEnabled(false)
                                        ToastUtils.showShort(getString(R.string.common_failed_to_enable_floating_window_permission))
                                    }

                                    override fun onSuccess() {
                                        DateUtils2.setHoverBallEnabled(true)
                                        postFloatWindowEvent(decode(76, 78, 18199))
                                    }
                                })
                        }
                    } else {
                        DateUtils2.setHoverBallEnabled(true)
                        postFloatWindowEvent(eventType)
                    }
                } else {
                    // Turning the hover ball off needs no permission; it posts the same event type
                    // as enabling on older versions.
                    DateUtils2.setHoverBallEnabled(false)
                    postFloatWindowEvent(eventType)
                }
            }

            // The flag is changed on the cached entity in place, and that same object is passed to
            // updatePersonalInfo.
            R.id.sb_auto_refresh -> {
                EventTracker.getInstance(requireActivity()).logEvent(
                    316,
                    if (isChecked) 38 else 39
                )

                val label = decode(8, 12, 8242)
                trackSettingChange(label)
                trackSettingChangeWithState(label, isChecked)

                viewModel.popupVisible.setValue(isChecked)
                personalInfo?.let {
                    it.isEnableAutoDataRefresh = isChecked
                }
                personalInfo?.let {
                    viewModel.updatePersonalInfo(true, it)
                }
            }

            R.id.sb_bs_broadcast -> {
                EventTracker.getInstance(requireActivity()).logEvent(
                    317,
                    if (isChecked) 54 else 55
                )

                val label = decode(12, 16, 1165)
                trackSettingChange(label)
                trackSettingChangeWithState(label, isChecked)

                // Stored per user id, which is null when no personal info was loaded.
                DateUtils2.setBroadcastEnabled(personalInfo?.id, isChecked)
                viewModel.refreshing.setValue(isChecked)
            }
        }
    }

    /**
     * Sends event 19 with one key from decode and the given label as its value.
     */
    fun trackSettingChange(label: String) {
        AnalyticsTracker.logSecondaryEvent(
            19,
            arrayOf(decode(16, 38, 7111)),
            arrayOf(label)
        )
    }

    /**
     * Sends event 20 with two decoded keys; the second value is one of two decoded strings chosen
     * by state.
     */
    fun trackSettingChangeWithState(label: String, state: Boolean) {
        AnalyticsTracker.logSecondaryEvent(
            20,
            arrayOf(decode(38, 54, 4315), decode(54, 72, 8759)),
            arrayOf(label, if (state) decode(72, 74, 7293) else decode(74, 76, 2526))
        )
    }


    /**
     * Wraps the type string in a FLOAT_WINDOW bean and posts it on the RxBus.
     */
    fun postFloatWindowEvent(type: String) {
        RxBusManager.getInstance().post(
            RxBusGuardianshipHomeBean(
                RxBusGuardianshipHomeType.FLOAT_WINDOW,
                type
            )
        )
    }

    companion object {
        /**
         * Holds the characters of every string in one array. Each decode call takes a half-open
         * slice with its own key, so (0, 3, 7331) uses entries 0 to 2.
         */
        private val ENCODED = shortArrayOf(
            31759, 29133, 26784, 3627, 3618, 3618, 5268, 5269, -24104, 29338, 29189, 17794, -29491,
            30811, 24608, 26152, 7073, 7090, 7081, 7076, 7091, 7086, 7080, 7081, 7050, 7080, 7075, 7090, 7083, 7074,
            7049, 7078, 7082, 7074, 7064, 7089, 7078, 7093, 4285, 4270, 4277, 4280, 4271, 4274, 4276, 4277, 4245, 4282,
            4278, 4286, 4228, 4269, 4282, 4265, 8785, 8770, 8793, 8788, 8771, 8798, 8792, 8793, 8804, 8771, 8790, 8771,
            8770, 8772, 8808, 8769, 8790, 8773, 17277, 18514, 22701, -25549, 18296, 18297
        )

        // 按位异或还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each entry is sign-extended to Int, XORed with key, and cut to 16 bits by toChar.
            // start must not exceed end, and end must not exceed ENCODED.size, or this throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
