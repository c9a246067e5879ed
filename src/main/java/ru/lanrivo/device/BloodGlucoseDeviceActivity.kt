/*
 * Opens a blood glucose device screen that the router reaches at "/device/blood_sugar_device". On
 * init, title bar action 2 closes the screen, and one analytics event is logged with a decoded
 * parameter name and the current user id. Each resume asks the view model to reload the device.
 * observeData is left empty.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel
import unnamed.Analytics
import unnamed.AppState
import unnamed.DataBindingBase2
import unnamed.BR

@Route(path = "/device/blood_sugar_device")
class BloodGlucoseDeviceActivity : BaseActivity<DataBindingBase2, BloodGlucoseDeviceViewModel>() {

    override fun getLayoutId() =
        R.layout.activity_bloodglucose_device

    override fun observeData() {

    }

    override fun getVariableId() = BR.viewModel

    override fun init() {
        super.init()
        // Only action code 2 from the title bar closes the screen. Every other code is ignored.
        binding!!.titleBar.setOnTitleBarClickListener { view, i, s ->
            if (i == 2) {
                finish()
            }
        }

        // 记录事件
        Analytics.logEvent(
            37,
            arrayOf(
                decode(
                    shortArrayOf(
                        26808, 26793, 26793, 26772, 26806, 26813,
                        26812, 26805, 26758, 26799, 26808, 26795
                    ),
                    26841
                )
            ),
            arrayOf(AppState.getUserId())
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so the device is fetched again when the
        // user comes back from another screen.
        viewModel!!.getDevice()
    }

    /** 解码经过异或处理的字符串 */
    private fun decode(data: ShortArray, key: Int): String {
        // XORs each short with key and casts the result to Char, keeping the low 16 bits. The
        // output has one character per input element.
        val chars = CharArray(data.size)
        for (index in data.indices) {
            chars[index] = (data[index].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
