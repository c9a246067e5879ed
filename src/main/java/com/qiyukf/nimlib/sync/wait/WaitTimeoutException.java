package com.qiyukf.nimlib.sync.wait;

/**
 * Thrown when a wait for a sync condition runs out of time.
 */
public class WaitTimeoutException extends Exception {

    public WaitTimeoutException(String message) {
        super(message);
    }
}
