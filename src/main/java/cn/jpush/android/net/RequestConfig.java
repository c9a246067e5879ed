package cn.jpush.android.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

/**
 * One HTTP request of the push module for HttpRequester: URL, method, headers (addParam), body,
 * timeouts, TLS trust, whether the answer (or the error stream) is read and gunzipped, and the
 * kind under which JCoreHelper.netMonitor counts its traffic.
 */
public class RequestConfig {
    private final String url;
    private String method = "POST";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] body;
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    private boolean useCaches;
    private boolean readResponse = true;
    private boolean readErrorStream;
    private boolean gzip;
    private int monitorType;
    private X509TrustManager trustManager;
    private HostnameVerifier hostnameVerifier;

    public RequestConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void addParam(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setBody(String body) {
        this.body = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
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

    public boolean isUseCaches() {
        return useCaches;
    }

    public void setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public boolean isReadResponse() {
        return readResponse;
    }

    public void setReadResponse(boolean readResponse) {
        this.readResponse = readResponse;
    }

    public boolean isReadErrorStream() {
        return readErrorStream;
    }

    public void setReadErrorStream(boolean readErrorStream) {
        this.readErrorStream = readErrorStream;
    }

    public boolean isGzip() {
        return gzip;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }
}
