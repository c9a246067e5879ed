/*
 * Shows the account-login prompt screen, taking an optional online device passed under the "watch"
 * route key. init sends title-bar button 2 to the view model's finish, and the back key does the
 * same. It then either shows the passed device's module name or asks the view model to load the
 * online devices.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import ru.lanrivo.login.viewmodel.AccountLoginPromptViewModel
import unnamed.LoginActivityAccountLoginPromptBinding
import unnamed.Router
import ru.lanrivo.login.R.style as ThemeIds

@Route(path = "/login/account/login/prompt")
class AccountLoginPromptActivity : BaseActivity<LoginActivityAccountLoginPromptBinding, AccountLoginPromptViewModel>() {


    @Autowired(name = "watch")
    @JvmField
    var onlineDevice: OnlineDevicesEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.login_activity_account_login_prompt
    }

    fun getThemeId():
            Int {
        return ThemeIds.loginTheme
    }

    override fun init() {
        super.init()
        // This must run before the null check below so that onlineDevice holds the value from the
        // launch extras.
        Router.getInstance().inject(this)
        // Only index 2 acts, and other title-bar clicks are ignored.
        binding.titleBar.setOnTitleBarClickListener { view, i, s ->
            if (i == 2) viewModel.finish()
        }
        if (onlineDevice == null) {
            viewModel.loadOnlineDevices()
        } else {
            viewModel.moduleName.set(onlineDevice?.module)
        }
    }

    override fun onBackPressed() {
        viewModel.finish()
    }

}
