package com.huawei.hms.framework.network.grs.request;

import android.content.Context;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;

import java.util.concurrent.Callable;

/**
 * One GRS request to one server URL; its callable runs it over https.
 */
public class GrsBaseTask {
    protected GrsResponse response;

    private final String url;
    private final int index;
    private final GrsRequestManager callback;
    private final Context context;
    private final String method;
    private final GrsBaseInfo baseInfo;
    private final PreferenceStore preferences;

    public GrsBaseTask(String url, int index, GrsRequestManager callback, Context context, String method,
            GrsBaseInfo baseInfo, PreferenceStore preferences) {
        this.url = url;
        this.index = index;
        this.callback = callback;
        this.context = context;
        this.method = method;
        this.baseInfo = baseInfo;
        this.preferences = preferences;
    }

    public Callable<GrsResponse> getCallable() {
        return new HttpRequestTask(url, index, callback, context, method, baseInfo, preferences);
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public GrsRequestManager getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public String getMethod() {
        return method;
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    /**
     * The body of the answer, "" before one came.
     */
    public String getResponseBody() {
        if (response == null || response.getRawBody() == null) {
            return "";
        }
        return StringUtils.byte2Str(response.getRawBody());
    }
}
