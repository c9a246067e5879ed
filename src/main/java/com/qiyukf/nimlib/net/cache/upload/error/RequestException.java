package com.qiyukf.nimlib.net.cache.upload.error;

/**
 * Thrown when an upload request lacks what it needs (context, file, tag, token fields or callback).
 */
public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }
}
