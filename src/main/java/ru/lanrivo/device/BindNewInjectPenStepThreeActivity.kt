/*
 * This is the third screen of the pen binding flow. It shows a fixed layout, closes on the title
 * bar's close action and routes onward from nextButton with one int extra. Each tap requests
 * navigation and then logs an event whose four keys pair with the session id, the device id and
 * two fixed strings. Opening the screen logs a separate event with three keys and three values.
 * Every route, extra key and event key comes from decrypt over the companion's table.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BindNewInjectPenStepThreeBinding
import unnamed.Router

@Route(path = "/device/bind/new/inject/pen/step/three")
class BindNewInjectPenStepThreeActivity : BaseActivity<BindNewInjectPenStepThreeBinding , BaseKtViewModel>() {
    override fun getVariableId(): Int {
        // 27 xor 27 evaluates to 0, the same value that step one and step two return.
        return 27 xor 27
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_bind_new_inject_pen_step_three
    }

    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener {
                view, action, title ->
            // action 2 closes the screen
            if (action == 2) {
                finish()
            }
        }
        binding.nextButton.setOnClickListener {
            // Passes the int 2 as the only extra, unlike step two, which routes with none.
            Router.getInstance().build(decrypt(6, 23, 4330)).withInt(decrypt(23, 32, 1248),2).navigation()
            // Logged after navigation is requested, so the event is recorded even though the next
            // screen is already starting.
            AnalyticsTracker.logEvent(55,arrayOf(decrypt(32, 44, 5015),decrypt(44, 60, 7597) , decrypt(60, 75, 7488) , decrypt(75, 89, 5011)),
                arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(105, 113, 4037),
                    decrypt(113, 123, 6225)))
        }
        // Logged on every init with three keys and three values.
        AnalyticsTracker.logEvent(54,arrayOf(decrypt(123, 135, 18162) , decrypt(135, 151, 25945), decrypt(151, 166, 25088)),
            arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(182, 190, 17799)))
    }
    companion object{
        private val encodedStrings = shortArrayOf(3204, 3224, 3225, 3203, 3284, 3264, 4293, 4249, 4233, 4235, 4228, 4293, 4233, 4229,
            4231, 4231, 4229, 4228, 4293, 4249, 4233, 4235, 4228, 1171, 1155, 1153, 1166, 1215, 1172, 1177, 1168, 1157,
            5110, 5095, 5095, 5082, 5112, 5107, 5106, 5115, 5064, 5089, 5110, 5093, 7624, 7619, 7641, 7647, 7628, 7619,
            7630, 7624, 7651, 7628, 7616, 7624, 7666, 7643, 7628, 7647, 7472, 7457, 7463, 7461, 7427, 7464, 7457, 7470,
            7470, 7461, 7468, 7455, 7478, 7457, 7474, 5105, 5094, 5095, 5095, 5116, 5117, 5085, 5106, 5118, 5110, 5068,
            5093, 5106, 5089, 5116, 5118, 5103, 5082, 5099, 5099, 5078, 5108, 5119, 5118, 5077, 5114, 5110, 5118, 5043,
            5042, 28525, -26427, -31164, 24479, 16672, 16846, 24067, 22210, 31296, 17827, 28506, 19041, 22237, 26277,
            24656, 18257, 16794, 19574, 18067, 18050, 18050, 18111, 18077, 18070, 18071, 18078, 18093, 18052, 18067,
            18048, 25916, 25911, 25901, 25899, 25912, 25911, 25914, 25916, 25879, 25912, 25908, 25916, 25862, 25903,
            25912, 25899, 25200, 25185, 25191, 25189, 25155, 25192, 25185, 25198, 25198, 25189, 25196, 25183, 25206,
            25185, 25202, 17168, 17170, 17155, 17206, 17159, 17159, 17210, 17176, 17171, 17170, 17209, 17174, 17178,
            17170, 17247, 17246, 9519, -11641, -13306, 5597, 2914, 2956, 5185, 7296
        )
        /**
         * Builds end minus start chars, char i being encodedStrings[start + i] xor s, so
         * decrypt(23, 32, k) yields 9 chars. A range past the table's end throws
         * IndexOutOfBoundsException.
         */
        private fun decrypt(start: Int, end: Int, s: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedStrings[i + start].toInt() xor s).toChar()
            }
            return String(result)
        }
    }

}
