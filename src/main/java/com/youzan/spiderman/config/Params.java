package com.youzan.spiderman.config;

import android.net.Uri;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** Request parameters: in the query of a GET or as a form body. */
public final class Params {
    private Params() {
    }

    public static String build(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build().toString();
    }

    public static RequestBody toQuery(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build();
    }
}
