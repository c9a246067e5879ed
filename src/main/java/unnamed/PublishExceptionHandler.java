/*
 * Default error handler for coroutine-backed publishers. It is a two-argument function that passes
 * any throwable other than a CancellationException to the coroutine exception handling of the
 * given context. invoke unpacks its untyped arguments into handleError and returns Unit.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class PublishExceptionHandler extends ArityLambda implements Function2 {
       /**
        * One shared instance; the class keeps no state.
        */
       public static final PublishExceptionHandler INSTANCE = new PublishExceptionHandler();

    public PublishExceptionHandler() {
        // Declares an arity of 2 to the lambda base, matching Function2.
        super(2);
    }

    public final void handleError(@NonNull Throwable throwable, @NonNull CoroutineContext coroutineContext) {
        // Cancellation exceptions are ignored and never reported.
        if (!(throwable instanceof CancellationException)) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, throwable);
        }
    }
    @Override
    public Object invoke(Object object, Object object2) {
        // Arguments of the wrong type fail here with ClassCastException.
        Throwable p1 = (Throwable)object;
        CoroutineContext p2 = (CoroutineContext)object2;
        handleError(p1, p2);
        return Unit.INSTANCE;
    }
}
