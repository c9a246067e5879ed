/*
 * Builds a one-day summary of finger-blood glucose readings from records fetched for the last 90
 * days. loadRecentRecords fills the shared records list and dateMap, then calls refreshGlucose.
 * refreshGlucose keeps the records whose start time lies in rangeStart..rangeEnd, passes them to
 * computeStatistics, and posts them as time-ordered BloodGlucoseEntity objects through
 * glucoseLiveData. computeStatistics writes averages, extreme readings and an in-range rate into
 * the observable string fields, using createSceneBean to count readings below, within and above
 * each scene's bounds. initRange should run before refreshGlucose so that the range covers today.
 */
package ru.lanrivo.fingerblood.viewmodel

import android.app.Application
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.fingerblood.FingerBloodScenesChildBean
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.fingerblood.R
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BloodSugarUtils
import unnamed.CalendarDate
import unnamed.DateUtils2
import unnamed.DecimalMath
import unnamed.GlucoseStats2
import unnamed.HealthDataRepository
import unnamed.ListSorter
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.ResultCallback2
import unnamed.StringChecker
import unnamed.TimeFormatter
import unnamed.UserSettingsStore

/**
 * Shares state across calls: rangeStart and rangeEnd (epoch milliseconds) choose the day, records
 * holds the fetched readings, and the observable fields hold what is displayed.
 */
class FingerBloodDailyBsViewModel(application: Application) : BaseViewModel<HealthDataRepository>(application) {
    /**
     * 开始时间
     */
    var rangeStart: Long = 0L

    /**
     * 结束时间
     */
    var rangeEnd: Long = 0L


    /*血糖统计中的日期信息*/
    var weekday: ObservableString<String> = ObservableString("")
    /**
     * applyCalendar sets year, month and day (with weekday) together as strings, and pads month
     * and day to two digits.
     */
    var year: ObservableString<String> = ObservableString("")
    var month: ObservableString<String> = ObservableString("")
    var day: ObservableString<String> = ObservableString("")
    /**
     * Holds the unit string that UserSettingsStore.getUnit returns for the current user; initRange
     * and computeStatistics both set it.
     */
    var syncStatus: ObservableString<String> = ObservableString("")

    /*统计数据*/
    var average: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var inRangeRate: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var latest: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var earliest: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var fastingAverage: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var preMealAverage: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))
    var postMealAverage: ObservableString<String> = ObservableString(decode(ENCODED_STRINGS, 11, 14, 1356))

    // 日期模型集合
    var dateMap: MutableMap<String, CalendarDate> = LinkedHashMap()

    //近期的血糖记录列表（作原始数据存储）
    var records: MutableList<LifeEventEntity.RecordsDTO> = ArrayList()

    /**
     * Receives the day's readings from refreshGlucose, sorted by time, or an empty list when the
     * day has none.
     */
    var glucoseLiveData = MutableEvent<List<BloodGlucoseEntity>>()
    /**
     * Receives the raw records from loadRecords. Nothing in this class reads it back.
     */
    var recordsLiveData: MutableEvent<List<LifeEventEntity.RecordsDTO>> = MutableEvent()

    /**
     * Points the range at today and refreshes the date and unit fields. With the default 0..0
     * range, refreshGlucose would keep only records whose start time is exactly 0.
     */
    fun initRange() {
        // Both bounds come from separate Date() calls, but startOfDay and endOfDay are taken from
        // them, so together they span one calendar day.
        rangeStart = DateUtils2.startOfDay(Date()).time
        rangeEnd = DateUtils2.endOfDay(Date()).time
        // 刷新时间显示
        applyCalendar(Calendar.getInstance())
        // The unit is shown before any statistics exist; computeStatistics sets it again when it
        // runs.
        syncStatus.set(UserSettingsStore.getInstance().getUnit(AppState.getCurrentUserId()))
    }

    /**
     * Recomputes everything shown for the current range from the records already in memory. It
     * does no fetching, so it reflects only what loadRecentRecords last stored.
     */
    fun refreshGlucose() {
        // The health file supplies the per-scene bounds for computeStatistics and the colour
        // lookup below.
        val healthFile = AppState.getHealthFile()
        // Stays empty when nothing matches, and the check at the end relies on that to post an
        // empty list.
        val rawRecords: MutableList<LifeEventEntity.RecordsDTO> = ArrayList()

        //初始化统计数据
        clearStatistics()

        //从保存的所有数据中筛选符合时间的数据
        if (records.isNotEmpty()) {
            // Filtering into a separate list keeps the shared records list unchanged; only
            // rawRecords is reordered later.
            val inRangeRecords: MutableList<LifeEventEntity.RecordsDTO> = ArrayList()
            for (record in records) {
                val startTime = record.actionStartTime
                // Both ends are inclusive, so a reading stamped exactly at rangeEnd still counts
                // for the day.
                if (startTime in rangeStart..rangeEnd) {
                    inRangeRecords.add(record)
                }
            }
            // computeStatistics reads records[0] and the last element, so it must only be reached
            // with at least one record, as this check ensures.
            if (inRangeRecords.isNotEmpty()) {
                rawRecords.addAll(inRangeRecords)
                //统计当前日期的数据
                computeStatistics(rawRecords, healthFile)
                //对数据进行排序
                if (rawRecords.size > 1) {
                    // Restores ascending start-time order after computeStatistics sorted the same
                    // list by value. The posted list therefore runs from the earliest reading to
                    // the latest.
                    ListSorter.sort(rawRecords, compareBy<LifeEventEntity.RecordsDTO> { it.actionStartTime })
                }
                //将记录转换为血糖数据
                val glucoseRecords = ArrayList<BloodGlucoseEntity>()
                // Each remaining record becomes one BloodGlucoseEntity, in time order.
                for (record in rawRecords) {
                    val sceneType = record.sceneType
                    val actionData = record.actionData
                    val eventDetail = actionData.eventDetail
                    // eventDetail must parse as a float here, and computeStatistics has already
                    // parsed it as a BigDecimal.
                    val glucose = eventDetail.toFloat()

                    // processedTimeMill receives the record's start time and glucoseValue the
                    // parsed reading. currentWarning receives the scene type and
                    // temperatureWarning the colour for that scene and value. alarmStatus is fixed
                    // at 1 and bleName at a decoded constant.
                    val model = BloodGlucoseEntity()
                    model.bleName = decode(ENCODED_STRINGS, 836, 841, 3123)
                    model.processedTimeMill = record.actionStartTime
                    model.alarmStatus = 1
                    model.glucoseValue = glucose
                    // loadRecentRecords skips records whose sceneType is null before adding them
                    // to records, so the assertion holds for records that come from there.
                    model.currentWarning = sceneType!!
                    // The colour depends on the health file, the scene and the reading, so the
                    // same value can be coloured differently in different scenes.
                    val sceneColor = BloodSugarUtils.getSceneColor(
                        healthFile,
                        sceneType,
                        glucose
                    )
                    model.temperatureWarning = sceneColor
                    glucoseRecords.add(model)
                }
                // When the day has records, the converted list is posted here. Otherwise an empty
                // list is posted below, matching the statistics reset above.
                glucoseLiveData.post(glucoseRecords)
            }
        }
        // Covers both an empty records list and a day with no matching records. The view gets an
        // empty list, matching the cleared statistics.
        if (rawRecords.isEmpty()) glucoseLiveData.post(ArrayList<BloodGlucoseEntity>())
    }

    /**
     * Holds the encoded constants and the decoder shared by every method of the view model.
     */
    companion object {
        // 编码后的字符串常量
        private val ENCODED_STRINGS = shortArrayOf(
            3171, 3186, 3186, 3182, 3179, 3169, 3171, 3190, 3179, 3181, 3180, 1377, 1378, 1377, 865,
            814, 824, 809, 880, 866, 867, 5851, 5780, 5762, 5779, 5834, 5848, 5849, 10608, 10559, 10537, 10552, 10593,
            10611, 10610, 2014, 2012, 2001, 2008, 2003, 2009, 2012, 1999, 10341, 10343, 10358, 10307, 10354, 10354,
            10350, 10347, 10337, 10339, 10358, 10347, 10349, 10348, 10302, 10307, 10354, 10354, 10350, 10347, 10337,
            10339, 10358, 10347, 2084, 10358, 10352, 10347, 10348, 10341, 10284, 10337, 10349, 10351, 10351, 10349,
            10348, 10333, 10349, 10348, 10333, 10353, 10339, 10358, 10359, 10352, 10342, 10339, 10363, 10283, 7261,
            7263, 7246, 7291, 7242, 7242, 7254, 7251, 7257, 7259, 7246, 7251, 7253, 7252, 7174, 7291, 7242, 7242, 7254,
            7251, 7257, 7259, 7246, 7251, 15388, 7188, 7241, 7246, 7240, 7251, 7252, 7261, 7188, 7257, 7253, 7255, 7255,
            7253, 7252, 7269, 7253, 7252, 7269, 7260, 7240, 7251, 7262, 7259, 7235, 7187, 4565, 4567, 4550, 4595, 4546,
            4546, 4574, 4571, 4561, 4563, 4550, 4571, 4573, 4572, 4494, 4595, 4546, 4546, 4574, 4571, 4561, 4563, 4550,
            4571, 12692, 4550, 4544, 4571, 4572, 4565, 4508, 4561, 4573, 4575, 4575, 4573, 4572, 4589, 4573, 4572, 4589,
            4550, 4570, 4551, 4544, 4545, 4566, 4563, 4555, 4507, 167, 165, 180, 129, 176, 176, 172, 169, 163, 161, 180,
            169, 175, 174, 252, 129, 176, 176, 172, 169, 163, 161, 180, 169, 8422, 178, 169, 174, 167, 238, 163, 175,
            173, 173, 175, 174, 159, 175, 174, 159, 183, 165, 164, 174, 165, 179, 164, 161, 185, 233, 661, 663, 646,
            691, 642, 642, 670, 667, 657, 659, 646, 667, 669, 668, 718, 691, 642, 642, 670, 667, 657, 659, 646, 667,
            8916, 641, 646, 640, 667, 668, 661, 732, 657, 669, 671, 671, 669, 668, 685, 669, 668, 685, 646, 647, 663,
            641, 662, 659, 651, 731, 6818, 6816, 6833, 6788, 6837, 6837, 6825, 6828, 6822, 6820, 6833, 6828, 6826, 6827,
            6905, 6788, 6837, 6837, 6825, 6828, 6822, 6820, 6833, 6828, 15075, 6891, 6838, 6833, 6839, 6828, 6827, 6818,
            6891, 6822, 6826, 6824, 6824, 6826, 6827, 6810, 6826, 6827, 6810, 6824, 6826, 6827, 6817, 6820, 6844, 6892,
            402, 400, 385, 436, 389, 389, 409, 412, 406, 404, 385, 412, 410, 411, 457, 436, 389, 389, 409, 412, 406,
            404, 385, 412, 8659, 475, 390, 385, 391, 412, 411, 402, 475, 406, 410, 408, 408, 410, 411, 426, 410, 411,
            426, 390, 384, 411, 401, 404, 396, 476, 2745, 2734, 2723, 2746, 2730, 2688, 2729, 2791, 2747, 2727, 2726,
            2748, 2785, 2747, 2720, 2691, 2720, 2721, 2728, 2791, 2790, 2790, 3813, 3833, 3832, 3810, 3775, 3824, 3829,
            3829, 3769, 3838, 3813, 3833, 3828, 3811, 3768, 7451, 7449, 7438, 7443, 7445, 7444, 7486, 7451, 7438, 7451,
            7508, 7455, 7436, 7455, 7444, 7438, 7486, 7455, 7438, 7451, 7443, 7446, 5781, 5790, 5761, 5846, 4006, 4015,
            4018, 4013, 4001, 4020, 4072, 4020, 4008, 4009, 4019, 4076, 4064, 4074, 4001, 4018, 4007, 4019, 4073, 6841,
            6844, 6822, 6817, 6798, 6822, 6844, 6831, 6832, 6904, 6884, 6792, 6907, 6836, 6838, 6817, 6844, 6842, 6843,
            6801, 6836, 6817, 6836, 6907, 6832, 6819, 6832, 6843, 6817, 6801, 6832, 6817, 6836, 6844, 6841, 2600, 2605,
            2615, 2608, 2591, 2676, 2585, 2666, 2597, 2599, 2608, 2605, 2603, 2602, 2560, 2597, 2608, 2597, 2666, 2593,
            2610, 2593, 2602, 2608, 2560, 2593, 2608, 2597, 2605, 2600, 3969, 3970, 3969, 5682, 5665, 5690, 5687, 5664,
            5693, 5691, 5690, 5657, 5691, 5680, 5665, 5688, 5681, 5658, 5685, 5689, 5681, 11432, 11455, 11454, 11454,
            11429, 11428, 11396, 11435, 11431, 11439, 3510, 3495, 3495, 3482, 3512, 3507, 3506, 3515, 3464, 3489, 3510,
            3493, 7797, 7780, 7778, 7776, 7755, 7780, 7784, 7776, 7770, 7795, 7780, 7799, 6280, 6297, 6303, 6301, 6331,
            6288, 6297, 6294, 6294, 6301, 6292, 6311, 6286, 6297, 6282, 5814, 5797, 5822, 5811, 5796, 5817, 5823, 5822,
            5789, 5823, 5812, 5797, 5820, 5813, 5790, 5809, 5821, 5813, 5775, 5798, 5809, 5794, 6201, 6186, 6193, 6204,
            6187, 6198, 6192, 6193, 6162, 6192, 6203, 6186, 6195, 6202, 6156, 6187, 6206, 6187, 6186, 6188, 6144, 6185,
            6206, 6189, 6261, 6242, 6243, 6243, 6264, 6265, 6233, 6262, 6266, 6258, 6216, 6241, 6262, 6245, 6305, 6307,
            6322, 6279, 6326, 6326, 6283, 6313, 6306, 6307, 6280, 6311, 6315, 6307, 6382, 6383, 32187, 29585, -25036,
            27298, -29183, 7637, 1067, 1084, 1073, 1064, 1080, 1042, 1083, 1141, 1065, 1077, 1076, 1070, 1139, 1065,
            1074, 1041, 1074, 1075, 1082, 1141, 1140, 1140, 3741, 3712, 3802, 3733, 3735, 3712, 3741, 3739, 3738, 3760,
            3733, 3712, 3733, 3802, 3729, 3714, 3729, 3738, 3712, 3760, 3729, 3712, 3733, 3741, 3736, 7047, 7067, 7066,
            7040, 7133, 7058, 7063, 7063, 7131, 7068, 7047, 7067, 7062, 7041, 7130, 10643, 10648, 10631, 10704, 1864,
            1857, 1884, 1859, 1871, 1882, 1798, 1882, 1862, 1863, 1885, 1794, 1806, 1796, 1871, 1884, 1865, 1885, 1799,
            7120, 7133, 7129, 7124, 7116, 7120, 7166, 7121, 7124, 7133, 7165, 7126, 7116, 7121, 7116, 7105, 4448, 4471,
            4465, 4477, 4448, 4470, 4449, 4438, 4422, 4445, 4412, 4467, 4465, 4454, 4475, 4477, 4476, 4438, 4467, 4454,
            4467, 7210, 7208, 7231, 7202, 7204, 7205, 7183, 7210, 7231, 7210, 7269, 7214, 7229, 7214, 7205, 7231, 7183,
            7214, 7231, 7210, 7202, 7207, 3072, 3079, 3082, 3189, 3075, 6147, 6163, 6165, 6174, 6165, 6147, 6180, 6153,
            6144, 6165, 1185, 1187, 1202, 1167, 1192, 1205, 1202, 1191, 1192, 1189, 1187, 1262, 1263, 5884, 5811, 5797,
            5812, 5869, 5887, 5886, 8077, 8130, 8148, 8133, 8092, 8078, 8079, 956, 1011, 997, 1012, 941, 959, 958, 4216,
            4151, 4129, 4144, 4201, 4219, 4218, 2837, 2906, 2892, 2909, 2820, 2838, 2839, 4199, 4136, 4158, 4143, 4214,
            4196, 4197, 5791, 5840, 5830, 5847, 5774, 5788, 5789, 11422, 11473, 11463, 11478, 11407, 11421, 11420,
            11428, 11499, 11517, 11500, 11445, 11431, 11430, 7268, 7211, 7229, 7212, 7285, 7271, 7270, 430, 481, 503,
            486, 447, 429, 428, 6560, 6639, 6649, 6632, 6577, 6563, 6562, 10760, 10823, 10833, 10816, 10777, 10763,
            10762
        )

        // 近期记录回调中使用的编码字符串
        private val CALLBACK_ENCODED_STRINGS = shortArrayOf(
            881, 884, 865, 884, 827, 871, 880, 886, 890, 871, 881, 870, 7878, 7889, 7895,
            7899, 7878, 7888, 7834, 7893, 7895, 7872, 7901, 7899, 7898, 7920, 7893, 7872, 7893, 7851, 7851,
            7851, 7851, 7935, 7839, 7839, 7935, 7862, 7862, 5958, 5955, 5974, 5959, 2834, 1257, 1259, 1254,
            1263, 1252, 1262, 1259, 1272, 1188, 1278, 1253, 1241, 1278, 1272, 1251, 1252, 1261, 1186, 1187,
            3488, 3511, 3505, 3517, 3488, 3510
        )

        /**
         * Turns source[start until end] into a string by XOR-ing each element with key. end is
         * exclusive, so the result has end - start characters.
         */
        private fun decode(source: ShortArray, start: Int, end: Int, key: Int): String {
            // An end below start makes the array size negative and throws. An index past the
            // array's size throws inside the loop.
            val result = CharArray(end - start)
            for (index in 0 until end - start) {
                result[index] = (source[start + index].toInt() xor key).toChar()
            }
            return String(result)
        }
    }

    /**
     * 应用日历数据到界面
     */
    fun applyCalendar(calendar: Calendar) {
        // The year is used as is; month and day are padded below.
        year.set(calendar.`get`(Calendar.YEAR).toString())
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3, which becomes "03".
        val m = calendar.`get`(Calendar.MONTH) + 1
        // Values 1 to 9 get a leading zero; 10 to 12 pass through unchanged.
        month.set(if (m < 10) "0" + m else m.toString())
        val d = calendar.`get`(
            Calendar.DAY_OF_MONTH
        )
        // The same padding applies to the day: 7 gives "07" and 15 gives "15".
        day.set(if (d < 10) "0" + d else d.toString())
        var wd = ""
        // Each of the seven Calendar weekday constants maps to its localized resource string. Any
        // other value leaves wd empty.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> wd = context.getString(R.string.common_on_sunday)
            Calendar.MONDAY -> wd = context.getString(R.string.common_on_monday)
            Calendar.TUESDAY -> wd = context.getString(R.string.common_on_tuesday)
            Calendar.WEDNESDAY -> wd = context.getString(R.string.common_on_wednesday)
            Calendar.THURSDAY -> wd = context.getString(R.string.common_on_thursday)
            Calendar.FRIDAY -> wd = context.getString(R.string.common_on_friday)
            Calendar.SATURDAY -> wd = context.getString(R.string.common_on_saturday)
        }
        weekday.set(wd)
    }

    /**
     * 统计数据并且更新到页面
     *
     * @param records    记录
     * @param healthFile 健康档案
     */
    fun computeStatistics(
        records: MutableList<LifeEventEntity.RecordsDTO>,
        healthFile: HealthFileEntity
    ) {
        // The unit flag and unit string are read for the current user on every call, so a unit
        // change takes effect on the next refresh.
        val userId = AppState.getCurrentUserId()
        // Passed to every GlucoseStats2.formatGlucose call below.
        val isMmol = UserSettingsStore.getInstance().isUnitMmol(userId)
        val unit = UserSettingsStore.getInstance().getUnit(userId)
        syncStatus.set(unit)
        //排序
        if (records.size > 1) {
            // By value, so the last is the highest and the first the lowest. This sorts the caller's
            // list in place; the caller sorts it by time again.
            ListSorter.sort(records, compareBy<LifeEventEntity.RecordsDTO> { BigDecimal(it.actionData.eventDetail) })
        }
        // Each eventDetail must parse as a BigDecimal, or the constructor throws
        // NumberFormatException.
        var total = BigDecimal.valueOf(0L)
        for (record in records) {
            val actionData = record.actionData
            val eventDetail = actionData.eventDetail
            val array = BigDecimal(eventDetail)
            total = total.add(array)
        }
        // Precondition: size is at least 1. With 0, the division below and records[size - 1] would
        // fail.
        var size = records.size
        // The total goes through formatGlucose first and is then divided by the count. For
        // readings 5.0 and 7.0, formatGlucose(12.0, isMmol) / 2 is formatted with the decoded
        // pattern.
        average.set(
            String.format(
                decode(ENCODED_STRINGS, 452, 456, 5808),
                GlucoseStats2.formatGlucose(total.toFloat(), isMmol) / size
            )
        )
        //栏位值
        val latestValue = records[size - 1]
        // latest and earliest take the last and first elements after the value sort, so they hold
        // the highest and lowest readings of the day.
        val actionData = latestValue.actionData
        val eventDetail = actionData.eventDetail
        latest.set(GlucoseStats2.formatGlucose(eventDetail.toFloat(), isMmol).toString())
        val earliestValue = records[0]
        val eventDetail1 = earliestValue.actionData.eventDetail
        earliest.set(GlucoseStats2.formatGlucose(eventDetail1.toFloat(), isMmol).toString())
        //按照不同的测量场景对数据进行分组
        val sceneData: MutableList<LifeEventEntity.RecordsDTO> = ArrayList()
        // Scene codes map to groups: 0 to sceneData, 1 fasting, 2 after breakfast, 3 before lunch,
        // 4 after lunch, 5 before dinner, 6 after dinner, 7 before sleep, 8 nightData.
        val fastingData = ArrayList<LifeEventEntity.RecordsDTO>()
        val afterBreakfastData = ArrayList<LifeEventEntity.RecordsDTO>()
        val beforeLunchData = ArrayList<LifeEventEntity.RecordsDTO>()
        val afterLunchData = ArrayList<LifeEventEntity.RecordsDTO>()
        val beforeDinnerData = ArrayList<LifeEventEntity.RecordsDTO>()
        val afterDinnerData = ArrayList<LifeEventEntity.RecordsDTO>()
        val beforeSleepData = ArrayList<LifeEventEntity.RecordsDTO>()
        val nightData: MutableList<LifeEventEntity.RecordsDTO> = ArrayList()
        for (datum in records) {
            // A record with any other scene code joins no group. It still counts in records.size,
            // which lowers the in-range rate computed below.
            when (datum.sceneType) {
                0 -> {
                    sceneData.add(datum)
                }

                1 -> {
                    fastingData.add(datum)
                }

                2 -> {
                    afterBreakfastData.add(datum)
                }

                3 -> {
                    beforeLunchData.add(datum)
                }

                4 -> {
                    afterLunchData.add(datum)
                }

                5 -> {
                    beforeDinnerData.add(datum)
                }

                6 -> {
                    afterDinnerData.add(datum)
                }

                7 -> {
                    beforeSleepData.add(datum)
                }

                8 -> {
                    nightData.add(datum)
                }
            }
        }
        //空腹
        if (fastingData.isNotEmpty()) {
            // The fasting average divides the exact BigDecimal sum, as a float, by the count. For
            // 5.0 and 6.0 this gives 5.5, which formatGlucose then converts. If the group is
            // empty, the placeholder stays.
            var sceneTotal = BigDecimal.valueOf(0L)
            for (sceneDatum in fastingData) {
                val eventDetail2 = sceneDatum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                sceneTotal = sceneTotal.add(value)
            }
            fastingAverage.set(
                GlucoseStats2.formatGlucose(
                    sceneTotal.toFloat() / fastingData.size,
                    isMmol
                ).toString()
            )
        }
        //午餐前
        var beforeBreakfastTotal = 0f
        // The sum and count are kept apart so that the pre-meal average weights each reading
        // equally rather than each scene.
        var beforeBreakfastList = 0
        // Only the before-lunch group (scene 3) feeds this total. Fasting has its own field, and
        // no other scene is added here.
        if (beforeLunchData.isNotEmpty()) {
            var beforeLunchTotal = BigDecimal.valueOf(0L)
            for (datum in beforeLunchData) {
                val eventDetail2 = datum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                beforeLunchTotal = beforeLunchTotal.add(value)
            }
            beforeBreakfastTotal = beforeLunchTotal.toFloat()
            beforeBreakfastList = beforeLunchData.size
        }
        var beforeDinnerTotal = 0f
        var beforeDinnerList = 0
        if (beforeDinnerData.isNotEmpty()) {
            var beforeSleepTotal = BigDecimal.valueOf(0L)
            for (datum in beforeDinnerData) {
                val eventDetail2 = datum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                beforeSleepTotal = beforeSleepTotal.add(value)
            }
            beforeDinnerTotal = beforeSleepTotal.toFloat()
            beforeDinnerList = beforeDinnerData.size
        }
        // The pre-meal average combines scenes 3 and 5. Before-lunch readings totalling 12.0 over
        // 2, plus one before-dinner reading of 6.0, give (12 + 6) / 3 = 6.0.
        val totalListSize = beforeBreakfastList + beforeDinnerList
        // When neither scene has readings, the placeholder from clearStatistics stays.
        if (totalListSize != 0) {
            //餐前
            preMealAverage.set(
                GlucoseStats2.formatGlucose(
                    (beforeBreakfastTotal
                            + beforeDinnerTotal) / totalListSize, isMmol
                ).toString()
            )
        }
        // The post-meal figures follow the same pattern for scenes 2, 4 and 6.
        var afterBreakfastTotal = 0f
        var afterBreakfastList = 0
        if (afterBreakfastData.isNotEmpty()) {
            var afterBreakfastDataTotal = BigDecimal.valueOf(0L)
            for (datum in afterBreakfastData) {
                val eventDetail2 = datum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                afterBreakfastDataTotal = afterBreakfastDataTotal.add(value)
            }
            afterBreakfastTotal = afterBreakfastDataTotal.toFloat()
            afterBreakfastList = afterBreakfastData.size
        }
        var afterLunchTotal = 0f
        var afterLunchList = 0
        if (afterLunchData.isNotEmpty()) {
            var lunchLunchAfterTotal = BigDecimal.valueOf(0L)
            for (datum in afterLunchData) {
                val eventDetail2 = datum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                lunchLunchAfterTotal = lunchLunchAfterTotal.add(value)
            }
            afterLunchTotal = lunchLunchAfterTotal.toFloat()
            afterLunchList = afterLunchData.size
        }
        //餐后数据
        var afterDinnerTotal = 0f
        // An empty group contributes 0 to both the sum and the count, so it does not affect the
        // combined average.
        var afterDinnerList = 0
        if (afterDinnerData.isNotEmpty()) {
            var dinnerAfterTotal = BigDecimal.valueOf(0L)
            for (afterDinnerDatum in afterDinnerData) {
                val eventDetail2 = afterDinnerDatum.actionData.eventDetail
                val value = BigDecimal(eventDetail2)
                dinnerAfterTotal = dinnerAfterTotal.add(value)
            }
            afterDinnerTotal = dinnerAfterTotal.toFloat()
            afterDinnerList = afterDinnerData.size
        }
        // For readings 8.0 after breakfast and 9.0 and 10.0 after dinner, the average is (8 + 0 +
        // 19) / 3 = 9.0 before formatGlucose.
        val totalAfterIntegratedListSize =
            afterBreakfastList + afterLunchList + afterDinnerList
        // When all three after-meal groups are empty, the placeholder stays.
        if (totalAfterIntegratedListSize != 0) {
            //餐后数据
            postMealAverage.set(
                GlucoseStats2.formatGlucose(
                    (afterBreakfastTotal
                            + afterLunchTotal
                            + afterDinnerTotal) / totalAfterIntegratedListSize, isMmol
                ).toString()
            )
        }
        //对不同场景的血糖状态进行分组
        val (_, _, fastingLowCount, fastingNormalCount, fastingHighCount, _, _) = createSceneBean(
            healthFile.fastingLower?.toFloat(),
            healthFile.fastingUpper?.toFloat(), fastingData
        )
        // The third, fourth and fifth components of each bean count readings below lower, within
        // [lower, upper] and above upper. A null bound in the health file turns all three into 0.
        val (_, _, afterBreakfastLowCount, afterBreakfastNormalCount, afterBreakfastHighCount, _, _) = createSceneBean(
            healthFile.afterBreakfastLower?.toFloat(),
            healthFile.afterBreakfastUpper?.toFloat(), afterBreakfastData
        )
        val (_, _, beforeLunchLowCount, beforeLunchNormalCount, beforeLunchHighCount, _, _) = createSceneBean(
            healthFile.beforeLunchLower?.toFloat(),
            healthFile.beforeLunchUpper?.toFloat(), beforeLunchData
        )
        val (_, _, afterLunchLowCount, afterLunchNormalCount, afterLunchHighCount, _, _) = createSceneBean(
            healthFile.afterLunchLower?.toFloat(),
            healthFile.afterLunchUpper?.toFloat(), afterLunchData
        )
        val (_, _, beforeDinnerLowCount, beforeDinnerNormalCount, beforeDinnerHighCount, _, _) = createSceneBean(
            healthFile.beforeDinnerLower?.toFloat(),
            healthFile.beforeDinnerUpper?.toFloat(), beforeDinnerData
        )
        val (_, _, afterDinnerLowCount, afterDinnerNormalCount, afterDinnerHighCount, _, _) = createSceneBean(
            healthFile.afterDinnerLower?.toFloat(),
            healthFile.afterDinnerUpper?.toFloat(), afterDinnerData
        )
        val (_, _, beforeSleepLowCount, beforeSleepNormalCount, beforeSleepHighCount, _, _) = createSceneBean(
            healthFile.beforeSleepLower?.toFloat(),
            healthFile.beforeSleepUpper?.toFloat(), beforeSleepData
        )
        val (_, _, nightLowCount, nightNormalCount, nightHighCount, _, _) = createSceneBean(
            healthFile.nightLower?.toFloat(),
            healthFile.nightUpper?.toFloat(), sceneData
        )
        // sceneData (scene 0) is judged against the health file's night bounds, and nightData
        // (scene 8) against the bounds from AppState.getDefaultLower and getDefaultUpper.
        val (_, _, defaultLowCount, defaultNormalCount, defaultHighCount, _, _) = createSceneBean(
            (AppState.getDefaultLower()),
            (AppState.getDefaultUpper()), nightData
        )
        //计算血糖达标率
        val rate =
            ((fastingNormalCount + afterBreakfastNormalCount + beforeLunchNormalCount + afterLunchNormalCount + beforeDinnerNormalCount + afterDinnerNormalCount + beforeSleepNormalCount + nightNormalCount + defaultNormalCount)
                .toFloat() / records.size * 100)
        // The rate is the sum of every fourth component over all records, times 100. With 3 of 4
        // readings in range it is 75, which goes through DecimalMath.divideFloat with 1 and gets
        // "%" appended.
        val calculateRateString = DecimalMath.divideFloat(rate, 1).toString() + "%"
        // highCountText and lowCountText add up the fifth and third components of all nine beans
        // in the same way.
        val highCountText =
            (fastingHighCount + afterBreakfastHighCount + beforeLunchHighCount + afterLunchHighCount + beforeDinnerHighCount + afterDinnerHighCount + beforeSleepHighCount + nightHighCount + defaultHighCount).toString()
        val lowCountText =
            (fastingLowCount + afterBreakfastLowCount + beforeLunchLowCount + afterLunchLowCount + beforeDinnerLowCount + afterDinnerLowCount + beforeSleepLowCount + nightLowCount + defaultLowCount).toString()
        // inRangeRate is the last field written. Every earlier statistic is already set when it
        // changes.
        inRangeRate.set(calculateRateString)
    }

    /**
     * 按场景统计血糖
     */
    fun createSceneBean(
        lower: Float?,
        upper: Float?,
        records: List<LifeEventEntity.RecordsDTO>?
    ): FingerBloodScenesChildBean {
        // Always returns a bean. Empty or null records give blank strings and zero counts, so
        // callers can destructure without null checks.
        var body: FingerBloodScenesChildBean
        // Both the null case and the empty case return before any division, which keeps
        // records.size nonzero further down.
        if (records == null || records.isEmpty()) {
            body = FingerBloodScenesChildBean(
                "",
                "",
                0, 0, 0, "", ""
            )
        } else {
            //平均值
            var total = BigDecimal.valueOf(0L)
            // The average string uses the raw stored values; formatGlucose is not applied here,
            // unlike in computeStatistics.
            for (record in records) {
                val actionData = record.actionData
                val eventDetail = actionData.eventDetail
                val value = BigDecimal(eventDetail)
                total = total.add(value)
            }
            // The BigDecimal sum is converted to float before dividing by the count, then
            // formatted with a decoded pattern.
            val statisticsAverage =
                String.format(decode(ENCODED_STRINGS, 754, 758, 10678), total.toFloat() / records.size)
            // hyperglycemia counts readings below lower, lowBloodSugar counts readings within
            // [lower, upper], and normalCount counts readings above upper. The constructor call
            // takes them in that order.
            var hyperglycemia = 0
            var lowBloodSugar = 0
            var normalCount = 0
            var hyperglycemiaString = ""
            var lowBloodSugarString = ""
            // Both bounds are required. If either is null, all three counts stay 0, both bound
            // strings stay blank, and the rate below comes out as 0%.
            if (lower != null && upper != null) {
                hyperglycemiaString = upper.toString()
                lowBloodSugarString = lower.toString()
                for (record in records) {
                    //血糖的值
                    val actionData = record.actionData
                    val eventDetail = actionData.eventDetail
                    val glucose = eventDetail.toFloat()
                    // With lower 3.9 and upper 7.0, the readings 3.5, 5.0, 7.0 and 8.2 fall below,
                    // within, within (the upper bound is inclusive) and above the range.
                    if (glucose < lower) {
                        hyperglycemia += 1
                        continue
                    }
                    // Reaching this check means the reading is at least lower, so only the upper
                    // bound decides between this count and the next.
                    if (glucose in lower..upper) {
                        lowBloodSugar += 1
                        continue
                    }
                    // Only readings above upper reach this line.
                    normalCount += 1
                }
            }
            // The rate counts the readings within bounds; for the four example readings it is 2 /
            // 4 * 100 = 50.
            val rate = lowBloodSugar.toFloat() / records.size * 100
            val achievingRateString = DecimalMath.divideFloat(rate, 1).toString() + "%"
            // Positional order matters: computeStatistics destructures components three to five
            // and relies on this order.
            body = FingerBloodScenesChildBean(
                statisticsAverage,
                achievingRateString,
                hyperglycemia,
                lowBloodSugar,
                normalCount,
                hyperglycemiaString,
                lowBloodSugarString
            )
        }
        return body
    }

    /**
     * 清除统计数据
     */
    fun clearStatistics() {
        // Runs at the start of every refreshGlucose, so a day without records shows this
        // placeholder instead of the previous day's numbers.
        val default = decode(ENCODED_STRINGS, 540, 543, 4012)
        average.set(default)
        inRangeRate.set(default)
        latest.set(default)
        earliest.set(default)
        fastingAverage.set(default)
        preMealAverage.set(default)
        postMealAverage.set(default)
    }

    /**
     * 上报统计事件
     */
    fun reportEvent(startTime: String, endTime: String) {
        // data holds six event keys, and args holds the values at the same indices.
        val data = arrayOf(
            decode(ENCODED_STRINGS, 571, 583, 3543),
            decode(ENCODED_STRINGS, 583, 595, 7685),
            decode(ENCODED_STRINGS, 595, 610, 6392),
            decode(ENCODED_STRINGS, 610, 632, 5840),
            decode(ENCODED_STRINGS, 632, 656, 6239),
            decode(ENCODED_STRINGS, 656, 670, 6167)
        )
        // Slots 0, 3 and 5 start empty and are filled below. Slots 1, 2 and 4 keep decoded
        // constants.
        val args = arrayOf(
            "",
            decode(ENCODED_STRINGS, 686, 691, 5748),
            decode(ENCODED_STRINGS, 691, 692, 7672),
            "",
            decode(ENCODED_STRINGS, 691, 692, 7672),
            ""
        )
        // Slot 0 takes the app id, and slots 3 and 5 take the given start and end strings
        // unchanged.
        args[0] = AppState.getAppId()
        args[3] = startTime
        args[5] = endTime
        // Logged with event code 35 and the two parallel arrays.
        AnalyticsTracker.logEvent(
            35,
            data,
            args
        )

    }

    override fun createRepository(): HealthDataRepository {
        return HealthDataRepository(this)
    }

    /**
     * Fetches up to 9999 records for the current user, then rebuilds records and dateMap and
     * recomputes the current day. Once onSuccess has run with a non-null result, refreshGlucose
     * has seen the new data.
     */
    fun loadRecentRecords() {
        // The window ends at the end of today. 7776000000 ms equals 90 × 86,400,000 ms.
        val currentTime = DateUtils2.endOfDay(Date()).time
        // 最近 90 天
        val previousTime = currentTime - 7776000000L
        // Passes page 1 and a page size of 9999, so the whole window is expected in one response.
        repository.fetchLifeEvents(
            AppState.getCurrentUserId(),
            1,
            9999,
            previousTime,
            currentTime,
            6,
            object : ResultCallback2<LifeEventEntity?, Any?> {
                // A null data leaves records, dateMap and the statistics unchanged. The clear
                // below runs only for a non-null result.
                override fun onSuccess(data: LifeEventEntity?, msg: String?) {
                    if (data != null) {
                        // Both collections are cleared before the refill, so records from an
                        // earlier call are not kept twice.
                        records.clear()
                        dateMap.clear()
                        val recordsDTOS: List<LifeEventEntity.RecordsDTO>? = data.records

                        // With a null or empty list, records stays empty and refreshGlucose posts
                        // an empty list.
                        if (recordsDTOS != null && !recordsDTOS.isEmpty()) {
                            for (dto in recordsDTOS) {
                                val sceneType = dto.sceneType
                                val actionData = dto.actionData
                                if (actionData == null) continue
                                // A record is kept only if its eventDetail is non-empty and passes
                                // StringChecker.isValid, which is meant to let the parsing in
                                // refreshGlucose and computeStatistics succeed.
                                if (actionData.eventDetail == null || actionData.eventDetail
                                        .isEmpty() || !StringChecker.isValid(
                                        actionData.eventDetail
                                    )
                                ) continue
                                // Skipping null scene types is what lets refreshGlucose use
                                // sceneType!! on the stored records.
                                if (sceneType == null) {
                                    continue
                                }
                                // The start time is formatted with a decoded pattern. The split
                                // below expects the year, month and day as the first three pieces.
                                val formattedComplete = TimeFormatter.formatMillis(
                                    dto.actionStartTime,
                                    decode(CALLBACK_ENCODED_STRINGS, 29, 39, 7890)
                                )
                                // toInt throws if any of the first three pieces is not numeric,
                                // and indexing throws if fewer than three pieces come back.
                                val timeArray = formattedComplete.split(
                                    decode(CALLBACK_ENCODED_STRINGS, 43, 44, 2879)
                                ).toTypedArray()
                                // The pieces go to createDate in the order year, month, day.
                                val date = createDate(
                                    timeArray[0].toInt(), timeArray[1].toInt(), timeArray[2].toInt()
                                )
                                // A date whose string key is already present replaces the stored
                                // value but keeps its first position in the LinkedHashMap.
                                dateMap[date.toString()] = date
                                records.add(dto)
                            }
                        }
                        // 刷新血糖数据
                        refreshGlucose()
                    }
                }

                // Failure and error are ignored: records, dateMap and the displayed statistics
                // keep their earlier values.
                override fun onFailure(code: Int, msg: String?, data: Any?) {
                }

                override fun onError(throwable: String?) {
                }
            })
    }

    //根据指定的时间获取天相关数据
    fun createDate(year: Int, month: Int, day: Int): CalendarDate {
        // Stores the three values as given. The month is not shifted here, unlike applyCalendar,
        // which adds 1 to Calendar.MONTH.
        val date = CalendarDate()
        date.`setYear`(year)
        date.`setMonth`(month)
        date.`setDay`(day)
        return date
    }

    /**
     * 获取指定日期的数据
     */
    fun loadRecords() {
        // Fetches page 1, up to 1000 records, for rangeStart..rangeEnd, with both bounds passed as
        // millisecond strings. The result goes only to recordsLiveData and does not touch records
        // or the statistics.
        repository.fetchLifeEventList(
            AppState.getCurrentUserId(),
            1,
            1000, rangeStart.toString(),
            rangeEnd.toString(),
            object : ResultCallback2<LifeEventEntity?, Any?> {
                // data.records is posted as received, without the eventDetail and sceneType
                // filtering that loadRecentRecords applies.
                override fun onSuccess(data: LifeEventEntity?, msg: String) {
                    if (data != null) {
                        //从服务器拉下来数据
                        recordsLiveData.post(data.records)
                    }
                }

                // Failure and error post nothing, so observers keep the last list they received.
                override fun onFailure(code: Int, msg: String, data: Any?) {}
                override fun onError(throwable: String) {}
            })
    }
}
