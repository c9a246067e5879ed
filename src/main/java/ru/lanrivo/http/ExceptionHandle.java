package ru.lanrivo.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns the failure of a server call into the error the app's streams carry on: a
 * {@link ResponseThrowable} whose code tells the kind of failure (the HTTP status of an answer that
 * was not 2xx, or one of the codes below), with the original failure as its cause.
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            return new ResponseThrowable(((HttpException) e).code(), e.getMessage(), e);
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable(PARSE_ERROR, "Parse error", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(TIMEOUT_ERROR, "Connection timed out", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(NETWORK_ERROR, "Network error", e);
        }
        return new ResponseThrowable(UNKNOWN, e.getMessage(), e);
    }

    public static class ResponseThrowable extends Exception {
        public final int code;

        public ResponseThrowable(int code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }
    }
}
