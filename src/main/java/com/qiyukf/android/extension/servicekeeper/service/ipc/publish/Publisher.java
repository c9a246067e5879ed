/*
 * Publishes Parcelable events under a SubscriptionKey and fans them out to locally registered
 * EventListener subscribers. publish wraps the event in a ContentEnvelope and tries to post it
 * through the host's EnvelopeService connection, while onEvent hands an envelope's content to
 * every subscriber. When there is no host or connection, or when the post throws, the event is
 * delivered locally through onEvent instead and publish returns false. subscribe and onEvent share
 * the same subscriber set.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.BaseIpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EnvelopeService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.exception.IpcException;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.listener.EventListener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Publisher 代理为本地{@link EventListener}实例集，用以泛型事件发射。
 *
 * @param <Emit>       事件类型
 * @param <Subscriber> 订阅者接口
 */
public class Publisher<Emit extends Parcelable, Subscriber extends EventListener<Emit>> extends BaseIpcService<SubscriptionKey<Emit>> implements PublisherApi<Emit>
{

    /**
     * Character data for log text; the slices read are 0 to 1, 1 to 22, 22 to 53, 53 to 138, 138
     * to 182 and 182 to 183.
     */
    private static short[] ENCODED = {6457, 9873, 9919, 9897, 9890, 9896, 9964, 9898, 9901, 9893, 9888, 9954, 9964, 9893,
            9916, 9903, 9884, 9901, 9903, 9895, 9974, 9964, 87, 121, 111, 100, 110, 42, 108, 107, 99, 102, 81, 110, 99,
            121, 122, 107, 126, 105, 98, 87, 36, 42, 99, 122, 105, 90, 107, 105, 97, 48, 42, 9835, 9797, 9811, 9816,
            9810, 9750, 9808, 9815, 9823, 9818, 9837, 9810, 9823, 9797, 9798, 9815, 9794, 9813, 9822, 9835, 9752, 9750,
            9823, 9798, 9813, 9845, 9818, 9823, 9811, 9816, 9794, 9844, 9823, 9816, 9810, 9811, 9796, 9750, 9817, 9796,
            9750, 9855, 9830, 9845, 9829, 9811, 9796, 9792, 9811, 9796, 9750, 9823, 9797, 9750, 9816, 9795, 9818, 9818,
            9758, 9855, 9830, 9845, 9750, 9829, 9811, 9796, 9792, 9811, 9796, 9750, 9816, 9817, 9794, 9750, 9813, 9817,
            9816, 9816, 9811, 9813, 9794, 9811, 9810, 9759, 9752, 2256, 2242, 2267, 2248, 2244, 2281, 2296, 2286, 2297,
            2301, 2282, 2281, 2279, 2286, 2264, 2286, 2297, 2301, 2274, 2280, 2286, 2262, 2296, 2286, 2277, 2287, 2244,
            2297, 2255, 2274, 2296, 2299, 2282, 2303, 2280, 2275, 2219, 2286, 2297, 2297, 2276, 2297, 2225, 2219, 8351};

    /**
     * One-character tag placed after the prefix in each log line of sendEvent.
     */
    private static String tag = decode(182, 183, 8443);

    /**
     * 本地订阅者集合
     */
    public final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<>());

    // 将 ENCODED 中 [start, end) 的元素与 key 异或后还原为字符串
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public Publisher(@NonNull SubscriptionKey<Emit> ckey)
    {
        super(ckey);
    }

    private boolean sendEvent(@NonNull ContentEnvelope<Emit> env) throws IpcException
    {
        // Reads host once into a local variable, so the null check and getConnection use the same
        // reference.
        IpcHost ihost = host;
        String prefix = decode(0, 1, 6498);
        if (ihost != null)
        {
            EnvelopeService envelopeService = ihost.getConnection();
            if (envelopeService != null)
            {
                // A failed header attach drops the event: it is only logged, there is no local
                // dispatch, and false is returned.
                if (!attachHeader(env))
                {
                    ErrorLog.warn(prefix + tag + decode(1, 22, 9932) + env);
                    return false;
                }
                try
                {
                    // Posts under the name of the SUBSCRIPTION call type and this service's id; on
                    // success the event has gone remote, and no local delivery happens here.
                    envelopeService.post(CallType.SUBSCRIPTION.name(), uniqueId.getId(), env);
                    return true;
                }
                catch (Exception e)
                {
                    ErrorLog.error(prefix + tag + decode(22, 53, 10) + env, e);
                    // 发送失败时退回本地分发
                    onEvent(env);
                    return false;
                }
            }
        }
        // Reached when there is no host or no connection; the event then reaches local subscribers
        // only.
        ErrorLog.warn(prefix + tag + decode(53, 138, 9782));
        onEvent(env);
        return false;
    }

    @Override
    public final void onEvent(@NonNull ContentEnvelope<Emit> parcelableEnvelope)
    {
        // The set wraps a CopyOnWriteArraySet, whose iterator walks a snapshot, so a subscribe
        // during delivery neither throws nor receives this event.
        for (Subscriber listener : subscribers)
        {
            // Listeners receive the envelope's content, not the envelope itself.
            listener.onEvent(parcelableEnvelope.getContent());
        }
    }

    /**
     * 事件发射。
     *
     * @param obj 事件参数
     * @return 是否已发送至远端
     */
    public final boolean publish(@Nullable Emit obj)
    {
        try
        {
            // A null obj is still wrapped and sent, and the result is true only when the post to
            // the connection succeeded.
            return sendEvent(new ContentEnvelope<Emit>(obj));
        }
        catch (IpcException e)
        {
            // An IpcException thrown outside sendEvent's try block is logged here, and the event
            // is neither posted nor delivered locally.
            ErrorLog.error(decode(138, 182, 2187), e);
            return false;
        }
    }

    /**
     * 订阅事件监听者。
     *
     * @param listener 订阅者
     * @return 订阅是否成功
     */
    public final boolean subscribe(@NonNull Subscriber listener)
    {
        // Returns false when an equal listener is already subscribed, because the backing set
        // keeps no duplicates.
        return subscribers.add(listener);
    }
}
