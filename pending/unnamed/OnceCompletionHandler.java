/*
 * Wraps a Throwable-consuming handler as a JobNode whose invoke runs that handler at most once per
 * instance. An atomic 0-to-1 compare-and-set stops repeated or concurrent calls after the first.
 * The Object overload casts its argument to Throwable, delegates, and returns Unit.INSTANCE.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import org.jetbrains.annotations.Nullable;

/*
 * Represent completion handler that can be invoked at most one time. **/
public final class OnceCompletionHandler extends JobNode {
    
    private static short[] encodedStrings = {10464, 10454, 10449, 10441, 10448, 10452, 10458, 10459};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        // Only the caller whose compare-and-set moves the updater's field from 0 to 1 runs the
        // handler; any later call, even with a different cause, does nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }

    @AtomicField
    private volatile int _invoked;
    @NonNull
    public final Function1<Throwable, Unit> handler;
    
    public OnceCompletionHandler(@NonNull Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }
    
    @NonNull
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, decodeString(0, 8, 10431));

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }
}
