/*
 * Writes one sensor's glucose readings to a file in the app's external files directory. The caller
 * builds the task with the fragment, the sensor codes, an empty path holder and the readings, then
 * calls run off the main thread. run makes the directory and builds the file name from the
 * connection and identify codes. It stores that path in the holder so the caller can find the
 * file, then writes a header row chosen by isValid, followed by the data rows. All fixed text
 * comes from the shared short table through decodeString.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Ref
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceEntity

/**
 * pathRef is the task's only output: run fills it, and the caller reads it once run has returned.
 */
class ExportBsFileTask(private val fragment: MyEcoSensorListFragment, private val connectionCode: String?,
    private val identifyCode: String?, private val pathRef: Ref.ObjectRef<String>,
    private val isValid: Boolean, private val glucoseList: List<BloodGlucoseEntity>, private val entity: DeviceEntity?, ) {

    companion object {
        /**
         * Each decodeString call in run reads its own slice of this table with its own key. The
         * slices run back to back from index 0 to 83.
         */
        private val encodedStrings = shortArrayOf(
            3441, 3387, 3389, 3377, 3329, 3386, 3391, 3370, 3391, 7008, 6940, 6950, 6940, 6954,
            6945, 6972, 6950, 6945, 6952, 6924, 6920, 6914, 7010, 1368, 1294, 1306, 1285, -28905, 31617, 25249, -27997,
            -26308, 28074, 16704, 2994, 2997, 3007, 3006, 2979, 28879, 28331, -21687, 24543, 18175, -18691, 26498,
            32758, 17035, -25876, 28282, 17040, 29634, 17229, 25354, 26458, 22755, 30535, -27715, 30043, 17876, -31754,
            -28652, 30804, 24608, -27163, -31225, -30887, 29647, -26723, -31617, -31819, 30499, -31106, 22858, -25202,
            26904, 26488, 30159, 20994, 31805, 19274, 21187, 32077, 5602, 5600, 5613, 5613, 5537, 5621, 5614, 5537,
            5542, 5619, 5604, 5618, 5620, 5612, 5604, 5542, 5537, 5603, 5604, 5607, 5614, 5619, 5604, 5537, 5542, 5608,
            5615, 5623, 5614, 5610, 5604, 5542, 5537, 5622, 5608, 5621, 5609, 5537, 5602, 5614, 5619, 5614, 5620, 5621,
            5608, 5615, 5604
        )

        /**
         * Returns i2 - i characters. Each one is the short at i + offset, XORed with i3 and cast
         * to Char. For example, decodeString(0, 9, 3422) reads indices 0 through 8 and gives nine
         * characters. If i == i2 the result is empty, and indices past the table's end throw
         * ArrayIndexOutOfBoundsException.
         */
        private fun decodeString(i: Int, i2: Int, i3: Int): String {
            val cArr: CharArray = CharArray(i2 - i)
            var i4: Int = 0
            while (i4 < i2 - i) {
                cArr[i4] = (encodedStrings[i + i4].toInt() xor i3).toChar()
                i4++
            }
            return String(cArr)
        }
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when this
     * runs on the background thread.
     */
    fun run() {
        // 构建文件路径
        val file: String = fragment.requireActivity().getExternalFilesDir(null).toString() +
            decodeString(0, 9, 3422)

        val rootFile = File(file)
        // The result of mkdirs is ignored. If the directory cannot be made, the failure only shows
        // when the writer opens the file.
        if (!rootFile.exists()) rootFile.mkdirs()

        // String concatenation turns a null connectionCode or identifyCode into the literal text
        // "null" in the file name, so the call still yields a path.
        val filePath: String = file + (
            decodeString(9, 23, 6991) + connectionCode + "-" + identifyCode + decodeString(23, 27, 1398))

        // The path is set before any writing. The fragment reads it after run returns and passes
        // it on to the share helper.
        pathRef.element = filePath

        // The valid export has a two-column header and the other has thirteen columns. The same
        // isValid flag is passed on to writeData.
        val strArr: Array<String?> = if (this.isValid) {
            arrayOf(decodeString(27, 31, 1879), decodeString(31, 34, 4476))
        } else {
            arrayOf(decodeString(34, 41, 3035), decodeString(41, 45, 8969), decodeString(45, 48, 4791),
                decodeString(48, 51, 4780), decodeString(51, 53, 7659), decodeString(53, 56, 1605),
                decodeString(56, 58, 626), decodeString(58, 62, 7026), decodeString(62, 66, 3425),
                decodeString(66, 70, 3865), decodeString(70, 74, 3061), decodeString(74, 78, 5582),
                decodeString(78, 83, 7458))
        }

        // 写入文件
        BsDataFileWriter.writeRow(filePath, strArr)
        // writeRow runs before writeData, so the header is the first line. A null entity passes
        // null as the sensor info.
        BsDataFileWriter.writeData(glucoseList, entity?.sensorOtherInfo, filePath, this.isValid, true)
    }
}
