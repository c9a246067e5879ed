package com.tencent.open.http;

import java.io.IOException;
import java.util.Map;

/** A transport of the QQ open SDK (okhttp, or HttpURLConnection). */
interface HttpClient {
    /** GET of the url with the encoded query appended. */
    HttpResponse2 get(String url, String query) throws IOException;

    /** Form POST. */
    HttpResponse2 post(String url, Map<String, String> data) throws IOException;

    /** Multipart POST of the form fields and files. */
    HttpResponse2 postWithFiles(String url, Map<String, String> data, Map<String, byte[]> files) throws IOException;

    void setTimeouts(long connectTimeout, long readTimeout);
}
