/*
 * Drives the login screen by reacting to step values from LoginViewModel, either routing to other
 * screens or sending a WeChat authorization request, and it passes the access code from a matching
 * broadcast back to the view model. init must run before any step 4 emission, because it sets up
 * the router injection, the WeChat API, the broadcast receiver and the account field watcher. A
 * list dialog offers the dialogOptions entries, and onLoggedIn stores a token cut from the chosen
 * text, clears local tables and relaunches the app. Each literal string is built by decode from a
 * slice of a companion array.
 */
package ru.lanrivo.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.login.viewmodel.LoginViewModel
import unnamed.ActivityLoginBinding
import unnamed.AgreementTextHelper
import unnamed.Analytics
import unnamed.BR
import unnamed.CollectionUtils2
import unnamed.DateUtils2
import com.lxj.xpopup.XPopup
import unnamed.PostcardChecks
import unnamed.RouterHelper
import unnamed.ViewStyleHelper

@Route(path = "/login/main")
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    var loginState: Int = 0
    /**
     * Created and registered in init, and read by the step 4 branch of observeLiveData, so a step
     * 4 emission before init would throw UninitializedPropertyAccessException.
     */
    lateinit var wxApi: IWXAPI
    /**
     * Stays null until registerWechatReceiver runs; onDestroy unregisters only a non-null
     * receiver.
     */
    var receiver: BroadcastReceiver? = null

    /**
     * Nine labels, each decoded from its own slice and key; showPermissionDialog shows them as a
     * list, and the chosen label's text is where onLoggedIn cuts the token from.
     */
    var dialogOptions: Array<String> = arrayOf(
        decode(ENCODED_STRINGS, 0, 41, 3434),
        decode(ENCODED_STRINGS, 41, 80, 2153),
        decode(ENCODED_STRINGS, 80, 127, 7918),
        decode(ENCODED_STRINGS, 127, 164, 1251),
        decode(ENCODED_STRINGS, 164, 204, 3666),
        decode(ENCODED_STRINGS, 204, 249, 1468),
        decode(ENCODED_STRINGS, 249, 284, 6689),
        decode(ENCODED_STRINGS, 284, 326, 7037),
        decode(ENCODED_STRINGS, 326, 366, 5812)
    )

    override fun getLayoutId() = R.layout.login_activity_login

    override fun getVariableId() = BR.viewModel

    override fun observeLiveData() {
        // The observer is bound to this activity's lifecycle; only 1, 4, 6 and 11 trigger
        // anything. Step 1 is tested in its own if, outside the later else-if chain, but the
        // values are distinct, so one emission runs at most one branch.
        viewModel.step.observe(this) {
            if (it == 1) {
                RouterHelper.getInstance().build(decode(ENCODED_STRINGS, 372, 399, 4745))
                    .withInt(decode(ENCODED_STRINGS, 399, 403, 10410), 1)
                    .navigation()
            }
            if (it == 4) {
                // SendAuth is sent only when the WeChat app is installed; otherwise the user just
                // gets a toast and no request is made.
                if (wxApi.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = decode(ENCODED_STRINGS, 409, 424, 6145)
                    req.state = decode(ENCODED_STRINGS, 424, 444, 12077)
                    wxApi.sendReq(req)
                } else {
                    showToast(getString(R.string.login_not_install_wechat))
                }
            } else if (it == 6) {
                // Any RegisterActivity still on the back stack is finished before routing onward.
                if (ActivityUtils.isActivityExistsInStack(RegisterActivity::class.java)) {
                    ActivityUtils.finishActivity(RegisterActivity::class.java)
                }
                RouterHelper.getInstance().build(decode(ENCODED_STRINGS, 444, 464, 6542))
                    .navigation()
            } else if (it == 11) {
                // Request code 101 is the one onActivityResult checks for, so the result of this
                // screen comes back as the area code.
                RouterHelper.getInstance().build(decode(ENCODED_STRINGS, 464, 509, 1219))
                    .navigation(this@LoginActivity, 101)
            }
        }
    }

    override fun init() {
        super.init()
        // Injection runs first so routed extras are in place before the rest of init uses this
        // activity.
        RouterHelper.getInstance().inject(this)
        // The companion instance points to this activity until onDestroy clears it.
        instance = this

        ViewStyleHelper.applyStyle(binding.styledView)
        Analytics.tracker.logEvent(
            1,
            arrayOf<String?>(decode(ENCODED_STRINGS, 571, 578, 28088)),
            arrayOf<String?>(decode(ENCODED_STRINGS, 578, 585, 27892))
        )
        // PostcardChecks.complete resolves the postcard so that destination is filled in. Only
        // when that destination is an Activity subclass does the asSubclass cast happen and any
        // running instance get finished.
        val postcard = RouterHelper.getInstance().build(decode(ENCODED_STRINGS, 585, 599, 27949))
        PostcardChecks.complete(postcard)
        if (Activity::class.java.isAssignableFrom(postcard.destination)) {
            ActivityUtils.finishActivity(postcard.destination.asSubclass(Activity::class.java))
        }
        AgreementTextHelper.setAgreementText(this, binding.agreementText)
        // The same app id is used both to create the API object and to register it, and
        // registration has to follow creation.
        val wxAppId = decode(ENCODED_STRINGS, 599, 617, 30015)
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false)
        wxApi.registerApp(wxAppId)
        registerWechatReceiver()
        binding.accountEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any text change clears the error message. When the field becomes empty, the password
            // is cleared too, so an old password never stays paired with a new account.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.errorMessage.set("")
                if (s == null || s.isEmpty()) {
                    viewModel.password.setValue("")
                }
            }
        })
    }

    /**
     * The receiver takes a string extra, which is null if absent, and hands it unchanged to
     * loginWithAccessCode. It is registered as not exported, so other apps cannot reach it, and it
     * works only while registered, from init until onDestroy.
     */
    fun registerWechatReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val accessCode = intent.getStringExtra(decode(RECEIVER_STRINGS, 13, 34, 31282))
                viewModel.loginWithAccessCode(accessCode)
            }
        }
        val filter = IntentFilter()
        filter.addAction(decode(ENCODED_STRINGS, 671, 693, 3764))

        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The dialog cannot be dismissed with back or by touching outside it. Picking a row passes
     * that row's position and label text to onLoggedIn.
     */
    fun showPermissionDialog() {
        XPopup.Builder(this@LoginActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCenterList(
                decode(ENCODED_STRINGS, 693, 697, 5248), dialogOptions,
                null
            ) { position, text ->
                onLoggedIn(position, text)
            }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The area code is updated only for request 101 with RESULT_OK. A null data intent sets
        // the field to null rather than leaving it as it was.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            viewModel.areaCode.set(data?.getStringExtra(decode(ENCODED_STRINGS, 697, 705, -32571)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // instance is cleared before the receiver is unregistered, so nothing reaches a destroyed
        // activity through the companion.
        instance = null
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    override fun onPause() {
        super.onPause()
        // The password is cleared whenever the screen is paused, so it has to be entered again on
        // return.
        viewModel.password.setValue("")
    }


    private fun onLoggedIn(position: Int, text: String) {
        loginState = 0
        // The token is everything after the first occurrence of a one-character separator. If the
        // separator is at index 5, the token starts at index 6. If the separator is missing,
        // indexOf returns -1, the substring starts at 0, and the whole text becomes the token.
        val token = text.substring(text.indexOf(decode(ENCODED_STRINGS, 519, 520, 1034)) + 1)
        DateUtils2.setLoggedIn(true)
        DateUtils2.setToken(token)

        val deviceEntity: DeviceEntity? = DeviceManager.getInstance().getDeviceEntity()
        // The current device's name is added to the stored device names before the device table is
        // deleted below, so the name outlives the wipe. Nothing is appended when there is no
        // entity or its name fails CollectionUtils2.isNotEmpty.
        if (deviceEntity != null && CollectionUtils2.isNotEmpty(deviceEntity.getDeviceName())) {
            DateUtils2.setStoredDeviceNames(DateUtils2.getStoredDeviceNames() + deviceEntity.getDeviceName())
        }
        // 删除老用户的本地数据
        AppDatabase.getInstance().deviceDao().delete()
        AppDatabase.getInstance().bloodGlucoseDao().delete()
        AppDatabase.getInstance().actionRecordDao().delete()
        AppDatabase.getInstance().clockDao().delete()
        // The progress prompt stays for a fixed 2000 ms. lifecycleScope cancels the coroutine if
        // the activity is destroyed first, and then dismissPrompt and AppUtils.relaunchApp do not
        // run.
        showProgress(decode(ENCODED_STRINGS, 567, 571, 1787))
        lifecycleScope.launch {
            delay(2000)
            dismissPrompt()
            AppUtils.relaunchApp(true)
        }
    }

    companion object {
        /**
         * This is a static handle to the live login screen: set in init, null when no instance
         * exists.
         */
        var instance: LoginActivity? = null

        /**
         * Strings are taken as slices [start, end), each with its own key given by the caller, so
         * each slice only decodes correctly with the key passed alongside it.
         */
        private val ENCODED_STRINGS = shortArrayOf(
            30837, 17357, 3394, 3354, 3352, 3333, 3395, 3408, 3330, 3358, 3358, 3354, 3353, 3408,
            3397, 3397, 3353, 3359, 3341, 3339, 3352, 3328, 3339, 3341, 3329, 3359, 3336, 3339, 3352, 3343, 3356, 3396,
            3352, 3359, 3397, 3340, 3353, 3339, 3354, 3331, 3397, -28435, 32118, 18126, 2113, 2073, 2075, 2060, 2112,
            2131, 2049, 2077, 2077, 2073, 2074, 2131, 2118, 2118, 2056, 2073, 2048, 2116, 2073, 2075, 2060, 2119, 2074,
            2048, 2074, 2060, 2055, 2074, 2048, 2055, 2062, 2119, 2058, 2054, 2052, 2118, -31126, 27633, 20553, 7878,
            7838, 7836, 7819, 7875, 7823, 7821, 7813, 7879, 7892, 7814, 7834, 7834, 7838, 7837, 7892, 7873, 7873, 7823,
            7838, 7815, 7875, 7838, 7836, 7819, 7875, 7823, 7821, 7813, 7872, 7837, 7815, 7837, 7819, 7808, 7837, 7815,
            7808, 7817, 7872, 7821, 7809, 7811, 7873, 23523, 22322, 1227, 1159, 1158, 1173, 1226, 1241, 1163, 1175,
            1175, 1171, 1241, 1228, 1228, 1159, 1158, 1173, 1229, 1154, 1171, 1162, 1229, 1168, 1162, 1168, 1158, 1165,
            1168, 1162, 1165, 1156, 1229, 1152, 1164, 1166, 1228, 25369, -31353, 3706, 3622, 3639, 3617, 3622, 3707,
            3688, 3642, 3622, 3622, 3618, 3617, 3688, 3709, 3709, 3635, 3618, 3643, 3711, 3622, 3639, 3617, 3622, 3708,
            3617, 3643, 3617, 3639, 3644, 3617, 3643, 3644, 3637, 3708, 3633, 3645, 3647, 3709, 26871, -29079, 1514,
            1422, 1428, 1480, 1497, 1487, 1480, 1429, 1414, 1492, 1480, 1480, 1484, 1487, 1414, 1427, 1427, 1501, 1484,
            1493, 1425, 1480, 1497, 1487, 1480, 1425, 1482, 1422, 1426, 1487, 1493, 1487, 1497, 1490, 1487, 1493, 1490,
            1499, 1426, 1503, 1491, 1489, 1427, 32013, 19729, 6665, 6733, 6734, 6722, 6664, 6683, 6729, 6741, 6741,
            6737, 6683, 6670, 6670, 6672, 6680, 6675, 6671, 6672, 6679, 6681, 6671, 6672, 6680, 6671, 6675, 6674, 6673,
            6683, 6681, 6673, 6681, 6681, 6670, 16516, 17003, -25815, -26754, 6997, 6930, 6925, 6936, 6931, 6996, 6983,
            6933, 6921, 6921, 6925, 6926, 6983, 6994, 6994, 6940, 6925, 6932, 6992, 6930, 6925, 6936, 6931, 6995, 6926,
            6932, 6926, 6936, 6931, 6926, 6932, 6931, 6938, 6995, 6942, 6930, 6928, 6994, 18225, 31743, -29640, 29570,
            5788, 5825, 5845, 5824, 5789, 5774, 5852, 5824, 5824, 5828, 5831, 5774, 5787, 5787, 5845, 5828, 5853, 5785,
            5825, 5845, 5824, 5786, 5831, 5853, 5831, 5841, 5850, 5831, 5853, 5850, 5843, 5786, 5847, 5851, 5849, 5787,
            1110, 1098, 1099, 1105, 1030, 1042, 4774, 4837, 4838, 4846, 4832, 4839, 4774, 4836, 4838, 4845, 4832, 4847,
            4848, 4774, 4857, 4840, 4858, 4858, 4862, 4838, 4859, 4845, 4774, 4836, 4840, 4832, 4839, 10462, 10451,
            10458, 10447, 7158, 7144, 7143, 7166, 7151, 7158, 6258, 6255, 6258, 6240, 6257, 6248, 6238, 6260, 6258,
            6244, 6259, 6248, 6255, 6247, 6254, 12122, 12104, 12110, 12101, 12108, 12121, 12146, 12126, 12105, 12102,
            12146, 12105, 12104, 12096, 12098, 12146, 12121, 12104, 12126, 12121, 6561, 6626, 6625, 6633, 6631, 6624,
            6561, 6652, 6635, 6633, 6631, 6653, 6650, 6635, 6652, 6561, 6627, 6639, 6631, 6624, 1260, 1203, 1190, 1201,
            1200, 1196, 1197, 1186, 1199, 1260, 1184, 1190, 1197, 1207, 1190, 1201, 1260, 1184, 1196, 1206, 1197, 1207,
            1201, 1210, 1260, 1186, 1197, 1191, 1260, 1201, 1190, 1188, 1194, 1196, 1197, 1260, 1200, 1190, 1199, 1190,
            1184, 1207, 1194, 1196, 1197, 3699, 3695, 3694, 3700, 3619, 3639, 4478, 4463, 4466, 4478, 1072, 6298, 6278,
            6279, 6301, 6350, 6287, 6301, 6350, 6276, 6287, 6296, 6287, 6336, 6274, 6287, 6272, 6281, 6336, 6333, 6298,
            6300, 6279, 6272, 6281, 6343, 6336, 6301, 6299, 6284, 6301, 6298, 6300, 6279, 6272, 6281, 6342, 6301, 6298,
            6287, 6300, 6298, 6311, 6272, 6282, 6283, 6294, 6343, 28056, 20947, 21756, 26009, 28111, 28121, 28097,
            28135, 28110, 28121, 28106, 3775, 3022, -2440, -6347, 5365, 6799, 13217, 27906, 27969, 27980, 27992, 27971,
            27982, 27973, 27906, 27969, 27980, 27992, 27971, 27982, 27973, 30024, 30023, 29967, 30044, 30041, 29967,
            30045, 29967, 30043, 30045, 29960, 29961, 29967, 29959, 29967, 30042, 30043, 29959, 26718, 26703, 26712,
            26716, 26697, 26712, 26730, 26725, 26748, 26733, 26740, 26645, 26697, 26709, 26708, 26702, 26641, 26653,
            26750, 26706, 26707, 26702, 26697, 26716, 26707, 26697, 26643, 26730, 26744, 26750, 26741, 26748, 26729,
            26722, 26748, 26733, 26733, 26722, 26740, 26745, 26641, 26653, 26715, 26716, 26705, 26702, 26712, 26644,
            16406, 16392, 16391, 16414, 16399, 16406, 3779, 3793, 3799, 3804, 3797, 3776, 3819, 3800, 3803, 3795, 3805,
            3802, 3819, 3798, 3782, 3803, 3797, 3792, 3799, 3797, 3783, 3776, 26415, 19459, 18055, 30690, -32604,
            -32585, -32608, -32604, -32634, -32598, -32607, -32608
        )

        /**
         * Only the slice from 13 to 34 is read here, by the broadcast receiver, as the extra key
         * for the access code.
         */
        private val RECEIVER_STRINGS = shortArrayOf(
            29056, 29068, 29069, 29079, 29062, 29083, 29079, 30979, 30980, 31006, 30991,
            30980, 31006, 31317, 31319, 31302, 31341, 31301, 31319, 31313, 31322, 31315, 31302, 31341, 31302,
            31325, 31321, 31319, 31324, 31341, 31313, 31325, 31318, 31319
        )

        // 按异或密钥还原加密存储的字符串
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            // The result length is end minus start. Equal bounds give an empty string, and end
            // below start throws NegativeArraySizeException. Each short is widened to Int with
            // sign extension, XORed with the key, and cut to its low 16 bits by toChar, so
            // negative elements and keys work. For example, the call with 399, 403 and 10410
            // returns four characters, each being its element XOR 10410.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (data[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
