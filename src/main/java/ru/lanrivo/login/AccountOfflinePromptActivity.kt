/*
 * Shows an offline prompt that can be left only by title-bar button 2 or the confirm button, and
 * both of these finish the screen and log out through AppState.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import unnamed.AppState
import unnamed.LoginActivityAccountOfflinePromptBinding

@Route(path = "/login/account/offline/prompt")
class AccountOfflinePromptActivity : BaseActivity<LoginActivityAccountOfflinePromptBinding, BaseKtViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.login_activity_account_offline_prompt
    }

    fun getThemeId(): Int {
        return 0
    }

    /**
     * The body is empty, so the back key never closes this prompt.
     */
    override fun onBackPressed() {

    }

    /**
     * Finishes first, then calls AppState.logout with this activity and true.
     */
    fun dismissPrompt2() {
        finish()
        AppState.logout(this, true)
    }

    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { view, i, s ->
            if (i == 2) dismissPrompt2()
        }
        binding.confirmButton.setOnClickListener { view ->
            dismissPrompt2()
        }
    }
}
