/*
 * OkHttp callback that turns an HTTP response into a DownloadPlan for a TokenFetcher. It checks,
 * in order, the HTTP status, that a body exists, that the JSON parses into ApiResponse2, that no
 * ApiError is present and that the data is non-null, and it logs and calls onFailure at the first
 * check that fails. Once all checks pass, it reads entry resources when the owner's page index is
 * 0 and page resources otherwise.
 */
package com.youzan.spiderman.download;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.youzan.spiderman.core.api.ApiError;
import com.youzan.spiderman.core.api.ApiResponse2;
import com.youzan.spiderman.config2.DownloadPlan;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.utils.JsonUtil;
import com.youzan.spiderman.utils.Logger;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

class ConfigCallback implements Callback {
    public final TokenFetcher owner;
    public final String key;
    public final Context context;
    public final String url;
    public final long startTime;
    public final SyncConfig syncConfig;
    public final HtmlCache cache;
    public final TokenTaskManager listener;

    /**
     * Lookup table for the tag and message strings; each log call decodes its own slice with its
     * own key.
     */
    private static short[] encodedStrings = {5020, 5046, 5025, 5036, 4994, 5038, 5025, 5038, 5032, 5034, 5053, 4501, 4511, 4488, 4485, 4550, 4491, 4489, 4482, 4495, 4480, 4511, 4550, 4500, 4483, 4501, 4489, 4499, 4500, 4485, 4483, 4550, 4480, 4487, 4495, 4490, 4483, 4482, 15845, 15823, 15832, 15829, 15867, 15831, 15832, 15831, 15825, 15827, 15812, 10594, 10600, 10623, 10610, 10545, 10620, 10622, 10613, 10616, 10615, 10600, 10545, 10595, 10612, 10594, 10622, 10596, 10595, 10610, 10612, 10545, 10623, 10622, 10597, 10545, 10594, 10596, 10610, 10610, 10612, 10594, 10594, 10615, 10596, 10621, 10720, 10731, 10739, 10730, 10728, 10731, 10725, 10720, 10660, 10722, 10733, 10728, 10721, 10660, 10727, 10731, 10730, 10736, 10721, 10730, 10736, 10660, 10733, 10743, 10660, 10730, 10737, 10728, 10728, 9043, 9026, 9041, 9040, 9030, 8963, 9040, 9050, 9037, 9024, 8963, 9038, 9036, 9031, 9034, 9029, 9050, 8963, 9041, 9030, 9040, 9043, 9036, 9037, 9040, 9030, 8963, 9030, 9051, 9024, 9030, 9043, 9047, 9034, 9036, 9037, 4905, 4899, 4916, 4921, 4986, 4919, 4917, 4926, 4915, 4924, 4899, 4986, 4925, 4927, 4910, 4986, 4916, 4911, 4918, 4918, 4986, 4919, 4917, 4926, 4915, 4924, 4915, 4927, 4926, 4986, 4904, 4927, 4905, 4917, 4911, 4904, 4921, 4927, 14530, 14536, 14559, 14546, 14481, 14556, 14558, 14549, 14552, 14551, 14536, 14481, 14548, 14531, 14531, 14558, 14531, 14481, 14531, 14548, 14530, 14529, 14558, 14559, 14530, 14548, 14475};

    /**
     * Builds end - i characters by XOR-ing each table entry from i up to end - 1 with i2.
     */
    private static String decodeString(int i, int end, int i2) {
        char[] decodedBytes = new char[end - i];
        for (int j = 0; j < end - i; j++)
            decodedBytes[j] = (char) ((int) encodedStrings[i + j] ^ i2);
        return new String(decodedBytes);
    }

    public ConfigCallback(TokenFetcher owner, String key, Context context, String url, long startTime, SyncConfig syncConfig, HtmlCache cache, TokenTaskManager listener) {
        this.owner = owner;
        this.key = key;
        this.context = context;
        this.url = url;
        this.startTime = startTime;
        this.syncConfig = syncConfig;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The only failure handling here is logging, so every error path in onResponse ends in a
        // log entry and nothing is retried or reported to the listener.
        Logger.e(decodeString(0, 11, 5071), decodeString(11, 38, 4582), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status logs the status code and message, then routes to onFailure with an
        // empty IOException.
        if (!response.isSuccessful()) {
            Logger.e(decodeString(38, 49, 15798), decodeString(49, 84, 10513), response.code(), response.message());
            onFailure(call, new IOException());
            return;
        }

        // A missing body is reported with a message-bearing IOException, unlike the other failure
        // paths, which pass an empty one.
        ResponseBody body = response.body();
        if (body == null) {
            onFailure(call, new IOException(decodeString(84, 113, 10628)));
            return;
        }

        // Reads the whole body into memory as one string before parsing.
        String data = body.string();
        ApiResponse2 resp = null;
        try {
            // A JsonParseException is caught and logged, which leaves resp null so the null check
            // below handles it as a failure.
            resp = JsonUtil.fromJson(data, ApiResponse2.class);
        } catch (JsonParseException e) {
            Logger.e(decodeString(38, 49, 15798), decodeString(113, 149, 8995), e);
        }

        // Covers both a parse error and a parser result of null for the input.
        if (resp == null) {
            onFailure(call, new IOException());
            return;
        }

        // check error first
        ApiError error = resp.getError();
        // An error object in the response takes priority over its data: it is logged and the data
        // is not looked at.
        if (error != null) {
            Logger.e(decodeString(38, 49, 15798), decodeString(187, 214, 14513) + resp.getError());
            onFailure(call, new IOException());
            error.getCode();
            throw null;
        }

        // A missing plan is logged at info level rather than error level, but it is still passed
        // to onFailure.
        DownloadPlan plan = resp.getData();
        if (plan == null) {
            Logger.i(decodeString(38, 49, 15798), decodeString(149, 187, 4954));
            onFailure(call, new IOException());
            return;
        }

        // Page index 0 selects the entry resource list; any other index selects the page resource
        // list.
        if (TokenFetcher.getPageIndex(owner) == 0) {
            plan.getEntryResources();
            throw null;
        }

        plan.getPageResources();
        throw null;
    }
}
