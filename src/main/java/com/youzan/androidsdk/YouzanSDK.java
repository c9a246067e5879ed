package com.youzan.androidsdk;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.youzan.androidsdk.tool.Preference;
import com.youzan.spiderman.cache.SpiderCacheCallback;
import com.youzan.spiderman.cache.SpiderMan;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shop SDK. init starts the web core and the web cache; yzlogin logs the app's user in at the
 * shop and sync puts the login cookie on the shop pages. The shop's address is the setting
 * youzan.shop.url (system property), by default the shop's own site.
 */
public final class YouzanSDK {
    public static final String DEFAULT_SHOP_URL = "https://uic.youzan.com";

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static InitConfig config;
    private static YouzanToken token;

    private YouzanSDK() {
    }

    public static String getShopUrl() {
        return System.getProperty("youzan.shop.url", DEFAULT_SHOP_URL);
    }

    public static void isDebug(boolean debug) {
        YouzanLog.debug = debug;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Preference.init(context);
        SpiderMan.getInstance().init(context, initConfig.getAppkey(), new SpiderCacheCallback() {
            @Override
            public String onTokenNeeded() {
                return token == null ? null : token.getAccessToken();
            }
        });
        initConfig.getAdapter().init(context, initConfig);
    }

    public static InitConfig getConfig() {
        return config;
    }

    /**
     * Logs the user in at the shop on a worker thread: the shop answers with the access token and
     * the cookie of the login.
     */
    public static void yzlogin(final String openUserId, final String avatar, final String extra, final String nickName,
                               final String gender, final YzLoginCallback callback) {
        if (config == null) {
            callback.onFail("YouzanSDK.init has not run");
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("client_id", config.getClientId())
                        .add("open_user_id", openUserId == null ? "" : openUserId)
                        .add("avatar", avatar == null ? "" : avatar)
                        .add("extra", extra == null ? "" : extra)
                        .add("nick_name", nickName == null ? "" : nickName)
                        .add("gender", gender == null ? "" : gender)
                        .build();
                Request request = new Request.Builder().url(getShopUrl() + "/sso/open/login").post(body).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    JSONObject json = new JSONObject(response.body() == null ? "{}" : response.body().string());
                    if (!response.isSuccessful() || json.optInt("code", -1) != 0) {
                        callback.onFail(json.optString("msg", "login failed: " + response.code()));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    callback.onSuccess(new YouzanToken(data.getString("access_token"),
                            data.getString("cookie_key"), data.getString("cookie_value")));
                } catch (Exception e) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    /** Puts the login cookie on the shop's pages. */
    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
        String host = Uri.parse(getShopUrl()).getHost();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(host, youzanToken.getCookieKey() + "=" + youzanToken.getCookieValue());
        cookies.flush();
    }

    public static YouzanToken getToken() {
        return token;
    }

    /** Drops the login and its cookies. */
    public static void userLogout(Context context) {
        token = null;
        CookieManager.getInstance().removeAllCookies(null);
    }
}
