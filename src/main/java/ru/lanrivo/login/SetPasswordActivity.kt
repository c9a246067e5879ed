/*
 * Screen at route /login/set/pwd that receives a phone and an SMS code through routing and passes
 * them to its view model. init calls super.init and injects both fields from the intent. It then
 * wires the title bar so click type 2 closes the screen. Only after that does it copy phone into
 * verifyCode and smsCode into extraCode.
 */
package ru.lanrivo.login

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.login.viewmodel.SetPasswordViewModel
import unnamed.BR
import unnamed.Router
import unnamed.SetPasswordActivityBinding

@Route(path = "/login/set/pwd")
class SetPasswordActivity : BaseActivity<SetPasswordActivityBinding, SetPasswordViewModel>() {
    companion object {
        @JvmStatic
        fun onTitleBarClick(activity: SetPasswordActivity, view: View, clickType: Int, str: String?) {
            // Only click type 2 finishes the activity; every other type is ignored.
            if (clickType == 2) {
                activity.finish()
            }
        }
    }

    @JvmField
    @Autowired(name = "phone")
    var phone: String = ""

    @JvmField
    @Autowired(name = "smsCode")
    var smsCode: String = ""

    override fun getLayoutId(): Int {
        return R.layout.login_activity_set_password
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

        // This runs after injection, so each value is either the intent extra or the empty-string
        // default that the injector kept when the extra was missing.
        viewModel.verifyCode.setValue(phone)
        viewModel.extraCode.setValue(smsCode)
    }

}
