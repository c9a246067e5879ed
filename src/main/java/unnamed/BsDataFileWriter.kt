package unnamed

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity

/**
 * Writes the glucose export file (ExportBsFileTask) as comma-separated rows: the header row, then
 * one row per reading. A valid export has time and value; the full export adds the reading's
 * other fields and the sensor's other information.
 */
object BsDataFileWriter {

    fun writeRow(filePath: String, cells: Array<String?>) {
        File(filePath).appendText(cells.joinToString(",") { it ?: "" } + "\n")
    }

    fun writeData(list: List<BloodGlucoseEntity>, sensorOtherInfo: String?, filePath: String, isValid: Boolean, append: Boolean) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val text = StringBuilder()
        for (item in list) {
            val time = format.format(Date(item.processedTimeMill))
            val cells = if (isValid) arrayOf(time, item.glucoseValue.toString()) else arrayOf(
                time, item.glucoseValue.toString(), item.glucoseTrend.toString(), item.index.toString(),
                item.deviceName, item.sensorNum, item.bleName, item.alarmStatus.toString(),
                item.currentWarning.toString(), item.temperatureWarning.toString(), item.userId,
                item.id.toString(), sensorOtherInfo
            )
            text.append(cells.joinToString(",") { it ?: "" }).append("\n")
        }
        if (append) File(filePath).appendText(text.toString()) else File(filePath).writeText(text.toString())
    }
}
