/*
 * Shows an unbind confirmation popup that highlights one warning phrase inside the instructions
 * text and holds the unbind button disabled during a countdown. The countdown runs in the popup's
 * lifecycleScope, so it is cancelled with that lifecycle. When it ends, the button's label,
 * enabled state and background are reset. The caller's lambda runs only from the unbind button,
 * after dismissal, and cancel only dismisses.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lanrivo.device.R
import unnamed.TextLinkUtils

class EcoUnBindEmitterPop(context: Context,
    var listener: () -> Unit
) : CenterPopupView(context) {

    /**
     * Assigned in onCreate before startCountDown launches, so the coroutine can always use it.
     */
    private lateinit var unbindButton: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.device_dialog_unbind_emitter
    }

    override fun onCreate() {
        super.onCreate()

        val tv_tip2 = findViewById<TextView>(R.id.tv_tip2)
        val textTipString = context.getString(R.string.common_switch_phone_instructions)
        val redTextString = context.getString(R.string.common_do_not_unbind)
        // Highlights redTextString within textTipString in tv_tip2, passing the two color
        // resources and 14f for both sizes.
        TextLinkUtils.highlightText(tv_tip2,
            textTipString,
            redTextString,
            R.color.color_E60110, R.color.colot_FF7D00, 14f, 14f, false, false, null)

        // Initialize views
        unbindButton = findViewById<TextView>(R.id.tv_unbind)
        val cancelButton = findViewById<TextView>(R.id.tv_cancel)

        // Disable initially
        unbindButton.isEnabled = false

        // Set click listeners
        unbindButton.setOnClickListener { onUnbindClick() }
        cancelButton.setOnClickListener { onCancelClick() }

        // Start countdown
        startCountDown()

    }

    private fun startCountDown() {
        lifecycleScope.launch {
            // Counts 10 down to 0 inclusive, which is eleven labels each held for one second, so
            // the button becomes usable about 11 seconds after onCreate.
            for (timeLeft in 10 downTo 0) {
                setCountdownText(timeLeft)
                delay(1000)
            }
            resetUnbindButton()
        }

    }

    private fun setCountdownText(timeLeft: Int) {
        // The label is the unbind text, an opening parenthesis, the seconds left and a
        // two-character decoded suffix; timeLeft 7 puts "(7" before that suffix.
        unbindButton.text = "${context.getString(R.string.device_inject_unbind)}(${timeLeft}${decode(43, 45, 3594)}"
    }

    /**
     * Swaps the countdown label for the plain text, enables the button and applies the
     * primary-color background.
     */
    private fun resetUnbindButton() {
        unbindButton.text = context.getString(R.string.device_inject_unbind)
        unbindButton.isEnabled = true
        unbindButton.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid)
    }

    private fun onUnbindClick() {
        dismiss()
        // Runs after dismiss, so the caller's action starts with the popup already closing.
        listener()
    }

    private fun onCancelClick() {
        dismiss()
    }

    companion object {
        // XOR-encoded string table
        private val ENCODED_STRINGS = shortArrayOf(471, 475, 474, 448, 465, 460, 448, 4659, 4662, 4652, 4651, 4666,
            4657, 4666, 4653, 6337, 6365, 6364, 6342, 6289, 6277, 12029, 12001, 12000, 12026, 11949, 11961, 12212,
            12214, 12181, 12206, 12194, 12201, 12206, 12196, 5526, 5524, 5559, 5516, 5504, 5515, 5516, 5510, 3705,
            3619, 28893, 28900, 28870, 28900, 28889, 28864, 28802, 27055, 27043, 27042, 27064, 27049, 27060, 27064,
            27106, 27051, 27049, 27064, 27039, 27064, 27070, 27045, 27042, 27051, 27108, 27038, 27106, 27071, 27064,
            27070, 27045, 18922, 27067, 27045, 27064, 27055, 27044, 27027, 27068, 27044, 27043, 27042, 27049, 27027,
            27045, 27042, 27071, 27064, 27070, 27065, 27055, 27064, 27045, 27043, 27042, 27071, 27109, 26472, 26468,
            26469, 26495, 26478, 26483, 26495, 26405, 26476, 26478, 26495, 26456, 26495, 26489, 26466, 26469, 26476,
            26403, 26457, 26405, 26488, 26495, 26489, 26466, 26469, 26476, 26405, 26472, 26468, 26470, 26470, 26468,
            26469, 26452, 26479, 26468, 26452, 26469, 26468, 26495, 26452, 26494, 26469, 26473, 26466, 26469, 26479,
            26402, 27104, 27119, 27112, 27106, 27088, 27119, 27107, 27121, 27076, 27135, 27087, 27106, 27054, 27092,
            27048, 27119, 27106, 27048, 27122, 27120, 27097, 27123, 27112, 27108, 27119, 27112, 27106, 27055, 28861,
            28863, 28828, 28839, 28843, 28832, 28839, 28845, 16512, 16591, 16601, 16584, 16529, 16515, 16514)

        // Decodes the entries from start (inclusive) to end (exclusive) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // Produces end minus start characters by XORing each table entry from start with the
            // key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
