/*
 * Shows the analysis of one logged meal: glucose readings around the meal, a chart of them, the
 * foods with nutrients scaled to the portion eaten, medications and photos. Each onResume calls
 * loadDietData, which asks the view model for the record. The analysis observer then fills the
 * view model's observable fields, the three adapters and the chart from the entity it receives.
 * Two modes are chosen by whether hisSameDietId is non-empty: a normal mode for the record in
 * punchDetail, and a history mode that hides the title bar's right image button, omits the
 * reference curve and logs under other event ids. The companion's bottom-menu handler reaches back
 * into the activity for its entity, view model and report methods.
 */
package ru.lanrivo.bsmonitoring.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.data.Entry
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.DietAnalysisViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import ru.lanrivo.common.entity.actionRecord.GlucoseInfo
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.popup.CommonBottomPop
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.common.view.popup.CommonExplainPop
import unnamed.AnalyticsTracker as Analytics
import unnamed.AppState
import unnamed.BR
import unnamed.BaseDietAnalysisBinding
import unnamed.BloodGlucoseChartUtil
import unnamed.ChartDataWrapper
import unnamed.ChartHighlight
import unnamed.ChartTransformer
import unnamed.OnChartValueSelectedListener
import unnamed.YAxis
import unnamed.DecimalMath
import unnamed.FoodAdapter
import unnamed.FoodPicAdapter
import unnamed.GlucoseColorRange
import unnamed.GlucoseMetrics
import unnamed.GlucoseStats2
import unnamed.GlucoseXAxisRenderer
import unnamed.LifeEventAdapter
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.TimeAxisFormatter
import unnamed.TimeFormatter
import unnamed.UserSettingsStore
import unnamed.toFloatSafely

@Route(path = "/bsm/diet/analysis")
class DietAnalysisActivity : BaseActivity<BaseDietAnalysisBinding, DietAnalysisViewModel>() {

    /**
     * Latest entity from the analysis observer, stored even when null; the companion's edit and
     * delete actions read it, so they act on whatever record was last delivered.
     */
    private var dietEntity: DietAnalysisEntity? = null

    fun setDietEntity(entity: DietAnalysisEntity?) {
        this.dietEntity = entity
    }

    fun getDietEntity(): DietAnalysisEntity? {
        return dietEntity
    }

    /**
     * Record opened in normal mode; loadDietData dereferences its id with !! whenever
     * hisSameDietId is null or empty, so in that mode it must be present.
     */
    @Autowired(name = "punch_detail")
    @JvmField
    var punchDetail: LifeEventEntity.RecordsDTO? = null

    lateinit var foodPicAdapter: FoodPicAdapter
    lateinit var foodAdapter: FoodAdapter

    lateinit var medicationAdapter: LifeEventAdapter

    /**
     * Set in init from AppState.getTirTypeCode and passed to GlucoseColorRange.forDrType, so it
     * picks which colour ranges tvGlucose uses; it stays 0 until init runs.
     */
    var maxRecords: Int = 0

    /**
     * Meal start copied from each delivered entity; all the before/after glucose filters measure
     * against it, and it is sent with the same-diet history navigation.
     */
    var actionStartTime: Long = 0

    /**
     * Keeps the elapsed-time event to one send per activity instance, even though onResume reloads
     * the data on every return.
     */
    var durationShown: Boolean = false

    /**
     * A non-empty value switches the screen into history mode, both for loading and for which
     * analytics event ids are used.
     */
    @JvmField
    @Autowired(name = "his_same_diet")
    var hisSameDietId: String? = ""

    /**
     * These three lists are handed to the adapters at construction in initRecyclerViews and are
     * not filled anywhere else in this class.
     */
    val picUrls: MutableList<String> = mutableListOf()

    val foodList: ArrayList<FoodEntity.RecordsDTO> = arrayListOf()

    val bloodGlucoseRecords: ArrayList<LifeEventEntity.RecordsDTO> = arrayListOf()

    /**
     * Toggled by the arrow clicks; true shows the section and the forward arrow, false hides it
     * and shows the up arrow.
     */
    var medicationExpanded: Boolean = true
    var dietaryIntakeExpanded: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_diet_analysis
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun observeData() {
        // Click dispatch: the layout reports clicks through viewModel.clickedViewId, and only
        // these four view ids are acted on here.
        viewModel.clickedViewId.observe(this) { viewId ->
            when (viewId) {
                R.id.tv_metrics_explanation -> {
                    val webPopup = CommonExplainPop(
                        this@DietAnalysisActivity,
                        getString(R.string.common_postmeal_glucose_analysis_metrics_explanation),
                        getString(R.string.common_metrics_explanation)
                    )
                    PopupBuilder.Builder(this).setCustomView(webPopup).show()
                }

                R.id.iv_dietary_intake_arrow -> {
                    // The icon and the visibility below are both derived from the freshly flipped
                    // flag, so the two stay in step however many times it is clicked.
                    dietaryIntakeExpanded = !dietaryIntakeExpanded
                    binding.ivDietaryIntakeArrow.setImageResource(
                        if (dietaryIntakeExpanded) R.mipmap.btn_arrow_forward
                        else R.mipmap.btn_arrow_forward_up
                    )
                    binding.dietaryIntakeContent.setVisibility(if (!dietaryIntakeExpanded) View.GONE else View.VISIBLE)
                }

                R.id.iv_medication_arrow -> {
                    medicationExpanded = !medicationExpanded
                    binding.ivMedicationArrow.setImageResource(
                        if (medicationExpanded) R.mipmap.btn_arrow_forward
                        else R.mipmap.btn_arrow_forward_up
                    )
                    binding.rvMedication.setVisibility(if (!medicationExpanded) View.GONE else View.VISIBLE)
                }

                R.id.tv_check_his_same_diet -> {
                    // Opens the same-diet history screen with foodList, the list given to
                    // foodAdapter at construction, and the meal start, then logs event 36 with the
                    // user id and platform.
                    Router.getInstance()
                        .build(decrypt(788, 809, 5316))
                        .withSerializable(decrypt(809, 813, 7268), foodList)
                        .withLong(decrypt(813, 823, 5090), actionStartTime)
                        .navigation()
                    Analytics.logEventWithMap(
                        36,
                        Analytics.pageEventNames,
                        arrayOf(
                            decrypt(823, 835, 5641),
                            decrypt(835, 851, 10397)
                        ),
                        arrayOf(
                            AppState.getUserId(), Analytics.platform
                        )
                    )
                }
            }
        }
        // Runs on each analysis emission, and so after every onResume reload; each pass resets the
        // values, recomputes them from the entity and pushes them into the view model and the
        // adapters.
        viewModel.analysis.observe(this) { entity ->
            val emptyValue = decrypt(435, 438, 11565)
            viewModel.title.set(emptyValue)
            viewModel.input.set(emptyValue)
            viewModel.unit.set(emptyValue)

            viewModel.energy.set(emptyValue)
            viewModel.protein.set(emptyValue)
            viewModel.fat.set(emptyValue)
            viewModel.carbohydrate.set(emptyValue)
            viewModel.caption.set(emptyValue)
            setDietEntity(entity)
            entity?.let { entity ->
                actionStartTime = entity.actionStartTime
                // Only in normal mode and only once: the elapsed time from meal start to now is
                // split into days, hours and minutes and logged as event 35.
                if (!durationShown && hisSameDietId.isNullOrEmpty()) {
                    // Example: diff = 90,061,000 ms gives days = 1 (86,400,000), leaving 3,661,000
                    // so hours = 1, leaving 61,000 so minutes = 1; each unit is taken from what
                    // the larger units leave.
                    val diff = System.currentTimeMillis() - entity.actionStartTime

                    val days = TimeUnit.MILLISECONDS.toDays(diff)
                    val hours =
                        TimeUnit.MILLISECONDS.toHours(diff - TimeUnit.DAYS.toMillis(days))
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(
                        diff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours)
                    )
                    Analytics.logEventWithMap(
                        35,
                        Analytics.pageEventNames,
                        arrayOf(
                            decrypt(438, 450, 1661),
                            decrypt(450, 466, 2717),
                            decrypt(466, 488, 1057)
                        ),
                        arrayOf(
                            AppState.getUserId(),
                            Analytics.platform,
                            "$days" + "天" + hours + decrypt(504, 506, 3527) + minutes + decrypt(506, 508, 3956)
                        )
                    )
                    durationShown = true
                }
                // One decoded pattern formats both the meal start and, when present, the previous
                // meal start.
                val timePattern = decrypt(508, 524, 11641)
                viewModel.lunch.set(
                    TimeFormatter.format(
                        entity.actionStartTime, timePattern
                    )
                )

                // Zero means no earlier action start, and then description is not set here.
                if (entity.previousActionStartTime != 0L) {
                    viewModel.description.set(
                        TimeFormatter.format(
                            entity.previousActionStartTime, timePattern
                        )
                    )
                }

                // eventType, address and foodRemark go into dinner, summary and breakfast;
                // showDialog and editable follow whether address and foodRemark are non-empty, so
                // those parts of the layout track the data.
                viewModel.dinner.set(entity.actionData?.eventType)
                viewModel.summary.set(entity.actionData?.address)
                viewModel.showDialog.update(!entity.actionData?.address.isNullOrEmpty())

                viewModel.editable.update(!entity.actionData?.foodRemark.isNullOrEmpty())
                viewModel.breakfast.set(entity.actionData?.foodRemark)

                val current: List<GlucoseInfo>? =
                    entity.glucoseVO?.currentGlucoseInfoList
                val his = entity.glucoseVO?.historicalGlucoseInfoList
                // Only readings with effective set count for the numbers; the last effective
                // element is treated as the latest reading, so the list is taken to be in time
                // order.
                if (!current.isNullOrEmpty()) {
                    val list = current.filter { it.effective }
                    if (list.isNotEmpty()) {
                        val last = list[list.size - 1]
                        viewModel.title.set(
                            GlucoseStats2.toDisplayUnit(
                                last.v.toFloatSafely()
                            ).toString()
                        )
                        viewModel.input.set(
                            TimeFormatter.format(
                                last.t, decrypt(524, 529, 240)
                            )
                        )
                        // The colour uses the raw value, not the toDisplayUnit one, so
                        // GlucoseColorRange thresholds are in the stored unit.
                        setGlucoseTextColor(last.v!!.toFloat())

                        // The pre-meal value is the last effective reading at or before the meal
                        // start; with none, unit keeps the reset value.
                        val action_before_glucose = list.filter { it.t <= actionStartTime }
                        if (action_before_glucose.isNotEmpty()) {
                            viewModel.unit.set(
                                GlucoseStats2.toDisplayUnit(
                                    action_before_glucose.last().v.toFloatSafely()
                                ).toString()
                            )
                        }

                        // The one-hour value is shown only once the latest reading is at least an
                        // hour past the start, so a window still filling in is not reported.
                        // Example: start 0 and readings at 0, 30, 60 and 75 minutes give the
                        // 60-minute reading.
                        if (last.t >= actionStartTime + 1000 * 60 * 60) {
                            val action_1h_glucose: List<GlucoseInfo> =
                                list.filter {
                                    it.t <= actionStartTime + 1000 * 60 * 60
                                            && actionStartTime <= it.t
                                }
                            if (action_1h_glucose.isNotEmpty()) {
                                viewModel.energy.set(
                                    GlucoseStats2.toDisplayUnit(
                                        action_1h_glucose.last().v.toFloatSafely()
                                    ).toString()
                                )
                            }
                        }

                        // Same rule for two hours: once a reading lies at or beyond start +
                        // 7,200,000 ms, the last reading inside [start, start + 2 h] goes to
                        // protein and the window feeds the area calculation.
                        if (last.t >= actionStartTime + 1000 * 60 * 60 * 2) {
                            val action_2h_glucose: List<GlucoseInfo> =
                                list.filter {
                                    it.t <= actionStartTime + 1000 * 60 * 60 * 2
                                            && actionStartTime <= it.t
                                }

                            if (action_2h_glucose.isNotEmpty()) {
                                viewModel.protein.set(
                                    GlucoseStats2.toDisplayUnit(
                                        action_2h_glucose.last().v.toFloatSafely()
                                    ).toString()
                                )
                                // The raw values of the two-hour window, in list order and not
                                // converted by toDisplayUnit, go to GlucoseMetrics.calcIauc
                                // together with 5; its result is shown in caption.
                                val array = FloatArray(action_2h_glucose.size)
                                for ((index, info) in action_2h_glucose.withIndex()) {
                                    array[index] = info.v!!.toFloat()
                                }

                                viewModel.caption.set(
                                    GlucoseMetrics.calcIauc(array, 5)
                                        .toString()
                                )
                            }

                        }

                        // Peak and rise use every effective reading from the meal start on, with
                        // no upper time bound.
                        val action_after_glucose =
                            list.filter { it.t >= actionStartTime }
                        if (action_after_glucose.isNotEmpty()) {
                            val maxGlucose: GlucoseInfo? =
                                action_after_glucose.maxByOrNull {
                                    it.v.toFloatSafely()
                                }
                            if (maxGlucose != null) {
                                viewModel.fat.set(
                                    GlucoseStats2.toDisplayUnit(
                                        maxGlucose.v.toFloatSafely()
                                    ).toString()
                                )
                            }

                            val minGlucose: GlucoseInfo? =
                                action_after_glucose.minByOrNull {
                                    it.v.toFloatSafely()
                                }
                            // The rise is the peak minus the lowest reading, converted after
                            // subtracting; example: peak 9.0 and low 5.5 give 3.5 before
                            // toDisplayUnit.
                            if (maxGlucose != null && minGlucose != null) {
                                viewModel.carbohydrate.set(
                                    GlucoseStats2.toDisplayUnit(
                                        maxGlucose.v.toFloatSafely() - minGlucose.v.toFloatSafely()
                                    ).toString()
                                )
                            }
                        }
                    }
                }

                // Unlike the numbers above, the chart lists keep ineffective readings, which
                // toBloodGlucoseList marks with a fixed value and status 2.
                val current_list: List<BloodGlucoseEntity> =
                    toBloodGlucoseList(current)

                // In history mode the historical list is replaced by null, so refer_list is empty
                // and no reference curve is drawn.
                val refer_list: List<BloodGlucoseEntity> = toBloodGlucoseList(
                    if (!hisSameDietId.isNullOrEmpty()) null else his
                )

                drawGlucoseChart(
                    entity.actionStartTime, entity.previousActionStartTime,
                    current_list,
                    refer_list
                )
                // refreshing tracks whether a reference curve exists.
                viewModel.refreshing.update(refer_list.isNotEmpty())

                // showError tracks whether there are photos.
                viewModel.showError.update(
                    !entity.actionData?.actionImgs.isNullOrEmpty()
                )

                // Photos replace the adapter list only when present; with none, the adapter keeps
                // what it already held.
                if (!entity.actionData?.actionImgs.isNullOrEmpty()) {
                    foodPicAdapter.setList(entity.actionData?.actionImgs)
                }

                // saving is true exactly when there is medication data, and only then is the
                // medication adapter refilled.
                if (entity.actionData?.medicationDataList.isNullOrEmpty()) {
                    viewModel.saving.update(false)
                } else {
                    viewModel.saving.update(true)
                    medicationAdapter.setList(entity.actionData?.medicationDataList)
                }

                // Each food's carbohydrate and energy strings are overwritten in the entity's own
                // objects, scaled by usedQuantity / unitNum before the list reaches the adapter.
                if (!entity.actionData?.foodDataList.isNullOrEmpty()) {
                    viewModel.loading.update(true)
                    entity.actionData?.foodDataList?.forEach { dto ->
                        var factor = 1.0f
                        val usedQuantity = dto.usedQuantity
                        val unitNum = dto.unitNum
                        // The factor stays 1 unless both strings are present and unitNum is
                        // non-zero; example: usedQuantity 150, unitNum 100 and carbohydrate 20
                        // give factor 1.5 and carbohydrate 30.0.
                        if (!usedQuantity.isNullOrEmpty() && !unitNum.isNullOrEmpty()) {
                            if (unitNum.toFloat() != 0.0f) {
                                factor = (usedQuantity.toFloat() / unitNum.toFloat())
                            }
                        }

                        val carbohydrate = dto.carbohydrate
                        if (!carbohydrate.isNullOrEmpty()) {
                            dto.carbohydrate = formatNutrition(carbohydrate.toFloat(), factor)
                        }

                        val energy = dto.energy
                        if (!energy.isNullOrEmpty()) {
                            dto.energy = formatNutrition(energy.toFloat(), factor);
                        }
                    }

                    // The totals are read back from the adapter's data after setList, so they sum
                    // the scaled values just written.
                    foodAdapter.setList(entity.actionData?.foodDataList)
                    val listData = foodAdapter.getData()
                    // Both totals are BigDecimal sums of the strings, so 30.0 + 12.5 gives exactly
                    // 42.5; an empty field is replaced by a fixed one-character decoded value
                    // before parsing.
                    viewModel.snack.set(
                        getString(
                            R.string.common_diet_intake_total,
                            listData.fold(BigDecimal.valueOf(0)) { acc, DTO ->
                                acc.add(
                                    BigDecimal(
                                        if (DTO.carbohydrate.isNullOrEmpty()) decrypt(681, 682, 5889) else DTO.carbohydrate
                                    )
                                )
                            }.toString(),
                            listData.fold(BigDecimal.valueOf(0)) { acc, DTO ->
                                acc.add(
                                    BigDecimal(
                                        if (DTO.energy.isNullOrEmpty()) decrypt(681, 682, 5889) else DTO.energy
                                    )
                                )
                            }.toString()
                        )
                    )
                } else {
                    // With no foods, loading is false and foodAdapter keeps its previous list.
                    viewModel.loading.update(false)
                }
            }
        }
    }

    /**
     * Builds the chart from up to two line series, reference first and current second, then sets
     * the data, refreshes the chart and adjusts the y-axis range to what was added.
     */
    fun drawGlucoseChart(
        actionStartTime: Long,
        previousActionStartTime: Long,
        current_bgs: List<BloodGlucoseEntity>,
        refer_beg: List<BloodGlucoseEntity>
    ) {
        // The current window runs from an hour before to four hours after the meal start; example:
        // start 12:00 gives 11:00 to 16:00, with the 60 passed to buildScaledEntries.
        val maxTime = actionStartTime + 1000 * 60 * 60 * 4
        val minTime = actionStartTime - 1000 * 60 * 60
        // The x-axis labels are built by TimeAxisFormatter around the current meal start.
        binding.glucoseChart.getXAxis().y0(TimeAxisFormatter(actionStartTime))
        binding.glucoseChart.getXAxis().f0(60.0f)
        binding.glucoseChart.getXAxis().i0(0.0f)
        // Two decoded colour strings, parsed with Color.parseColor, colour the current and
        // reference lines.
        val currentColor = Color.parseColor(decrypt(867, 874, 6083))
        val referColor = Color.parseColor(decrypt(874, 881, 11347))

        val ys: ChartDataWrapper = ChartDataWrapper()
        // The reference series gets a window of the same shape measured from
        // previousActionStartTime rather than the current start.
        if (refer_beg.isNotEmpty()) {
            val previousMaxTime = previousActionStartTime + 1000 * 60 * 60 * 4
            val previousMinTime = previousActionStartTime - 1000 * 60 * 60

            ys.addDataSet(
                BloodGlucoseChartUtil.createLineDataSet(
                    BloodGlucoseChartUtil.buildScaledEntries(
                        refer_beg,
                        60L,
                        previousMaxTime,
                        previousMinTime,
                        false
                    ),
                    referColor,
                    referColor,
                    false
                ).apply {
                    // Highlighting is off for the reference line, so only current-series points
                    // can reach onValueSelected.
                    this.setHighlightEnabled(false)
                }
            )
        }

        if (current_bgs.isNotEmpty()) {
            ys.addDataSet(
                BloodGlucoseChartUtil.createLineDataSet(
                    BloodGlucoseChartUtil.buildScaledEntries(
                        current_bgs,
                        60L,
                        maxTime,
                        minTime,
                        false
                    ),
                    currentColor,
                    currentColor,
                    false
                )
            )
        }
        binding.glucoseChart.setData(ys);
        binding.glucoseChart.S()
        binding.glucoseChart.invalidate()
        // The y-axis range is adjusted after setData, so it works on the series just added; with
        // both lists empty the chart gets an empty data wrapper.
        BloodGlucoseChartUtil.adjustYAxisRange(binding.glucoseChart, false)
    }

    /**
     * Menu order fixes the positions handleBottomMenuSelection checks: 0 consult nutritionist, 1
     * edit, 2 delete.
     */
    fun showMoreMenu() {
        val list = mutableListOf(
            getString(R.string.common_consult_nutritionist),
            getString(R.string.common_edit),
            getString(R.string.common_delete)
        )
        val moreMenuPop = CommonBottomPop(this, "", list) { position, text ->
            handleBottomMenuSelection(this, position, text)
        }
        PopupBuilder.Builder(this)
            .setCustomView(moreMenuPop)
            .show()
    }

    /**
     * Order matters: inject fills punchDetail and hisSameDietId before the mode check at the end,
     * and the adapters are created before anything can call setList on them.
     */
    override fun init() {
        super.init()
        Router.getInstance().inject(this@DietAnalysisActivity)

        // Title bar position 2 finishes the screen and logs a label; position 4 opens the more
        // menu and logs event 38.
        binding.titleBar.setOnTitleBarClickListener { view, position, text ->
            when (position) {
                2 -> {
                    finish()
                    reportAction(decrypt(318, 320, 3576))
                }

                4 -> {
                    showMoreMenu()
                    Analytics.logEventWithMap(
                        38,
                        Analytics.pageEventNames,
                        arrayOf(
                            decrypt(274, 286, 11014),
                            decrypt(286, 302, 5864)
                        ),
                        arrayOf(
                            AppState.getUserId(), Analytics.platform
                        )
                    )
                }
            }
        }

        initChart()

        initRecyclerViews()

        maxRecords = AppState.getTirTypeCode()

        // The user's unit setting is shown as note, and again with a decoded suffix as subtitle.
        val unit: String? = UserSettingsStore.getInstance().getUnit(
            AppState.getUserId()
        )

        viewModel.note.set(unit)
        viewModel.subtitle.set(unit + decrypt(881, 885, 30359))
        viewModel.loadFoodTypes()

        // In history mode the title bar's right image button is hidden and event 41 is logged once
        // at start-up.
        if (!hisSameDietId.isNullOrEmpty()) {
            binding.titleBar.getRightImageButton().setVisibility(View.GONE)
            Analytics.logEventWithMap(
                41,
                Analytics.pageEventNames,
                arrayOf(
                    decrypt(885, 897, 26884),
                    decrypt(897, 913, 25378)
                ),
                arrayOf(
                    AppState.getUserId(), Analytics.platform
                )
            )
        }
    }

    /**
     * Shared click logger: event 37 in normal mode or 42 in history mode, with user id, platform
     * and the given label.
     */
    fun reportAction(label: String?) {
        Analytics.logEventWithMap(
            if (hisSameDietId.isNullOrEmpty()) 37
            else 42,
            Analytics.pageEventNames,
            arrayOf(
                decrypt(929, 941, 10588),
                decrypt(941, 957, 11683),
                decrypt(957, 971, 5057)
            ),
            arrayOf(
                AppState.getUserId(), Analytics.platform,
                label
            )
        )
    }

    /**
     * Same shape as reportAction but for bottom-menu actions: event 39 in normal mode, 43 in
     * history mode.
     */
    fun reportDietAction(label: String?) {
        Analytics.logEventWithMap(
            if (hisSameDietId.isNullOrEmpty()) 39
            else 43,
            Analytics.pageEventNames,
            arrayOf(
                decrypt(1055, 1067, 11512),
                decrypt(1067, 1083, 11899),
                decrypt(1083, 1097, 11138)
            ),
            arrayOf(
                AppState.getUserId(), Analytics.platform,
                label
            )
        )
    }

    /**
     * Multiplies the per-unit amount by the portion factor and hands the product with 1 to
     * DecimalMath.roundDouble, returning it as a string that BigDecimal can parse again.
     */
    fun formatNutrition(nutrition: Float, factor: Float): String {
        return DecimalMath.roundDouble(
            (nutrition * factor).toDouble(), 1
        ).toString()
    }

    /**
     * Reloading on every resume refreshes the record after returning from the edit screen; the
     * analysis observer then runs again.
     */
    override fun onResume() {
        super.onResume()
        loadDietData()
    }

    /**
     * Converts readings to chart entities one by one and in the same order; null or empty input
     * gives an empty list.
     */
    fun toBloodGlucoseList(bgsList: List<GlucoseInfo>?): List<BloodGlucoseEntity> {
        val ret: MutableList<BloodGlucoseEntity> = ArrayList<BloodGlucoseEntity>()
        if (bgsList.isNullOrEmpty()) {
            return ret
        } else {
            bgsList.let { list ->
                var bloodGlucoseEntity: BloodGlucoseEntity
                for (bg in list) {
                    bloodGlucoseEntity =
                        BloodGlucoseEntity()
                    bloodGlucoseEntity.processedTimeMill = bg.t //time in mills
                    // Ineffective readings are plotted at 3.0 instead of their own value and carry
                    // alarmStatus 2, effective ones keep their value and carry 1, so the two can
                    // be drawn differently.
                    bloodGlucoseEntity.setGlucoseValue(
                        if (bg.effective) bg.v.toFloatSafely() else 3.0f
                    )

                    bloodGlucoseEntity.alarmStatus =
                        if (bg.effective) 1 else 2;
                    ret.add(bloodGlucoseEntity)
                }
            }
            return ret
        }
    }

    fun loadDietData() {
        // History mode sets enabled false and loads by hisSameDietId; normal mode sets it true and
        // loads by punchDetail's id, which throws if punchDetail is null.
        if (hisSameDietId.isNullOrEmpty()) {
            viewModel.enabled.update(true)
            viewModel.saveAnalysis(punchDetail?.id!!)
        } else {
            viewModel.enabled.update(false)
            viewModel.saveAnalysis(hisSameDietId!!)
        }
    }

    // 刷新血糖 TextView 的颜色
    fun setGlucoseTextColor(glucose: Float) {
        // Takes the first colour that GlucoseColorRange gives for this value under the range set
        // chosen by maxRecords.
        binding.tvGlucose.setTextColor(
            GlucoseColorRange
                .forDrType(
                    maxRecords
                )
                .colorsFor(glucose)[0]
        )
    }

    /**
     * Sets up the chart once: basic style and axes, x-axis label layout, an extra 20 px bottom
     * offset for the custom x-axis renderer, the selection listener, and a y-axis renderer bounded
     * by the user's target range.
     */
    fun initChart() {
        BloodGlucoseChartUtil.setupBasicChart(
            this,
            binding.glucoseChart,
            false
        )
        BloodGlucoseChartUtil.setupAxes(binding.glucoseChart, false)

        binding.glucoseChart.getXAxis().v0(6, true)
        val bottomTrans: ChartTransformer =
            binding.glucoseChart.a(YAxis.AxisDependency.a)
        binding.glucoseChart.setExtraBottomOffset(20.0f)
        binding.glucoseChart.setXAxisRenderer(
            GlucoseXAxisRenderer(
                binding.glucoseChart.getViewPortHandler(),
                binding.glucoseChart.getXAxis(), bottomTrans
            )
        )
        // Selecting a point overwrites the same title, input and text colour that the latest
        // reading set, so the header shows the chosen point until the next emission.
        binding.glucoseChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            private val decodeTable: ShortArray = shortArrayOf(1293, 1302, 1295, 1295, 1347, 1280, 1282, 1293, 1293, 1292, 1303, 1347, 1281,
                1286, 1347, 1280, 1282, 1296, 1303, 1347, 1303, 1292, 1347, 1293, 1292, 1293, 1358, 1293, 1302,
                1295, 1295, 1347, 1303, 1306, 1299, 1286, 1347, 1297, 1302, 1357, 1296, 1290, 1281, 1290, 1296,
                1299, 1295, 1290, 1303, 1357, 1280, 1292, 1294, 1294, 1292, 1293, 1357, 1286, 1293, 1303, 1290,
                1303, 1306, 1357, 1313, 1295, 1292, 1292, 1287, 1316, 1295, 1302, 1280, 1292, 1296, 1286, 1318,
                1293, 1303, 1290, 1303, 1306, 1357, 1313, 1295, 1292, 1292, 1287, 1316, 1295, 1302, 1280, 1292,
                1296, 1286, 1318, 1293, 1303, 1290, 1303, 1306, 4331, 4331, 4249, 4302, 4302)

            // Decodes an XOR-obfuscated string from decodeTable
            private fun decrypt(start: Int, end: Int, key: Int): String {
                // Character i of the result is table entry start + i XORed with key, so the result
                // has end - start characters and both indexes must stay within the table.
                val cs = CharArray(end - start)
                for (index in 0 until end - start) {
                    cs[index] = (decodeTable[start + index].toInt() xor key).toChar()
                }
                return String(cs)
            }

            override fun onValueSelected(e: Entry?, h: ChartHighlight?) {
                // A null entry is ignored; an entry whose e.b() is null is ignored too.
                e ?: return
                if (e.b() != null) {
                    val bgs: BloodGlucoseEntity = e.b() as BloodGlucoseEntity
                    val t: Long = bgs.processedTimeMill
                    val y: Float = bgs.getGlucoseValue()
                    // The colour uses the stored value while title shows it through toDisplayUnit,
                    // the same split as for the latest reading.
                    setGlucoseTextColor(y)
                    viewModel.title.set(
                        GlucoseStats2.toDisplayUnit(
                            y
                        ).toString()
                    )

                    viewModel.input.set(
                        TimeFormatter.format(
                            t,
                            decrypt(101, 106, 4259)
                        )
                    )
                }
            }

            override fun onNothingSelected() {
            }
        })
        // Target bounds from AppState go to the custom y-axis renderer.
        val maxY = AppState.getTargetUpper()
        val minY = AppState.getTargetLower()

        BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.glucoseChart, maxY, minY)
    }

    /**
     * Must run before the first analysis emission, since the lateinit adapters are used in the
     * observer.
     */
    fun initRecyclerViews() {
        // RecyclerView for Food Pictures
        binding.rvFoodPic.setLayoutManager(GridLayoutManager(this, 4))
        foodPicAdapter = FoodPicAdapter(
            R.layout.bsmonitoring_item_food_pic_show, picUrls
        )
        binding.rvFoodPic.setAdapter(foodPicAdapter)
        // A photo tap logs a label, then opens a decoded route with the tapped item passed as a
        // string extra.
        foodPicAdapter.setOnItemClickListener { adapter, view, position ->
            reportAction(decrypt(372, 376, 3512))
            val action = foodPicAdapter.getItem(position) as String?
            Router.getInstance().build(decrypt(394, 421, 6255))
                .withString(decrypt(421, 429, 11584), action)
                .navigation()
        }

        // RecyclerView for medications
        binding.rvMedication.setLayoutManager(LinearLayoutManager(this))
        // The medication list is backed by bloodGlucoseRecords; the final true goes to
        // LifeEventAdapter.
        medicationAdapter = LifeEventAdapter(
            R.layout.bsmonitoring_item_diet_and_medication_tracking,
            bloodGlucoseRecords, true
        )
        binding.rvMedication.setAdapter(medicationAdapter)
        // RecyclerView for food items
        binding.rvFood.setLayoutManager(LinearLayoutManager(this))
        foodAdapter = FoodAdapter(
            R.layout.bsmonitoring_item_diet_analysis_food,
            foodList
        )
        binding.rvFood.setAdapter(foodAdapter)
    }

    companion object {
        /**
         * One table serves every decrypt call in the companion; each call reads only its own index
         * range with its own key.
         */
        private val decodeTable: ShortArray = shortArrayOf(6700, 6704, 6705, 6699, 6780, 6760, 23562, -26546, -29011, -28900, 17861, 28755, -25563,
            30470, -28746, 18086, 17440, 5590, 5531, 5514, 5524, 5590, 5533, 5520, 5532, 5517, 5590, 5515, 5532, 5530,
            5526, 5515, 5533, 2204, 2201, 2178, 2191, 2180, 2227, 2184, 2185, 2200, 2189, 2181, 2176, 27144, -25969,
            7434, 7506, 7488, 7495, 7434, 7496, 7492, 7500, 7499, 7032, 7039, 7009, 4777, 4789, 4789, 4785, 4786, 4859,
            4846, 4846, 4786, 4795, 4774, 4779, 4770, 4774, 4778, 4779, 4792, 4793, 4774, 4786, 4847, 4784, 4776, 4792,
            4788, 4778, 4775, 4847, 4770, 4782, 4780, 4846, 4770, 4781, 4776, 4772, 4783, 4789, 4862, 4778, 4860, 4850,
            4857, 4856, 4853, 4849, 4775, 4775, 4856, 4851, 4856, 4768, 4852, 4854, 4855, 4771, 4854, 4853, 4855, 4775,
            4775, 4850, 4856, 4853, 4856, 4768, 4772, 4770, 4853, 4771, 4775, 4772, 4853, 4839, 4790, 4785, 4860, 4848,
            4839, 4787, 4782, 4771, 4782, 4789, 4754, 4777, 4788, 4783, 4789, 4754, 4790, 4776, 4789, 4770, 4777, 4860,
            4849, 4839, 4774, 4776, 4773, 4860, 4853, 4857, 4851, 4854, 4848, 4854, 4856, 4851, 4849, 4839, 4781, 4768,
            4783, 4774, 4788, 4768, 4774, 4772, 4860, 4795, 4777, 4844, 4770, 4783, 23905, -32213, -29204, 22706, 22465,
            64, 81, 81, 108, 78, 69, 68, 77, 126, 87, 64, 83, 460, 455, 477, 475, 456, 455, 458, 460, 487, 456, 452,
            460, 502, 479, 456, 475, 11181, 11176, 11187, 11198, 11189, 11150, 11177, 11196, 11177, 11176, 11182, 11138,
            11179, 11196, 11183, 4606, 4604, 4589, 4568, 4585, 4585, 4564, 4598, 4605, 4604, 4567, 4600, 4596, 4604,
            4529, 4528, -20126, -20269, 31242, 20380, -20359, -22569, 31081, 24551, 24467, -27377, -27458, 24167, 27633,
            -27628, -31814, 26286, 23424, 23809, 30678, 7963, 7943, 7942, 7964, 8011, 8031, 11111, 11126, 11126, 11083,
            11113, 11106, 11107, 11114, 11097, 11120, 11111, 11124, 5773, 5766, 5788, 5786, 5769, 5766, 5771, 5773,
            5798, 5769, 5765, 5773, 5815, 5790, 5769, 5786, 4423, 4421, 4436, 4449, 4432, 4432, 4461, 4431, 4420, 4421,
            4462, 4417, 4429, 4421, 4360, 4361, -32212, 23334, 4823, 4811, 4810, 4816, 4743, 4755, 3783, 3738, 3733,
            3732, 3733, 3714, 3734, 3732, 3726, 3720, 3803, 3723, 3738, 3721, 3738, 3734, 3742, 3727, 3742, 3721, 3803,
            3787, 3781, 4549, 4504, 4503, 4502, 4503, 4480, 4500, 4502, 4492, 4490, 4569, 4489, 4504, 4491, 4504, 4500,
            4508, 4493, 4508, 4491, 4569, 4552, 4551, -27434, -27289, 23366, 32767, 594, 603, 603, 592, 615, 604, 603,
            579, 612, 605, 599, 629, 592, 597, 580, 576, 593, 582, 6208, 6175, 6154, 6173, 6172, 6144, 6145, 6158, 6147,
            6208, 6156, 6154, 6145, 6171, 6154, 6173, 6208, 6169, 6150, 6154, 6168, 6208, 6150, 6146, 6158, 6152, 6154,
            11561, 11565, 11553, 11559, 11557, 11541, 11570, 11564, 7535, 7539, 7538, 7528, 7487, 7467, 11520, 11523,
            11520, 1564, 1549, 1549, 1584, 1554, 1561, 1560, 1553, 1570, 1547, 1564, 1551, 2808, 2803, 2793, 2799, 2812,
            2803, 2814, 2808, 2771, 2812, 2800, 2808, 2754, 2795, 2812, 2799, 1107, 1092, 1090, 1102, 1107, 1093, 1141,
            1096, 1100, 1092, 1128, 1103, 1109, 1092, 1107, 1111, 1088, 1101, 1150, 1111, 1088, 1107, 7978, 7976, 7993,
            7948, 7997, 7997, 7936, 7970, 7977, 7976, 7939, 7980, 7968, 7976, 8037, 8036, 20936, 26673, 23922, -25621,
            11520, 11520, 11520, 11520, 11604, 11572, 11572, 11604, 11549, 11549, 11609, 11569, 11569, 11587, 11540,
            11540, 184, 184, 202, 157, 157, 3519, 3510, 3510, 3517, 3466, 3505, 3510, 3502, 3465, 3504, 3514, 3480,
            3517, 3512, 3497, 3501, 3516, 3499, 3574, 3535, 3561, 3578, 3576, 3568, 3570, 3573, 3580, 3542, 3582, 3583,
            3570, 3576, 3578, 3567, 3570, 3572, 3573, 3546, 3583, 3578, 3563, 3567, 3582, 3561, 2856, 2867, 2868, 2857,
            2835, 2856, 2867, 5656, 5662, 5640, 5663, 5692, 5656, 5644, 5635, 5657, 5636, 5657, 5652, 10312, 10325,
            10308, 10316, 10255, 10306, 10304, 10323, 10307, 10318, 10313, 10328, 10309, 10323, 10304, 10325, 10308,
            2553, 2532, 2549, 2557, 2494, 2549, 2558, 2549, 2530, 2551, 2537, 7929, 7888, 7933, 7921, 7904, 7893, 7930,
            7925, 7928, 7917, 7911, 7933, 7911, 7890, 7931, 7931, 7920, 7893, 7920, 7925, 7908, 7904, 7921, 7910, 4873,
            4894, 4883, 4874, 4890, 4912, 4889, 4951, 4875, 4887, 4886, 4876, 4945, 4875, 4880, 4915, 4880, 4881, 4888,
            4951, 4950, 4950, 11526, 11546, 11547, 11521, 11612, 11539, 11542, 11542, 11610, 11549, 11526, 11546, 11543,
            11520, 11611, 5937, 1557, 1562, 1628, 1620, 1562, 1555, 1555, 1560, 1618, 1567, 1565, 1550, 1566, 1555,
            1556, 1541, 1560, 1550, 1565, 1544, 1561, 1618, 1557, 1551, 9818, 1612, 1630, 1628, 1561, 1552, 1551, 1561,
            1628, 1562, 1555, 1555, 1560, 1618, 1567, 1565, 1550, 1566, 1555, 1556, 1541, 1560, 1550, 1565, 1544, 1561,
            11009, 11022, 11080, 11072, 11022, 11015, 11015, 11020, 11078, 11021, 11014, 11021, 11034, 11023, 11025,
            11078, 11009, 11035, 11046, 11037, 11012, 11012, 11047, 11034, 2894, 11025, 11072, 11073, 11073, 11080,
            11082, 11096, 11082, 11080, 11021, 11012, 11035, 11021, 11080, 11022, 11015, 11015, 11020, 11078, 11021,
            11014, 11021, 11034, 11023, 11025, 6519, 6507, 6506, 6512, 6439, 6451, 5355, 5286, 5303, 5289, 5355, 5260,
            5293, 5303, 5296, 5291, 5302, 5309, 5355, 5271, 5285, 5289, 5281, 5248, 5293, 5281, 5296, 7170, 7179, 7179,
            7168, 5010, 5015, 5004, 4993, 5002, 5053, 5004, 4995, 5007, 4999, 5736, 5753, 5753, 5700, 5734, 5741, 5740,
            5733, 5718, 5759, 5736, 5755, 10488, 10483, 10473, 10479, 10492, 10483, 10494, 10488, 10451, 10492, 10480,
            10488, 10434, 10475, 10492, 10479, 7624, 7626, 7643, 7662, 7647, 7647, 7650, 7616, 7627, 7626, 7649, 7630,
            7618, 7626, 7559, 7558, 6112, 6135, 6139, 6133, 6016, 6018, 6135, 11376, 11286, 11362, 11286, 11371, 11286,
            11287, 30397, 30458, 30462, 30457, 26981, 26996, 26996, 26953, 26987, 26976, 26977, 26984, 26971, 26994,
            26981, 26998, 25415, 25420, 25430, 25424, 25411, 25420, 25409, 25415, 25452, 25411, 25423, 25415, 25469,
            25428, 25411, 25424, 18185, 18187, 18202, 18223, 18206, 18206, 18211, 18177, 18186, 18187, 18208, 18191,
            18179, 18187, 18246, 18247, 10557, 10540, 10540, 10513, 10547, 10552, 10553, 10544, 10499, 10538, 10557,
            10542, 11718, 11725, 11735, 11729, 11714, 11725, 11712, 11718, 11757, 11714, 11726, 11718, 11772, 11733,
            11714, 11729, 5027, 5044, 5045, 5045, 5038, 5039, 5007, 5024, 5036, 5028, 5022, 5047, 5024, 5043, 6978,
            6976, 6993, 7012, 6997, 6997, 7016, 6986, 6977, 6976, 7019, 6980, 6984, 6976, 6925, 6924, 2636, 2631, 2624,
            2634, 2631, 2624, 2633, 2560, 2626, 2631, 2624, 2635, 2669, 2630, 2639, 2652, 2650, 2560, 2633, 2635, 2650,
            2682, 2652, 2639, 10760, 2671, 2646, 2631, 2653, 2560, 2671, 2646, 2631, 2653, 2666, 2635, 2654, 2635, 2624,
            2634, 2635, 2624, 2637, 2647, 2560, 2658, 2667, 2664, 2682, 2567, 8025, 8016, 8016, 8027, 8044, 8023, 8016,
            8008, 8047, 8022, 8028, 8062, 8027, 8030, 8015, 8011, 8026, 8013, 11417, 11400, 11400, 11445, 11415, 11420,
            11421, 11412, 11431, 11406, 11417, 11402, 11806, 11797, 11791, 11785, 11802, 11797, 11800, 11806, 11829,
            11802, 11798, 11806, 11812, 11789, 11802, 11785, 11232, 11255, 11254, 11254, 11245, 11244, 11212, 11235,
            11247, 11239, 11229, 11252, 11235, 11248, 11189, 11191, 11174, 11155, 11170, 11170, 11167, 11197, 11190,
            11191, 11164, 11187, 11199, 11191, 11258, 11259, 8785, 8784, 8778, 8806, 8778, 8792, 8788, 8796, 8806, 8797,
            8784, 8796, 8781)

        /**
         * Decoded once, when the companion is first initialised.
         */
        @JvmField
        var title: String = decrypt(1113, 1126, 8761)

        // Decodes an XOR-obfuscated string from decodeTable
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // Each output character is one table entry XORed with the key, so the range start to
            // end fixes both position and length.
            val cs = CharArray(end - start)
            for (index in 0 until end - start) {
                cs[index] = (decodeTable[start + index].toInt() xor key).toChar()
            }
            return String(cs)
        }

        /**
         * Static so the menu lambda can call it with the activity; it uses context for the entity,
         * view model, report methods and popups.
         */
        @JvmStatic
        fun handleBottomMenuSelection(
            context: DietAnalysisActivity,
            position: Int,
            text: String
        ) {
            when (position) {
                // Consult: navigates with two decoded string extras, logs a label through
                // reportDietAction, then logs event 48 whose values depend on the mode and on
                // whether punchDetail is null.
                0 -> {
                    Router.getInstance().build(decrypt(47, 56, 7461))
                        .withString(
                            decrypt(56, 59, 6925),
                            decrypt(59, 185, 4801)
                        )
                        .navigation()
                    context.reportDietAction(decrypt(185, 190, 2505))
                    Analytics.logEventWithMap(
                        48,
                        Analytics.pageEventNames,
                        arrayOf(
                            decrypt(190, 202, 33),
                            decrypt(202, 218, 425),
                            decrypt(218, 233, 11229)
                        ),
                        arrayOf(
                            AppState.getUserId(),
                            if (context.hisSameDietId.isNullOrEmpty()) decrypt(249, 256, 10252)
                            else decrypt(256, 264, 3169),
                            if (context.punchDetail == null) decrypt(264, 266, 798)
                            else decrypt(266, 268, 4847)
                        )
                    )
                }

                // Edit: records the last page name, then opens the editor with the current
                // dietEntity, which may be null, using the activity as the navigation context.
                1 -> {
                    Analytics.setLastPageName(decrypt(8, 17, 6083))
                    Router.getInstance().build(decrypt(17, 33, 5625))
                        .withSerializable(
                            decrypt(33, 45, 2284), context.dietEntity
                        )
                        .navigation(
                            context
                        )
                    context.reportDietAction(decrypt(45, 47, 5406))
                }

                // Delete: shows a confirmation popup; only confirm acts, and the label at the end
                // is logged as soon as the popup opens, not after confirming.
                2 -> {
                    CommonCancelConfirmPop.CancelConfirmBuilder(context)
                        .setShowCloseIcon(true)
                        .setTitle(context.getString(R.string.bsmonitoring_punch_delete))
                        .setContent(context.getString(R.string.common_confirm_delete_check_in))
                        .setCancelText(context.getString(R.string.common_cancel))
                        .setConfirmText(context.getString(R.string.common_confirm))
                        .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                        .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                        .setCancelTextColor(R.color.color_00D5B8)
                        .setConfirmTextColor(R.color.white)
                        .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                            override fun confirm() {
                                // Deletion needs a loaded entity; before the first emission, or
                                // after a null one, confirming does nothing.
                                val entity = context.getDietEntity()
                                if (entity != null) {
                                    context.viewModel.deleteRecord(entity.id)
                                }
                            }
                        })
                        .build().apply {
                            PopupBuilder.Builder(context)
                                .setCustomView(this)
                                .show()
                        }
                    context.reportDietAction(decrypt(6, 8, 3626))
                }
            }
        }
    }
}
