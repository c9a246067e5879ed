package com.qiyukf.nimlib.net.connection.channel;

import android.util.SparseArray;

import com.qiyukf.nimlib.net.executor.EventLoop;
import com.qiyukf.nimlib.net.socket.SocketConnection;

import java.nio.channels.SelectionKey;

/**
 * 通道
 */
public interface NetChannel {
    /**
     * 连接器
     *
     * @return 连接器
     */
    Connector getConnector();

    /**
     * 配置并注册通道
     *
     * @param attributes 属性集合
     */
    void register(SparseArray<Object> attributes) throws Exception;

    /**
     * 传输层
     *
     * @return 传输层
     */
    SocketConnection getTransport();

    /**
     * 循环器
     *
     * @return 循环器
     */
    EventLoop getExecutor();

    /**
     * 数据写操作
     *
     * @param message 消息
     * @return 写结果
     */
    OperationFuture write(Object message);

    /**
     * 通过处理链触发关闭
     */
    void flush();

    /**
     * 是否就绪
     *
     * @return 就绪？
     */
    boolean isReady();

    /**
     * 输入输出选择通道
     *
     * @return 选择
     */
    SelectionKey getSelectionKey();

    /**
     * 关闭通道
     */
    void close();
}
