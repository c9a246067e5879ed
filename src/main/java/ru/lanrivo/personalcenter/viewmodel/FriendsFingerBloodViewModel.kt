/*
 * Drives a view of a friend's punch records over a chosen time range. A range tab sets dayOffset,
 * reloads punches for the window that ends now and logs an analytics event with the tracking id,
 * friend name, action and range label. loadPunches derives the window start from dayOffset, and
 * results arrive through punchList. friendName should be set before loading, since it goes as-is
 * to the repository and to the analytics call.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity
import ru.lanrivo.personalcenter.R
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.DateUtils2
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2
import java.util.Date

class FriendsFingerBloodViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel2>(application) {
    private companion object {
        /**
         * Source for every decoded string here; entries are read only through decode with a
         * per-call key, and some entries are negative.
         */
        private val ENCODED = shortArrayOf(
            1033, 1048, 1048, 1028, 1025, 1035, 1033, 1052, 1025, 1031, 1030, 1601, 1602, 1601,
            1108, 1093, 1093, 1144, 1114, 1105, 1104, 1113, 1130, 1091, 1108, 1095, 1598, 1578, 1585, 1597, 1590, 1596,
            1553, 1596, 1543, 1582, 1593, 1578, 11110, 11125, 11118, 11107, 11124, 11113, 11119, 11118, 11085, 11119,
            11108, 11125, 11116, 11109, 11086, 11105, 11117, 11109, 11103, 11126, 11105, 11122, 4111, 4120, 4121, 4121,
            4098, 4099, 4131, 4108, 4096, 4104, 4146, 4123, 4108, 4127, 8039, 8037, 8052, 8001, 8048, 8048, 8013, 8047,
            8036, 8037, 8014, 8033, 8045, 8037, 7976, 7977, 11212, 11425, 11454, 11442, 11424, 25223, -30272, 25840,
            25326, 19725, 26146, 29324, -26019, 5563, 28777, 27798, -31673, 2983, 2978, 28275, 20050, -22909, 10593,
            10594, 19639, 6439, 6504, 6526, 6511, 6454, 6436, 6437, 1013, 954, 940, 957, 996, 1014, 1015
        )

        // 按异或还原字符串常量
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Negative shorts keep their sign when widened to Int, and toChar then keeps only
                // the low 16 bits of the XOR result.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    /**
     * Decoded once, at construction.
     */
    var title = ObservableString(decode(11, 14, 1644))
    override fun createRepository(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)
    /**
     * Number of days to look back: 0 means from the start of today, and any other value means that
     * many whole days before currentMil.
     */
    var dayOffset = 0
    var friendName: String? = null

    var punchList = MutableEvent<List<FollowFriendPunchEntity>>()
    fun reportEvent(action: String, rangeLabel: String) {
        // Event 29 takes four keys and four values in matching order; a null friendName is
        // replaced by a one-character decoded default.
        AnalyticsTracker.logSecondaryEvent(
            29,
            arrayOf(decode(14, 26, 1077), decode(26, 38, 1624), decode(38, 60, 11008), decode(60, 74, 4205)),
            arrayOf<String>(AppState.getTrackingId(), friendName ?: decode(90, 91, 11233), action, rangeLabel)
        )
    }

    /**
     * The window ends at currentMil, which defaults to the time of the call. For example,
     * dayOffset 7 with currentMil 1,000,000,000,000 gives a start of 1,000,000,000,000 minus
     * 604,800,000, which is 999,395,200,000.
     */
    fun loadPunches(now: Boolean, currentMil: Long = System.currentTimeMillis()) {
        val nowTime =
            if (dayOffset == 0) DateUtils2.startOfDay(Date()).time else currentMil - dayOffset * 24 * 60 * 60 * 1000L

        repository.getFollowFriendPunchByRange(
            now,
            friendName,
            ActionRecordEnum.FINGER_BLOOD.type,
            nowTime,
            currentMil,
            object : ResultCallback2<List<FollowFriendPunchEntity>, Any> {
                override fun onSuccess(list: List<FollowFriendPunchEntity>?, msg: String?) {
                    // A null list is published as is; errors and failures publish nothing.
                    punchList.setValue(list)
                }

                override fun onError(msg: String?) {
                }

                override fun onFailure(
                    number: Int,
                    msg: String?,
                    result: Any?
                ) {
                }
            })
    }

    fun onRangeChecked(v: View) {
        // The same action string is logged for every range, and only the label differs.
        val action = decode(95, 99, 384)
        // Each branch sets dayOffset before calling loadPunches, since loadPunches reads it; an id
        // that matches no branch changes nothing and logs nothing.
        when (v.id) {
            R.id.rb_today -> {
                dayOffset = 0
                // true is passed as the now flag for every range.
                loadPunches(true)
                reportEvent(action, decode(99, 101, 967))

            }

            R.id.rb_last_seven_days -> {
                dayOffset = 7
                loadPunches(true)
                reportEvent(action, decode(101, 105, 5516))

            }

            R.id.rb_last_fourteen_days -> {
                dayOffset = 14
                loadPunches(true)
                reportEvent(action, decode(105, 110, 2966))

            }

            R.id.rb_last_thirty_days -> {
                dayOffset = 30
                loadPunches(true)
                reportEvent(action, decode(110, 115, 10578))

            }
        }
    }
}
