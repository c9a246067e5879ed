/*
 * Bridges coroutines to a reactive SingleBase: the caller's suspend block runs in an
 * RxMaybeCoroutine that reports to a MaybeEmitter. rxMaybe2 and the hidden scope variant both go
 * through createRxMaybe. createRxMaybe defers startRxMaybe until the returned source's creation
 * lambda receives an emitter. The two Default methods substitute EmptyCoroutineContext when bit 0
 * of their defaults mask is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// compiled from: RxMaybe.kt
@SourceDebugExtension("SMAP\nRxMaybe.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RxMaybe.kt\nkotlinx/coroutines/rx2/RxMaybeKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,74:1\n1#2:75\n*E\n")
public final class RxMaybeKt {
    private static short[] encoded = {2405, 2377, 2385, 2378, 2381, 2312, 2379, 2375, 2374, 2396, 2381, 2384, 2396, 2312,
            2379, 2377, 2374, 2374, 2375, 2396, 2312, 2379, 2375, 2374, 2396, 2377, 2369, 2374, 2312, 2370, 2375, 2378,
            2312, 2369, 2374, 2312, 2369, 2396, 2310, 2401, 2396, 2395, 2312, 2372, 2369, 2382, 2381, 2379, 2385, 2379,
            2372, 2381, 2312, 2395, 2368, 2375, 2397, 2372, 2380, 2312, 2378, 2381, 2312, 2373, 2377, 2374, 2377, 2383,
            2381, 2380, 2312, 2398, 2369, 2377, 2312, 2412, 2369, 2395, 2392, 2375, 2395, 2377, 2378, 2372, 2381, 2312,
            2368, 2377, 2374, 2380, 2372, 2381, 2310, 2312, 2400, 2377, 2380, 2312};

    /**
     * XORs each entry of encoded, from start inclusive to end exclusive, with key to build a
     * message string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    public static final <T> SingleBase<T> rxMaybe2(
            @NonNull CoroutineContext context, 
            @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        String message = null;
        
        // The supplied context must carry no Job; otherwise an IllegalArgumentException is thrown,
        // with the context appended to its message.
        boolean condition = context.get(Job.Key) == null;
        if (!condition) {
            message = decode(0, 98, 2344) + context;
            throw new IllegalArgumentException(message.toString());
        }
        
        // DefaultLocaleProvider.INSTANCE is passed as the scope that newCoroutineContext combines
        // with context.
        return createRxMaybe(DefaultLocaleProvider.INSTANCE, context, block);
    }

    @Deprecated(
       level = DeprecationLevel.HIDDEN,
       message = "CoroutineScope.rxMaybe is deprecated in favour of top-level rxMaybe",
       replaceWith = @ReplaceWith(
          expression = "rxMaybe(context, block)",
          imports = {}
       )
    )
    public static final <T> SingleBase<T> rxMaybeWithScope(
            CoroutineScope scope, 
            CoroutineContext context, 
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // Same as rxMaybe2, but with the caller's scope and without the Job check.
        return createRxMaybe(scope, context, block);
    }

    // Default parameter bridge method for rxMaybe
    public static SingleBase rxMaybe2Default(CoroutineContext context, Function2 function, int defaults, Object marker) {
        // Example: with defaults 1, EmptyCoroutineContext is used whatever context was passed;
        // with defaults 0, context is kept.
        CoroutineContext effectiveContext = (defaults & 1) != 0 
            ? EmptyCoroutineContext.INSTANCE 
            : context;
        return rxMaybe2(effectiveContext, function);
    }

    // Default parameter bridge method for rxMaybeWithScope
    public static SingleBase rxMaybeWithScopeDefault(CoroutineScope scope, CoroutineContext context, Function2 function, int defaults, Object marker) {
        // Same rule for the scope variant: bit 0 of defaults replaces context with
        // EmptyCoroutineContext.
        CoroutineContext effectiveContext = (defaults & 1) != 0 
            ? EmptyCoroutineContext.INSTANCE 
            : context;
        return rxMaybeWithScope(scope, effectiveContext, function);
    }

    public static final <T> SingleBase<T> createRxMaybe(
            CoroutineScope scope, 
            CoroutineContext context, 
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // Nothing starts at call time; each run of this lambda starts a separate coroutine with
        // the emitter it receives.
        return SingleBase.create(emitter -> {
            startRxMaybe(scope, context, block, emitter);
        });
    }

    /**
     * Builds the coroutine's context from scope and context, ties cancellation of the emitter to
     * the coroutine through RxCancellable, then starts it. The cancellable is set before start, so
     * a disposal can reach the coroutine from the moment the block begins.
     */
    public static final void startRxMaybe(
            CoroutineScope scope, 
            CoroutineContext context, 
            Function2 block, 
            MaybeEmitter emitter) {
        // Combine contexts
        CoroutineContext combinedContext = CoroutineContextKt.newCoroutineContext(scope, context);
        
        // Create coroutine instance
        AbstractCoroutine coroutine = new RxMaybeCoroutine(combinedContext, emitter);
        
        // Set up disposal handler
        emitter.setCancellable(new RxCancellable(coroutine));
        
        // Passing the coroutine as the receiver makes it the CoroutineScope that block sees;
        // DEFAULT schedules the block on the context's dispatcher right away.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }
}
