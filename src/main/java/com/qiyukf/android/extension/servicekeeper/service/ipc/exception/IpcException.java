package com.qiyukf.android.extension.servicekeeper.service.ipc.exception;

/**
 * An IPC call failed.
 */
public class IpcException extends Exception {

    public IpcException(String message) {
        super(message);
    }
}
