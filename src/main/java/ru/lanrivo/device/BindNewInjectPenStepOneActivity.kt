/*
 * This is the first screen of the pen binding flow. It shows a fixed layout, closes on the title
 * bar's close action and routes to the next step from secondText. Each tap on secondText requests
 * navigation first and then logs an event with four keys and four values. Opening the screen logs
 * a separate event with three of each. All route and key strings come from decrypt over the
 * companion's table.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.InjectPenStepOneBinding
import unnamed.Router

@Route(path = "/device/bind/new/inject/pen/step/one")
class BindNewInjectPenStepOneActivity :
    BaseActivity<InjectPenStepOneBinding, BaseKtViewModel>() {
    override fun getVariableId(): Int {
        // Returns 0 for the view model variable, the same value that step two and step three
        // return.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_bind_new_inject_pen_step_one
    }

    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { v, action, extra ->
            // action 2 closes the screen
            if (action == 2) {
                finish()
            }
        }

        binding.secondText.setOnClickListener {
            // The navigation carries no extras, so the next screen gets nothing from this one.
            Router.getInstance().build(decrypt(6, 42, 167)).navigation()
            // Keys and values pair by position: the session id, the device id and two fixed
            // strings.
            AnalyticsTracker.logEvent(55,arrayOf(decrypt(42, 54, 5789) ,decrypt(54, 70, 1440),decrypt(70, 85, 1926) ,decrypt(85, 99, 420)),
                arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(115, 123, 11369),
                    decrypt(123, 127, 4933)))
        }
        // Runs on every init, so recreating the activity logs this event again.
        AnalyticsTracker.logEvent(54,arrayOf(decrypt(127, 139, 18269),decrypt(139, 155, 29980) ,decrypt(155, 170, 28660)),
            arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(186, 194, 30008)))
    }
    companion object{
        private val encodedStrings = shortArrayOf(848, 844, 845, 855, 768, 788, 136, 195, 194, 209, 206, 196, 194, 136, 197, 206, 201,
            195, 136, 201, 194, 208, 136, 206, 201, 205, 194, 196, 211, 136, 215, 194, 201, 136, 212, 211, 194, 215,
            136, 211, 208, 200, 5884, 5869, 5869, 5840, 5874, 5881, 5880, 5873, 5826, 5867, 5884, 5871, 1477, 1486,
            1492, 1490, 1473, 1486, 1475, 1477, 1518, 1473, 1485, 1477, 1535, 1494, 1473, 1490, 2038, 2023, 2017, 2019,
            1989, 2030, 2023, 2024, 2024, 2019, 2026, 2009, 2032, 2023, 2036, 454, 465, 464, 464, 459, 458, 490, 453,
            457, 449, 507, 466, 453, 470, 2931, 2929, 2912, 2901, 2916, 2916, 2905, 2939, 2928, 2929, 2906, 2933, 2937,
            2929, 2876, 2877, 25336, 22150, 30821, 18188, 16513, 28781, -22567, 29500, 27022, 16438, 28052, 18655,
            18236, 18221, 18221, 18192, 18226, 18233, 18232, 18225, 18178, 18219, 18236, 18223, 30073, 30066, 30056,
            30062, 30077, 30066, 30079, 30073, 30034, 30077, 30065, 30073, 30019, 30058, 30077, 30062, 28548, 28565,
            28563, 28561, 28599, 28572, 28565, 28570, 28570, 28561, 28568, 28587, 28546, 28565, 28550, 31293, 31295,
            31278, 31259, 31274, 31274, 31255, 31285, 31294, 31295, 31252, 31291, 31287, 31295, 31346, 31347, 15273,
            4055, 8500, 7773, 6608, 10556, -376, 10861)
        /**
         * Char i is encodedStrings[start + i] xor s, so decrypt(6, 42, k) yields 36 chars. start
         * is inclusive and end is exclusive.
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
