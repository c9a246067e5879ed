/*
 * Hosts the VIP center page in a WebView, plus a button that opens a WeChat mini program. init
 * wires the title bar, creates and registers an IWXAPI with PlayerConfig.defaultLabel, configures
 * the WebView, loads PlayerConfig.qualityLabel and logs that address. observeViewModel watches
 * clickedId. When the value equals the applets button id, it shows a toast if WeChat is missing.
 * Otherwise it sends a WXLaunchMiniProgram request and then loads a second decoded address in the
 * WebView. Back navigation from the title bar or the system button steps through the WebView
 * history before the activity finishes.
 */
package ru.lanrivo.personalcenter.activity

import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.VipCenterViewModel

import unnamed.AppState
import unnamed.BR
import unnamed.PlayerConfig
import unnamed.VipCenterBinding

@Route(path = "/personal/center/vip/center")
class VipCenterActivity : BaseActivity<VipCenterBinding, VipCenterViewModel>() {

    /**
     * Assigned only in init. The clickedId observer reads it, so if an applets click reaches the
     * observer before init has run, it throws UninitializedPropertyAccessException.
     */
    lateinit var wxApi: IWXAPI

    override fun getLayoutId(): Int  = R.layout.personalcenter_activity_vip_center
    override fun getVariableId(): Int = BR.vipCenterViewModel

    override fun observeViewModel() {
        // Any id other than the applets button is ignored.
        viewModel.clickedId.observe(this) {
            run {
                if (it == R.id.tv_go_applets) {
                    if (!wxApi.isWXAppInstalled) {
                        // When WeChat is absent, no request is built or sent and the WebView keeps
                        // its current page.
                        ToastUtils.showShort(getString(R.string.personalcenter_not_install_wechat))
                    } else {
                        // The request's fields are all set before sendReq. The path is a 36-char
                        // decoded prefix, slice 18–54, followed by the phone number. If
                        // getPersonalInfo() or its phone is null, nothing is appended after the
                        // prefix.
                        val req = WXLaunchMiniProgram.Req()
                        // 填小程序原始id
                        req.userName = PlayerConfig.routeName
                        // 拉起小程序页面的可带参路径
                        req.path = decode(18, 54, 4312) + (AppState.getPersonalInfo()?.phone ?: "");
                        // 可选打开 开发版、体验版和正式版
                        req.miniprogramType = PlayerConfig.networkType
                        // userName and miniprogramType come unchanged from PlayerConfig.
                        wxApi.sendReq(req) // 发送调起小程序请求
                        // This load runs right after sendReq, whatever sendReq returns; slice
                        // 54–101 gives a 47-character address.
                        binding.webView.loadUrl(decode(54, 101, 11488))
                    }
                }
            }
        }
    }

    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { view, type, text ->
            run {
                // Only type 2 is handled: it goes back one WebView page if possible, otherwise it
                // finishes the activity.
                if (type == 2) {
                     if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        finish()
                    }
                }
            }
        }

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, PlayerConfig.defaultLabel, false);
        //将应用的appId注册到微信
        wxApi.registerApp(PlayerConfig.defaultLabel);
        // The WeChat API is created and registered before the page loads, and the settings are
        // applied before the first loadUrl.
        initWebSettings()
        binding.webView.loadUrl(PlayerConfig.qualityLabel)
        // The logged text joins a 4-character decoded prefix with the same address that was just
        // loaded.
        LogUtils.d(decode(156, 160, 17245) + PlayerConfig.qualityLabel)
    }

    /**
     * Called from init before the first loadUrl; LOAD_NO_CACHE makes each load fetch from the
     * network.
     */
    fun initWebSettings() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        //支持通过JS打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = true
        //缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true
        //缩放操作
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        //隐藏原生的缩放控件
        webSettings.displayZoomControls = false
        //关闭webview中缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置可以访问文件
        webSettings.setAllowFileAccess(true)
        // 开启 DOM storage API 功能
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true  //开启 database storage API 功能
        webSettings.saveFormData = true

        binding.webView.isHorizontalScrollBarEnabled = false //水平不显示小方块
        binding.webView.isScrollbarFadingEnabled = true
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.overScrollMode = WebView.OVER_SCROLL_NEVER

        // 开启 Application Caches 功能配置
        webSettings.setAppCacheEnabled(true)

        webSettings.setGeolocationEnabled(true)  //启用地理定位
        // 支持混合模式
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;


    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    override fun onBackPressed() {
        // With no history left, super.onBackPressed closes the activity as usual.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Negative shorts such as those in this table decode the same as their unsigned 16-bit
         * forms, because decode's toChar keeps only the low 16 bits.
         */
        private val ENCODED = shortArrayOf(3682, 3710, 3711, 3685, 3634, 3622, 6759, 6779, 6778, 6752, 6711, 6691, 4698, 4676,
            4683, 4690, 4675, 4698, 4264, 4281, 4287, 4285, 4267, 4343, 4266, 4273, 4287, 4272, 4268, 4267, 4343, 4273,
            4278, 4284, 4285, 4256, 4327, 4283, 4281, 4268, 4285, 4287, 4279, 4266, 4257, 4325, 4330, 4350, 4264, 4272,
            4279, 4278, 4285, 4325, 11402, 11393, 11414, 11393, 11411, 11395, 11410, 11401, 11408, 11412, 11482, 11407,
            11408, 11397, 11406, 11447, 11448, 11437, 11401, 11406, 11401, 11440, 11410, 11407, 11399, 11410, 11393,
            11405, 11427, 11393, 11404, 11404, 11394, 11393, 11395, 11403, 11464, 11463, 11411, 11413, 11395, 11395,
            11397, 11411, 11411, 11463, 11465, 31650, 31667, 31652, 31648, 31669, 31652, 31638, 31641, 31616, 31633,
            31624, 31721, 31669, 31657, 31656, 31666, 31725, 31713, 31625, 31732, 31636, 31667, 31661, 31727, 31654,
            31652, 31669, 31616, 31665, 31665, 31661, 31652, 31669, 31666, 31616, 31665, 31665, 31624, 31653, 31721,
            31720, 31725, 31713, 31655, 31648, 31661, 31666, 31652, 31720, 30477, 30483, 30492, 30469, 30484, 30477,
            17210, 17212, 17202, 17277, 11664, 11675, 11676, 11670, 11675, 11676, 11669, 11740, 11653, 11671, 11664,
            11652, 11675, 11671, 11653, 11740, 11649, 11671, 11654, 11654, 11675, 11676, 11669, 11649)

        // 按区间异或还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters; decode(156, 160, 17245) yields 4. start ==
            // end gives an empty string, and an end past ENCODED.size throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }


}
