/*
 * Screen at route /login/sms where the user enters an SMS code. init injects phone, validateToken
 * and type, seeds the view model with them, sets up its countdown timer, registers a completion
 * listener on the code input, and finally calls onCodeSent. When the input is complete,
 * onCodeComplete stores the code in the view model. Depending on type, it then either asks the
 * view model to log in or routes on with the phone and the code and closes this screen.
 */
package ru.lanrivo.login

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.login.viewmodel.VerifyCodeViewModel
import unnamed.BR
import unnamed.Router
import unnamed.VerifyCodeActivityBinding

@Route(path = "/login/sms")
class VerifyCodeActivity : BaseActivity<VerifyCodeActivityBinding, VerifyCodeViewModel>() {
    companion object {
        @JvmStatic
        fun onTitleBarClick(activity: VerifyCodeActivity, view: View, clickType: Int, str: String?) {
            // Click type 2 is the only one that closes the screen.
            if (clickType == 2) {
                activity.finish()
            }
        }
		private val encodedChars = shortArrayOf((10723).toShort(), (10751).toShort(), (10750).toShort(), (10724).toShort(), (10675).toShort(), (10663).toShort(), (3791).toShort(), (3795).toShort(), (3794).toShort(), (3784).toShort(), (3743).toShort(), (3723).toShort(), (11235).toShort(), (11168).toShort(), (11171).toShort(), (11179).toShort(), (11173).toShort(), (11170).toShort(), (11235).toShort(), (11199).toShort(), (11177).toShort(), (11192).toShort(), (11235).toShort(), (11196).toShort(), (11195).toShort(), (11176).toShort(), (5686).toShort(), (5678).toShort(), (5673).toShort(), (5672).toShort(), (5667).toShort(), (1058).toShort(), (1084).toShort(), (1058).toShort(), (1042).toShort(), (1086).toShort(), (1077).toShort(), (1076).toShort())
		/**
		 * Decodes a slice of the companion's table by XORing each entry with key. onCodeComplete
		 * reads slices 12-26, 26-31 and 31-38 of the 38 entries.
		 */
		private fun decrypt(fromIndex: Int, toIndex: Int, key: Int): String {
			val chars = CharArray(toIndex - fromIndex)
			for (i in 0 until toIndex - fromIndex) {
				chars[i] = (encodedChars[fromIndex + i].toInt() xor key).toChar()
			}
			return String(chars)
		}
        @JvmStatic
        fun onCodeComplete(activity: VerifyCodeActivity, str: String) {
            // The code is stored before branching, so it is in the view model whichever path
            // follows.
            activity.viewModel.smsCode.set(str)
            // type comes from the intent. A value of 0 logs in through loginByMode(1), and 1 hands
            // off to another route. Any other value, including the default -1, only stores the
            // code.
            val i = activity.type
            if (i == 0) {
                activity.viewModel.loginByMode(1)
            } else if (i == 1) {
				// Passes the injected phone, possibly null, and the entered code as two string
				// extras. finish follows, so this screen does not stay behind the new one.
				Router.getInstance().build(decrypt(12, 26, 11212)).withString(decrypt(26, 31, 5702), activity.phone).withString(decrypt(31, 38, 1105), str).navigation()
                activity.finish()
            }
        }
    }

    @JvmField
    @Autowired(name = "phone")
    var phone: String? = null

    @JvmField
    @Autowired(name = "validate")
    var validateToken: String? = null

    @JvmField
    @Autowired(name = "type")
    var type: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.login_activity_verifycode
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        // 自动注入代码

        Router.getInstance().inject(this)

        val _this = this
        // 标题栏点击
        binding.titleBar.setOnTitleBarClickListener { view, clickType, str -> onTitleBarClick(_this, view, clickType, str) }

        // These run after injection, so a missing string extra arrives here as null. validateToken
        // goes into the view model's code field and type into step 2.
        viewModel.phone.setValue(phone)
        viewModel.code.set(validateToken)
        viewModel.getStep2().set(type)
        // The timer is set up before onCodeSent on the last line, so it already exists when that
        // call runs.
        viewModel.initCountDownTimer()
        // 验证码输入完毕
        binding.codeInput.setOnCompleteListener { str -> onCodeComplete(_this, str) }

        viewModel.onCodeSent()
    }
}
