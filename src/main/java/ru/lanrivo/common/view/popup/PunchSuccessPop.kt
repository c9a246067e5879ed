/*
 * Shows a centered success dialog with close, confirm and keep-punching choices. Each choice
 * dismisses the popup, does its own extra step, finishes the hosting Activity and then reports an
 * analytics event through reportPunchResult. The event carries isAdd, a source code derived from
 * type and a result code. Every event string and the keep-punching route are rebuilt at call time
 * by decode from the companion's XOR table.
 */
package ru.lanrivo.common.view.popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType
import unnamed.AnalyticsTracker
import unnamed.Navigator
import unnamed.RxBusManager

/**
 * context must be an Activity. Every button casts it and calls finish(), and a non-Activity
 * context makes the cast throw ClassCastException.
 */
class PunchSuccessPop(context: Context, val type:Int, val isAdd:Boolean) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return ru.lanrivo.common.R.layout.common_pop_punch_success
    }

    override fun onCreate() {
        super.onCreate()
        val iv_close = findViewById<ImageView>(ru.lanrivo.common.R.id.iv_close)
        val tv_confirm = findViewById<TextView>(ru.lanrivo.common.R.id.tv_confirm)
        val tv_keep_punching = findViewById<TextView>(ru.lanrivo.common.R.id.tv_keep_punching)
        iv_close.setOnClickListener { onCloseClick(it) }
        tv_confirm.setOnClickListener { onConfirmClick(it) }
        tv_keep_punching.setOnClickListener { onKeepPunchingClick(it) }
    }

    /**
     * 点击关闭
     */
    fun onCloseClick(view: View){
        dismiss()
        (context as Activity).finish()
        reportPunchResult(decode(70, 72, 7032))
    }

    /**
     * 点击确认
     */
    fun onConfirmClick(view: View){
        dismiss()
        // Confirm is the only path that posts DISMISS_FULL_POP on RxBusManager, and it posts it
        // before finishing the Activity.
        RxBusManager.getInstance().post(RxBusHomeBean().apply { setRxBusType(RxBusHomeType.DISMISS_FULL_POP) })
        (context as Activity).finish()
        reportPunchResult(decode(135, 137, 805))
    }

    /**
     * 点击继续打卡
     */
    fun onKeepPunchingClick(view: View){
        dismiss()
        // Requests navigation to the 36-character route from slice 143 until 179 before this
        // Activity is finished.
        Navigator.with(context).navigate(decode(143, 179, 2323))
        (context as Activity).finish()
        reportPunchResult(decode(236, 240, 5128))
    }

    /**
     * 上报打卡结果
     */
    fun reportPunchResult(result:String){
        // Compares type against the ActionRecordEnum entries in a fixed order, from FOOD down to
        // FINGER_BLOOD. The first match picks a 2-character source slice (3 characters for
        // INSULIN), and any unmatched type falls back to the 4-character slice 253 until 257.
        val from = if (type == ActionRecordEnum.FOOD.type){
            decode(240, 242, 2253)
        }else if (type == ActionRecordEnum.SPORTS.type){
            decode(242, 244, 6934)
        }else if (type == ActionRecordEnum.MEDICATIONS.type){
            decode(244, 246, 6414)
        }else if (type == ActionRecordEnum.INSULIN.type){
            decode(246, 249, 710)
        }else if (type == ActionRecordEnum.SLEEP.type){
            decode(249, 251, 2916)
        }else if (type == ActionRecordEnum.FINGER_BLOOD.type){
            decode(251, 253, 7016)
        }else{
            decode(253, 257, 6658)
        }
        // Result codes are 2 characters for close and confirm and 4 for keep punching. The event
        // is sent after finish(), which does not stop the rest of the calling method from running.
        AnalyticsTracker.trackRegister(isAdd,from,result)

    }

    companion object {
        // Strings are stored XOR-encoded and decoded on use
        private val ENCODED_STRINGS = shortArrayOf(7709, 7697, 7696, 7690, 7707, 7686, 7690, 684, 688, 689, 683, 764, 744, 4187, 4160,
            4185, 4185, 4117, 4182, 4180, 4187, 4187, 4186, 4161, 4117, 4183, 4176, 4117, 4182, 4180, 4166, 4161, 4117,
            4161, 4186, 4117, 4187, 4186, 4187, 4120, 4187, 4160, 4185, 4185, 4117, 4161, 4172, 4165, 4176, 4117, 4180,
            4187, 4177, 4167, 4186, 4188, 4177, 4123, 4180, 4165, 4165, 4123, 4212, 4182, 4161, 4188, 4163, 4188, 4161,
            4172, 18955, -29035, 4885, 4873, 4872, 4882, 4933, 4945, 5596, 5575, 5598, 5598, 5522, 5585, 5587, 5596,
            5596, 5597, 5574, 5522, 5584, 5591, 5522, 5585, 5587, 5569, 5574, 5522, 5574, 5597, 5522, 5596, 5597, 5596,
            5535, 5596, 5575, 5598, 5598, 5522, 5574, 5579, 5570, 5591, 5522, 5587, 5596, 5590, 5568, 5597, 5595, 5590,
            5532, 5587, 5570, 5570, 5532, 5619, 5585, 5574, 5595, 5572, 5595, 5574, 5579, 31563, 22719, 1067, 1079,
            1078, 1068, 1147, 1135, 2417, 2401, 2428, 2418, 2423, 2416, 2418, 2400, 2407, 2380, 2403, 2406, 2429, 2416,
            2427, 2380, 2431, 2426, 2400, 2407, 2380, 2417, 2406, 2401, 2410, 2426, 2429, 2420, 2380, 2407, 2401, 2418,
            2416, 2424, 2422, 2401, 7710, 7685, 7708, 7708, 7760, 7699, 7697, 7710, 7710, 7711, 7684, 7760, 7698, 7701,
            7760, 7699, 7697, 7683, 7684, 7760, 7684, 7711, 7760, 7710, 7711, 7710, 7773, 7710, 7685, 7708, 7708, 7760,
            7684, 7689, 7680, 7701, 7760, 7697, 7710, 7700, 7682, 7711, 7705, 7700, 7774, 7697, 7680, 7680, 7774, 7729,
            7699, 7684, 7705, 7686, 7705, 7684, 7689, 27375, 27365, 30299, 18281, -28253, -28654, -27450, 18878, 27686,
            -26015, -32202, 24157, 32742, 31749, 31812, 30831, -27864, -27479, 21841, 26804, 19383)

        /**
         * Same XOR scheme as in the other popups. The table holds some negative shorts, but toChar
         * keeps only the low 16 bits, so the sign extension from toInt has no effect on the
         * decoded character.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
