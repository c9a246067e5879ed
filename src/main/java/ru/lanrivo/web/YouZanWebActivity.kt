/*
 * Hosts a Youzan X5 web view; init injects the url and cardNumber route extras, wires back
 * navigation, configures the web view, subscribes to SDK events and then loads url. When the app
 * holds personal info, the user is logged into Youzan, and a successful token is synced on the
 * view's thread before the page reloads and any card number goes to the view model. Share events
 * open a share popup that hands off to Umeng's ShareAction, activity results are forwarded to
 * UMShareAPI, and the Youzan user is logged out when the activity is destroyed.
 */
package ru.lanrivo.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.event.AbsStateEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.view.popup.CommonSharePop
import ru.lanrivo.web.viewmodel.YouZanWebViewModel
import unnamed.AppState
import unnamed.BR
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.WebActivityYouzanBinding

/**
 * webView youzan sdk
 */

@Route(path = "/web/youzan/web")
class YouZanWebActivity : BaseActivity<WebActivityYouzanBinding, YouZanWebViewModel>() {

    /**
     * Log tag used by the auth event handler.
     */
    val tag: String = YouZanWebActivity::class.java.simpleName

    /**
     * webUrl
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * 卡号
     */
    @Autowired(name = "cardNumber")
    @JvmField
    var cardNumber: String? = null

    override fun getLayoutId(): Int = R.layout.web_activity_youzan
    override fun getVariableId(): Int = BR.viewModel

    override fun init() {
        super.init()
        // Must run before loadUrl below, since url and cardNumber stay null until injected.
        Router.getInstance().inject(this)
        // Action 2 behaves like onBackPressed: it steps back in web history if possible, otherwise
        // it finishes the activity.
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }
        setupWebView()
        subscribeEvents()
        // A null url loads an empty string.
        binding.webView.loadUrl(this.url ?: "")
    }

    fun subscribeEvents() {
        // 用户登录状态事件
        binding.webView.subscribe(object : AbsAuthEvent() {
            override fun call(context: Context?, success: Boolean) {
                LogUtils.dTag(tag, success)
            }
        })

        // Login is skipped entirely when there is no personal info, and only the auth, state and
        // share subscriptions take effect.
        AppState.getPersonalInfo()?.apply {

            // Null or empty avatar, nickName and sex are sent as empty strings; the third argument
            // is always empty.
            YouzanSDK.yzlogin(
                phone,
                if (avatar.isNullOrEmpty()) "" else avatar,
                "",
                if (nickName.isNullOrEmpty()) "" else nickName,
                if (sex.isNullOrEmpty()) "" else sex,
                object : YzLoginCallback {
                    // Log messages are stored XOR-encoded
                    private val encodedMessages = shortArrayOf(
                        7024, 7020, 7021, 7031, 6944, 6964, 21416, 31366, 18371, 30540, 13847, 7993, 6493, -12983
                    )

                    // Same XOR scheme as decodeString: each char is encodedMessages[start + i]
                    // XORed with key, so (10, 14, ...) yields a 4-char tag.
                    private fun decodeMessage(start: Int, end: Int, key: Int): String {
                        val chars = CharArray(end - start)
                        for (i in 0 until end - start) {
                            chars[i] = (encodedMessages[start + i].toInt() xor key).toChar()
                        }
                        return String(chars)
                    }

                    override fun onSuccess(token: YouzanToken?) {
                        // Posting moves syncToken onto the web view's message queue, so the
                        // callback's thread never touches the view.
                        this@YouZanWebActivity.binding.webView.post {
                            syncToken(this@YouZanWebActivity, token)
                        }
                    }

                    override fun onFail(msg: String?) {
                        LogUtils.dTag(decodeMessage(10, 14, 16492), msg)
                    }

                    private fun syncToken(activity: YouZanWebActivity, token: YouzanToken?) {
                        // A null token throws here.
                        YouzanSDK.sync(activity, token!!)
                        // The reload lets the current page pick up the synced login.
                        activity.binding.webView.reload()

                        // The card number is handed over only after login, and only when it is
                        // non-empty.
                        if (!activity.cardNumber.isNullOrEmpty()) {
                            activity.viewModel.loadUrl(activity.cardNumber!!)
                        }
                    }
                })
        }

        // 通知设置 title
        binding.webView.subscribe(object : AbsStateEvent() {
            override fun call(context: Context) {
                // The bar takes whatever title the web view reports at the moment of the event.
                binding.setTitleText(binding.webView.title)
            }
        })

        // 用户分享事件
        binding.webView.subscribe(object : AbsShareEvent() {
            override fun call(context: Context, model: GoodsShareModel) {
                val pop = CommonSharePop(this@YouZanWebActivity)
                // The chosen platform receives a web link built from the goods model, with imgUrl
                // as its thumbnail.
                pop.setShareListener { media ->
                    val web = UMImage(this@YouZanWebActivity, model.imgUrl)
                    val web2 = UMWeb(model.link)
                    web2.title = model.title
                    web2.description = model.desc
                    web2.setThumb(web)
                    ShareAction(this@YouZanWebActivity)
                        .setPlatform(media)
                        .withMedia(web2)
                        .share()
                }
                PopupBuilder.Builder(this@YouZanWebActivity).asCustom(pop).show()
            }
        })
    }

    fun setupWebView() {
        // The bundle settings are sent only when the X5 extension is available, while the chrome
        // client is set in both cases.
        if (binding.webView.x5WebViewExtension != null) {
            val data = Bundle()
            // The bundle carries two boolean flags and one int, under keys decoded from ranges
            // 6–24, 24–38 and 38–56 of encodedStrings.
            data.putBoolean(decodeString(6, 24, 11529), true)
            data.putBoolean(decodeString(24, 38, 11589), true)
            data.putInt(decodeString(38, 56, 12204), 2)
            binding.webView.x5WebViewExtension.invokeMiscMethod(decodeString(56, 70, 4304), data)
        }
        binding.webView.webChromeClient = CustomViewChromeClient()
    }

    class CustomViewChromeClient : WebChromeClient() {
        /**
         * Calling onCustomViewHidden right after showing ends every custom view request at once.
         */
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            super.onShowCustomView(view, callback)
            callback.onCustomViewHidden()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is needed so Umeng receives results from the platform screens that share
        // opens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the Youzan user out on every destroy, so a new instance logs in again.
        YouzanSDK.userLogout(this)
    }

    companion object {
        // Strings are stored XOR-encoded
        private val encodedStrings = shortArrayOf(
            6013, 5985, 5984, 6010, 5933, 5945, 11642, 11645, 11624, 11623, 11629, 11624, 11643,
            11629, 11599, 11644, 11621, 11621, 11610, 11626, 11643, 11628, 11628, 11623, 11574, 11568, 11573, 11573,
            11562, 11575, 11569, 11529, 11564, 11569, 11552, 11538, 11563, 11553, 12264, 12233, 12234, 12237, 12249,
            12224, 12248, 12282, 12229, 12232, 12233, 12227, 12287, 12239, 12254, 12233, 12233, 12226, 4259, 4277, 4260,
            4230, 4281, 4276, 4277, 4287, 4224, 4273, 4258, 4273, 4285, 4259
        )

        /**
         * Each char is encodedStrings[start + i] XORed with key; for example, decodeString(6, 24,
         * 11529) yields 18 chars from indices 6 through 23.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
