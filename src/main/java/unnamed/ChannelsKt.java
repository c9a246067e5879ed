/*
 * Creates kotlinx.coroutines channels from an int capacity code plus an overflow strategy and an
 * optional callback for undelivered elements, and reads channel results. The defaulting entry
 * points clear arguments by bits of a mask and then pass the rest to createChannelWith, which
 * picks BufferedChannel or ConflatedBufferedChannel. The result helpers treat a
 * ChannelResults.Failed instance as failure and any other object as the success value itself. They
 * run a callback only for the matching case and return the result unchanged, so calls can be
 * chained.
 */
package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import org.jetbrains.annotations.NotNull;

/**
 * 创建{@link Channel}的方法，以及处理通道结果的辅助方法。
 */
public final class ChannelsKt {

    /**
     * Each entry becomes one message character when decodeString XORs it with the key given for
     * that call.
     */
    private static short[] stringTable = {5068, 5056, 5057, 5065, 5059, 5070, 5083, 5066, 5067, 5039, 5100, 5102, 5119, 5102, 5100, 5094, 5115, 5110, 5039, 5100, 5102, 5089,
            5089, 5088, 5115, 5039, 5101, 5098, 5039, 5114, 5116, 5098, 5099, 5039, 5112, 5094, 5115, 5095, 5039, 5089, 5088, 5089, 5026, 5099, 5098, 5097, 5102, 5114, 5091,
            5115, 5039, 5088, 5089, 5069, 5114, 5097, 5097, 5098, 5117, 5056, 5113, 5098, 5117, 5097, 5091, 5088, 5112};

    /**
     * Builds a string from the half-open range [start, end) of stringTable, so the result has end
     * - start characters, each an entry XORed with key and narrowed to char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (stringTable[start + k] ^ key);
        }
        return new String(chars);
    }

    /**
     * 使用指定的容量创建一个通道用于连接消费者和生产者
     * <p>
     * 仅为保持二进制兼容而保留。
     */
    @Deprecated(level = DeprecationLevel.HIDDEN,
            message = "Since 1.4.0, binary compatibility with earlier versions")
    public static final Channel createChannel(int capacity) {
        // Mask 6 sets bits 2 and 4 but not bit 1, so the capacity is kept, the overflow strategy
        // becomes SUSPEND and the callback becomes null.
        return createChannelWithDefaults(capacity, null, null, 6, null);
    }

    @NotNull
    public static final <E> Channel<E> createChannelWith(int capacity,
                                                         @NotNull BufferOverflow onBufferOverflow,
                                                         @MaybeNull Function1<? super E, Unit> onUndeliveredElement) {
        BufferedChannel<E> channel;
        // The capacity is a code, not only a size: -2 means the default size, -1 keeps only the
        // latest element, 0 means no buffer, Integer.MAX_VALUE is unbounded, and any other value
        // is the buffer size.
        switch (capacity) {
            case -2:
                // 使用默认的缓冲容量
                channel = onBufferOverflow == BufferOverflow.SUSPEND
                        ? new BufferedChannel<E>(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), onUndeliveredElement)
                        : new ConflatedBufferedChannel<E>(1, onBufferOverflow, onUndeliveredElement);
                break;
            case -1:
                // 只保留最新的元素，不能与其他溢出策略一起使用
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    // Reached only for code -1 with a strategy other than SUSPEND, because this
                    // case always uses DROP_OLDEST itself.
                    throw new IllegalArgumentException(decodeString(0, 67, 5007));
                }
                // With capacity 1 and DROP_OLDEST, each send replaces the element still waiting,
                // so a receiver sees only the newest one.
                channel = new ConflatedBufferedChannel<E>(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
                break;
            case 0:
                // 没有缓冲
                channel = onBufferOverflow == BufferOverflow.SUSPEND
                        ? new BufferedChannel<E>(0, onUndeliveredElement)
                        : new ConflatedBufferedChannel<E>(1, onBufferOverflow, onUndeliveredElement);
                break;
            // The unbounded case ignores onBufferOverflow, because the buffer can never fill.
            case Integer.MAX_VALUE:
                // 无限容量
                channel = new BufferedChannel<E>(Integer.MAX_VALUE, onUndeliveredElement);
                break;
            default:
                // SUSPEND makes senders wait when the buffer is full. Any other strategy gives a
                // ConflatedBufferedChannel of the requested size that drops elements instead.
                channel = onBufferOverflow == BufferOverflow.SUSPEND
                        ? new BufferedChannel<E>(capacity, onUndeliveredElement)
                        : new ConflatedBufferedChannel<E>(capacity, onBufferOverflow, onUndeliveredElement);
                break;
        }
        return channel;
    }

    public static Channel createChannelDefault(int capacity, int mask, Object marker) {
        // Bit 1 of mask replaces the capacity with 0. For example, mask 1 yields createChannel(0),
        // which gives a channel with no buffer and a SUSPEND strategy.
        return createChannel((mask & 1) != 0 ? 0 : capacity);
    }

    /**
     * 按照mask中的位使用默认参数：1为容量，2为溢出策略，4为未送达元素的回调。
     */
    public static Channel createChannelWithDefaults(int capacity, BufferOverflow onBufferOverflow,
                                                    Function1 onUndeliveredElement, int mask, Object marker) {
        // For example, mask 3 with capacity 10 and DROP_LATEST calls createChannelWith(0, SUSPEND,
        // callback), and the callback is kept because bit 4 is clear.
        return createChannelWith((mask & 1) != 0 ? 0 : capacity,
                (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                (mask & 4) != 0 ? null : onUndeliveredElement);
    }

    public static final <T> T getOrElse(@NotNull Object result, @NotNull Function1<? super Throwable, ? extends T> onFailure) {
        // A successful result is cast straight to T. A Failed one has its exception, or null,
        // passed to onFailure, whose return value is used instead.
        return result instanceof ChannelResults.Failed ? onFailure.invoke(ChannelResults.exceptionOrNull(result)) : (T) result;
    }

    @NotNull
    public static final <T> Object onClosed(@NotNull Object result, @NotNull Function1<? super Throwable, Unit> action) {
        // The action runs only for a Closed result and gets that result's exception or null.
        if (result instanceof ChannelResults.Closed) {
            action.invoke(ChannelResults.exceptionOrNull(result));
        }
        return result;
    }

    @NotNull
    public static final <T> Object onFailure(@NotNull Object result, @NotNull Function1<? super Throwable, Unit> action) {
        if (result instanceof ChannelResults.Failed) {
            action.invoke(ChannelResults.exceptionOrNull(result));
        }
        return result;
    }

    @NotNull
    public static final <T> Object onSuccess(@NotNull Object result, @NotNull Function1<? super T, Unit> action) {
        // Any object that is not a Failed instance counts as a success value and is passed to the
        // action.
        if (!(result instanceof ChannelResults.Failed)) {
            action.invoke((T) result);
        }
        return result;
    }
}
