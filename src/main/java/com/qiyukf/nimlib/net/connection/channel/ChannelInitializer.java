package com.qiyukf.nimlib.net.connection.channel;

/**
 * Adds a new connection's handlers once its channel is registered.
 */
public interface ChannelInitializer {

    void initialize(Connector connector) throws Exception;
}
