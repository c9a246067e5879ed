/*
 * Backs a screen for editing a blood-sugar control program. onCreate reads resources, the user's
 * unit and default range, fills the sports-target choices, then calls loadHealthFiles.
 * loadHealthFiles copies the first health file into observable fields and posts eight per-scene
 * bounds and the daily alarms as events for the view. onClick turns view clicks into popups,
 * events and analytics calls. The view answers saveEvent by calling saveProgram with the edited
 * scene list. saveProgram converts the bounds back, sends one request, stores the alarms, and
 * re-queries the health file, which finishes this view model. Display text comes from the
 * XOR-encoded short tables in the companion object.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.DailyAlarm
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity
import ru.lanrivo.common.entity.personalcenter.SaveBsControlProgramRequestEntity
import ru.lanrivo.common.entity.personalcenter.SceneSugarControlBean
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup
import ru.lanrivo.personalcenter.R
import unnamed.AlarmScheduler
import unnamed.AnalyticsTracker
import unnamed.BloodSugarUtils
import unnamed.GlucoseStats2 as GlucoseFormatter
import unnamed.MutableEvent
import unnamed.ObservableString as ObservableValue
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.PopupBuilder
import unnamed.ResultCallback2 as ResultCallback
import unnamed.Router
import unnamed.AppState as UserDataUtils
import unnamed.UserSettingsStore

/**
 * The repository type comes from createRepository, and the view model reaches it through
 * `repository` for both the load and the save request.
 */
class SugarControlProgramDetailViewModel constructor(application: Application) : BaseViewModel<PersonalCenterRepository>(application) {

    /**
     * Filled in onCreate before loadHealthFiles runs, because each built scene reads sceneNames[i]
     * for i from 0 to 7. The resource array therefore needs at least eight entries.
     */
    private lateinit var sceneNames: Array<String>

    /**
     * Set to a resource string in onCreate and sent as the program name in the save request.
     */
    var programName: ObservableValue<String> = ObservableValue("")

    /**
     * Overwritten with the health file's describe value on load and sent back unchanged on save.
     */
    var describe: ObservableValue<String> = ObservableValue("")

    /**
     * This and the four nutrition and sport fields below all start with the same decoded text.
     * loadHealthFiles replaces them, falling back to another decoded value when the file has no
     * entry.
     */
    var dailyCalories: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    var carbs: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    var protein: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    var adipose: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    /**
     * Holds the selected sports target as text. saveProgram turns it into an Int unless it is
     * empty or equals a decoded marker value.
     */
    var sportsTarget: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    /**
     * Shown as "low-high" followed by the unit string. It is only set when personal info exists.
     */
    var glucoseRange: ObservableValue<String> = ObservableValue(decodeString(11, 14, 5987))

    /**
     * Filled with "100" through "10000" in steps of 100 in onCreate, which gives 100 entries. Each
     * onCreate call appends them again.
     */
    private val sportsTargetItems: MutableList<String> = ArrayList<String>()

    /**
     * Posted when the add-behavior view is clicked. The observer decides what follows.
     */
    val addBehaviorEvent: MutableEvent<Boolean> = MutableEvent<Boolean>()

    /**
     * Posted on the save click. The observer is expected to gather the scene list and alarms and
     * call saveProgram.
     */
    val saveEvent: MutableEvent<Boolean> = MutableEvent<Boolean>()

    /**
     * Carries the eight scenes built by loadHealthFiles, in the fixed order that saveProgram
     * relies on.
     */
    val sceneListEvent: MutableEvent<List<SceneSugarControlBean>> = MutableEvent<List<SceneSugarControlBean>>()

    val dailyAlarmEvent: MutableEvent<List<DailyAlarm>> = MutableEvent<List<DailyAlarm>>()
    /**
     * Starts empty and takes the first health file's id on load. It goes into the save request,
     * and analytics uses a decoded fallback when it is null.
     */
    private var programId: String? = ""
    /**
     * Stays true unless onCreate finds personal info and the stored unit equals a decoded
     * constant. It picks the formatting mode for loaded bounds.
     */
    private var isMol = true

    /**
     * Called by the base class. It passes this view model to the repository.
     */
    override fun createRepository(): PersonalCenterRepository = PersonalCenterRepository(this)

    /**
     * Sends event 125 with three decoded keys paired by position with the current time, action and
     * page.
     */
    fun trackClickEvent(action: String, page: String) {
        AnalyticsTracker.logEvent(
            125,
            arrayOf(decodeString(60, 72, 4697), decodeString(72, 94, 11212), decodeString(94, 108, 7814)),
            arrayOf(UserDataUtils.now(), action, page)
        )
    }

    /**
     * Sends event 126 with the same shape as trackClickEvent but with different decoded keys.
     */
    fun trackSelectEvent(action: String, page: String) {
        AnalyticsTracker.logEvent(
            126,
            arrayOf(decodeString(254, 266, 5130), decodeString(266, 288, 6801), decodeString(288, 299, 7614)),
            arrayOf(UserDataUtils.now(), action, page)
        )
    }

    /**
     * Converts the low bound back to the mmol/L equivalent when needed.
     */
    fun convertLower(isMol: Boolean, lower: String): String {
        // In non-mmol mode the text must parse as a Float, or toFloat throws
        // NumberFormatException. For example, "180" becomes about 9.99.
        if (!isMol) {
            val lowFloat = lower.toFloat()
            val result = lowFloat / 18.016f

            // Float.toString output may carry many decimals, for example about 9.99 with several
            // more digits. It is returned without rounding.
            return result.toString()
        } else {
            return lower
        }
    }

    /**
     * Converts the high bound back to the mmol/L equivalent when needed.
     */
    fun convertUpper(isMol: Boolean, upper: String): String {
        // Mirrors convertLower, using the same 18.016 divisor and the same parse requirement.
        if (!isMol) {
            val upperFloat = upper.toFloat()
            val result = upperFloat / 18.016f

            return result.toString()
        } else {
            return upper
        }
    }

    /**
     * Handles clicks on the edit, sports target, add behavior and save views.
     */
    fun onClick(v: View) {
        val id = v.getId()

        // Each branch matches one view id. Clicks on any other view do nothing.
        if (id == R.id.tv_edit_personal_data) {
            //编辑个人信息
            Router.getInstance().build(decodeString(128, 157, 10888)).navigation()
            // Navigation goes to a decoded route path, and the click is then logged with decoded
            // action and page names.
            trackClickEvent(decodeString(157, 161, 6564), decodeString(161, 167, 11452))
        } else if (id == R.id.tv_set_sports_target) {
            // The lambda runs when the user picks an item. It logs the selection and stores the
            // chosen list entry as the new sports target.
            val wheelSelectPopup =
                CustomWheelSelectPopup(v.getContext(), sportsTargetItems) { index: Int ->
                    trackSelectEvent(decodeString(20, 24, 12048), decodeString(24, 32, 5653))
                    sportsTarget.set(sportsTargetItems.get(index))
                }
            // Preselection is skipped when the target is empty or equals a decoded marker, so the
            // wheel opens on its own default.
            if (!sportsTarget.get().isNullOrEmpty() && sportsTarget.get() != decodeString(167, 170, 6787)) {
                // Preselect the current target, or the first item when it is not in the list.
                var currentItem = 0
                var position = 0
                // A linear scan for the first equal entry. For example, "300" sits at index 2,
                // since the items run "100", "200", "300" and so on.
                for (item in sportsTargetItems) {
                    if (sportsTarget.get() == item) {
                        currentItem = position
                        break
                    }
                    position++
                }

                // Stays 0 when the loop finds no match, so an unlisted value selects the first
                // item.
                wheelSelectPopup.setSelectItem(currentItem)
            }

            // The popup is configured before show, so the preselection is already in place when it
            // appears.
            val popupBuilder = PopupBuilder.Builder(v.getContext()).asCustom(wheelSelectPopup)

            popupBuilder.show()

            trackClickEvent(decodeString(170, 174, 3737), decodeString(174, 182, 1122))
        } else if (id == R.id.tv_add_behavior) {
            addBehaviorEvent.post(true)

            trackClickEvent(decodeString(182, 186, 11789), decodeString(186, 190, 7632))
        } else if (id == R.id.tv_save_program) {
            // The save itself happens later, once the observer calls saveProgram. Only the click
            // is logged here, with event 127.
            saveEvent.post(true)

            AnalyticsTracker.logEvent(
                127,
                arrayOf(decodeString(190, 202, 1192), decodeString(202, 212, 4219)),
                arrayOf(UserDataUtils.now(), programId ?: decodeString(228, 229, 2683))
            )
        }
    }

    /**
     * Asynchronous: the fields and events update only inside onSuccess. A null or empty list, or a
     * null first element, leaves everything unchanged.
     */
    fun loadHealthFiles() {
        repository.getHealthFiles(
            object : ResultCallback<List<HealthFileEntity?>, Any> {
                override fun onSuccess(
                    data: List<HealthFileEntity?>?,
                    others: String?
                ) {
                    if (data != null && !data.isEmpty()) {
                        // Only the first health file is used. Any later entries are ignored.
                        val healthFileEntity = data[0]
                        if (healthFileEntity != null) {
                            programId = healthFileEntity.id

                            // Each missing nutrition or sports value below falls back to this
                            // decoded text from the short table.
                            val defaultValue = decodeString(HEALTH_FILE_ENCODED_SHORTS, 0, 3, 6228)
                            dailyCalories.set(healthFileEntity.dailyCaloriesTarget ?: defaultValue)
                            carbs.set(healthFileEntity.carbs ?: defaultValue)
                            protein.set(healthFileEntity.protein ?: defaultValue)
                            adipose.set(healthFileEntity.adipose ?: defaultValue)
                            sportsTarget.set(healthFileEntity.exerciseCaloriesTarget ?: defaultValue)
                            describe.set(healthFileEntity.describe)

                            val sceneSugarControlBeanList: MutableList<SceneSugarControlBean> =
                                ArrayList<SceneSugarControlBean>()
                            // Builds exactly eight scenes. The index picks the pair of bounds, so
                            // the order here must match the when in saveProgram.
                            for (i in 0..7) {
                                val sceneSugarControlBean = SceneSugarControlBean()
                                sceneSugarControlBean.sceneName = sceneNames[i]
                                // Each null bound becomes an empty string. A present bound goes
                                // through formatGlucose with the current isMol.
                                when (i) {
                                    0 -> { //夜间
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .nightLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .nightUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    1 -> { //空腹
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .fastingLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .fastingUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    2 -> { //早餐后
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .afterBreakfastLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .afterBreakfastUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    3 -> { //午餐前
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .beforeLunchLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .beforeLunchUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    4 -> { //午餐后
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .afterLunchLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .afterLunchUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    5 -> { //晚餐前
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .beforeDinnerLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .beforeDinnerUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    6 -> { //晚餐后
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .afterDinnerLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .afterDinnerUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }

                                    else -> { //睡前
                                        sceneSugarControlBean.sceneLower = healthFileEntity
                                            .beforeSleepLower
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                        sceneSugarControlBean.sceneUpper = healthFileEntity
                                            .beforeSleepUpper
                                            ?.let { GlucoseFormatter.formatGlucose(it.toFloat(), isMol).toString() }
                                            ?: ""
                                    }
                                }

                                // Each scene is added in index order, so the list position
                                // identifies the scene when saving.
                                sceneSugarControlBeanList.add(sceneSugarControlBean)
                            }
                            // Events are posted only after all eight scenes are built. The alarms
                            // are passed on exactly as received.
                            sceneListEvent.post(sceneSugarControlBeanList)
                            dailyAlarmEvent.post(healthFileEntity.dailyAlarm)
                        }
                    }
                }

                // The failure message is shown as a short toast. onError below does nothing, so
                // those errors give no visible feedback.
                override fun onFailure(code: Int, msg: String?, t: Any?) {
                    ToastUtils.showShort(msg)
                }

                override fun onError(msg: String?) {}
            }
        )
    }

    /**
     * The isMol parameter shadows the field, so the caller decides whether the bounds are divided
     * by 18.016. Bounds are mapped by list position, not by scene name.
     */
    fun saveProgram(
        isMol: Boolean, sceneList: List<SceneSugarControlBean>,
        dailyAlarmList: MutableList<DailyAlarm?>
    ) {
        // Every bound starts as null. A scene missing from the list, or a null bound, is sent as
        // null.
        var afterBreakfastLower: String? = null
        var afterBreakfastUpper: String? = null
        var beforeLunchLower: String? = null
        var beforeLunchUpper: String? = null
        var afterLunchLower: String? = null
        var afterLunchUpper: String? = null
        var beforeDinnerLower: String? = null
        var beforeDinnerUpper: String? = null
        var afterDinnerLower: String? = null
        var afterDinnerUpper: String? = null
        var beforeSleepLower: String? = null
        var beforeSleepUpper: String? = null
        var nightLower: String? = null
        var nightUpper: String? = null
        var fastingLower: String? = null
        var fastingUpper: String? = null

        // The counter is incremented before the when, so i - 1 is the zero-based index of the
        // current scene.
        var i = 0
        for (sceneSugarControlBean in sceneList) {
            i++

            when (i - 1) {
                // The index mapping is the same one loadHealthFiles uses: 0 night, 1 fasting, 2 to
                // 6 the meal scenes, and anything else before sleep.
                0 -> {
                    //夜间
                    nightLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    // An empty string is returned as is in mmol mode. Otherwise it must parse as a
                    // Float.
                    nightUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                1 -> {
                    //空腹
                    fastingLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    fastingUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                2 -> {
                    //早餐后
                    afterBreakfastLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    afterBreakfastUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                3 -> {
                    //午餐前
                    beforeLunchLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    beforeLunchUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                4 -> {
                    //午餐后
                    afterLunchLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    afterLunchUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                5 -> {
                    //晚餐前
                    beforeDinnerLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    beforeDinnerUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                6 -> {
                    //晚餐后
                    afterDinnerLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    afterDinnerUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }

                else -> {
                    //睡前
                    beforeSleepLower = sceneSugarControlBean.sceneLower?.let { convertLower(isMol, it) }
                    // Indices 7 and above all land here, so with more than eight scenes the last
                    // one overwrites the before-sleep pair.
                    beforeSleepUpper = sceneSugarControlBean.sceneUpper?.let { convertUpper(isMol, it) }
                }
            }
        }

        // Null, empty or the decoded marker all give null. Any other text must parse as an Int,
        // which holds for the wheel's "100" to "10000" items.
        val exerciseCaloriesTarget = sportsTarget.get()
            ?.takeUnless { it.isEmpty() || it == decodeString(337, 340, 1690) }
            ?.toInt()

        // The arguments are positional, so their order must match the constructor exactly.
        // Swapping two bounds would send one scene's value under another's name. The last argument
        // is a decoded constant.
        val saveBsControlProgramRequestEntity = SaveBsControlProgramRequestEntity(
            afterBreakfastLower, afterBreakfastUpper,
            afterDinnerLower, afterDinnerUpper,
            afterLunchLower, afterLunchUpper,
            beforeDinnerLower, beforeDinnerUpper,
            beforeLunchLower, beforeLunchUpper,
            beforeSleepLower, beforeSleepUpper,
            dailyAlarmList,
            describe.get(), exerciseCaloriesTarget,
            fastingLower, fastingUpper,
            programId,
            programName.get(), nightLower, nightUpper,
            decodeString(340, 341, 8118),
        )

        repository.saveControlProgram(
            saveBsControlProgramRequestEntity,
            object : ResultCallback<Any, Any> {
                // The alarms are stored locally only after the server save succeeds. A failed save
                // leaves the alarm setup as it was.
                override fun onSuccess(data: Any?, others: String?) {
                    //保存节点闹钟设置
                    AlarmScheduler.saveAlarms(getApp(), dailyAlarmList)

                    // ReloadAfterSave finishes this view model whatever the query returns, so the
                    // screen closes after the refresh request completes.
                    BloodSugarUtils.queryHealthFile(ReloadAfterSave(this@SugarControlProgramDetailViewModel))
                }

                // As in loading, a failure shows its message, and onError is silently ignored.
                override fun onFailure(code: Int, msg: String?, t: Any?) {
                    ToastUtils.showShort(msg)
                }

                override fun onError(msg: String?) {}
            }
        )
    }

    override fun onCreate() {
        // The base onCreate runs first, before getApp and the repository are used here.
        super<BaseViewModel>.onCreate()

        // Must come before loadHealthFiles, since the scene loop reads this array and a lateinit
        // read before assignment would throw.
        sceneNames = getApp().getResources()
            .getStringArray(R.array.common_health_file_scene_sugar_control_target)

        programName.set(
            getApp()
                .getString(R.string.personalcenter_bs_management_sugar_control_program_default)
        )

        // Without personal info, glucoseRange keeps its initial text and isMol keeps its default
        // of true.
        val personalInfoEntity = UserDataUtils.getPersonalInfo()
        if (personalInfoEntity != null) {
            // Both default bounds are looked up by the user's drType, converted to Int.
            val low = UserDataUtils.getDefaultLow(personalInfoEntity.getDrType().toInt())
            val high = UserDataUtils.getDefaultHigh(personalInfoEntity.getDrType().toInt())

            val strings = UserSettingsStore.getInstance().getUnit(UserDataUtils.getUnitKey())

            // Compares the stored unit text with a decoded constant. Any other unit, including
            // null, makes isMol false.
            isMol = strings == decodeString(449, 455, 29399)

            // Produces "<low>-<high><unit>", for example low L, high H and unit U give "L-HU". A
            // null unit appears as the text "null".
            glucoseRange.set("${GlucoseFormatter.toDisplayUnit(low)}-${GlucoseFormatter.toDisplayUnit(high)}$strings")
        }

        // 100 to 10000 inclusive in steps of 100 gives 100 wheel items.
        for (index in 100..10000 step 100) {
            sportsTargetItems.add(index.toString())
        }

        // Called last, so sceneNames and isMol are already set when the scenes are formatted.
        loadHealthFiles()
    }

    companion object {
        /**
         * All decoded text in this class is read from slices of this table, each with its own key.
         */
        private val ENCODED_SHORTS = shortArrayOf(
            6300, 6285, 6285, 6289, 6292, 6302, 6300, 6281, 6292, 6290,
            6291, 5966, 5965, 5966, 5764, 5784, 5785, 5763, 5844, 5824,
            -24384, 32184, 23038, 18199, -25173, 27003, 29700, 24721, -26171, 17597,
            24827, 32274, 1980, 1967, 1972, 1977, 1966, 1971, 1973, 1972,
            1943, 1973, 1982, 1967, 1974, 1983, 1940, 1979, 1975, 1983,
            5492, 5475, 5474, 5474, 5497, 5496, 5464, 5495, 5499, 5491,
            4664, 4649, 4649, 4628, 4662, 4669, 4668, 4661, 4614, 4655,
            4664, 4651, 11178, 11193, 11170, 11183, 11192, 11173, 11171, 11170,
            11137, 11171, 11176, 11193, 11168, 11177, 11138, 11181, 11169, 11177,
            11155, 11194, 11181, 11198, 7908, 7923, 7922, 7922, 7913, 7912,
            7880, 7911, 7915, 7907, 7897, 7920, 7911, 7924, 4166, 4164,
            4181, 4192, 4177, 4177, 4204, 4174, 4165, 4164, 4207, 4160,
            4172, 4164, 4105, 4104, 4692, 4683, 4679, 4693, 10919, 11000,
            10989, 11002, 11003, 10983, 10982, 10985, 10980, 10919, 10987, 10989,
            10982, 11004, 10989, 11002, 10919, 11000, 11002, 10983, 10990, 10977,
            10980, 10989, 10919, 10989, 10988, 10977, 11004, 18881, 18195, 28490,
            29091, 21418, -23763, 25238, 25094, -24072, 18725, 6830, 6829, 6830,
            -32439, 23601, 30839, 26270, -28708, 31500, 26227, 29414, -29774, 22218,
            29324, 27749, -22975, 24631, 21932, 23051, 30816, 17742, -27236, 21482,
            1225, 1240, 1240, 1253, 1223, 1228, 1229, 1220, 1271, 1246,
            1225, 1242, 4107, 4119, 4122, 4117, 4146, 4127, 4132, 4109,
            4122, 4105, 4889, 4891, 4874, 4927, 4878, 4878, 4915, 4881,
            4890, 4891, 4912, 4895, 4883, 4891, 4950, 4951, 2646, 1814,
            1797, 1822, 1811, 1796, 1817, 1823, 1822, 1853, 1823, 1812,
            1797, 1820, 1813, 1854, 1809, 1821, 1813, 3416, 3399, 3416,
            3452, 3409, 3416, 3405, 5227, 5242, 5242, 5191, 5221, 5230,
            5231, 5222, 5205, 5244, 5227, 5240, 6903, 6884, 6911, 6898,
            6885, 6904, 6910, 6911, 6876, 6910, 6901, 6884, 6909, 6900,
            6879, 6896, 6908, 6900, 6862, 6887, 6896, 6883, 7630, 7633,
            7630, 7658, 7623, 7630, 7643, 7649, 7624, 7647, 7628, 2224,
            2226, 2211, 2198, 2215, 2215, 2202, 2232, 2227, 2226, 2201,
            2230, 2234, 2226, 2303, 2302, 1073, 1057, 1063, 1068, 1063,
            1073, 1038, 1067, 1073, 1078, 167, 160, 173, 164, 179,
            172, 170, 183, 137, 172, 182, 177, 1719, 1716, 1719,
            8070, 11410, 11485, 11467, 11482, 11395, 11409, 11408, 405, 474,
            460, 477, 388, 406, 407, 2, 77, 91, 74, 19,
            1, 0, 2915, 2860, 2874, 2859, 2930, 2912, 2913, 818,
            893, 875, 890, 803, 817, 816, 1585, 1662, 1640, 1657,
            1568, 1586, 1587, 10724, 10667, 10685, 10668, 10741, 10727, 10726, 26957,
            26959, 26974, 26987, 26970, 26970, 26950, 26947, 26953, 26955, 26974,
            26947, 26949, 26948, 26902, 26987, 26970, 26970, 26950, 26947, 26953,
            26955, 26974, 26947, 18700, 26959, 26948, 26959, 26997, 26969, 26975,
            26957, 26955, 26968, 26997, 26953, 26949, 26948, 26974, 26968, 26949,
            26950, 26997, 26974, 26955, 26968, 26957, 26959, 26974, 26883, 25674,
            25687, 25613, 25671, 25681, 25719, 25690, 25683, 25670, 29370, 29370,
            29368, 29371, 29432, 29339, 5913, 5974, 5952, 5969, 5896, 5914,
            5915,
        )

        /**
         * A separate three-value table. Only the default for missing nutrition and sports values
         * uses it.
         */
        private val HEALTH_FILE_ENCODED_SHORTS = shortArrayOf(6265, 6266, 6265)

        /**
         * A shortcut that decodes a slice of ENCODED_SHORTS.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String =
            decodeString(ENCODED_SHORTS, start, end, key)

        // XORs each value of the slice [start, end) with the key to rebuild the text.
        private fun decodeString(shorts: ShortArray, start: Int, end: Int, key: Int): String {
            // The result has end - start characters. start must not exceed end, and end must not
            // exceed the array size, or an exception is thrown.
            val chars = CharArray(end - start)
            for (i in 0..<(end - start)) {
                // toInt sign-extends negative shorts. toChar then keeps only the low 16 bits of
                // the XOR result.
                val enc = shorts[start + i].toInt()
                chars[i] = (enc xor key).toChar()
            }
            return String(chars)
        }
    }
}
