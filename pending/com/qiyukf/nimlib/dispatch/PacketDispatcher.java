/*
 * Turns a received packet into a Response task, lets the task parse its body and hands the task to
 * a thread for delivery to its registered callback. findTask picks the task, parse may yield an
 * embedded packet that is dispatched recursively first, and scheduleDispatch queues the outer task
 * on either the priority executor or the main thread, depending on shouldUseIpc. deliverResult
 * then runs listener hooks around the callback, with each step isolated so that one failure does
 * not stop the others. Subclasses change task lookup, thread choice and dispatch gating by
 * overriding findTask, shouldUseIpc and dispatch.
 */
package com.qiyukf.nimlib.dispatch;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.report.LogReporter;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.thread.PriorityExecutor;

/**
 * Packet 分发对象
 */
public class PacketDispatcher {

    /**
     * 响应回调
     */
    private DispatchListener listener;

    /**
     * 线程调度对象
     */
    private PriorityExecutor scheduler;

    /**
     * 处理器注册表
     */
    public HandlerRegistry registry;

    public PacketDispatcher(HandlerRegistry registry, PriorityExecutor scheduler, DispatchListener listener) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.registry = registry;
    }

    /**
     * 是否投递到主线程处理
     */
    public boolean shouldUseIpc() {
        // Returning false sends delivery to the scheduler, with the registry timeout as its
        // priority argument.
        return false;
    }

    /**
     * 分发包到对应的响应处理器
     */
    public void dispatch(Packet packet, PacketReader reader, int errorCode) {
        // Overridable hook. dispatchPacket also calls it for embedded sub-packets, so an override
        // filters those too.
        dispatchPacket(packet, reader, errorCode);
    }

    /**
     * 查找handler
     */
    public Response findTask(Packet packet, PacketReader reader) {
        Response task = registry.createHandler(packet);
        // An unregistered packet gets an EmptyTask, so listener hooks and error recording still
        // run for it.
        return task != null ? task : new EmptyTask();
    }

    public final void dispatch(Response.ErrorPacket entry) {
        // Replays a stored packet, reader and code through the same path, including any findTask
        // override.
        dispatchPacket(entry.packet, entry.reader, entry.code);
    }

    private void dispatchPacket(Packet packet, PacketReader reader, int errorCode) {
        Response task = findTask(packet, reader);
        // Only an override of findTask can return null here. The packet is then dropped without
        // delivery.
        if (task == null) {
            return;
        }

        task.setPacket(packet);
        task.setCode(errorCode);

        boolean needsParse;

        // A task that needs no reader, or a packet without a reader, skips parsing and is
        // delivered as it is.
        if (task.requiresReader() && reader != null) {
            needsParse = true;
        } else {
            needsParse = false;
        }

        boolean hasSubPacket = false;
        boolean proceed = true;
        PacketReader subReader = null;
        Packet subPacket = null;

        if (needsParse) {
            try {
                // parse returns a reader positioned at an embedded packet, or null when there is
                // none.
                subReader = task.parse(reader);
                hasSubPacket = subReader != null;
                if (hasSubPacket) {
                    subPacket = new Packet();
                    // The embedded packet's header must be read from the returned reader before it
                    // can be dispatched.
                    subReader.readMarshallable(subPacket);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any parse failure drops the whole packet, so neither the sub-packet nor the
                // outer task is dispatched.
                proceed = false;
            }
        }

        if (proceed) {
            if (hasSubPacket) {
                // The sub-packet carries the outer packet's payload.
                subPacket.setPayload(packet.getPayload());
                // Runs synchronously through the overridable dispatch before the outer task is
                // scheduled.
                dispatch(subPacket, subReader, errorCode);
            }
            LogFacade.info(decode(185, 189, 6388), decode(170, 185, 2373) + packet);
            scheduleDispatch(task);
        }
    }

    private void scheduleDispatch(final Response response) {
        try {
            Runnable deliverAction = () -> deliverResult(response);
            if (shouldUseIpc()) {
                HandlerManager.getMainHandler(NimClient.getAppContext()).post(deliverAction);
            } else {
                // A key without a registered timeout yields 0.
                int timeout = registry.getTimeout(response.getPacket());
                // The registry timeout is passed as the executor's priority argument.
                scheduler.executeWithPriority(deliverAction, timeout);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Scheduling errors are logged, and the response is then not delivered.
            LogFacade.debugWithCause(decode(40, 44, 4718), decode(0, 28, 3351) + e + decode(28, 40, 5440) + response.getPacket(), e);
        }
    }

    private void deliverResult(Response response) {
        final String separator = decode(44, 56, 2773);
        final String tag = decode(56, 60, 130);
        // The callback is looked up at delivery time from the response's packet. A task with no
        // registered callback still runs the listener hooks and error recording.
        final ResponseCallback callback = registry.getCallback(response.getPacket());

        // beforeDeliver, error recording, the callback and afterDeliver run in this order. A
        // failure in a hook or the callback is logged, and delivery carries on.
        try {
            if (listener != null) {
                listener.beforeDeliver(response);
            }
        } catch (Throwable e) {
            LogFacade.debugWithCause(tag, decode(60, 93, 6051) + e + separator + response.getPacket(), e);
        }

        LogReporter.getInstance();
        // Records the result code with the packet's service and command ids for every delivered
        // response, whether or not it has a callback.
        LogReporter.recordError(response.getResultCode(), response.getPacket().getServiceId(), response.getPacket().getCommandId());

        if (callback != null) {
            try {
                LogFacade.logVerbose(decode(93, 110, 7201) + response.getPacket());
                callback.onResponse(response);
            } catch (Throwable e) {
                e.printStackTrace();
                LogFacade.debugWithCause(tag, decode(110, 138, 9675) + e + separator + response.getPacket(), e);
            }
        }

        try {
            if (listener != null) {
                listener.afterDeliver(response);
            }
        } catch (Throwable e) {
            LogFacade.debugWithCause(tag, decode(138, 170, 7362) + e + separator + response.getPacket(), e);
        }
    }

    /**
     * Returned by the base findTask for unregistered packets. Its parse yields no embedded packet.
     */
    public static final class EmptyTask extends Response {

        @Override
        public final PacketReader parse(PacketReader reader) throws Exception {
            return null;
        }
    }

    // 解码混淆字符串
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as in HandlerRegistry, applied to this class's own table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {3431, 3429, 3448, 3444, 3442, 3428, 3428, 3383, 3429, 3442, 3428, 3431, 3448, 3449, 3428, 3442, 3383, 3442, 3439, 3444, 3442, 3431, 3427, 3454, 3448, 3449, 3373, 3383, 5472, 5423, 5422, 5472, 5424, 5409, 5411, 5419, 5413, 5428, 5498, 5472, 4621, 4609, 4636, 4619, 2805, 2746, 2747, 2805, 2725, 2740, 2742, 2750, 2736, 2721, 2799, 2805, 225, 237, 240, 231, 6092, 6093, 6131, 6097, 6086, 6131, 6097, 6092, 6080, 6086, 6096, 6096, 6019, 6097, 6086, 6096, 6099, 6092, 6093, 6096, 6086, 6019, 6086, 6107, 6080, 6086, 6099, 6103, 6090, 6092, 6093, 6041, 6019, 7241, 7232, 7247, 7237, 7245, 7236, 7251, 7169, 7251, 7236, 7250, 7249, 7246, 7247, 7250, 7236, 7169, 9659, 9657, 9636, 9640, 9646, 9656, 9656, 9707, 9657, 9646, 9656, 9659, 9636, 9637, 9656, 9646, 9707, 9646, 9651, 9640, 9646, 9659, 9663, 9634, 9636, 9637, 9713, 9707, 7341, 7340, 7314, 7344, 7341, 7329, 7335, 7345, 7345, 7335, 7334, 7394, 7344, 7335, 7345, 7346, 7341, 7340, 7345, 7335, 7394, 7335, 7354, 7329, 7335, 7346, 7350, 7339, 7341, 7340, 7416, 7394, 2349, 2340, 2347, 2337, 2345, 2336, 2405, 2357, 2340, 2342, 2350, 2336, 2353, 2431, 2405, 6295, 6299, 6278, 6289};
}
