/*
 * Drives one guide step for binding a transmitter: the view model reports which view was clicked
 * through clickedViewId, and onStepChanged turns that id into an action. Those actions include
 * opening a video player, posting a bus event, routing to another screen or toggling the view
 * model's enabled flag. init also keeps the input field upper-case as the user types. The
 * link-code step reads the view model's text, which must be exactly four characters long.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale
import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide3ViewModel

class BindTransmitterGuide3Fragment : BaseMvvmFragment<LauncherFragmentBindTransmitterGuide3Binding, BindTransmitterGuide3ViewModel>() {

    override fun observeLiveData() {
        // Each emitted id, null included, goes to onStepChanged; an id that matches no branch does
        // nothing.
        viewModel.clickedViewId.observe(this) { onStepChanged(it) }
    }

    override fun getLayoutId(): Int = R.layout.launcher_fragment_bind_transmitter_guide3

    override fun getVariableId(): Int = BR.viewModel

    override fun init() {
        super.init()

        binding.inputLayout.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // setText calls this method again; on that second pass the text already equals its
            // upper-case form, so the comparison below stops the loop instead of setting the text
            // again.
            override fun afterTextChanged(s: Editable?) {
                val newStr = s.toString()
                if (NullEmptyUtils.isEmpty(s)) return
                // Upper-casing follows the device's default locale, so its rules decide the
                // result.
                val upperCase = newStr.uppercase(Locale.getDefault())
                if (newStr != upperCase) {
                    binding.inputLayout.editText.setText(upperCase)
                    // setText moves the cursor back to the start, so it is put at the end: typing
                    // "ab" becomes "AB" with the cursor at 2.
                    binding.inputLayout.editText.setSelection(upperCase.length)
                }
            }
        })
    }

    private fun onStepChanged(id: Int?) {
        when (id) {
            R.id.cst_bind_transmitter_guide3 -> {
                PlayerConfig.openVideoPlayer(3)
            }

            R.id.tv_scan_pre_step, R.id.tv_link_code_pre_step -> {
                // Both previous-step buttons post the same ItemPosition(0) event on the bus.
                RxBusManager.getInstance().post(ItemPosition(0))
            }

            R.id.tv_scan_next_step -> {
                // The route path comes from decode over the companion table, and an int extra of 1
                // is attached under a key decoded the same way.
                RouterHelper.getInstance().build(decode(6, 16, 7019))
                    .withInt(decode(16, 32, 7072), 1)
                    .navigation()
            }

            // Manual entry sets enabled to false, and scan-to-connect below sets it back to true.
            R.id.tv_enter_serial_number_manually -> {
                // 手动输入序列号
                viewModel.enabled.value = false
            }

            R.id.tv_link_code_next_step -> {
                val text = viewModel.text.value
                // Null text or any length other than 4 ends here and nothing happens; for example
                // "AB1" posts nothing, while "AB12" posts BluetoothPayload(2, "AB12").
                if (text == null || text.length != 4) return
                RxBusManager.getInstance().post(BluetoothPayload(2, text))
            }

            R.id.tv_scan_to_connect -> {
                viewModel.enabled.value = true
            }
        }
    }

    private companion object {
        private val encodedStrings: ShortArray = shortArrayOf(
            3758, 3762, 3763, 3753, 3838, 3818, 6980, 6936, 6920, 6922, 6917, 6980, 6918, 6922, 6914, 6917,
            7123, 7107, 7105, 7118, 7167, 7108, 7109, 7126, 7113, 7107, 7109, 7167, 7124, 7129, 7120, 7109
        )

        /**
         * Each character is the short at startIndex plus its offset, XORed with key; endIndex is
         * exclusive, so decode(6, 16, key) reads ten entries and returns ten characters.
         */
        private fun decode(startIndex: Int, endIndex: Int, key: Int): String {
            return CharArray(endIndex - startIndex) { (encodedStrings[startIndex + it].toInt() xor key).toChar() }.concatToString()
        }
    }
}
