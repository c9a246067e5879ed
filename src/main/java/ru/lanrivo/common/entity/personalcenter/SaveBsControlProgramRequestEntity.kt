package ru.lanrivo.common.entity.personalcenter

/**
 * A sugar-control program as it is saved on the server: the lower and upper glucose bounds of each
 * daily scene, the day's node alarms, the description, the daily exercise target in calories, the
 * program's id and name, and the program type.
 */
data class SaveBsControlProgramRequestEntity(
    val afterBreakfastLower: String?, val afterBreakfastUpper: String?,
    val afterDinnerLower: String?, val afterDinnerUpper: String?,
    val afterLunchLower: String?, val afterLunchUpper: String?,
    val beforeDinnerLower: String?, val beforeDinnerUpper: String?,
    val beforeLunchLower: String?, val beforeLunchUpper: String?,
    val beforeSleepLower: String?, val beforeSleepUpper: String?,
    val dailyAlarmList: List<DailyAlarm?>?,
    val describe: String?, val exerciseCaloriesTarget: Int?,
    val fastingLower: String?, val fastingUpper: String?,
    val id: String?,
    val name: String?, val nightLower: String?, val nightUpper: String?,
    val type: String?,
)
