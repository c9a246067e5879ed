package com.qiyukf.nimlib.net.connection.channel;

/**
 * Told when a connect, write or close operation completes.
 */
public interface OperationListener {

    void operationComplete(OperationFuture future);
}
