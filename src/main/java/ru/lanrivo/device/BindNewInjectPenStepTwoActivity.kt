/*
 * This is the second screen of the pen binding flow. It shows a fixed layout, closes on the title
 * bar's close action and sends the user to the next step from nextButton. Each tap requests
 * navigation with no extras and then logs an event with four keys and four values. Opening the
 * screen logs a separate event with three of each. Route and key strings are all produced by
 * decrypt from the companion's table.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BindNewInjectPenStepTwoBinding
import unnamed.Router

@Route(path = "/device/bind/new/inject/pen/step/two")
class BindNewInjectPenStepTwoActivity : BaseActivity<BindNewInjectPenStepTwoBinding , BaseKtViewModel>() {
    override fun getVariableId(): Int {
        // Returns 0 for the view model variable, the same value that step one and step three
        // return.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_bind_new_inject_pen_step_two
    }
    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { view, action, title ->
            // action 2 closes the screen
            if (action == 2) {
                finish()
            }
        }
        binding.nextButton.setOnClickListener {
            // Carries no extras, so the next screen starts from its own defaults.
            Router.getInstance().build(decrypt(6, 44, 5112)).navigation()
            // Keys and values pair by position: the session id, the device id and two fixed
            // strings.
            AnalyticsTracker.logEvent(55,arrayOf(decrypt(44, 56, 1976) ,decrypt(56, 72, 11256) ,decrypt(72, 87, 6367) ,
                decrypt(87, 101, 11765)), arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(117, 126, 3380),
                decrypt(126, 131, 10282)))
        }
        // Runs once per init, so each recreation of the activity logs this event again.
        AnalyticsTracker.logEvent( 54 ,arrayOf(decrypt(131, 143, 25465),decrypt(143, 159, 28525),decrypt(159, 174, 25087)),
            arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId(),decrypt(190, 199, 29114)))
    }
    companion object{
        private val encodedStrings = shortArrayOf(10827, 10839, 10838, 10828, 10779, 10767, 5079, 5020, 5021, 5006, 5009, 5019, 5021,
            5079, 5018, 5009, 5014, 5020, 5079, 5014, 5021, 5007, 5079, 5009, 5014, 5010, 5021, 5019, 5004, 5079, 5000,
            5021, 5014, 5079, 5003, 5004, 5021, 5000, 5079, 5004, 5008, 5002, 5021, 5021, 2009, 1992, 1992, 2037, 2007,
            2012, 2013, 2004, 2023, 1998, 2009, 1994, 11165, 11158, 11148, 11146, 11161, 11158, 11163, 11165, 11190,
            11161, 11157, 11165, 11175, 11150, 11161, 11146, 6319, 6334, 6328, 6330, 6300, 6327, 6334, 6321, 6321, 6330,
            6323, 6272, 6313, 6334, 6317, 11671, 11648, 11649, 11649, 11674, 11675, 11707, 11668, 11672, 11664, 11690,
            11651, 11668, 11655, 2625, 2627, 2642, 2663, 2646, 2646, 2667, 2633, 2626, 2627, 2664, 2631, 2635, 2627,
            2574, 2575, 28060, -26060, -31563, 31441, -25241, 17361, 17215, 23729, 22157, 29015, 24238, 26145, 26154,
            17231, 25368, 25353, 25353, 25396, 25366, 25373, 25372, 25365, 25382, 25359, 25368, 25355, 28424, 28419,
            28441, 28447, 28428, 28419, 28430, 28424, 28451, 28428, 28416, 28424, 28466, 28443, 28428, 28447, 24975,
            24990, 24984, 24986, 25020, 24983, 24990, 24977, 24977, 24986, 24979, 24992, 24969, 24990, 24973, 26208,
            26210, 26227, 26182, 26231, 26231, 26186, 26216, 26211, 26210, 26185, 26214, 26218, 26210, 26159, 26158,
            4370, -6470, -1989, 1631, -7703, 16223, 16305, 8255, 10755)
        /**
         * Char i is encodedStrings[start + i] xor s, so decrypt(6, 44, k) yields 38 chars. start
         * is inclusive and end is exclusive, and end below start throws
         * NegativeArraySizeException.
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
