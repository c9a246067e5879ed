/*
 * Builds cold Publisher objects that start a new coroutine for each subscriber. publish2 rejects a
 * context that holds a Job, then calls publishFlow with DefaultLocaleProvider.INSTANCE as scope
 * and DEFAULT_HANDLER. Each subscribe on the returned publisher runs subscribeAndLaunch, which
 * merges scope and context, creates a PublisherCoroutine and gives it to the subscriber as its
 * subscription. Only after that is the block started. The two *Default methods replace the context
 * with an empty one when bit 0 of their mask is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Objects;

import kotlin.BuilderInference;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Creates cold publishers that run a given block in a coroutine for every subscriber.
 */
@SourceDebugExtension("SMAP\nPublish.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Publish.kt\nkotlinx/coroutines/reactive/PublishKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,339:1\n1#2:340\n*E\n")
public final class PublishKt {
    public static final long NO_VALUE = -1L;
    public static final long CANCELLED_VALUE = -2L;
    
    private static short[] encodedStrings = new short[]{7843,7814,7825,7839,7834,7808,7835,7830,7809,7891,7824,7836,7837,7815,7830,7819,7815,7891,7824,7826,7837,7837,7836,7815,7891,7824,7836,7837,7815,7826,7834,7837,7891,7833,7836,7825,7891,7834,7837,7891,7834,7815,7901,7866,7815,7808,7891,7839,7834,7829,7830,7824,7818,7824,7839,7830,7891,7808,7835,7836,7814,7839,7831,7891,7825,7830,7891,7838,7826,7837,7826,7828,7830,7831,7891,7813,7834,7826,7891,7808,7814,7825,7808,7824,7809,7834,7811,7815,7834,7836,7837,7901,7891,7867,7826,7831,7891,7651,7621,7634,7619,7635,7618,7641,7634,7637,7618,7568,7635,7633,7646,7646,7647,7620,7568,7634,7637,7568,7646,7621,7644,7644};
    /**
     * Same XOR decoding as elsewhere: each short from begin to end is XOR-ed with key.
     */
    private static String decode(int begin, int end, int key)
    {
        char[] ch = new char[end-begin];
        for (int i=0;i<end-begin; i++)
        {
            ch[i] = (char) (encodedStrings[begin+i]^key);
        }
        return new String(ch);
    }
        
        @NonNull
        public static final Function2<Throwable, CoroutineContext, Unit> DEFAULT_HANDLER = PublishExceptionHandler.INSTANCE;

    @NonNull
    public static final <T> Publisher<T> publish2(@NonNull final CoroutineContext context, @NonNull @BuilderInference final Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        // A context that contains a Job is refused with an IllegalArgumentException. Its message
        // is a built-in text followed by the context.
        if (!(context.get(Job.Key) == null)) {
            String str = decode(0,97,7923);
            throw new IllegalArgumentException((str + context).toString());
        }
        return publishFlow(DefaultLocaleProvider.INSTANCE, context, DEFAULT_HANDLER, block);
    }

    @NonNull
    @InternalCoroutinesApi
    public static final <T> Publisher<T> publishFlow(@NonNull CoroutineScope scope, @NonNull CoroutineContext context, @NonNull Function2<? super Throwable, ? super CoroutineContext, Unit> exceptionHandler, @NonNull Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // Nothing runs until subscribe is called, and each call launches its own coroutine, so the
        // block runs once per subscriber.
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber2<? super T> subscriber) {
                PublishKt.subscribeAndLaunch(scope, context, exceptionHandler, block, subscriber);
            }
        };
    }

    public static final <T> void subscribeAndLaunch(CoroutineScope scope, CoroutineContext context, Function2<? super Throwable, ? super CoroutineContext, Unit> exceptionHandler, Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, Subscriber2<? super T> subscriber) {
        // A null subscriber fails with NullPointerException before any coroutine is created.
        Objects.requireNonNull(subscriber, decode(97,122,7600));
        // Combines the scope's context with the given context for the new coroutine.
        CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext(scope, context);
        PublisherCoroutine<T> publisherCoroutine = new PublisherCoroutine<>(coroutineContext, subscriber, exceptionHandler);
        // onSubscribe runs before start, so the subscriber holds its subscription before the block
        // can emit anything.
        subscriber.onSubscribe(publisherCoroutine);
        // The coroutine is passed as the receiver, so the block uses it as its ProducerScope.
        publisherCoroutine.start(CoroutineStart.DEFAULT, publisherCoroutine, block);
    }

    @KotlinDeprecated(
            level = DeprecationLevel.HIDDEN,
            message = "CoroutineScope.publish is deprecated in favour of top-level publish",
            replaceWith = @ReplaceWith(expression = "publish(context, block)", imports = {})
    )
    public static final Publisher publishInScope(CoroutineScope scope, CoroutineContext context, @BuilderInference Function2 block) {
        // Unlike publish2, there is no Job check here; the caller's scope and context go straight
        // to publishFlow.
        return publishFlow(scope, context, DEFAULT_HANDLER, block);
    }

    public static Publisher publish2Default(CoroutineContext coroutineContext, Function2 function2, int n, Object object) {
        // Bit 0 of n marks the context argument as omitted. For example, n = 1 replaces whatever
        // was passed with EmptyCoroutineContext, while n = 0 keeps it. object is not read.
        if ((n & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return PublishKt.publish2(coroutineContext, function2);
    }
    
    public static Publisher publishInScopeDefault(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 function2, int n, Object object) {
        // Same mask rule as publish2Default, then a call to publishInScope.
        if ((n & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return PublishKt.publishInScope(coroutineScope, coroutineContext, function2);
    }
}
