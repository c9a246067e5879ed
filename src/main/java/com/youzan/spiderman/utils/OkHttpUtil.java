package com.youzan.spiderman.utils;

import android.content.Context;

import com.youzan.spiderman.download2.ResponseBody2;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads of the web cache over okhttp. */
public final class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private OkHttpUtil() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** The body of a successful GET with its charset, or null. */
    public static ResponseBody2 downloadFile(Context context, String url) {
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                return null;
            }
            MediaType type = body.contentType();
            Charset charset = type == null ? null : type.charset();
            return new ResponseBody2(charset, body.byteStream(), body.charStream());
        } catch (Exception e) {
            Logger.e("OkHttpUtil", "download failed: " + url, e);
            return null;
        }
    }
}
