/*
 * Shows the password-change screen reached through the router and passes the routed type value
 * into its view model's status.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.login.viewmodel.ModifyPasswordViewModel
import unnamed.ActivityModifyPasswordBinding
import unnamed.BR
import unnamed.RouterHelper

@Route(path = "/login/modify/password/main")
class ModifyPasswordActivity :  BaseActivity<ActivityModifyPasswordBinding, ModifyPasswordViewModel>(){

    /**
     * Defaults to 0 unless the generated injector finds a matching intent extra.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0

    override fun init() {
        super.init()
        // Only the title bar element with id 2 closes the screen; clicks with other ids are
        // ignored.
        binding.titleBar.setOnTitleBarClickListener { view, id, string ->
            if (id == 2) {
                finish()
            }
        }
        // Injection must happen before status is set; otherwise status would get the default 0
        // instead of the routed type.
        RouterHelper.getInstance().inject(this)
        viewModel.status.set(type)
    }

    override fun getLayoutId() = R.layout.login_activity_modify_password

    override fun getVariableId() = BR.modifyPasswordViewModel
}
