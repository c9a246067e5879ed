/*
 * Binds personal-center Record rows in a list: the row at layout position 0 is filled with column
 * titles from string resources, and every later row shows a formatted time, the raw value and a
 * scene name. convert picks which timestamp to format and calls getSceneName to turn the numeric
 * scene type into a localized label; the date pattern comes from decodeString over the companion's
 * table.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import ru.lanrivo.common.entity.personalcenter.Record
import ru.lanrivo.dailytrendchart.R

/**
 * layoutId and data go straight to BaseQuickAdapter, which calls convert for each visible row.
 */
class RecordAdapter(layoutId: Int, data: List<Record>) : BaseQuickAdapter<Record, BaseViewHolder>(layoutId, data) {
    public override fun convert(holder: BaseViewHolder, item: Record) {
        // The first row holds the column titles
        if (holder.layoutPosition == 0) {
            // The Record passed for this title row is not read, so the element bound at position 0
            // supplies no values.
            holder.setText(R.id.tv_time, context.getString(R.string.common_time))
            holder.setText(R.id.tv_value, context.getString(R.string.common_bs_value))
            holder.setText(R.id.tv_scenes_name, context.getString(R.string.common_source))
        } else {
            // time is true when bgmDataId is null or empty; it only selects which timestamp is
            // formatted.
            val time = if (item.bgmDataId.isNullOrEmpty()) true else false
            // The pattern is rebuilt from the table on every bind and is the same for both
            // timestamps, so both branches render with one format.
            val pattern = decodeString(14, 30, 94)

            // Without a BGM data id the action time is shown instead of the BGM data time
            if (time) {
                holder.setText(R.id.tv_time, TimeFormatter.formatTime(item.actionTime, pattern))
            } else {
                holder.setText(R.id.tv_time, TimeFormatter.formatTime(item.bgmDataTime, pattern))
            }

            // value is set as given, with no unit or rounding added here.
            holder.setText(R.id.tv_value, item.value)

            // A null or unknown sceneType gives an empty label rather than an error.
            holder.setText(R.id.tv_scenes_name, getSceneName(item.sceneType))
        }
    }

    /**
     * Maps scene codes 0 through 8 to localized strings via the adapter's context; e.g. 2 gives
     * the after-breakfast string, while 9 or null leaves name empty.
     */
    fun getSceneName(type: Int?): String {
        var name = ""
        // when compares by equality, so the order of the branches has no effect and each code
        // matches one branch.
        when (type) {
            1 -> name = context.getString(R.string.common_fasting)
            3 -> name = context.getString(R.string.common_beforeLunch)
            4 -> name = context.getString(R.string.common_fafterLunch)
            5 -> name = context.getString(R.string.common_beforeDinner)
            6 -> name = context.getString(R.string.common_afterDinner)
            7 -> name = context.getString(R.string.common_beforeSleep)
            2 -> name = context.getString(R.string.common_afterBreakfast)
            0 -> name = context.getString(R.string.common_atNight)
            8 -> name = context.getString(R.string.common_random_scenes)
        }
        return name
    }

    companion object {
        private val shortTable = shortArrayOf(1218, 1223, 1234, 1223, 1598, 1593, 1594, 1586, 1587, 1572, 5364, 5353, 5368, 5360, 39, 39, 39, 39, 115, 19, 19, 115, 58, 58, 126, 22, 22, 100, 51, 51, 5342, 5295, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5318, 5322, 5323, 5329, 5312, 5341, 13443, 5322, 5323, 5370, 5316, 5329, 5355, 5324, 5314, 5325, 5329, 5260, 5295, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5253, 5336, 1904, 1793, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1896, 1892, 1893, 1919, 1902, 1907, 10029, 1892, 1893, 1876, 1901, 1898, 1912, 1919, 1890, 1893, 1900, 1826, 1793, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1910, 4949, 4900, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4941, 4929, 4928, 4954, 4939, 4950, 13064, 4956, 4972, 4956, 4939, 4943, 4933, 4936, 4943, 4957, 4954, 4871, 4900, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4878, 4947, 761, 648, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 737, 749, 748, 758, 743, 762, 8868, 743, 740, 749, 752, 743, 718, 759, 748, 737, 746, 683, 648, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 674, 767, 1612, 1597, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1620, 1624, 1625, 1603, 1618, 1615, 9745, 1622, 1617, 1603, 1618, 1605, 1659, 1602, 1625, 1620, 1631, 1566, 1597, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1559, 1610, 3104, 3153, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3128, 3124, 3125, 3119, 3134, 3107, 11389, 3133, 3124, 3113, 3134, 3103, 3122, 3125, 3125, 3134, 3113, 3186, 3153, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3195, 3110, 5196, 5181, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5204, 5208, 5209, 5187, 5202, 5199, 13329, 5201, 5187, 5202, 5189, 5235, 5214, 5209, 5209, 5202, 5189, 5150, 5181, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5143, 5194, 2589, 2668, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2565, 2569, 2568, 2578, 2563, 2590, 10816, 2563, 2560, 2569, 2580, 2563, 2613, 2570, 2563, 2563, 2582, 2639, 2668, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2630, 2587, 3882, 3931, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3890, 3902, 3903, 3877, 3892, 3881, 12151, 3893, 3902, 3900, 3854, 3874, 3890, 3892, 3903, 3892, 3874, 3960, 3931, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3953, 3884)

        /**
         * Builds a string of i1 - i characters by XOR-ing each short in shortTable from index i up
         * to i1 with i2; e.g. (14, 30, 94) reads entries 14 to 29 and yields 16 characters.
         */
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0 until i1 - i) {
                cs[i3] = (shortTable[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }


}
