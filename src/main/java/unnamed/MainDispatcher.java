/*
 * Singleton coroutine dispatcher that also acts as a plain Executor. execute and dispatch both
 * hand the runnable to one shared dispatcher of bounded parallelism built from DefaultScheduler,
 * and dispatchYield forwards to it as well. close always throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import org.jetbrains.annotations.NotNull;

public final class MainDispatcher extends Dispatcher implements Executor {

    private static short[] encodedStrings = {3160, 3164, 3143, 3167, 3162, 3165, 3147, 3101, 3152, 3164, 3137, 3164, 3142, 3143, 3162, 3165, 3158, 3136, 3101, 3162, 3164, 3101, 3139, 3154, 3137, 3154, 3167, 3167, 3158, 3167, 3162, 3136, 3166, -565, -535, -538, -538, -537, -516, -600, -534, -531, -600, -543, -538, -514, -537, -541, -531, -532, -600, -537, -538, -600, -564, -543, -517, -520, -535, -516, -533, -544, -531, -518, -517, -602, -575, -569, 18698, 18727, 18749, 18750, 18735, 18746, 18733, 18726, 18731, 18748, 18749, 18784, 18695, 18689};

    @NotNull
    public static final MainDispatcher INSTANCE = new MainDispatcher();
    /**
     * Parallelism comes from ConfigUtils.readIntProperty, which is given a property name decoded
     * from encodedStrings and max(64, available processors). With 8 processors that value is 64;
     * with 128 processors it is 128.
     */
    @NotNull
    public static final CoroutineDispatcher dispatcher = DefaultScheduler.INSTANCE.limitedParallelism(ConfigUtils.readIntProperty(decode(0, 33, 3123), RangesKt.coerceAtLeast(64, ConfigUtils.availableProcessors()), 0, 0, 12, (Object) null), null);

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    @NotNull
    @ExperimentalApi
    public CoroutineDispatcher limitedParallelism(int i, String name) {
        // Builds a new limited view directly on DefaultScheduler rather than on the bounded
        // dispatcher above, so it does not share that dispatcher's limit.
        return DefaultScheduler.INSTANCE.limitedParallelism(i, name);
    }

    @Override
    @NotNull
    public Executor getExecutor() {
        // Returns itself, so the executor view routes through execute and on to the shared
        // dispatcher.
        return this;
    }

    @Override
    public void close() {
        throw new IllegalStateException(decode(33, 68, -632).toString());
    }

    @Override
    public void execute(@NotNull Runnable runnable) {
        // EmptyCoroutineContext is used because a plain Executor call carries no coroutine
        // context.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    @NotNull
    public String toString() {
        return decode(68, 82, 18766);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        dispatcher.dispatchYield(coroutineContext, runnable);
    }
}
