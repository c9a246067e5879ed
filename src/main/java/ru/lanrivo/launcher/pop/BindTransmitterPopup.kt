/*
 * Shows a centered popup with four boxes that each hold one character of content, plus a bind
 * button and a close icon. The caller sets content, and optionally a listener, before the popup is
 * shown. content is read once in onCreate, while the listener is read at click time. Bind calls
 * the listener's confirm and then dismisses; close only dismisses.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.view.popup.CommonCenterPop
import ru.lanrivo.launcher.R
import unnamed.ScreenUtils

class BindTransmitterPopup(context: Context) : CenterPopupView(context) {

    /**
     * Only onCreate reads this, so changing it after the popup has been created does not update
     * the boxes.
     */
    var content: String = ""
    private var listener: CommonCenterPop.CenterConfirmListener? = null

    fun setListener(listener: CommonCenterPop.CenterConfirmListener?) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.launcher_pop_bind_transmitter

    /**
     * Caps the popup width at 80% of the screen width, for example 864 px on a screen 1080 px
     * wide.
     */
    override fun getMaxWidth(): Int = (ScreenUtils.getScreenWidth() * 0.8).toInt()


    override fun onCreate() {
        super.onCreate()


        val tvOne = findViewById<TextView>(R.id.tv_content_one)


        val tvTwo = findViewById<TextView>(R.id.tv_content_two)


        val tvThree = findViewById<TextView>(R.id.tv_content_three)


        val tvFour = findViewById<TextView>(R.id.tv_content_four)


        val tvConfirm = findViewById<TextView>(R.id.tv_bind)


        val ivClose = findViewById<ImageView>(R.id.iv_close)


        // One character per box; any other length shows the placeholder in every box
        val tempCode = content.toCharArray().map { it.toString() }.toTypedArray()
        // For example, "A1B2" fills the boxes in order, while "" or "12345" falls through to the
        // else branch.
        if (tempCode.size == 4) {
            tvOne.setText(tempCode[0])
            tvTwo.setText(tempCode[1])
            tvThree.setText(tempCode[2])
            tvFour.setText(tempCode[3])
        } else {
            // Decodes a single masked character from index 19, and every box shows it.
            val tempVal: String = decrypt(19, 20, 21172)
            tvOne.setText(tempVal)
            tvTwo.setText(tempVal)
            tvThree.setText(tempVal)
            tvFour.setText(tempVal)
        }
        // confirm runs before dismiss, so the listener acts while the popup is still showing. With
        // a null listener the button only closes the popup.
        tvConfirm.setOnClickListener(View.OnClickListener { view: View? ->
            if (listener != null) {
                listener!!.confirm()
            }
            dismiss()
        })
        ivClose.setOnClickListener(View.OnClickListener { view: View? -> dismiss() })
    }

    private companion object {
        // Strings are stored XOR-masked, each range with its own key
        @JvmStatic
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // Each output character is the stored short at start + i XORed with key. end is
            // exclusive, so end - start characters are produced.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        private val ENCODED = shortArrayOf(
            8140, 8128, 8129, 8155, 8138, 8151, 8155, 4099, 4127, 4126,
            4100, 4179, 4167, 2352, 2348, 2349, 2359, 2400, 2420, 21145, -23637, -23580,
            -23566, -23581, -23622, -23640, -23639
        )
    }
}
