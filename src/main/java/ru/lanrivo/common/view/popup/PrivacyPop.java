/*
 * Shows a full-screen privacy consent popup that displays a web page in a WebView with agree and
 * refuse buttons. Agree calls z() and then onAgree. Refuse only calls onRefuse, so the listener
 * decides what happens next. The listener may be null, and both handlers check for it.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;

import ru.lanrivo.common.R;

import unnamed.PlayerConfig;
import unnamed.ViewStyleHelper;

public class PrivacyPop extends FullScreenPopupView{

    public PrivacyPop.PrivacyListener listener;

    public PrivacyPop(@NonNull Context context, PrivacyPop.PrivacyListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 不同意点击事件
     */
    private void onRefuseClicked(View view) {
        // Refusing does not call z(), so the popup stays open unless the listener closes it.
        if (listener != null) {
            listener.onRefuse();
        }
    }

    /**
     * 同意点击事件
     */
    private void onAgreeClicked(View view) {
        z();
        if (listener != null) {
            listener.onAgree();
        }
    }

    /**
     * 配置WebView参数
     * @param webview WebView实例
     */
    public final void configureWebView(WebView webview) {
        // Enables JavaScript, DOM storage, database and file access, and bypasses the cache, so
        // the page is fetched again on each load. A wide viewport with overview mode fits the page
        // to the screen width. Zoom is enabled, but the on-screen zoom buttons are hidden.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Hides the horizontal scrollbar, lets scrollbars fade, draws them over the content, and
        // disables the overscroll glow.
        webview.setHorizontalScrollBarEnabled(false);
        webview.setScrollbarFadingEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_privacy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvRefuse = findViewById(R.id.tv_refuse);
        TextView tvAgree = findViewById(R.id.tv_agree);
        ViewStyleHelper.applyStyle(tvTitle);
        WebView webView = findViewById(R.id.webView);
        configureWebView(webView);
        // The URL comes from PlayerConfig.INSTANCE.describeVersion applied to two of its own
        // values, and it is loaded after configureWebView so that the settings apply.
        webView.loadUrl(PlayerConfig.INSTANCE.describeVersion(PlayerConfig.INSTANCE.getStateReady(), PlayerConfig.INSTANCE.getIndexThird()));
        tvRefuse.setOnClickListener(this::onRefuseClicked);
        tvAgree.setOnClickListener(this::onAgreeClicked);
    }

    public interface PrivacyListener {
        void onAgree();
        void onRefuse();
    }
}
