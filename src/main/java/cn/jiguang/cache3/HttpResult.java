package cn.jiguang.cache3;

/**
 * What a report post came to: code 0 taken, -1 refused, -2 to be tried later, -3 not authorised
 * (other codes as the sender names them), with the server's answer or the reason as body.
 */
public class HttpResult {
    private final int code;
    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
