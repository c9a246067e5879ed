package com.qiyukf.nimlib.net.connection.channel;

/**
 * Thrown when a connect is asked for while another connect of the same channel is pending.
 */
public class AlreadyConnectedException extends IllegalStateException {

    public AlreadyConnectedException(String message) {
        super(message);
    }
}
