/*
 * Lets the user switch a sugar-control plan on or off, storing the choice in AppState and
 * reporting it to Analytics. init injects routing arguments, shows the stored state on the switch,
 * and then attaches a listener that saves each change and logs event 121 with the new state. After
 * that it asks the view model to fetch the plan and logs page entry as event 120. Event keys and
 * values come from decode, which XORs slices of ENCODED with a per-call key.
 */
package ru.lanrivo.personalcenter.activity

import com.alibaba.android.arouter.facade.annotation.Route

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramViewModel

import unnamed.Analytics
import unnamed.AppState
import unnamed.BR
import unnamed.Router
import unnamed.SugarControlProgramBinding

/**
 * 控糖方案
 */
@Route(path = "/personal/center/sugar/control/program")
class SugarControlProgramActivity : BaseActivity<SugarControlProgramBinding, SugarControlProgramViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.personalcenter_activity_sugar_control_program
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        // Only title bar type 2 closes the screen.
        binding.titleBar.setOnTitleBarClickListener { view, type, text -> if (type == 2) finish() }
        // The switch is set before the listener is attached, so showing the stored state does not
        // write AppState back or log event 121.
        binding.switchButton.isChecked = AppState.isSugarControlEnabled()
        // The new state is saved before logging; the third value is one of two 2-character slices,
        // either 74–76 or 76–78, chosen by isChecked.
        binding.switchButton.setOnCheckedChangeListener { v, isChecked ->
            AppState.setSugarControlEnabled(isChecked)
            //1、控糖方案页面，开启/关闭方案，点击切换显示开关时
            Analytics.logEvent(121,
                arrayOf(decode(6, 18, 3369), decode(18, 34, 1378), decode(34, 52, 1413)),
                arrayOf(AppState.getTrackingId(), decode(68, 74, 962),  if(isChecked) decode(74, 76, 1939) else decode(76, 78, 10622)))
        }
        // Fetching starts after the switch is wired, and the entry event 120 is logged with a
        // single 12-character key, slice 78–90, paired with the tracking id.
        viewModel.fetchPlan()
        //1、进入控糖方案页，埋点
        Analytics.logEvent(120, arrayOf(decode(78, 90, 30496)), arrayOf(AppState.getTrackingId()));
    }

    companion object {
        private val ENCODED = shortArrayOf(7486, 7458, 7459, 7481, 7534, 7546, 3400, 3417, 3417, 3428, 3398, 3405, 3404, 3397,
            3446, 3423, 3400, 3419, 1284, 1303, 1292, 1281, 1302, 1291, 1293, 1292, 1324, 1283, 1295, 1287, 1341, 1300,
            1283, 1296, 1507, 1520, 1515, 1510, 1521, 1516, 1514, 1515, 1494, 1521, 1508, 1521, 1520, 1526, 1498, 1523,
            1508, 1527, 5341, 5343, 5326, 5371, 5322, 5322, 5367, 5333, 5342, 5343, 5364, 5339, 5335, 5343, 5266, 5267,
            24677, 32532, 26235, 27530, 24594, -28080, 22675, 21436, 30733, -17261, 30529, 30544, 30544, 30573, 30543,
            30532, 30533, 30540, 30591, 30550, 30529, 30546, 28191, 28189, 28172, 28217, 28168, 28168, 28213, 28183,
            28188, 28189, 28214, 28185, 28181, 28189, 28240, 28241)

        // 按区间异或还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end - start; decode(6, 18, 3369) gives 12 characters. end < start
            // throws NegativeArraySizeException, and an end past ENCODED.size throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // toInt sign-extends negative shorts, but toChar keeps only the low 16 bits, so
                // the sign does not change the result.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
