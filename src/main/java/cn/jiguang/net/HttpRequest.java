package cn.jiguang.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the core: the URL, the body (bytes, or a string sent as UTF-8), headers,
 * timeouts, what to read back (the body, the error stream, a gzipped body) and the trust manager
 * of a pinned https server. type names what the request is for, for the traffic statistics.
 */
public class HttpRequest {
    private final String url;
    private byte[] paras;
    private String type;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    private boolean doInPut = true;
    private boolean doOutPut = true;
    private boolean useCaches;
    private boolean haveRspData = true;
    private boolean rspDatazip;
    private boolean needErrorInput;
    private boolean needRetryIfHttpsFailed;
    private SSLTrustManager sslTrustManager;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The body: a byte array as is, anything else as the UTF-8 bytes of its text. */
    public void setBody(Object body) {
        if (body == null) {
            paras = null;
        } else if (body instanceof byte[]) {
            paras = (byte[]) body;
        } else {
            paras = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        }
    }

    public byte[] getParas() {
        return paras;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRequestProperty(String name, String value) {
        properties.put(name, value);
    }

    public Map<String, String> getRequestProperties() {
        return properties;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isDoInPut() {
        return doInPut;
    }

    public void setDoInPut(boolean doInPut) {
        this.doInPut = doInPut;
    }

    public boolean isDoOutPut() {
        return doOutPut;
    }

    public void setDoOutPut(boolean doOutPut) {
        this.doOutPut = doOutPut;
    }

    public boolean isUseCaches() {
        return useCaches;
    }

    public void setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public boolean isHaveRspData() {
        return haveRspData;
    }

    public void setHaveRspData(boolean haveRspData) {
        this.haveRspData = haveRspData;
    }

    public boolean isRspDatazip() {
        return rspDatazip;
    }

    public void setRspDatazip(boolean rspDatazip) {
        this.rspDatazip = rspDatazip;
    }

    public boolean isNeedErrorInput() {
        return needErrorInput;
    }

    public void setNeedErrorInput(boolean needErrorInput) {
        this.needErrorInput = needErrorInput;
    }

    public boolean isNeedRetryIfHttpsFailed() {
        return needRetryIfHttpsFailed;
    }

    public void setNeedRetryIfHttpsFailed(boolean needRetryIfHttpsFailed) {
        this.needRetryIfHttpsFailed = needRetryIfHttpsFailed;
    }

    public SSLTrustManager getSslTrustManager() {
        return sslTrustManager;
    }

    public void setSslTrustManager(SSLTrustManager sslTrustManager) {
        this.sslTrustManager = sslTrustManager;
    }
}
