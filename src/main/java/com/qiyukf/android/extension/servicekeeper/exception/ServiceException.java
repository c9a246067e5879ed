package com.qiyukf.android.extension.servicekeeper.exception;

/**
 * A service could not be registered (for example, its id is already taken).
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
