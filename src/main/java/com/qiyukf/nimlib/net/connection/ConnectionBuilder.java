/*
 * Collects settings for outgoing connections and hands them to a new NioChannel on each connect
 * call: an int-keyed attribute map, a channel initializer and a connect timeout. All channels
 * built by one builder share the single EventLoop made in the constructor. Setters return the
 * builder so calls can be chained. The attribute map is passed by reference and is read later on
 * the event loop, so changes made after connect can still reach a connect that has not run yet.
 */
package com.qiyukf.nimlib.net.connection;

import android.util.SparseArray;

import com.qiyukf.nimlib.net.connection.channel.ChannelInitializer;
import com.qiyukf.nimlib.net.connection.channel.NioChannel;
import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.net.executor.EventLoop;

/**
 * 客户端连接构造
 */
public final class ConnectionBuilder {
    /**
     * Guarded by its own monitor in setAttribute. The same map object goes to every connect call
     * rather than a copy.
     */
    private final SparseArray<Object> attributes = new SparseArray<Object>();

    private EventLoop eventLoop;

    private ChannelInitializer initializer;

    private long timeout;

    public ConnectionBuilder() {
        // Created once per builder, so every channel this builder connects runs its work on this
        // one loop.
        eventLoop = new EventLoop();
    }

    /**
     * 构造并连接
     *
     * @param host 远程主机地址
     * @param port 远程主机端口
     * @return 连接结果
     */
    public final OperationFuture connect(String host, int port) {
        // A fresh channel and connector are built for each call. If setTimeout was never called,
        // the timeout passed on is 0.
        return new NioChannel(eventLoop).getConnector().connect(host, port, attributes, initializer, timeout);
    }

    /**
     * 属性设置
     *
     * @param key 属性键标识
     * @param value 键值
     * @param <T> 属性
     * @return this
     */
    public final <T> ConnectionBuilder setAttribute(final int key, T value) {
        // A null value removes the key instead of storing null, so "unset" and "never set" look
        // the same to the transport.
        if (value == null) {
            synchronized (attributes) {
                attributes.remove(key);
            }
        } else {
            synchronized (attributes) {
                attributes.put(key, value);
            }
        }
        return this;
    }

    /**
     * 设置连接超时
     *
     * @param timeout 毫秒值
     * @return this
     */
    public final ConnectionBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * 设置处理器
     *
     * @param initializer 处理器
     * @return this
     */
    public final ConnectionBuilder setInitializer(ChannelInitializer initializer) {
        this.initializer = initializer;
        return this;
    }

    /**
     * 关闭
     */
    public final void shutdown() {
        if (eventLoop != null) {
            eventLoop.start();
        }
    }
}
