/*
 * Shows the first-run welcome screen, whose start button opens a privacy popup. The popup ignores
 * outside taps and the back key, so the user must agree or refuse. Agreeing starts SDK setup and
 * navigates on, while refusing closes the activity and ends the process.
 */
package ru.lanrivo.launcher

import com.blankj.utilcode.util.ThreadUtils
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.view.popup.FirstPrivacyPop
import ru.lanrivo.launcher.viewmodel.WelcomeViewModel
import unnamed.LauncherActivityWelcomeBinding
import unnamed.PopupManager
import unnamed.RouterHelper

private val ENCODED_CHARS = shortArrayOf(
    6279, 6340, 6343, 6351, 6337, 6342, 6279, 6341, 6345, 6337, 6342, 4260, 4286,
    4238, 4261, 4264, 4270, 4262, 4264, 4265
)

// Decodes an XOR-obfuscated string from ENCODED_CHARS.
private fun decode(start: Int, end: Int, key: Int): String {
    // The route uses entries 0 to 10 with one key, and the boolean extra's name uses entries 11 to
    // 19 with another key.
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED_CHARS[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

class WelcomeActivity : BaseActivity<LauncherActivityWelcomeBinding, WelcomeViewModel>() {

    override fun getLayoutId() = R.layout.launcher_activity_welcome

    override fun getVariableId() = 0

    override fun initData() {}

    override fun init() {
        super.init()

        binding.startButton.setOnClickListener { showPrivacyPopup() }

    }


    fun showPrivacyPopup() {
        val pop = FirstPrivacyPop(this, object : FirstPrivacyPop.PrivacyListener {
            override fun onAgree() {
                // executeByIo returns at once, so the navigation below does not wait for SDK setup
                // to complete.
                ThreadUtils.executeByIo(SdkInitTask(this@WelcomeActivity))
                RouterHelper.getInstance()
                    .build(decode(0, 11, 6312))
                    .withBoolean(decode(11, 20, 4301), true)
                    .navigation()
                finish()
            }

            override fun onRefuse() {
                finish()
                // finish alone leaves the process running; exit(0) ends it right after.
                System.exit(0)
            }
        })
        PopupManager.Builder(this)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .asCustom(pop)
            .show()
    }
}
