/*
 * Screen at route /login/watch/login/agree/or/cancel that takes authCode through routing and hands
 * it to its view model. init calls super.init, injects authCode, and then sets it into the view
 * model.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.login.viewmodel.WatchLoginAgreeOrCancelViewModel
import unnamed.BR
import unnamed.Router
import unnamed.WatchLoginAgreeOrCancelActivityBinding

@Route(path = "/login/watch/login/agree/or/cancel")
class WatchLoginAgreeOrCancelActivity : BaseActivity<WatchLoginAgreeOrCancelActivityBinding, WatchLoginAgreeOrCancelViewModel>() {

    @JvmField
    @Autowired(name = "authCode")
    var authCode: String? = null

    override fun getLayoutId(): Int {
        return R.layout.login_activity_watch_login_agree_or_cancel
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        // 自动注入代码

        Router.getInstance().inject(this)

        // authCode may be null when the extra was missing. It is stored in the view model's field
        // named phone.
        viewModel.getPhone().set(authCode)
    }
}
