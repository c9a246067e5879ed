/*
 * Drives a screen for adding or viewing one blood-glucose reminder scene for a followed relative.
 * Router injection fills the intent fields first, then initValues loads either defaults or the
 * passed scene into view-model fields that the layout binds to. Clicks arrive through
 * viewModel.clickedViewId and open time pickers, value inputs, a voice picker or a rule popup,
 * whose callbacks write back into the same view-model fields and into startTime, endTime,
 * upperLimit, lowerLimit and voiceIndex. saveDiy validates those values, rejects overlap with
 * other scenes, writes them into diyScene and hands it to the view model, whose result finishes
 * the screen.
 */
package ru.lanrivo.guardianship.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.view.popup.BsValueInputPop
import ru.lanrivo.common.view.popup.GuardianshipRulePop
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.RelativesReminderDetailViewModel
import unnamed.BR as BindingIds
import unnamed.DateBinder
import unnamed.DateUtils2 as DateUtils
import unnamed.GlucoseStats
import unnamed.GlucoseStats2
import unnamed.NullEmptyUtils
import unnamed.PopupBuilder
import unnamed.RelativesReminderDetailBinding
import unnamed.Router
import unnamed.StringChecker
import unnamed.TimeFormatter

/**
 * Registered under a router path so it can be opened by path with extras that fill the fields
 * marked with Autowired; it acts as the listener for its own date picker and rule popup.
 */
@Route(path = "/guardianship/relatives/reminder/detail")
class RelativesReminderDetailActivity : BaseActivity<RelativesReminderDetailBinding, RelativesReminderDetailViewModel>(), DateBinder, GuardianshipRulePop.RuleValueListener {

    /**
     * Voice names from a string array; voiceIndex indexes into it, so every index written must be
     * within its bounds.
     */
    var voiceNames: Array<String>? = null
    /**
     * Which time the next picker result goes to: 1 for start, any other value for end.
     */
    var pickTarget = 1
    /**
     * Passed unchanged to every time picker call.
     */
    val pickerFlags = booleanArrayOf(false, false, false, true, true, false)

    /**
     * -1 means adding a new scene, 0 opens an existing scene read-only, and any other value opens
     * it for editing.
     */
    @Autowired(name = "reminder_diy_click_position")
    @JvmField
    var diyClickPosition: Int = 0

    @Autowired(name = "reminder_unit_is_mmol")
    @JvmField
    var unitIsMmol = false

    @Autowired(name = "reminder_is_add_diy")
    @JvmField
    var isAddDiy = false

    /**
     * Scene being edited; initValues replaces it with a fresh object when adding, and the rest of
     * the code assumes it is non-null.
     */
    @Autowired(name = "reminder_diy")
    @JvmField
    var diyScene: RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO? = null

    /**
     * Other scenes for the overlap check in saveDiy; the element at index 0 is never compared.
     */
    @Autowired(name = "reminder_diy_list")
    @JvmField
    var diyList: ArrayList<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO>? = null

    @Autowired(name = "reminder_follow_id ")
    @JvmField
    var followId: String? = null

    /**
     * Both rule constants hold the same value, so onValueSelected writes enableFlag with the value
     * as initialized here.
     */
    var ruleType = RULE_TYPE_DEFAULT
    /**
     * Matched in onActivityResult to accept only the voice picker's result.
     */
    val requestCode = 101
    var voiceIndex = 0
    /**
     * Limits in the display unit chosen by unitIsMmol; converted only when saved.
     */
    var upperLimit = 0.0f
    var lowerLimit = 0.0f
    /**
     * Epoch millis of the chosen start and end; 0 means not set, which disables the equal-times
     * check in saveDiy.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L

    var readOnly  = false
    /**
     * Lowest value accepted by showValueInput; in the non-mmol case 39.63520085906982 is rounded
     * up to one decimal, giving 39.7.
     */
    val minLimit: Float
        get() = if (unitIsMmol) 2.2f else BigDecimal(39.63520085906982).setScale(1, BigDecimal.ROUND_UP).toFloat()

    override fun getLayoutId() = R.layout.guardianship_activity_relatives_reminder_detail

    override fun getVariableId() = BindingIds.viewModel

    /**
     * Formatting the date and parsing it back with the same pattern drops any precision the
     * pattern does not hold, so the stored millis compare only on the fields the pattern keeps.
     */
    override fun onDateBound(date: Date?, view: View?) {
        val dateTimeFormat = decodeString(152, 168, 2031)
        val time = TimeFormatter.parseToMillis(TimeFormatter.formatDate(date, dateTimeFormat), dateTimeFormat)
        val timeFormat = decodeString(168, 173, 3560)
        // The start time is shown through alarmTime and the end time through sceneName; saveDiy
        // reads them back from those fields.
        if (pickTarget == 1) {
            startTime = time
            viewModel.alarmTime.value = TimeFormatter.formatDate(date, timeFormat)
        } else {
            endTime = time
            viewModel.sceneName.value = TimeFormatter.formatDate(date, timeFormat)
        }
    }

    /**
     * Each branch returns after handling its view id, so one click triggers at most one action.
     */
    override fun initViewObservable() {
        viewModel.clickedViewId.observe(this) { viewId: Int? ->
            if (viewId == R.id.tv_select_start_time || viewId == R.id.iv_start_time_arrow) {
                // Read-only mode ignores time-picker clicks; the value inputs, voice picker,
                // repeat picker and delete below are not gated by readOnly here.
                if (!readOnly) {//only edit need response this event
                    pickTarget = 1
                    DateUtils.showTodayPicker(this, pickerFlags, this)
                }
                return@observe
            }
            if (viewId == R.id.tv_select_end_time || viewId == R.id.iv_end_time_arrow) {
                if (!readOnly) {//only edit need response this event
                    pickTarget = 2
                    DateUtils.showTodayPicker(this, pickerFlags, this)
                }
                return@observe
            }
            if (viewId == R.id.tv_input_range_upper) {
                showValueInput(1)
                return@observe
            }
            if (viewId == R.id.tv_input_range_lower) {
                showValueInput(2)
                return@observe
            }
            if (viewId == R.id.tv_select_reminder_voice) {//set ringer
                // The voice picker gets the current voiceIndex and is started for a result, which
                // comes back in onActivityResult with the same requestCode.
                Router.getInstance().build(decodeString(18, 54, 10292))
                        .withInt(decodeString(54, 69, 2579), voiceIndex)
                        .withInt(decodeString(69, 84, 2841), 1)
                        .navigation(this, requestCode)
                return@observe
            }
            if (viewId == R.id.tv_select_repeat) {//repeat
                ruleType = RULE_TYPE_REPEAT
                showRulePicker(viewModel.enableFlag.value as Int?)
                return@observe
            }
            if (viewId == R.id.tv_delete) {
                // Delete goes through enableScene; its reply arrives on enableResult, which closes
                // the screen.
                viewModel.enableScene(followId, diyScene!!.id)
                return@observe
            }
        }

        // The saved scene's id from the server is copied onto diyScene before it is returned to
        // the caller as a parcelable extra.
        viewModel.alarmSceneResult.observe(this) { aString: String? ->
            diyScene!!.id = aString
            val intent = Intent()
            intent.putExtra(decodeString(105, 117, 3631), diyScene as android.os.Parcelable?)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Only signals completion to the caller; the extra uses the same string as both key and
        // value.
        viewModel.enableResult.observe(this) { _: Any? ->
            val intent = Intent()
            val key = decodeString(123, 142, 235)
            intent.putExtra(key, key)
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    /**
     * Called by GuardianshipRulePop with the chosen value.
     */
    override fun onValueSelected(value: Int) {
        if (ruleType == RULE_TYPE_REPEAT) {
            viewModel.enableFlag.value = value
            return
        }
        viewModel.sceneType.value = value
    }

    /**
     * Order matters: inject fills diyClickPosition, diyScene and unitIsMmol, which initValues
     * reads, and initValues sets readOnly, which initView reads.
     */
    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        initTitleBar()
        initValues()
        initView()
    }

    fun initTitleBar() {
        val rightBtn = binding.titleBar.rightCustomView.findViewById<TextView>(R.id.tv_text)
        rightBtn.text = getString(R.string.common_save)
        rightBtn.setBackgroundResource(R.drawable.bg_radius22_f79797_solid)
        rightBtn.setOnClickListener { saveDiy() }
        // Action id 2 from the title bar closes the screen without saving.
        binding.titleBar.setOnTitleBarClickListener { _, actionIds, _ ->
            if (actionIds == 2) finish()
        }
    }

    /**
     * Read-only mode hides the edit controls and makes editText reject focus and key input.
     */
    fun initView() {
        binding.editGroup.setVisibility(if (readOnly)  View.GONE else View.VISIBLE)
        binding.editActions.setVisibility(if (!readOnly) View.VISIBLE else View.GONE)
        if (readOnly) {
            binding.editText.isEnabled = false
            binding.editText.isFocusable = false
            binding.editText.keyListener = null
        }
    }

    fun initValues() {
        voiceNames = resources.getStringArray(R.array.common_alarm_voice_list2)
        // Adding starts from a new scene with sceneType 1 and limits taken from the stored high
        // and low boundaries, formatted for the current unit.
        if (diyClickPosition == -1) {//Add DIY
            binding.titleBar.setCenterText(getString(R.string.personalcenter_add_reminder))
            diyScene = RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO().apply { sceneType = 1 }
            upperLimit = GlucoseStats2.formatGlucose(GlucoseStats.getHighBoundary().toFloat(), unitIsMmol)
            lowerLimit = GlucoseStats2.formatGlucose(GlucoseStats.getLowBoundary().toFloat(), unitIsMmol)
            binding.deleteLayout.setVisibility(View.GONE)
        } else {//DIY Detail
            binding.titleBar.setCenterText(getString(R.string.personalcenter_reminder_detail))
            // Position 0 opens the scene read-only, and the delete row is shown only when it is
            // editable.
            readOnly = diyClickPosition == 0
            binding.deleteLayout.setVisibility(if (!readOnly) View.VISIBLE else View.GONE)
            viewModel.reminderTitle.value = diyScene!!.sceneName
            upperLimit = GlucoseStats2.formatGlucose(diyScene!!.dataWarnUpper.toFloat(), unitIsMmol)
            lowerLimit = GlucoseStats2.formatGlucose(diyScene!!.dataWarnLower.toFloat(), unitIsMmol)
            val defaultVoice = decodeString(230, 231, 3215)
            // ringtone may hold an index as digits or a voice name; a name is turned into its
            // position in voiceNames, and a name not found keeps the default text.
            val ringtone = if (NullEmptyUtils.isEmpty(diyScene!!.ringtone)) defaultVoice else diyScene!!.ringtone
            var voiceText = defaultVoice
            if (StringChecker.isNumeric(ringtone)) {
                voiceText = ringtone
            } else {
                // the ringtone may be stored as a voice name; use its position in the list
                for (i in voiceNames!!.indices) {
                    if (voiceNames!![i] == ringtone) {
                        voiceText = i.toString()
                        break
                    }
                }
            }
            // voiceText must be integer text at this point, or toInt throws.
            voiceIndex = voiceText.toInt()

            val timeFormat = decodeString(225, 230, 11294)
            viewModel.alarmTime.value = TimeFormatter.formatMillis(diyScene!!.effectiveStartTime, timeFormat)
            viewModel.sceneName.value = TimeFormatter.formatMillis(diyScene!!.effectiveEndTime, timeFormat)
            // The scene's retryNum is shown through enableFlag, which the repeat picker also
            // edits.
            viewModel.enableFlag.value = diyScene!!.retryNum

            // The stored start and end are formatted, split on the separator, and their second
            // piece (index 1) is appended to the current time, formatted with another pattern plus
            // a space, then parsed again. This rebuilds startTime and endTime relative to the
            // current moment so they compare like picker values. Each formatted string must
            // contain the separator, or index 1 is out of bounds.
            val str = "${TimeFormatter.formatMillis(System.currentTimeMillis(), decodeString(231, 241, 10750))} "
            val dateTimeFormat = decodeString(241, 257, 10665)
            val separator = decodeString(269, 270, 399)
            val times1 = TimeFormatter.formatMillis(diyScene!!.effectiveStartTime, dateTimeFormat).split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val times2 = TimeFormatter.formatMillis(diyScene!!.effectiveEndTime, dateTimeFormat).split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            startTime = TimeFormatter.parseToMillis(str + times1[1], dateTimeFormat)
            endTime = TimeFormatter.parseToMillis(str + times2[1], dateTimeFormat)
        }
        // remark carries the upper limit text and repeatDays the lower limit text; sceneId carries
        // the unit label chosen by unitIsMmol.
        viewModel.remark.value = "$upperLimit"
        viewModel.repeatDays.value = "$lowerLimit"
        viewModel.sceneId.value = if (unitIsMmol) decodeString(293, 299, 5224) else decodeString(299, 304, 5920)
        viewModel.enableState.value = voiceNames!![voiceIndex]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A missing extra falls back to index 0; data is assumed non-null when the result is
            // RESULT_OK.
            voiceIndex = data!!.getIntExtra(decodeString(304, 319, -28612), 0)
            viewModel.enableState.value = voiceNames!![voiceIndex]
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: title, start, end,
     * equal times, then upper below lower. Only after that does the overlap check run, and only
     * then is diyScene written and sent.
     */
    fun saveDiy() {
        val reminderTitle = viewModel.reminderTitle.value as String?
        val alarmTime = viewModel.alarmTime.value as String?
        val sceneName = viewModel.sceneName.value as String?

        if (NullEmptyUtils.isEmpty(reminderTitle)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_reminder_name_not_empty))
            return
        }
        if (NullEmptyUtils.isEmpty(alarmTime)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_start_time_name_not_empty))
            return
        }
        if (NullEmptyUtils.isEmpty(sceneName)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_end_time_name_not_empty))
            return
        }
        // Equal times are rejected only when both times have been set.
        if (startTime != 0L && endTime != 0L && startTime == endTime) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_start_time_and_end_time_name_cannot_be_the_same))
            return
        }

        if (upperLimit < lowerLimit) {
            ToastUtils.showShort(application.getString(R.string.personalcenter_alarm_upper_not_less_than))
            return
        }

        val nextDayPrefix = decodeString(319, 330, 2014)
        val dayPrefix = decodeString(330, 341, 6697)
        val dateTimeFormat = decodeString(341, 357, 5544)
        var hasSame = false
        // The overlap check is skipped in read-only mode or when there is no list; iteration
        // starts at index 1.
        if (NullEmptyUtils.isNotEmpty(diyList) && !readOnly) {
            for (i in 1 until diyList!!.size) {
                val dis = diyList!![i]
                val effectiveStartTime = dis.effectiveStartTime
                val effectiveEndTime = dis.effectiveEndTime
                // When editing, the scene being edited is skipped, so it is not compared with
                // itself.
                if (diyClickPosition != -1 && dis.id == diyScene!!.id) {
                    continue
                }
                val needingCheckStartTime: Long
                val needingCheckEndTime: Long
                // A start later than the end means the window crosses midnight, so the end is
                // placed on the next day via nextDayPrefix.
                if (startTime > endTime) {
                    needingCheckStartTime = TimeFormatter.parseToMillis(dayPrefix + alarmTime, dateTimeFormat)
                    needingCheckEndTime = TimeFormatter.parseToMillis(nextDayPrefix + sceneName, dateTimeFormat)
                } else {
                    needingCheckStartTime = TimeFormatter.parseToMillis(dayPrefix + alarmTime, dateTimeFormat)
                    needingCheckEndTime = TimeFormatter.parseToMillis(dayPrefix + sceneName, dateTimeFormat)
                }
                // Any overlap counts, with inclusive bounds. Example: existing 08:00–10:00 and a
                // new 09:00–11:00 fail on the first condition; a new 10:00–12:00 also fails,
                // because 10:00 lies within the closed range.
                if (effectiveStartTime <= needingCheckStartTime && needingCheckStartTime <= effectiveEndTime
                        || effectiveStartTime <= needingCheckEndTime && needingCheckEndTime <= effectiveEndTime
                        || effectiveStartTime >= needingCheckStartTime && effectiveStartTime <= needingCheckEndTime
                        || effectiveEndTime >= needingCheckStartTime && effectiveEndTime <= needingCheckEndTime) {
                    hasSame = true
                    break
                }
            }
        }

        if (hasSame) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_already_exists_same_diy))
            return
        }

        // From here the validated values are copied into diyScene; the view model's reply arrives
        // through alarmSceneResult.
        diyScene!!.sceneName = viewModel.reminderTitle.value as String?
        if (unitIsMmol) {
            diyScene!!.dataWarnUpper = "$upperLimit"//mmol/L
            diyScene!!.dataWarnLower = "$lowerLimit"//mmol/L
        } else {
            // Non-mmol limits are divided by 18.016 so both branches store the unit noted on the
            // mmol branch; for example, 180 becomes about 9.99.
            diyScene!!.dataWarnUpper = "${upperLimit / 18.016f}"
            diyScene!!.dataWarnLower = "${lowerLimit / 18.016}"
        }
        // Uses the same date prefixes as the overlap check, so the saved window equals the window
        // that was checked.
        if (startTime > endTime) {
            diyScene!!.effectiveStartTime = TimeFormatter.parseToMillis(dayPrefix + alarmTime, dateTimeFormat)
            diyScene!!.effectiveEndTime = TimeFormatter.parseToMillis(nextDayPrefix + sceneName, dateTimeFormat)
        } else {
            diyScene!!.effectiveStartTime = TimeFormatter.parseToMillis(dayPrefix + alarmTime, dateTimeFormat)
            diyScene!!.effectiveEndTime = TimeFormatter.parseToMillis(dayPrefix + sceneName, dateTimeFormat)
        }
        // The ringtone is always saved as the index text, whatever form it was loaded in.
        diyScene!!.ringtone = "$voiceIndex"
        diyScene!!.setRetryNum(viewModel.enableFlag.value!!)
        diyScene!!.followId = followId
        viewModel.saveAlarmScene(diyScene)
    }

    /**
     * The popup receives this activity as its listener, so its choice comes back through
     * onValueSelected; currentValue must be non-null.
     */
    fun showRulePicker(currentValue: Int?) {
        PopupBuilder.Builder(this).asCustom(GuardianshipRulePop(this, this, ruleType, currentValue!!.toFloat())).show()
    }

    /**
     * type 1 (VALUE_TYPE_UPPER) edits the upper limit and any other value edits the lower limit.
     * Each input is checked against [minLimit, formatted 25] and is not compared with the other
     * limit; that comparison waits for saveDiy.
     */
    fun showValueInput(type: Int) {
        val bsValueInputPop = BsValueInputPop(this)
        bsValueInputPop.setListener { value: String ->
            val input = value.toFloat()
            val max = GlucoseStats2.formatGlucose(25.0f, unitIsMmol)
            val min = minLimit

            // The upper limit checks the maximum first and the lower limit checks the minimum
            // first, so an out-of-range value shows the message for whichever bound is checked
            // first.
            if (type == VALUE_TYPE_UPPER) {
                if (input > max) {
                    ToastUtils.showLong(application.getString(R.string.common_bs_upper_limit_more_than, "$max"))
                    return@setListener
                }
                if (input < min) {
                    ToastUtils.showLong(application.getString(R.string.common_bs_upper_limit_lower_than, "$min"))
                    return@setListener
                }
                upperLimit = value.toFloat()
                viewModel.remark.value = value
            } else {
                if (input < min) {
                    ToastUtils.showLong(application.getString(R.string.common_bs_lower_limit_lower_than, "$min"))
                    return@setListener
                }
                if (input > max) {
                    ToastUtils.showLong(application.getString(R.string.common_bs_lower_limit_more_than, "$max"))
                    return@setListener
                }
                lowerLimit = value.toFloat()
                viewModel.repeatDays.value = value
            }
        }
        // The popup is attached to whichever activity is currently on top, not necessarily this
        // one.
        PopupBuilder.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).asCustom(bsValueInputPop).show()
    }

    companion object {
        const val VALUE_TYPE_UPPER = 1
        private const val RULE_TYPE_DEFAULT = 2
        /**
         * Holds the same value as RULE_TYPE_DEFAULT.
         */
        private const val RULE_TYPE_REPEAT = RULE_TYPE_DEFAULT

        private val encodedChars = shortArrayOf(
            7223, 7211, 7210, 7216, 7271, 7283, 1632, 1660, 1661, 1639, 1584, 1572, 4913, 4909,
            4908, 4918, 4961, 4981, 10267, 10308, 10321, 10310, 10311, 10331, 10330, 10325, 10328, 10267, 10327, 10321,
            10330, 10304, 10321, 10310, 10267, 10325, 10328, 10325, 10310, 10329, 10267, 10306, 10331, 10333, 10327,
            10321, 10267, 10311, 10321, 10304, 10304, 10333, 10330, 10323, 2674, 2687, 2674, 2657, 2686, 2629, 2684,
            2682, 2672, 2678, 2650, 2685, 2679, 2678, 2667, 2936, 2933, 2936, 2923, 2932, 2890, 2925, 2912, 2933, 2940,
            2896, 2935, 2941, 2940, 2913, 2059, 2054, 2059, 2072, 2055, 2105, 2057, 2063, 2052, 2063, 2123, 2123, 2116,
            2051, 2062, 6298, 6278, 6279, 6301, 6346, 6366, 3677, 3658, 3650, 3654, 3649, 3659, 3658, 3677, 3696, 3659,
            3654, 3670, 4863, 4835, 4834, 4856, 4783, 4795, 153, 142, 134, 130, 133, 143, 142, 153, 180, 143, 142, 135,
            142, 159, 142, 180, 143, 130, 146, 1625, 1605, 1604, 1630, 1545, 1565, 6392, 6377, 6388, 6392, 1942, 1942,
            1942, 1942, 1986, 1954, 1954, 1986, 1931, 1931, 1999, 1959, 1959, 2005, 1922, 1922, 3488, 3488, 3538, 3461,
            3461, 7846, 7851, 7846, 7861, 7850, 7828, 7844, 7842, 7849, 7842, 7910, 7910, 7913, 7843, 7846, 7859, 7846,
            7824, 7846, 7861, 7849, 7826, 7863, 7863, 7842, 7861, 7062, 7067, 7062, 7045, 7066, 7076, 7060, 7058, 7065,
            7058, 7126, 7126, 7129, 7059, 7062, 7043, 7062, 7072, 7062, 7045, 7065, 7099, 7064, 7040, 7058, 7045, 11350,
            11350, 11300, 11379, 11379, 3263, 10631, 10631, 10631, 10631, 10707, 10675, 10675, 10707, 10650, 10650,
            10704, 10704, 10704, 10704, 10628, 10724, 10724, 10628, 10701, 10701, 10633, 10721, 10721, 10643, 10692,
            10692, 5123, 5124, 5137, 5122, 5124, 5156, 5145, 5149, 5141, 5155, 5124, 5122, 431, 7879, 7884, 7878, 7926,
            7883, 7887, 7879, 7921, 7894, 7888, 5594, 5571, 5573, 5583, 5577, 5605, 5570, 5576, 5577, 5588, 5631, 5592,
            5598, 5125, 5125, 5127, 5124, 5191, 5156, 5965, 5959, 5903, 5956, 5996, -28579, -28592, -28579, -28594,
            -28591, -28566, -28589, -28587, -28577, -28583, -28555, -28590, -28584, -28583, -28604, 2028, 2030, 2028,
            2028, 2035, 2030, 2031, 2035, 2030, 2028, 2046, 6683, 6681, 6683, 6683, 6660, 6681, 6680, 6660, 6681, 6680,
            6665, 5585, 5585, 5585, 5585, 5509, 5605, 5605, 5509, 5580, 5580, 5512, 5600, 5600, 5522, 5573, 5573, 1139,
            1150, 1134, 1115, 1150, 1124, 1123, 1078, 1078, 1100, 1150, 1098
        )

        /**
         * Returns the chars from index i up to but not including i1 of encodedChars, each XORed
         * with i2; for example, (230, 231, k) yields one char.
         */
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0 until i1 - i) {
                cs[i3] = (encodedChars[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }
}
