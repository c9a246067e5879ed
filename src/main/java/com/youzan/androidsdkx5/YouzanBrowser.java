package com.youzan.androidsdkx5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.spiderman.config.manager.ConfigManager;
import com.youzan.spiderman.html.HtmlCallback;
import com.youzan.spiderman.html.HtmlDownloader;
import com.youzan.spiderman.html.HtmlLoader;
import com.youzan.spiderman.html.HtmlRequest;
import com.youzan.spiderman.html.HtmlStrategyProvider;
import com.youzan.spiderman.utils.JsonUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's web view. A page is shown from the web cache's copy when there is one; otherwise its
 * html is fetched into the cache (HtmlDownloader) and shown from there, and the system web core
 * loads it itself only when the fetch fails. The page talks to the app through the JS bridge
 * "YZAndroidJS" (postMessage of {"type":..., "data":...}), which reaches the subscribed events.
 */
public class YouzanBrowser extends WebView {
    private final Map<String, Event> events = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewCallbackClient(new YouzanX5WebViewCallbackClient(this));
        addJavascriptInterface(new Bridge(), "YZAndroidJS");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Event event = events.get("state");
                if (event != null) ((AbsStateEvent) event).call(getContext());
            }
        });
    }

    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    @Override
    public void loadUrl(final String url) {
        String cached = new HtmlLoader(getContext(), HtmlStrategyProvider.getInstance().getStrategy(),
                ConfigManager.getInstance().getHtmlConfig()).load(url);
        if (cached != null) {
            showHtml(url, cached);
            return;
        }
        HtmlDownloader.getInstance().newTask(new HtmlRequest(url)).start(new HtmlCallback() {
            @Override
            public void onSuccess(HtmlRequest request, final String html) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        showHtml(url, html);
                    }
                });
            }

            @Override
            public void onFailed(HtmlRequest request, Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        YouzanBrowser.super.loadUrl(url);
                    }
                });
            }
        });
    }

    private void showHtml(String url, String html) {
        loadDataWithBaseURL(url, html, "text/html", "utf-8", url);
    }

    /** The page's messages to the app. */
    final class Bridge {
        @JavascriptInterface
        public void postMessage(String message) {
            try {
                JSONObject json = new JSONObject(message);
                final String type = json.getString("type");
                final String data = json.optString("data", "{}");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(type, data);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    void dispatch(String type, String data) {
        Event event = events.get(type);
        if (event instanceof AbsShareEvent) {
            ((AbsShareEvent) event).call(getContext(), JsonUtil.fromJson(data, GoodsShareModel.class));
        } else if (event instanceof AbsAuthEvent) {
            ((AbsAuthEvent) event).call(getContext(), YouzanSDK.getToken() != null);
        } else if (event instanceof AbsStateEvent) {
            ((AbsStateEvent) event).call(getContext());
        }
    }
}
