/*
 * Shows a centered popup where the user enters a blood glucose meter serial number, either by
 * typing or by a value pushed in through setContent, and hands the accepted number to a Listener.
 * onCreate finds four views and routes all their clicks to the single onClick. Close and cancel
 * dismiss the popup and log an analytics event. The scan icon forwards to the listener, and
 * confirm checks the text before dismissing and passing it on. The lateinit listener has to be
 * assigned before scan or confirm is tapped, or reading it throws.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.device.R
import unnamed.AnalyticsTracker
import unnamed.AppState

class AddBloodGlucoseMeterPop(context: Context) : CenterPopupView(context), View.OnClickListener {

    /**
     * Assigned in onCreate; reading it before then throws, so setContent needs the popup to have
     * been created first.
     */
    lateinit var mEdtSnNum: EditText
    /**
     * Holds the last value given to setContent and is read only inside that method.
     */
    private var content: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.device_pop_add_blood_glucose_meter
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close || v?.id == R.id.tv_cancel) {
            dismiss()
            // Logs event 50 with three keys and three values, where the last value depends on
            // whether the close icon or the cancel text was tapped.
            AnalyticsTracker.logEvent(
                50,
                arrayOf(decode(24, 36, -32739), decode(36, 52, -16916), decode(52, 66, -25331)),
                arrayOf(AppState.getDeviceId(), AnalyticsTracker.userId, if (v?.id == R.id.iv_close) decode(82, 84, -28916) else decode(84, 86, -29359))
            )
        } else if (v?.id == R.id.iv_sn_scan) {
            listener.onScanClick()
        } else if (v?.id == R.id.tv_confirm) {
            // The checks run in order and each shows its own toast and returns early, so the
            // empty-input message takes priority over the format message.
            var sn = mEdtSnNum.text.toString()
            if (sn.isEmpty()) {
                ToastUtils.showShort(context.getString(R.string.device_pop_my_blood_glucose_meter_snNo_not_empty))
                return
            }

            // Accepts only exactly 11 characters that also contain a fixed decoded substring; for
            // example, a 10-character entry or an 11-character one without that substring both get
            // the unknown-number toast.
            if (sn.length != 11 || !sn.contains(decode(86, 91, -32558))) {
                ToastUtils.showShort(context.getString(R.string.device_pop_my_blood_glucose_meter_snNo_un_known))
                return
            }

            // Dismisses before the callback, so the listener runs with the popup already closing.
            dismiss()
            listener.onSnConfirm(sn)
        }

    }

    override fun onCreate() {
        super.onCreate()
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        mEdtSnNum = findViewById<EditText>(R.id.edt_input_sn)
        val iv_sn_scan = findViewById<ImageView>(R.id.iv_sn_scan)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)

        iv_close.setOnClickListener(this)
        iv_sn_scan.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

    }

    /**
     * Clears the field first so an empty argument leaves it blank; otherwise it fills the text and
     * puts the cursor at the end, so "ABC" gives selection 3.
     */
    fun setContent(content: String) {
        this.content = content
        if (mEdtSnNum != null) {
            mEdtSnNum.setText("")
            if (this.content.isNotEmpty()) {
                mEdtSnNum.setText(this.content)
                mEdtSnNum.setSelection(this.content.length)
            }
        }
    }


    /**
     * onSnConfirm receives only input that passed both checks in onClick.
     */
    interface Listener {
        fun onScanClick()
        fun onSnConfirm(sn: String)
    }

    lateinit var listener: Listener

    companion object {
        // XOR-encoded string table
        private val ENCODED_STRINGS = shortArrayOf(4700, 4688, 4689, 4683, 4698, 4679, 4683, 9388, 9385, 9395, 9396,
            9381, 9390, 9381, 9394, -1007, -967, -1000, -1016, -977, -1006, -974, -1015, -1007, -32644, -32659,
            -32659, -32688, -32654, -32647, -32648, -32655, -32702, -32661, -32644, -32657, -17015, -17022, -17000,
            -16994, -17011, -17022, -17009, -17015, -16990, -17011, -17023, -17015, -16973, -16998, -17011, -16994,
            -25233, -25224, -25223, -25223, -25246, -25245, -25277, -25236, -25248, -25240, -25262, -25221, -25236,
            -25217, -17175, -17173, -17158, -17201, -17154, -17154, -17213, -17183, -17174, -17173, -17216, -17169,
            -17181, -17173, -17242, -17241, -8577, 6881, -8569, -7975, -32543, -32538, -32533, -32620, -32542, 29233,
            29246, 29241, 29235, 29185, 29246, 29234, 29216, 29205, 29230, 29214, 29235, 29311, 29189, 29305, 29246,
            29235, 29305, 29234, 29235, 29219, 29192, 29246, 29241, 29223, 29218, 29219, 29192, 29220, 29241, 29310,
            -22316, -22312, -22311, -22333, -22318, -22311, -22333, 29359, 29408, 29430, 29415, 29374, 29356, 29357,
            -20891, -20950, -20932, -20947, -20876, -20890, -20889)

        // Decodes the entries from start (inclusive) to end (exclusive) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // Builds a string of end minus start characters, each being the table entry XORed with
            // the key; decode(82, 84, k) therefore yields two characters, and indices past the
            // table throw.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
