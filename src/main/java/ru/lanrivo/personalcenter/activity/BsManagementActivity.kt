/*
 * Hosts a settings screen for blood-sugar features: switches, two wheel pickers, a calibration
 * dialog and links to other screens. The view model delivers the user's profile, and
 * onPersonalInfoLoaded pushes it into the switches with the ready flag cleared. A delayed
 * coroutine then sets ready, so only later toggles save the profile or send analytics. Switch
 * changes go through onCheckedChanged, which first hands ringtone and vibration to the companion's
 * preference helpers and then writes the other toggles to AppState or the profile. Each literal
 * key, path and label is rebuilt at runtime by an encodedData helper that XORs a slice of a short
 * array with a key.
 */
package ru.lanrivo.personalcenter.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.yc.window.permission.PermissionActivity

import dev.bravaria.libreview.LibreViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusFloatWindowBean
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean
import ru.lanrivo.common.view.SwitchButton
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.BsManagementViewModel

import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.BsManagementBinding
import unnamed.IntCallback
import unnamed.OverlayPermissionHelper
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.RxBusManager
import unnamed.UserSettingsStore

@Route(path = "/personal/center/bs/management")
class BsManagementActivity : 
    BaseActivity<BsManagementBinding, BsManagementViewModel>(),
    SwitchButton.CheckedChangeListener {
    /**
     * Two localized labels added in init. The index chosen in the broadcast-type picker is stored
     * per user through AppState.setUnitIndex and read back with getUnitIndex, so a stored index
     * must be 0 or 1.
     */
    private lateinit var broadcastOptions: MutableList<String>
    /**
     * Two unit labels shown by the unit picker. Index 0 is the one that makes updateSubtitle
     * receive true.
     */
    private val unitOptions: List<String> = listOf(encodedData(0,6,2288), encodedData(6,11,7427))
    /**
     * Empty until onPersonalInfoLoaded runs, so AppState reads or writes made before then use the
     * empty string as the user key.
     */
    private var userId: String = ""
    /**
     * Kept so the insulin-pen and meter-sync switches can change this object and hand it back to
     * the view model to save.
     */
    private var personalInfo: PersonalInfoEntity? = null
    /**
     * Assigned only in onPersonalInfoLoaded and read there right after, so it is never read
     * uninitialized.
     */
    private lateinit var unitLabel: String
    /**
     * False while loaded state is being applied to the switches. While false, profile saves and
     * switch analytics are skipped.
     */
    private var ready = false
    override fun getLayoutId(): Int = R.layout.personalcenter_activity_bs_management

    override fun getVariableId(): Int = BR.viewModel


    /**
     * checkedId carries the id of the tapped settings row and is routed to onSettingTypeSelected.
     * personalInfo carries the loaded profile that fills the switches.
     */
    override fun initViewObservable() {
        viewModel.checkedId.observe(this, Observer<Int> {
            onSettingTypeSelected(it)
        })
        viewModel.personalInfo.observe(this, Observer<PersonalInfoEntity> {
            onPersonalInfoLoaded(it)
        })
    }

    /**
     * broadcastOptions must be filled here before onPersonalInfoLoaded or the broadcast picker
     * index into it. Every switch gets this activity as its listener, so all toggles end up in
     * onCheckedChanged.
     */
    override fun init() {
        super.init()
        initTitleBar()
        broadcastOptions = mutableListOf()
        broadcastOptions.add(getString(R.string.personalcenter_broadcast_all))
        broadcastOptions.add(getString(R.string.personalcenter_broadcast_exception))
        binding.sbBsYest.setOnCheckedChangeListener(this)
        setVibrationClick(this)
        setVibrationState(this)
        setRingtoneClick(this)
        setRingtoneState(this)
        binding.sbShakeShare.setOnCheckedChangeListener(this)
        binding.sbBsBroadcast.setOnCheckedChangeListener(this)
        binding.sbInsulinPen.setOnCheckedChangeListener(this)
        binding.sbFloatingWindows.setOnCheckedChangeListener(this)
        binding.sbFbMeterSync.setOnCheckedChangeListener(this)
        // The listener is already attached here, so if SwitchButton reports programmatic changes,
        // this call runs the floating-window branch of onCheckedChanged.
        binding.sbFloatingWindows.setChecked(AppState.isFloatingWindowEnabled())

        // Analytics event 101 is sent once per init, with the login id as its only value.
        AnalyticsTracker.logEvent(101,
            arrayOf(encodedData(582,594,31120)),
            arrayOf(
                AppState.getLoginId(),
            )
        )
    }

    private fun initTitleBar() {
        // Only action 2 is handled. Any other title-bar action is ignored.
        binding.titleBar.setOnTitleBarClickListener { view, action, extra ->
            // action 2 closes the screen
            if (action == 2) {
                this@BsManagementActivity.finish()
            }
        }
    }

    /**
     * onChange runs first for every non-null switch, so ringtone and vibration are saved to
     * preferences and then fall into the empty else branch. The other ids update AppState or the
     * profile and report through logSwitchEvent.
     */
    override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
        if (buttonView != null) {
            onChange(buttonView)
        }
        when (buttonView?.id) {
            R.id.sb_bs_yest -> {
                AppState.setYesterdayEnabled(userId, isChecked)
                logSwitchEvent(isChecked, encodedData(610,614,795))
            }

            R.id.sb_bs_broadcast -> {
                // The view model's loading value mirrors the broadcast switch, the same pairing
                // that onPersonalInfoLoaded sets up.
                viewModel.loading.setValue(isChecked)
                AppState.setBroadcastEnabled(userId, isChecked)
                logSwitchEvent(isChecked, encodedData(614,618,8518))
            }
            R.id.sb_insulin_pen -> {
                // Skipped while ready is false, so setting the switch from the loaded profile does
                // not save that same profile back.
                if(ready) {
                    personalInfo?.let {
                        it.isEnableInsulinRecord = isChecked
                        viewModel.savePersonalInfo(it)
                    }
                }
                logSwitchEvent( isChecked, encodedData(618,626,297))
            }
            R.id.sb_fb_meter_sync -> {
                if(ready) {
                    personalInfo?.let {
                        it.isEnableBgmDataSync = isChecked
                        viewModel.savePersonalInfo(it)
                    }
                }
                logSwitchEvent( isChecked, encodedData(626,635,3481))
            }
            R.id.sb_shake_share -> {
                AppState.setShakeShareEnabled(userId, isChecked)

                logSwitchEvent( isChecked, encodedData(635,642,2659))
            }
            // When switched on, API 23 and later need overlay permission. If it is already
            // granted, the feature is enabled and an event is posted at once. Otherwise
            // PermissionActivity asks for it, and a denial turns the setting and the switch back
            // off. Older API levels enable it directly. Switching off always disables it and posts
            // eventType.
            R.id.sb_floating_windows -> {
                val eventType = encodedData(642,645,4724)
                
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (OverlayPermissionHelper.canDrawOverlays(this@BsManagementActivity)) {
                            AppState.setFloatingWindowEnabled(true)
                            postFloatWindowEvent(encodedData(645,647,9738))
                        } else {
                            PermissionActivity.requestPermission(this@BsManagementActivity, object : PermissionActivity.PermissionCallback {
                                // This callback has its own two-element array and decoder, so the
                                // action it posts comes from this array, not the companion's.
                                private val encodedData = shortArrayOf(17355, 17354)

                                private fun encodedData(startInclusive: Int, endExclusive: Int, key: Int): String {
                                    val buffer = CharArray(endExclusive - startInclusive)
                                    for (index in 0 until endExclusive - startInclusive) {
                                        buffer[index] = (encodedData[startInclusive + index].toInt() xor key).toChar()
                                    }
                                    return String(buffer)
                                }

                                override fun onSuccess() {
                                    AppState.setFloatingWindowEnabled(true)
                                    postFloatWindowEvent(encodedData(0,2,17316))
                                }

                                override fun onDenied() {
                                    AppState.setFloatingWindowEnabled(false)
                                    // Unchecking the switch here may call onCheckedChanged again,
                                    // which then takes the switch-off path and posts the off
                                    // event.
                                    binding.sbFloatingWindows.setChecked(false)
                                    ToastUtils.showShort(getString(R.string.common_failed_to_enable_floating_window_permission))
                                }
                            })
                        }
                    } else {
                        AppState.setFloatingWindowEnabled(true)
                        postFloatWindowEvent(encodedData(645,647,9738))
                    }
                } else {
                    AppState.setFloatingWindowEnabled(false)
                    postFloatWindowEvent(eventType)
                }

                // Runs on every floating-window toggle, even while the permission request is still
                // pending.
                logSwitchEvent( isChecked, encodedData(647,650,1995))
            }

            else -> {
            }
        }
    }


    /**
     * Sends analytics event 103 with three keys paired to the login id, the switch name, and one
     * of two decoded strings chosen by isChecked. Nothing is sent while ready is false.
     */
    private fun logSwitchEvent(isChecked: Boolean, eventName: String) {
        if (ready) {
            AnalyticsTracker.logEvent(103,
                arrayOf(encodedData(650,662,7735), encodedData(662,678,5840), encodedData(678,696,10655)),
                arrayOf(
                    AppState.getLoginId(),
                    eventName,
                    if (isChecked) encodedData(712,714,7237) else encodedData(714,716,5167)
                )
            )
        }
    }


    /**
     * Starts LibreViewActivity only when the clicked view's context is an Activity. Any other
     * context makes the click do nothing.
     */
    fun onAuthLibreClick(view: View) {
        // Navigate to LibreView authentication screen
        val context = view.context
        if (context is Activity) {
            val intent = Intent(context, LibreViewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Shows a dialog with one number field that accepts signed decimals, filled with the stored
     * float, or 0.0 when nothing is stored. The positive button hands the field to
     * CalibrationInputListener.
     */
    fun onChangeCalibrationClick(view: View) {
        val context = view.context
        if (context is Activity) {
            val input = EditText(context)
            input.setHint(encodedData(716,732,19617))
            input.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The margin is set on the same params
            // object after it is attached, which still applies because the view keeps that object.
            val customLp = LinearLayout.LayoutParams(-1, -2)
            input.setLayoutParams(customLp)
            // Converts 16 dp to pixels for the top margin. At density 2.0 this gives (16.0 ×
            // 2.0).toInt() = 32 px.
            customLp.setMargins(0, (16.0f * context.getResources().getDisplayMetrics().density).toInt(), 0, 0)

            val container = LinearLayout(context)
            container.setOrientation(LinearLayout.VERTICAL)
            container.addView(input)

            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val current = preferences.getFloat(encodedData(732,743,27724), 0.00f)
            input.setText(current.toString())

            val builder = AlertDialog.Builder(context)
            builder.setView(container)
            // Not cancelable, so the dialog closes only through its two buttons.
            builder.setCancelable(false)
            builder.setNegativeButton(encodedData(743,749,26788), null)
            builder.setPositiveButton(encodedData(749,758,27466), CalibrationInputListener(input, context))
            builder.create().show()
        }
    }

    /**
     * Parses the dialog's text and stores it in default SharedPreferences with a synchronous
     * commit, then reports the result in a toast. Empty text and unparseable text such as "-" or
     * "1.2.3" each get their own toast. Any exception, including the NumberFormatException from
     * toFloat, ends in the catch branch.
     */
    private inner class CalibrationInputListener(private val input: EditText, private val ctx: Context) : DialogInterface.OnClickListener {
        private val encodedData = shortArrayOf(-32203, -32201, -32198, -32193, -32204, -32220, -32201, -32222, -32193, -32199, -32200, -25456, -25414, -25417, -25408, -25422, -25414, -25409, -25422, -26457, -32517, -31590, -31515, -31586, -31589, -31509, -31514, -31506, -31514, -31515, -32518, -28938, -29024, -28976, -28967, -28974, -28968, -29998, -30008, -28937, -29013, -29015, -29014, -28970, -28975, -30008, -28966, -28966, -28970, -28964, -30007, -30008, -28937, -28970, -28969, -29016, -28970, -28967, -29013, -28975, -29014, -28963, -30008, -29015, -28971, -28970, -28966, -28968, -30010, -30010, -30010, -26437, -26387, -26467, -26476, -26465, -26475, -25441, -25467, -26441, -26473, -26480, -26479, -26480, -26472, -26469, -25467, -26472, -26480, -26465, -26469, -26395, -26395, -26480, -26465, -26393, -26472, -26469, -26480, -25467, -26478, -26472, -26475, -26398, -26480, -26472, -26467, -26480, -25468)

        /**
         * Same scheme as the companion decoder, but over this class's own array. Each output char
         * is the low 16 bits of an element XORed with the key.
         */
        private fun encodedData(startInclusive: Int, endExclusive: Int, key: Int): String {
            val buffer = CharArray(endExclusive - startInclusive)
            for (index in 0 until endExclusive - startInclusive) {
                buffer[index] = (encodedData[startInclusive + index].toInt() xor key).toChar()
            }
            return String(buffer)
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            try {
                val textValue = input.getText().toString()
                if (textValue.isNotEmpty()) {
                    // Example: the text "-2.5" becomes -2.5f. The signed and decimal input flags
                    // allow the minus sign and the point.
                    val numeric = textValue.toFloat()
                    val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
                    val editor = prefs.edit()
                    editor.putFloat(encodedData(0,11,-32170), numeric)
                    // A toast shows only when commit reports success. A failed write is silent.
                    if (editor.commit()) {
                        // The message is a decoded prefix, then the raw typed text, then a decoded
                        // suffix, so it echoes exactly what the user entered.
                        Toast.makeText(ctx, StringBuffer().append(StringBuffer().append(encodedData(11,20,-26489)).append(textValue).toString()).append(encodedData(20,31,-32549)).toString(), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(ctx, encodedData(31,71,-29976), Toast.LENGTH_LONG).show()
                }
            } catch (ignored: Exception) {
                Toast.makeText(ctx, encodedData(71,109,-25435), Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Dispatches a tapped row id. The unit row logs event 102 and opens the unit picker. The
     * reminder and control-program rows navigate through Router with searchText as an extra. The
     * broadcast-type row opens a wheel popup. A null id or any other id does nothing.
     */
    private fun onSettingTypeSelected(it: Int?) {
        when (it) {
            R.id.cst_bs_unit -> {
                AnalyticsTracker.logEvent(102,
                    arrayOf(encodedData(92,104,12010), encodedData(76,92,3508)),
                    arrayOf(
                        AppState.getLoginId(),
                        encodedData(104,108,6521)
                    )
                )
                showUnitPicker()
            }

            R.id.cst_bs_reminder -> {
                AnalyticsTracker.logEvent(102,
                    arrayOf(encodedData(92,104,12010), encodedData(76,92,3508)),
                    arrayOf(
                        AppState.getLoginId(),
                        encodedData(112,116,5718)
                    )
                )
                // The current searchText, the unit label set in onPersonalInfoLoaded or
                // showUnitPicker, is passed to the next screen under a decoded key.
                Router.getInstance()
                    .build(encodedData(116,149,5691))
                    .withString(encodedData(108,112,4424), viewModel.searchText.get())
                    .navigation()
            }

            R.id.cst_bs_control_program -> {
                Router.getInstance()
                    .build(encodedData(149,187,3301))
                    .withString(encodedData(108,112,4424), viewModel.searchText.get())
                    .navigation()
            }
            R.id.cst_broadcast_type -> {
                
                val optionsList = broadcastOptions
                // The selected index sets the view-model title and is stored per user through
                // setUnitIndex. The same slot is read back in onPersonalInfoLoaded and to
                // preselect this popup.
                val callback = IntCallback { selectedIndex ->
                    viewModel.title.set(broadcastOptions[selectedIndex])
                    AppState.setUnitIndex(userId, selectedIndex)
                    AnalyticsTracker.logEvent(104,
                        arrayOf(encodedData(231,243,1318), encodedData(243,259,6087), encodedData(259,272,7920)),
                        arrayOf(
                            AppState.getLoginId(),
                            encodedData(288,292,4909),
                            broadcastOptions[selectedIndex]
                        )
                    )
                }
                val popup = CustomWheelSelectPopup(this@BsManagementActivity, optionsList, callback)
                // Preselects the stored index. For a user never saved, the wheel starts wherever
                // getUnitIndex defaults.
                popup.setSelectItem(AppState.getUnitIndex(userId))
                PopupBuilder.Builder(this@BsManagementActivity).asCustom(popup).show()

                AnalyticsTracker.logEvent(102,
                    arrayOf(encodedData(92,104,12010), encodedData(76,92,3508)),
                    arrayOf(
                        AppState.getLoginId(),
                        encodedData(204,208,6427)
                    )
                )
            }
        }
    }

    /**
     * Clears ready before touching any switch, so state applied here is neither saved nor logged.
     * userId and unitLabel are set first because the later AppState reads and the subtitle depend
     * on them.
     */
    private fun onPersonalInfoLoaded(it: PersonalInfoEntity) {
        ready = false
        personalInfo = it
        userId = it.id
        unitLabel = UserSettingsStore.getInstance().getUnit(userId)
        viewModel.searchText.set(unitLabel)
        // getUnitIndex must return 0 or 1 here. Any other value throws IndexOutOfBoundsException,
        // since broadcastOptions has two entries.
        viewModel.title.set(broadcastOptions[AppState.getUnitIndex(userId)])
        val isEnabled = AppState.isYesterdayEnabled(userId)
        binding.sbBsYest.setChecked(isEnabled)

        val isEnabled2 = AppState.isBroadcastEnabled(userId)
        binding.sbBsBroadcast.setChecked(isEnabled2)
        viewModel.loading.setValue(isEnabled2)
        // Passes true only when the stored unit label equals one decoded string, the same test
        // showUnitPicker makes with unitOptions[0].
        viewModel.updateSubtitle(unitLabel == encodedData(387,393,12062))
        binding.sbInsulinPen.setChecked(it.isEnableInsulinRecord)
        binding.sbFbMeterSync.setChecked(it.isEnableBgmDataSync)
        binding.sbShakeShare.setChecked(AppState.isShakeShareEnabled(userId))

        // switch changes are saved and reported only once the loaded state has been applied
        GlobalScope.launch(Dispatchers.Main) {
            delay(500L)
            ready = true
        }
    }

    /**
     * Opens a wheel over unitOptions. A pick updates searchText and the subtitle and stores a
     * boolean unit flag under AppState.getCurrentUserKey(). It then posts RxBusUnitChangeBean so
     * other listeners refresh, and logs event 104 with the chosen label.
     */
    private fun showUnitPicker() {
        val callback = IntCallback { selectedIndex ->
            
            val selectedValue = unitOptions[selectedIndex]
            viewModel.searchText.set(selectedValue)
            viewModel.updateSubtitle(selectedValue == unitOptions[0])
            
            
            // The flag is true only when the chosen label equals one decoded string. Any other
            // choice stores false.
            if (selectedValue == encodedData(400,406,4058)) {
                UserSettingsStore.getInstance().setUnit(AppState.getCurrentUserKey(), true)
            } else {
                UserSettingsStore.getInstance().setUnit(AppState.getCurrentUserKey(), false)
            }
            RxBusManager.getInstance().post(RxBusUnitChangeBean())
            AnalyticsTracker.logEvent(104,
                arrayOf(encodedData(406,418,8057), encodedData(418,434,2074), encodedData(434,447,7332)),
                arrayOf(
                    AppState.getLoginId(),
                    encodedData(463,467,4926),
                    selectedValue
                )
            )
        }
        val picker = CustomWheelSelectPopup(this, unitOptions, callback)
        PopupBuilder.Builder(this).asCustom(picker).show()
    }

    /**
     * Every float-window event carries the current AppState mode together with the given action
     * string.
     */
    private fun postFloatWindowEvent(action: String) {
        RxBusManager.getInstance().post(RxBusFloatWindowBean(AppState.getMode(), action))
    }

    companion object {
        /**
         * Shared backing store for the companion's decoder. Each caller passes a start, an end and
         * a key, so one array holds every string the activity and companion need.
         */
        private val encodedData = shortArrayOf(2205, 2205, 2207, 2204, 2271, 2236, 7534, 7524, 7468, 7527, 7503, 12840, 12851, 12852, 12861, 12846, 12853, 12852, 12863, 6015, 31695, 31696, 31707, 31691, 31704, 31693, 31696, 31702, 31703, -17785, -17764, -17765, -17774, -17791, -17766, -17765, -17776, -22666, -21424, 29721, 29702, 29709, 29725, 29710, 29723, 29702, 29696, 29697, 7089, 7085, 7084, 7094, 7137, 7157, 6174, 6146, 6147, 6169, 6222, 6234, 4477, 4479, 4462, 4443, 4458, 4458, 4439, 4469, 4478, 4479, 4436, 4475, 4471, 4479, 4402, 4403, 3538, 3521, 3546, 3543, 3520, 3549, 3547, 3546, 3578, 3541, 3545, 3537, 3563, 3522, 3541, 3526, 11915, 11930, 11930, 11943, 11909, 11918, 11919, 11910, 11957, 11932, 11915, 11928, -28359, 26031, 18988, 22068, 4413, 4390, 4385, 4412, -25066, 27264, 30086, -30780, 5652, 5707, 5726, 5705, 5704, 5716, 5717, 5722, 5719, 5652, 5720, 5726, 5717, 5711, 5726, 5705, 5652, 5721, 5704, 5652, 5707, 5722, 5705, 5722, 5718, 5652, 5704, 5726, 5711, 5711, 5714, 5717, 5724, 3274, 3221, 3200, 3223, 3222, 3210, 3211, 3204, 3209, 3274, 3206, 3200, 3211, 3217, 3200, 3223, 3274, 3222, 3216, 3202, 3204, 3223, 3274, 3206, 3210, 3211, 3217, 3223, 3210, 3209, 3274, 3221, 3223, 3210, 3202, 3223, 3204, 3208, 10423, 10407, 10426, 10420, 10417, 10422, 10420, 10406, 10401, 10369, 10412, 10405, 10416, 10393, 10428, 10406, 10401, -28325, 26061, 32182, 31678, 11429, 11449, 11448, 11426, 11509, 11489, 10411, 10427, 10406, 10408, 10413, 10410, 10408, 10426, 10429, 10397, 10416, 10425, 10412, 10373, 10400, 10426, 10429, 1351, 1366, 1366, 1387, 1353, 1346, 1347, 1354, 1401, 1360, 1351, 1364, 6049, 6066, 6057, 6052, 6067, 6062, 6056, 6057, 6025, 6054, 6058, 6050, 6040, 6065, 6054, 6069, 7811, 7829, 7812, 7842, 7829, 7811, 7813, 7836, 7812, 7855, 7814, 7825, 7810, 3883, 3881, 3896, 3853, 3900, 3900, 3841, 3875, 3880, 3881, 3842, 3885, 3873, 3881, 3940, 3941, 30592, 29064, 28502, 17574, 531, 527, 526, 532, 579, 599, 7105, 7132, 7046, 7105, 7116, 4908, 4910, 4927, 4866, 4901, 4920, 4927, 4906, 4901, 4904, 4910, 4963, 4962, 4965, 4908, 4910, 4927, 4894, 4901, 4898, 4927, 4963, 4926, 4920, 4910, 4921, 4866, 4911, 4962, 1094, 1089, 1094, 1115, 1146, 1089, 1094, 1115, 5754, 5738, 5751, 5753, 5756, 5755, 5753, 5739, 5740, 5708, 5729, 5736, 5757, 5716, 5745, 5739, 5740, 7122, 7118, 7128, 7135, 7145, 7128, 7151, 7114, 7135, 7114, 7160, 7132, 7106, 7135, 7112, 7107, 2542, 2551, 2545, 2555, 2557, 2522, 2538, 2551, 2553, 2556, 2555, 2553, 2539, 2540, 12147, 12147, 12145, 12146, 12081, 12114, -22518, 5195, 5207, 5206, 5196, 5147, 5135, 4023, 4023, 4021, 4022, 4085, 3990, 7960, 7945, 7945, 7988, 7958, 7965, 7964, 7957, 7974, 7951, 7960, 7947, 2172, 2159, 2164, 2169, 2158, 2163, 2165, 2164, 2132, 2171, 2167, 2175, 2117, 2156, 2171, 2152, 7383, 7361, 7376, 7414, 7361, 7383, 7377, 7368, 7376, 7419, 7378, 7365, 7382, 7561, 7563, 7578, 7599, 7582, 7582, 7587, 7553, 7562, 7563, 7584, 7567, 7555, 7563, 7622, 7623, -25730, 28648, 16491, 23667, 31625, 31627, 31642, 31677, 31642, 31644, 31623, 31616, 31625, 31686, 31676, 31680, 31645, 31642, 31644, 31623, 31616, 31625, 31680, 31646, 31627, 31644, 31645, 31617, 31616, 31631, 31618, 31629, 31627, 31616, 31642, 31627, 31644, 31665, 31628, 31644, 31617, 31631, 31626, 31629, 31631, 31645, 31642, 31665, 31631, 31618, 31618, 31687, 30514, 30498, 30527, 30513, 30516, 30515, 30513, 30499, 30500, 30468, 30505, 30496, 30517, 30492, 30521, 30499, 30500, 31698, 31696, 31681, 31718, 31681, 31687, 31708, 31707, 31698, 31645, 31719, 31643, 31686, 31681, 31687, 31708, 31707, 31698, 31643, 31685, 31696, 31687, 31686, 31706, 23443, 31707, 31681, 31696, 31687, 31722, 31703, 31687, 31706, 31700, 31697, 31702, 31700, 31686, 31681, 31722, 31696, 31693, 31702, 31696, 31685, 31681, 31708, 31706, 31707, 31644, 31217, 31200, 31200, 31197, 31231, 31220, 31221, 31228, 31183, 31206, 31217, 31202, 32039, 32037, 32052, 32001, 32048, 32048, 32013, 32047, 32036, 32037, 32014, 32033, 32045, 32037, 32104, 32105, 25907, 26366, 26089, 32164, -22266, 23952, 17899, 17379, -32295, 23986, 31753, 31293, 21797, 27212, 25466, 21064, 28318, -31271, -31271, 29007, 17267, 22933, 26364, 28618, 24312, -27659, -28138, 28196, 17507, 28196, 22629, 17608, 4635, 4626, 4626, 9829, 9828, 26471, 27301, 29640, 7766, 7751, 7751, 7802, 7768, 7763, 7762, 7771, 7784, 7745, 7766, 7749, 5814, 5797, 5822, 5811, 5796, 5817, 5823, 5822, 5790, 5809, 5821, 5813, 5775, 5798, 5809, 5794, 10745, 10730, 10737, 10748, 10731, 10742, 10736, 10737, 10700, 10731, 10750, 10731, 10730, 10732, 10688, 10729, 10750, 10733, 5107, 5105, 5088, 5077, 5092, 5092, 5081, 5115, 5104, 5105, 5082, 5109, 5113, 5105, 5052, 5053, 17221, 18538, 17756, -32318, 18611, 18579, 18580, 18581, 18585, 18659, 18580, 19585, 18582, 18588, 18577, 18662, 18580, 18588, 18585, 18580, 27695, 27693, 27680, 27685, 27694, 27710, 27693, 27704, 27685, 27683, 27682, 27834, 27878, 27800, 27793, 27801, 27796, 28523, 28532, 28431, 28426, 28538, 28535, 28530, 28424, 28422)

        /**
         * Builds a string of length endExclusive minus startInclusive. For example, a call with 11
         * and 19 reads eight shorts, each XORed with the key and cut to a 16-bit char. Negative
         * shorts and keys are sign-extended by toInt before the XOR, and toChar keeps the low 16
         * bits.
         */
        private fun encodedData(startInclusive: Int, endExclusive: Int, key: Int): String {
            val buffer = CharArray(endExclusive - startInclusive)
            for (index in 0 until endExclusive - startInclusive) {
                buffer[index] = (encodedData[startInclusive + index].toInt() xor key).toChar()
            }
            return String(buffer)
        }

        /**
         * Both id checks are independent ifs, and a view matching neither is ignored. The activity
         * calls this for every switch before its own when block.
         */
        @JvmStatic
        fun onChange(view: View) {
            val id = view.id
            if (id == R.id.sb_ringtone) {
                onChangeRingtone(view)
            }
            if (id == R.id.sb_vibration) {
                onChangeVibration(view)
            }
        }

        /**
         * Casts the view to SwitchButton, so a view of another type throws ClassCastException.
         * Stores one of two one-character strings under a decoded key, and commit writes
         * synchronously.
         */
        @JvmStatic
        fun onChangeRingtone(source: View) {
            val ctx = source.context
            val toggle = source as SwitchButton
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            val editor = prefs.edit()
            editor.putString(encodedData(29,37,-17675), if (toggle.isChecked) encodedData(37,38,-22714) else encodedData(38,39,-21407))
            editor.commit()
        }

        /**
         * Stores the switch state as a boolean. getVibrationState reads the same key, which
         * defaults to true when unset.
         */
        @JvmStatic
        fun onChangeVibration(source: View) {
            val ctx = source.context
            val toggle = source as SwitchButton
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            val editor = prefs.edit()
            editor.putBoolean(encodedData(39,48,29807), toggle.isChecked)
            editor.commit()
        }

        /**
         * Looks the switch up in the activity's current layout, so it must run after the content
         * view is set, as init does. Toggles then reach onCheckedChanged and from there onChange.
         */
        @JvmStatic
        fun setRingtoneClick(activity: BsManagementActivity) {
            val toggle = activity.findViewById<SwitchButton>(R.id.sb_ringtone)
            toggle.setOnCheckedChangeListener(activity)
        }

        /**
         * Checks the switch only when the stored ringtone string equals one decoded character. A
         * missing value falls back to getRingtoneValue's default before the comparison.
         */
        @JvmStatic
        fun setRingtoneState(activity: BsManagementActivity) {
            val toggle = activity.findViewById<SwitchButton>(R.id.sb_ringtone)
            val enabled = getRingtoneValue(toggle.context) == encodedData(393,394,-22470)
            toggle.setChecked(enabled)
        }

        @JvmStatic
        fun setVibrationClick(activity: BsManagementActivity) {
            val toggle = activity.findViewById<SwitchButton>(R.id.sb_vibration)
            toggle.setOnCheckedChangeListener(activity)
        }

        /**
         * Mirrors the stored vibration flag into the switch. A user with no stored value sees it
         * on, because of the true default.
         */
        @JvmStatic
        fun setVibrationState(activity: BsManagementActivity) {
            val toggle = activity.findViewById<SwitchButton>(R.id.sb_vibration)
            val enabled = getVibrationState(toggle.context)
            toggle.setChecked(enabled)
        }

        /**
         * Returns the stored string, or a one-character default when the key is absent. The return
         * type allows null because SharedPreferences.getString is declared nullable.
         */
        @JvmStatic
        fun getRingtoneValue(ctx: Context): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            return prefs.getString(encodedData(11,19,12890), encodedData(19,20,5967))
        }

        /**
         * Defaults to true, so vibration counts as enabled until the switch has been turned off
         * once.
         */
        @JvmStatic
        fun getVibrationState(ctx: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            return prefs.getBoolean(encodedData(20,29,31673), true)
        }
    }
}
