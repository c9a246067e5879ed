package cn.jiguang.net;

/**
 * The answer to an HttpRequest. statusCode is the server's HTTP status, or -1 when no answer came;
 * responseCode is the HTTP status as well, or, when no answer came, the HttpUtils error code saying
 * why. responseBody is the body read back (or the error stream, when asked for).
 */
public class HttpResponse {
    private final int statusCode;
    private final int responseCode;
    private final String responseBody;

    public HttpResponse(int statusCode, int responseCode, String responseBody) {
        this.statusCode = statusCode;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
