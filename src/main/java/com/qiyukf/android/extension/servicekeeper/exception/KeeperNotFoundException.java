package com.qiyukf.android.extension.servicekeeper.exception;

/**
 * No keeper is set up for a service's call type.
 */
public class KeeperNotFoundException extends RuntimeException {

    public KeeperNotFoundException(String message) {
        super(message);
    }
}
