/*
 * Builds ListenableFuture results for RoomDatabase work. Each create method picks an executor (the
 * database's query or transaction executor, or ArchExecutors' IO executor) and funnels into
 * createSingleFromExecutor. That method runs the callable once and completes a SettableFuture with
 * its value or its throwable. The flowable variants add listeners on DIRECT_EXECUTOR that cancel a
 * CancellationSignal when the future is cancelled and recycle the ReplayBuffer once the future is
 * done.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

@SuppressLint({"RestrictedAPI"})
@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class RxRoomHelper {
    
    // Runs each task directly on the calling thread.
    public static Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            runnable.run();
        }
    };
    
    @Deprecated
    @NonNull
    public static <T> ListenableFuture<T> createSingle(@NonNull RoomDatabase db, @NonNull Callable<T> callable) {
        // Always uses the query executor, never the transaction executor.
        return createSingleOn(db, false, callable);
    }
    
    @Deprecated
    public static <T> ListenableFuture<T> createFlowable(RoomDatabase db, Callable<T> callable, ReplayBuffer replayBuffer, boolean shouldRecycle) {
        // Same as createFlowableOn with useTransaction false and no cancellation signal.
        return createFlowableFromExecutor(db.getQueryExecutor(), callable, replayBuffer, shouldRecycle, null);
    }
    
    @NonNull
    public static <T> ListenableFuture<T> createSingleOn(@NonNull RoomDatabase db, boolean useTransaction, @NonNull Callable<T> callable) {
        return createSingleFromExecutor(getExecutor(db, useTransaction), callable);
    }
    
    @SuppressLint("LambdaLast")
    public static <T> ListenableFuture<T> createFlowableOn(RoomDatabase db, boolean useTransaction, Callable<T> callable, ReplayBuffer replayBuffer, boolean shouldRecycle) {
        return createFlowableFromExecutor(getExecutor(db, useTransaction), callable, replayBuffer, shouldRecycle, null);
    }
    
    @NonNull
    public static <T> ListenableFuture<T> createFlowableOnWithSignal(@NonNull RoomDatabase db, boolean useTransaction, @NonNull Callable<T> callable, @NonNull ReplayBuffer replayBuffer, boolean shouldRecycle, @Nullable CancellationSignal cancellationSignal) {
        return createFlowableFromExecutor(getExecutor(db, useTransaction), callable, replayBuffer, shouldRecycle, cancellationSignal);
    }
    
    @Deprecated
    public static <T> ListenableFuture<T> createFlowableOnIo(Callable<T> callable, ReplayBuffer replayBuffer, boolean shouldRecycle) {
        return createFlowableFromExecutor(ArchExecutors.getIoThreadExecutor(), callable, replayBuffer, shouldRecycle, null);
    }
    
    @NonNull
    public static <T> ListenableFuture<T> createSingleFromExecutor(@NonNull Executor executor, @NonNull final Callable<T> callable) {
        final SettableFuture future = SettableFuture.create();
        // The callable starts when the executor runs this task; with DIRECT_EXECUTOR it finishes
        // before this method returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object result = callable.call();
                    future.set(result);
                } catch (Throwable err) {
                    future.setException(err);
                }
                
            }
        });
        return future;
    }
    
    public static <T> ListenableFuture<T> createFlowableFromExecutor(Executor executor, Callable<T> callable, final ReplayBuffer replayBuffer, boolean shouldRecycle, @Nullable final CancellationSignal signal) {
        // The callable runs once; the listeners below only react to how that one future completes.
        final ListenableFuture<T> future = createSingleFromExecutor(executor, callable);
        if (signal != null) {
            // Listeners run inline on DIRECT_EXECUTOR. Only cancellation, not failure, cancels the
            // signal.
            future.addListener(new Runnable() {
                @Override
                public void run() {
                    if (future.isCancelled()) {
                        signal.cancel();
                    }
                    
                }
            }, DIRECT_EXECUTOR);
        }
        
        if (shouldRecycle) {
            // Recycles the buffer whenever the future is done, whether it ends with a value, an
            // exception or a cancel.
            future.addListener(new Runnable() {
                @Override
                public void run() {
                    replayBuffer.recycle();
                }
            }, DIRECT_EXECUTOR);
        }
        
        return future;
    }
    
    public static Executor getExecutor(RoomDatabase db, boolean useTransaction) {
        // true picks the transaction executor, false the query executor.
        return useTransaction ? db.getTransactionExecutor() : db.getQueryExecutor();
    }
}
