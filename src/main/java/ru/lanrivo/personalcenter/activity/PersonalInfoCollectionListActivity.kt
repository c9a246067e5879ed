/*
 * Shows a web page in the screen's WebView and keeps the title bar in step with it. init wires the
 * title bar, configures the WebView through initWebSettings, and loads the address that
 * PlayerConfig.describeVersion builds from codeFirst and codeSecond. It then attaches a chrome
 * client that copies each non-empty page title into the bar. The title bar's type-2 click and
 * onBackPressed both step back through the WebView history first, and they leave the activity only
 * when there is no page to go back to.
 */
package ru.lanrivo.personalcenter.activity

import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.PersonalInfoCollectionListViewModel

import unnamed.BR
import unnamed.PersonalInfoCollectionListBinding
import unnamed.PlayerConfig

@Route(path = "/personal/centerpersonal/info/collection/list")
class PersonalInfoCollectionListActivity : BaseActivity<PersonalInfoCollectionListBinding, PersonalInfoCollectionListViewModel>() {

    override fun getLayoutId() = R.layout.personalcenter_activity_personal_info_collection_list

    override fun getVariableId() = BR.viewModel


    override fun init() {
        super.init()


        // Only type 2 is handled; the bar's other types, and the view and text arguments, are
        // ignored.
        binding.titleBar.setOnTitleBarClickListener { view, type, text ->
            run {
                if (type == 2) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        finish()
                    }

                }
            }
        }

        // Settings are applied before loadUrl, so the first page already loads with JavaScript,
        // DOM storage and LOAD_NO_CACHE in effect.
        initWebSettings()
        val loadUrl = PlayerConfig.describeVersion(PlayerConfig.codeFirst,PlayerConfig.codeSecond )
        binding.webView.loadUrl(loadUrl)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null or empty title leaves the center text unchanged, so the bar keeps the
                // last non-empty title it received.
                if (!title.isNullOrEmpty()) {
                    binding.titleBar.setCenterText(title)
                }

            }
        }
    }



    /**
     * Called from init before the first loadUrl; with LOAD_NO_CACHE each load fetches from the
     * network instead of the WebView cache.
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
        // When the history is empty, super.onBackPressed closes the activity as usual.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
