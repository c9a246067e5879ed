package com.qiyukf.nimlib.net.connection.channel;

import com.qiyukf.nimlib.net.executor.ChannelHandler;
import com.qiyukf.nimlib.net.executor.ConnectHandler;

/**
 * A node of a connection's doubly linked handler chain (head: the socket side, tail: the end of
 * the inbound path). Inbound events walk towards the tail, outbound ones towards the head.
 */
public abstract class AbstractHandler {

    protected final Connector connector;

    AbstractHandler next;

    AbstractHandler previous;

    private final boolean inbound;

    private final boolean outbound;

    protected AbstractHandler(Connector connector, boolean inbound, boolean outbound) {
        this.connector = connector;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    public abstract ChannelHandler getHandler();

    public final Connector getConnector() {
        return connector;
    }

    /** The next node towards the tail that takes inbound events, or null. */
    public final AbstractHandler findNextInbound() {
        AbstractHandler node = next;
        while (node != null && !node.inbound) {
            node = node.next;
        }
        return node;
    }

    /** The next node towards the head that takes outbound events, or null. */
    public final AbstractHandler findNextOutbound() {
        AbstractHandler node = previous;
        while (node != null && !node.outbound) {
            node = node.previous;
        }
        return node;
    }

    /** The outbound handler that a write or close from this node goes to, or null. */
    public final ConnectHandler getConnectHandler() {
        AbstractHandler node = findNextOutbound();
        return node == null ? null : (ConnectHandler) node.getHandler();
    }
}
