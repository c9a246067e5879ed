package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** A Weibo SDK request: url, query parameters and form body parameters (a body makes it a POST). */
public final class HttpRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final Map<String, String> bodyParams;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.queryParams = builder.queryParams;
        this.bodyParams = builder.bodyParams;
    }

    public static final class Builder {
        public String url;
        public final Map<String, String> queryParams = new LinkedHashMap<>();
        public final Map<String, String> bodyParams = new LinkedHashMap<>();

        public Builder addQueryParam(String key, String value) {
            this.queryParams.put(key, value);
            return this;
        }

        public Builder addBodyParam(String key, String value) {
            this.bodyParams.put(key, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
