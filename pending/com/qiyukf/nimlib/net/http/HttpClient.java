/*
 * Runs HTTP POST requests on a worker pool and hands each result back on the main thread. start()
 * must run first: it builds the PriorityExecutor and a main-looper Handler, then sets the started
 * flag. Until then, postAsync and postBytesAsync return without queuing anything, and their
 * callback is never invoked. Each post wraps its arguments in a task that the executor runs. The
 * task calls a blocking HttpHelper method, then posts a Runnable to the shared handler that passes
 * body, status code and error to the callback.
 */
package com.qiyukf.nimlib.net.http;

import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.thread.PriorityExecutor;

import java.util.Map;

public final class HttpClient {

    /**
     * Lazily created by getInstance. Because that method is synchronized, concurrent first calls
     * still produce one instance.
     */
    private static HttpClient instance;

    private static short[] stringTable = {
            2224, 2231, 2227, 2209, 2221, 2234, 2229, 2209, 2230, 2218, 2218, 2222
    };

    /**
     * Builds a string by XOR-ing each stringTable entry in [start, end) with key, one char per
     * entry. For example, decrypt(0, 12, k) reads all 12 entries and returns 12 chars.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(stringTable[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Set only by start(); null until then, which is why both post methods check started before
     * using it.
     */
    private PriorityExecutor executor;
    private Handler handler;
    private boolean started = false;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * isBody picks the HttpHelper call: true sends body through postWithBody, false calls
     * postForm, which ignores body and sends only headers.
     */
    public final void postAsync(String url, Map<String, String> headers, String body, boolean isBody, ResponseCallback callback) {
        if (!started) {
            return;
        }
        executor.execute(new StringBodyTask(url, headers, body, callback, isBody));
    }

    public final void postBytesAsync(String url, Map<String, String> headers, byte[] body, ResponseCallback callback) {
        if (!started) {
            return;
        }
        executor.execute(new ByteBodyTask(url, headers, body, callback));
    }

    public final void start() {
        if (started) {
            return;
        }
        // The executor's name comes from the class-level table; the same decrypt call is reused in
        // ByteBodyTask against its own table.
        executor = new PriorityExecutor(decrypt(0, 12, 2302), new PriorityExecutor.PoolConfig(1, 2, true));
        handler = new Handler(Looper.getMainLooper());
        started = true;
    }

    public interface ResponseCallback {
        void onResponse(String msg, int code, Throwable tr);
    }

    /**
     * Captures one string-body request so it can run later on the executor thread.
     */
    public final class StringBodyTask implements Runnable {
        private String url;
        private Map<String, String> headers;
        private String body;
        private ResponseCallback callback;
        private boolean isBody;

        public StringBodyTask(String url, Map<String, String> headers, String body, ResponseCallback callback, boolean isBody) {
            this.url = url;
            this.headers = headers;
            this.body = body;
            this.callback = callback;
            this.isBody = isBody;
        }

        @Override
        public final void run() {
            final HttpHelper.HttpResponse2<String> response;
            if (isBody) {
                response = HttpHelper.postWithBody(url, headers, body);
            } else {
                response = HttpHelper.postForm(url, headers);
            }
            // The HTTP call above blocks the worker thread; only delivery moves to the main
            // looper, so callbacks always run on the main thread.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        // The body is null unless the status was 200. The status code stays 0 if
                        // the request failed before a response code was read.
                        callback.onResponse(response.body, response.statusCode, response.error);
                    }
                }
            });
        }
    }

    public final class ByteBodyTask implements Runnable {
        private String url;
        private Map<String, String> headers;
        private byte[] body;
        private ResponseCallback callback;

        public ByteBodyTask(String url, Map<String, String> headers, byte[] body, ResponseCallback callback) {
            this.url = url;
            this.headers = headers;
            this.body = body;
            this.callback = callback;
        }

        @Override
        public final void run() {
            final HttpHelper.HttpResponse2<String> response;
            response = HttpHelper.postWithBodyVerbose(url, headers, body);
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        new StringBuilder(decrypt(0, 12, 2957)).append(response.statusCode);
                        callback.onResponse(response.body, response.statusCode, response.error);
                    }
                }
            });
        }

        /**
         * This table is separate from HttpClient's. The nested decrypt below reads this one, so
         * the same index range and key give a different string here.
         */
        private static short[] stringTable = {
                3021, 3022, 3015, 3009, 2978, -31771, 22744, -32646, 26575, 32009, 23891, 21120
        };

        private static String decrypt(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int i = 0; i < end - start; ++i) {
                chars[i] = (char)(stringTable[start + i] ^ key);
            }

            return new String(chars);
        }
    }

    /**
     * Returns the client's main-thread handler, which is null if start() has not been called on
     * that client.
     */
    public static Handler getHandler(HttpClient client) {
        return client.handler;
    }
}
